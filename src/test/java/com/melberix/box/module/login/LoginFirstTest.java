/*
 * Drives the older login screens with Robolectric against a LocalServer, using the click, type and
 * waitFor helpers shared from LoginPageActivityTest. The tests build each screen themselves:
 * LoginFirst, then the Login_Mobile intent it starts, then the LoginFastActivity intent
 * Login_Mobile starts, checking each time which Activity was asked for. Success is judged by the
 * screen finishing, AccountManager reporting a session and UserBaseInfo holding the expected
 * seeded user. tearDown logs out before stopping the server, so no session carries into the next
 * test.
 */
package com.melberix.box.module.login;

import android.content.Intent;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old flow: LoginFirst with QQ and WeChat, then Login_Mobile (password) and LoginFastActivity
 * (SMS code).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFirstTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
        AccountManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Logging out comes first, while the server is still running.
        AccountManager.getInstance().logout();
        server.stop();
        System.clearProperty("melberix.server");
    }

    @Test
    public void qqLogin_makesAQQAccountAndLogsIn() {
        LoginFirst first = Robolectric.buildActivity(LoginFirst.class).setup().get();
        click(first, R.id.login_first_qq);
        // The screen finishing is taken as the end of the QQ login.
        waitFor(first::isFinishing);
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals("QQ用户", server.users.get(UserBaseInfo.getUser().getId()).get("nickname").getAsString());
    }

    @Test
    public void wechatLogin_withoutWeChat_saysSo() {
        LoginFirst first = Robolectric.buildActivity(LoginFirst.class).setup().get();
        click(first, R.id.login_first_wechat);
        // No WeChat package is installed in this class, so the button's only answer is this toast,
        // which is read without waiting.
        assertEquals("没有安装微信，请先安装微信!", ShadowToast.getTextOfLatestToast());
    }

    private Login_Mobile openMobile() {
        LoginFirst first = Robolectric.buildActivity(LoginFirst.class).setup().get();
        click(first, R.id.login_first_phone);
        // Robolectric does not start the next Activity. It records the intent, and the test builds
        // Login_Mobile from it so any extras arrive.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(Login_Mobile.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Login_Mobile.class, next).setup().get();
    }

    @Test
    public void phonePasswordLogin_throughLoginService() {
        Login_Mobile mobile = openMobile();
        click(mobile, R.id.mobile_login);
        // With both fields empty the tip needs no request, so the toast is there right after the
        // click.
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());

        type(mobile, R.id.mobile_phone, "13800000001");
        type(mobile, R.id.mobile_password, "wrong");
        click(mobile, R.id.mobile_login);
        // The wrong-password tip comes back after a server round trip, so the test waits for it.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(mobile, R.id.mobile_password, "123456");
        click(mobile, R.id.mobile_login);
        waitFor(mobile::isFinishing);
        assertTrue(AccountManager.getInstance().isLoggedIn());
        // In the seed, user 1 owns 13800000001 with the password 123456.
        assertEquals(1, UserBaseInfo.getUser().getId());
    }

    @Test
    public void smsCodeLogin_fromLoginMobile() throws Exception {
        Login_Mobile mobile = openMobile();
        click(mobile, R.id.mobile_fast);
        Intent next = shadowOf(mobile).getNextStartedActivity();
        LoginFastActivity fast = Robolectric.buildActivity(LoginFastActivity.class, next).setup().get();
        type(fast, R.id.et_InputPhone, "13800000002");
        click(fast, R.id.tv_ActCode);
        // The code request goes through only after pass(); waitFor then polls until the server has
        // stored a code for the phone.
        CaptchaPage.pass();
        waitFor(() -> server.smsCodes.containsKey("13800000002"));

        type(fast, R.id.et_InputCode, server.smsCodes.get("13800000002"));
        click(fast, R.id.bt_Login_Next);
        waitFor(fast::isFinishing);
        assertEquals(2, UserBaseInfo.getUser().getId());
    }
}
