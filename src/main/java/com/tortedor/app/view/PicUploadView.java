/*
 * Declares the callbacks an implementing view must provide to receive picture-upload results:
 * whole lists of UpLoadPicNetDate items, per-file progress, and single items given alone or paired
 * with a DynamicMediaBean or OosPhpBean.
 */
package com.tortedor.app.view;

import com.tortedor.app.mvp.base.BaseView;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;

import java.io.File;
import java.util.List;

public interface PicUploadView extends BaseView {

    void showPicUploadList(List<UpLoadPicNetDate> upLoadPicNetDate);
    void showPicUploadListNamed(List<UpLoadPicNetDate> upLoadPicNetDate, String type);
    /**
     * Progress arrives as a float next to a success flag and a message; the signature sets no
     * scale or range for it.
     */
    void showFileUploadProgress(File file, boolean success, float progress, String msg);
    void showMediaUploaded(DynamicMediaBean dynamicMediaBean, UpLoadPicNetDate upLoadPicNetDate);
    void showPicUploaded(UpLoadPicNetDate upLoadPicNetDate);
    void showOssUploaded(OosPhpBean ossPhpBean, UpLoadPicNetDate upLoadPicNetDate);


}
