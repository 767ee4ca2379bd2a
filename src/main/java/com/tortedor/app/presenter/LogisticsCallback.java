/*
 * Delivers the day-grouped list built in IdentifyOrderPresenter.loadLogisticsInfo to the view,
 * together with the presenter's logisticsInfo field, which the mapping step assigns before
 * returning the list. Subscription shows progress. Failure goes to the view's onError with the
 * throwable's message and code.
 */
package com.tortedor.app.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.app.view.IdentifierView;

import java.util.List;

import io.reactivex.disposables.Disposable;

class LogisticsCallback extends BasePresenter<IdentifierView>.PresenterObserver<List<MultiItemEntity>> {

    private final IdentifyOrderPresenter presenter;

    LogisticsCallback(IdentifyOrderPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(IdentifierView v, Throwable t, int code) {
        v.onError(t, t.getMessage(), code);
    }

    @Override
    public void onData(IdentifierView v, List<MultiItemEntity> data) {
        v.showLogisticsList(data, presenter.logisticsInfo);
    }

    @Override
    public void onSubscribed(IdentifierView v, Disposable disposable) {
        v.showProgress();
    }
}
