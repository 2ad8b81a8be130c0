/*
 * Stand-in for Realm Java 1.x (io.realm), which Maven Central does not serve: the marker that a
 * class's objects can be stored in a Realm.
 */
package io.realm;

public interface RealmModel {
}
