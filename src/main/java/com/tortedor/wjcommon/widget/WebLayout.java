/*
 * Supplies AgentWeb with a page layout inflated once in the constructor, returning the same root
 * view and the WebView found inside it on every call.
 */
package com.tortedor.wjcommon.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.IWebLayout;
import com.tortedor.app.R;

public class WebLayout  implements IWebLayout {
    private WebView mWebView = null;
    private Activity mActivity;
    private final LinearLayout mlLayout;

    public WebLayout(Activity activity) {
        this.mActivity = activity;

        // With a null parent, any layout attributes on the root element of the inflated layout are
        // not applied.
        mlLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.fragment_twk_web, null);
        mWebView =  mlLayout.findViewById(R.id.webView);

    }


    @NonNull
    @Override
    public ViewGroup getLayout() {

        return mlLayout;
    }

    @Nullable
    @Override
    public WebView getWebView() {

        return mWebView;
    }




}
