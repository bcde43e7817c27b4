/*
 * Wraps the account endpoints of the login API in static methods that each send one request and
 * report the outcome to a listener. Every call takes the same path: HttpControl supplies the API,
 * the request runs on the RxJava io scheduler, the response is observed on the Android main
 * thread, and a CommonSubscriber subclass routes it to the caller's listener. The login methods
 * share state through PlatformConfig (token, user info, token expiry) and through
 * CacheData.sLoginUserInfoVO. That cache holds a login whose account has neither phone nor email
 * until bindPhone or bindPhonePassword succeeds and saves it. saveUserInfo is the shared sink for
 * a finished login and ends by starting tokenRenewal.
 */
package cn.melberix.android.account.net;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.melberix.android.account.bean.AccountLoginResultVO;
import cn.melberix.android.account.bean.ActiveEmailVO;
import cn.melberix.android.account.bean.AuthResultVO;
import cn.melberix.android.account.bean.BindPhoneVO;
import cn.melberix.android.account.bean.BindStatusVO;
import cn.melberix.android.account.bean.CheckCaptchaVO;
import cn.melberix.android.account.bean.CodeLoginResultVO;
import com.melberix.common.login.bean.CodeLoginVO;
import cn.melberix.android.account.bean.EmailRegisterVO;
import cn.melberix.android.account.bean.GeetestVO;
import cn.melberix.android.account.bean.LoginUserInfoVO;
import cn.melberix.android.account.bean.LoginVO;
import cn.melberix.android.account.bean.NoaheduLoginResultVO;
import cn.melberix.android.account.bean.NoaheduLoginVO;
import cn.melberix.android.account.bean.PasswordCaptchaVO;
import cn.melberix.android.account.bean.PasswordFirstVO;
import cn.melberix.android.account.bean.PasswordTokenVO;
import cn.melberix.android.account.bean.PasswordVO;
import cn.melberix.android.account.bean.QQBindVO;
import cn.melberix.android.account.bean.QQLoginResultVO;
import cn.melberix.android.account.bean.QQLoginVO;
import cn.melberix.android.account.bean.TeacherUpdatePasswordVO;
import cn.melberix.android.account.bean.TokenRenewalVO;
import cn.melberix.android.account.bean.UpdateBindPhoneVO;
import cn.melberix.android.account.bean.UpdateInformationVO;
import cn.melberix.android.account.bean.UserInfoVO;
import cn.melberix.android.account.bean.WechatBindVO;
import cn.melberix.android.account.bean.WechatLoginResultVO;
import cn.melberix.android.account.bean.WechatLoginVO;
import cn.melberix.android.account.listener.AuthListener;
import cn.melberix.android.account.listener.NetResultListener;
import cn.melberix.android.account.rx.CommonSubscriber;
import cn.melberix.android.account.util.CacheData;
import cn.melberix.android.account.util.LogUtils;
import cn.melberix.android.account.util.PlatformConfig;
import cn.melberix.android.account.util.QQManager;
import cn.melberix.android.account.util.WechatManager;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;

import retrofit2.Response;

/**
 * Every member is static and the class keeps no fields, so all session state lives in
 * PlatformConfig and CacheData; calls from different screens see the same stored token and user
 * info.
 */
public class AccountRequest {

    /**
     * 设置密码
     */
    public static Disposable setPassword(PasswordFirstVO passwordFirstVO, final NetResultListener<String> netResultListener) {
        // Overrides onSuccess only to pass the response body rather than the Response wrapper; the
        // listener is called without a null check, so callers must supply one.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .setPassword(passwordFirstVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                    @Override
                    public void onSuccess(Response<String> t) {
                        netResultListener.onSuccess(t.body());
                    }
                });
        // Disposing the returned handle ends the subscription, which stops further callbacks to
        // the subscriber; every public request method here returns its handle for this reason.
        return disposable;
    }

    /**
     * 发送验证码
     */
    public static Disposable sendCode(GeetestVO geetestVO, final NetResultListener<String> netResultListener) {
        // The anonymous subclass overrides nothing, so both success and failure are handled only
        // by what CommonSubscriber does with the listener given to its constructor; the same holds
        // for every other method here whose subscriber body is empty.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .sendCode(geetestVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }


    /**
     * 验证码登录
     */
    public static Disposable loginByCode(String phone_number, String captcha, final NetResultListener<CodeLoginResultVO> netResultListener) {
        // Passes a null AuthListener, so the private overload takes the plain-login branch: save
        // the session through saveUserInfo and then notify netResultListener.
        return loginByCode(phone_number, captcha, netResultListener, null);
    }

    /**
     * Passes a null NetResultListener, so on success the result goes through getAuthInfoCheckBind,
     * which either saves the session or parks it in CacheData depending on whether the account has
     * a phone number or email.
     */
    public static Disposable loginByCodeWithBindPhone(String phone_number, String captcha, AuthListener authListener) {
        return loginByCode(phone_number, captcha, null, authListener);
    }

    /**
     * Both listeners may be non-null and each is served independently; the two public wrappers
     * pick the behaviour by which one they leave null, and with both null a success does nothing
     * here.
     */
    @NonNull
    private static Disposable loginByCode(String phone_number, String captcha, final NetResultListener<CodeLoginResultVO> netResultListener, final AuthListener authListener) {
        // The request body is assembled here from the raw phone number and captcha, so callers
        // never build a CodeLoginVO themselves.
        CodeLoginVO codeLoginVO = new CodeLoginVO();
        codeLoginVO.setPhone_number(phone_number);
        codeLoginVO.setCaptcha(captcha);
        // The platform PID from PlatformConfig is attached to the login body; loginByPassword adds
        // it the same way, while the Wechat, QQ and noahedu logins take a prepared object and add
        // nothing.
        codeLoginVO.setPid(PlatformConfig.getPID());
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .loginByCode(codeLoginVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<CodeLoginResultVO>(netResultListener) {
                    @Override
                    public void onSuccess(Response<CodeLoginResultVO> t) {
                        // The session is saved before the listener is called, so by the time
                        // onSuccess runs the new token and user info can already be read from
                        // PlatformConfig.
                        if (netResultListener != null) {
                            saveUserInfo(t.body());
                            netResultListener.onSuccess(t.body());
                        }
                        // This branch does not call saveUserInfo itself; getAuthInfoCheckBind
                        // decides whether to save now or defer the save until a phone is bound.
                        if (authListener != null) {
                            getAuthInfoCheckBind(t.body(), authListener);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Failures are forwarded to every non-null listener, mirroring how success
                        // is split between the two listeners above.
                        if (netResultListener != null) netResultListener.onFailure(code, msg);
                        if (authListener != null) authListener.onFailure(code, msg);
                    }
                });
        return disposable;
    }

    /**
     * 密码登录
     */
    public static Disposable loginByPassword(final boolean checkBind, final AuthListener authListener, String identity, String password, final NetResultListener<AccountLoginResultVO> netResultListener) {
        LoginVO loginVO = new LoginVO();
        loginVO.setIdentity(identity);
        loginVO.setPassword(password);
        loginVO.setPid(PlatformConfig.getPID());
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .loginByPassword(loginVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<AccountLoginResultVO>(netResultListener) {
                    @Override
                    public void onSuccess(Response<AccountLoginResultVO> t) {
                        // With checkBind true, success goes only to getAuthInfoCheckBind and
                        // authListener, and netResultListener never gets a success call; with
                        // checkBind false, authListener is ignored on success and
                        // netResultListener must be non-null because it is called without a check.
                        if (checkBind) {
                            getAuthInfoCheckBind(t.body(), authListener);
                        } else {
                            saveUserInfo(t.body());
                            netResultListener.onSuccess(t.body());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Failure goes to both listeners when both are present, even though
                        // checkBind sent success to only one of them.
                        if (netResultListener != null) netResultListener.onFailure(code, msg);
                        if (authListener != null) authListener.onFailure(code, msg);
                    }
                });
        return disposable;
    }

    /**
     * No bind check happens here: the returned session is always saved and the listener notified,
     * so a noahedu login never passes through CacheData.sLoginUserInfoVO.
     */
    public static Disposable noaheduLogin(NoaheduLoginVO noaheduLoginVO, final NetResultListener<NoaheduLoginResultVO> netResultListener) {
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .noaheduLogin(noaheduLoginVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<NoaheduLoginResultVO>(netResultListener) {
                    @Override
                    public void onSuccess(Response<NoaheduLoginResultVO> t) {
                        saveUserInfo(t.body());
                        netResultListener.onSuccess(t.body());
                    }
                });
        return disposable;
    }

    /**
     * 修改用户名验证码
     */
    public static Disposable updateUsernameCaptcha(PasswordCaptchaVO passwordCaptchaVO, final NetResultListener<String> netResultListener) {
        // updateUsernameCaptcha, updatePasswordCaptcha, bindPhoneCode and updateBindPhoneCode all
        // take a PasswordCaptchaVO and differ only in the endpoint they call.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .updateUsernameCaptcha(passwordCaptchaVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }


    /**
     * 修改用户名
     */
    public static Disposable updateUsername(PasswordVO passwordVO, final NetResultListener<String> netResultListener) {
        // updateUsername, updatePassword, resetPassword and bindPhonePassword share the PasswordVO
        // body; only the endpoint differs.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .updateUsername(passwordVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 修改密码验证码
     */
    public static Disposable updatePasswordCaptcha(PasswordCaptchaVO passwordCaptchaVO, final NetResultListener<String> netResultListener) {
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .updatePasswordCaptcha(passwordCaptchaVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 修改密码
     */
    public static Disposable updatePassword(PasswordVO passwordVO, final NetResultListener<String> netResultListener) {
        // This overload sends a caller-built PasswordVO; the overload below builds a
        // PasswordTokenVO from a new password and a token instead.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .updatePassword(passwordVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 修改密码
     */
    public static Disposable updatePassword(String new_password, String token, final NetResultListener<String> netResultListener) {
        // Only new_password and token are set on the body; resetPassword has the same pair of
        // overloads built the same way.
        PasswordTokenVO passwordTokenVO = new PasswordTokenVO();
        passwordTokenVO.setNew_password(new_password);
        passwordTokenVO.setToken(token);
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .updatePassword(passwordTokenVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 修改个人信息
     */
    public static Disposable updateInformation(final UpdateInformationVO updateInformationVO, final NetResultListener<String> netResultListener) {
        // The server gets the flattened map from getMap(), while the object itself is kept final
        // so the success handler can copy the same values into the cached user info.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .updateInformation(updateInformationVO.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                    @Override
                    public void onSuccess(Response<String> t) {
                        // Only fields the caller set are merged: null strings, sex -1 and birthday
                        // -1L mean unchanged. For example, nickname "abc" with sex -1 and birthday
                        // -1L changes only the cached nickname.
                        UserInfoVO userInfoVO = PlatformConfig.getUserInfo();
                        if (userInfoVO != null) {
                            if (updateInformationVO.getNickName() != null)
                                userInfoVO.setNickname(updateInformationVO.getNickName());
                            if (updateInformationVO.getFullName() != null)
                                userInfoVO.setFullname(updateInformationVO.getFullName());
                            if (updateInformationVO.getAvatarUrl() != null)
                                userInfoVO.setAvatar_url(updateInformationVO.getAvatarUrl());
                            if (updateInformationVO.getSex() != -1)
                                userInfoVO.setSex(updateInformationVO.getSex());
                            if (updateInformationVO.getBirthday() != -1L)
                                userInfoVO.setBirthday(updateInformationVO.getBirthday());
                            if (updateInformationVO.getDescription() != null)
                                userInfoVO.setDescription(updateInformationVO.getDescription());
                            // The merged object is written back to PlatformConfig; the listener is
                            // called inside this branch only, so when no user info is cached
                            // neither the cache nor the listener is touched on success.
                            PlatformConfig.setUserInfo(userInfoVO);
                            netResultListener.onSuccess(t.body());
                        }
                    }
                });
        return disposable;
    }

    /**
     * 微信登录
     */
    public static Disposable loginByWechat(final boolean checkBind, final AuthListener authListener, WechatLoginVO wechatLoginVO, final NetResultListener<WechatLoginResultVO> netResultListener) {
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .loginByWechat(wechatLoginVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<WechatLoginResultVO>(netResultListener) {
                    @Override
                    public void onSuccess(Response<WechatLoginResultVO> t) {
                        // Same split as loginByPassword: checkBind true routes success through
                        // getAuthInfoCheckBind, otherwise the session is saved and
                        // netResultListener, which must then be non-null, is notified.
                        if (checkBind) {
                            getAuthInfoCheckBind(t.body(), authListener);
                        } else {
                            saveUserInfo(t.body());
                            netResultListener.onSuccess(t.body());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Both non-null listeners hear about a failure, regardless of checkBind.
                        if (netResultListener != null) netResultListener.onFailure(code, msg);
                        if (authListener != null) authListener.onFailure(code, msg);
                    }
                });
        return disposable;
    }

    /**
     * QQ登录
     */
    public static Disposable loginByQQ(final boolean checkBind, final AuthListener authListener, QQLoginVO qqLoginVO, final NetResultListener<QQLoginResultVO> netResultListener) {
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .loginByQQ(qqLoginVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<QQLoginResultVO>(netResultListener) {
                    @Override
                    public void onSuccess(Response<QQLoginResultVO> t) {
                        // Unlike the Wechat and password logins, success is skipped entirely when
                        // both listeners are null; if only authListener is given, checkBind must
                        // be true, since the else branch calls netResultListener.
                        if (netResultListener != null || authListener != null) {
                            if (checkBind) {
                                getAuthInfoCheckBind(t.body(), authListener);
                            } else {
                                saveUserInfo(t.body());
                                netResultListener.onSuccess(t.body());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // The outer check is implied by the two inner ones; each non-null listener
                        // is told of the failure on its own.
                        if (netResultListener != null || authListener != null) {
                            if (netResultListener != null) {
                                netResultListener.onFailure(code, msg);
                            }
                            if (authListener != null) {
                                authListener.onFailure(code, msg);
                            }
                        }
                    }
                });
        return disposable;
    }

    /**
     * 绑定微信
     */
    public static Disposable bindWechat(WechatBindVO bindVO, final NetResultListener<String> netResultListener) {
        // bindWechat and bindQQ each take their own bind object; the matching unbind calls send no
        // body at all.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .bindWechat(bindVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 解绑微信
     */
    public static Disposable unbindWechat(final NetResultListener<String> netResultListener) {
        // No argument is passed to the endpoint, so unbindWechat affects whatever account the
        // request is sent for.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .unbindWechat()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 绑定QQ
     */
    public static Disposable bindQQ(QQBindVO qqBindVO, final NetResultListener<String> netResultListener) {
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .bindQQ(qqBindVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 解绑QQ
     */
    public static Disposable unbindQQ(final NetResultListener<String> netResultListener) {
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .unbindQQ()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 获取第三方绑定状态列表
     */
    public static Disposable bindStatus(final NetResultListener<List<BindStatusVO>> netResultListener) {
        // The listener is typed to a list of BindStatusVO, and that list is what CommonSubscriber
        // is built to deliver.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .bindStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<List<BindStatusVO>>(netResultListener) {
                });
        return disposable;
    }


    /**
     * 发送绑定手机验证码
     */
    public static Disposable bindPhoneCode(PasswordCaptchaVO passwordCaptchaVO, final NetResultListener<String> netResultListener) {
        // Sends the captcha request that precedes bindPhone; the two calls are made in that order
        // by the caller.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .bindPhoneCode(passwordCaptchaVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 绑定手机号码
     */
    public static Disposable bindPhone(BindPhoneVO bindPhoneVO, final NetResultListener<String> netResultListener) {
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .bindPhone(bindPhoneVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                    @Override
                    public void onSuccess(Response<String> t) {
                        // Completes a login parked by getAuthInfoCheckBind: for example, a
                        // password login on an account with empty phone and email is cached, and
                        // only when this bind succeeds are its token and user info saved and token
                        // renewal started.
                        if (CacheData.sLoginUserInfoVO != null) {
                            saveUserInfo(CacheData.sLoginUserInfoVO);
                            // Clearing the cache after saving means a later bind call cannot save
                            // the same login a second time.
                            CacheData.sLoginUserInfoVO = null;
                        }
                        // The listener is notified whether or not a parked login existed, so a
                        // plain rebind from an already saved session also reports success.
                        netResultListener.onSuccess(t.body());
                    }
                });
        return disposable;
    }

    /**
     * 绑定手机号码并设置密码
     */
    public static Disposable bindPhonePassword(PasswordVO passwordVO, final NetResultListener<String> netResultListener) {
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .bindPhonePassword(passwordVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                    @Override
                    public void onSuccess(Response<String> t) {
                        // Same deferred-save step as bindPhone, for the path that binds a phone
                        // and sets a password in one request.
                        if (CacheData.sLoginUserInfoVO != null) {
                            saveUserInfo(CacheData.sLoginUserInfoVO);
                            CacheData.sLoginUserInfoVO = null;
                        }
                        netResultListener.onSuccess(t.body());
                    }
                });
        return disposable;
    }

    /**
     * 更换绑定手机验证码
     */
    public static Disposable updateBindPhoneCode(PasswordCaptchaVO passwordCaptchaVO, final NetResultListener<String> netResultListener) {
        // updateBindPhoneCode and updateBindPhone change an existing binding and, unlike
        // bindPhone, do not touch CacheData.sLoginUserInfoVO.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .updateBindPhoneCode(passwordCaptchaVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 更换绑定手机
     */
    public static Disposable updateBindPhone(UpdateBindPhoneVO updateBindPhoneVO, final NetResultListener<String> netResultListener) {
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .updateBindPhone(updateBindPhoneVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 重置密码验证码
     */
    public static Disposable resetPasswordCaptcha(GeetestVO geetestVO, final NetResultListener<String> netResultListener) {
        // Takes a GeetestVO like sendCode, unlike the other captcha requests, which take a
        // PasswordCaptchaVO.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .resetPasswordCaptcha(geetestVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 重置密码
     */
    public static Disposable resetPassword(PasswordVO passwordVO, final NetResultListener<String> netResultListener) {
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .resetPassword(passwordVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 重置密码
     */
    public static Disposable resetPassword(String new_password, String token, final NetResultListener<String> netResultListener) {
        // Builds a PasswordTokenVO from a new password and a token, exactly as the token overload
        // of updatePassword does, but sends it to the reset endpoint.
        PasswordTokenVO passwordTokenVO = new PasswordTokenVO();
        passwordTokenVO.setNew_password(new_password);
        passwordTokenVO.setToken(token);
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .resetPassword(passwordTokenVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 邮箱注册
     */
    public static Disposable emailRegister(EmailRegisterVO emailRegisterVO, final NetResultListener<String> netResultListener) {
        // emailRegister and activieEmail pass their bodies straight through and leave
        // PlatformConfig untouched.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .emailRegister(emailRegisterVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 激活邮箱
     */
    public static Disposable activieEmail(ActiveEmailVO activeEmailVO, final NetResultListener<String> netResultListener) {
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .activieEmail(activeEmailVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }


    /**
     * Passes the body straight to the listener, which is called without a null check;
     * getAuthInfoCheckBind reuses this method with its own anonymous listener.
     */
    public static Disposable getAuthInfo(final NetResultListener<AuthResultVO> netResultListener) {
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .getAuthInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<AuthResultVO>(netResultListener) {
                    @Override
                    public void onSuccess(Response<AuthResultVO> t) {
                        netResultListener.onSuccess(t.body());
                    }
                });
        return disposable;
    }

    /**
     * 名师密码修改
     */
    public static Disposable teacherUpdatePassword(TeacherUpdatePasswordVO teacherUpdatePasswordVO, final NetResultListener<String> netResultListener) {
        // Pass-through call with its own body type; nothing is cached on success.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .teacherUpdatePassword(teacherUpdatePasswordVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                });
        return disposable;
    }

    /**
     * 获取个人信息
     */
    public static Disposable getInformation(final NetResultListener<UserInfoVO> netResultListener) {
        // Overwrites the cached user info with the server copy before notifying, so later merges
        // in updateInformation start from the fetched values.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .getInformation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<UserInfoVO>(netResultListener) {
                    @Override
                    public void onSuccess(Response<UserInfoVO> t) {
                        PlatformConfig.setUserInfo(t.body());
                        netResultListener.onSuccess(t.body());
                    }
                });
        return disposable;
    }

    /**
     * Shared sink for every completed login: it stores the token, user info and expiry, resets the
     * token time and fires a renewal. It returns the user info, but no caller here uses the return
     * value.
     */
    private static UserInfoVO saveUserInfo(LoginUserInfoVO loginUserInfoVO) {
        // loginUserInfoVO must be non-null, because its getters are called directly; it is only
        // ever reached with a response body or a cached login.
        UserInfoVO userInfoVO = loginUserInfoVO.getUserInfoVO();
        PlatformConfig.setTokenValue(loginUserInfoVO.getToken());
        PlatformConfig.setUserInfo(loginUserInfoVO.getUserInfoVO());
        // The expiry is stored as a TokenRenewalVO with only expired_at set, the same type
        // tokenRenewal stores, so a later renewal replaces it in the same PlatformConfig slot.
        TokenRenewalVO tokenRenewalVO = new TokenRenewalVO();
        tokenRenewalVO.setExpired_at(loginUserInfoVO.getExpiration_time());
        PlatformConfig.setTokenInfo(tokenRenewalVO);
        // The token time is cleared after the new token and expiry are stored and before renewal
        // starts, so nothing left over from an earlier session remains alongside the new token.
        PlatformConfig.clearTokenTime();
        // The Disposable from tokenRenewal is dropped here, so this renewal request cannot be
        // cancelled by whoever triggered the login.
        tokenRenewal();
        return userInfoVO;
    }

    /**
     * Returns the chain directly instead of through a local variable; the subscriber turns the raw
     * JSON body into just the token string.
     */
    public static Disposable checkCatcha(CheckCaptchaVO checkCaptchaVO, final NetResultListener<String> netResultListener) {
        return HttpControl.getInstance().getLoginApi()
                .checkCatcha(checkCaptchaVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<String>(netResultListener) {
                    @Override
                    public void onSuccess(Response<String> t) {
                        // The token defaults to the empty string, so if the body lacks a "token"
                        // field or is not valid JSON, the stack trace is printed and the listener
                        // still gets onSuccess with that empty string.
                        String token = "";
                        try {
                            token = NBSJSONObjectInstrumentation.init(t.body()).getString("token");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        netResultListener.onSuccess(token);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Failures are passed through unchanged, overriding whatever
                        // CommonSubscriber would do by default.
                        netResultListener.onFailure(code, msg);
                    }
                });
    }

    /**
     * Only type 10 (QQ) and type 11 (Wechat) start an authorization; any other value returns
     * without calling the listener. The results come back through authListener, not through a
     * return value.
     */
    public static void thirdLoginAuth(int type, Activity activity, final AuthListener authListener) {
        if (type == 10) {
            QQManager.getInstance().login(true, authListener, activity, 100, null);
        } else if (type == 11) {
            // Wechat receives the activity's base context, while QQ receives the activity itself.
            WechatManager.getInstance().wxRequest(true, authListener, activity.getBaseContext(), 110, null);
        }
    }

    /**
     * Decides what to do with a successful third-party or password login by asking for the
     * account's auth info before anything is saved.
     */
    private static void getAuthInfoCheckBind(final LoginUserInfoVO loginUserInfoVO, final AuthListener authListener) {
        getAuthInfo(new NetResultListener<AuthResultVO>(){
            @Override
            public void onSuccess(AuthResultVO authResultVO) {
                // When both phone number and email are empty (null or ""), the login is parked in
                // CacheData for bindPhone or bindPhonePassword to save. If either is present, for
                // example a phone set and an empty email, the session is saved at once.
                if (TextUtils.isEmpty(authResultVO.getPhone_number()) && TextUtils.isEmpty(authResultVO.getEmail())) {
                    CacheData.sLoginUserInfoVO = loginUserInfoVO;
                } else {
                    saveUserInfo(loginUserInfoVO);
                }
                // authListener receives the AuthResultVO in both branches, so the caller gets the
                // phone and email status whether or not the session was saved.
                authListener.onSuccess(authResultVO);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failure of the auth-info request leaves the login neither saved nor cached, so
                // nothing from that login persists.
                authListener.onFailure(code, msg);
            }
        });
    }


    /**
     * 刷新 token
     */
    public static Disposable tokenRenewal() {
        // Built with CommonSubscriber's no-argument constructor, so no listener is involved and
        // the result only updates PlatformConfig.
        Disposable disposable = HttpControl.getInstance().getLoginApi()
                .tokenRenewal()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<TokenRenewalVO>() {
                    @Override
                    public void onSuccess(Response<TokenRenewalVO> t) {
                        // A null body is ignored, leaving the token info written by saveUserInfo
                        // in place; a non-null body is logged and replaces it.
                        if(t.body() != null){
                            LogUtils.d("tokenRenewal:" + t.body().toString());
                            PlatformConfig.setTokenInfo(t.body());
                        }
                    }
                });
        return disposable;
    }
}
