/*
 * Shows, hides and toggles the soft keyboard through InputMethodManager. The hide methods differ
 * in which window token they pass: a given view's, the activity's focused view's, or that of a new
 * unattached view. hideSoftInput(View, Context) also looks at the hide result and falls back to
 * toggleSoftInput.
 */
package com.tortedor.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtils {


    /**
     * 收起软件键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    /**
     * 显示软件键盘
     */
    public static void showKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Focus comes first because the input method only shows the keyboard for the view that
            // has focus.
            view.requestFocus();
            inputMethodManager.showSoftInput(view,0);
        }
    }

    /**
     * 隐藏软件键盘
     */
    public static void hideSoftKeyboard(Activity activity){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus, since there is then no window token to hide from.
        if(imm.isActive() && activity.getCurrentFocus()!=null){
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        View localView = activity.getCurrentFocus();
        if(localView == null) {
            // With no focused view, a new unattached View is passed on instead. Its window token
            // is null, so closing the keyboard relies on the result check in the next method.
            localView = new View(activity);
        }
        hideSoftInput(localView, activity);
    }

    public static void hideSoftInput(View localView, final Context context) {
        InputMethodManager localInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(localInputMethodManager == null) {
            return;
        }
        // The ResultReceiver's Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // 键盘仍处于显示状态时再切换一次
                if(resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN || resultCode == InputMethodManager.RESULT_SHOWN) {
                    SoftKeyboardUtils.toggleSoftInput(context);
                }
            }
        });
    }

    public static void toggleSoftInput(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED toggling hides a visible keyboard and shows a hidden one, so calling it when
        // the keyboard is already closed opens it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

}
