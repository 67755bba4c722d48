/*
 * Table-level query, insert, bulk insert, delete and update, with selections passed as SQL where
 * clauses and arguments.
 */
package com.ralmenix.vdoortr.interfaces;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 单表数据操作 <br>
 */
public interface IVdoorDatabase {

    Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder);

    long insert(ContentValues values);

    int bulkInsert(ContentValues[] values);

    int delete(String selection, String[] selectionArgs);

    int update(ContentValues values, String selection, String[] selectionArgs);
}
