/*
 * Holds the Realm configuration that initRealm builds at startup and that getRealm opens instances
 * from.
 */
package com.melberix.box.db;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmManager {

    private static RealmConfiguration realm;

    public static Realm getRealm() {
        return Realm.getInstance(realm);
    }

    public static void initRealm(Application context) {

        Realm.init(context);

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder().name("melberix.db").schemaVersion(4L);

        // If the stored schema does not match the models, Realm deletes and recreates the
        // melberix.db file instead of migrating it, so local data is lost.
        realm = builder.deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(realm);
    }
}
