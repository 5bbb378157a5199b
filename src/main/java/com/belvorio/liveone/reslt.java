/*
 * Shows a match listing page in a WebView with its styling adjusted. onCreate requests a banner
 * ad, binds the progress bar and a WebView with JavaScript off, and starts the getdata task. The
 * task downloads a fixed URL with Jsoup and restyles date dividers, team images and table
 * captions. It also strips the footer, match navigation, league lists, the banner header and one
 * heading, then loads the edited HTML into the WebView. The task reads urlToLoad, webView and
 * progressBar from the activity, so they are set before execute.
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

public class reslt extends AppCompatActivity {
    /**
     * Fixed source page, read by SinglePageClient and by the task.
     */
    String urlToLoad = "https://www.theguardian.com/football/results";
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
        setContentView(R.layout.activity_reslt);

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
        // With JavaScript off, only the served markup as the task edited it is rendered; anything
        // the page builds with scripts is absent.
        webView.getSettings().setJavaScriptEnabled(false);
        webViewClient = new SinglePageClient(urlToLoad);
        webView.setWebViewClient(webViewClient);
        // Started after webView and progressBar are bound, since onPostExecute uses both. Each
        // getdata instance executes once.
        new reslt.getdata().execute();
    }
/**
 * The View parameter lets a layout onClick attribute call this. finish closes only this activity.
 */
public void backexit(View view) {
    finish();
}

    public class getdata extends AsyncTask< Void , Void , Void> {
        Document doc = null;

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // Gives up after 100*1000 ms, that is 100 seconds, with an IOException. doc then
                // stays null and no edit below runs.
                doc = Jsoup.connect(urlToLoad).timeout(100*1000).get();
                // #961E00 is an RGB colour, with red 0x96=150, green 0x1E=30 and blue 0; the
                // caption edit below reuses it. The selector compares the whole class attribute,
                // so only dividers with exactly that class string are restyled.
                doc.select("div[class=date-divider]").attr("style", "background:#961E00;padding-bottom:0.5em;padding-top:0.5em;padding-left:1em;color:#ddd;margin-bottom:0px;");
                // Fixes every matched team image to a 30 by 30 px box, with max-width and
                // max-height capped at the same 30px.
                doc.select("img[class=team-crest]").attr("style", "width:30px;height:30px;max-width:30px;max-height:30px;");
                // remove() drops each match and its children from the tree before onPostExecute
                // serialises it.
                doc.select("footer[class=l-footer u-cf ]").remove();
                doc.select("caption[class=table__caption table__caption--top]").attr("style", "border-top:#961E00;");
                doc.select("div[class=matches-nav]" ).remove();
                doc.select("div[class=facia-container facia-container--layout-content]").remove();
                // padding:0px replaces any inline style the container had, not just its padding.
                doc.select("div[class=gs-container]").attr("style", "padding:0px");
                doc.select("div[class=football-leagues football-leagues--list modern-hidden]" ).remove();
                doc.select("div[id=bannerandheader]" ).remove();
                doc.select("h2[class=hide-on-mobile-if-localnav content__inline-section page-type--football]").remove();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            try {
                // A null doc (the fetch failed) throws here and the catch hides the spinner and
                // says so. With a null base URL, relative links do not resolve against the source site.
                webView.loadDataWithBaseURL(null, doc.html(), "text/html", "utf-8", null);
                webView.setWebViewClient(webViewClient);
                // INVISIBLE hides the bar but keeps its space in the layout, unlike GONE.
                progressBar.setVisibility(View.INVISIBLE);
            }catch (NullPointerException e){
                // Only NullPointerException is caught, and it is the path taken when the fetch
                // left doc null.
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "Could not load the page", Toast.LENGTH_LONG).show();
            }
        }
    }


}
