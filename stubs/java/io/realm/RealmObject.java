/*
 * Stand-in for Realm Java 1.x (io.realm): the usual base class of a stored class. It only marks
 * the class as a RealmModel; the in-memory store keeps copies of the fields.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
