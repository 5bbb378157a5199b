/*
 * Robolectric test that clicks the fixtures menu's row tagged "8" and, after the one-second wait,
 * expects fxt_show to be started with the serieafootball fixtures address and nmb 8. It then
 * expects showInternational to start fxt_Internationa.
 */
package com.belvorio.liveone;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fixtures menu. */
@RunWith(RobolectricTestRunner.class)
public class FixturesTest {

    @Test
    public void aCompetitionOpensItsFixturesAndInternationalItsMenu() {
        fixturess menu = Robolectric.buildActivity(fixturess.class).setup().get();
        menu.findViewById(android.R.id.content).findViewWithTag("8").performClick();
        Intent opened = Screens.openedAfterWait(menu);
        assertEquals(fxt_show.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.theguardian.com/football/serieafootball/fixtures", opened.getStringExtra("league"));
        assertEquals(8, opened.getIntExtra("nmb", 0));

        // showInternational never reads its view, so null is enough here.
        menu.showInternational(null);
        assertEquals(fxt_Internationa.class.getName(), Screens.openedAfterWait(menu).getComponent().getClassName());
    }
}
