/*
 * Declares the view callbacks for showing progress and reporting errors.
 */
package com.tortedor.app.mvp.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseView extends MvpView {
    void showProgress();

    void onError(Throwable throwable, String msg, int code);
}
