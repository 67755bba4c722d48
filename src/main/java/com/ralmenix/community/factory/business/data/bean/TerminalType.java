/*
 * Static lookup tables for terminal categories. A top-level list holds five big types with codes 1
 * to 5, and three separate subtype lists hold the models for indoor terminals, door phones and
 * door controllers. sTerminalTypeMap links the big-type code strings "1", "2" and "3" to those
 * subtype lists. Name lookups compare the incoming string with the decimal form of each code, and
 * every miss returns an empty string. The is... helpers test the same code strings directly
 * without consulting the tables.
 */
package com.ralmenix.community.factory.business.data.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:<br>
 * 终端类型
 */
public class TerminalType {
    /**
     * Big-type codes 1 to 5; big types 4 and 5 have no subtype list, so getSubTypeName always
     * returns "" for them.
     */
    private static final TerminalType TERMINAL_TYPE_INDOORTERMINALS = new TerminalType(1, "管理中心机");
    private static final TerminalType TERMINAL_TYPE_DOORPHONE = new TerminalType(2, "门口机");
    private static final TerminalType TERMINAL_TYPE_DOORCONTROL = new TerminalType(3, "门禁控制器");
    private static final TerminalType TERMINAL_TYPE_FAMILYMACHINE = new TerminalType(4, "家庭机");
    private static final TerminalType TERMINAL_TYPE_CARDREADER = new TerminalType(5, "读卡器");
    private int code;
    private String name;
    /**
     * Not set by the constructor, so it stays null unless setId is called.
     */
    private String id;
    /**
     * Created at its declaration, which comes before the static block, so the list exists when the
     * block adds to it.
     */
    private static List<TerminalType> sTypeList = new ArrayList<>();

    /**
     * Subtype codes are unique only within their own list: code 1 also names the first door
     * controller and the first indoor terminal model.
     */
    private static final TerminalType TERMINAL_TYPE_COMMUNITYPORTAL_1_0 = new TerminalType(1, "社区门户媒体终端1.0");
    private static final TerminalType TERMINAL_TYPE_COMMUNITYPORTAL_1_5 = new TerminalType(2, "社区门户媒体终端1.5");
    private static final TerminalType TERMINAL_TYPE_TALLBACK_2G = new TerminalType(3, "12键按键版（纯对讲+2G模块）");
    private static final TerminalType TERMINAL_TYPE_TALLBACK = new TerminalType(4, "12键按键版（纯对讲）");
    private static final TerminalType TERMINAL_TYPE_DOORBELL = new TerminalType(5, "可视门铃");
    private static final TerminalType TERMINAL_TYPE_VILLA = new TerminalType(6, "大别墅");
    private static final TerminalType TERMINAL_TYPE_COMMUNITYPORTAL_1_5_GM = new TerminalType(7, "社区门户媒体终端1.5GM");
    private static final TerminalType TERMINAL_TYPE_COMMUNITYPORTAL_2_0 = new TerminalType(8, "云对讲智能门口机2.0");
    private static final TerminalType TERMINAL_TYPE_COMMUNITYPORTAL_2_0_GM = new TerminalType(9, "云对讲智能门口机2.0GM");
    private static final TerminalType TERMINAL_TYPE_COMMUNITYPORTAL_2_0_B01 = new TerminalType(10, "云对讲智能门口机2.0（B01）");
    private static final TerminalType TERMINAL_TYPE_COMMUNITYPORTAL_2_0_GM_B01 = new TerminalType(11, "云对讲智能门口机2.0GM（B01）");

    private static final TerminalType TERMINAL_TYPE_DOORCONTROL_1_0 = new TerminalType(1, "门禁控制器1.0");
    private static final TerminalType TERMINAL_TYPE_DOORCONTROL_2_0 = new TerminalType(2, "门禁控制器2.0");
    private static final TerminalType TERMINAL_TYPE_DOORCONTROL_2_0_GM = new TerminalType(3, "门禁控制器2.0GM");

    private static final TerminalType TERMINAL_TYPE_INDOORTERMINALS_1_0 = new TerminalType(1, "管理中心机1.0");
    private static final TerminalType TERMINAL_TYPE_INDOORTERMINALS_2_0 = new TerminalType(2, "管理中心机2.0");

    private static List<TerminalType> sDoorPhones;
    private static List<TerminalType> sDoorControls;
    private static List<TerminalType> sIndoorTerminals;

    private static HashMap<String, List<TerminalType>> sTerminalTypeMap;

    static {
        sTypeList.add(TERMINAL_TYPE_INDOORTERMINALS);
        sTypeList.add(TERMINAL_TYPE_DOORPHONE);
        sTypeList.add(TERMINAL_TYPE_DOORCONTROL);
        sTypeList.add(TERMINAL_TYPE_FAMILYMACHINE);
        sTypeList.add(TERMINAL_TYPE_CARDREADER);

        sDoorPhones = new ArrayList<>();
        sDoorPhones.add(TERMINAL_TYPE_COMMUNITYPORTAL_1_0);
        sDoorPhones.add(TERMINAL_TYPE_COMMUNITYPORTAL_1_5);
        sDoorPhones.add(TERMINAL_TYPE_TALLBACK_2G);
        sDoorPhones.add(TERMINAL_TYPE_TALLBACK);
        sDoorPhones.add(TERMINAL_TYPE_DOORBELL);
        sDoorPhones.add(TERMINAL_TYPE_VILLA);
        sDoorPhones.add(TERMINAL_TYPE_COMMUNITYPORTAL_1_5_GM);
        sDoorPhones.add(TERMINAL_TYPE_COMMUNITYPORTAL_2_0);
        sDoorPhones.add(TERMINAL_TYPE_COMMUNITYPORTAL_2_0_GM);
        sDoorPhones.add(TERMINAL_TYPE_COMMUNITYPORTAL_2_0_B01);
        sDoorPhones.add(TERMINAL_TYPE_COMMUNITYPORTAL_2_0_GM_B01);

        sDoorControls = new ArrayList<>();
        sDoorControls.add(TERMINAL_TYPE_DOORCONTROL_1_0);
        sDoorControls.add(TERMINAL_TYPE_DOORCONTROL_2_0);
        sDoorControls.add(TERMINAL_TYPE_DOORCONTROL_2_0_GM);

        sIndoorTerminals = new ArrayList<>();
        sIndoorTerminals.add(TERMINAL_TYPE_INDOORTERMINALS_1_0);
        sIndoorTerminals.add(TERMINAL_TYPE_INDOORTERMINALS_2_0);

        sTerminalTypeMap = new HashMap<>();
        // Keys are strings because callers pass codes as text; "1" gives indoor models, "2" door
        // phones, "3" door controllers.
        sTerminalTypeMap.put("1", sIndoorTerminals);
        sTerminalTypeMap.put("2", sDoorPhones);
        sTerminalTypeMap.put("3", sDoorControls);
    }

    public static boolean isIndoorTerminal(String terminalType){
        return "1".equals(terminalType);
    }

    public static boolean isDoorTerminal(String terminalType){
        return "2".equals(terminalType);
    }

    public static boolean isDoorControll(String terminalType){
        return "3".equals(terminalType);
    }

    public static boolean isCommunityPorial_1_0(String terminalType, String subType){
        // True only for big type "2" with subtype "1".
        return isDoorTerminal(terminalType) && "1".equals(subType);
    }

    public static boolean isTallback_12(String terminalType,String subType){
        // Subtypes "3" and "4" are the two 12-key models; any other subtype, or a big type other
        // than "2", gives false.
        return isDoorTerminal(terminalType) && ("3".equals(subType) || "4".equals(subType));
    }

    public static boolean isDoorTerminalShowDoorManager(String terminalType) {
        // Exact string matches only: true for "2" and for "7" through "12", false for everything
        // else, including null.
        return "2".equals(terminalType) || "7".equals(terminalType) || "8".equals(terminalType)
                || "9".equals(terminalType) || "10".equals(terminalType) || "11".equals(terminalType)
                || "12".equals(terminalType);
    }

    public static String getTerminalBigTypeName(@NonNull String bigType){
        // TextUtils.isEmpty also catches null, so the NonNull hint is not needed to avoid a crash
        // here.
        if (TextUtils.isEmpty(bigType)){
            return "";
        }
        for (TerminalType type : sTypeList){
            // Compares against the decimal text of the code, so "3" returns the door controller
            // name but "03" or " 3" return "".
            if (bigType.equals("" + type.getCode())){
                return type.getName();
            }
        }
        return "";
    }

    public static String getSubTypeName(@NonNull String bigType, @NonNull String subType){
        // Either part null or empty ends the lookup early with an empty string.
        if (TextUtils.isEmpty(bigType) || TextUtils.isEmpty(subType)){
            return "";
        }

        // Null for any big type other than "1", "2" or "3"; the null check below turns that into
        // "".
        List<TerminalType> typeList = sTerminalTypeMap.get(bigType);

        if (typeList != null){
            for (TerminalType type : typeList){
                // Example: bigType "2" with subType "8" selects the door phone list and returns
                // the name of code 8; subType "12" matches nothing there and gives "".
                if (subType.equals("" + type.getCode())){
                    return type.getName();
                }
            }
        }

        return "";
    }

    public TerminalType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
