/*
 * Stand-in for Realm's primary key annotation (see io.realm.Realm).
 */
package io.realm.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryKey {
}
