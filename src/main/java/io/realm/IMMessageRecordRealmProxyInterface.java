/*
 * Declares a realmGet$/realmSet$ pair, typed as the field, for each of IMMessageRecord's thirteen
 * fields; Realm's generated proxy implements them to read and write the stored row.
 */
package io.realm;

// Generated-style proxy interface of IMMessageRecord (Realm's annotation processor writes one per model).
public interface IMMessageRecordRealmProxyInterface {
    public int realmGet$Upload();
    public String realmGet$audioUrl();
    public String realmGet$content();
    public int realmGet$hasSend();
    public String realmGet$imageUrl();
    public String realmGet$localpos();
    public String realmGet$owner();
    public long realmGet$time();
    /**
     * In RealmServiceTest a message sent with extra "game" is stored with getType() "game".
     */
    public String realmGet$type();
    public String realmGet$userHead();
    public int realmGet$userTalking();
    /**
     * RealmServiceTest compares getUserType() with the layout ids R.layout.im_teacher and
     * R.layout.im_user, so this int holds a layout resource id.
     */
    public int realmGet$userType();
    public int realmGet$voiceTime();
    public void realmSet$Upload(int upload);
    public void realmSet$audioUrl(String audioUrl);
    public void realmSet$content(String content);
    public void realmSet$hasSend(int hasSend);
    public void realmSet$imageUrl(String imageUrl);
    public void realmSet$localpos(String localpos);
    public void realmSet$owner(String owner);
    public void realmSet$time(long time);
    public void realmSet$type(String type);
    public void realmSet$userHead(String userHead);
    public void realmSet$userTalking(int userTalking);
    public void realmSet$userType(int userType);
    public void realmSet$voiceTime(int voiceTime);
}
