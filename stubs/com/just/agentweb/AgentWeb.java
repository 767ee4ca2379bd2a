// Stand-in for AgentWeb 4.x (com.just.agentweb.AgentWeb): a plain WebView put into the given parent,
// with the builder chain and the members the app calls. JavaScript is on, the clients given are set
// on the WebView, a Java object added through the JsInterfaceHolder is a JavaScript interface, and
// back() goes back in the WebView's history.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity activity;
    private final WebView webView;

    private AgentWeb(AgentBuilder builder) {
        this.activity = builder.activity;
        WebView view = null;
        ViewGroup layout = null;
        if (builder.webLayout != null) {
            view = builder.webLayout.getWebView();
            layout = builder.webLayout.getLayout();
        }
        if (view == null) {
            view = new WebView(activity);
            layout = view;
        }
        webView = view;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (builder.webViewClient != null) {
            webView.setWebViewClient(builder.webViewClient);
        }
        if (builder.webChromeClient != null) {
            webView.setWebChromeClient(builder.webChromeClient);
        }
        if (builder.parent != null) {
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            if (builder.layoutParams != null) {
                builder.parent.addView(layout, builder.layoutParams);
            } else {
                builder.parent.addView(layout);
            }
        }
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public AgentWeb clearWebCache() {
        webView.clearCache(true);
        return this;
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }
        };
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String key, Object o) {
                webView.addJavascriptInterface(o, key);
                return this;
            }
        };
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                webView.loadUrl(url);
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
        };
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface JsInterfaceHolder {
        JsInterfaceHolder addJavaObject(String key, Object o);
    }

    public interface IUrlLoader {
        void loadUrl(String url);
    }

    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private android.webkit.WebViewClient webViewClient;
        private android.webkit.WebChromeClient webChromeClient;
        private IWebLayout<?, ?> webLayout;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.layoutParams = lp;
            return this;
        }

        /**
         * Both indicator calls are ignored in this stub, so no loading progress bar appears,
         * unlike AgentWeb, which adds one over the page.
         */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        /**
         * This stub ignores the error layout and the click id, so a failed main-frame load shows
         * the WebView's own error page, unlike AgentWeb, which shows the given layout.
         */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout<?, ?> webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }
    }

    public static final class PreAgentWeb {
        private final AgentBuilder builder;
        private AgentWeb agentWeb;

        PreAgentWeb(AgentBuilder builder) {
            this.builder = builder;
        }

        public PreAgentWeb ready() {
            if (agentWeb == null) {
                agentWeb = new AgentWeb(builder);
            }
            return this;
        }

        public AgentWeb get() {
            ready();
            return agentWeb;
        }

        public AgentWeb go(String url) {
            ready();
            agentWeb.getUrlLoader().loadUrl(url);
            return agentWeb;
        }
    }
}
