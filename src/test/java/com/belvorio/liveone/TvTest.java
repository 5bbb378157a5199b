/*
 * Robolectric tests for the channel screens. A vt_list row opens vt_info with its number, and
 * vt_info shows a channel's name and description, with a Watch button that opens vt_show with the
 * stream address. vt_show plays that address and hides its spinner, even when the channel has no
 * stream. The last test checks the other-app rows against store addresses and, with only a browser
 * able to handle them, a fallback to a web address.
 */
package com.belvorio.liveone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The TV part: the channel list, channel info, watching a stream, other apps. */
@RunWith(RobolectricTestRunner.class)
public class TvTest {
    /**
     * Channel 3 is expected to carry this stream.
     */
    static final String TV_MATCH = "https://live.mycujoo.tv/eu/playlists/cjsajuaai001j0hb2ik5dgqhc/master.m3u8";

    /**
     * Starts vt_info for one channel number, passed through the vtv extra in the same way that
     * vt_list sends it.
     */
    static vt_info channel(int vtv) {
        return Robolectric.buildActivity(vt_info.class, new Intent().putExtra("vtv", vtv)).setup().get();
    }

    @Test
    public void aListRowOpensItsChannel() {
        vt_list list = Robolectric.buildActivity(vt_list.class).setup().get();
        // The row is found by the same tag string that gotoinf parses, so tag "5" must reach
        // vt_info as vtv 5.
        list.findViewById(android.R.id.content).findViewWithTag("5").performClick();
        Intent opened = Screens.openedAfterWait(list);
        assertEquals(vt_info.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getIntExtra("vtv", 0));
    }

    @Test
    public void channelInfoShowsTheChannelAndWatchOpensItsStream() {
        vt_info info = channel(3);
        assertEquals("Tv Match Live", info.txtName.getText().toString());
        assertEquals("Tv Match Live HD live sports channel tv", info.txtDesc.getText().toString());
        info.findViewById(R.id.watch).performClick();
        Intent opened = Screens.openedAfterWait(info);
        assertEquals(vt_show.class.getName(), opened.getComponent().getClassName());
        assertEquals(TV_MATCH, opened.getStringExtra("vtlnk"));
    }

    @Test
    public void thePlayerPlaysTheStreamAndHidesItsSpinner() {
        vt_show player = Robolectric.buildActivity(vt_show.class, new Intent().putExtra("vtlnk", TV_MATCH)).setup().get();
        // Runs the queued main-thread work so the player's pending callbacks have finished before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TV_MATCH, shadowOf(player.myVideoView).getVideoURIString());
        assertEquals(View.INVISIBLE, player.progressBar.getVisibility());
    }

    @Test
    public void aChannelWithNoStreamOpensThePlayerWithoutOne() {
        // Channel 0 is expected to have no stream, so the player gets no video URI but must still
        // hide its spinner.
        vt_info info = channel(0);
        info.findViewById(R.id.watch).performClick();
        // The Intent that vt_info started is used to build the player, so whatever vtlnk it
        // carried, or none, reaches vt_show.
        vt_show player = Robolectric.buildActivity(vt_show.class, Screens.openedAfterWait(info)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(player.myVideoView).getVideoURIString());
        assertEquals(View.INVISIBLE, player.progressBar.getVisibility());
    }

    @Test
    public void otherAppsOpenTheirStorePagesOrTheWebAddressWithoutAStore() {
        vt_info info = channel(1);
        int[] rows = {R.id.pp1, R.id.pp2, R.id.pp3, R.id.pp4, R.id.pp5, R.id.pp6};
        // Row i is expected to open the store details page for com.belvorio. followed by apps[i];
        // pp3, for example, gives com.belvorio.goal.
        String[] apps = {"livefixtures", "scores", "goal", "livescors", "livenews", "livetwo"};
        for (int i = 0; i < rows.length; i++) {
            info.findViewById(rows[i]).performClick();
            assertEquals(Uri.parse("market://details?id=com.belvorio." + apps[i]),
                    shadowOf(info).getNextStartedActivity().getData());
        }

        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an Intent that no activity resolves throws
        // ActivityNotFoundException, so the store addresses now fail, as they would with no store
        // installed.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.belvorio.goal"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a browser for this one web address lets only it resolve, so pp3 must fall
        // back to its app's store page on the web.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        info.findViewById(R.id.pp3).performClick();
        assertEquals(web.getData(), shadowOf(info).getNextStartedActivity().getData());
    }
}
