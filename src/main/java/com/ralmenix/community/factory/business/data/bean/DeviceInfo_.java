/*
 * Describes the DeviceInfo entity to ObjectBox: its entity id, its names, its four properties, its
 * id getter and its cursor factory. It also declares the statusList relation to Status.
 * DeviceInfoCursor reads property ids and the id getter from the static fields here.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class DeviceInfo_ implements EntityInfo<DeviceInfo> {

    public static final String __DB_NAME = "DeviceInfo";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "DeviceInfo";

    public static final Class<DeviceInfo> __ENTITY_CLASS = DeviceInfo.class;

    public static final CursorFactory<DeviceInfo> __CURSOR_FACTORY = new DeviceInfoCursor.Factory();

    @Internal
    static final DeviceInfoIdGetter __ID_GETTER = new DeviceInfoIdGetter();

    /**
     * This must stay above the Property and RelationInfo fields, because they receive __INSTANCE
     * during static initialization in textual order.
     */
    public final static DeviceInfo_ __INSTANCE = new DeviceInfo_();

    /**
     * Positions run 0 to 3 and property ids run 1 to 4, so each property id is its position plus
     * one.
     */
    public static final Property<DeviceInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<DeviceInfo> deviceName = new Property<>(__INSTANCE, 1, 2, String.class, "deviceName");

    public static final Property<DeviceInfo> deviceSubType = new Property<>(__INSTANCE, 2, 3, String.class, "deviceSubType");

    public static final Property<DeviceInfo> communityName = new Property<>(__INSTANCE, 3, 4, String.class, "communityName");

    @SuppressWarnings("unchecked")
    public static final Property<DeviceInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            deviceName,
            deviceSubType,
            communityName
    };

    public static final Property<DeviceInfo> __ID_PROPERTY = id;

    /**
     * Links DeviceInfo to Status_. Its getter returns the entity's own statusList field, so the
     * store works on that same list object.
     */
    public static final RelationInfo<DeviceInfo, Status> statusList = new RelationInfo<>(__INSTANCE, Status_.__INSTANCE,
            new ToManyGetter<DeviceInfo>() {
                @Override
                public List<Status> getToMany(DeviceInfo entity) {
                    return entity.statusList;
                }
            }, 1);

    @Override
    public Class<DeviceInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "DeviceInfo";
    }

    @Override
    public int getEntityId() {
        // This repeats __ENTITY_ID as a literal; both must change together.
        return 1;
    }

    @Override
    public Property<DeviceInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "DeviceInfo";
    }

    @Internal
    static final class DeviceInfoIdGetter implements IdGetter<DeviceInfo> {
        @Override
        public long getId(DeviceInfo object) {
            return object.id;
        }
    }

}
