/*
 * Opens ShareActivity and taps the shop share with no WeChat installed, expecting a tip toast. The
 * close button must then finish the activity at once.
 */
package com.melberix.box.module.share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.melberix.box.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void sharesTheShopToWeChat_thenCloses() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        activity.findViewById(R.id.share_shop).performClick();
        // Runs work the click posted so the toast exists before it is read.
        ShadowLooper.idleMainLooper();
        // No WeChat app on this device: the SDK's check answers and the tip shows.
        assertEquals("您的设备尚未安装微信", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.share_close).performClick();
        // No looper idle is needed here: isFinishing is already true right after the click.
        assertTrue(activity.isFinishing());
    }
}
