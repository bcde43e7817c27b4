/*
 * Stores one chat message as a Realm object: sender and owner strings, text content, audio and
 * image URLs, a local voice file path with its voice length, int flags for send, upload, direction
 * and talking state, a server timestamp and an avatar root path. Every public getter and setter
 * forwards to the realmGet$/realmSet$ accessor of the proxy interface, which Realm's proxy
 * overrides on a managed instance so that reads and writes reach the database. No method validates
 * or derives anything, and each field is set independently.
 */
package com.melberix.box.model;

import io.realm.RealmObject;
import io.realm.IMMessageRecordRealmProxyInterface;

/**
 * 聊天记录
 */

public class IMMessageRecord extends RealmObject implements IMMessageRecordRealmProxyInterface {
    private String type;//来自谁
    private String owner;//IM所有者
    private String audioUrl;
    private String imageUrl;
    /**
     * Int flag with no range check. A fresh record holds 0 here, as do hasSend, userType,
     * userTalking and voiceTime, so an unset userType reads the same as the value its comment
     * gives for received data.
     */
    private int Upload;
    /**
     * The path is stored as given; nothing checks that the file exists or keeps it in step with
     * audioUrl.
     */
    private String localpos;//本地语音存储地址
    private int voiceTime;//语音时间
    private int hasSend;//是否已经发送

    private String content;
    private long time; //服务器的时间戳
    private int userType; //上传(1)/接收(0)的数据
    /**
     * Setters accept any int, so setUserTalking(2) is stored as 2 even though the comment names
     * only 0 and 1; readers must handle other values.
     */
    private int userTalking; //是否正在说话 【0/1】
    private String userHead; //头像的根路径

    public String getAudioUrl() {
        return realmGet$audioUrl();
    }

    /**
     * Realm needs this public no-argument constructor to create instances when it reads rows; a
     * new record has every String null and every number 0 until set.
     */
    public IMMessageRecord(){

    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setAudioUrl(String audioUrl) {
        realmSet$audioUrl(audioUrl);
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public int getHasSend() {
        return realmGet$hasSend();
    }

    public void setHasSend(int hasSend) {
        realmSet$hasSend(hasSend);
    }

    public int getUpload() {
        return realmGet$Upload();
    }

    public void setUpload(int upload) {
        realmSet$Upload(upload);
    }

    public String getLocalpos() {
        return realmGet$localpos();
    }

    public void setLocalpos(String localpos) {
        realmSet$localpos(localpos);
    }

    public int getVoiceTime() {
        return realmGet$voiceTime();
    }

    public void setVoiceTime(int voiceTime) {
        realmSet$voiceTime(voiceTime);
    }


    public String getContent() {
        return realmGet$content();
    }

    public long getTime() {
        return realmGet$time();
    }

    public String getOwner() {
        return realmGet$owner();
    }

    /**
     * type is a String, separate from the int userType; the two are distinct columns, and setting
     * one never changes the other.
     */
    public String getType() {
        return realmGet$type();
    }

    public String getUserHead() {
        return realmGet$userHead();
    }

    public int getUserType() {
        return realmGet$userType();
    }

    public int getUserTalking() {
        return realmGet$userTalking();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    public void setOwner(String owner) {
        realmSet$owner(owner);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setUserHead(String userHead) {
        realmSet$userHead(userHead);
    }

    public void setUserType(int userType) {
        realmSet$userType(userType);
    }

    public void setUserTalking(int userTalking) {
        realmSet$userTalking(userTalking);
    }

    /**
     * Each realmGet$/realmSet$ pair below reads or writes one private field directly. Realm maps
     * each field to a column by its name, so renaming a field such as Upload changes the stored
     * schema.
     */
    @Override
    public int realmGet$Upload() {
        return Upload;
    }

    @Override
    public String realmGet$audioUrl() {
        return audioUrl;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public int realmGet$hasSend() {
        return hasSend;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public String realmGet$localpos() {
        return localpos;
    }

    @Override
    public String realmGet$owner() {
        return owner;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$userHead() {
        return userHead;
    }

    @Override
    public int realmGet$userTalking() {
        return userTalking;
    }

    @Override
    public int realmGet$userType() {
        return userType;
    }

    @Override
    public int realmGet$voiceTime() {
        return voiceTime;
    }

    @Override
    public void realmSet$Upload(int upload) {
        this.Upload=upload;
    }

    @Override
    public void realmSet$audioUrl(String audioUrl) {
        this.audioUrl=audioUrl;
    }

    @Override
    public void realmSet$content(String content) {
        this.content=content;
    }

    @Override
    public void realmSet$hasSend(int hasSend) {
        this.hasSend=hasSend;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl=imageUrl;
    }

    @Override
    public void realmSet$localpos(String localpos) {
        this.localpos=localpos;
    }

    @Override
    public void realmSet$owner(String owner) {
        this.owner=owner;
    }

    @Override
    public void realmSet$time(long time) {
        this.time=time;
    }

    @Override
    public void realmSet$type(String type) {
        this.type=type;
    }

    @Override
    public void realmSet$userHead(String userHead) {
        this.userHead=userHead;
    }

    @Override
    public void realmSet$userTalking(int userTalking) {
        this.userTalking=userTalking;
    }

    @Override
    public void realmSet$userType(int userType) {
        this.userType=userType;
    }

    @Override
    public void realmSet$voiceTime(int voiceTime) {
        this.voiceTime=voiceTime;
    }
}
