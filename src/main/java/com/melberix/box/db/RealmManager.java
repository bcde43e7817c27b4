package com.melberix.box.db;

import android.app.Application;

import io.realm.o;
import io.realm.r;

public class RealmManager {

    /**
     * Stays null until initRealm runs, and getRealm passes it on as it is.
     */
    private static r realm;

    public static o getRealm() {
        return o.b(realm);
    }

    public static void initRealm(Application context) {

        o.a(context);

        r.a_2 builder = new r.a_2().a("melberix.db").a(4L);

        realm = builder.a().b();
        o.c(realm);
    }
}
