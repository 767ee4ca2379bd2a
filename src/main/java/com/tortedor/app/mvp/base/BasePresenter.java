/*
 * Supplies the base presenter for the app's MVP screens. It refreshes the cached user info from
 * the server, clears stored login data, and sends an expired session back to login. The inner
 * PresenterObserver delivers Rx callbacks only to an attached, non-null view, and turns errors
 * into a message and a code before calling onFailure. ResultObserver renames those hooks to
 * onStart, onSuccess and onFailed. Both observers are inner classes, so they fetch the view from
 * the enclosing presenter at each callback.
 */
package com.tortedor.app.mvp.base;

import com.tortedor.app.R;
import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.disposables.Disposable;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.tortedor.app.mvp.activity.account.LoginActivity;
import com.tortedor.app.widget.helper.UnicornHelper;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.net.converter.Response;
import com.tortedor.sgcore.net.converter.ResultException;
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.toast.ToastUtils;

import retrofit2.HttpException;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class BasePresenter<V extends BaseView & MvpView> extends MvpBasePresenter<V> {

    /**
     * The context argument is not stored; AppContext.getInstance() is read wherever a context is
     * needed.
     */
    public BasePresenter(AppContext appContext) {

    }

    @Override
    public boolean isViewAttached() {
        String x = "" + super.isViewAttached();
        return super.isViewAttached();
    }

    /**
     * Sends the cached user's unionid and userId, and handles the reply on the main thread. A null
     * reply or null data, and any error, leave the cached user unchanged and skip
     * onUserInfoLoaded.
     */
    public void loadUserInfo() {
        UserBean bean = NetApplication.getInstance().getUserBean();

        Map maps = new HashMap<>();
        maps.put("unionid", bean.getUnionId());
        maps.put("userId", bean.getUserId());

        PHPAPIExport.getUserInfo(maps).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<UserModel>() {

            @Override
            public void onNext(UserModel userModel) {
                if (userModel != null && userModel.getData() != null) {
                    // The current bean is read again at reply time, so the data lands on whatever
                    // user is cached when the reply arrives.
                    UserBean bean = NetApplication.getInstance().getUserBean();
                    bean.setUserInfoBean(userModel.getData());
                    NetApplication.getInstance().setUserBean(bean);

                    onUserInfoLoaded(userModel);

                    LogUtil.d("alice=========", "user info updated");
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Called on the main thread after the refreshed bean has been stored. It is empty by default.
     */
    protected void onUserInfoLoaded(UserModel userModel) {

    }


    /**
     * Calls UnicornHelper.logout, blanks the four stored login keys and replaces the cached user
     * with an empty UserBean.
     */
    public void clearUserInfo() {
        UnicornHelper.logout();
        //清除本地用户登录信息
        SpUtils.putString("UserId", "");
        SpUtils.putString("UserToken", "");
        SpUtils.putString("unionId", "");
        SpUtils.putString("openid", "");

        AppContext.getInstance().setUserBean(new UserBean());
    }

    public void handleLoginExpired() {
        // The token must be checked before clearUserInfo runs, because clearing empties it and the
        // "please log in" text would always be shown.
        if (!TextUtils.isEmpty(AppContext.getInstance().getUserBean().getToken())) {
            ToastUtils.ShowNormalToast(AppContext.getInstance(), "登录失效,请重新登录...");
        } else {
            ToastUtils.ShowNormalToast(AppContext.getInstance(), "请登录...");
        }
        clearUserInfo();
        // Opens the login screen from the application context once local data is cleared.
        LoginActivity.startClearTop(AppContext.getInstance());
    }

    /**
     * Each callback reaches a subclass only when isViewAttached() returns true and getView() returns a non-null view.
     * Otherwise the event is dropped.
     */
    public abstract class PresenterObserver<T> implements Observer<T> {

        @Override
        public void onSubscribe(Disposable disposable) {
            // Every callback below first checks attachment and then a non-null view; when either
            // fails, the event is dropped.
            if (BasePresenter.this.isViewAttached()) {
                V v = BasePresenter.this.getView();
                if (v != null) {
                    onSubscribed(v, disposable);
                }
            }

        }

        @Override
        public void onNext(T t) {
            if (BasePresenter.this.isViewAttached()) {
                V v = BasePresenter.this.getView();
                if (v != null) {
                    onData(v, t);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (BasePresenter.this.isViewAttached()) {
                V v = BasePresenter.this.getView();
                if (v != null) {

                    if (e instanceof ResultException) {
                        ResultException resultException = (ResultException) e;
                        // Codes 307, 320 and 321 route to handleLoginExpired and do not call
                        // onFailure, so the view gets no failure callback.
                        if (resultException.getErrCode() == 307 || resultException.getErrCode() == 320 || resultException.getErrCode() == 321) {
                            handleLoginExpired();
                        } else if (resultException.getErrCode() == 990 || resultException.getErrCode() == 303) {
                            onFailure(v, new Throwable("服务连接失败..请稍后重试."), resultException.getErrCode());
                        } else if (resultException.getErrCode() == 1033 || resultException.getErrCode() == 1077) {
                            // For 1033, 1077 and 1089, the raw server response text becomes the
                            // message instead of getMsg().
                            onFailure(v, new Throwable(resultException.getResponse()), resultException.getErrCode());
                        } else if (resultException.getErrCode() == 1089) {
                            onFailure(v, new Throwable(resultException.getResponse()), resultException.getErrCode());
                        } else {
                            onFailure(v, new Throwable(resultException.getMsg()), resultException.getErrCode());
                        }
                    } else if (e instanceof UnknownHostException) {
                        // An unknown host yields the server error text when a network is available
                        // and the no-network text otherwise, both with code -1.
                        if (SystemUtils.isNetWorkAvailable(AppContext.getInstance())) {
                            onFailure(v, new Throwable(AppContext.getInstance().getString(R.string.net_error_server)), -1);
                        } else {
                            onFailure(v, new Throwable(AppContext.getInstance().getString(R.string.net_error_no_network)), -1);
                        }
                    } else if (e instanceof HttpException) {
                        try {
                            // The error body is read once into msg. That text is parsed with Gson
                            // into Response and reused as the message for codes 1033, 1077 and
                            // 1089.
                            String msg = ((HttpException) e).response().errorBody().string();
                            Response response = GsonUtils.toBean(msg, Response.class);
                            if (response.getCode() == 307 || response.getCode() == 320 || response.getCode() == 321) {
                                handleLoginExpired();
                            } else if (response.getCode() == 990 || response.getCode() == 303) {
                                onFailure(v, new Throwable("服务连接失败..请稍后重试."), response.getCode());
                            } else if (response.getCode() == 1033 || response.getCode() == 1077) {
                                onFailure(v, new Throwable(msg), response.getCode());
                            } else if (response.getCode() == 1089) {
                                onFailure(v, new Throwable(msg), response.getCode());
                            } else {
                                onFailure(v, new Throwable(response.getMessage()), response.getCode());
                            }
                        } catch (Exception e1) {
                            // Any failure while reading or parsing the body, such as a missing
                            // body or unparsable JSON, ends in the generic connection message with
                            // code -1.
                            onFailure(v, new Throwable("服务连接失败..请稍后重试."), -1);
                        }

                    } else if (e instanceof ConnectException) {
                        onFailure(v, new Throwable("服务连接失败..请稍后重试."), -1);
                    } else {
                        // Any other throwable is passed through unchanged with code -1.
                        onFailure(v, e, -1);
                    }
                }
            }
        }

        @Override
        public void onComplete() {
            if (BasePresenter.this.isViewAttached()) {
                final V v = BasePresenter.this.getView();
                if (v != null) {
                    // Completion is reported as onSuccess(v), which is separate from the data
                    // callback.
                    onSuccess(v);
                }
            }
        }

        public void onSubscribed(V v, Disposable disposable) {
        }

        public abstract void onData(V v, T t);

        public void onSuccess(V v) {
        }


        /**
         * By default the code is only logged; subclasses override this to update the view.
         */
        public void onFailure(V v, Throwable e, int code) {
            LogUtil.e("onError", "test===" + code);
        }
    }

    /**
     * A PresenterObserver whose hooks carry the request's names: onStart when subscribed,
     * onSuccess with the data, and onFailed (by default handed to onError) with the mapped error.
     */
    public abstract class ResultObserver<T> extends PresenterObserver<T> {

        @Override
        public void onSubscribed(V v, Disposable disposable) {
            // Each PresenterObserver hook is forwarded to its ResultObserver name, so subclasses
            // override only the new names.
            onStart(v, disposable);
        }

        @Override
        public void onData(V v, T t) {
            onSuccess(v, t);
        }

        @Override
        public void onFailure(V v, Throwable e, int code) {
            onFailed(v, e, code);
        }

        public void onStart(V v, Disposable disposable) {
        }

        /**
         * This two-argument onSuccess receives each item and overloads the inherited one-argument
         * onSuccess, which still runs on completion.
         */
        public abstract void onSuccess(V v, T t);

        public void onFailed(V v, Throwable e, int code) {
            onError(v, e, code);
        }

        /**
         * This calls the PresenterObserver default through super rather than this class's
         * onFailure. That stops onFailure, onFailed and onError from calling each other in a loop.
         */
        public void onError(V v, Throwable e, int code) {
            super.onFailure(v, e, code);
        }
    }

}
