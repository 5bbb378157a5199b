package com.belvorio.liveone;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class eviCLC extends WebViewClient {
    private String currentUrl;
    public  eviCLC(String clRevi)
    {
        currentUrl = clRevi;
    }
    // Only the initial URL is loaded; every other navigation is swallowed
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The match is exact string equality, so any differently written form of the same address
        // is dropped.
        if (url.equals(currentUrl)) {
            view.loadUrl(url);
        }
        return true;
    }
}
