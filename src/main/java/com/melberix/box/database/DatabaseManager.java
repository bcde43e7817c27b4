/*
 * Holds Realm read and write helpers behind one shared instance; save keeps one record per class
 * by deleting every stored object of that class before copying the new one in.
 */
package com.melberix.box.database;

import com.melberix.box.db.RealmManager;
import com.melberix.box.model.RegisterInfoRecord;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * 数据库的读写. 用户和IM身份各只存一条, 读的地方都取第一条.
 */
public class DatabaseManager {

    private static final DatabaseManager INSTANCE = new DatabaseManager();

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public static Realm getRealm() {
        return RealmManager.getRealm();
    }

    /**
     * 第一条记录, 没有时为null
     */
    public <T extends RealmObject> T findFirst(Realm realm, Class<T> clazz) {
        // Null when no record of that class exists.
        return realm.where(clazz).findFirst();
    }

    /**
     * 存入这条记录, 替换同类的旧记录
     */
    public void save(RealmObject object) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Deleting and copying in the same transaction leaves exactly one record of this class.
        realm.delete(object.getClass());
        realm.copyToRealm(object);
        realm.commitTransaction();
    }

    //清空数据库
    public void clear() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    public void insertRegisterInfo(RegisterInfoRecord record) {
        save(record);
    }
}
