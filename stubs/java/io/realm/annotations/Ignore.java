/*
 * Stand-in for Realm Java 1.x (io.realm.annotations): a field marked with it is not stored, so
 * objects read back from the store hold its default value.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
