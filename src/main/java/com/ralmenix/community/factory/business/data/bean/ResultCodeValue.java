/*
 * Turns the string result codes returned for four device operations (serial change, unbind, recall
 * and status check) into display messages. Each operation has its own static map, filled once when
 * the class loads, and each getter is a plain lookup in one map, so the same code can mean
 * different things per operation. A code missing from the chosen map returns null rather than an
 * empty string.
 */
package com.ralmenix.community.factory.business.data.bean;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class ResultCodeValue {
    /**
     * Filled at declaration and then in the static block; the other three maps are created inside
     * the block, so they must not be read from another static initializer that runs earlier.
     */
    private static Map<String, String> sDeviceChangeMap = new HashMap<>();
    private static Map<String, String> sDeviceUnbindResultMap;
    private static Map<String, String> sDeviceRecallResultMap;
    private static Map<String, String> sDeviceCheckResultMap;

    static {
        // Codes are the string keys "0" to "9", so a numeric value must be converted to a string
        // before lookup, and a padded form such as "01" finds nothing.
        sDeviceChangeMap.put("0", "成功");
        sDeviceChangeMap.put("1", "新序列号不能和原序列号一致");
        sDeviceChangeMap.put("2", "序列号类别码与设备类型不一致");
        sDeviceChangeMap.put("3", "设备序列号已存在");
        sDeviceChangeMap.put("4", "旧设备已被解绑");
        sDeviceChangeMap.put("5", "设备序列号长度不正确");
        sDeviceChangeMap.put("6", "通过审核无法更换");
        sDeviceChangeMap.put("7", "已移交设备无法更换");
        sDeviceChangeMap.put("8", "设备类型不正确");
        sDeviceChangeMap.put("9", "无效设备序列号");

        sDeviceUnbindResultMap = new HashMap<>();
        sDeviceUnbindResultMap.put("0", "解绑成功！");
        sDeviceUnbindResultMap.put("1", "通过审核设备无法解绑");
        sDeviceUnbindResultMap.put("2", "移交运维设备无法解绑");

        sDeviceRecallResultMap = new HashMap<>();
        sDeviceRecallResultMap.put("0", "撤回成功！");
        sDeviceRecallResultMap.put("1", "设备已移交监控，无法撤回");

        sDeviceCheckResultMap = new HashMap<>();
        sDeviceCheckResultMap.put("0", "操作成功！");
        sDeviceCheckResultMap.put("1", "设备状态已变更");
    }

    public static String getDeviceChangeResultByCode(@NonNull String code){
        // Unknown codes, for example "10", give null, so callers must handle that before showing
        // the text.
        return sDeviceChangeMap.get(code);
    }

    public static String getDeviceUnbindResultByCode(@NonNull String code){
        return sDeviceUnbindResultMap.get(code);
    }

    public static String getDeviceRecallResultByCode(@NonNull String code){
        return sDeviceRecallResultMap.get(code);
    }

    public static String getDeviceCheckResultByCode(@NonNull String code){
        return sDeviceCheckResultMap.get(code);
    }
}
