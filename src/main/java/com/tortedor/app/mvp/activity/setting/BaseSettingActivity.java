/*
 * Serves as the shared base for the setting screens. It creates an AccountPresenter2 on the
 * application context, turns presenter errors into a toast or a dialog, and shows the loading
 * indicator when progress is reported. Both account-info callbacks have empty bodies, so a
 * subclass overrides only the one it needs, as AboutAppActivity does with showOffWxNo.
 */
package com.tortedor.app.mvp.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tortedor.app.R;
import com.tortedor.app.presenter.AccountPresenter2;
import com.tortedor.app.view.OffWxNoView;
import com.tortedor.app.mvp.base.BaseActivity;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.OffWxNoBean;
import com.tortedor.wjcommon.AppContext;

public abstract class BaseSettingActivity extends BaseActivity<OffWxNoView, AccountPresenter2> implements OffWxNoView {
    @NonNull
    @Override
    public AccountPresenter2 createPresenter() {
        return new AccountPresenter2(AppContext.getInstance());
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {

    }

    /**
     * The loading indicator is hidden first so a failed request never leaves it spinning. Code
     * 1089 opens the mark dialog. Any other code shows the server message, or the network-check
     * string when the message is null or empty.
     */
    @Override
    public void onError(Throwable e, String msg, int code) {
        hideLoading();
        if (code == 1089) {
            showToMarkDialog(1);
        } else {
            ShowToast(TextUtils.isEmpty(msg) ? getString(R.string.check_network) : msg);
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void showOffWxTemplate(TemplateModel data) {
        //do nothing
    }

    @Override
    public void showOffWxNo(OffWxNoBean offWxNoModel) {
      //do nothing
    }
}
