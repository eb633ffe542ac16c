/*
 * Stand-in for Realm's query (see Realm).
 */
package io.realm;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz);
    }
}
