// Stand-in for the Realm database's query results: the matching objects in insertion order.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
}
