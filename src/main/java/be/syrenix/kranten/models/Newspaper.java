/*
 * A stored newspaper keyed by its unique name, also holding a website and an order number; only
 * name and website have getters.
 */
package be.syrenix.kranten.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Newspaper extends RealmObject {
    @PrimaryKey
    private String name;
    private String website;
    private int order;

    public String getName() {
        return name;
    }

    public String getWebsite() {
        return website;
    }
}
