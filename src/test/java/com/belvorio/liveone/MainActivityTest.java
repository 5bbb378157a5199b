/*
 * Robolectric tests that start MainActivity from the package's launch intent and drive it through
 * clicks: the slider and its dots, the four menu rows and their wait dialog, the channel entries,
 * the exit dialog and the interstitial rhythm. Navigations that pass through the one-second wait
 * are read with Screens.openedAfterWait, and direct starts are read at once with
 * getNextStartedActivity. Whether an ad was shown is inferred from the InterstitialAd stub, which
 * counts as loaded after loadAd and not after show.
 */
package com.belvorio.liveone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Home, as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both the fifth row and the exit dialog's review button are expected to open this store
     * address.
     */
    static final Uri STORE_PAGE = Uri.parse("market://details?id=com.belvorio.liveone");
    ActivityController<MainActivity> controller;
    MainActivity home;

    @Before
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Checking the launch intent's component proves that the manifest makes MainActivity the
        // launcher screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start and resume, so onResume has already run when each test begins.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        home = controller.get();
    }

    String openedAfterWait() {
        return Screens.openedAfterWait(home).getComponent().getClassName();
    }

    @Test
    public void homeRunsWithItsSliderAndDots() {
        assertTrue(home.getApplication() instanceof globVRB);
        assertEquals(3, home.slideViewPager.getAdapter().getCount());
        home.slideViewPager.setCurrentItem(2);
        int white = home.getResources().getColor(R.color.colorwhite);
        // Only the dot of the current page, index 2, may be white.
        for (int i = 0; i < 3; i++) {
            TextView dot = (TextView) home.pointsLayout.getChildAt(i);
            assertEquals(i == 2, dot.getCurrentTextColor() == white);
        }
    }

    @Test
    public void rowsWaitAMomentThenOpenTheirScreensAndRateOpensTheStore() {
        int[] rows = {R.id.lnr1, R.id.lnr2, R.id.lnr3, R.id.lnr4};
        Class<?>[] screens = {lvee.class, fixturess.class, reslt.class, neeew.class};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            // getLatestAlertDialog finds the wait dialog because ProgressDialog is an AlertDialog.
            Dialog wait = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Wait a moment", shadowOf(wait).getTitle().toString());
            assertTrue(wait.isShowing());
            // After one second of idling, the row's screen must be started and the dialog closed.
            assertEquals(screens[i].getName(), openedAfterWait());
            assertFalse(wait.isShowing());
        }
        home.findViewById(R.id.lnr5).performClick();
        assertEquals(STORE_PAGE, shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void channelEntriesOpenTheirChannelsAndMoreTheList() {
        // Selecting page 2 makes sure the Tv Match page exists among the pager's children, and the
        // page is picked by its title, not by its child index.
        home.slideViewPager.setCurrentItem(2);
        for (int i = 0; i < home.slideViewPager.getChildCount(); i++) {
            View page = home.slideViewPager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.slidetitle)).getText().equals("Tv Match")) {
                page.findViewById(R.id.btnRun).performClick();
            }
        }
        // The slide at position 2 and the tvmtch entry are both expected to open channel 3.
        assertEquals(3, Screens.openedAfterWait(home).getIntExtra("vtv", 0));
        home.findViewById(R.id.tvmtch).performClick();
        assertEquals(3, Screens.openedAfterWait(home).getIntExtra("vtv", 0));
        home.findViewById(R.id.tvft24).performClick();
        Intent opened = Screens.openedAfterWait(home);
        assertEquals(vt_info.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("vtv", 0));
        home.findViewById(R.id.more).performClick();
        // More starts vt_list without the wait, so the started activity is read without idling.
        assertEquals(vt_list.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    Dialog exitDialog() {
        // Back must not finish the activity; instead it shows a dialog, which each call opens
        // again.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backAsksBeforeLeaving() {
        exitDialog().findViewById(R.id.btnNo).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());

        exitDialog().findViewById(R.id.btnRevi).performClick();
        assertEquals(STORE_PAGE, shadowOf(home).getNextStartedActivity().getData());

        exitDialog().findViewById(R.id.btnSorti).performClick();
        assertTrue(home.isFinishing());
    }

    /** Navigates from Home and comes back; tells whether the interstitial was shown. */
    boolean adShownOnNavigation() {
        boolean loaded = home.interstitialAd.isLoaded();
        home.findViewById(R.id.more).performClick();
        // The stub clears loaded on show, so an ad that was loaded before the click and is no
        // longer loaded after it has been shown.
        boolean shown = loaded && !home.interstitialAd.isLoaded();
        // pause and resume run onResume, which requests a new ad so that a later turn has one
        // loaded.
        controller.pause().resume();
        return shown;
    }

    @Test
    public void theInterstitialShowsOnEverySecondNavigation() {
        assertTrue(adShownOnNavigation());
        assertFalse(adShownOnNavigation());
        assertTrue(adShownOnNavigation());
        assertFalse(adShownOnNavigation());

        // A turn with no ad loaded is still used up.
        home.interstitialAd = new InterstitialAd(home);
        // After four navigations the counter is back at the ad turn, but the fresh stub has never
        // loaded, so nothing shows. The next turn is skipped, and the third one shows the ad that
        // resume reloaded.
        assertFalse(adShownOnNavigation());
        assertFalse(adShownOnNavigation());
        assertTrue(adShownOnNavigation());
    }
}
