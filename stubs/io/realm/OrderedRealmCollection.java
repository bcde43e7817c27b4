// Stand-in for Realm's OrderedRealmCollection: a list in insertion order.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
