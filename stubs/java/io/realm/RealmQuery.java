/*
 * Stand-in for Realm Java 1.x (io.realm): a query over the stored objects of one class. Conditions
 * name fields as the class declares them; unknown names are refused as Realm refuses them.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Keeps the objects whose field holds exactly this value (case-sensitive). */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        // Only a field of the class itself is found, whereas Realm also accepts dotted paths
        // through linked objects.
        Field field = RealmStore.findField(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException(String.format("Field '%s': type mismatch. Was STRING, expected %s.",
                    fieldName, field.getType().getSimpleName()));
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    /** The matching objects in the order they were stored. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this, null);
    }

    /** The matching objects in ascending order of the field; null values come first. */
    public RealmResults<E> findAllSorted(String fieldName) {
        return new RealmResults<>(realm, this, RealmStore.findField(clazz, fieldName));
    }

    Class<E> getModelClass() {
        return clazz;
    }

    /** Runs the query against the store as it is now. */
    @SuppressWarnings("unchecked")
    List<E> evaluate(final Field sortField) {
        List<E> matches = new ArrayList<>();
        for (RealmModel object : realm.getStore().readTable(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = Objects.equals(values.get(i), RealmStore.readField(fields.get(i), object));
            }
            if (match) {
                matches.add((E) object);
            }
        }
        if (sortField != null) {
            Collections.sort(matches, new Comparator<E>() {
                @Override
                public int compare(E first, E second) {
                    Comparable<Object> a = (Comparable<Object>) RealmStore.readField(sortField, first);
                    Object b = RealmStore.readField(sortField, second);
                    if (a == null || b == null) {
                        return a == null ? (b == null ? 0 : -1) : 1;
                    }
                    return a.compareTo(b);
                }
            });
        }
        return matches;
    }

    /** A copy of the conditions, so later conditions on this query do not change earlier results. */
    RealmQuery<E> copy() {
        RealmQuery<E> copy = new RealmQuery<>(realm, clazz);
        copy.fields.addAll(fields);
        copy.values.addAll(values);
        return copy;
    }
}
