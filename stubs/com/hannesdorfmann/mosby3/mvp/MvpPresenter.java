// Stand-in for Mosby 3 (com.hannesdorfmann.mosby3.mvp.MvpPresenter): a presenter a view attaches to and detaches from.
package com.hannesdorfmann.mosby3.mvp;

public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView();
}
