/*
 * Writes User objects into ObjectBox. The store opens this cursor through the nested Factory. put
 * spreads the entity's six string fields over two native collect calls, using property ids taken
 * from User_, then writes the assigned id back onto the entity.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * 用户
 */
public final class UserCursor extends Cursor<User> {
    private static final User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;

    /**
     * Property ids read once from User_ when the class loads; put passes 0 in place of one of
     * these when the matching field is null, so that field is left out of the write.
     */
    private static final int __ID_account = User_.account.id;
    private static final int __ID_mobile = User_.mobile.id;
    private static final int __ID_name = User_.name.id;
    private static final int __ID_avator = User_.avator.id;
    private static final int __ID_description = User_.description.id;
    private static final int __ID_phone = User_.phone.id;

    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(User entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(User entity) {
        String account = entity.account;
        int __id1 = account != null ? __ID_account : 0;
        String mobile = entity.mobile;
        int __id2 = mobile != null ? __ID_mobile : 0;
        String name = entity.name;
        int __id3 = name != null ? __ID_name : 0;
        String avator = entity.avator;
        int __id4 = avator != null ? __ID_avator : 0;
        // Opens a multi-call put: PUT_FLAG_FIRST with id 0 carries only the first four strings,
        // and the PUT_FLAG_COMPLETE call below finishes it with the real entity id and the last
        // two strings.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, account, __id2, mobile, __id3, name, __id4, avator);
        String description = entity.description;
        int __id5 = description != null ? __ID_description : 0;
        String phone = entity.phone;
        int __id6 = phone != null ? __ID_phone : 0;
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, __id5, description, __id6, phone, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Storing the returned id on the entity means a later put of the same object updates that
        // row instead of adding a new one.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<User> {
        @Override
        public Cursor<User> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserCursor(tx, cursor, boxStore);
        }
    }
}
