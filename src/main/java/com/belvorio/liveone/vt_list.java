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
    globVRB globl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vt_list);
        globl = (globVRB) getApplicationContext();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Banner
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        ADSIntialis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void ADSIntialis() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void gotoinf(View view) {
        final Intent sendInt = new Intent(vt_list.this, vt_info.class);
        sendInt.putExtra("vtv", Integer.parseInt((String) view.getTag()));

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("Wait a moment");
        dialog.setCancelable(false);
        dialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                startActivity(sendInt);
                ASDchecko();
            }
        }, 1000);
    }

    // Shows the interstitial on every second call, on the counter shared in globVRB
    public void ASDchecko() {
        if (globl.getNbCount() == 0) {
            if (interstitialAd.isLoaded())
                interstitialAd.show();
            globl.setNbCount(1);
        } else {
            globl.setNbCount(globl.getNbCount() + 1);
            if (globl.getNbCount() == 2) {
                globl.setNbCount(0);
            }
        }
    }

    public void backexit(View view) {
        finish();
    }
}
