/*
 * Describes the KeyValue entity to ObjectBox: its three properties and their ids, its database
 * name and entity id, how to read an object's id and how to create its cursor. Each getter returns
 * a static constant. The ids here have to agree with the KeyValue entry in MyObjectBox's model,
 * which is entity 2 with properties 1 to 3.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class KeyValue_ implements EntityInfo<KeyValue> {

    /**
     * Declared first so it is already set when the Property fields below pass it as their owner.
     */
    public final static KeyValue_ __INSTANCE = new KeyValue_();

    // region Properties

    public final static Property<KeyValue> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Each Property takes its ordinal, counting from 0, then its model property id, counting from
     * 1, so key is ordinal 1 and id 2.
     */
    public final static Property<KeyValue> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");

    public final static Property<KeyValue> value = new Property<>(__INSTANCE, 2, 3, String.class, "value");

    /**
     * Ordered by ordinal, the same order in which the properties are defined above.
     */
    public final static Property<KeyValue>[] __ALL_PROPERTIES = new Property[]{
    id,
    key,
    value
    };

    public final static Property<KeyValue> __ID_PROPERTY = id;
    // endregion

    // region CursorFactory

    public final static Class<KeyValue> __ENTITY_CLASS = KeyValue.class;

    public final static String __DB_NAME = "KeyValue";

    public final static CursorFactory<KeyValue> __CURSOR_FACTORY = new KeyValueCursor.Factory();
    // endregion

    // region IdGetter

    final static KeyValueIdGetter __ID_GETTER = new KeyValueIdGetter();

    @Internal
    final static class KeyValueIdGetter implements IdGetter<KeyValue> {

        /**
         * Used by KeyValueCursor.getId; it simply reads the public id field.
         */
        public long getId(KeyValue object) {
            return object.id;
        }
    }
    // endregion

    public final static int __ENTITY_ID = 2;

    public final static String __ENTITY_NAME = "KeyValue";

    @Override
    public Class<KeyValue> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<KeyValue>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<KeyValue> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<KeyValue> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<KeyValue> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

}
