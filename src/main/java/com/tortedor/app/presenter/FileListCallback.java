/*
 * Receives the list produced by MediaCompressPresenter.convertHeicList on the main thread. On
 * success it passes the converted list and the stored LubanSizeBean to compressImages. On failure
 * it reports the list captured at construction, with the error message, through
 * showPicUploadListNamed.
 */
package com.tortedor.app.presenter;

import com.tortedor.app.view.PicUploadView;
import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;

import java.util.List;

class FileListCallback extends BasePresenter<PicUploadView>.PresenterObserver<List<UpLoadPicNetDate>> {
    MediaCompressPresenter presenter;
    LubanSizeBean bean;
    List dates;

    FileListCallback(MediaCompressPresenter presenter, LubanSizeBean compressSize, List dates){
        // PresenterObserver is an inner class of BasePresenter, so presenter.super() binds this
        // observer to that presenter instance.
        presenter.super();
        this.presenter = presenter;
        this.bean = compressSize;
        this.dates = dates;
    }

    @Override
    public void onFailure(PicUploadView view, Throwable t, int sgErrorCode) {
        presenter.getView().showPicUploadListNamed(dates,t.getMessage());
    }

    @Override
    public void onData(PicUploadView view, List<UpLoadPicNetDate> dates) {
        presenter.compressImages(dates,bean);
    }
}
