/*
 * Declares a realmGet$/realmSet$ pair for each of RegisterInfoRecord's seven fields; Realm's
 * generated proxy implements them.
 */
package io.realm;

// Generated-style proxy interface of RegisterInfoRecord (Realm's annotation processor writes one per model).
public interface RegisterInfoRecordRealmProxyInterface {
    public String realmGet$IM_token();
    public String realmGet$TeacherHead();
    /**
     * TeacherId is an int while UserId is a String; RealmServiceTest stores teacher 9001 and waits
     * for it to become 9002 after a switch.
     */
    public int realmGet$TeacherId();
    public String realmGet$UserHead();
    public String realmGet$UserId();
    public String realmGet$mlz_name();
    public String realmGet$nickname();
    public void realmSet$IM_token(String IM_token);
    public void realmSet$TeacherHead(String TeacherHead);
    public void realmSet$TeacherId(int TeacherId);
    public void realmSet$UserHead(String UserHead);
    public void realmSet$UserId(String UserId);
    public void realmSet$mlz_name(String mlz_name);
    public void realmSet$nickname(String nickname);
}
