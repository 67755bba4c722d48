/*
 * Stores DeviceInfo objects in the ObjectBox store. put writes the three string fields in one call
 * flagged both first and complete, then copies the assigned id back. It then attaches the store to
 * the entity and applies pending statusList changes to Status rows. The nested Factory lets the
 * store create this cursor per transaction.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class DeviceInfoCursor extends Cursor<DeviceInfo> {
    private static final DeviceInfo_.DeviceInfoIdGetter ID_GETTER = DeviceInfo_.__ID_GETTER;

    private static final int __ID_deviceName = DeviceInfo_.deviceName.id;
    private static final int __ID_deviceSubType = DeviceInfo_.deviceSubType.id;
    private static final int __ID_communityName = DeviceInfo_.communityName.id;

    public DeviceInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DeviceInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DeviceInfo entity) {
        String deviceName = entity.deviceName;
        // A null string is sent with property id 0, so no value is written for that field.
        int __id2 = deviceName != null ? __ID_deviceName : 0;
        String deviceSubType = entity.deviceSubType;
        int __id3 = deviceSubType != null ? __ID_deviceSubType : 0;
        String communityName = entity.communityName;
        int __id4 = communityName != null ? __ID_communityName : 0;

        // All three strings fit in one call, so PUT_FLAG_FIRST and PUT_FLAG_COMPLETE are combined;
        // the remaining slots are padded with 0 and null.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, deviceName, __id3, deviceSubType, __id4, communityName, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0);

        // The id is set before the relation is applied, so links created for a new device use its
        // assigned id rather than 0.
        entity.id = __assignedId;
        attachEntity(entity);
        checkApplyToManyToDb(entity.statusList, Status.class);
        return __assignedId;
    }

    private void attachEntity(DeviceInfo entity) {
        // boxStoreForEntities comes from the Cursor base class and ties the entity to the store
        // that saved it.
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<DeviceInfo> {
        @Override
        public Cursor<DeviceInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceInfoCursor(tx, cursor, boxStore);
        }
    }
}
