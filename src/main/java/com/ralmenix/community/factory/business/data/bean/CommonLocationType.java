/*
 * Holds a location level as a name and serial pair, alongside five label constants for the levels
 * from region down to room.
 */
package com.ralmenix.community.factory.business.data.bean;

public class CommonLocationType {
    public static final String REGION = "区域";
    public static final String BUILDING = "楼栋";
    public static final String UNIT = "单元";
    public static final String FLOOR = "楼层";
    public static final String ROOM = "房间";

    private String typeName;
    private String typeSerial;

    /**
     * Neither argument is checked, so null or a name outside the five constants is stored as
     * given.
     */
    public CommonLocationType(String typeName, String typeSerial) {
        this.typeName = typeName;
        this.typeSerial = typeSerial;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeSerial() {
        return typeSerial;
    }

    public void setTypeSerial(String typeSerial) {
        this.typeSerial = typeSerial;
    }
}
