/*
 * Shows a web page in one of two modes chosen by the intent map's "type" value, with "title" as
 * the screen title and "url" as the address. Type 1 fetches the page's HTML through RequestManager
 * under the tag "WEBVIEW_1", keeps a loading dialog up, and renders the HTML in onResponse once it
 * arrives. Any other type lets the WebView load the URL itself, with JavaScript and zoom enabled.
 * The webView field is set in onCreate before any request is sent, so onResponse can use it.
 */
package com.tortedor.app.UI.Activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortedor.app.R;

import lib.common.app.net.RequestCallback;
import lib.common.app.net.RequestManager;
import lib.common.app.ui.dialog.LoadingDialog;

import java.util.Map;

public class WebViewActivity extends BaseActivity implements RequestCallback {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        Map<Object, Object> intentMap = getIntentMap();
        setTitle((String) intentMap.get("title"));
        // The map must hold an Integer under "type"; a missing value throws NullPointerException
        // on unboxing, and only exactly 1 selects the fetched-HTML mode.
        if ((Integer)intentMap.get("type") == 1) {
            settings.setJavaScriptEnabled(false);
            settings.setTextSize(WebSettings.TextSize.LARGEST);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            String url = (String) intentMap.get("url");
            // The dialog shown here is dismissed only by the progress callback set in onResponse,
            // once the fetched HTML reaches 100 percent.
            LoadingDialog.show(this);
            RequestManager.getInstance().request(this, "WEBVIEW_1", this, url);
        } else {
            String url = (String) intentMap.get("url");
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            // Cached copies are used whenever present, even if stale, and the network is used only
            // on a cache miss.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            webView.loadUrl(url);
            // 加载网页不调用手机自带浏览器
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view,
                                                        String url) {
                    //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }
    }


    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onResponse(String obj, String tag) {
        try {
            switch (tag) {
                case "WEBVIEW_1":
                    // A null base URL means the HTML is treated as about:blank, so relative links
                    // and images in it do not resolve against the fetched address.
                    webView.loadDataWithBaseURL(null, obj, "text/html",
                            "utf-8", null);
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            if (newProgress == 100) {
                                // 网页加载完成
                                LoadingDialog.dismiss();
                            }

                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
