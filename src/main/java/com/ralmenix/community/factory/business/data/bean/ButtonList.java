/*
 * Maps button action keys to their Chinese labels through a static table that is filled once when
 * the class loads.
 */
package com.ralmenix.community.factory.business.data.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;

public class ButtonList {

    private static HashMap<String, String> sButtonsMap = new HashMap<>();

    static {
        sButtonsMap.put("bind", "绑定");
        sButtonsMap.put("unbind", "解绑");
        sButtonsMap.put("open", "开门");
        sButtonsMap.put("monitor", "监控");
        sButtonsMap.put("replace", "更换");
        sButtonsMap.put("revocation", "撤回");
        sButtonsMap.put("checkok", "通过");
        sButtonsMap.put("uncheck", "不通过");
    }

    /**
     * Lowercases the key before the lookup, so "Bind" finds the same label as "bind". A null or
     * empty key returns "", and an unknown key returns null from the map.
     */
    public static String getButtonTxt(@NonNull String key) {
        if (!TextUtils.isEmpty(key)) {
            return sButtonsMap.get(key.toLowerCase());
        }
        return "";
    }

}
