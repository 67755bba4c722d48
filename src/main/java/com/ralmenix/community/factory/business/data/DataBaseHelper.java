package com.ralmenix.community.factory.business.data;

import android.content.Context;

import com.ralmenix.community.factory.business.data.bean.MyObjectBox;
import com.ralmenix.quick.utils.LogHelper;

import io.objectbox.BoxStore;

public class DataBaseHelper {

    public static DataBaseHelper getInstance() {
        return InstanceHolder.dataBaseHelper;
    }

    /**
     * The holder class delays creating the single instance until getInstance() first runs. Class
     * initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static DataBaseHelper dataBaseHelper = new DataBaseHelper();
    }

    private BoxStore boxStore;
    private Context application;

    /**
     * Must run before getBoxStore(), which returns null until then.
     */
    public void init(Context context) {
        // One store per Application: a new Application in the same process (JVM tests) closes the
        // old store and opens its own in its files dir.
        if (boxStore != null) {
            if (application == context.getApplicationContext()) {
                return;
            }
            boxStore.close();
        }
        application = context.getApplicationContext();
        // Uses the application context so the store does not keep a shorter-lived context alive.
        boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
        LogHelper.i("boxStore : %s", boxStore);
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    private DataBaseHelper() {
    }
}
