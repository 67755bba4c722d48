/*
 * Reads and writes the vdoortr data through two stores: the configuration tables through the
 * ContentResolver and AppContentProvider URIs, and the sip settings and account through
 * SharedPreferenceUtil. Query methods turn cursor rows into model lists, insert methods turn model
 * lists into ContentValues arrays for one bulkInsert per table, and delete methods clear a table
 * by URI. Column names are string literals on both the write and read side, so the insert keys and
 * query reads must stay the same. The sip configuration and user are rebuilt from preferences on
 * every call and not cached.
 */
package com.ralmenix.vdoortr.managers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ralmenix.vdoortr.VdoorTRKit;
import com.ralmenix.vdoortr.core.database.AppContentProvider;
import com.ralmenix.vdoortr.models.AreaModel;
import com.ralmenix.vdoortr.models.DoorGroupModel;
import com.ralmenix.vdoortr.models.LockGroupModel;
import com.ralmenix.vdoortr.models.LockModel;
import com.ralmenix.vdoortr.models.PmnDeviceModel;
import com.ralmenix.vdoortr.models.SipConfiguration;
import com.ralmenix.vdoortr.models.TerminalModel;
import com.ralmenix.vdoortr.models.User;
import com.ralmenix.vdoortr.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据管理类: 配置表经由AppContentProvider读写, sip与用户信息在SharedPreference中 <br>
 */
public class VdoorDataManager {

    private static VdoorDataManager mVdoorDataManager;

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static VdoorDataManager getManager() {
        if (null == mVdoorDataManager)
            synchronized (VdoorDataManager.class) {
                if (null == mVdoorDataManager)
                    mVdoorDataManager = new VdoorDataManager();
            }

        return mVdoorDataManager;
    }

    /**
     * Uses the context held by VdoorTRKit, so that context must be set before any table call.
     */
    private ContentResolver getResolver() {
        return VdoorTRKit.getContext().getContentResolver();
    }

    /**
     * <br>本地保存的sip配置, 没有的值为空串<br>
     */
    public SipConfiguration getSipConfiguration() {
        // Nine keys feed the constructor in this order and the video size is set afterwards; a new
        // object is built on each call.
        SipConfiguration cfg = new SipConfiguration(
                SharedPreferenceUtil.getString("key_sip_account", ""),
                SharedPreferenceUtil.getString("key_sip_password", ""),
                SharedPreferenceUtil.getString("key_sip_domain", ""),
                SharedPreferenceUtil.getString("key_sip_proxy", ""),
                SharedPreferenceUtil.getString("key_sip_proxy_port", ""),
                SharedPreferenceUtil.getString("key_sip_backup_port", ""),
                SharedPreferenceUtil.getString("key_cif_rate", ""),
                SharedPreferenceUtil.getString("key_terminal_name", ""),
                SharedPreferenceUtil.getString("key_dedicated_number", ""));
        cfg.setVideoSize(SharedPreferenceUtil.getString("key_video_size", ""));
        return cfg;
    }

    /**
     * <br>鉴权用户<br>
     */
    public User getUser() {
        // Empty strings stand for an account or password never saved.
        User user = new User();
        user.account = SharedPreferenceUtil.getString("key_account", "");
        user.password = SharedPreferenceUtil.getString("key_password", "");
        return user;
    }

    /**
     * <br>查询门口机设备<br>
     */
    public List<TerminalModel> queryDeviceData(String selection, String[] selectionArgs, String sortOrder) {
        List<TerminalModel> list = new ArrayList<>();
        // A null projection returns every column, which the row loop below relies on.
        Cursor cursor = getResolver().query(Uri.parse(AppContentProvider.URI_DEVICE), null, selection, selectionArgs, sortOrder);
        // The provider may return a null cursor; that yields an empty list and not null.
        if (null == cursor)
            return list;
        try {
            // Every column named here must exist in the cursor, since getColumnIndex gives -1 for
            // a missing one; orderValue is read as an int, the rest as strings.
            while (cursor.moveToNext()) {
                list.add(new TerminalModel(getString(cursor, "name"), getString(cursor, "number"),
                        getString(cursor, "areaSerial"), getString(cursor, "areaName"),
                        getString(cursor, "pstnNum"), getString(cursor, "cornet"),
                        getString(cursor, "type"), getString(cursor, "locationName"),
                        getString(cursor, "smallName"), getString(cursor, "doorGroup"),
                        cursor.getInt(cursor.getColumnIndex("orderValue")),
                        getString(cursor, "faceActivateStatus")));
            }
        } finally {
            // Closed in finally so a failing row read still releases the cursor.
            cursor.close();
        }
        return list;
    }

    /**
     * <br>查询中心管理机<br>
     */
    public List<PmnDeviceModel> queryAllPmnData(String selection, String[] selectionArgs, String sortOrder) {
        List<PmnDeviceModel> list = new ArrayList<>();
        Cursor cursor = getResolver().query(Uri.parse(AppContentProvider.URI_PMNUN), null, selection, selectionArgs, sortOrder);
        if (null == cursor)
            return list;
        try {
            while (cursor.moveToNext()) {
                // Same read pattern as queryDeviceData, with five string columns per row.
                list.add(new PmnDeviceModel(getString(cursor, "name"), getString(cursor, "number"),
                        getString(cursor, "areaSerial"), getString(cursor, "areaName"),
                        getString(cursor, "filename")));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Looks the column up by name on each call, so once per row and column.
     */
    private static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    /**
     * <br>清除所有表的数据<br>
     */
    public int deleteAllData() {
        // Six separate provider deletes, summed: e.g. 2 areas and 5 devices with the other tables
        // empty return 7. They are not one transaction, so if one throws, the tables cleared
        // before it stay cleared.
        return deleteAllDataByArea() + deleteAllDataByDevice() + deleteAllDataByDoorGroup()
                + deleteAllDataByLock() + deleteAllDataByLockGroup() + deleteAllDataByPmn();
    }

    public int deleteAllDataByArea() {
        // Each per-table delete returns the number of rows the provider reports removed.
        return delete(AppContentProvider.URI_AREA);
    }

    public int deleteAllDataByDevice() {
        return delete(AppContentProvider.URI_DEVICE);
    }

    public int deleteAllDataByDoorGroup() {
        return delete(AppContentProvider.URI_DOORGROUP);
    }

    public int deleteAllDataByLock() {
        return delete(AppContentProvider.URI_LOCK);
    }

    public int deleteAllDataByLockGroup() {
        return delete(AppContentProvider.URI_LOCKGROUP);
    }

    public int deleteAllDataByPmn() {
        return delete(AppContentProvider.URI_PMNUN);
    }

    /**
     * Passes no selection, leaving which rows go to the provider's handling of a null where
     * clause.
     */
    private int delete(String uri) {
        return getResolver().delete(Uri.parse(uri), null, null);
    }

    /**
     * <br>批量插入, 返回插入成功的条数<br>
     */
    public int insertAreaData(List<AreaModel> list) {
        // One ContentValues per model in list order; an empty list sends a zero-length array.
        ContentValues[] values = new ContentValues[list.size()];
        for (int i = 0; i < list.size(); i++) {
            AreaModel model = list.get(i);
            values[i] = new ContentValues();
            values[i].put("areaSerial", model.getAreaSerial());
            values[i].put("areaName", model.getAreaName());
        }
        // The count returned is whatever the provider's bulkInsert reports.
        return bulkInsert(AppContentProvider.URI_AREA, values);
    }

    public int insertDeviceData(List<TerminalModel> list) {
        ContentValues[] values = new ContentValues[list.size()];
        for (int i = 0; i < list.size(); i++) {
            TerminalModel model = list.get(i);
            values[i] = new ContentValues();
            // These keys mirror the columns queryDeviceData reads back, so a column renamed on one
            // side must change on the other.
            values[i].put("name", model.getName());
            values[i].put("number", model.getNumber());
            values[i].put("areaSerial", model.getAreaSerial());
            values[i].put("areaName", model.getAreaName());
            values[i].put("pstnNum", model.getPstnNum());
            values[i].put("cornet", model.getCornet());
            values[i].put("type", model.getType());
            values[i].put("locationName", model.getLocationName());
            values[i].put("smallName", model.getSmallName());
            values[i].put("doorGroup", model.getDoorGroup());
            values[i].put("orderValue", model.getOrderValue());
            values[i].put("faceActivateStatus", model.getFaceActivateStatus());
        }
        return bulkInsert(AppContentProvider.URI_DEVICE, values);
    }

    public int insertDoorGroupData(List<DoorGroupModel> list) {
        ContentValues[] values = new ContentValues[list.size()];
        for (int i = 0; i < list.size(); i++) {
            DoorGroupModel model = list.get(i);
            values[i] = new ContentValues();
            // door_group_id here is the same column name that lock and lockgroup rows carry.
            values[i].put("door_group_id", model.getDoorGroupId());
            values[i].put("name", model.getName());
            values[i].put("areaSerial", model.getAreaSerial());
            values[i].put("number", model.getNumber());
            values[i].put("show", model.getShow());
            values[i].put("exit", model.getExit());
            values[i].put("type", model.getType());
            values[i].put("sort_id", model.getSortId());
            values[i].put("code", model.getCode());
        }
        return bulkInsert(AppContentProvider.URI_DOORGROUP, values);
    }

    public int insertLockData(List<LockModel> list) {
        ContentValues[] values = new ContentValues[list.size()];
        for (int i = 0; i < list.size(); i++) {
            LockModel model = list.get(i);
            values[i] = new ContentValues();
            // Each lock row stores both its lock_group_id and its door_group_id.
            values[i].put("lock_id", model.getLockId());
            values[i].put("name", model.getName());
            values[i].put("number", model.getNumber());
            values[i].put("exit", model.getExit());
            values[i].put("code", model.getCode());
            values[i].put("show", model.getShow());
            values[i].put("lock_group_id", model.getLockGroupId());
            values[i].put("door_group_id", model.getDoorGroupId());
        }
        return bulkInsert(AppContentProvider.URI_LOCK, values);
    }

    public int insertLockGroupData(List<LockGroupModel> list) {
        ContentValues[] values = new ContentValues[list.size()];
        for (int i = 0; i < list.size(); i++) {
            LockGroupModel model = list.get(i);
            values[i] = new ContentValues();
            values[i].put("name", model.getName());
            values[i].put("show", model.getShow());
            values[i].put("type", model.getType());
            values[i].put("door_group_id", model.getDoorGroupId());
            values[i].put("lock_group_id", model.getLockGroupId());
        }
        return bulkInsert(AppContentProvider.URI_LOCKGROUP, values);
    }

    public int insertPmnData(List<PmnDeviceModel> list) {
        ContentValues[] values = new ContentValues[list.size()];
        for (int i = 0; i < list.size(); i++) {
            PmnDeviceModel model = list.get(i);
            values[i] = new ContentValues();
            // Keys match the columns queryAllPmnData reads back.
            values[i].put("name", model.getName());
            values[i].put("number", model.getNumber());
            values[i].put("areaSerial", model.getAreaSerial());
            values[i].put("areaName", model.getAreaName());
            values[i].put("filename", model.getFilename());
        }
        return bulkInsert(AppContentProvider.URI_PMNUN, values);
    }

    /**
     * A single resolver call per table, so the rows reach the provider as one batch.
     */
    private int bulkInsert(String uri, ContentValues[] values) {
        return getResolver().bulkInsert(Uri.parse(uri), values);
    }
}
