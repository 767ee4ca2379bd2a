package com.tortedor.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.login_share_pay.WXBaseRespEntity;
import com.tortedor.sgcore.model.bean.login_share_pay.WXShareEvent;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat SDK callbacks other than payment: a login authorisation is handed to
 * LoginActivity as the "action_event_wx_resp" event, and a finished share is posted as a
 * WXShareEvent carrying the code of the share that was started (NetApiConstants.mShareEvent).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // errCode, code and state of the authorisation, as LoginActivity reads them.
            Gson gson = new Gson();
            WXBaseRespEntity entity = gson.fromJson(gson.toJson(resp), WXBaseRespEntity.class);
            EventUtils.sendEvent("action_event_wx_resp", EventStatus.succeed, entity);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WXShareEvent(NetApiConstants.mShareEvent));
        }
        finish();
    }
}
