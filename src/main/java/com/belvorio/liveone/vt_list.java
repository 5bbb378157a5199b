/*
 * Channel list activity with the same ad setup as fixturess: a banner and an interstitial are
 * requested in onCreate, and the interstitial is requested again in each onResume. A row's click
 * builds the vt_info Intent and shows a wait dialog. A second later it closes the dialog, starts
 * the channel screen and takes an ad turn on the counter shared through globVRB.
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
 * List of every channel that vt_info knows. A row opens vt_info with its number (the row's tag)
 * as "vtv".
 */
public class vt_list extends AppCompatActivity {
    InterstitialAd interstitialAd;
    AdView mAdView;
    globVRB globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vt_list);
        // The cast throws ClassCastException unless the app's Application class is globVRB.
        globals = (globVRB) getApplicationContext();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Banner
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        // This call must stay in onCreate, because onResume calls loadAd on the interstitial it
        // creates.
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

    public void gotoinf(View view) {
        final Intent intent = new Intent(vt_list.this, vt_info.class);
        // Tag "5" sends vtv 5. A row with no tag makes parseInt throw NumberFormatException.
        intent.putExtra("vtv", Integer.parseInt((String) view.getTag()));

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("Wait a moment");
        // The user can't dismiss the dialog, so only the runnable below closes it, after 1000 ms.
        dialog.setCancelable(false);
        dialog.show();

        new Handler().postDelayed(new Runnable() {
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
        // With the counter at 0, the turn is taken (the ad shows only if it is loaded) and the
        // counter is set to 1. With the counter at 1, it reaches 2 and is reset to 0.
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
