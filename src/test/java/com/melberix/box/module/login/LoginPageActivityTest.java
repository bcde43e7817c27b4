/*
 * Exercises LoginFirstV2 and LoginPageActivity end to end against a LocalServer, and holds the
 * waitFor, click and type helpers that the other login tests import statically. One test starts at
 * MainActivity's create button, which sets a "go_create" flag in SharedPrefs before asking for
 * LoginFirstV2. After the login, the page sends the user back to MainActivity, which clears the
 * flag and opens XwebActivity. The other tests switch the page to SMS-code mode and check the tips
 * for bad input.
 */
package com.melberix.box.module.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.sdk.CaptchaPage;
import com.melberix.box.R;
import com.melberix.box.database.DatabaseManager;
import com.melberix.box.model.UserBaseRecord;
import com.melberix.box.pojo.UserBaseInfo;
import com.melberix.box.module.webview.XwebActivity;
import com.melberix.box.module.welcome.MainActivity;
import com.melberix.box.utils.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LoginFirstV2 → LoginPageActivity against the local server: password login, SMS code login, the
 * login-only action carrying on, and the tips for bad input.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPageActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
        AccountManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AccountManager.getInstance().logout();
        server.stop();
        System.clearProperty("melberix.server");
    }

    /**
     * The condition is checked once more after the loop, so success at the deadline still passes.
     * On timeout the assertion fails with "timed out".
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Idling after performClick runs whatever the click posted, so a toast or a started intent is
     * visible to the next assertion.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Unlike click, this only sets the text and does not idle the looper.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private LoginPageActivity openFromLoginFirstV2() {
        LoginFirstV2 first = Robolectric.buildActivity(LoginFirstV2.class).setup().get();
        click(first, R.id.login);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(LoginPageActivity.class.getName(), next.getComponent().getClassName());
        // Building from the recorded intent carries any extras LoginFirstV2 set on to
        // LoginPageActivity.
        return Robolectric.buildActivity(LoginPageActivity.class, next).setup().get();
    }

    @Test
    public void passwordLogin_fromTheCreateButton_returnsThereAndCarriesOn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.fab_go_create);
        assertEquals(LoginFirstV2.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // The flag is set before the login and must be cleared once MainActivity gets the intent
        // back.
        assertTrue(SharedPrefs.getInstance().getBoolean("go_create", false));
        LoginPageActivity page = openFromLoginFirstV2();

        type(page, R.id.et_account, "13800000001");
        type(page, R.id.et_password, "123456");
        click(page, R.id.bt_Login);
        waitFor(page::isFinishing);

        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals(1, UserBaseInfo.getUser().getId());
        // the splash reads the stored user record at the next start
        assertEquals("1", DatabaseManager.getInstance().findFirst(DatabaseManager.getRealm(), UserBaseRecord.class).getId());
        // Finishing the page also asks for MainActivity. newIntent hands that intent to the
        // MainActivity already built, which then clears the flag and starts XwebActivity.
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        main.newIntent(back);
        assertFalse(SharedPrefs.getInstance().getBoolean("go_create", false));
        assertEquals(XwebActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeLogin_withTheCodeTheServerSent() throws Exception {
        LoginPageActivity page = openFromLoginFirstV2();
        // switch_btn moves the page to SMS-code mode, which uses et_InputPhone and et_InputCode
        // instead of the account and password fields.
        click(page, R.id.switch_btn);
        type(page, R.id.et_InputPhone, "13800000002");
        click(page, R.id.tv_ActCode);
        CaptchaPage.pass();
        waitFor(() -> server.smsCodes.containsKey("13800000002"));
        // Waiting until the code button shows the text starting with "重新验证" makes sure the page
        // has handled the send as well, not just the server.
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_ActCode)).getText().toString().startsWith("重新验证"));

        type(page, R.id.et_InputCode, server.smsCodes.get("13800000002"));
        click(page, R.id.bt_Login);
        waitFor(page::isFinishing);
        assertEquals(2, UserBaseInfo.getUser().getId());
    }

    @Test
    public void emptyFieldsInvalidPhoneAndWrongCode_showTheirTips() throws Exception {
        LoginPageActivity page = openFromLoginFirstV2();
        click(page, R.id.bt_Login);
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());

        click(page, R.id.switch_btn);
        // Seven digits fail the format check with no request, so the toast is read right after the
        // click.
        type(page, R.id.et_InputPhone, "1380000");
        click(page, R.id.tv_ActCode);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());

        type(page, R.id.et_InputPhone, "13800000001");
        click(page, R.id.tv_ActCode);
        CaptchaPage.pass();
        waitFor(() -> server.smsCodes.containsKey("13800000001"));
        // As in AccountManagerTest, this picks whichever of two fixed codes differs from the one
        // sent, so the code is wrong whatever the server generated.
        type(page, R.id.et_InputCode, "000000".equals(server.smsCodes.get("13800000001")) ? "111111" : "000000");
        click(page, R.id.bt_Login);
        waitFor(() -> "无效的验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }
}
