/*
 * Shows short toast messages. The two ShowToast overloads share one static Toast, so each call
 * cancels the toast still showing before it shows its own. The resource-id overload also centres
 * its toast on screen. ShowNormalToast hands the message to Toasty instead, and swallows any
 * exception that call throws.
 */
package com.tortedor.wjcommon.utils.toast;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Holds the last toast from either ShowToast overload. It stays null until the first call.
     */
    private static Toast mToast;


    public static void  ShowNormalToast(Context context, String msg){
        try {
            // The message is shown only when it is non-empty, the context is non-null and the
            // caller is on the main thread; otherwise the call does nothing.
            if (!TextUtils.isEmpty(msg)&&context != null&&isInMainThread()){
                Toasty.normal(context, msg).show();
            }
        }
        catch (Exception e){


        }
    }


    public static void ShowToast(Context context, String msg) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static boolean isInMainThread(){
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void ShowToast(Context context, int redId) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, redId, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }


}
