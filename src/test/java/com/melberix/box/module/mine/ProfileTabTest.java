/*
 * Tests the profile tab inside MainActivity against a fresh MineServer. Logged in as user 1, it
 * waits for the follower count, then checks the name, the follow count and the praise total. The
 * praise total is the sum of praise_times over user 1's published seed works. Confirming logout
 * must clear the account, show the login entry and reset the counts. Logged out, the login entry
 * must start LoginFirstV2.
 */
package com.melberix.box.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melberix.box.R;
import com.melberix.box.fragments.MineFragment;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.module.login.LoginFirstV2;
import com.melberix.box.module.welcome.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile tab of MainActivity: the logged-in user with the counts the server computes, the
 * login prompt when logged out, and logout after confirming.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    private MineServer server;

    @Before
    public void setUp() throws Exception {
        server = new MineServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The profile tab's own view: the home tab's work rows carry a name_tv too. */
    private static String text(MainActivity activity, int id) {
        // Takes the first MineFragment in the fragment manager and reads the id from that
        // fragment's own view only. If no such fragment is attached, it fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return ((TextView) fragment.getView().findViewById(id)).getText().toString();
            }
        }
        throw new AssertionError("no profile tab");
    }

    @Test
    public void showsTheUserAndCounts_thenLogsOutAfterConfirming() throws Exception {
        server.login("13800000001");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits on the follower label because the counts arrive from the server after the screen
        // is built.
        MineServer.await(() -> text(activity, R.id.my_follower).equals("粉丝 2"));
        assertEquals("小创客", text(activity, R.id.name_tv));
        assertEquals("关注 1", text(activity, R.id.my_follow));
        // Sums praise_times over user 1's published seed works; for example, two works with 3 and
        // 4 praises give the label 获赞 7.
        long praises = 0;
        for (JsonObject work : MineServer.seedWorks(1, true)) {
            praises += work.get("praise_times").getAsLong();
        }
        assertEquals("获赞 " + praises, text(activity, R.id.my_praise));
        assertEquals(View.GONE, activity.findViewById(R.id.login_tv).getVisibility());

        MineServer.click(activity.findViewById(R.id.logout_tv));
        // Logout only takes effect after the ok button in the confirmation dialog.
        MineServer.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_tv).getVisibility());
        // The follower count returns to 0 once no one is logged in.
        assertEquals("粉丝 0", text(activity, R.id.my_follower));
    }

    @Test
    public void loggedOut_offersLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // isShown also requires every ancestor to be visible, not just login_tv.
        assertTrue(activity.findViewById(R.id.login_tv).isShown());
        MineServer.click(activity.findViewById(R.id.login_tv));
        assertEquals(LoginFirstV2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
