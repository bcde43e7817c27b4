/*
 * Tests the works screen against a local server: the more panel copies the work's link, and a
 * second like takes the first one back. Both tests open work 1, and the like test leaves its count
 * where it found it.
 */
package com.melberix.box.module.works;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.model.UserBaseRecord;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;

import static com.melberix.box.module.works.DetailActivityTest.shows;
import static com.melberix.box.module.works.DetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WorksActivityTest {

    private static LocalServer server;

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

    @Test
    public void showsWork_copiesItsLinkFromTheMorePanel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorksActivity.class);
        intent.putExtra("box_id", "1");
        WorksActivity activity = Robolectric.buildActivity(WorksActivity.class, intent).setup().get();
        // The title comes from the server, so the test waits for it before touching the panel.
        waitFor(shows((TextView) activity.findViewById(R.id.works_title), "打地鼠"));

        View panel = activity.findViewById(R.id.works_more_panel);
        activity.findViewById(R.id.works_more).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.findViewById(R.id.works_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the server base URL plus box/works/ and the id, so it follows the
        // server's port.
        assertEquals(server.url() + "box/works/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A tap on the mask closes the open panel.
        activity.findViewById(R.id.works_mask).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void secondLikeTakesTheLikeBack() {
        // Signs in as the second seed user. The record below is set by hand to id 2 for the same
        // session.
        DetailActivityTest.login("13800000002");
        // The panel asks for the user record the login screen stores.
        UserBaseRecord record = new UserBaseRecord();
        record.setId("2");
        UserBaseRecord.login(record);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorksActivity.class);
        intent.putExtra("box_id", "1");
        WorksActivity activity = Robolectric.buildActivity(WorksActivity.class, intent).setup().get();
        TextView praise = (TextView) activity.findViewById(R.id.works_praise);
        // The label holds a prefix and the count. One tap moves 12 to 13 with a success toast, and
        // the next tap moves it back to 12 with a cancel toast.
        waitFor(shows(praise, "点赞 12"));
        praise.performClick();
        waitFor(shows(praise, "点赞 13"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        praise.performClick();
        waitFor(shows(praise, "点赞 12"));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
    }
}
