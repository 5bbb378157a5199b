/*
 * Shows one league's page inside the app. The starting intent gives a page URL and a league
 * number, and the number picks the header text and image. A background getdata task downloads the
 * page with Jsoup, restyles or removes parts of it, then loads the edited HTML into a WebView and
 * hides the progress bar. A banner ad is requested once in onCreate. The header views, progress
 * bar and WebView must be bound before the task starts, since its callbacks write to them.
 */
package com.belvorio.liveone;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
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

public class fxt_show extends AppCompatActivity {
    ImageView imgLeague;
    TextView txtLeague;
    /**
     * Set from the "league" extra in onCreate. SinglePageClient and the background fetch both read
     * it, so it must be set before either is created.
     */
    String urlToLoad = null;
    ProgressBar progressBar;
    WebView webView;
    /**
     * Built from urlToLoad in onCreate and set on the WebView twice: once before the fetch and
     * again in onPostExecute.
     */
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
        setContentView(R.layout.activity_fxt_show);
         imgLeague = findViewById(R.id.imgLeague);
         txtLeague = findViewById(R.id.txtLeague);

        // The starting intent must carry extras, because getExtras returns null otherwise and the
        // getString call below throws.
        Bundle extras = getIntent().getExtras();
        // The "league" extra must hold the full page address, since it is passed straight to
        // Jsoup.connect by the task.
        urlToLoad= extras.getString("league");
       // A missing "nmb" reads as 0, which matches no case in initialiseLayout, so the header keeps
       // whatever the layout gives it.
       int leagueNumber = extras.getInt("nmb");
       // Only writes txtLeague and imgLeague, so those two lookups must come before this call.
       initialiseLayout(leagueNumber);

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        // With JavaScript off, scripts in the fetched page never run, so only the markup as edited
        // by the task is shown.
        webView.getSettings().setJavaScriptEnabled(false);
        webViewClient = new SinglePageClient(urlToLoad);
        webView.setWebViewClient(webViewClient);
        // Started only after progressBar and webView are bound, because onPostExecute uses both.
        // An AsyncTask instance can execute once, so a reload needs a new getdata.
        new fxt_show.getdata().execute();

        // The cast succeeds only if the app's Application class is globVRB; otherwise it throws
        // ClassCastException.
        globals =(globVRB)getApplicationContext();

        // The empty listener ignores the initialisation result, and the banner request below does
        // not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }



    /**
     * Maps a league number to the header title and image; for example, 7 sets "La Liga" with
     * R.drawable.liga. The switch has no default, so any number outside 1 to 18 leaves both views
     * as the layout defined them.
     */
    public void initialiseLayout(int leagueNumber){
        switch (leagueNumber){
            case 1:
                txtLeague.setText("Premier League");
                imgLeague.setImageResource(R.drawable.premierleg);
                break;
            case 2:
                txtLeague.setText("Championship");
                imgLeague.setImageResource(R.drawable.shippp);
                break;

            case 3:
                txtLeague.setText("League One");
                imgLeague.setImageResource(R.drawable.leagueone);
                break;

            case 4:
                txtLeague.setText("League Two");
                imgLeague.setImageResource(R.drawable.legue2);
                break;
            case 5:
                txtLeague.setText("FA Cup");
                imgLeague.setImageResource(R.drawable.facup);
                break;

            case 6:
                txtLeague.setText("Champions League");
                imgLeague.setImageResource(R.drawable.chmpleague);
                break;
            case 7:
                txtLeague.setText("La Liga");
                imgLeague.setImageResource(R.drawable.liga);
                break;

            case 8:
                txtLeague.setText("Serie A");
                imgLeague.setImageResource(R.drawable.sera);
                break;
            case 9:
                txtLeague.setText("Ligue 1");
                imgLeague.setImageResource(R.drawable.league1);
                break;

            case 10:
                txtLeague.setText("Bundesliga");
                imgLeague.setImageResource(R.drawable.bendesegue);
                break;

            case 11:
                txtLeague.setText("Europa League");
                imgLeague.setImageResource(R.drawable.eurpleg);
                break;


            case 12:
                txtLeague.setText("Scottish Premiership");
                imgLeague.setImageResource(R.drawable.scotishpremier);
                break;

            case 13:
                txtLeague.setText("Scottish Championship");
                imgLeague.setImageResource(R.drawable.scotishchamioneship);
                break;
            case 14:
                txtLeague.setText("Scottish League One");
                imgLeague.setImageResource(R.drawable.scotishleagueone);
                break;
            case 15:
                txtLeague.setText("Scottish League Two");
                imgLeague.setImageResource(R.drawable.scotishleaguetwo);
                break;
            case 16:
                txtLeague.setText("Scottish Cup");
                imgLeague.setImageResource(R.drawable.scotishcup);

                break;
            case 17:
                txtLeague.setText("Euro 2020 qualifying");
                imgLeague.setImageResource(R.drawable.eurpqualif);
                break;
            case 18:
                txtLeague.setText("International friendlies");
                imgLeague.setImageResource(R.drawable.internation);
                break;

        }
    }
    /**
     * As an inner class, the task reads urlToLoad, webView and progressBar from the enclosing
     * activity. Fetching and editing run off the main thread, and only onPostExecute touches
     * views.
     */
    public class getdata extends AsyncTask< Void , Void , Void> {
        /**
         * Stays null when the download throws, which is what sends onPostExecute down its error
         * path.
         */
        Document doc = null;

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // The timeout is 100*1000 milliseconds, that is 100 seconds, before the request
                // gives up with an IOException. If get throws, none of the edits below run.
                doc = Jsoup.connect(urlToLoad).timeout(100*1000).get();
                // Each [class=...] selector compares the whole class attribute, so an element
                // whose class list has an extra or reordered class is not matched and stays as
                // served. attr sets the style on every match, replacing any inline style it had;
                // an empty match does nothing.
                doc.select("div[class=date-divider]").attr("style", "background:#961E00;padding-bottom:0.5em;padding-top:0.5em;padding-left:1em;color:#ddd;margin-bottom:0px;");
                doc.select("img[class=team-crest]").attr("style", "width:30px;height:30px;max-width:30px;max-height:30px;");
                // remove() drops each matched element and its children from the tree before the
                // HTML is serialised in onPostExecute.
                doc.select("footer[class=l-footer u-cf ]").remove();
                doc.select("div[class=matches-nav]" ).remove();
                doc.select("caption[class=table__caption table__caption--top]").attr("style", "border-top:#961E00;");
                doc.select("div[class=facia-container facia-container--layout-content]").remove();
                doc.select("div[class=gs-container]").attr("style", "padding:0px");
                doc.select("div[class=football-leagues football-leagues--list modern-hidden]" ).remove();
                doc.select("div[id=bannerandheader]" ).remove();
                doc.select("h2[class=hide-on-mobile-if-localnav content__inline-section page-type--football]").remove();

            } catch (IOException e) {
                // Only IOException is caught here. The stack trace is printed and doc keeps its
                // null.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            try {
                // A null doc (the fetch failed) throws here and the catch hides the spinner and
                // says so. With a null base URL, relative links and images do not resolve against
                // the source site.
                webView.loadDataWithBaseURL(null, doc.html(), "text/html", "utf-8", null);
                // Sets the same client instance that onCreate already set.
                webView.setWebViewClient(webViewClient);
                // INVISIBLE hides the bar but keeps its space in the layout, unlike GONE.
                progressBar.setVisibility(View.INVISIBLE);
            }catch (NullPointerException e){
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "Could not load the page", Toast.LENGTH_LONG).show();
            }
        }
    }
}
