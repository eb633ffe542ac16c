/*
 * Stand-in for Realm (io.realm), which is not served and whose native core can't run on the JVM:
 * one in-memory store shared by every instance, with the members this app calls.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Realm {
    static final List<RealmObject> STORE = new ArrayList<>();

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public static Realm getInstance(Context context) {
        return new Realm();
    }

    public static boolean deleteRealmFile(Context context) {
        STORE.clear();
        return true;
    }

    /**
     * Transactions do nothing in this stub, so writes are never checked or rolled back; Realm
     * itself throws on writes made outside a transaction.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copied = new ArrayList<>();
        for (E object : objects) {
            STORE.removeIf(stored -> stored.getClass() == object.getClass() && primaryKey(stored).equals(primaryKey(object)));
            STORE.add(object);
            copied.add(object);
        }
        copied.retainAll(STORE);
        return copied;
    }

    private static Object primaryKey(RealmObject object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return RealmResults.valueOf(object, field.getName());
            }
        }
        return object;
    }
}
