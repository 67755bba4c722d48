/*
 * Creates and upgrades the SDK's SQLite file VdoorTRDatabase.db at schema version 2, with one
 * table per provider table plus extNumber. One shared helper is built lazily on the first
 * getDbHelper call from VdoorTRKit's context, so VdoorTRKit.init must have run first.
 */
package com.ralmenix.vdoortr.core.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ralmenix.vdoortr.VdoorTRKit;
import com.ralmenix.vdoortr.utils.TRLog;

public class VdoorDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "VdoorDbHelper";

    private static VdoorDbHelper mVdoorDbHelper = null;
    public static VdoorDbHelper getDbHelper(){
        if(null == mVdoorDbHelper){
            // The second null check inside the lock stops two threads that both saw null from
            // building two helpers.
            synchronized (VdoorDbHelper.class){
                if(null == mVdoorDbHelper){
                    mVdoorDbHelper = new VdoorDbHelper();
                }
            }
        }
        return mVdoorDbHelper;

    }

    public VdoorDbHelper() {
        // Version 2 makes an existing version-1 file go through onUpgrade, while a new file gets
        // onCreate only.
        super(VdoorTRKit.getContext(), "VdoorTRDatabase.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            /**
             * primary key 不能重复
             * autoincrement 自动增长
             */
            TRLog.d(TAG,"onCreate Database.");

            db.execSQL("CREATE TABLE IF NOT EXISTS area (_id INTEGER PRIMARY KEY AUTOINCREMENT, areaSerial TEXT, areaName TEXT  ); ");

            // New installs get faceActivateStatus here directly, since onUpgrade is not called for
            // them.
            db.execSQL("CREATE TABLE IF NOT EXISTS doornum (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT, areaSerial TEXT, areaName TEXT, pstnNum TEXT, cornet TEXT, type TEXT, locationName TEXT, smallName TEXT, doorGroup TEXT, orderValue integer, faceActivateStatus TEXT  ); ");

            db.execSQL("CREATE TABLE IF NOT EXISTS doorgroup (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, areaSerial TEXT, door_group_id TEXT, number TEXT, show TEXT, exit TEXT, type TEXT, sort_id TEXT, code TEXT  ); ");

            db.execSQL("CREATE TABLE IF NOT EXISTS lock (_id INTEGER PRIMARY KEY AUTOINCREMENT, lock_id TEXT, name TEXT, number TEXT, exit TEXT, code TEXT, show TEXT, lock_group_id TEXT, door_group_id TEXT  ); ");

            db.execSQL("CREATE TABLE IF NOT EXISTS lockgroup (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, show TEXT, type TEXT, door_group_id TEXT, lock_group_id TEXT  ); ");

            db.execSQL("CREATE TABLE IF NOT EXISTS extNumber (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, name TEXT  ); ");

            db.execSQL("CREATE TABLE IF NOT EXISTS pmnum (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, name TEXT, areaSerial TEXT, areaName TEXT, filename TEXT ); ");

        } catch (SQLException e) {
            // A failing statement skips the remaining CREATEs; the error is only logged, and only
            // when it has a message.
            String message = e.getMessage();
            if (!TextUtils.isEmpty(message)) {
                TRLog.e(TAG, message);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        TRLog.e("oldVersion","oldVersion=" + oldVersion);
        TRLog.e("newVersion","newVersion=" + newVersion);
        // Each step from oldVersion to newVersion inclusive runs its change: going from 1 to 2,
        // step 1 does nothing and step 2 adds the face column.
        for (int i = oldVersion; i <= newVersion; i++) {
            switch (i) {
                case 2:
                    addFaceParams(db);
                    break;
            }
        }
    }

    private void addFaceParams(SQLiteDatabase db) {
        // Adds the column that doornum already has when it is created at version 2.
        db.execSQL("ALTER TABLE doornum ADD COLUMN faceActivateStatus TEXT ");
    }
}
