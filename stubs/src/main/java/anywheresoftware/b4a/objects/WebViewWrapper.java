// Replacement for the B4A core WebView, written from this project's calls: an android WebView that loads HTML
// text and raises <event>_pagefinished(url) when the page has loaded.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    /** Creates the WebView on the module's context and wires its events to eventName. */
    public void Initialize(BA ba, String eventName) {
        WebView v = new WebView(ba.context());
        setObject(v);
        LayoutLoader.wireEvents(ba, v, eventName);
    }

    public void LoadHtml(String html) {
        getObject().loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    public void setZoomEnabled(boolean enabled) {
        getObject().getSettings().setSupportZoom(enabled);
        getObject().getSettings().setBuiltInZoomControls(enabled);
    }
}
