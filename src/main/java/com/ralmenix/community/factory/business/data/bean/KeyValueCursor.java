/*
 * Writes KeyValue objects into ObjectBox. The Factory builds a cursor per transaction, and put
 * turns an entity's two strings into one native collect call using the property ids from
 * KeyValue_.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class KeyValueCursor extends Cursor<KeyValue> {

    @Internal
    static final class Factory implements CursorFactory<KeyValue> {
        public Cursor<KeyValue> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new KeyValueCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final KeyValue_.KeyValueIdGetter ID_GETTER = KeyValue_.__ID_GETTER;


    /**
     * Read once from KeyValue_ at class load: key is 2 and value is 3.
     */
    private static final int __ID_key = KeyValue_.key.id;
    private static final int __ID_value = KeyValue_.value.id;

    public KeyValueCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, KeyValue_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(KeyValue entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the inserted entity
     */
    @Override
    public final long put(KeyValue entity) {
        String key = entity.key;
        // A null string passes 0 in place of its property id, so that slot is left out of the
        // stored object.
        int __id1 = key != null ? __ID_key : 0;
        String value = entity.value;
        int __id2 = value != null ? __ID_value : 0;

        // 3: first and complete put flags
        long __assignedId = collect313311(cursor, entity.id, 3, __id1, key, __id2, value, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Written back so the object carries its id; an id of 0 gets a fresh one, so a second put
        // of the same object updates it.
        entity.id = __assignedId;
        return __assignedId;
    }
}
