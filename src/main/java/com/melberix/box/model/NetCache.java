/*
 * Holds eleven independent String values as one Realm object, one per field from Community to
 * Search, with no logic tying them together. Each public getter and setter delegates to the
 * matching realmGet$/realmSet$ accessor from the proxy interface. On an unmanaged instance that
 * accessor reads or writes the private field; on a managed instance Realm's proxy overrides it to
 * reach the database. Every value starts as null and is stored exactly as set, so callers must
 * handle null for any value never written.
 */
package com.melberix.box.model;

import io.realm.RealmObject;
import io.realm.NetCacheRealmProxyInterface;

/**
 * No constructor is declared, so Java's implicit public no-argument constructor is the one Realm
 * uses to create instances.
 */
public class NetCache extends RealmObject implements NetCacheRealmProxyInterface {
    private String Community;
    private String Banner;
    private String Forum_Title;
    /**
     * Forum and Forum_Title are stored separately; updating one does not refresh the other, so a
     * caller that keeps both must write both.
     */
    private String Forum;
    private String ComicContent;
    /**
     * Realm takes column names from field names, so Colllect and its
     * realmGet$Colllect/realmSet$Colllect accessors must keep this exact spelling for existing
     * rows to stay readable without a migration.
     */
    private String Colllect;
    private String Works;
    private String FanficContent;
    /**
     * ComicCollect and FanficCollect are columns separate from Colllect; setting one leaves the
     * others untouched.
     */
    private String ComicCollect;
    private String FanficCollect;

    /**
     * The Search accessors come before the Search field declaration; where a field sits in the
     * source does not affect how Realm stores it.
     */
    public String getSearch() {
        return realmGet$Search();
    }

    public void setSearch(String search) {
        realmSet$Search(search);
    }

    private String Search;

    public String getComicCollect() {
        return realmGet$ComicCollect();
    }

    public String getFanficCollect() {
        return realmGet$FanficCollect();
    }

    public void setComicCollect(String comicCollect) {
        realmSet$ComicCollect(comicCollect);
    }

    public void setFanficCollect(String fanficCollect) {
        realmSet$FanficCollect(fanficCollect);
    }

    public String getBanner() {
        return realmGet$Banner();
    }

    public void setBanner(String banner) {
        realmSet$Banner(banner);
    }

    public String getForum_Title() {
        return realmGet$Forum_Title();
    }

    public void setForum_Title(String forum_Title) {
        realmSet$Forum_Title(forum_Title);
    }

    public String getForum() {
        return realmGet$Forum();
    }

    public void setForum(String forum) {
        realmSet$Forum(forum);
    }

    public String getComicContent() {
        return realmGet$ComicContent();
    }

    public String getCommunity() {
        return realmGet$Community();
    }

    public void setComicContent(String comicContent) {
        realmSet$ComicContent(comicContent);
    }

    public void setCommunity(String community) {
        realmSet$Community(community);
    }

    public String getColllect() {
        return realmGet$Colllect();
    }

    public String getFanficContent() {
        return realmGet$FanficContent();
    }

    public void setFanficContent(String fanficContent) {
        realmSet$FanficContent(fanficContent);
    }

    public String getWorks() {
        return realmGet$Works();
    }

    public void setColllect(String colllect) {
        realmSet$Colllect(colllect);
    }

    public void setWorks(String works) {
        realmSet$Works(works);
    }

    @Override
    public String realmGet$Banner() {
        return Banner;
    }

    @Override
    public String realmGet$Colllect() {
        return Colllect;
    }

    @Override
    public String realmGet$ComicCollect() {
        return ComicCollect;
    }

    @Override
    public String realmGet$ComicContent() {
        return ComicContent;
    }

    @Override
    public String realmGet$Community() {
        return Community;
    }

    @Override
    public String realmGet$FanficCollect() {
        return FanficCollect;
    }

    @Override
    public String realmGet$FanficContent() {
        return FanficContent;
    }

    @Override
    public String realmGet$Forum() {
        return Forum;
    }

    @Override
    public String realmGet$Forum_Title() {
        return Forum_Title;
    }

    @Override
    public String realmGet$Search() {
        return Search;
    }



    @Override
    public String realmGet$Works() {
        return Works;
    }

    @Override
    public void realmSet$Banner(String banner) {
        this.Banner=banner;
    }

    @Override
    public void realmSet$Colllect(String colllect) {
        this.Colllect=colllect;
    }

    @Override
    public void realmSet$ComicCollect(String comicCollect) {
        this.ComicCollect=comicCollect;
    }

    @Override
    public void realmSet$ComicContent(String comicContent) {
        this.ComicContent=comicContent;
    }

    @Override
    public void realmSet$Community(String community) {
        this.Community=community;
    }

    @Override
    public void realmSet$FanficCollect(String fanficCollect) {
        this.FanficCollect=fanficCollect;
    }

    @Override
    public void realmSet$FanficContent(String fanficContent) {
        this.FanficContent=fanficContent;
    }

    @Override
    public void realmSet$Forum(String forum) {
        this.Forum=forum;
    }

    @Override
    public void realmSet$Forum_Title(String forum_Title) {
        this.Forum_Title=forum_Title;
    }

    @Override
    public void realmSet$Search(String search) {
        this.Search=search;
    }

    @Override
    public void realmSet$Works(String works) {
        this.Works=works;
    }
}
