/*
 * Receives WeChat payment results. onCreate builds the IWXAPI and passes it the launching intent,
 * and onNewIntent does the same for later intents, so the SDK calls back onResp on this activity.
 * onResp acts only on pay responses: it shows a toast, posts a WXShareEvent on the default
 * EventBus with a code for success, failure or cancel, and then finishes. If WeChat is not
 * installed, the activity closes right after creation.
 */
package com.tortedor.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortedor.app.R;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.login_share_pay.WXShareEvent;
import com.tortedor.wjcommon.utils.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String TAG = WXPayEntryActivity.class.getSimpleName();
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);

        if(!api.isWXAppInstalled()){
            ToastUtils.ShowNormalToast(this,"没有安装微信,请安装!！");
            WXPayEntryActivity.this.finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls return the newest one rather
        // than the launching one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        String result = "onPayFinish, errCode = " + resp.errCode;
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            switch (resp.errCode) {
                // Error code 0 is success, and the event carries the shared NetApiConstants value;
                // failure posts -200 and cancel posts -300.
                case 0:
                    ToastUtils.ShowNormalToast(this,"支付成功,提交订单");
                    EventBus.getDefault().post(
                            new WXShareEvent( NetApiConstants.mWXShareEventInt));
                    break;
                case -1:
                    EventBus.getDefault().post(
                            new WXShareEvent(-200));
                    ToastUtils.ShowNormalToast(this,"支付失败");
                    break;
                case -2:
                    EventBus.getDefault().post(
                            new WXShareEvent(-300));
                    ToastUtils.ShowNormalToast(this,"取消支付");
                    break;
            }
            // Other pay error codes post no event and show no toast, but they still close the
            // activity, while responses of other types leave it open.
            finish();
        }
    }

}
