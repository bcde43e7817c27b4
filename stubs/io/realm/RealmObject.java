// Stand-in for Realm's RealmObject (the native Realm library cannot load on a JVM): the base class of
// the stored models. Stored objects are the instances themselves (see Realm).
package io.realm;

public abstract class RealmObject {
    public RealmObject() {
    }
}
