/*
 * Stand-in for Realm Java 1.x (io.realm): the list type of a stored object's to-many field. Here it
 * is a plain growable list; the store copies its elements when the owner is inserted. Its public
 * no-argument constructor lets Gson fill it from JSON.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmModel> extends AbstractList<E> {

    private final List<E> elements = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return elements.get(location);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int location, E object) {
        // Null is taken, which Realm's list refuses; set and remove are unsupported.
        elements.add(location, object);
        modCount++;
    }
}
