/*
 * Receives strings posted from a WebView page through the JavaScript bridge and hands each one,
 * unchanged, to the listener set with setOnAndroidJsImp.
 */
package com.tortedor.app.widget.helper;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import org.json.JSONException;

public class AndroidJsHelper {

    private OnAndroidJsImp onAndroidJsImp;

    public void setOnAndroidJsImp(OnAndroidJsImp onAndroidJsImp) {
        this.onAndroidJsImp = onAndroidJsImp;
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void postMessage(String data) throws JSONException {
        // Without a listener the message is dropped.
        if (onAndroidJsImp != null) {
            onAndroidJsImp.postMessage(data);
        }
    }

    public interface OnAndroidJsImp {
        void postMessage(String data);
    }
}
