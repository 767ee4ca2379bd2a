/*
 * Handles the answer to a mobile binding request: a failure goes to the view's error display, and
 * success shows the returned template, then asks the presenter to reload user info.
 */
package com.tortedor.app.presenter;

import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.app.view.ShopMallView;
import com.tortedor.sgcore.model.TemplateModel;

class MobileBindingObserver extends BasePresenter<ShopMallView>.PresenterObserver<TemplateModel> {

    final ShopHomePresenter presenter;

    MobileBindingObserver(ShopHomePresenter presenter) {
        // PresenterObserver is an inner class of BasePresenter, so it needs the presenter as its
        // enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }


    @Override
    public void onFailure(ShopMallView mView, Throwable throwable, int code) {
        mView.onError(throwable, throwable.getMessage(), code);
    }

    @Override
    public void onData(ShopMallView mView, TemplateModel data) {
        mView.showTemplate(data);
        presenter.loadUserInfo();
    }
}
