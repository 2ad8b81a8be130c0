/*
 * Stand-in for Realm Java 1.x (io.realm.annotations): marks the field whose value identifies an
 * object, so insertOrUpdate replaces the stored object with the same value instead of adding one.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
