/*
 * Receives the File chosen by MediaCompressPresenter.compressImage on the main thread and passes
 * it, with the stored date and LubanSizeBean, to compressOne. If that stage fails, the date is
 * reported through showPicUploaded instead.
 */
package com.tortedor.app.presenter;

import com.tortedor.app.view.PicUploadView;
import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;

import java.io.File;

class SingleFileCallback extends BasePresenter<PicUploadView>.PresenterObserver<File> {
    MediaCompressPresenter presenter;
    UpLoadPicNetDate date;
    LubanSizeBean bean;
    SingleFileCallback(MediaCompressPresenter presenter, UpLoadPicNetDate date, LubanSizeBean compressSize){
        // Binds this inner-class observer to the given MediaCompressPresenter, whose view it
        // receives in both callbacks.
        presenter.super();
        this.presenter = presenter;
        this.date = date;
        this.bean = compressSize;
    }

    @Override
    public void onFailure(PicUploadView view, Throwable t, int sgErrorCode) {
        view.showPicUploaded(date);
    }

    @Override
    public void onData(PicUploadView view, File file) {
        presenter.compressOne(view,file,date,bean);
    }
}
