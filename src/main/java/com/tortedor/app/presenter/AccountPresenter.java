/*
 * Presenter for account screens. Each public method starts one PHPAPIExport request, moves
 * delivery to the main thread and hands the result to a LoginView callback through a
 * PresenterObserver; failures go to view.onError with the throwable's message and error code.
 * Several requests also show progress when subscribed. Both login methods store the returned token
 * and ids in NetApplication's UserBean and in SpUtils. The Wx flow is chained: fetchWxToken, then
 * WxTokenObserver, then loadWxUserInfo, then showWechatLogin. loadCityData parses a bundled JSON
 * file on an io thread into three index-aligned lists that CityDataObserver reads on the main
 * thread.
 */
package com.tortedor.app.presenter;

import com.tortedor.app.view.LoginView;
import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.app.utils.GetJsonDataUtil;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.JsonBean;
import com.tortedor.sgcore.model.bean.LoginBean;
import com.tortedor.sgcore.model.bean.LogoutMessageBean;
import com.tortedor.sgcore.model.bean.MyAddressBean;
import com.tortedor.sgcore.model.bean.SendCodeBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WXAccessTokenPhpBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WXUserInfoPhpBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.AppContext;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class AccountPresenter extends BasePresenter<LoginView> {
    public AccountPresenter(AppContext context) {
        super(context);
    }


    /**
     * Package-private so WxTokenObserver can call it once it has a token response with a non-empty
     * access_token and openid. The same bean is passed through to showWechatLogin together with
     * the parsed user info.
     */
    final void loadWxUserInfo(final WXAccessTokenPhpBean bind) {
        PHPAPIExport.getWxUserInfo(bind.getAccess_token(), bind.getOpenid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<ResponseBody>() {
                    @Override
                    public void onFailure(LoginView view, Throwable throwable, int errCode) {
                        view.onError(throwable, throwable.getMessage(), errCode);
                    }

                    @Override
                    public void onData(LoginView view, ResponseBody body) {
                        try {
                            // body.string() reads the whole response. A read or parse failure
                            // falls into the catch and is reported with errCode -1 instead of the
                            // request's own code.
                            WXUserInfoPhpBean wxUserInfoBean = GsonUtils.toBean(body.string(), WXUserInfoPhpBean.class);
                            view.showWechatLogin(bind, wxUserInfoBean);
                        } catch (Exception e) {
                            view.onError(e, e.getMessage(), -1);
                        }
                    }
                });
    }

    /**
     * The map is forwarded unchanged to mobileBinding. The result goes to showDialogTemplate, and
     * progress is shown as soon as the request is subscribed.
     */
    public void bindMobile(Map map) {
        PHPAPIExport.mobileBinding(
                map
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(LoginView view, Throwable throwable, int errCode) {
                        view.onError(throwable, throwable.getMessage(), errCode);
                    }

                    @Override
                    public void onData(LoginView view, TemplateModel body) {
                        view.showDialogTemplate(body);
                    }

                    @Override
                    public void onSubscribed(LoginView view, Disposable disposable) {
                        // Runs when the subscription starts, before any response arrives. The
                        // observers for loadWxUserInfo, updateAvatar, updateUserAddress,
                        // addUserAddress, fetchAddressList, logOff and both logins do not override
                        // this hook, so their screens get no progress call from this class.
                        view.showProgress();
                    }
                });
    }

    /**
     * The parameter map goes to sendSms unchanged. The parsed SendCodeBean reaches
     * showSendCodeResult, with progress shown on subscribe.
     */
    public void sendSms(Map map) {
        PHPAPIExport.sendSms(
                map
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<SendCodeBean>() {
                    @Override
                    public void onFailure(LoginView view, Throwable throwable, int errCode) {
                        view.onError(throwable, throwable.getMessage(), errCode);
                    }

                    @Override
                    public void onData(LoginView view, SendCodeBean body) {
                        view.showSendCodeResult(body);
                    }

                    @Override
                    public void onSubscribed(LoginView view, Disposable disposable) {
                        view.showProgress();
                    }
                });

    }

    /**
     * Validates the code with the caller's map. The result is handed to showBannerTemplate, with
     * progress shown on subscribe.
     */
    public void validateSms(Map map) {
        PHPAPIExport.smsValidate(
                map
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(LoginView view, Throwable throwable, int errCode) {
                        view.onError(throwable, throwable.getMessage(), errCode);
                    }

                    @Override
                    public void onData(LoginView view, TemplateModel body) {
                        view.showBannerTemplate(body);
                    }

                    @Override
                    public void onSubscribed(LoginView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    /**
     * The single string is sent as given to updateHeadImg. The result reaches showPrivacyTemplate,
     * and no progress call is made.
     */
    public void updateAvatar(String s) {
        PHPAPIExport.updateHeadImg(
                s
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(LoginView view, Throwable throwable, int errCode) {
                        view.onError(throwable, throwable.getMessage(), errCode);
                    }

                    @Override
                    public void onData(LoginView view, TemplateModel body) {
                        view.showPrivacyTemplate(body);
                    }
                });

    }

    /**
     * The result is delivered to showFooterTemplate, with progress shown on subscribe.
     */
    public void updateNickName(Map map) {
        PHPAPIExport.updateNickName(
                map
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(LoginView view, Throwable throwable, int errCode) {
                        view.onError(throwable, throwable.getMessage(), errCode);
                    }

                    @Override
                    public void onData(LoginView view, TemplateModel body) {
                        view.showFooterTemplate(body);
                    }

                    @Override
                    public void onSubscribed(LoginView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    /**
     * The result is delivered to showHeaderTemplate, and no progress call is made.
     */
    public void updateUserAddress(Map map) {
        PHPAPIExport.updateUserAddress(
                map
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(LoginView view, Throwable throwable, int errCode) {
                        view.onError(throwable, throwable.getMessage(), errCode);
                    }

                    @Override
                    public void onData(LoginView view, TemplateModel body) {
                        view.showHeaderTemplate(body);
                    }

                });
    }

    @Override
    protected void onUserInfoLoaded(UserModel userModel) {
        // The view may already be detached when user info arrives, so the update is dropped when
        // getView() returns null.
        if (getView() != null) {
            getView().showUserInfo(userModel);
        }
    }

    /**
     * The result goes to showAgreementTemplate, with no progress call.
     */
    public void addUserAddress(Map map) {
        PHPAPIExport.addUserAddress(
                map
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(LoginView view, Throwable throwable, int errCode) {
                        view.onError(throwable, throwable.getMessage(), errCode);
                    }

                    @Override
                    public void onData(LoginView view, TemplateModel body) {
                        view.showAgreementTemplate(body);
                    }
                });
    }

    /**
     * The result goes to showHomeTemplate, with progress shown on subscribe.
     */
    public void deleteUserAddress(Map map) {
        PHPAPIExport.delUserAddress(
                map
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(LoginView view, Throwable throwable, int errCode) {
                        view.onError(throwable, throwable.getMessage(), errCode);
                    }

                    @Override
                    public void onData(LoginView view, TemplateModel body) {
                        view.showHomeTemplate(body);
                    }

                    @Override
                    public void onSubscribed(LoginView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    /**
     * Written by loadCityData on the io thread and read by CityDataObserver. Index i in all three
     * lists is the same province, and cityList.get(i).get(j) names the city whose areas are
     * areaList.get(i).get(j).
     */
    List<JsonBean> provinceList;
    ArrayList<ArrayList<String>> cityList;
    ArrayList<ArrayList<ArrayList<String>>> areaList;

    // 在后台线程解析本地 pca.json（省 -> 市 -> 区列表），完成后回调界面
    public void loadCityData() {
        // The emitted string only triggers the work. The map returns it unchanged and
        // CityDataObserver ignores it, reading the fields instead.
        Observable.just("aa")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // New lists are created on every call rather than cleared, so repeated
                        // calls do not append to earlier results.
                        provinceList = new ArrayList<JsonBean>();
                        cityList = new ArrayList<ArrayList<String>>();
                        areaList = new ArrayList<ArrayList<ArrayList<String>>>();
                        String json = new GetJsonDataUtil().getJson(AppContext.getContext(), "pca.json");
                        // Parsing with OrderedField into a LinkedHashMap keeps keys in file order,
                        // so list indexes follow pca.json. For example,
                        // {"P":{"C1":["a","b"],"C2":["c"]}} gives provinceList [P], cityList [[C1,
                        // C2]] and areaList [[[a, b], [c]]].
                        Map provinceMap = com.alibaba.fastjson.JSON.parseObject(json, LinkedHashMap.class, com.alibaba.fastjson.parser.Feature.OrderedField);
                        for (String provinceName : (Set<String>) provinceMap.keySet()) {
                            // Each province value must be a JSON object mapping city names to
                            // arrays of area names. Any other shape throws ClassCastException
                            // inside map, so the stream ends with an error and
                            // CityDataObserver.onData is not called.
                            com.alibaba.fastjson.JSONObject cityMap = (com.alibaba.fastjson.JSONObject) provinceMap.get(provinceName);
                            JsonBean jsonBean = new JsonBean();
                            jsonBean.setName(provinceName);
                            List<JsonBean.CityBean> beans = new ArrayList<JsonBean.CityBean>();
                            ArrayList<String> cityNameList = new ArrayList<String>();
                            ArrayList<ArrayList<String>> areaNameListProvinceList = new ArrayList<ArrayList<String>>();
                            for (String cityName : cityMap.keySet()) {
                                com.alibaba.fastjson.JSONArray areaArray = (com.alibaba.fastjson.JSONArray) cityMap.get(cityName);
                                JsonBean.CityBean cityBean = new JsonBean.CityBean();
                                cityBean.setName(cityName);
                                cityNameList.add(cityName);
                                ArrayList<String> strings2 = new ArrayList<String>();
                                for (String areaName : (Iterable<String>) (Iterable) areaArray) {
                                    strings2.add(areaName);
                                }
                                // The same strings2 list object is stored both in the CityBean and
                                // in areaList, so a change through one is seen through the other.
                                cityBean.setArea(strings2);
                                beans.add(cityBean);
                                areaNameListProvinceList.add(strings2);
                            }
                            jsonBean.setCityList(beans);
                            provinceList.add(jsonBean);
                            cityList.add(cityNameList);
                            areaList.add(areaNameListProvinceList);
                        }
                        return s;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CityDataObserver(this));
    }

    /**
     * Unlike loginWithToken, unionId and openId come from the response body here. Storing them
     * happens in onData, on the main thread.
     */
    public void loginByAli(Map map) {
        PHPAPIExport.loginTokenAli(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<LoginBean>() {
                    @Override
                    public void onFailure(LoginView view, Throwable throwable, int errCode) {
                        view.onError(throwable, throwable.getMessage(), errCode);
                    }

                    @Override
                    public void onData(LoginView view, LoginBean body) {
                        UserBean userBean = NetApplication.getInstance().getUserBean();
                        // The shared UserBean is updated and written back first. Then token, user
                        // id, unionId and openid are saved to SpUtils, and only after that is the
                        // view notified.
                        userBean.setLoginInfo(body, body.getData().getUnionId(), body.getData().getOpenId());
                        NetApplication.getInstance().setUserBean(userBean);

                        SpUtils.putString("UserToken", body.getData().getToken());
                        SpUtils.putString("UserId", body.getData().getUserId());
                        SpUtils.putString("unionId", body.getData().getUnionId());
                        SpUtils.putString("openid", body.getData().getOpenId());
                        view.showLoginResult(body, body.getData().getUnionId());
                    }
                });
    }

    /**
     * Fetches the logout message, showing progress on subscribe, and passes the bean to
     * showLogoutResult.
     */
    public void fetchLogoutMessage() {
        PHPAPIExport.getLogoutMessage().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<LogoutMessageBean>() {
                    @Override
                    public void onFailure(LoginView view, Throwable throwable, int errCode) {
                        view.onError(throwable, throwable.getMessage(), errCode);
                    }

                    @Override
                    public void onData(LoginView view, LogoutMessageBean body) {
                        view.showLogoutResult(body);

                    }

                    @Override
                    public void onSubscribed(LoginView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    /**
     * Loads the user's saved addresses and passes the MyAddressBean to showAddress, with no
     * progress call.
     */
    public void fetchAddressList() {
        PHPAPIExport.getUserAddressList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<MyAddressBean>() {
                    @Override
                    public void onFailure(LoginView view, Throwable throwable, int errCode) {
                        view.onError(throwable, throwable.getMessage(), errCode);
                    }

                    @Override
                    public void onData(LoginView view, MyAddressBean body) {
                        view.showAddress(body);
                    }

                });
    }

    /**
     * Entry point of the Wx login chain. WxTokenObserver checks the token response and then calls
     * loadWxUserInfo.
     */
    public void fetchWxToken(String wxCode) {
        PHPAPIExport.getWxToken(wxCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WxTokenObserver(this));
    }

    /**
     * unionId and openId come from the caller, not the response. They are stored alongside the
     * response's token and user id.
     */
    public void loginWithToken(Map map, final String unionId, final String openId) {
        PHPAPIExport.loginToken(
                map
        ).map(new Function<LoginBean, LoginBean>() {
            // This runs inside map, before observeOn, so UserBean and SpUtils are updated on the
            // thread that emits the response and before showLoginResult is called. An exception
            // here ends the stream with an error instead of delivering onData.
            @Override
            public LoginBean apply(LoginBean body) throws Exception {
                UserBean userBean = NetApplication.getInstance().getUserBean();
                userBean.setLoginInfo(body, unionId, openId);
                NetApplication.getInstance().setUserBean(userBean);

                SpUtils.putString("UserToken", body.getData().getToken());
                SpUtils.putString("UserId", body.getData().getUserId());
                SpUtils.putString("unionId", unionId);
                SpUtils.putString("openid", openId);
                return body;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<LoginBean>() {
                    @Override
                    public void onFailure(LoginView view, Throwable throwable, int errCode) {
                        view.onError(throwable, throwable.getMessage(), errCode);
                    }

                    @Override
                    public void onData(LoginView view, LoginBean body) {
                        view.showLoginResult(body, unionId);
                    }
                });
    }

    /**
     * The caller's map goes to logoff unchanged. The result reaches showSplashTemplate, with no
     * progress call.
     */
    public void logOff(Map map) {
        PHPAPIExport.logoff(
                map
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(LoginView view, Throwable throwable, int errCode) {
                        view.onError(throwable, throwable.getMessage(), errCode);
                    }

                    @Override
                    public void onData(LoginView view, TemplateModel body) {
                        view.showSplashTemplate(body);
                    }

                });
    }

}
