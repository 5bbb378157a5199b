/*
 * Plays the stream address passed in the "vtlnk" extra in a VideoView with standard media
 * controls, under a banner ad. onCreate attaches the controls, sets the address as the video
 * source when it is present and starts LoadData. LoadData's only visible effect is to hide the
 * progress bar once its empty background step has returned.
 */
package com.belvorio.liveone;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class vt_show extends AppCompatActivity {
    MediaController mediaController;
    globVRB globals;
    ProgressBar progressBar ;
    public String streamUrl=null;
    VideoView myVideoView;

    //Banner
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vt_show);

        globals =(globVRB)getApplicationContext();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Bundle bundle = getIntent().getExtras();
        // Set by vt_info from its streamUrl. It is null when that screen had no matching channel, and
        // then no stream is set.
        streamUrl = bundle.getString("vtlnk");

        progressBar = findViewById(R.id.progressBar);
        myVideoView = findViewById(R.id.myVideoView);

        mediaController = new MediaController(this);
        // Attaching the controller makes play, pause and seek controls show over the video when
        // the view is touched.
        myVideoView.setMediaController(mediaController);

        myVideoView.start();
        myVideoView.findFocus();

        // The address is parsed only when it is non-null; a null extra leaves the VideoView with
        // no source at all.
        if (streamUrl != null) myVideoView.setVideoURI(Uri.parse(streamUrl));
        new LoadData().execute();
    }
    public class LoadData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs back on the UI thread, which is why the progress bar can be
            // hidden here directly.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
