/*
 * Describes the LoginAccount entity to ObjectBox: four properties and their ids, the database name
 * and entity id, an id reader and the cursor factory that LoginAccountCursor supplies. Every
 * getter returns a static constant. The ids must stay equal to the LoginAccount entry in
 * MyObjectBox's model, which is entity 3 with properties 1 to 4.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LoginAccount_ implements EntityInfo<LoginAccount> {

    /**
     * Declared first so it is already set when the Property fields below pass it as their owner.
     */
    public final static LoginAccount_ __INSTANCE = new LoginAccount_();

    // region Properties

    public final static Property<LoginAccount> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Each Property takes its ordinal, counting from 0, then its model property id, counting from
     * 1; acount is ordinal 1 and id 2.
     */
    public final static Property<LoginAccount> acount = new Property<>(__INSTANCE, 1, 2, String.class, "acount");

    public final static Property<LoginAccount> password = new Property<>(__INSTANCE, 2, 3, String.class, "password");

    /**
     * time is a long, and its id 4 is the lastPropertyId that MyObjectBox records for this entity.
     */
    public final static Property<LoginAccount> time = new Property<>(__INSTANCE, 3, 4, long.class, "time");

    /**
     * Listed in ordinal order, 0 to 3.
     */
    public final static Property<LoginAccount>[] __ALL_PROPERTIES = new Property[]{
    id,
    acount,
    password,
    time
    };

    public final static Property<LoginAccount> __ID_PROPERTY = id;
    // endregion

    // region CursorFactory

    public final static Class<LoginAccount> __ENTITY_CLASS = LoginAccount.class;

    public final static String __DB_NAME = "LoginAccount";

    public final static CursorFactory<LoginAccount> __CURSOR_FACTORY = new LoginAccountCursor.Factory();
    // endregion

    // region IdGetter

    final static LoginAccountIdGetter __ID_GETTER = new LoginAccountIdGetter();

    @Internal
    final static class LoginAccountIdGetter implements IdGetter<LoginAccount> {

        /**
         * Read by LoginAccountCursor.getId through its ID_GETTER field.
         */
        public long getId(LoginAccount object) {
            return object.id;
        }
    }
    // endregion

    public final static int __ENTITY_ID = 3;

    public final static String __ENTITY_NAME = "LoginAccount";

    @Override
    public Class<LoginAccount> getEntityClass() {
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
    public Property<LoginAccount>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LoginAccount> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LoginAccount> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LoginAccount> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

}
