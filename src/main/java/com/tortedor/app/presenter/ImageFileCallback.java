/*
 * Bridges a single-image File result to OrderPresenter2 on the main thread. onData forwards the
 * view, the file, the stored date and the LubanSizeBean to compressImage. onFailure reports the
 * stored date through the view's showPicUploaded.
 */
package com.tortedor.app.presenter;

import com.tortedor.app.view.YhbOrderView;
import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;

import java.io.File;

class ImageFileCallback extends BasePresenter<YhbOrderView>.PresenterObserver<File> {
    OrderPresenter2 presenter;
    UpLoadPicNetDate date;
    LubanSizeBean bean;
    ImageFileCallback(OrderPresenter2 presenter, UpLoadPicNetDate date, LubanSizeBean compressSize){
        // Binds this inner-class observer to the given presenter, so that presenter acts as the
        // enclosing BasePresenter.
        presenter.super();
        this.presenter = presenter;
        this.date = date;
        this.bean = compressSize;
    }

    @Override
    public void onFailure(YhbOrderView view, Throwable t, int sgErrorCode) {
        view.showPicUploaded(date);
    }

    @Override
    public void onData(YhbOrderView view, File file) {
        presenter.compressImage(view,file,date,bean);
    }
}
