package com.belvorio.liveone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsHomeWithItsSliderAndDots() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertTrue(home.getApplication() instanceof globVRB);
        assertEquals(3, home.slideViewPager.getAdapter().getCount());
        home.slideViewPager.setCurrentItem(2);
        int white = home.getResources().getColor(R.color.colorwhite);
        for (int i = 0; i < 3; i++) {
            TextView dot = (TextView) home.pointslayou.getChildAt(i);
            assertEquals(i == 2, dot.getCurrentTextColor() == white);
        }
    }
}
