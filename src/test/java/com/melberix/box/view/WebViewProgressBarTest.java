/*
 * Checks that the progress bar fades out once progress reaches 100 and becomes fully visible again
 * when a new load reports progress.
 */
package com.melberix.box.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebViewProgressBarTest {

    @Test
    public void fadesOutAtTheEndOfALoadAndShowsAgainOnTheNext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewProgressBar bar = new WebViewProgressBar(activity, null);
        bar.setProgress(100);
        // One second of looper time lets the fade-out finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, bar.getAlpha(), 0.01f);

        bar.setProgress(10);
        // Asserted without idling, because a new load must restore full opacity at once.
        assertEquals(1f, bar.getAlpha(), 0.01f);
    }
}
