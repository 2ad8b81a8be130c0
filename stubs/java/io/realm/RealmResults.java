/*
 * Stand-in for Realm Java 1.x (io.realm): the objects a query found, usable as a read-only List.
 * Like Realm's results they stay live: once the store has changed, the next read runs the query
 * again, so deleted objects drop out and new matches appear.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final Field sortField;
    private List<E> rows;
    private long version;

    RealmResults(Realm realm, RealmQuery<E> query, Field sortField) {
        this.realm = realm;
        this.query = query.copy();
        this.sortField = sortField;
        rows();
    }

    private synchronized List<E> rows() {
        long current = realm.getStore().getVersion();
        // Changes made on any thread show at the next read, whereas Realm shows another thread's
        // commits only once this thread's Realm has been refreshed.
        if (rows == null || version != current) {
            rows = query.evaluate(sortField);
            version = current;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /**
     * Deletes every object in these results from the Realm; must run inside a transaction.
     * Returns false when there was nothing to delete.
     */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> current = rows();
        if (current.isEmpty()) {
            return false;
        }
        realm.getStore().delete(query.getModelClass(), current);
        return true;
    }
}
