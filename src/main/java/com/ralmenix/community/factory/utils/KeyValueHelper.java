/*
 * Stores string values under string keys as KeyValue rows in an ObjectBox box, running one query
 * on the key field for each call. put updates the first row found for the key or inserts a new
 * one, get returns the first row's value or the caller's default, and contains reports whether any
 * row matches. Every call reaches the box through db(), which takes the box again when
 * DataBaseHelper's current store differs from the one it was taken from.
 */
package com.ralmenix.community.factory.utils;

import android.text.TextUtils;

import com.ralmenix.community.factory.business.data.DataBaseHelper;
import com.ralmenix.community.factory.business.data.bean.KeyValue;
import com.ralmenix.community.factory.business.data.bean.KeyValue_;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

public class KeyValueHelper {
    /**
     * Set once when the class loads and swapped by db() after the store changes, so members read
     * it only through db().
     */
    private static Box<KeyValue> DB;


    static {
        DB = DataBaseHelper.getInstance().getBoxStore().boxFor(KeyValue.class);
    }


    /**
     * The box of the current store: a new Application in the same process (JVM tests) has its own
     * store, and the one DB was taken from is closed.
     */
    private static Box<KeyValue> db() {
        BoxStore store = DataBaseHelper.getInstance().getBoxStore();
        // A reference comparison, so only a different store instance makes db() take the box
        // again.
        if (DB.getStore() != store) {
            DB = store.boxFor(KeyValue.class);
        }
        return DB;
    }

    public static void put(String k, String v) {
        // A null value or a null or empty key stores nothing and gives no error, but an empty
        // value string is stored.
        if (v == null || TextUtils.isEmpty(k)) {
            return;
        }
        // When several rows share a key, only the first one the query returns is updated and the
        // others are left as they are.
        List<KeyValue> list = db().query().equal(KeyValue_.key, k).build().find();
        KeyValue keyValue;
        if (list != null && !list.isEmpty()) {
            keyValue = list.get(0);
            keyValue.value = v;
        } else {
            keyValue = new KeyValue();
            keyValue.key = k;
            keyValue.value = v;
        }
        // A row that came from the query keeps its id, so put overwrites it, while a new KeyValue
        // is inserted as a new row.
        db().put(keyValue);
    }

    public static String get(String k, String defaultValue) {
        if (TextUtils.isEmpty(k)) {
            return defaultValue;
        }
        List<KeyValue> list = db().query().equal(KeyValue_.key, k).build().find();
        if (list != null && !list.isEmpty()) {
            // A stored empty string comes back as it is, and the default is returned only when no
            // row has the key.
            return list.get(0).value;
        }
        return defaultValue;
    }

    public static boolean contains(String k) {
        if (TextUtils.isEmpty(k)) {
            return false;
        }
        List<KeyValue> list = db().query().equal(KeyValue_.key, k).build().find();
        if (list != null && !list.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

}
