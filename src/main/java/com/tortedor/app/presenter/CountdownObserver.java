/*
 * Feeds countdown ticks to an OrderView: each Long goes to showTimestamp, success or failure shows
 * -1, and the subscription is handed to SaleOrderPresenter.setDisposable, which disposes any
 * earlier countdown.
 */
package com.tortedor.app.presenter;

import com.tortedor.app.view.OrderView;
import com.tortedor.app.mvp.base.BasePresenter;

import io.reactivex.disposables.Disposable;

class CountdownObserver extends BasePresenter<OrderView>.PresenterObserver<Long> {

    final SaleOrderPresenter presenter;

    CountdownObserver(SaleOrderPresenter presenter) {
        // Qualified super call: PresenterObserver is an inner class, so it needs this presenter as
        // its enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OrderView view) {
        view.showTimestamp(-1L);
    }

    @Override
    public void onFailure(OrderView view, Throwable e, int code) {
        view.showTimestamp(-1L);
    }

    @Override
    public void onData(OrderView view, Long aLong) {
        view.showTimestamp(aLong);
    }

    @Override
    public void onSubscribed(OrderView view, Disposable disposable) {
        presenter.setDisposable(disposable);
    }
}
