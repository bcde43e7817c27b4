/*
 * Covers three small screens, each on a fresh MineServer; only the bind test logs a user in.
 * Settings deletes a file placed in the cache directory. Its server choice is checked through
 * ApiModule.baseUrl, which follows the system property while it is set and falls back to the
 * chosen preview URL once it is cleared. About copies the contact_us string to the clipboard.
 * Binding rejects a missing code, then succeeds with the code the server stored for the number.
 */
package com.melberix.box.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.melberix.box.R;
import com.melberix.box.http.ApiModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Settings (clear the cache), about (copy the contact text) and binding a phone with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class MineSmallScreensTest {

    private MineServer server;

    @Before
    public void setUp() throws Exception {
        server = new MineServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void settings_clearsTheCache_andChoosesTheServerBelowTheSetting() throws Exception {
        Mine_setActivity activity = Robolectric.buildActivity(Mine_setActivity.class).setup().get();
        // A marker file whose disappearance shows that the cache clear reached the cache
        // directory.
        File cached = new File(activity.getCacheDir(), "image.cache");
        assertTrue(cached.createNewFile());
        MineServer.click(activity.findViewById(R.id.tv_cache));
        assertFalse(cached.exists());

        // With the property still set, choosing the preview server leaves baseUrl on the local
        // server.
        MineServer.click(activity.findViewById(R.id.tv_prew));
        assertEquals(server.server.url(), ApiModule.baseUrl());
        // Once the property is cleared, the preview choice decides the URL.
        System.clearProperty(ApiModule.SERVER_KEY);
        assertEquals(ApiModule.basePrewUrl, ApiModule.baseUrl());
        MineServer.click(activity.findViewById(R.id.tv_base));
    }

    @Test
    public void about_copiesTheContactText() {
        Mine_usActivity activity = Robolectric.buildActivity(Mine_usActivity.class).setup().get();
        MineServer.click(activity.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip must be the contact_us string itself.
        assertEquals(activity.getString(R.string.contact_us), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bindPhone_refusesAnEmptyCode_thenBindsWithTheSmsCode() throws Exception {
        server.login("13800000001");
        // Emptying the phone first means the final value can only come from this bind.
        server.server.users.get(1).addProperty("phone_number", "");
        Mine_BdingActivity activity = Robolectric.buildActivity(Mine_BdingActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000009");
        // A click with a phone number but no code shows 输入错误, and no code has been requested for
        // that number.
        MineServer.click(activity.findViewById(R.id.btn_bind));
        assertEquals("输入错误", ShadowToast.getTextOfLatestToast());
        assertNull(server.server.smsCodes.get("13900000009"));

        MineServer.click(activity.findViewById(R.id.tv_send_code));
        // The server keeps each code it issues in smsCodes, so the test reads the code there
        // instead of from an SMS.
        MineServer.await(() -> server.server.smsCodes.get("13900000009") != null);
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.server.smsCodes.get("13900000009"));
        MineServer.click(activity.findViewById(R.id.btn_bind));
        // The screen finishes after a successful bind.
        MineServer.await(activity::isFinishing);
        assertEquals("13900000009", server.server.users.get(1).get("phone_number").getAsString());
    }
}
