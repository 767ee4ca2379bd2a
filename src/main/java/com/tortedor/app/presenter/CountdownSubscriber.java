/*
 * Relays the ticks of MallPresenter's countdown to showTimestamp and shows -1 from both onSuccess
 * and onFailure. On subscription it passes its Disposable to the presenter, so a newer countdown
 * cancels an older one.
 */
package com.tortedor.app.presenter;

import com.tortedor.app.view.GoodsView;
import com.tortedor.app.mvp.base.BasePresenter;

import io.reactivex.disposables.Disposable;

class CountdownSubscriber extends BasePresenter<GoodsView>.PresenterObserver<Long> {

    final MallPresenter presenter;

    CountdownSubscriber(MallPresenter presenter) {
        // PresenterObserver is an inner class of BasePresenter, so this qualified super call gives
        // it the enclosing presenter that the anonymous observers in MallPresenter get implicitly.
        presenter.super();
        this.presenter = presenter;
    }

    @Override public void onSuccess(GoodsView goodsView) {
        goodsView.showTimestamp(-1l);
    }

    @Override public void onFailure(GoodsView view, Throwable throwable, int code) {
        view.showTimestamp(-1l);
    }

    @Override public void onData(GoodsView goodsView, Long timestamp) {
        goodsView.showTimestamp(timestamp);
    }


    @Override public void onSubscribed(GoodsView view, Disposable disposable) {
        presenter.replaceTimerDisposable(disposable);
    }
}
