/*
 * Stand-in for Realm's exception (see io.realm.Realm) for a stored schema that no longer matches.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
}
