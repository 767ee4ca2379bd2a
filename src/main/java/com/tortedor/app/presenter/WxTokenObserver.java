/*
 * Handles the token response from fetchWxToken. It shows progress on subscribe and parses the body
 * into a WXAccessTokenPhpBean. Only when both access_token and openid are non-empty does it
 * continue with presenter.loadWxUserInfo; otherwise it reports an error to the view.
 */
package com.tortedor.app.presenter;

import android.text.TextUtils;

import com.tortedor.app.view.LoginView;
import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.sgcore.model.bean.login_share_pay.WXAccessTokenPhpBean;
import com.tortedor.sgcore.utils.GsonUtils;

import okhttp3.ResponseBody;
import io.reactivex.disposables.Disposable;

class WxTokenObserver extends BasePresenter<LoginView>.PresenterObserver<ResponseBody> {
    @Override
    public void onFailure(LoginView view, Throwable throwable, int errCode) {
        view.onError(throwable, throwable.getMessage(), errCode);
    }

    // 取得有效的 access_token 与 openid 后继续拉取微信用户信息
    @Override
    public void onData(LoginView view, ResponseBody body) {
        try {
            WXAccessTokenPhpBean wcBean = GsonUtils.toBean(body.string(), WXAccessTokenPhpBean.class);
            // A null bean or an empty access_token or openid is reported with an empty message and
            // errCode -1, the same code used for a parse exception.
            if (wcBean == null || TextUtils.isEmpty(wcBean.getAccess_token()) || TextUtils.isEmpty(wcBean.getOpenid())) {
                view.onError(new Throwable(), "", -1);
            } else {
                presenter.loadWxUserInfo(wcBean);
            }
        } catch (Exception e) {
            view.onError(e, e.getMessage(), -1);
        }
    }

    @Override
    public void onSubscribed(LoginView view, Disposable disposable) {
        view.showProgress();
    }

    final AccountPresenter presenter;

    WxTokenObserver(AccountPresenter presenter) {
        // presenter.super() makes the given AccountPresenter the enclosing instance of this
        // inner-class observer.
        presenter.super();
        this.presenter = presenter;
    }
}
