/*
 * Login entry screen with three pages of guide text, indicators that fade with paging, and phone,
 * WeChat and QQ login buttons. Phone opens `Login_Mobile`, and `onResume` closes this screen once
 * a login has succeeded. WeChat and QQ first show `ProgressHelper`'s dialog. WeChat then calls the
 * account SDK directly. QQ first authorises through the Tencent SDK, whose result comes back
 * through `onActivityResult` to `QqAuthResult`, and then sends the token to
 * `AccountRequest.loginByQQ`. Both use `LoginListener`, which closes the dialog and passes the
 * user to `LoginSuccess.finish` or shows the error. Click and page listeners also report to
 * `NBSEventTraceEngine` and `VdsAgent`.
 */
package com.melberix.box.module.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.QQLoginResultVO;
import cn.melberix.android.account.bean.QQLoginVO;
import cn.melberix.android.account.bean.WechatLoginResultVO;
import cn.melberix.android.account.listener.NetResultListener;
import cn.melberix.android.account.net.AccountRequest;
import cn.melberix.android.account.util.PlatformConfig;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melberix.android.common.arms.mvp.BaseActivity;
import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.box.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 登录引导页（旧流程）：三页引导，微信、QQ 登录，或进入手机登录。
 */
public class LoginFirst extends BaseActivity {
  /**
   * The page count comes from this array, but the indicators are three fixed views and
   * `PageIndicatorFader` uses the numbers 2 and 3, so a fourth guide also needs an indicator and
   * those numbers changed.
   */
  private static final String[] GUIDES = {"创作属于你的作品", "和小伙伴一起交流", "跟着老师一起学习"};

  /**
   * Indexed by page position, 0 to 2.
   */
  View[] pageIndicators;
  IWXAPI wxApi;
  ProgressHelper progressHelper;
  /**
   * Both are created on each QQ tap and stay null until the first one; `onActivityResult` and
   * `loginByQq` read them.
   */
  private Tencent tencent;
  private QqAuthListener qqAuthListener;

  @Override protected int contentViewId() {
    return R.layout.activity_login_first;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    progressHelper = new ProgressHelper();
    // Used here only to check whether WeChat is installed before a WeChat login.
    wxApi = WXAPIFactory.createWXAPI(this, PlatformConfig.getWechatAppId());
    pageIndicators = new View[] {findViewById(R.id.login_first_indicator1),
        findViewById(R.id.login_first_indicator2), findViewById(R.id.login_first_indicator3)};
    ViewPager pager = (ViewPager) findViewById(R.id.login_first_pager);
    pager.setAdapter(new GuideAdapter());
    pager.addOnPageChangeListener(new PageIndicatorFader(this));
    findViewById(R.id.login_first_phone).setOnClickListener(new PhoneLoginClick(this));
    findViewById(R.id.login_first_wechat).setOnClickListener(new WechatLoginClick(this));
    // Each tap builds a new listener and Tencent instance, replacing the previous ones, then
    // starts QQ authorisation with scope "all".
    findViewById(R.id.login_first_qq).setOnClickListener(v -> {
      progressHelper.showProgress();
      qqAuthListener = new QqAuthResult(this);
      tencent = Tencent.createInstance(PlatformConfig.getQqAppId(), this);
      tencent.login(this, "all", qqAuthListener);
    });
  }

  @Override protected void onResume() {
    super.onResume();
    // 在后面的手机登录页面登录成功后，这一页也关掉。
    if (AccountManager.getInstance().isLoggedIn()) {
      finish();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every activity result is passed to the Tencent SDK with the current listener; this is how QQ
    // authorisation reaches `QqAuthResult`.
    Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
  }

  /** 微信授权（结果由 WechatActivity 收到后登录）。 */
  void loginByWechat() {
    // The listener closes the progress dialog that `WechatLoginClick` opened.
    MelbeRixAccount.loginByWeChat(this, new LoginListener<WechatLoginResultVO>());
  }

  /**
   * Builds the QQ login request from the token, the open id of the `Tencent` instance made by the
   * QQ tap, and the app id and product id from `PlatformConfig`, so it must run after that tap has
   * set `tencent`.
   */
  void loginByQq(String token) {
    QQLoginVO qqLoginVO = new QQLoginVO();
    qqLoginVO.setAccess_token(token);
    qqLoginVO.setOpenid(tencent.getOpenId());
    qqLoginVO.setApp_id(PlatformConfig.getQqAppId());
    qqLoginVO.setPid(PlatformConfig.getPID());
    AccountRequest.loginByQQ(false, null, qqLoginVO, new LoginListener<QQLoginResultVO>());
  }

  /**
   * Shared by the WeChat and QQ logins; the bound on T gives every result `getUserInfoVO`. Both
   * outcomes close the progress dialog first.
   */
  private class LoginListener<T extends cn.melberix.android.account.bean.LoginUserInfoVO> implements NetResultListener<T> {
    @Override
    public void onSuccess(T result) {
      progressHelper.dismissProgress();
      LoginSuccess.finish(LoginFirst.this, result.getUserInfoVO());
    }

    @Override
    public void onFailure(String code, String message) {
      progressHelper.dismissProgress();
      // An empty SDK message falls back to a general "login failed" text.
      showMessage(TextUtils.isEmpty(message) ? "登录失败。" : message, MessageType.TOAST_WARNING);
    }
  }

  /**
   * Adapts the Tencent callback: a non-empty `JSONObject` goes to the abstract `onComplete`, and
   * any other response becomes `onError` with code -1. The class is inner so its base handlers can
   * call `showMessage`.
   */
  abstract class QqAuthListener implements IUiListener {
    protected abstract void onComplete(JSONObject values);

    @Override
    public void onComplete(Object response) {
      // For example, an empty object {} has length 0 and is reported as an error, not passed on.
      if (response instanceof JSONObject && ((JSONObject) response).length() > 0) {
        onComplete((JSONObject) response);
      } else {
        onError(new UiError(-1, "QQ登录失败", null));
      }
    }

    @Override
    public void onError(UiError e) {
      showMessage("QQ登录失败：" + e.errorMessage, MessageType.TOAST_WARNING);
    }

    @Override
    public void onCancel() {
      showMessage("QQ登录已取消", MessageType.TOAST_WARNING);
    }
  }

  /** 登录请求进行时的等待框。 */
  class ProgressHelper {
    private ProgressDialog dialog;

    void showProgress() {
      // Closing any open dialog first keeps at most one on screen when logins start again.
      dismissProgress();
      dialog = new ProgressDialog(LoginFirst.this);
      dialog.setMessage("正在登录...");
      VdsAgent.showDialog(dialog);
    }

    void dismissProgress() {
      if (dialog != null) {
        dialog.dismiss();
        // Cleared so later `dismissProgress` calls do nothing until a new dialog is shown.
        dialog = null;
      }
    }
  }

  /**
   * Each page is a centred `TextView` of one guide. The view itself is the page key, so
   * `isViewFromObject` compares identity and `destroyItem` removes that view.
   */
  private class GuideAdapter extends PagerAdapter {
    @Override
    public int getCount() {
      return GUIDES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      TextView page = new TextView(LoginFirst.this);
      page.setGravity(Gravity.CENTER);
      page.setTextSize(22);
      page.setText(GUIDES[position]);
      // Page clicks are only recorded by the analytics agents; nothing else happens.
      page.setOnClickListener(new GuidePageClick(LoginFirst.this));
      container.addView(page);
      return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }
  }

  /**
   * Ties indicator alpha to paging: dragging from page p toward p+1 cross-fades the two
   * indicators, e.g. position 0 at offset 0.25 gives indicator 1 alpha 0.25 and indicator 0 alpha
   * 0.75. A selection makes its indicator fully visible and hides the others.
   */
  @NBSInstrumented
  static class PageIndicatorFader implements ViewPager.OnPageChangeListener {
    final LoginFirst activity;

    PageIndicatorFader(LoginFirst activity) {
      this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Cross-fades the current and next page indicators; the guard keeps position + 1 within the
      // indicator array.
      if (position < 2) {
        this.activity.pageIndicators[position + 1].setAlpha(positionOffset);
        this.activity.pageIndicators[position].setAlpha(1.0F - positionOffset);
      }
    }

    @Override
    public void onPageSelected(int i) {
      // The enter and exit trace calls surround the whole body, so the indicator update falls
      // inside the traced event.
      NBSEventTraceEngine.onPageSelectedEnter(i, this);
      // Only the selected indicator stays visible; pageIndicators must hold at least three entries.
      for (int j = 0; j < 3; ++j) {
        if (j == i) {
          this.activity.pageIndicators[j].setAlpha(1.0F);
        } else {
          this.activity.pageIndicators[j].setAlpha(0.0F);
        }
      }
      NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
  }

  /**
   * Records a guide page click with both agents and does nothing more.
   */
  @NBSInstrumented
  static class GuidePageClick implements View.OnClickListener {
    final LoginFirst activity;

    GuidePageClick(LoginFirst activity) {
      this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      VdsAgent.onClick(this, view);
      NBSEventTraceEngine.onClickEventExit();
    }
  }

  /**
   * Opens the phone login with a slide animation; this screen stays open underneath until its
   * `onResume` sees a login.
   */
  @NBSInstrumented
  static class PhoneLoginClick implements View.OnClickListener {
    final LoginFirst activity;

    PhoneLoginClick(LoginFirst activity) {
      this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      VdsAgent.onClick(this, view);
      this.activity.startActivity(new Intent(this.activity, Login_Mobile.class));
      // The transition applies to the `startActivity` call just before it, so the two lines stay
      // together.
      this.activity.overridePendingTransition(R.anim.over_moveleft, R.anim.over_moveleft2);
      // The trace exit stays last so it covers the navigation.
      NBSEventTraceEngine.onClickEventExit();
    }
  }

  /**
   * Starts a WeChat login only when the WeChat app is installed.
   */
  @NBSInstrumented
  static class WechatLoginClick implements View.OnClickListener {
    final LoginFirst activity;

    WechatLoginClick(LoginFirst activity) {
      this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      VdsAgent.onClick(this, view);
      // Without WeChat installed the click only shows a message; each branch ends the trace itself.
      if (!this.activity.wxApi.isWXAppInstalled()) {
        this.activity.showMessage("没有安装微信，请先安装微信!", MessageType.TOAST_WARNING);
        NBSEventTraceEngine.onClickEventExit();
      } else {
        // The progress indicator is shown before the auth request is sent. The request goes
        // through the account SDK, whose WechatActivity only takes a response to its own state.
        this.activity.progressHelper.showProgress();
        this.activity.loginByWechat();
        NBSEventTraceEngine.onClickEventExit();
      }
    }
  }

  /**
   * QQ auth handler: success logs in with the access token; error and cancel hide the progress
   * indicator.
   */
  static class QqAuthResult extends LoginFirst.QqAuthListener {
    final LoginFirst activity;

    QqAuthResult(LoginFirst activity) {
      // `QqAuthListener` is an inner class of `LoginFirst`, so this static subclass must name the
      // outer instance for the superclass constructor with `activity.super()`.
      activity.super();
      this.activity = activity;
    }

    @Override
    protected void onComplete(JSONObject values) {
      // A missing "access_token" throws `JSONException`; the catch closes the dialog without a
      // message, and it also covers any exception thrown inside `loginByQq`.
      try {
        this.activity.loginByQq(values.getString("access_token"));
      } catch (Throwable e) {
        this.activity.progressHelper.dismissProgress();
      }
    }

    @Override
    public void onError(UiError e) {
      // The base handler shows the error toast; the dialog is closed afterwards.
      super.onError(e);
      this.activity.progressHelper.dismissProgress();
    }

    @Override
    public void onCancel() {
      super.onCancel();
      this.activity.progressHelper.dismissProgress();
    }
  }
}
