/*
 * Serves the SDK's tables as a ContentProvider: each URI is matched to a table code, the code
 * picks a table role from controlerMap, and a fresh ConfigController forwards the call to that
 * role. Matching works only after registerMathcerURL has added the host-app-prefixed authority,
 * which VdoorTRKit.init does. Writes notify the ContentResolver about the given URI so observers
 * and cursors registered on it refresh.
 */
package com.ralmenix.vdoortr.core.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.ralmenix.vdoortr.core.controller.ConfigController;
import com.ralmenix.vdoortr.core.database.roles.AreaDbRole;
import com.ralmenix.vdoortr.core.database.roles.DiviceDbRole;
import com.ralmenix.vdoortr.core.database.roles.DoorGroupDbRole;
import com.ralmenix.vdoortr.core.database.roles.LockDbRole;
import com.ralmenix.vdoortr.core.database.roles.LockGroupDbRole;
import com.ralmenix.vdoortr.core.database.roles.PmnDbRole;
import com.ralmenix.vdoortr.interfaces.IVdoorDatabase;
import com.ralmenix.vdoortr.utils.TRLog;

/**
 * 各表数据分别独立处理
 */
public class AppContentProvider extends ContentProvider {

    private static final String TAG = "AppContentProvider";

    // 请求provider需要处理的内容
    public static String PROVIDER_NAME = ".vdoortr.msghandler.appcontentproviderhandler";
    /**
     * These URIs use the unprefixed authority until registerMathcerURL rebuilds them with the host
     * app id in front.
     */
    public static String URI_DOORGROUP = "content://" + PROVIDER_NAME + "/doorgroup";
    public static String URI_LOCKGROUP = "content://" + PROVIDER_NAME + "/lockgroup";
    public static String URI_LOCK = "content://" + PROVIDER_NAME + "/lock";
    public static String URI_DEVICE = "content://" + PROVIDER_NAME + "/doornum";
    public static String URI_AREA = "content://" + PROVIDER_NAME + "/area";
    public static String URI_EXTNUMBER = "content://" + PROVIDER_NAME + "/extNumber";
    public static String URI_PMNUN = "content://" + PROVIDER_NAME + "/pmnum";

    /**
     * Table codes returned by MATCHER and used as keys into controlerMap; an unmatched URI gives
     * UriMatcher.NO_MATCH, which has no entry.
     */
    private static final int DOORGROUP = 1;
    private static final int LOCKGROUP = 2;
    private static final int LOCK = 3;
    private static final int DEVICE = 4;
    private static final int AREA = 5;
    private static final int PMN = 6;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private static SparseArray controlerMap;

    static{
        // Role objects are created once per process and shared by every call for their table.
        controlerMap = new SparseArray<IVdoorDatabase>();
        controlerMap.put(DOORGROUP,new DoorGroupDbRole());
        controlerMap.put(LOCKGROUP,new LockGroupDbRole());
        controlerMap.put(LOCK,new LockDbRole());
        controlerMap.put(DEVICE,new DiviceDbRole());
        controlerMap.put(AREA,new AreaDbRole());
        controlerMap.put(PMN,new PmnDbRole());
    }

    private ContentResolver resolver = null;

    public static void registerMathcerURL(String packageName){

        // For a host id of com.example.app the authority becomes
        // com.example.app.vdoortr.msghandler.appcontentproviderhandler, so each host app gets its
        // own authority.
        PROVIDER_NAME = packageName + PROVIDER_NAME;

        URI_DOORGROUP = "content://" + PROVIDER_NAME + "/doorgroup";
        URI_LOCKGROUP = "content://" + PROVIDER_NAME + "/lockgroup";
        URI_LOCK = "content://" + PROVIDER_NAME + "/lock";
        URI_DEVICE = "content://" + PROVIDER_NAME + "/doornum";
        URI_AREA = "content://" + PROVIDER_NAME + "/area";
        URI_EXTNUMBER = "content://" + PROVIDER_NAME + "/extNumber";
        URI_PMNUN = "content://" + PROVIDER_NAME + "/pmnum";


        /*
        * 注册各表对应的URI
        */
        MATCHER.addURI(PROVIDER_NAME,"doorgroup",DOORGROUP);
        MATCHER.addURI(PROVIDER_NAME,"lockgroup",LOCKGROUP);
        MATCHER.addURI(PROVIDER_NAME,"lock",LOCK);
        MATCHER.addURI(PROVIDER_NAME,"doornum",DEVICE);
        MATCHER.addURI(PROVIDER_NAME,"area",AREA);
        MATCHER.addURI(PROVIDER_NAME,"pmnum",PMN);


    }

    @Override
    public boolean onCreate() {
        TRLog.d(TAG, "onCreate");
        // The resolver is kept for the change notices and cursor notification URIs set by the data
        // methods.
        resolver = getContext().getContentResolver();
        return false;
    }

    /**
     * 数据查询
     */
    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        // For an unknown URI controlerMap has no role, ConfigController returns a null cursor and
        // the check below throws IllegalArgumentException.
        int tableid = MATCHER.match(uri);
        Cursor cursor = new ConfigController((IVdoorDatabase) controlerMap.get(tableid)).query(
                projection,selection,selectionArgs,sortOrder
                );

        if (cursor == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Tying the cursor to the URI lets it see the notifyChange calls made by the write
        // methods.
        cursor.setNotificationUri(resolver, uri);

        return cursor;
    }


    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int tableid = MATCHER.match(uri);
        long rowId = 0;
        // Unknown URIs give -1 here and so a null result.
        rowId = new ConfigController((IVdoorDatabase) controlerMap.get(tableid)).insert(values);
        // 插入失败
        if (rowId < 0) {
            return null;
        }

        // 通知数据变更
        resolver.notifyChange(uri,null);
        // The same table URI is returned on success, not one carrying the new row id.
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int tableid = MATCHER.match(uri);
        int num = new ConfigController((IVdoorDatabase) controlerMap.get(tableid)).delete(selection,selectionArgs);
        // Observers of the table are notified after every delete call, even when the count is zero
        // or -1.
        resolver.notifyChange(uri,null);
        return num;
    }

    /**
     * 针对批量数据处理操作
     * @return 返回插入的数量
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int tableid = MATCHER.match(uri);
        int num = new ConfigController((IVdoorDatabase) controlerMap.get(tableid)).bulkInsert(values);
        // A change notice is sent only when at least one row went in.
        if(num > 0){
            resolver.notifyChange(uri,null);
        }

        return num;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int tableid = MATCHER.match(uri);
        int num = new ConfigController((IVdoorDatabase) controlerMap.get(tableid)).update(values,selection,selectionArgs);
        // Like delete, update notifies whatever count is returned.
        resolver.notifyChange(uri,null);
        return num;
    }

    private void logInsert(long rowId, int tableid) {

        String str = "" ;
        // Builds a log line with the outcome and the table name for the given code; codes without
        // a table add no name.
        if (rowId > 0) {
            str += "数据插入成功: " + rowId;
        }else {
            str += "数据插入失败!";
        }

        switch (tableid) {
            case DOORGROUP:
                str += " doorgroup表";
                break;
            case LOCKGROUP:
                str += " lockgroup表";
                break;
            case LOCK:
                str += " lock表";
                break;
            case DEVICE:
                str += " doornum表";
                break;
            case AREA:
                str += " area表";
                break;
            case PMN:
                str+= " pmnum表";
                break;
        }

        TRLog.i(TAG, str);
    }



}
