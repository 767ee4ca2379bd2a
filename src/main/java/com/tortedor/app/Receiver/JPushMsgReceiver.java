/*
 * Handles broadcasts from the JPush push service by comparing the intent action with fixed action
 * strings and acting on the first match. A registration stores the id in preferences, and an
 * opened notification launches MainActivity with the same extras. Other actions only build a
 * message, which is written to the log at the end.
 */
package com.tortedor.app.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tortedor.app.MainActivity;
import com.tortedor.app.Utils.LogUtil;
import com.tortedor.app.Utils.PreferenceUtils;

/**
 * 自定义接收器
 */
public class JPushMsgReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();

        // Any exception in the branches, such as a NullPointerException when the intent has no
        // extras, is caught and ignored, so the broadcast ends without a log line.
        try {
            String msg = "";
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                // Saved under the key regId for later reads through PreferenceUtils.
                PreferenceUtils.putString(context, "regId", regId);
                msg = "[MyReceiver] 接收Registration Id : " + regId;

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                msg = "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE");

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                msg = "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId;
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.e(TAG, "[MyReceiver] 用户点击打开了通知");
                Intent intentOpen = new Intent(context, MainActivity.class);
                intentOpen.putExtras(bundle);
                // NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP
                // finishes any activities above an existing MainActivity in its task.
                intentOpen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intentOpen);
                // Returns early, so this branch skips the shared log call below.
                return;
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                msg = "[MyReceiver]" + intent.getAction() + " connected state change to " + connected;
            } else {
                msg = "[MyReceiver] Unhandled intent - " + intent.getAction();
            }
            LogUtil.e(TAG, msg);
        } catch (Exception e) {
        }
    }

}
