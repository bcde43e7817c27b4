/*
 * Logs in user 1 and opens user 2's page with the box_userId extra. It waits until the works list
 * holds user 2's published seed works and the follow button reads 互相关注. Unfollowing must flip the
 * button, drop the fan count to 0 and remove user 2 from user 1's following list on the server.
 * The tab2 click must start AttrActivity for the same user id.
 */
package com.melberix.box.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.module.attr.AttrActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;

/**
 * Another user's page: their profile, counts and works; unfollowing them; their follow list.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeActivityTest {

    private MineServer server;

    @Before
    public void setUp() throws Exception {
        server = new MineServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(PersonHomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndTheirWorks_andUnfollows() throws Exception {
        server.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class)
                .putExtra("box_userId", 2L);
        final PersonHomeActivity activity = Robolectric.buildActivity(PersonHomeActivity.class, intent).setup().get();
        final RecyclerView works = activity.findViewById(R.id.swipe_target);
        final int count = MineServer.seedWorks(2, true).size();
        // Both the list size and the follow label must hold in the same poll before the texts are
        // checked.
        MineServer.await(() -> works.getAdapter().getItemCount() == count && text(activity, R.id.tv_att).equals("互相关注"));
        assertEquals("编程小达人", text(activity, R.id.tv_author));
        assertEquals("每天写一点代码", text(activity, R.id.tv_info));
        // User 1 is the single fan counted here, hence 0 after unfollowing.
        assertEquals("粉丝 1", text(activity, R.id.tab3));

        // Clicking while the label reads 互相关注 unfollows.
        MineServer.click(activity.findViewById(R.id.tv_att));
        MineServer.await(() -> text(activity, R.id.tv_att).equals("+ 关注") && text(activity, R.id.tab3).equals("粉丝 0"));
        // Reads user 1's following list straight from the server over HTTP and decodes it as
        // UTF-8.
        String following = new String(new URL(server.server.url() + "tiger/user/1/following").openStream().readAllBytes(), "UTF-8");
        // The trailing comma keeps the check from matching a longer id: "id":20, does not contain
        // "id":2, because a 0 follows the 2.
        assertFalse(following.contains("\"id\":2,"));

        MineServer.click(activity.findViewById(R.id.tab2));
        // Robolectric records the started intent instead of launching it.
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttrActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2L, list.getLongExtra("box_userId", 0));
    }
}
