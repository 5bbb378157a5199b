/*
 * Keeps a WebView on the one address given to the constructor: a navigation to exactly that
 * address loads it again, and every other navigation is consumed without loading anything.
 */
package com.belvorio.liveone;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SinglePageClient extends WebViewClient {
    private String currentUrl;
    public SinglePageClient(String pageUrl)
    {
        currentUrl = pageUrl;
    }
    // Only the initial URL is loaded; every other navigation is swallowed
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The match is exact string equality, so any differently written form of the same address
        // is dropped.
        if (url.equals(currentUrl)) {
            view.loadUrl(url);
        }
        // Returning true in both cases tells the WebView that the client handled the navigation,
        // so the WebView never loads a refused address itself.
        return true;
    }
}
