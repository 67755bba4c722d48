/*
 * Models a device lookup response: a result and reason string, the area the device sits in, the
 * device's own attributes, and a list of button strings. The outer class only holds these parts,
 * while the two static nested beans carry the data and are Serializable on their own, so they can
 * be passed on without the outer response. TerminalInfoBean also defines Chinese caption constants
 * whose text describes its attributes, and a toString that prints every instance field. All
 * values, including numeric-looking ones such as voltage, coordinates and signal strength, are
 * held as strings.
 */
package com.ralmenix.community.factory.business.data.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable itself; for Java serialization use the beans from getAreaInfo or
 * getTerminalInfo rather than this object.
 */
public class DeviceInfoRsp {

    /**
     * result and reason are opaque strings here; no method in this class interprets them, unlike
     * ModifyRsp and TokenRsp, which turn their code into a boolean.
     */
    private String result;
    private String reason;
    /**
     * Neither bean is initialized here, so both stay null until a setter or deserializer assigns
     * them; check before dereferencing.
     */
    private AreaInfoBean areaInfo;
    private TerminalInfoBean terminalInfo;
    /**
     * Button strings are kept as given, with no validation or de-duplication; TokenRsp,
     * UserInfoRsp and DoorTerminalInfo carry lists of the same shape.
     */
    private List<String> buttonList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public AreaInfoBean getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(AreaInfoBean areaInfo) {
        this.areaInfo = areaInfo;
    }

    public TerminalInfoBean getTerminalInfo() {
        return terminalInfo;
    }

    public void setTerminalInfo(TerminalInfoBean terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it also changes this
     * response; may be null.
     */
    public List<String> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<String> buttonList) {
        this.buttonList = buttonList;
    }

    /**
     * Static nested, so instances hold no hidden reference to a DeviceInfoRsp; that lets this bean
     * be serialized alone even though the outer class is not Serializable, and a non-static inner
     * class would fail with NotSerializableException.
     */
    public static class AreaInfoBean implements Serializable{

        private String areaName;
        private String areaAddress;
        /**
         * Contact and phone are free text; no format or presence check is made.
         */
        private String contact;
        private String phone;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaAddress() {
            return areaAddress;
        }

        public void setAreaAddress(String areaAddress) {
            this.areaAddress = areaAddress;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Holds one terminal's attributes: identity, a two-level type, LTE values, installation
     * details and mobile network readings. It is static nested and Serializable for the same
     * reason as AreaInfoBean.
     */
    public static class TerminalInfoBean implements Serializable{

        /**
         * Chinese caption strings, for example NAME reads "device name" and ENABLE reads "whether
         * enabled"; their text matches attributes stored below, but no code here ties a caption to
         * a field, so renaming a field leaves its caption untouched. Being static, they are not
         * part of the serialized state.
         */
        public static final String NAME = "设备名称";
        public static final String ALIAS_NAME = "设备别名";
        public static final String INSTALL_EVIRONMENT = "安装环境";
        public static final String RUNING_IMG = "运行中照片";
        /**
         * One caption, meaning longitude and latitude, describes the two separate fields longitude
         * and latitude.
         */
        public static final String ITUDE = "经纬度";
        public static final String FLOOR_NUM = "所在楼层";
        public static final String SUN_LIGHT = "是否阳光直射";
        public static final String DEVICE_V = "设备负载电压";
        public static final String NET_TYPE = "手机网络类型";
        public static final String RSSI = "手机信号强度";
        public static final String UPLOAD = "手机数据上行速度";
        public static final String DOWN = "手机数据下行速度";
        public static final String RAIN = "是否安装雨罩";
        public static final String POWER_LINE = "电源线径";
        public static final String POWER_LINE_LENGTH = "电源线长度";
        public static final String SCREEN_ORIENTATION = "屏幕朝向";
        public static final String ENABLE = "是否启用";

        /**
         * id and terminalSerial are separate identifiers; the request classes shown address
         * terminals by serial (TerminalSerialReq, ReplaceTerminalReq), not by id.
         */
        private String id;
        private String terminalName;
        private String terminalAliasName;
        /**
         * Big type and subtype form a two-level classification; ReplaceTerminalReq sends the
         * subtype along with the two serials.
         */
        private String terminalBigType;
        private String terminalSubType;
        /**
         * Creation time is kept as an unparsed string, so its format is whatever was assigned.
         */
        private String createdTime;
        private String terminalSerial;
        private String ltePid;
        private String lteSoftwareVersion;
        private String lteIccid;
        /**
         * Floor is text, so negative or non-numeric values pass through unchanged; any arithmetic
         * needs a parse by the caller.
         */
        private String floorNum;
        private String environment;
        private String sunlight;
        private String displayScreen;
        private String rainMask;
        private String powerLine;
        private String powerLineLength;
        /**
         * Voltage, network type, RSSI and speeds are strings with no unit attached, so parsing
         * them must allow for empty or null values.
         */
        private String voltage;
        private String mobileNetType;
        private String mobileRSSI;
        private String mobileUpSpeed;
        private String mobileDownSpeed;
        /**
         * Defaults to 否 ("no"), so a bean created through the implicit no-arg constructor reads
         * "no" until a setter or deserializer overwrites it; the value is a word, not a boolean,
         * so compare it as a string.
         */
        private String isValid = "否";
        /**
         * Longitude and latitude are separate strings that callers must parse; nothing here checks
         * that both are present together.
         */
        private String longitude;
        private String latitude;
        /**
         * Java serialization of this bean succeeds only if the list object assigned here is itself
         * serializable, such as ArrayList, because List is an interface that does not extend
         * Serializable.
         */
        private List<String> terminalImages;

        public String getTerminalName() {
            return terminalName;
        }

        public void setTerminalName(String terminalName) {
            this.terminalName = terminalName;
        }

        public String getTerminalAliasName() {
            return terminalAliasName;
        }

        public void setTerminalAliasName(String terminalAliasName) {
            this.terminalAliasName = terminalAliasName;
        }

        public String getTerminalBigType() {
            return terminalBigType;
        }

        public void setTerminalBigType(String terminalBigType) {
            this.terminalBigType = terminalBigType;
        }

        public String getTerminalSubType() {
            return terminalSubType;
        }

        public void setTerminalSubType(String terminalSubType) {
            this.terminalSubType = terminalSubType;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getTerminalSerial() {
            return terminalSerial;
        }

        public void setTerminalSerial(String terminalSerial) {
            this.terminalSerial = terminalSerial;
        }

        public String getLtePid() {
            return ltePid;
        }

        public void setLtePid(String ltePid) {
            this.ltePid = ltePid;
        }

        public String getLteSoftwareVersion() {
            return lteSoftwareVersion;
        }

        public void setLteSoftwareVersion(String lteSoftwareVersion) {
            this.lteSoftwareVersion = lteSoftwareVersion;
        }

        public String getLteIccid() {
            return lteIccid;
        }

        public void setLteIccid(String lteIccid) {
            this.lteIccid = lteIccid;
        }

        public String getFloorNum() {
            return floorNum;
        }

        public void setFloorNum(String floorNum) {
            this.floorNum = floorNum;
        }

        public String getEnvironment() {
            return environment;
        }

        public void setEnvironment(String environment) {
            this.environment = environment;
        }

        public String getSunlight() {
            return sunlight;
        }

        public void setSunlight(String sunlight) {
            this.sunlight = sunlight;
        }

        public String getDisplayScreen() {
            return displayScreen;
        }

        public void setDisplayScreen(String displayScreen) {
            this.displayScreen = displayScreen;
        }

        public String getRainMask() {
            return rainMask;
        }

        public void setRainMask(String rainMask) {
            this.rainMask = rainMask;
        }

        public String getPowerLine() {
            return powerLine;
        }

        public void setPowerLine(String powerLine) {
            this.powerLine = powerLine;
        }

        public String getPowerLineLength() {
            return powerLineLength;
        }

        public void setPowerLineLength(String powerLineLength) {
            this.powerLineLength = powerLineLength;
        }

        public String getVoltage() {
            return voltage;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }

        public String getMobileNetType() {
            return mobileNetType;
        }

        public void setMobileNetType(String mobileNetType) {
            this.mobileNetType = mobileNetType;
        }

        public String getMobileRSSI() {
            return mobileRSSI;
        }

        public void setMobileRSSI(String mobileRSSI) {
            this.mobileRSSI = mobileRSSI;
        }

        public String getMobileUpSpeed() {
            return mobileUpSpeed;
        }

        public void setMobileUpSpeed(String mobileUpSpeed) {
            this.mobileUpSpeed = mobileUpSpeed;
        }

        public String getMobileDownSpeed() {
            return mobileDownSpeed;
        }

        public void setMobileDownSpeed(String mobileDownSpeed) {
            this.mobileDownSpeed = mobileDownSpeed;
        }

        /**
         * Returns the 否 default when nothing was assigned; it is null only if null was explicitly
         * set.
         */
        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<String> getTerminalImages() {
            return terminalImages;
        }

        public void setTerminalImages(List<String> terminalImages) {
            this.terminalImages = terminalImages;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Prints every instance field, with string values in single quotes and the image list
         * through its own toString; a null string prints as 'null', indistinguishable from the
         * literal text, and the static captions are not included.
         */
        @Override
        public String toString() {
            return "TerminalInfoBean{" +
                    "id='" + id + '\'' +
                    ", terminalName='" + terminalName + '\'' +
                    ", terminalAliasName='" + terminalAliasName + '\'' +
                    ", terminalBigType='" + terminalBigType + '\'' +
                    ", terminalSubType='" + terminalSubType + '\'' +
                    ", createdTime='" + createdTime + '\'' +
                    ", terminalSerial='" + terminalSerial + '\'' +
                    ", ltePid='" + ltePid + '\'' +
                    ", lteSoftwareVersion='" + lteSoftwareVersion + '\'' +
                    ", lteIccid='" + lteIccid + '\'' +
                    ", floorNum='" + floorNum + '\'' +
                    ", environment='" + environment + '\'' +
                    ", sunlight='" + sunlight + '\'' +
                    ", displayScreen='" + displayScreen + '\'' +
                    ", rainMask='" + rainMask + '\'' +
                    ", powerLine='" + powerLine + '\'' +
                    ", powerLineLength='" + powerLineLength + '\'' +
                    ", voltage='" + voltage + '\'' +
                    ", mobileNetType='" + mobileNetType + '\'' +
                    ", mobileRSSI='" + mobileRSSI + '\'' +
                    ", mobileUpSpeed='" + mobileUpSpeed + '\'' +
                    ", mobileDownSpeed='" + mobileDownSpeed + '\'' +
                    ", isValid='" + isValid + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", terminalImages=" + terminalImages +
                    '}';
        }
    }
}
