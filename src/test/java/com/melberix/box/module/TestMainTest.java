package com.melberix.box.module;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.melberix.box.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug home: the tabs follow the pager, and the overlay dims and restores the current tab. */
@RunWith(RobolectricTestRunner.class)
public class TestMainTest {

    @Test
    public void tabsFollowThePager_andTheOverlayDimsTheCurrentTab() {
        TestMain main = Robolectric.buildActivity(TestMain.class).setup().get();
        main.findViewById(R.id.tab2).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(0.87f, main.findViewById(R.id.tab2_text).getAlpha(), 0.001f);
        assertEquals(0f, main.findViewById(R.id.tab1_icon).getAlpha(), 0.001f);

        main.findViewById(R.id.test_toggle).performClick();
        assertEquals(View.VISIBLE, main.overlayView.getVisibility());
        assertEquals(0.37f, main.findViewById(R.id.tab2_text).getAlpha(), 0.001f);
        assertEquals(0f, main.findViewById(R.id.tab2_bg).getAlpha(), 0.001f);

        // choosing a tab closes the overlay and gives that tab the selected look again
        main.findViewById(R.id.tab1).performClick();
        assertEquals(View.GONE, main.overlayView.getVisibility());
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(1f, main.findViewById(R.id.tab1_icon).getAlpha(), 0.001f);
    }
}
