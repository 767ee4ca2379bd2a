/*
 * Fetches the official account details and submits a logout for an OffWxNoView screen. Each method
 * starts one request through PHPAPIExport and moves delivery onto the Android main thread before
 * the ResultObserver callbacks, which receive the view as their first argument, update it.
 * Failures from both requests go to view.onError with the Throwable, its message and a numeric
 * code.
 */
package com.tortedor.app.presenter;

import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.app.view.OffWxNoView;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.OffWxNoBean;
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.wjcommon.AppContext;

import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AccountPresenter2 extends BasePresenter<OffWxNoView> {
    public AccountPresenter2(AppContext appContext) {
        super(appContext);
    }

    /**
     * 查询公众号信息
     */
    public void loadOfficialInformation() {
        // No parameters are sent; each call subscribes again, so calling twice starts two
        // independent requests.
        PHPAPIExport.getWJOfficialInformation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<OffWxNoBean>() {
                    @Override
                    public void onError(OffWxNoView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(OffWxNoView view, OffWxNoBean data) {
                        view.showOffWxNo(data);

                    }
                });

    }

    /**
     * 用户注销登录
     */
    public void logout(Map params) {
        // The params map is forwarded unchanged, and a successful logout reply goes to
        // showOffWxTemplate, the view's template callback.
        PHPAPIExport.logout(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>() {
                    @Override
                    public void onError(OffWxNoView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(OffWxNoView view, TemplateModel data) {
                        view.showOffWxTemplate(data);
                    }
                });

    }
}
