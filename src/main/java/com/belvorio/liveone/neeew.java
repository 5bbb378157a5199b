/*
 * Shows an article feed page with its styling adjusted. onCreate requests a banner ad, binds the
 * progress bar and a WebView with JavaScript off, and starts the getdata task. The task downloads
 * the fixed URL with Jsoup, removes the site header, mobile menu, top block, author links and
 * pager, and recolours titles, descriptions and wide list items. It then hands the edited HTML to
 * the WebView on the main thread. initInterstitial, which creates and starts loading a full-screen
 * ad, is not part of the onCreate sequence; backexit closes the screen.
 */
package com.belvorio.liveone;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class neeew extends AppCompatActivity  {
    /**
     * Fixed feed page, read by SinglePageClient and by the task.
     */
    String urlToLoad = "http://www.90min.in/categories/world-news";
    ProgressBar progressBar;
    WebView webView;
    SinglePageClient webViewClient ;
    LinearLayout adContainer;
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    AdView mAdView;
    globVRB globals ;
    String interstitialId = null ;
    int InterISShow = 1 ;
    String bannerId = null ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neeew);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        progressBar = findViewById(R.id.progressBar);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(false);
        webViewClient = new SinglePageClient(urlToLoad);
        webView.setWebViewClient(webViewClient);
        // Started after progressBar and webView are bound, since onPostExecute writes to both. An
        // AsyncTask instance runs only once.
        new neeew.getdata().execute();
    }

    /**
     * Each call creates a new interstitial bound to this activity and replaces any earlier one in
     * the field. loadAd only starts an asynchronous request, so the ad is not ready when this
     * method returns.
     */
    public void initInterstitial(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());

    }



    /**
     * Has the View parameter a layout onClick attribute needs. finish closes this activity only.
     */
    public void backexit(View view) {
        finish();
    }

    public class getdata extends AsyncTask< Void , Void , Void> {
        Document doc = null;

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // The fetch waits up to 100*1000 ms, that is 100 seconds. On IOException doc stays
                // null and every edit below is skipped.
                doc = Jsoup.connect(urlToLoad).timeout(100*1000).get();
                // The [class=...] selectors compare the full class attribute, so an element
                // carrying extra or reordered classes is not matched. attr overwrites the whole
                // inline style of each match rather than adding to it.
                doc.select("a[class=feedpage-article__description]").attr("style", "display:inline;color:#c3c0c0;");
                // Matches by id, so it removes the header element regardless of its classes.
                doc.select("header[id=site-header]").remove();
                doc.select("div[class=mobile-nav-main-wrapper mobile-nav-main-wrapper__opened]").remove();
                doc.select("div[class=page_top_block]").remove();
                doc.select("a[class=feedpage-article__author-link]").remove();
                doc.select("footer[class=feedpage-list__pager feedpage-list__pager--15-col-width]").remove();
                // Only list items whose class attribute is exactly feedpage-list__item--wide get
                // the dark background; items with additional classes keep the site's styling.
                doc.select("li[class=feedpage-list__item--wide]").attr("style", "background:#333240");
                doc.select("a[class=feedpage-article__title]").attr("style", "color:#ddd");
                // Sets the wrapper's top margin to 0px. The selector matches only the exact
                // four-class string shown.
                doc.select("div[class=page-wrap page-wrap--categories page-wrap--feed page-wrap--world-news]").attr("style", "margin-top:0px;");

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            try {
                // A null doc (the fetch failed) throws here and the catch hides the progress bar
                // and says so.
                webView.loadDataWithBaseURL(null, doc.html(), "text/html", "utf-8", null);
                // Sets again the same client created in onCreate.
                webView.setWebViewClient(webViewClient);
                // Reached only when doc was non-null and the load call returned.
                progressBar.setVisibility(View.INVISIBLE);
            }catch (NullPointerException e){
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "Could not load the page", Toast.LENGTH_LONG).show();
            }
        }
    }
}
