/*
 * Shows a live-score page with some of its elements removed. The getdata task fetches a fixed URL
 * with Jsoup, removes the footer and several navigation elements, and resets the page container's
 * margins. On the main thread it then loads the edited HTML into a WebView and hides the progress
 * bar. onCreate requests a banner ad first, then binds the WebView and starts the task, which
 * reads urlToLoad, webView and progressBar from the activity; backexit closes the screen.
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

public class lvee extends AppCompatActivity {
    /**
     * Fixed source page, read by SinglePageClient and by the task.
     */
    String urlToLoad = "https://www.livescore.bz/en/live/";
    ProgressBar progressBar;
    WebView webView;
    SinglePageClient webViewClient ;
    LinearLayout adContainer ;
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
        setContentView(R.layout.activity_lvee);

        progressBar = findViewById(R.id.progressBar);


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(false);
        webViewClient = new SinglePageClient(urlToLoad);
        webView.setWebViewClient(webViewClient );
        // Runs last in onCreate, so webView and progressBar are bound before onPostExecute uses
        // them. Each getdata instance can execute only once.
        new lvee.getdata().execute();
    }


    /**
     * The View parameter matches the signature a layout onClick attribute needs. finish closes
     * only this activity.
     */
    public void backexit(View view) {
        finish();
    }

    public class getdata extends AsyncTask< Void , Void , Void> {
        Document doc = null;

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // Times out after 100*1000 ms, that is 100 seconds. On IOException doc stays null
                // and none of the edits run.
                doc = Jsoup.connect(urlToLoad).timeout(100*1000).get();
                // Matching is on the full class attribute value, so elements with any other class
                // list are left alone. The repeated scorenav selector further down finds nothing,
                // because the first remove already took its matches.
                doc.select("div[class=page]" ).attr("style" , "margin:0px auto 0px auto;");
                doc.select("div[class=top_nav_container]").remove();
                doc.select("ul[class=breadcrumb]").remove();
                doc.select("div[class=scorenav aic]").remove();
                doc.select("div[class=col-5 detay_bar]" ).remove();
                doc.select("div[class=scorenav aic]" ).remove();
                // A bare tag selector, so every footer element is removed, whatever its class.
                doc.select("footer" ).remove();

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
                webView.setWebViewClient(webViewClient );
                progressBar.setVisibility(View.INVISIBLE);
            }catch (NullPointerException e){
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "Could not load the page", Toast.LENGTH_LONG).show();
            }
        }
    }
}
