/*
 * Rebuilds an OkHttp request so that it carries token and userId headers taken from the user held
 * by NetApplication.
 */
package com.tortedor.sgcore;

import android.content.Context;

import com.tortedor.sgcore.model.bean.user.UserBean;

import okhttp3.Request;

/**
 * Adds the logged-in user's token and id to every request.
 */
public class AddHeaderHelper {

    public static Request AddRequestHeadNew(Context context, Request request) {
        // When no Application instance exists yet, an empty UserBean is used and both headers go
        // out as empty strings. header() replaces any value the request already had.
        UserBean userBean = NetApplication.getInstance() == null ? new UserBean()
                : NetApplication.getInstance().getUserBean();
        okhttp3.Request.Builder builder = request.newBuilder();
        builder.header("token", userBean.getToken() == null ? "" : userBean.getToken());
        builder.header("userId", userBean.getUserId() == null ? "" : userBean.getUserId());
        return builder.build();
    }
}
