/*
 * Realm-persisted record pairing a novel id with a chapter id; the realmGet$/realmSet$ overrides
 * read and write the two public fields directly.
 */
package com.melberix.box.model;

import io.realm.RealmObject;
import io.realm.NovelRecordRealmProxyInterface;

public class NovelRecord extends RealmObject implements NovelRecordRealmProxyInterface {
    @Override
    public void realmSet$chapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    @Override
    public void realmSet$novelId(String novelId) {
        this.novelId = novelId;
    }

    @Override
    public String realmGet$chapterId() {
        return this.chapterId;
    }

    @Override
    public String realmGet$novelId() {
        return this.novelId;
    }

    /**
     * Both ids are strings and stay null until assigned.
     */
    public String chapterId;
    public String novelId;
}
