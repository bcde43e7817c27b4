/*
 * Realm-persisted record pairing a comic id with a section id; the realmGet$/realmSet$ overrides
 * read and write the two public fields directly.
 */
package com.melberix.box.model;

import io.realm.RealmObject;
import io.realm.ComicRecordRealmProxyInterface;

public class ComicRecord extends RealmObject implements ComicRecordRealmProxyInterface {
    @Override
    public void realmSet$comicId(String comicId) {
        this.comicId = comicId;
    }

    @Override
    public void realmSet$sectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    @Override
    public String realmGet$comicId() {
        return this.comicId;
    }

    @Override
    public String realmGet$sectionId() {
        return this.sectionId;
    }

    /**
     * Both ids are strings and stay null until assigned.
     */
    public String comicId;
    public String sectionId;
}
