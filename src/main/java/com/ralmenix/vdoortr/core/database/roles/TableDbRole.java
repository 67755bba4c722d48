/*
 * Implements IVdoorDatabase once for any single table: subclasses pass only the table name, and
 * each method gets the database from the VdoorDbHelper singleton and runs the matching
 * SQLiteDatabase call on that table.
 */
package com.ralmenix.vdoortr.core.database.roles;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralmenix.vdoortr.core.database.VdoorDbHelper;
import com.ralmenix.vdoortr.interfaces.IVdoorDatabase;

/**
 * 一张表的增删改查，各表的DbRole只给出表名 <br>
 */
public abstract class TableDbRole implements IVdoorDatabase {

    private final String TABLE;

    protected TableDbRole(String table) {
        TABLE = table;
    }

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No grouping or having clause is applied; the caller owns the returned cursor and must
        // close it.
        return VdoorDbHelper.getDbHelper().getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public long insert(ContentValues values) {
        // Returns the new row id, or -1 when SQLite rejects the row.
        return VdoorDbHelper.getDbHelper().getWritableDatabase().insert(TABLE, null, values);
    }

    @Override
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = VdoorDbHelper.getDbHelper().getWritableDatabase();
        int num = 0;
        // One transaction covers the whole batch; a row whose insert returns -1 is skipped and not
        // counted, e.g. 5 values with 1 rejected return 4, and the other rows are still committed.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (db.insert(TABLE, null, value) >= 0)
                    num++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return num;
    }

    @Override
    public int delete(String selection, String[] selectionArgs) {
        // A null selection deletes every row; the return is the number deleted.
        return VdoorDbHelper.getDbHelper().getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(ContentValues values, String selection, String[] selectionArgs) {
        return VdoorDbHelper.getDbHelper().getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }
}
