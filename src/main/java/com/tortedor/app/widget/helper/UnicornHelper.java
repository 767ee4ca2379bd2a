/*
 * Routes a customer-service request by login state: a user with a non-empty session token goes to
 * WxShareUtils.startToWxKefu, and anyone else is sent to LoginActivity.
 */
package com.tortedor.app.widget.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tortedor.app.mvp.activity.account.LoginActivity;
import com.tortedor.app.utils.WxShareUtils;
import com.tortedor.sgcore.NetApplication;

public class UnicornHelper {

    public static void init(final Context context) {

    }

    public static void inToUnicorn(Context context, String from, String formName, int type) {
        if (!TextUtils.isEmpty(NetApplication.getInstance().getUserBean().getToken())) {
            WxShareUtils.startToWxKefu(context);
            return;
        }
        // The intent carries no flags, so the given context must be one that can start an activity
        // directly, such as an Activity.
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void logout() {
    }


    public static void clearCache() {
    }
}
