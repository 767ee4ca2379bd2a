// Stand-in for AgentWeb's WebViewClient (a plain android.webkit.WebViewClient here).
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
