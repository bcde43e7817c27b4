/*
 * Realm model for the user profile that also keeps the current session in a static field. initUser
 * loads the first stored record at startup and clears the user cache when there is none. login
 * stores a new record and posts ResetEvent. logout empties the database, ends any valid Tencent
 * session, clears the user cache and posts RefreshEvent. isLogin and getUser reflect only the
 * static field, so initUser or login must run before they report a stored user. Instance getters
 * and setters route through the realmGet$/realmSet$ accessors.
 */
package com.melberix.box.model;

import android.text.TextUtils;

import com.melberix.box.BaseApplication;
import com.melberix.box.events.ResetEvent;
import com.melberix.box.events.RefreshEvent;
import com.melberix.box.database.DatabaseManager;
import com.tencent.tauth.Tencent;

import io.realm.RealmObject;
import io.realm.UserBaseRecordRealmProxyInterface;

import org.greenrobot.eventbus.EventBus;

public class UserBaseRecord extends RealmObject implements UserBaseRecordRealmProxyInterface {

    /**
     * Static, so Realm does not store it as a column; it is shared across the process and is lost
     * on restart until initUser reloads it.
     */
    private static transient UserBaseRecord user;
    /**
     * Profile fields are strings, age and level included; gold is the only numeric one.
     */
    private String avatar, username, description, sex, nickname, qq,
            age, level, real_name, telephone, email;
    private String doing;
    private String id;
    /**
     * Primitive int, so an unset gold balance reads as 0.
     */
    private int gold;

    public String getAvatar() {
        return realmGet$avatar();
    }

    public String getAge() {
        return realmGet$age();
    }

    public String getDescription() {
        return realmGet$description();
    }


    public String getDoing() {
        return realmGet$doing();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public int getGold() {
        return realmGet$gold();
    }

    public String getId() {
        return realmGet$id();
    }

    /**
     * Falls back to "1" when the stored level is null or empty; for example, a record saved
     * without a level reads as level 1 even though its column stays empty.
     */
    public String getLevel() {
        String goodLevel = realmGet$level();
        if (!TextUtils.isEmpty(goodLevel)) {
            return goodLevel;
        } else {
            return "1";
        }
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public String getQq() {
        return realmGet$qq();
    }

    public String getReal_name() {
        return realmGet$real_name();
    }

    public String getSex() {
        return realmGet$sex();
    }

    public String getTelephone() {
        return realmGet$telephone();
    }

    public String getUsername() {
        return realmGet$username();
    }

    public void setAge(String age) {
        realmSet$age(age);
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setDoing(String doing) {
        realmSet$doing(doing);
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public void setGold(int gold) {
        realmSet$gold(gold);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setLevel(String level) {
        realmSet$level(level);
    }

    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public void setQq(String qq) {
        realmSet$qq(qq);
    }

    public void setReal_name(String real_name) {
        realmSet$real_name(real_name);
    }

    public void setSex(String sex) {
        realmSet$sex(sex);
    }

    public void setTelephone(String telephone) {
        realmSet$telephone(telephone);
    }

    public void setUsername(String username) {
        realmSet$username(username);
    }

    /**
     * Returns the static session user, which is null when logged out; it is not re-read from the
     * database.
     */
    public static UserBaseRecord getUser() {
        return user;
    }

    /**
     * True only while the static field is set, whatever the database holds.
     */
    public static boolean isLogin() {
        return user != null;
    }

    /**
     * Reads the first UserBaseRecord from the database; when none is stored the session stays null
     * and the user cache is cleared, so no stale data survives.
     */
    public static void initUser() {
        user = DatabaseManager.getInstance().findFirst(DatabaseManager.getRealm(),
                UserBaseRecord.class);
        if (!isLogin()) {
            BaseApplication.getInstance().getAppComponent().getUserCache().clear();
        }
    }

    /**
     * The static user is set before saving and posting, so ResetEvent handlers already see the new
     * user through getUser.
     */
    public static void login(UserBaseRecord userLogin) {
        user = userLogin;
        DatabaseManager.getInstance().save(userLogin);
        EventBus eventBus = BaseApplication.getInstance().getAppComponent().getEventBus();
        eventBus.post(ResetEvent.create());
    }

    public static void logout() {
        // The session is cleared before the stored data, so isLogin turns false even if a later
        // step throws.
        user = null;
        DatabaseManager.getInstance().clear();
        // A fresh Tencent instance is created just to check its session and end it; logout is
        // skipped when no valid session exists.
        Tencent mTencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", BaseApplication.getInstance()
                .getApplication());
        if (mTencent.isSessionValid()) {
            mTencent.logout(BaseApplication.getInstance().getApplication());
        }
        BaseApplication.getInstance().getAppComponent().getUserCache().clear();
        EventBus eventBus = BaseApplication.getInstance().getAppComponent().getEventBus();
        // Logout posts RefreshEvent while login posts ResetEvent, so subscribers can tell the two
        // apart.
        eventBus.post(RefreshEvent.create());
    }

    /**
     * The accessor overrides below are the only code that reads or writes the instance fields
     * directly.
     */
    @Override
    public String realmGet$age() {
        return age;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$doing() {
        return doing;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public int realmGet$gold() {
        return gold;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$level() {
        return level;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$qq() {
        return qq;
    }

    @Override
    public String realmGet$real_name() {
        return real_name;
    }

    @Override
    public String realmGet$sex() {
        return sex;
    }

    @Override
    public String realmGet$telephone() {
        return telephone;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$age(String age) {
        this.age = age;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$doing(String doing) {
        this.doing = doing;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$gold(int gold) {
        this.gold = gold;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$level(String level) {
        this.level = level;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$qq(String qq) {
        this.qq = qq;
    }

    @Override
    public void realmSet$real_name(String real_name) {
        this.real_name = real_name;
    }

    @Override
    public void realmSet$sex(String sex) {
        this.sex = sex;
    }

    @Override
    public void realmSet$telephone(String telephone) {
        this.telephone = telephone;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }
}
