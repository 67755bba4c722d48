/*
 * Fixed table of terminal workflow states, each an integer code 1 to 6 paired with a display name.
 * The six instances are registered in a static map keyed by code when the class loads. getStatus
 * turns a numeric code string into the name, and getCode turns a name back into its code.
 */
package com.ralmenix.community.factory.business.data.bean;

import java.util.HashMap;

/**
 * Description:<br>
 * 终端状态
 */
public class TerminalStatus {
    private static TerminalStatus STATUS_BEBINDING = new TerminalStatus(1, "待绑定");
    private static TerminalStatus STATUS_DEBUGGING = new TerminalStatus(2, "调试中");
    private static TerminalStatus STATUS_CHECKING = new TerminalStatus(3, "待审核");
    private static TerminalStatus STATUS_CHECKED = new TerminalStatus(4, "通过审核");
    private static TerminalStatus STATUS_REDEBUG = new TerminalStatus(5, "重新调试");
    private static TerminalStatus STATUS_TRANSFEROPERATIONS = new TerminalStatus(6, "移交运维");

    /**
     * Keyed by the instance's code at registration; changing a registered instance through setCode
     * does not move its map entry.
     */
    private static HashMap<Integer, TerminalStatus> sStatusesMap = new HashMap<>();
    private int code;
    private String name;

    static {
        sStatusesMap.put(STATUS_BEBINDING.code, STATUS_BEBINDING);
        sStatusesMap.put(STATUS_DEBUGGING.code, STATUS_DEBUGGING);
        sStatusesMap.put(STATUS_CHECKING.code, STATUS_CHECKING);
        sStatusesMap.put(STATUS_CHECKED.code, STATUS_CHECKED);
        sStatusesMap.put(STATUS_REDEBUG.code, STATUS_REDEBUG);
        sStatusesMap.put(STATUS_TRANSFEROPERATIONS.code, STATUS_TRANSFEROPERATIONS);
    }

    public TerminalStatus(int code, String name) {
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

    public static String getStatus(String code) {
        // Throws NumberFormatException for null, empty or non-numeric input such as "abc"; the
        // lookup needs a number, so leading zeros are accepted ("03" finds code 3).
        int statusCode = Integer.parseInt(code);
        TerminalStatus status = sStatusesMap.get(statusCode);
        if (status != null){
            return status.name;
        }
        // A numeric code without an entry, such as "7", gives an empty string, not null.
        return "";
    }

    public static int getCode(String statusName) {
        // Linear scan over the six values; the name must match exactly, and a null statusName
        // throws NullPointerException.
        for (TerminalStatus status : sStatusesMap.values()) {
            if (statusName.equals(status.name)) return status.code;
        }
        // 0 is not used by any entry, so it marks an unknown name.
        return 0;
    }
}
