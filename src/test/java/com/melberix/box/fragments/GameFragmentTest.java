/*
 * Drives the home tab of MainActivity against a local server that one pair of static hooks starts
 * before the tests and stops after them, with the app pointed at it through the "melberix.server"
 * system property. The test waits for the recommend page to fill and for the saved "box_url"
 * setting to take the server's address. It then moves the pager to the "all" page, loads a second
 * batch and clicks a row to check that a work opens. page() looks up a pager page by its index,
 * and rows() gives the shared waitFor helper an exact row count to poll for.
 */
package com.melberix.box.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.box.R;
import com.melberix.box.module.welcome.MainActivity;
import com.melberix.box.module.works.DetailActivity;
import com.melberix.box.utils.SharedPrefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.LocalServer;

import static com.melberix.box.module.works.DetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
        // The property has to be set before any activity is built, or the app would not use the
        // local server's address.
        System.setProperty("melberix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property stops a later test class in the same JVM from reaching a server
        // that is already stopped.
        System.clearProperty("melberix.server");
    }

    /**
     * Scans the pager's child fragments for a WorksFragment whose index equals type. A page the
     * pager has not created yet is not in the list, so the AssertionError names the missing type
     * instead of returning null.
     */
    private static WorksFragment page(GameFragment game, String type) {
        for (Fragment f : game.getChildFragmentManager().getFragments()) {
            if (f instanceof WorksFragment && type.equals(((WorksFragment) f).index)) {
                return (WorksFragment) f;
            }
        }
        throw new AssertionError(type);
    }

    /**
     * waitFor polls this until it holds. The count must match exactly, so a list that skips past
     * the expected size never satisfies it.
     */
    private static Callable<Boolean> rows(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        };
    }

    @Test
    public void homeTab_listsWorks_loadsMore_opensAWork() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Assumes GameFragment is the first fragment of the activity's manager, because the cast
        // fails on anything else.
        GameFragment game = (GameFragment) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView recommend = (RecyclerView) page(game, "recommend").getView().findViewById(R.id.swipe_target);
        waitFor(rows(recommend, 2));
        // the header and the pager under it are sized in the first pass, so the rows show
        assertEquals(2, recommend.getChildCount());
        // With "" as the default, an unset setting fails startsWith, so the wait ends only once
        // the app has stored the local server's address.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SharedPrefs.getInstance().getString("box_url", "").startsWith(server.url());
            }
        });

        ((ViewPager) game.getView().findViewById(R.id.id_stick_viewpager)).setCurrentItem(2);
        // "all" is looked up only after setCurrentItem(2), because before that the pager may not
        // have created the page.
        WorksFragment all = page(game, "all");
        RecyclerView list = (RecyclerView) all.getView().findViewById(R.id.swipe_target);
        // The first page gives 15 rows, and loading more should add exactly 2, making 17.
        waitFor(rows(list, 15));
        ((SwipeToLoadLayout) all.getView().findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor(rows(list, 17));

        // Robolectric does not lay out on its own, so without measure and layout the RecyclerView
        // has no child views and getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.getChildAt(0).findViewById(R.id.work_rl).performClick();
        // The shadow records the intent instead of starting the activity, so the test can inspect
        // its target and extras.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("box_id"));
    }
}
