/*
 * ObjectBox metadata for the Status entity: entity id 5, three properties (id, code, name), the
 * cursor factory and the id getter. StatusCursor takes its property ids and id getter from these
 * fields, and the EntityInfo methods return the same static values to the store. __INSTANCE is
 * declared before the Property fields because each Property is built with it, and Java runs static
 * initializers in textual order.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Status". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Status_ implements EntityInfo<Status> {

    public static final String __DB_NAME = "Status";

    /**
     * Must match the entity id recorded in the store's model for Status.
     */
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "Status";

    public static final Class<Status> __ENTITY_CLASS = Status.class;

    public static final CursorFactory<Status> __CURSOR_FACTORY = new StatusCursor.Factory();
    @Internal
    static final StatusIdGetter __ID_GETTER = new StatusIdGetter();

    public static final Status_ __INSTANCE = new Status_();

    /**
     * Ordinal 0 and property id 1, flagged as the id property; code and name follow as ordinals 1,
     * 2 with ids 2, 3.
     */
    public final static Property<Status> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public final static Property<Status> code = new Property<>(__INSTANCE, 1, 2, String.class, "code");

    public final static Property<Status> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    /**
     * Index in this array equals each property's ordinal.
     */
    public final static Property<Status>[] __ALL_PROPERTIES = new Property[]{
            id,
            code,
            name
    };

    public final static Property<Status> __ID_PROPERTY = id;

    @Override
    public Class<Status> getEntityClass() {
        return __ENTITY_CLASS;
    }

	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}

	@Override
    public Property<Status>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Status> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Status> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}

	@Override
	public String getDbName() {
		return __DB_NAME;
	}

	@Override
    public IdGetter<Status> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class StatusIdGetter implements IdGetter<Status> {
        @Override
        public long getId(Status object) {
            return object.id;
        }
    }

}
