/*
 * Serves as a shared base for the activities in this package that talk to
 * FeedbackCosmeticsPresenter. It builds the presenter and implements the ServiceView callbacks, so
 * a subclass overrides only the results its screen uses. Most callbacks are empty. onError and
 * showProgress carry the shared loading and error behaviour. The constructor builds a Handler that
 * branches on the message type, turns a result map into a result object, and then logs it, shows a
 * toast or posts an event.
 */
package com.tortedor.app.mvp.activity.other;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tortedor.app.R;
import com.tortedor.app.presenter.FeedbackCosmeticsPresenter;
import com.tortedor.app.view.ServiceView;
import com.tortedor.app.mvp.base.BaseActivity;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.AuthResult;
import com.tortedor.sgcore.model.bean.CosmeticsGetBean;
import com.tortedor.sgcore.model.bean.CosmeticsListBean;
import com.tortedor.sgcore.model.bean.CustomerBean;
import com.tortedor.sgcore.model.bean.FeedBackDetailsBean;
import com.tortedor.sgcore.model.bean.NewFeedBackBean;
import com.tortedor.sgcore.model.bean.PayResult;
import com.tortedor.sgcore.model.bean.RecordFeedBackBean;
import com.tortedor.sgcore.model.bean.SaleingGoodsCpmformEvent;
import com.tortedor.sgcore.model.bean.WebContentBean;
import com.tortedor.sgcore.model.bean.commun.ReadSysNumBean;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.MembershipOrderBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchGuangBoBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchNumberBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchRemindBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.AppContext;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseOtherActivity extends BaseActivity<ServiceView, FeedbackCosmeticsPresenter> implements ServiceView {
    @NonNull
    @Override
    public FeedbackCosmeticsPresenter createPresenter() {
        return new FeedbackCosmeticsPresenter(AppContext.getInstance());
    }

    /**
     * Left empty; CosmeticsActivity does its setup in initUI and initData instead.
     */
    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {

    }

    @Override
    public void onError(Throwable e, String message, int errorCode) {
        // The loading indicator started by showProgress is hidden first, so it is cleared on both
        // branches below.
        hideLoading();
        // Error code 1089 opens the dialog from showToMarkDialog(1) in place of a toast; any other
        // code shows the given message, or the generic error_string text when the message is null
        // or empty.
        if (errorCode == 1089) {
            showToMarkDialog(1);

        } else {
            ShowToast(TextUtils.isEmpty(message) ? getString(R.string.error_string) : message);
        }
    }

    /**
     * Empty by default, like the show callbacks below; a subclass overrides only the ones it
     * needs.
     */
    @Override
    public void showErrorMessage(String code, int errorCode) {

    }

    @Override
    public void showCodeMessage(String message, int errorCode) {

    }

    @Override
    public void showProgress() {
        // Maps the presenter's progress signal onto the shared loading indicator, which onError
        // and the subclass result callbacks hide again.
        showLoading();
    }

    @Override
    public void showCosmeticsDetail(CosmeticsGetBean bean) {

    }

    @Override
    public void showCosmeticsList(CosmeticsListBean result) {

    }

    @Override
    public void showTemplateGot(TemplateModel bean) {

    }

    @Override
    public void showTemplateSaved(TemplateModel result) {

    }

    @Override
    public void showTemplateUpdated(TemplateModel result) {

    }

    @Override
    public void showTemplateDeleted(TemplateModel result) {

    }

    @Override
    public void showMembershipOrder(MembershipOrderBean result) {

    }

    @Override
    public void showAliPayResult(AlPayBean result) {

    }

    @Override
    public void showTemplateRemoved(TemplateModel result) {

    }

    @Override
    public void showTemplateCopied(TemplateModel result) {

    }

    @Override
    public void showFeedBackRecord(RecordFeedBackBean bean) {

    }
    @Override
    public void showWxPayResult(WxPayBeanBean result) {

    }

    @Override
    public void showCustomerInfo(CustomerBean result) {

    }

    @Override
    public void showFeedBackDetails(FeedBackDetailsBean bean) {

    }

    @Override
    public void showBatchGuangBoList(List<QueryBatchGuangBoBean.DataBean> batchGuangBoList) {

    }

    @Override
    public void showBatchRemind(QueryBatchRemindBean bean) {

    }

    @Override
    public void showWebContent(WebContentBean bean) {

    }

    @Override
    public void showNewFeedBackResult(NewFeedBackBean bean) {

    }

    @Override
    public void showReadSysNum(ReadSysNumBean bean) {

    }

    @Override
    public void showFeedBackRecordSaved(RecordFeedBackBean bean) {

    }

    @Override
    public void showFeedBackRecordUpdated(RecordFeedBackBean bean) {

    }

    @Override
    public void showBatchNumber(QueryBatchNumberBean bean) {

    }

    //支付宝授权回调结果码
    private static final int SDK_AUTH_FLAG = 2;
    //支付宝支付回调结果码
    private static final int SDK_PAY_FLAG = 1;


    @SuppressLint("HandlerLeak")
    public BaseOtherActivity() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only SDK_PAY_FLAG and SDK_AUTH_FLAG are matched; any other msg.what falls
                // through the switch and does nothing.
                switch (msg.what) {

                    //支付宝支付回调
                    case SDK_PAY_FLAG: {
                        // msg.obj is cast unchecked to a String map, so a message carrying any
                        // other object type would throw ClassCastException here.
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            LogUtil.e("支付宝支付回调", "支付成功" + payResult);
                            ShowToast("支付成功");

                            // On success an event with type 299 goes to the default EventBus for
                            // subscribers elsewhere; the failure branch posts type -200 instead.
                            SaleingGoodsCpmformEvent event = new SaleingGoodsCpmformEvent();
                            event.type = 299;
                            EventBus.getDefault().post(event);
                        } else {
                            LogUtil.e("支付宝支付回调", "支付失败" + payResult);
                            SaleingGoodsCpmformEvent event = new SaleingGoodsCpmformEvent();
                            event.type = -200;
                            EventBus.getDefault().post(event);
                            ShowToast("支付失败");
                        }
                        break;
                    }
                    //支付宝授权回调
                    case SDK_AUTH_FLAG: {
                        @SuppressWarnings("unchecked")
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        String resultStatus = authResult.getResultStatus();

                        // 判断resultStatus 为“9000”且result_code
                        // 为“200”则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            LogUtil.e("支付宝授权回调", "授权成功" + authResult);

                        } else {
                            LogUtil.e("支付宝授权回调", "授权失败" + authResult);
                        }
                        break;
                    }
                }
            }
        };
    }


}
