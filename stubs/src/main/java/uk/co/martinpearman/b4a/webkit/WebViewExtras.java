// Replacement for the WebViewExtras library, written from this project's calls: the loaded page's content
// height and scale of an android WebView.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebView;

public class WebViewExtras {
    private WebView webView;

    public void Initialize(Object webView) {
        this.webView = (WebView) webView;
    }

    public int GetContentHeight() {
        return webView.getContentHeight();
    }

    @SuppressWarnings("deprecation")
    public float GetScale() {
        return webView.getScale();
    }
}
