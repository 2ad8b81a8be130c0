/*
 * Part of the Realm Java 1.x stand-in (io.realm): the in-memory "file" behind one configuration.
 * It holds one table (a list of stored copies) per class, outlives the Realm instances that use it,
 * and serialises writes like Realm's write lock. A transaction keeps the tables it started from so
 * that a failed transaction leaves them unchanged.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private Map<Class<?>, List<RealmModel>> tablesBeforeTransaction;
    /** Bumped on every change; results compare it to know when to run their query again. */
    private volatile long version;

    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore();
            STORES.put(configuration.getPath(), store);
        }
        return store;
    }

    long getVersion() {
        return version;
    }

    // ---- transactions ----

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        writeLock.lock();
        synchronized (this) {
            tablesBeforeTransaction = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                tablesBeforeTransaction.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
        }
    }

    void commitTransaction() {
        synchronized (this) {
            tablesBeforeTransaction = null;
        }
        writeLock.unlock();
    }

    void cancelTransaction() {
        synchronized (this) {
            tables = tablesBeforeTransaction;
            tablesBeforeTransaction = null;
            version++;
        }
        writeLock.unlock();
    }

    // ---- reading ----

    /** A snapshot of the stored objects of one class, in insertion order. */
    synchronized List<RealmModel> readTable(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        // The list is new, but its elements are the stored objects themselves. Setting a field on
        // a found object therefore changes the store at once, outside any transaction and without
        // bumping version. Realm refuses changes to its objects outside a transaction.
        return table == null ? new ArrayList<RealmModel>() : new ArrayList<>(table);
    }

    // ---- writing (inside a transaction) ----

    synchronized void insert(RealmModel object, boolean update) {
        Class<?> clazz = object.getClass();
        List<RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        RealmModel copy = copyOf(object);
        Field primaryKey = primaryKeyField(clazz);
        if (primaryKey != null) {
            Object key = readField(primaryKey, copy);
            for (int i = 0; i < table.size(); i++) {
                if (Objects.equals(key, readField(primaryKey, table.get(i)))) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + key);
                    }
                    table.set(i, copy);
                    version++;
                    return;
                }
            }
        }
        table.add(copy);
        version++;
    }

    synchronized void deleteAll(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table != null && !table.isEmpty()) {
            table.clear();
            version++;
        }
    }

    /** Deletes the given stored objects (found by identity, as query results hold them). */
    synchronized void delete(Class<?> clazz, List<? extends RealmModel> objects) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null) {
            return;
        }
        for (RealmModel object : objects) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    version++;
                    break;
                }
            }
        }
    }

    // ---- fields ----

    static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(fieldName) && isStored(field)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException(String.format("Field '%s' does not exist.", fieldName));
    }

    static Object readField(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isStored(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers);
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * The object as the store keeps it: a new instance with the stored fields copied, and the
     * elements of its RealmLists copied the same way. Like Realm, the caller's object stays apart
     * from the stored one.
     */
    @SuppressWarnings("unchecked")
    private static <E extends RealmModel> E copyOf(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!isStored(field)) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(object);
                    // Only list elements are copied. A field holding a single stored-type object
                    // keeps the caller's own instance, whereas Realm stores a copy of linked
                    // objects too.
                    if (value instanceof RealmList) {
                        RealmList<RealmModel> list = new RealmList<>();
                        for (Object element : (RealmList<?>) value) {
                            list.add(element == null ? null : copyOf((RealmModel) element));
                        }
                        value = list;
                    }
                    field.set(copy, value);
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(object.getClass().getName()
                    + " must have a public constructor with no arguments and plain fields", e);
        }
    }
}
