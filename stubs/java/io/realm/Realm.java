/*
 * Stand-in for Realm Java 1.x (io.realm), which Maven Central does not serve (and which needs a
 * Gradle plugin and native libraries). A Realm opens the in-memory store of its configuration
 * (RealmStore); writes run inside executeTransaction, queries start at where(Class).
 */
package io.realm;

import java.util.Collection;

public class Realm {

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /**
     * Each call gives a new instance over the shared store, usable from any thread, whereas Realm
     * returns a cached, reference-counted instance per thread and throws when it is used on
     * another thread.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(RealmStore.open(configuration));
    }

    RealmStore getStore() {
        return store;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the transaction with this Realm's write lock held. If it throws, every change it made is
     * undone and the exception is passed on.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        store.beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            store.cancelTransaction();
            throw e;
        }
        store.commitTransaction();
    }

    /** Stores a copy of the object; a second object with the same @PrimaryKey value is refused. */
    public void insert(RealmModel object) {
        checkObject(object);
        store.insert(object, false);
    }

    /** Stores a copy of the object, replacing the stored one with the same @PrimaryKey value. */
    public void insertOrUpdate(RealmModel object) {
        checkObject(object);
        store.insert(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.deleteAll(clazz);
    }

    void checkInTransaction() {
        if (!store.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private void checkObject(RealmModel object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
    }

    /** The store lasts for the whole process, so an instance holds nothing to release. */
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
