/*
 * Wraps the Umeng analytics SDK. preInit registers the SDK with a channel label picked from device
 * vendor checks. init finishes setup and switches page tracking to manual mode, and the remaining
 * methods report custom events and page visits. Because collection is manual, page durations are
 * recorded only when screens call toPageEnter and toPageExit in pairs with the same name. Custom
 * events carry the logged-in user's id when a session token exists.
 */
package com.tortedor.app.widget.helper;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.HashMap;
import java.util.Map;

public class UmengHelper {

    /**
     * 初始化友盟预加载
     * @param context
     */
    public static void preInit(Context context) {
        // The vendor checks run in this order and the first match decides the channel label; a
        // device matching none of them gets the generic UMENG_CHANNEL label.
        if (OtherUitls.isHUAWEI()) {
            UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "UMENG_华为");
        } else if (OtherUitls.isMIUI()) {
            UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "UMENG_小米");
        } else if (OtherUitls.isMEIZU()) {
            UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "UMENG_魅族");
        } else if (OtherUitls.isOPPO()) {
            UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "UMENG_OPPO");
        } else if (OtherUitls.isVIVO()) {
            UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "UMENG_VIVO");
        } else {
            UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "UMENG_CHANNEL");
        }
    }

    /**
     * 友盟埋点
     * 点击事件统计
     *
     * @param keyName 事件名称
     */
    public static void clickAgentEvent(Context context, String keyName) {
        // Any Exception raised while reading the user bean or sending the event is caught and
        // dropped, so tracking does not interrupt the caller.
        try {
            // A null or empty key is logged and no event is sent.
            if (StringUtil.isEmpty(keyName)) {
                LogUtil.e("友盟自定义事件收集错误", "keyName 为null");
                return;
            }
            Map<String, Object> mapData = new HashMap<>();
            // userId is attached only when the stored user has a non-empty token, so events from
            // users without a session go out with an empty map.
            if (!TextUtils.isEmpty(NetApplication.getInstance().getUserBean().getToken())) {
                mapData.put("userId", NetApplication.getInstance().getUserBean().getUserId());
            }
            // A null context falls back to the application-wide context; the key is trimmed, so
            // keys that differ only in surrounding spaces count as one event.
            MobclickAgent.onEventObject(context == null ? AppContext.getContext() : context, keyName.trim(), mapData);
        } catch (Exception e) {
        }
    }

    /**
     * 开启页面开始统计
     */
    public static void toPageEnter(String activityName) {
        // Under the manual mode set in init, this must be matched by toPageExit with the same name
        // for the page visit to be counted.
        MobclickAgent.onPageStart(activityName);
    }

    /**
     * 开启页面结束统计
     */
    public static void toPageExit(String activityName) {
        MobclickAgent.onPageEnd(activityName);
    }

    public static void init(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        // 选用手动页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }
}
