/*
 * Checks the owner-only operations on the works detail screen against a local server started for
 * this class. The signed-in seed user unpublishes and then deletes work 4, and the same user sees
 * no operations on work 3. The first test leaves the server without work 4, so no later test in
 * the class can rely on it.
 */
package com.melberix.box.module.works;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.melberix.box.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileNotFoundException;
import java.net.URL;
import java.util.concurrent.Callable;

import server.LocalServer;

import static com.melberix.box.module.works.DetailActivityTest.login;
import static com.melberix.box.module.works.DetailActivityTest.shows;
import static com.melberix.box.module.works.DetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class OwnWorkTest {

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

    /**
     * Condition for waitFor that turns true once the activity has called finish.
     */
    private static Callable<Boolean> finishing(final android.app.Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    @Test
    public void unpublishThenDeleteOwnWork() throws Exception {
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("id", "4");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor(shows((TextView) detail.findViewById(R.id.worksName), "画一只猫"));
        View operate = detail.findViewById(R.id.fl_operate);
        // The operations button shows for a work the signed-in user owns; the second test checks
        // that it is gone for another user's work.
        assertEquals(View.VISIBLE, operate.getVisibility());
        operate.performClick();
        AlertDialog operations = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first entry of the operations list is expected to unpublish the work, and the detail
        // screen finishing is the sign that it went through.
        operations.getListView().performItemClick(null, 0, 0);
        waitFor(finishing(detail));

        Intent draft = new Intent(RuntimeEnvironment.getApplication(), UnpublishActivity.class);
        draft.putExtra("box_id", "4");
        UnpublishActivity unpublish = Robolectric.buildActivity(UnpublishActivity.class, draft).setup().get();
        // The draft screen then shows the draft label where a publish time would be, which shows
        // the unpublish reached the server.
        waitFor(shows((TextView) unpublish.findViewById(R.id.pushTime), "草稿"));
        unpublish.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(finishing(unpublish));
        // The server answers a deleted work with an error status, which URL.openStream reports as
        // FileNotFoundException; reaching fail means the work was still served.
        try {
            new URL(server.url() + "tiger/box/work/4").openStream();
            fail("the work is still there");
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void anotherUsersWorkHasNoOperations() {
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("box_id", "3");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor(shows((TextView) detail.findViewById(R.id.worksName), "迷宫探险"));
        assertEquals(View.GONE, detail.findViewById(R.id.fl_operate).getVisibility());
    }
}
