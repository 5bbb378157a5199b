/*
 * Shows one channel's name and description, picked by the integer "vtv" extra, and hands that
 * channel's stream address to vt_show when the watch button is pressed. onCreate fills the text
 * views through initialiseLayout, then loads a banner and an interstitial ad. The watch path runs
 * gotoWtch, then progress with its one-second wait dialog, then the launch of vt_show, then
 * checkAdTurn. checkAdTurn steps a counter kept on the application object and offers the
 * interstitial only when that counter reads 0. Other buttons open store pages for fixed packages
 * or close the screen.
 */
package com.belvorio.liveone;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class vt_info extends AppCompatActivity {

    TextView txtName , txtDesc;
    LinearLayout adContainer;
    /**
     * Stays null unless initialiseLayout matched a channel, and progress forwards it unchanged
     * either way.
     */
    public String streamUrl = null;
    String interstitialId = null;
    InterstitialAd interstitialAd;
    AdRequest adRequest ;
    int InterISShow =1;

    /**
     * Taken from the application context, so the ad counter it holds is shared by every instance
     * of this screen rather than reset with each one.
     */
    globVRB globals;
    //Banner
    AdView mAdView;
    String bannerId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vt_info);

        txtName = findViewById(R.id.txtchnlName);
        txtDesc = findViewById(R.id.txtDesc);

        Bundle bundle = getIntent().getExtras();
        // A missing "vtv" extra reads as 0, which matches no case below and leaves streamUrl null.
        int channel = bundle.getInt("vtv");

        // Has to follow the two findViewById calls above, because initialiseLayout writes into
        // both text views.
        initialiseLayout(channel);

        globals =(globVRB)getApplicationContext();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Creates the interstitial field that checkAdTurn and onResume dereference, so it must run
        // before either can be reached.
        initInterstitial();

    }

    /**
     * Each call replaces the previous ad object with a new one and starts loading it at once; show
     * is only attempted later, in checkAdTurn, once isLoaded reports true.
     */
    public void initInterstitial(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd( new  AdRequest.Builder().build());
    }

    /**
     * Only values 1 to 6 set a channel; any other value leaves the default layout text and streamUrl
     * unchanged.
     */
    public void initialiseLayout(int channel){

        switch (channel){

            case 1:
                txtName.setText("KTV Live");
                txtDesc.setText("KTV live sports channel tv");
                streamUrl="https://svs.itworkscdn.net/ktvsportslive/smil:ksports.smil/playlist.m3u8";
                break;
            case 2:
                txtName.setText("SportTv HD");
                txtDesc.setText("SportTv HD live sports channel tv");
                streamUrl="http://sportstv.live.netdirekt.com.tr/sportstv/SportsTV3/playlist.m3u8";
                break;
            case 3:
                txtName.setText("Tv Match Live");
                txtDesc.setText("Tv Match Live HD live sports channel tv");
                streamUrl="https://live.mycujoo.tv/eu/playlists/cjsajuaai001j0hb2ik5dgqhc/master.m3u8";
                break;
            case 4:
                txtName.setText("Football 24 Live");
                txtDesc.setText("Football 24 Live Tv Match Live HD live sports channel tv");
                streamUrl="https://live.mycujoo.tv/eu/playlists/cjknxekyx000l3g6n23egz2uc/master.m3u8";
                break;
            case 5:
                txtName.setText("tv Mania Live");
                txtDesc.setText("tv Mania Live Tv Match Live HD live sports channel tv");
                streamUrl="https://live.mycujoo.tv/sa/playlists/cjttsbfrc020p0j717pyk0hu7/master.m3u8";
                break;
            case 6:
                txtName.setText("Football tv1 Live");
                txtDesc.setText(" Football tv1 Live Match Live HD live sports channel tv");
                streamUrl="https://live.mycujoo.tv/sa/playlists/cjtq3yac400pn0e6v274mj7db/master.m3u8";
                break;
        }

    }
    /**
     * Makes a two-step cycle: at 0 it tries to show the ad and sets 1, and at 1 it increments to 2
     * and resets to 0. Starting from 0, the calls go show, skip, show, skip. An ad that has not
     * finished loading is skipped, but the counter still moves to 1.
     */
    public void checkAdTurn(){
        if( globals.getNbCount()==0){
            if (interstitialAd.isLoaded())
                interstitialAd.show();
            globals.setNbCount(1);
        }else{
            globals.setNbCount(globals.getNbCount()+1);
            if(globals.getNbCount() ==2){
                globals.setNbCount(0);
            }
        }
    }


    public  void backexit(View v){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a new load whenever the screen comes back to the front, so a later pass through
        // checkAdTurn can find a loaded ad after an earlier one was shown.
        interstitialAd.loadAd( new  AdRequest.Builder().build());
    }

    public  void gotoWtch(View v){
        progress();
    }

    void progress(){

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("Wait a moment");
        dialog.setCancelable(false);
        dialog.show();

        // The Handler posts to the thread that calls progress, and because that is a click
        // callback this is the UI thread, so the dialog and startActivity are used from the thread
        // that owns them.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The dialog is dismissed before startActivity, so it never stays over the screen
                // that is opened next.
                dialog.dismiss();

                // Passes streamUrl as "vtlnk", which vt_show reads to choose its stream.
                Intent intent = new Intent(vt_info.this,vt_show.class);
                intent.putExtra("vtlnk",streamUrl);
                startActivity(intent);
                checkAdTurn() ;
            }
        }, 1000);
    }

    /**
     * Picks a store package from the clicked view's id; an id other than pp1 to pp6 falls to
     * default and does nothing.
     */
    public void gotoapp(View v){
        switch (v.getId()) {

            case R.id.pp1: {
                openStorePage("com.belvorio.livefixtures");
                break ;
            }

            case R.id.pp2: {
                openStorePage("com.belvorio.scores");
                break ;
            }

            case R.id.pp3: {
                openStorePage("com.belvorio.goal");
                break ;
            }

            case R.id.pp4: {
                openStorePage("com.belvorio.livescors");
                break ;
            }

            case R.id.pp5: {
                openStorePage("com.belvorio.livenews");
                break ;
            }

            case R.id.pp6: {
                openStorePage("com.belvorio.livetwo");
                break ;
            }
            default:
                break;
        }
    }
    public void openStorePage(String packageName){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            // Reached only when no installed app handles the market scheme; the same package id
            // then opens as a web page in whatever handles the http link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
