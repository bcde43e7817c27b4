/*
 * Checks the video tab of MainActivity against a local server: it lists two lesson categories,
 * loads more, and plays a lesson through JzVideoActivity after a mobile-data prompt. A lesson with
 * no video shows a toast instead. The player also accepts a second set of extras with "videoUri"
 * and "name". lessonLists() switches to the tab and collects its two ClassFragment pages, and
 * await() polls a condition while idling the main looper so network callbacks can land.
 */
package com.melberix.box.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.VideoView;

import com.melberix.box.R;
import com.melberix.box.module.video.JzVideoActivity;
import com.melberix.box.module.welcome.MainActivity;
import com.melberix.box.view.dialog.ReusableDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/** The video tab: both lesson categories from the server, load more, play, a lesson still to come. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    /**
     * Shared by all tests because the hooks that set and clear it are static.
     */
    private static LocalServer server;

    // the app builds its services from the setting when it starts
    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("melberix.server");
    }

    /**
     * The condition is checked before each sleep, so one that already holds returns at once.
     * Otherwise there are up to 1000 rounds of 20 ms, about 20 s, each running queued main-thread
     * work. The final assertTrue fails the test if it never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The two lesson lists of the video tab, as MainActivity shows them. */
    private static List<ClassFragment> lessonLists() {
        // The main looper is idled after the bottom group changes, so the tab switch and its
        // fragment transactions have run before the fragments are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.widget.RadioGroup) main.findViewById(R.id.bottom_rg)).check(2);
        ShadowLooper.idleMainLooper();
        List<ClassFragment> lists = new ArrayList<>();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof VideoFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    // Every child of VideoFragment is cast to ClassFragment, so a page of any
                    // other type would throw here.
                    lists.add((ClassFragment) page);
                }
            }
        }
        // Exactly two lists are expected, one for each category.
        assertEquals(2, lists.size());
        return lists;
    }

    private static int rows(ClassFragment list) {
        return list.containerRv.getAdapter().getItemCount();
    }

    @Test
    public void listsBothCategories_loadsMore_andPlaysALesson() throws Exception {
        List<ClassFragment> lists = lessonLists();
        // The order of the pages in the fragment manager is not relied on. The list with
        // channelIndex 1 is taken as first and the other as second.
        ClassFragment first = lists.get(0).channelIndex == 1 ? lists.get(0) : lists.get(1);
        ClassFragment second = first == lists.get(0) ? lists.get(1) : lists.get(0);
        // Category 1 starts with 15 rows and category 2 with 2.
        await(() -> rows(first) == 15 && rows(second) == 2);

        first.refreshLayout.setLoadingMore(true);
        // Loading more on the first list adds 2 rows, from 15 to 17.
        await(() -> rows(first) == 17);

        first.containerRv.measure(0, 0);
        first.containerRv.layout(0, 0, 720, 2000);
        // findViewHolderForAdapterPosition returns null until the list has been measured and laid
        // out, which the two calls above do.
        first.containerRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric's network is mobile data: the app asks first
        ReusableDialog ask = (ReusableDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.ok).performClick();
        // The dialog's OK is what leads to the player being started, so the intent is read only
        // after that click.
        Intent play = shadowOf(first.getActivity()).getNextStartedActivity();
        assertEquals(JzVideoActivity.class.getName(), play.getComponent().getClassName());
        String url = play.getStringExtra("box_url");
        assertEquals(server.url() + "tiger/box/app/video/file/lesson-1.mp4", url);

        // The recorded intent is fed to a real build of the player, so both sides of the "box_url"
        // extra are tested.
        JzVideoActivity player = Robolectric.buildActivity(JzVideoActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.video_view);
        // The shadow keeps the URI handed to the VideoView, so the test can compare it with the
        // extra without real playback.
        assertEquals(url, shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void aLessonWithoutVideoSaysItIsToCome() throws Exception {
        List<ClassFragment> lists = lessonLists();
        // Picks the list with channelIndex 2, whose second row (position 1) is the lesson that has
        // no video.
        ClassFragment second = lists.get(0).channelIndex == 2 ? lists.get(0) : lists.get(1);
        await(() -> rows(second) == 2);
        second.containerRv.measure(0, 0);
        second.containerRv.layout(0, 0, 720, 2000);
        second.containerRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The toast text is compared with the string resource, so the check holds in any locale.
        assertEquals(second.getString(R.string.to_be_continued), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePlayerTakesTheExtrasOfTheChatAndTheOpenLessonsToo() {
        // These are the "videoUri" and "name" extras, not "box_url", so the player's second way of
        // reading its input is checked.
        Intent intent = new Intent().putExtra("videoUri", "http://127.0.0.1:1/v.mp4").putExtra("name", "公开课");
        JzVideoActivity player = Robolectric.buildActivity(JzVideoActivity.class,
                intent.setClassName("com.melberix.box", JzVideoActivity.class.getName())).setup().get();
        assertEquals("http://127.0.0.1:1/v.mp4", shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }
}
