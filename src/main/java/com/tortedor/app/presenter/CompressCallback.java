/*
 * Takes the file produced by the conversion step in IdentifyOrderPresenter.convertImageForUpload
 * and passes it, together with the upload descriptor and size limits it was built with, to
 * compressAndUpload. If conversion fails, it hands the descriptor back to the view through
 * showPicNetData. The presenter.super() call binds this inner-class observer to that presenter
 * instance.
 */
package com.tortedor.app.presenter;

import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.app.view.IdentifierView;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;

import java.io.File;

class CompressCallback extends BasePresenter<IdentifierView>.PresenterObserver<File> {

    final IdentifyOrderPresenter presenter;
    final UpLoadPicNetDate date;
    final LubanSizeBean bean;

    CompressCallback(IdentifyOrderPresenter presenter, UpLoadPicNetDate picNetDate, LubanSizeBean lubanSizeBean) {
        presenter.super();
        this.presenter = presenter;
        this.date = picNetDate;
        this.bean = lubanSizeBean;
    }

    @Override
    public void onFailure(IdentifierView v, Throwable t, int code) {
        v.showPicNetData(date);
    }

    @Override
    public void onData(IdentifierView v, File data) {
        presenter.compressAndUpload(v, data, date, bean);
    }
}
