/*
 * Checks the followers page of AttrActivity for user 1 against the seeded follow data, through the
 * MineServer helper, whose own LocalServer is reached as server.server. setUp logs in as
 * 13800000001 and opens AttrActivity with index 1 and user id 1, which the first test expects to
 * show the followers title. Rows are found by nickname inside the followers AttrFragment's
 * RecyclerView. The follow button's text is compared before and after clicks, and the server's
 * following list is fetched over HTTP to confirm the change was stored.
 */
package com.melberix.box.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.fragments.AttrFragment;
import com.melberix.box.module.attr.AttrActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The follow lists of user 1 (the seed: 1 follows 2; 2 and 3 follow 1): follow back, unfollow
 * after confirming, and a follow the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class AttrActivityTest {

    private MineServer server;
    private AttrActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new MineServer();
        server.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttrActivity.class)
                .putExtra("box_index", 1).putExtra("box_userId", 1L);
        activity = Robolectric.buildActivity(AttrActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The row of the followers page that shows the nickname, or null. */
    private View findRow(String nickname) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only the AttrFragment whose "box_index" argument is "followers" is searched; other
            // fragments are skipped.
            if (f instanceof AttrFragment && f.getArguments().getString("box_index").equals("followers")) {
                RecyclerView list = f.getView().findViewById(R.id.swipe_target);
                // The list is measured and laid out at a fixed 720×1280 on every call, so loaded
                // rows become child views even though nothing is drawn. Only rows that fit that
                // height can be found.
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 1280);
                for (int i = 0; i < list.getChildCount(); i++) {
                    View child = list.getChildAt(i);
                    if (((TextView) child.findViewById(R.id.mName)).getText().toString().equals(nickname)) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    private View row(String nickname) throws Exception {
        // This polls until the row exists, then looks it up again and returns that View.
        MineServer.await(() -> findRow(nickname) != null);
        return findRow(nickname);
    }

    private static String button(View row) {
        return ((TextView) row.findViewById(R.id.mAttr)).getText().toString();
    }

    /**
     * This fetches the first page of up to 50 entries of user from's following list and looks for
     * the raw text "id":to followed by a comma. For example, follows(1, 3) searches for "id":3
     * followed by a comma.
     */
    private boolean follows(int from, int to) throws Exception {
        URL url = new URL(server.server.url() + "tiger/user/" + from + "/following?page=1&per_page=50");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        return new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"id\":" + to + ",");
    }

    @Test
    public void followsBack_andTheServerKeepsIt() throws Exception {
        assertEquals("我的粉丝", ((TextView) activity.findViewById(R.id.toolbar_title_tv)).getText().toString());
        View row = row("王老师");
        // "+ 关注" marks a follower that user 1 does not follow back, and "互相关注" marks a mutual
        // follow.
        assertEquals("+ 关注", button(row));
        MineServer.click(row.findViewById(R.id.mAttr));
        MineServer.await(() -> button(findRow("王老师")).equals("互相关注"));
        assertTrue(follows(1, 3));
    }

    @Test
    public void unfollowsAfterConfirming() throws Exception {
        View row = row("编程小达人");
        assertEquals("互相关注", button(row));
        MineServer.click(row.findViewById(R.id.mAttr));
        // Unfollowing asks for confirmation first; only the dialog's ok button sends the request.
        MineServer.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        MineServer.await(() -> button(findRow("编程小达人")).equals("+ 关注"));
        assertFalse(follows(1, 2));
    }

    @Test
    public void aRefusedFollowLeavesTheButton() throws Exception {
        View row = row("王老师");
        // With user 3 removed from the server's store, the follow request is answered with 404,
        // which the server log records as "/follow -> 404".
        server.server.users.remove(3);
        MineServer.click(row.findViewById(R.id.mAttr));
        MineServer.await(() -> server.server.log.toString().contains("/follow -> 404"));
        // A short sleep, then one idle of the main looper, gives the failed answer time to reach
        // the UI before the button is checked again.
        Thread.sleep(100);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("+ 关注", button(row("王老师")));
    }
}
