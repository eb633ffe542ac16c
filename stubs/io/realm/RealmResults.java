/*
 * Stand-in for Realm's results (see Realm): the stored objects of one class; sort works in place
 * and clear() removes them from the store.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> objects = new ArrayList<>();

    /**
     * Results are a snapshot of the store taken when built, unlike Realm's live results, which
     * follow later changes to stored data.
     */
    RealmResults(Class<E> clazz) {
        for (RealmObject object : Realm.STORE) {
            if (object.getClass() == clazz) {
                objects.add((E) object);
            }
        }
    }

    static Object valueOf(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }

    public void sort(String fieldName) {
        objects.sort(Comparator.comparing(object -> (Comparable<Object>) valueOf(object, fieldName)));
    }

    @Override
    public void clear() {
        Realm.STORE.removeAll(objects);
        objects.clear();
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }
}
