/*
 * ObjectBox metadata for the ServerConfig entity: its name, entity id, the three properties (id,
 * key, value), the cursor factory and the id getter. ServerConfigCursor reads property ids and the
 * id getter from here, and the EntityInfo methods give the store the same static values. The
 * static fields depend on their textual order: __INSTANCE must be created before the Property
 * fields that receive it, or they would hold null.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ServerConfig". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ServerConfig_ implements EntityInfo<ServerConfig> {

    public static final String __DB_NAME = "ServerConfig";

    /**
     * Entity id 4 must stay consistent with the store's model; changing it makes the store treat
     * this as a different entity.
     */
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "ServerConfig";

    public static final Class<ServerConfig> __ENTITY_CLASS = ServerConfig.class;

    /**
     * Created before __INSTANCE; the factory only holds a reference and does not use the metadata
     * while it is being built.
     */
    public static final CursorFactory<ServerConfig> __CURSOR_FACTORY = new ServerConfigCursor.Factory();
    @Internal
    static final ServerConfigIdGetter __ID_GETTER = new ServerConfigIdGetter();

    public static final ServerConfig_ __INSTANCE = new ServerConfig_();

    /**
     * Arguments are the ordinal (0), the property id (1), the Java type, the field name, the id
     * flag and the database name; key and value continue with ordinals 1, 2 and ids 2, 3.
     */
    public final static Property<ServerConfig> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public final static Property<ServerConfig> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");

    public final static Property<ServerConfig> value = new Property<>(__INSTANCE, 2, 3, String.class, "value");

    /**
     * The array order follows the ordinals 0, 1, 2, so a new property must be added at the index
     * equal to its ordinal.
     */
    public final static Property<ServerConfig>[] __ALL_PROPERTIES = new Property[]{
            id,
            key,
            value
    };

    public final static Property<ServerConfig> __ID_PROPERTY = id;

    @Override
    public Class<ServerConfig> getEntityClass() {
        return __ENTITY_CLASS;
    }

	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}

	@Override
    public Property<ServerConfig>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ServerConfig> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ServerConfig> getCursorFactory() {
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
    public IdGetter<ServerConfig> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class ServerConfigIdGetter implements IdGetter<ServerConfig> {
        /**
         * Reads the id field directly; 0 is what an entity holds before its first put.
         */
        @Override
        public long getId(ServerConfig object) {
            return object.id;
        }
    }

}
