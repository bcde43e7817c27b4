/*
 * Declares a realmGet$/realmSet$ pair for each of NetCache's eleven fields, every one a String;
 * Realm's generated proxy implements them to read and write the stored object.
 */
package io.realm;

// Generated-style proxy interface of NetCache (Realm's annotation processor writes one per model).
public interface NetCacheRealmProxyInterface {
    public String realmGet$Banner();
    /**
     * The accessor names follow the model's field names exactly, spelling and case included, so
     * renaming a field renames these methods too.
     */
    public String realmGet$Colllect();
    public String realmGet$ComicCollect();
    public String realmGet$ComicContent();
    public String realmGet$Community();
    public String realmGet$FanficCollect();
    public String realmGet$FanficContent();
    public String realmGet$Forum();
    public String realmGet$Forum_Title();
    public String realmGet$Search();
    public String realmGet$Works();
    public void realmSet$Banner(String banner);
    public void realmSet$Colllect(String colllect);
    public void realmSet$ComicCollect(String comicCollect);
    public void realmSet$ComicContent(String comicContent);
    public void realmSet$Community(String community);
    public void realmSet$FanficCollect(String fanficCollect);
    public void realmSet$FanficContent(String fanficContent);
    public void realmSet$Forum(String forum);
    public void realmSet$Forum_Title(String forum_Title);
    public void realmSet$Search(String search);
    public void realmSet$Works(String works);
}
