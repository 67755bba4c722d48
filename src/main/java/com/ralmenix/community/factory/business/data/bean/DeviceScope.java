/*
 * Maps each device level name to a fixed DeviceScope constant that holds the ordered location
 * labels for that level. The seven constants are built first, in textual order, and the static
 * block then indexes them by level. So getCurrentScope only ever finds constants declared above
 * the block.
 */
package com.ralmenix.community.factory.business.data.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class DeviceScope {

    public static final DeviceScope VILLAGE = new DeviceScope("小区", null);
    public static final DeviceScope AREA = new DeviceScope("区域", new String[]{"区域"});
    public static final DeviceScope BUILDING = new DeviceScope("楼栋", new String[]{"区域", "楼栋"});
    public static final DeviceScope UNIT = new DeviceScope("单元", new String[]{"区域", "楼栋", "单元"});
    public static final DeviceScope VILLA = new DeviceScope("别墅", new String[]{"区域", "楼栋"});
    public static final DeviceScope APARTMENT = new DeviceScope("公寓", new String[]{"区域", "楼栋", "单元", "楼层", "房间"});
    public static final DeviceScope MANAGE = new DeviceScope("管理", null);

    /**
     * Filled only by the static block; instances made through the public constructor are never
     * added to it.
     */
    private static HashMap<String, DeviceScope> DEVICE_SCOPE;
    private String level;
    private String[] scope;
    private ArrayList<String> scopeList;

    /**
     * Returns null for any level that is not one of the seven constant names, null included.
     */
    public static DeviceScope getCurrentScope(String level) {
        return DEVICE_SCOPE.get(level);
    }

    static {
        DEVICE_SCOPE = new HashMap<>();
        DEVICE_SCOPE.put(VILLAGE.level, VILLAGE);
        DEVICE_SCOPE.put(AREA.level, AREA);
        DEVICE_SCOPE.put(BUILDING.level, BUILDING);
        DEVICE_SCOPE.put(UNIT.level, UNIT);
        DEVICE_SCOPE.put(VILLA.level, VILLA);
        DEVICE_SCOPE.put(APARTMENT.level, APARTMENT);
        DEVICE_SCOPE.put(MANAGE.level, MANAGE);
    }

    public DeviceScope(String level, String[] scope) {
        this.scope = scope;
        this.level = level;
        // VILLAGE and MANAGE pass null, so both their scope and scopeList stay null and callers
        // must check before iterating.
        if (scope != null) {
            // The list is a separate copy, so editing it does not change the array returned by
            // getScope.
            scopeList = new ArrayList<>(Arrays.asList(scope));
        }
    }

    public String getLevel() {
        return level;
    }

    public String[] getScope() {
        return scope;
    }

    public ArrayList<String> getScopeList() {
        return scopeList;
    }
}
