/*
 * Relays countdown ticks to a SquareView and passes its subscription to the owning OrderPresenter,
 * which disposes any earlier countdown.
 */
package com.tortedor.app.presenter;

import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.app.view.SquareView;
import io.reactivex.disposables.Disposable;

/**
 * 带有倒计时功能的响应器
 */

class CountdownListener extends BasePresenter<SquareView>.PresenterObserver<Long> {

    final OrderPresenter presenter;

    CountdownListener(OrderPresenter presenter) {
        // PresenterObserver is an inner class of BasePresenter, so this qualified super call makes
        // the given presenter its enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onData(SquareView view, Long data) {
        // Each tick is the elapsed count 0, 1, 2 and so on from startCountdown, not the time
        // remaining.
        view.showTimestamp(data);
    }

    @Override
    public void onFailure(SquareView view, Throwable t, int statusCode) {
        // Ticks are never negative, so -1 marks the end, as on completion.
        view.showTimestamp(-1L);

    }

    @Override
    public void onSuccess(SquareView view) {
        view.showTimestamp(-1L);
    }

    @Override
    public void onSubscribed(SquareView view, Disposable d) {
        presenter.setDisposable(d);
    }
}
