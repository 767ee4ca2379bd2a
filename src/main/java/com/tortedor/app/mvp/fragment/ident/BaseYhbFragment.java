/*
 * Shared base for the list fragments in this package: it builds a MediaCompressPresenter and
 * implements the PicUploadView callbacks. Every upload callback is left empty, so subclasses
 * override only the ones they need. Errors become either a dialog or a toast.
 */
package com.tortedor.app.mvp.fragment.ident;

import android.os.Bundle;
import android.text.TextUtils;

import com.tortedor.app.R;
import com.tortedor.app.presenter.MediaCompressPresenter;
import com.tortedor.app.view.PicUploadView;
import com.tortedor.app.mvp.base.BaseFragment;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.wjcommon.CommonProvider;

import java.io.File;
import java.util.List;

public abstract class BaseYhbFragment extends BaseFragment<PicUploadView, MediaCompressPresenter>
		implements PicUploadView {

	@Override
	protected void initFragment(Bundle savedInstanceState) {

	}

	@Override
	public MediaCompressPresenter createPresenter() {
		// Each fragment gets its own presenter, built with the object that CommonProvider.get()
		// returns.
		return new MediaCompressPresenter(CommonProvider.get());
	}

	@Override
	public void showProgress() {
		showLoading();
	}

	@Override
	public void showFileUploadProgress(File file, boolean isFace, float percent, String str) {
	}

	@Override
	public void showMediaUploaded(DynamicMediaBean bean, UpLoadPicNetDate dealFile) {
	}

	@Override
	public void showOssUploaded(OosPhpBean bean, UpLoadPicNetDate dealFile) {
	}

	@Override
	public void showPicUploadList(List<UpLoadPicNetDate> list) {
	}

	@Override
	public void showPicUploadListNamed(List<UpLoadPicNetDate> list, String originUrl) {
	}

	@Override
	public void showPicUploaded(UpLoadPicNetDate dealFile) {
	}

	@Override
	public void onError(Throwable throwable, String str, int code) {
		// Hides the loading state first. Code 1089 opens template dialog 1; any other code shows
		// str, or the stock upload-failure text when str is null or empty.
		hideLoading();
		if (code == 1089) {
			showTemplateDialog(1);
		} else {
			showToast(TextUtils.isEmpty(str) ? getString(R.string.string_data_upload_failure) : str);
		}
	}
}
