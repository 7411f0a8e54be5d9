/*
 * Reloads each link the page requests in the same WebView and reports it handled by returning
 * true. Page-finish handling defers unchanged to the base client.
 */
package com.sylaren.soundrecord;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PolicyWebViewClient
        extends WebViewClient {

    @Override
    public final void onPageFinished(
            WebView view,
            String url
    ) {
        super.onPageFinished(view, url);
    }

    // Keeps every navigation inside this WebView.
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String s) {
        webView.loadUrl(s);
        return true;
    }
}
