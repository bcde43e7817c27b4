package io.realm;

// Generated-style proxy interface of NovelRecord (Realm's annotation processor writes one per model).
public interface NovelRecordRealmProxyInterface {
    public void realmSet$chapterId(String chapterId);
    public void realmSet$novelId(String novelId);
    public String realmGet$chapterId();
    public String realmGet$novelId();
}
