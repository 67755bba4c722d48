/*
 * Passes provider calls straight to one IVdoorDatabase table role and returns its result
 * unchanged; when no role was given, as with an unmatched URI, query returns null and each write
 * method returns -1 without touching storage.
 */
package com.ralmenix.vdoortr.core.controller;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralmenix.vdoortr.interfaces.IVdoorDatabase;

/**
 * 提供一个配置接口
 * 对访问的数据进行分发处理
 */

public class ConfigController {

    private static final String TAG = "ConfigController";

    private IVdoorDatabase mIVdoorDatabase;

    public ConfigController(IVdoorDatabase iVdoorDatabase){
       this.mIVdoorDatabase = iVdoorDatabase;
    }

    /**
     * 数据查询
     */
    public Cursor query(String[] projection,
                        String selection, String[] selectionArgs, String sortOrder){
        // A null cursor here makes the provider throw for an unknown URI.
        if(null == mIVdoorDatabase){
            return null;
        }
        Cursor cursor = mIVdoorDatabase.query(projection, selection, selectionArgs, sortOrder);
        return cursor;
    }

    public long insert(ContentValues values){
        if(null == mIVdoorDatabase){
            // -1 is what the provider reads as a failed insert and answers with a null Uri.
            return -1;
        }
        long id = 0 ;
        id = mIVdoorDatabase.insert(values);

        return id;

    }

    public int delete(String selection,String[] selectionArgs){
        if(null == mIVdoorDatabase){
            return -1;
        }
        int id = 0 ;
        id = mIVdoorDatabase.delete(selection, selectionArgs);

        return id;
    }

    public int update(ContentValues values, String selection, String[] selectionArgs){
        if(null == mIVdoorDatabase){
            return -1;
        }
        int id = 0 ;
        id = mIVdoorDatabase.update(values, selection, selectionArgs);
        return id;
    }

    /**
     * 针对批量数据处理操作
     * @return 返回插入的数量
     */
    public int bulkInsert(ContentValues[] values) {

        // A -1 from here is passed back by the provider as the count, and no change notice is sent
        // because only positive counts trigger one.
        if(null == mIVdoorDatabase){
            return -1;
        }
        int num = 0;
        num = mIVdoorDatabase.bulkInsert(values);
        return num;
    }

}
