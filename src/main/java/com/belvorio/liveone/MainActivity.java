/*
 * Drives the home screen: a paged slider with three indicator dots, five menu rows and a banner
 * ad. Most taps route through a one-second, non-cancelable wait dialog before the next activity
 * starts. Clicks arrive either through handlers that take the tapped View or through the adapter's
 * sliderClick callback. Most paths end by calling checkAdTurn after starting the target, which
 * alternates interstitial display using a counter held on the globVRB application object, so the
 * alternation carries across every activity reading that object. Back presses open a confirmation
 * dialog instead of closing the screen.
 */
package com.belvorio.liveone;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Implements SlideAdapter.SlideClickListener so the adapter can report the tapped page index to
 * sliderClick once onCreate registers this activity.
 */
public class MainActivity extends AppCompatActivity implements SlideAdapter.SlideClickListener {
    Animation btnClick, slideDown, moveLeft;
    LinearLayout pointsLayout, lnr1, lnr2, lnr3, lnr4, lnr5, lnrSlider;
    ViewPager slideViewPager;
    SlideAdapter slideAdapter;
    /**
     * Rebuilt from scratch on every page selection by addPointIndicator and always holds exactly
     * three dot views.
     */
    TextView[] mPoints;
    private AdView mAdView;
    AdRequest adRequest;
    InterstitialAd interstitialAd;
    globVRB globals;
    String interstitialId = null;
    int InterISShow = 1;

    Dialog exitDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_main);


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

        // Animaion
        btnClick = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_click);
        slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        moveLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_left);


        slideViewPager = findViewById(R.id.slideViewPager);
        pointsLayout = findViewById(R.id.pointsLayout);
        // Control Items
        lnr1 = findViewById(R.id.lnr1);
        lnr2 = findViewById(R.id.lnr2);
        lnr3 = findViewById(R.id.lnr3);
        lnr4 = findViewById(R.id.lnr4);
        lnr5 = findViewById(R.id.lnr5);
        lnrSlider = findViewById(R.id.lnrSlider);

        //Start Animation
        startAnimations();

        slideAdapter = new SlideAdapter(MainActivity.this);
        slideViewPager.setAdapter(slideAdapter);

        // Page 0 is highlighted up front because the listener only fires on later selections.
        addPointIndicator(0);
        // The listener is a field initializer, so it already exists when onCreate runs.
        slideViewPager.addOnPageChangeListener(pageChangeListener);
        // globals must be set before any click path reaches checkAdTurn, which reads the shared
        // counter through it.
        globals = (globVRB) getApplicationContext();

        // ADs
        initInterstitial();

        // One dialog is reused for every back press, and confirmExit reinflates its layout each
        // time.
        exitDialog = new Dialog(MainActivity.this);
        slideAdapter.setSlideClickListener(MainActivity.this);

    }

    // Page change listener for the slider
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Only selection matters here; the dots are redrawn with the new page highlighted.
            addPointIndicator(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    // Add Dots Items
    void addPointIndicator(int position) {
        // The dot count is fixed at three, whatever the adapter holds. position must be 0, 1 or 2,
        // or the highlight step throws ArrayIndexOutOfBoundsException.
        mPoints = new TextView[3];
        pointsLayout.removeAllViews();

        for (int i = 0; i < mPoints.length; i++) {
            mPoints[i] = new TextView(this);
            mPoints[i].setText(Html.fromHtml("&#8226"));
            // The single-argument setTextSize is in scaled pixels, so the dots follow the user's
            // font scale.
            mPoints[i].setTextSize(35);
            mPoints[i].setTextColor(getResources().getColor(R.color.colorPoints));

            pointsLayout.addView(mPoints[i]);
        }
        if (mPoints.length > 0) {
            // Every dot is first drawn in colorPoints, then only the selected one is recoloured
            // white.
            mPoints[position].setTextColor(getResources().getColor(R.color.colorwhite));
        }
    }


    // On Click for Lists
    public void showIt(View view) {
        // Stops the still-running entrance animations on all rows first, so the tapped row's
        // btnClick animation starts cleanly.
        clearAnimations();
        view.startAnimation(btnClick);
        switch (view.getId()) {
            case R.id.lnr1:
                progress(lvee.class);
                break;
            case R.id.lnr2:
                progress(fixturess.class);
                break;
            case R.id.lnr3:
                progress(reslt.class);
                break;
            case R.id.lnr4:
                progress(neeew.class);
                break;
            // lnr5 opens the store listing directly, with no wait dialog and no ad turn.
            case R.id.lnr5:
                rateApp();
                break;
            default:
                break;
        }


    }

    public void morre(View view) {
        view.startAnimation(btnClick);
        // Starts vt_list at once, without the wait dialog used elsewhere, then counts the launch
        // as an ad turn.
        startActivity(new Intent(MainActivity.this, vt_list.class));
        checkAdTurn();

    }

    // Animation's
    public void startAnimations() {
        // The same btnClick Animation instance is started on all five rows, so they animate in
        // step.
        lnr1.startAnimation(btnClick);
        lnr2.startAnimation(btnClick);
        lnr3.startAnimation(btnClick);
        lnr4.startAnimation(btnClick);
        lnr5.startAnimation(btnClick);
        lnrSlider.startAnimation(moveLeft);
    }

    public void clearAnimations() {
        lnr1.clearAnimation();
        lnr2.clearAnimation();
        lnr3.clearAnimation();
        lnr4.clearAnimation();
        lnr5.clearAnimation();
        lnrSlider.clearAnimation();
    }


    // Ads's
    public void initInterstitial() {
        // Loaded once here. onResume reloads it as well, and that also runs right after onCreate
        // on first start.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());


    }


    // Shows the interstitial on every second call
    public void checkAdTurn() {
        // Trace: with the counter at 0, the ad is shown if loaded and the counter becomes 1. The
        // next call raises it to 2, which resets it to 0. So calls 1, 3 and 5 are ad turns. A turn
        // is used up even when the ad has not loaded yet.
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


    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the screen closes only through the dialog's exit
        // button.
        confirmExit();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Requests a new interstitial on every resume. This relies on initInterstitial having set
        // interstitialAd in onCreate.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }


    public void confirmExit() {

        // Buttons must be looked up after this call, because each setContentView creates new views
        // and the listeners have to attach to those fresh instances.
        exitDialog.setContentView(R.layout.xit_conft);
        Button exitButton = exitDialog.findViewById(R.id.btnSorti);
        Button noButton = exitDialog.findViewById(R.id.btnNo);
        Button reviewButton = exitDialog.findViewById(R.id.btnRevi);
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish so its window is not left on a finishing
                // activity.
                exitDialog.dismiss();
                finish();

            }
        });

        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        exitDialog.show();
    }

    public void rateApp() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    public void gotoinf(View view) {
        Intent intent = new Intent(MainActivity.this, vt_info.class);
        int channel = 0;
        // Maps the tapped view id to a channel number for vt_info; for example, tvmtch gives 3,
        // and any unlisted id gives 0.
        switch (view.getId()) {
            case R.id.tvktv:
                channel = 1;
                break;
            case R.id.tvmtch:
                channel = 3;
                break;
            case R.id.tvft24:
                channel = 4;
                break;
            default:
                channel = 0;

        }
        // Copied into a final local so the delayed Runnable can capture it.
        final int finalChannel = channel;

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("Wait a moment");
        dialog.setCancelable(false);
        dialog.show();

        Handler handler = new Handler();
        // The Handler is created on the main thread, so this runs there after 1000 ms, while the
        // non-cancelable dialog blocks input in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() { dialog.dismiss();
                intent.putExtra("vtv", finalChannel);
                startActivity(intent);
                checkAdTurn();
            }
        }, 1000);

    }

    void progress(final Class obj) {
        // This is the shared wait-then-navigate step for the menu rows. It blocks input for one
        // second, then starts the given activity class and counts an ad turn.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("Wait a moment");
        dialog.setCancelable(false);
        dialog.show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                startActivity(new Intent(MainActivity.this, obj));
                checkAdTurn();
            }
        }, 1000);

    }

    @Override
    public void sliderClick(final int position) {

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("Wait a moment");
        dialog.setCancelable(false);
        dialog.show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() { dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, vt_info.class);
                // Page indices are zero-based but channel numbers start at 1, so page 0 sends 1
                // and page 1 sends 2.
                intent.putExtra("vtv", position + 1);
                startActivity(intent);
                checkAdTurn();
            }
        }, 1000);

    }
}
