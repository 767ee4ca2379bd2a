/*
 * Passes each tick of IdentifyOrderPresenter.startCountdown to the view through showDuration. It
 * sends -1 both when the sequence completes and when it fails, so the view gets one end marker
 * either way. On subscription it hands its Disposable to replaceDisposable, which stops any
 * countdown still running.
 */
package com.tortedor.app.presenter;

import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.app.view.IdentifierView;

import io.reactivex.disposables.Disposable;

class CountdownCallback extends BasePresenter<IdentifierView>.PresenterObserver<Long>{

    final IdentifyOrderPresenter presenter;

    CountdownCallback(IdentifyOrderPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(IdentifierView v) {
        v.showDuration(-1L);
    }

    @Override
    public void onFailure(IdentifierView v, Throwable t, int code) {
        v.showDuration(-1L);
    }

    @Override
    public void onData(IdentifierView v, Long data) {
        v.showDuration(data);
    }

    @Override
    public void onSubscribed(IdentifierView v, Disposable disposable) {
        presenter.replaceDisposable(disposable);
    }
}
