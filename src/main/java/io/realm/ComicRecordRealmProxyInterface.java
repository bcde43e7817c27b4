package io.realm;

// Generated-style proxy interface of ComicRecord (Realm's annotation processor writes one per model).
public interface ComicRecordRealmProxyInterface {
    public void realmSet$comicId(String comicId);
    public void realmSet$sectionId(String sectionId);
    public String realmGet$comicId();
    public String realmGet$sectionId();
}
