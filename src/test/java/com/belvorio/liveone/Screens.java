/*
 * Test helper that lets one second of fake main-thread time pass, so posted work runs, and then
 * returns the next Intent the activity started, or null if it started none.
 */
package com.belvorio.liveone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

final class Screens {
    private Screens() {
    }

    /** What the activity opened once its one-second wait was over. */
    static Intent openedAfterWait(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(activity).getNextStartedActivity();
    }
}
