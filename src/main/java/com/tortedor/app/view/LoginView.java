/*
 * Declares the callbacks for login and startup screens: login and logout results, WeChat login
 * data, region picker data, send-code results, the address and user info, and templates for the
 * splash, home, banner, dialog, agreement, header, privacy and footer areas. Each method returns
 * void and receives a finished result, so the implementer only renders it. The interface keeps no
 * state and sets no order of calls.
 */
package com.tortedor.app.view;

import com.tortedor.app.mvp.base.BaseView;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.JsonBean;
import com.tortedor.sgcore.model.bean.LoginBean;
import com.tortedor.sgcore.model.bean.LogoutMessageBean;
import com.tortedor.sgcore.model.bean.MyAddressBean;
import com.tortedor.sgcore.model.bean.SendCodeBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WXAccessTokenPhpBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WXUserInfoPhpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The arguments of showAreaData nest one, two and three levels deep, matching the three levels of
 * province, city and district. The shape of each level is fixed by its generic type.
 */
public interface LoginView extends BaseView {


    /** 获取登录结果*/
    void showLoginResult(LoginBean loginBean,String ip);
    /**
     * The logout result arrives alone; unlike showLoginResult, no IP string accompanies it.
     */
    void showLogoutResult(LogoutMessageBean login);
    /** 微信登录*/
    void showWechatLogin(WXAccessTokenPhpBean wxAccessTokenPhpBean,
                         WXUserInfoPhpBean wxUserInfo);


    /*** 获取省市区县数据*/
    void showAreaData(List<JsonBean> jsonBean, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items);


    /**
     * 展示欢迎页模版
     * @param splashModel：欢迎页模版model
     */
    void showSplashTemplate(TemplateModel splashModel);

    /**
     * 展示首页模版
     * @param mainPageModel model
     */
    void showHomeTemplate(TemplateModel mainPageModel);

    /**
     * 展示Banner模版
     * @param bannerModel model
     */
    void showBannerTemplate(TemplateModel bannerModel);

    /**
     * 展示弹窗模版
     * @param dialogModel model
     */
    void showDialogTemplate(TemplateModel dialogModel);

    /**
     * 展示用户信息模版
     * @param userInfo model
     */
    void showUserInfo(UserModel userInfo);

    //显示地址
    void showAddress(MyAddressBean myAddressBean);


    /**显示协议模板
     * @param protocolModel 模板model
     */
    void showAgreementTemplate(TemplateModel protocolModel);

    /**请求验证码
     * @param sendCodeBean
     */
    void showSendCodeResult(SendCodeBean sendCodeBean);


    /**页面顶部模板
     * @param headerModel 模板model
     */
    void showHeaderTemplate(TemplateModel headerModel);

    /**登录注册成功后的协议内容
     * @param privacyModel
     */
    void showPrivacyTemplate(TemplateModel privacyModel);

    /**首页底部模板
     * @param footerModel 模板model
     */
    void showFooterTemplate(TemplateModel footerModel);

}
