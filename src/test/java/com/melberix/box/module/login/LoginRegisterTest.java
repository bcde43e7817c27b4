/*
 * Runs the registration screen reached from LoginFirstV2's register button against a LocalServer.
 * The first test passes the captcha, requests a code, and submits it with a password. It then
 * proves the password was stored by logging out and logging in again through
 * MelbeRixAccount.accountLogin, collected with AccountManagerTest.Result. The second test leaves
 * the captcha unpassed and expects an error toast and no code stored for the phone on the server.
 */
package com.melberix.box.module.login;

import android.content.Intent;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.AccountLoginResultVO;

import com.example.sdk.CaptchaPage;
import com.melberix.box.R;
import com.melberix.box.pojo.UserBaseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;

import static com.melberix.box.module.login.LoginPageActivityTest.click;
import static com.melberix.box.module.login.LoginPageActivityTest.type;
import static com.melberix.box.module.login.LoginPageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering a new phone from LoginFirstV2: the captcha, the SMS code the server sent, a password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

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

    private Login_Register open() {
        LoginFirstV2 first = Robolectric.buildActivity(LoginFirstV2.class).setup().get();
        click(first, R.id.register);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(Login_Register.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Login_Register.class, next).setup().get();
    }

    @Test
    public void registerANewPhone_landsLoggedInWithItsPassword() throws Exception {
        Login_Register register = open();
        // Here pass() comes before the code request; the second test shows that, without it, no
        // code is sent.
        CaptchaPage.pass();
        type(register, R.id.register_phone, "13912345678");
        click(register, R.id.register_get_code);
        waitFor(() -> server.smsCodes.containsKey("13912345678"));

        type(register, R.id.register_code, server.smsCodes.get("13912345678"));
        type(register, R.id.register_password, "secret1");
        click(register, R.id.register_submit);
        waitFor(register::isFinishing);

        assertTrue(AccountManager.getInstance().isLoggedIn());
        int id = UserBaseInfo.getUser().getId();
        // The server holds the new user together with the phone it registered with.
        assertEquals("13912345678", server.users.get(id).get("phone_number").getAsString());
        // Logging out first makes the login below a real password check instead of reusing the
        // register session.
        AccountManager.getInstance().logout();
        AccountManagerTest.Result<AccountLoginResultVO> login = new AccountManagerTest.Result<>();
        MelbeRixAccount.accountLogin("13912345678", "secret1", login);
        assertEquals(id, login.await().getUserInfoVO().getId());
    }

    @Test
    public void withoutThePassedCaptcha_noCodeIsSent() {
        Login_Register register = open();
        type(register, R.id.register_phone, "13912345678");
        click(register, R.id.register_get_code);
        // The toast is read right after the click, and the server's code store must have no entry
        // for the phone.
        assertEquals("验证模块出错了，请退出后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(server.smsCodes.containsKey("13912345678"));
    }
}
