// Stand-in for Realm's RealmResults: a live view of the stored objects of one class, so it shows
// later commits.
package io.realm;

import java.util.AbstractList;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    @Override
    public E get(int location) {
        synchronized (realm.store) {
            return clazz.cast(realm.store.rows(clazz).get(location));
        }
    }

    @Override
    public int size() {
        synchronized (realm.store) {
            return realm.store.rows(clazz).size();
        }
    }

    /**
     * No write transaction is needed here, unlike Realm, which throws IllegalStateException when
     * deleting outside one.
     */
    public void deleteFromRealm(int location) {
        synchronized (realm.store) {
            realm.store.rows(clazz).remove(location);
        }
    }

    public boolean deleteAllFromRealm() {
        synchronized (realm.store) {
            boolean had = !realm.store.rows(clazz).isEmpty();
            realm.store.rows(clazz).clear();
            return had;
        }
    }
}
