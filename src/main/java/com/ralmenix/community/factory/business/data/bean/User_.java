/*
 * Describes the User entity to ObjectBox: its names, its entity id, each property's position, id
 * and type, which property is the id, how to read an object's id and which factory builds
 * UserCursor. The store reads this through the EntityInfo getters, and UserCursor takes its
 * property ids and id getter straight from the static fields here.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 用户
 */
public final class User_ implements EntityInfo<User> {
    public static final String __DB_NAME = "User";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "User";

    public static final Class<User> __ENTITY_CLASS = User.class;

    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();

    @Internal
    static final UserIdGetter __ID_GETTER = new UserIdGetter();

    /**
     * Must be created before the Property fields below, because each of them passes __INSTANCE;
     * declared after them, they would all capture null.
     */
    public final static User_ __INSTANCE = new User_();

    /**
     * Position 0 and property id 1, flagged as the id property; the other properties follow at
     * positions 1 to 6 with ids 2 to 7, the values UserCursor keeps as its __ID_* constants.
     */
    public final static Property<User> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * 账号
     */
    public final static Property<User> account = new Property<>(__INSTANCE, 1, 2, String.class, "account");

    /**
     * 移动电话号码
     */
    public final static Property<User> mobile = new Property<>(__INSTANCE, 2, 3, String.class, "mobile");

    /**
     * 用户名
     */
    public final static Property<User> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    /**
     * 头像
     */
    public final static Property<User> avator = new Property<>(__INSTANCE, 4, 5, String.class, "avator");

    /**
     * 说明
     */
    public final static Property<User> description = new Property<>(__INSTANCE, 5, 6, String.class, "description");

    /**
     * 电话号码
     */
    public final static Property<User> phone = new Property<>(__INSTANCE, 6, 7, String.class, "phone");

    /**
     * Declared after every Property so the array holds initialized values rather than nulls; its
     * order follows the position each property was given.
     */
    public final static Property<User>[] __ALL_PROPERTIES = new Property[]{
            id,
            account,
            mobile,
            name,
            avator,
            description,
            phone
    };

    public final static Property<User> __ID_PROPERTY = id;

    @Override
    public Class<User> getEntityClass() {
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
    public Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the ID of a {@link User}.
     */
    @Internal
    static final class UserIdGetter implements IdGetter<User> {
        @Override
        public long getId(User object) {
            // Returns 0 for a new User until a put assigns its id.
            return object.id;
        }
    }

}
