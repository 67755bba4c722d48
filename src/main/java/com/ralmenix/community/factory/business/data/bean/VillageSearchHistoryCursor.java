/*
 * Writes VillageSearchHistory objects into ObjectBox: the nested Factory lets the store open this
 * cursor, and put sends the entity's id and search text in a single native call, then stores the
 * assigned id back on the entity.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * 本地数据库表 - 查询历史
 */
public final class VillageSearchHistoryCursor extends Cursor<VillageSearchHistory> {
    private static final VillageSearchHistory_.VillageSearchHistoryIdGetter ID_GETTER = VillageSearchHistory_.__ID_GETTER;

    private static final int __ID_searchText = VillageSearchHistory_.searchText.id;

    public VillageSearchHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VillageSearchHistory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VillageSearchHistory entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(VillageSearchHistory entity) {
        String searchText = entity.searchText;
        // A null search text is sent with property id 0, so that property is left out of the
        // write.
        int __id1 = searchText != null ? __ID_searchText : 0;
        // With only one string field, a single call carries both PUT_FLAG_FIRST and
        // PUT_FLAG_COMPLETE; the unused slots are filled with 0 or null.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, searchText, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<VillageSearchHistory> {
        @Override
        public Cursor<VillageSearchHistory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VillageSearchHistoryCursor(tx, cursor, boxStore);
        }
    }
}
