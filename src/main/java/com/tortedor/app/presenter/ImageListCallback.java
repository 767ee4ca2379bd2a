/*
 * Handles an image list for OrderPresenter2. onData hands the list and the stored LubanSizeBean to
 * compressMultipleImages. onFailure reports the list captured at construction, with the error
 * message, through showPicUploadListNamed on the presenter's view.
 */
package com.tortedor.app.presenter;

import com.tortedor.app.view.YhbOrderView;
import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;

import java.util.List;

class ImageListCallback extends BasePresenter<YhbOrderView>.PresenterObserver<List<UpLoadPicNetDate>> {
    OrderPresenter2 presenter;
    LubanSizeBean bean;
    List dates;

    ImageListCallback(OrderPresenter2 presenter, LubanSizeBean compressSize, List dates){
        presenter.super();
        this.presenter = presenter;
        this.bean = compressSize;
        this.dates = dates;
    }

    @Override
    public void onFailure(YhbOrderView view, Throwable t, int sgErrorCode) {
        presenter.getView().showPicUploadListNamed(dates,t.getMessage());
    }

    @Override
    public void onData(YhbOrderView view, List<UpLoadPicNetDate> dates) {
        presenter.compressMultipleImages(dates,bean);
    }
}
