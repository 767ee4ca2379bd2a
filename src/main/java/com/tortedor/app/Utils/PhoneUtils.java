package com.tortedor.app.Utils;

import android.content.Context;

import com.tortedor.wjcommon.AppContext;

/**
 * Phone helpers of the Utils package: the application context for toasts.
 */
public class PhoneUtils {

    public static Context getContext() {
        return AppContext.getContext();
    }
}
