/*
 * Shows a list of international competitions with a banner ad. Tapping a row opens fxt_show with
 * that competition's fixtures URL under "league" and its number under "nmb". Navigation waits one
 * second behind a non-cancelable dialog, then starts the activity and calls checkAdTurn. The
 * ad-turn counter lives on the globVRB application object, the same one MainActivity uses, so
 * interstitial alternation continues across both screens.
 */
package com.belvorio.liveone;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class fxt_Internationa extends AppCompatActivity {
    LinearLayout adContainer;
    AdRequest adRequest;
    InterstitialAd interstitialAd;
    String interstitialId = null;
    String bannerId = null;

    int InterISShow = 1;
    AdView mAdView;
    globVRB globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxt__internationa);
        // Fetched first because checkAdTurn reads the shared counter through it.
        globals = (globVRB) getApplicationContext();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Banner
        mAdView = findViewById(R.id.adView);


        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Creates the interstitial after the banner request, and onResume depends on it being
        // non-null.
        initInterstitial();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Assumes initInterstitial already ran in onCreate, and requests a new interstitial each time
        // the screen returns.
        interstitialAd.loadAd(new AdRequest.Builder().build());

    }

    public void initInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());


    }




    /**
     * Row ids select a fixtures URL and number: lnr_17 sends the Euro qualifiers page with 17, and
     * lnr_18 sends the friendlies page with 18.
     */
    public void showLeague(View view) {
        Intent intent = new Intent(fxt_Internationa.this, fxt_show.class);
        int leagueNumber = 0;
        String url = null;
        switch (view.getId()) {
            case R.id.lnr_17:
                url = "https://www.theguardian.com/football/euro-2020-qualifiers/fixtures";
                leagueNumber = 17;
                break;
            case R.id.lnr_18:
                url = "https://www.theguardian.com/football/friendlies/fixtures";
                leagueNumber = 18;
                break;

        }
        intent.putExtra("league", url);
        intent.putExtra("nmb", leagueNumber);
        progress(intent);
    }

    /**
     * Waits one second on a main-thread Handler, then dismisses the dialog, launches the prepared
     * intent and counts an ad turn, in that order.
     */
    void progress(final Intent intent) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("Wait a moment");
        dialog.setCancelable(false);
        dialog.show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                startActivity(intent);
                checkAdTurn();
            }
        }, 1000);

    }
    // Shows the interstitial on every second call
    public void checkAdTurn() {
        // This counter is the same shared one MainActivity advances. If the home screen leaves it
        // at 1, the first launch here resets it to 0 without showing an ad, and the next launch
        // from either screen is an ad turn.
        if (globals.getNbCount() == 0) {
            if (interstitialAd.isLoaded())
                interstitialAd.show();
            globals.setNbCount(1);
        } else {
            globals.setNbCount(globals.getNbCount() + 1);
            if (globals.getNbCount() == 2) {
                globals.setNbCount(0);
            }
        }
    }

    public void backexit(View view) {
        // Closes only this screen, returning to whichever activity lies below it in the back
        // stack.
        finish();
    }
}
