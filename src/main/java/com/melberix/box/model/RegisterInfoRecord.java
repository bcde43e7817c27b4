/*
 * Realm model for registration data: a name, a nickname, a user id and avatar, a teacher id and
 * avatar, and an IM token. Each public getter and setter delegates to a realmGet$/realmSet$
 * accessor instead of the field, the pattern Realm proxy subclasses rely on to redirect reads and
 * writes to the database. Field names, capitals and underscores included, serve as the stored
 * column names, so renaming one changes the schema.
 */
package com.melberix.box.model;

import io.realm.RealmObject;
import io.realm.RegisterInfoRecordRealmProxyInterface;

public class RegisterInfoRecord extends RealmObject implements RegisterInfoRecordRealmProxyInterface{

    private String mlz_name;
    private String nickname;
    private String TeacherHead;
    /**
     * Primitive int, so an unset teacher id reads as 0 rather than null.
     */
    private int TeacherId;
    private String UserHead;
    /**
     * The user id is a String, unlike the int teacher id.
     */
    private String UserId;
    private String IM_token;

    /**
     * Like every getter here, it calls the accessor so that a managed proxy returns the database
     * value.
     */
    public String getMlz_name() {
        return realmGet$mlz_name();
    }

    /**
     * Like every setter here, it writes through the accessor; on a managed object Realm requires
     * this to happen inside a write transaction.
     */
    public void setMlz_name(String mlz_name) {
        realmSet$mlz_name(mlz_name);
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public String getTeacherHead() {
        return realmGet$TeacherHead();
    }
    public int getTeacherId() {
        return realmGet$TeacherId();
    }

    public void setTeacherId(int teacherId) {
        realmSet$TeacherId(teacherId);
    }

    public String getUserHead() {
        return realmGet$UserHead();
    }

    public String getUserId() {
        return realmGet$UserId();
    }
    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public void setTeacherHead(String teacherHead) {
        realmSet$TeacherHead(teacherHead);
    }

    public void setUserHead(String userHead) {
        realmSet$UserHead(userHead);
    }

    public void setUserId(String userId) {
        realmSet$UserId(userId);
    }

    public String getIM_token() {
        return realmGet$IM_token();
    }

    public void setIM_token(String IM_token) {
        realmSet$IM_token(IM_token);
    }

    /**
     * The accessor overrides below are the only code that touches the fields directly.
     */
    @Override
    public String realmGet$IM_token() {
        return IM_token;
    }

    @Override
    public String realmGet$TeacherHead() {
        return TeacherHead;
    }

    @Override
    public int realmGet$TeacherId() {
        return TeacherId;
    }

    @Override
    public String realmGet$UserHead() {
        return UserHead;
    }

    @Override
    public String realmGet$UserId() {
        return UserId;
    }

    @Override
    public String realmGet$mlz_name() {
        return mlz_name;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public void realmSet$IM_token(String IM_token) {
        this.IM_token = IM_token;
    }

    @Override
    public void realmSet$TeacherHead(String TeacherHead) {
        this.TeacherHead = TeacherHead;
    }

    @Override
    public void realmSet$TeacherId(int TeacherId) {
        this.TeacherId = TeacherId;
    }

    @Override
    public void realmSet$UserHead(String UserHead) {
        this.UserHead = UserHead;
    }

    @Override
    public void realmSet$UserId(String UserId) {
        this.UserId = UserId;
    }

    @Override
    public void realmSet$mlz_name(String mlz_name) {
        this.mlz_name = mlz_name;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }
}
