/*
 * Describes the VillageSearchHistory entity to ObjectBox: its names, its entity id, the id and
 * searchText properties, how to read an object's id and the factory that builds
 * VillageSearchHistoryCursor. The store reads this through the EntityInfo getters, and the cursor
 * takes its property id and id getter from these static fields.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 本地数据库表 - 查询历史
 */
public final class VillageSearchHistory_ implements EntityInfo<VillageSearchHistory> {
    public static final String __DB_NAME = "VillageSearchHistory";

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "VillageSearchHistory";

    public static final Class<VillageSearchHistory> __ENTITY_CLASS = VillageSearchHistory.class;

    public static final CursorFactory<VillageSearchHistory> __CURSOR_FACTORY = new VillageSearchHistoryCursor.Factory();

    @Internal
    static final VillageSearchHistoryIdGetter __ID_GETTER = new VillageSearchHistoryIdGetter();

    /**
     * Must be initialized before the Property fields, which each pass __INSTANCE; placed below
     * them, they would capture null.
     */
    public final static VillageSearchHistory_ __INSTANCE = new VillageSearchHistory_();

    /**
     * Position 0 and property id 1, marked as the id property; searchText follows at position 1
     * with id 2, the value the cursor keeps as __ID_searchText.
     */
    public final static Property<VillageSearchHistory> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * 搜索文字
     */
    public final static Property<VillageSearchHistory> searchText = new Property<>(__INSTANCE, 1, 2, String.class, "searchText");

    /**
     * Listed after both properties so neither slot is null; the order matches their positions.
     */
    public final static Property<VillageSearchHistory>[] __ALL_PROPERTIES = new Property[]{
            id,
            searchText
    };

    public final static Property<VillageSearchHistory> __ID_PROPERTY = id;

    @Override
    public Class<VillageSearchHistory> getEntityClass() {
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
    public Property<VillageSearchHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VillageSearchHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VillageSearchHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VillageSearchHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the ID of a {@link VillageSearchHistory}.
     */
    @Internal
    static final class VillageSearchHistoryIdGetter implements IdGetter<VillageSearchHistory> {
        @Override
        public long getId(VillageSearchHistory object) {
            // 0 until a put assigns the row id.
            return object.id;
        }
    }

}
