/*
 * Drives MineInfoActivity under Robolectric against a fresh MineServer, with seed user 13800000001
 * logged in before any screen is built. The first test edits nickname and real name through their
 * input dialogs, picks a sex, and saves from the toolbar. It then checks the server's user 1 and a
 * newly built screen. The second test writes a temporary PNG-headed file and returns it as the
 * gallery pick. It waits for the upload and for the dialog to close, then saves and downloads the
 * saved avatar URL to compare bytes.
 */
package com.melberix.box.module.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melberix.box.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * The profile editor: nickname, sex and real name saved to the account (and shown again on the
 * next visit), and an avatar picked from the gallery, uploaded and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class MineInfoActivityTest {

    /**
     * A new server per test; tearDown stops it and clears the system property, so no state carries
     * between tests.
     */
    private MineServer server;

    @Before
    public void setUp() throws Exception {
        server = new MineServer();
        // The assertions below read server user 1 as the account edited here.
        server.login("13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clicks the row, takes the newest dialog as the one that click opened, types into its et_info
     * field and confirms with tv_yes. MineServer.click idles the main looper, so the dialog is
     * already shown when it is fetched.
     */
    private static void edit(Activity activity, int row, String text) {
        MineServer.click(activity.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_info)).setText(text);
        MineServer.click(dialog.findViewById(R.id.tv_yes));
    }

    @Test
    public void editsAndSavesNicknameSexAndRealName() throws Exception {
        MineInfoActivity activity = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        edit(activity, R.id.rl_nickname, "新昵称");
        edit(activity, R.id.rl_real_name, "张大明");
        // In the sex dialog, radioButton is the option that ends up stored as 2 and shown as 女
        // below.
        MineServer.click(activity.findViewById(R.id.rl_sex));
        Dialog dialog = ShadowDialog.getLatestDialog();
        MineServer.click(dialog.findViewById(R.id.radioButton));
        MineServer.click(dialog.findViewById(R.id.tv_yes));
        // Saving finishes the activity, which is the signal awaited before reading the server.
        MineServer.click(activity.findViewById(R.id.toolbar_right_tv));

        final JsonObject user = server.server.users.get(1);
        // Polls up to 500 times with 20 ms sleeps and a main-looper idle each time, about 10 s,
        // then asserts the condition.
        MineServer.await(activity::isFinishing);
        assertEquals("新昵称", user.get("nickname").getAsString());
        assertEquals("张大明", user.get("fullname").getAsString());
        assertEquals(2, user.get("sex").getAsInt());
        // A second screen built from scratch must show the saved values, so they come back from
        // the account rather than from the first screen's state.
        MineInfoActivity again = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        assertEquals("新昵称", ((TextView) again.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("女", ((TextView) again.findViewById(R.id.tv_sex)).getText().toString());
    }

    @Test
    public void uploadsThePickedAvatarAndSavesIt() throws Exception {
        File picture = File.createTempFile("avatar", ".png");
        // The first four bytes are the PNG signature start, followed by three arbitrary bytes; all
        // seven must come back unchanged from the avatar URL.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        MineInfoActivity activity = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        MineServer.click(activity.findViewById(R.id.user_avatar_rl));
        // Robolectric records the started-for-result intent instead of launching a gallery.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers RESULT_OK with the file Uri as data, as the gallery would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload counts as done once the server log records a POST to the root answered with
        // 200.
        MineServer.await(() -> server.server.log.toString().contains("POST / -> 200"));
        // The save click waits until the newest dialog is no longer showing.
        MineServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        MineServer.click(activity.findViewById(R.id.toolbar_right_tv));

        MineServer.await(activity::isFinishing);
        String avatar = server.server.users.get(1).get("avatar_url").getAsString();
        // Reading the stored avatar_url back must yield exactly the bytes written.
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
