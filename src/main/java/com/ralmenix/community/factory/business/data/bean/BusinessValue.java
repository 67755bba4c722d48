/*
 * Defines the catalogue of fill-in data items, each with a display name, an optional unit, a value
 * type, a maximum text length, a maximum number of display lines and a flag for accepting empty
 * input. Each shorter constructor chains to the six-argument one, supplying the defaults of no
 * unit, TEXT type, length 30, one line and empty not accepted. Constants are grouped by a business
 * prefix such as DEVICE_ or LOCK_, and the getters expose the values without setters.
 */
package com.ralmenix.community.factory.business.data.bean;

/*-----------------------
*项目定制化枚举类
= 新增的填入数据项字段需要在此逐一添加 =
注意：请以前缀区分不同业务的填入数据项，如：DEVICE_ 和 LOCK_

*------------------------*/

public enum BusinessValue {
	/**
     * 填入数据bean中每一项定义
	 * Key值枚举
     * 格式        数据项值名称             数据项单位（无单位则不填）  数据项填入值最大长度（文字）   数据项展示最大行数（默认1行）
	 */
	NAME("姓名"),
    /*--业务：设备--*/
    DEVICE_NAME("设备名称"),
    /**
     * Uses the (name, length) constructor, so the type is TEXT with no unit and the length limit
     * is 20 instead of 30.
     */
    DEVICE_ALIAS_NAME("设备别名", 20),
	/**
	 * Uses the (name, type, length) constructor, so the value is an INT limited to 3 characters.
	 */
	DEVICE_FLOOR_NUM("所在楼层", BusinessValueType.INT, 3),
	DEVICE_INSTALL_EVIRONMENT("安装环境"),
	DEVICE_SUN_LIGHT("是否阳光直射"),
	DEVICE_SCREEN_ORIENTATION("屏幕朝向"),
	DEVICE_RAIN("是否安装雨罩"),
	/**
	 * Uses the (name, unit, type) constructor, so the maximum length falls back to 30.
	 */
	DEVICE_POWER_LINE("电源线径", "mm²", BusinessValueType.FLOAT),
	DEVICE_POWER_LINE_LENGTH("电源线长度", "m", BusinessValueType.FLOAT, 10),
	DEVICE_DEVICE_V("设备负载电压", "V", BusinessValueType.FLOAT, 10),
	DEVICE_NET_TYPE("手机网络类型"),
	DEVICE_RSSI("手机信号强度", "dBm", BusinessValueType.FLOAT, 15),
	DEVICE_UPLOAD("手机数据上行速度", "bps", BusinessValueType.FLOAT, 15),
	DEVICE_DOWN("手机数据下行速度", "bps", BusinessValueType.FLOAT, 15),
	DEVICE_ENABLE("是否启用"),
	DEVICE_ITUDE("经纬度"),
	DEVICE_RUNING_IMG("运行中照片"),
    /*--业务：门锁--*/
    LOCK_ALIAS_NAME("门锁别名"),
    /**
     * Has the same display name, type and length as DEVICE_FLOOR_NUM, but it is a separate
     * constant under the lock group.
     */
    FLOOR("所在楼层", BusinessValueType.INT, 3),
    ;

    /*----基础枚举属性----*/
	//数据项名称
	String valueName;
	//数据项文字单位
	String valueUnit;
	//数据类型
    BusinessValueType valueType;
	//文字最大长度
	int valueMaxLens = 30;
	//展示最大行数
    int valueMaxLines = 1;
	//是否允许为空
	boolean ifValueAcceptEmpty;

    /**
     * No constant calls this directly, and every shorter constructor passes 1 and false, so each
     * current item shows one line and rejects empty input.
     */
    BusinessValue(String valueName, String valueUnit, BusinessValueType valueType, int valueMaxLens, int valueMaxLines, boolean ifValueAcceptEmpty) {
        this.valueName = valueName;
        this.valueUnit = valueUnit;
        this.valueMaxLens = valueMaxLens;
        this.valueMaxLines = valueMaxLines;
        this.ifValueAcceptEmpty = ifValueAcceptEmpty;
        this.valueType = valueType;
    }

    /**
     * Chains through the (name, length) constructor with 30, so NAME ends up as TEXT, no unit,
     * length 30.
     */
    BusinessValue(String valueName) {
        this(valueName, 30);
    }

    BusinessValue(String valueName, int valueMaxLens) {
        this(valueName, null, BusinessValueType.TEXT, valueMaxLens, 1, false);
    }

    /**
     * Keeps the default length 30 and no unit, and takes only the type from the caller.
     */
    BusinessValue(String valueName, BusinessValueType valueType) {
        this(valueName, null, valueType, 30, 1, false);
    }

    BusinessValue(String valueName, BusinessValueType valueType, int valueMaxLens) {
        this(valueName, null, valueType, valueMaxLens, 1, false);
    }

    BusinessValue(String valueName, String valueUnit, BusinessValueType valueType) {
        this(valueName, valueUnit, valueType, 30, 1, false);
    }

    BusinessValue(String valueName, String valueUnit, BusinessValueType valueType, int valueMaxLens) {
        this(valueName, valueUnit, valueType, valueMaxLens, 1, false);
    }
	
	public int getValueMaxLens() {
		return valueMaxLens;
	}
	
	public int getValueMaxLines(){
	    return valueMaxLines;
    }
	
	public String getValueName() {
		return valueName;
	}
	
	public String getValueUnit() {
		return valueUnit;
	}
	
	/**
	 * Returns false for every current constant, because no constructor path passes true.
	 */
	public boolean isIfValueAcceptEmpty() {
		return ifValueAcceptEmpty;
	}

    public BusinessValueType getValueType() {
        return valueType;
    }
}
