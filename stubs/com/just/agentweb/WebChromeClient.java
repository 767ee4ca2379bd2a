// Stand-in for AgentWeb's WebChromeClient (a plain android.webkit.WebChromeClient here).
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
