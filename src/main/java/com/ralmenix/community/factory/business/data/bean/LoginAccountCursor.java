/*
 * Writes LoginAccount objects into ObjectBox. The Factory creates a cursor for a transaction. put
 * packs the two strings and the long time into one native collect call using property ids from
 * LoginAccount_, then stores the assigned id back on the entity.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class LoginAccountCursor extends Cursor<LoginAccount> {

    @Internal
    static final class Factory implements CursorFactory<LoginAccount> {
        @Override
        public Cursor<LoginAccount> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new LoginAccountCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
    private static final LoginAccount_.LoginAccountIdGetter ID_GETTER = LoginAccount_.__ID_GETTER;


    /**
     * Read once from LoginAccount_: acount is 2, password is 3 and time is 4.
     */
    private static final int __ID_acount = LoginAccount_.acount.id;
    private static final int __ID_password = LoginAccount_.password.id;
    private static final int __ID_time = LoginAccount_.time.id;

    public LoginAccountCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LoginAccount_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LoginAccount entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the inserted entity
     */
    @Override
    public final long put(LoginAccount entity) {
        String acount = entity.acount;
        // A null acount or password passes 0 instead of its property id, leaving that value out of
        // the stored object.
        int __id1 = acount != null ? __ID_acount : 0;
        String password = entity.password;
        int __id2 = password != null ? __ID_password : 0;

        long id = entity.id;

        // 3: first and complete put flags
        long __assignedId = collect313311(cursor, id, 3, __id1, acount, __id2, password, 0, null, 0, null, __ID_time, entity.time, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // time is primitive, so it is always sent under its own id, even when it is 0. An entity
        // with id 0 receives a new id, and writing it back makes the next put of this object an
        // update.
        entity.id = __assignedId;
        return __assignedId;
    }
}
