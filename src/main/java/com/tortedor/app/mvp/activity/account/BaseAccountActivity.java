/*
 * Gives account screens a base that implements every LoginView callback, most with empty bodies,
 * so a subclass overrides only the callbacks its flow needs. It creates the AccountPresenter, maps
 * showProgress to the base loading indicator, and handles request errors in one place.
 */
package com.tortedor.app.mvp.activity.account;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tortedor.app.R;
import com.tortedor.app.presenter.AccountPresenter;
import com.tortedor.app.view.LoginView;
import com.tortedor.app.mvp.base.BaseActivity;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.JsonBean;
import com.tortedor.sgcore.model.bean.LoginBean;
import com.tortedor.sgcore.model.bean.LogoutMessageBean;
import com.tortedor.sgcore.model.bean.MyAddressBean;
import com.tortedor.sgcore.model.bean.SendCodeBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WXAccessTokenPhpBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WXUserInfoPhpBean;
import com.tortedor.wjcommon.AppContext;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAccountActivity extends BaseActivity<LoginView, AccountPresenter> implements LoginView {
    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {

    }

    @NonNull
    @Override
    public AccountPresenter createPresenter() {
        // The presenter gets the application-wide context from AppContext rather than this
        // activity.
        return new AccountPresenter(AppContext.getInstance());
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    /**
     * The empty overrides from here on discard their data, so a subclass that needs a result must
     * override the matching callback.
     */
    @Override
    public void showLogoutResult(LogoutMessageBean messageBean) {

    }

    @Override
    public void showAgreementTemplate(TemplateModel templateModel) {

    }

    @Override
    public void showPrivacyTemplate(TemplateModel templateModel) {

    }

    @Override
    public void showSendCodeResult(SendCodeBean sendCodeBean) {

    }

    @Override
    public void showWechatLogin(WXAccessTokenPhpBean wxAccessTokenPhpBean, WXUserInfoPhpBean wxUserInfoPhpBean) {

    }

    /**
     * Always hides the loading indicator first. Error code 1089 opens the mark dialog with
     * argument 1 instead of a toast. Any other code toasts the server message, or the generic
     * request-failure string when that message is null or empty.
     */
    @Override
    public void onError(Throwable e, String error, int errorCode) {
        hideLoading();
        if (errorCode == 1089) {
            showToMarkDialog(1);
        } else {
            ShowToast(TextUtils.isEmpty(error) ? getString(R.string.tip_request_fail) : error);
        }
    }

    @Override
    public void showSplashTemplate(TemplateModel templateModel) {

    }

    @Override
    public void showHomeTemplate(TemplateModel templateModel) {

    }

    @Override
    public void showHeaderTemplate(TemplateModel templateModel) {

    }

    @Override
    public void showBannerTemplate(TemplateModel templateModel) {

    }

    @Override
    public void showDialogTemplate(TemplateModel templateModel) {

    }

    @Override
    public void showFooterTemplate(TemplateModel templateModel) {

    }

    @Override
    public void showLoginResult(LoginBean loginBean, String access_token) {

    }

    @Override
    public void showUserInfo(UserModel userModel) {

    }

    @Override
    public void showAddress(MyAddressBean bean) {

    }

    @Override
    public void showAreaData(List<JsonBean> jsonArea, ArrayList<ArrayList<String>> parseDataCity, ArrayList<ArrayList<ArrayList<String>>> parseDataArea) {

    }
}
