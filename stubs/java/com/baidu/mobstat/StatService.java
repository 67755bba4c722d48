// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), an analytics SDK no registry serves:
// it records and sends nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setOn(Context context, int exceptionLog) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void start(Context context) {
    }
}
