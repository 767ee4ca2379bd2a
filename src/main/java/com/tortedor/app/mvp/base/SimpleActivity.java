/*
 * Gives activities that need no custom presenter a ready BaseView. Progress maps to the loading
 * dialog, and errors hide it and toast the message, using the server error string when the message
 * is empty. The presenter is a plain BasePresenter.
 */
package com.tortedor.app.mvp.base;

import com.tortedor.app.R;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tortedor.wjcommon.AppContext;

public abstract class SimpleActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {

    }

    @Override
    public void showProgress() {
        showLoading();
    }

    public void onCompleted() {
        hideLoading();
    }

    @Override
    public void onError(Throwable throwable, String msg, int code) {
        hideLoading();
        msg = TextUtils.isEmpty(msg) ? getString(R.string.net_error_server) : msg;
        ShowToast(msg);
    }

    @NonNull
    @Override
    public BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>(AppContext.getInstance());
    }

    public Context getContext() {
        return this;
    }

}
