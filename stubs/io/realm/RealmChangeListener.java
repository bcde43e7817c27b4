// Stand-in for Realm's RealmChangeListener: called on the main looper after each commit.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
