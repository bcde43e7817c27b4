// Stand-in for Realm (the native Realm library cannot load on a JVM): an in-memory database. Each
// configuration name has one store holding one list per model class; createObject stores a new
// instance and returns it, so setters on it change the stored row; queries return the stored
// instances; change listeners run on the main looper after each commit.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Store> stores = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    // the app's files directory: a store belongs to one installation, like the database file
    private static String directory = "";

    final Store store;

    static class Store {
        private final Map<Class<?>, List<Object>> tables = new HashMap<>();
        final List<Object[]> listeners = new ArrayList<>();

        List<Object> rows(Class<?> clazz) {
            List<Object> rows = tables.get(clazz);
            if (rows == null) {
                rows = new ArrayList<>();
                tables.put(clazz, rows);
            }
            return rows;
        }
    }

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        directory = context.getFilesDir().getAbsolutePath();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        String key = directory + "/" + configuration.getRealmFileName();
        Store store = stores.get(key);
        if (store == null) {
            store = new Store();
            stores.put(key, store);
        }
        return new Realm(store);
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
        final List<Object[]> listeners;
        synchronized (store) {
            listeners = new ArrayList<>(store.listeners);
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (final Object[] entry : listeners) {
            main.post(new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    ((RealmChangeListener<Realm>) entry[1]).onChange((Realm) entry[0]);
                }
            });
        }
    }

    public <E> E createObject(Class<E> clazz) {
        try {
            E object = clazz.newInstance();
            synchronized (store) {
                store.rows(clazz).add(object);
            }
            return object;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // the object itself is stored: later changes to it are changes to the row
    public <E> E copyToRealm(E object) {
        synchronized (store) {
            List<Object> rows = store.rows(object.getClass());
            if (!rows.contains(object)) {
                rows.add(object);
            }
        }
        return object;
    }

    public void delete(Class<?> clazz) {
        synchronized (store) {
            store.rows(clazz).clear();
        }
    }

    public void deleteAll() {
        synchronized (store) {
            store.tables.clear();
        }
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        synchronized (store) {
            store.listeners.add(new Object[]{this, listener});
        }
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        synchronized (store) {
            for (int i = store.listeners.size() - 1; i >= 0; i--) {
                if (store.listeners.get(i)[1] == listener) {
                    store.listeners.remove(i);
                }
            }
        }
    }

    public void close() {
    }
}
