/*
 * Menu activity whose rows, wired from the layout, choose a fixtures screen, show a wait dialog,
 * and one second later start that screen and take an ad turn. A banner and an interstitial are
 * requested in onCreate, and the interstitial is requested again in each onResume. The ad-turn
 * counter lives in globVRB, the application object, so every screen that uses it shares one count.
 */
package com.belvorio.liveone;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Fixtures menu. Each competition's row opens fxt_show with its fixtures page and its number
 * (the row's tag); the International row opens fxt_Internationa.
 */
public class fixturess extends AppCompatActivity {
    // The fixtures pages of competitions 1 to 16, in fxt_show's numbering.
    String[] leagues = {"premierleague", "championship", "leagueonefootball", "leaguetwofootball",
            "facup", "championsleague", "laligafootball", "serieafootball", "ligue1football",
            "bundesligafootball", "uefa-europa-league", "scottish-premiership",
            "scottish-championship", "scottish-league-one", "scottish-league-two", "scottishcup"};
    InterstitialAd interstitialAd;
    AdView mAdView;
    globVRB globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixturess);
        // The cast requires globVRB to be the app's Application class; otherwise it throws
        // ClassCastException.
        globals = (globVRB) getApplicationContext();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Banner
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        // This call must stay in onCreate, because onResume, which always follows, calls loadAd on
        // interstitialAd and would throw while it is null.
        initInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void initInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showLeague(View view) {
        // The tag must be a decimal string from 1 to 16. A missing tag makes parseInt throw
        // NumberFormatException, and 0 or 17 throws ArrayIndexOutOfBoundsException.
        int leagueNumber = Integer.parseInt((String) view.getTag());
        Intent intent = new Intent(fixturess.this, fxt_show.class);
        // Tag "8" gives leagues[7], "serieafootball", which is placed between the football path
        // and /fixtures.
        intent.putExtra("league", "https://www.theguardian.com/football/" + leagues[leagueNumber - 1] + "/fixtures");
        // The one-based number is passed, not the array index.
        intent.putExtra("nmb", leagueNumber);
        progress(intent);
    }

    public void showInternational(View view) {
        progress(new Intent(fixturess.this, fxt_Internationa.class));
    }

    /**
     * The dialog is not cancellable, so only the delayed runnable closes it and the user always
     * waits the full second.
     */
    void progress(final Intent intent) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("Wait a moment");
        dialog.setCancelable(false);
        dialog.show();

        // new Handler() binds to this thread's looper, which is the main one for click handlers,
        // so the runnable runs there after 1000 ms.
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

    // Shows the interstitial on every second call, on the counter shared in globVRB
    public void checkAdTurn() {
        // With the counter at 0, the ad is shown if it is loaded and the counter is set to 1. With
        // the counter at 1, it becomes 2 and is reset to 0. Calls 1, 3 and 5 therefore take the ad
        // turn, and a turn taken at 0 is used up even when no ad is loaded.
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
        finish();
    }
}
