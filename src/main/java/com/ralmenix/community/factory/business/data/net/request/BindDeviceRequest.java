/*
 * Request body for binding a terminal. It carries top-level identifiers (serial, terminal serial,
 * location, big and sub type, organization sequence) and a nested TerminalInfoBean with the
 * terminal's installation details. buildEmptyInfo gives a blank nested bean whose text fields are
 * empty strings rather than null. getInfoIntegrity depends on that, because it calls isEmpty and
 * size on every field it checks and turns the number of filled fields into a percentage string.
 */
package com.ralmenix.community.factory.business.data.net.request;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class BindDeviceRequest {
    private String serial;
    private TerminalInfoBean terminalInfo;
    private String termianlBigType;
    private String terminalSubType;//表示终端类型

    public String getTerminalSubType() {
        return terminalSubType;
    }

    public void setTerminalSubType(String terminalSubType) {
        this.terminalSubType = terminalSubType;
    }

    /**
     * Reset to an empty string by buildEmptyInfo, at the same time as terminalInfo is replaced.
     */
    private String organizationSeq;

    public String getOrganizationSeq() {
        return organizationSeq;
    }


    public void setOrganizationSeq(String organizationSeq) {
        this.organizationSeq = organizationSeq;
    }

    public String getTermianlBigType() {
        return termianlBigType;
    }

    public void setTermianlBigType(String termianlBigType) {
        this.termianlBigType = termianlBigType;
    }


    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public TerminalInfoBean getTerminalInfo() {
        return terminalInfo;
    }

    public void setTerminalInfo(TerminalInfoBean terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    private String terminalSerial;
    private String terminalLocation;


    public String getTerminalSerial() {
        return terminalSerial;
    }

    public void setTerminalSerial(String terminalSerial) {
        this.terminalSerial = terminalSerial;
    }

    public String getTerminalLocation() {
        return terminalLocation;
    }

    public void setTerminalLocation(String terminalLocation) {
        this.terminalLocation = terminalLocation;
    }

    /**
     * Replaces terminalInfo with a fresh bean whose String fields are all "" and whose image list
     * is empty, except isValid, which is "1", and clears organizationSeq. serial, the types and
     * the location are left unchanged. Call it before getInfoIntegrity on a new request, since a
     * bean with null fields would throw NullPointerException there.
     */
    public void buildEmptyInfo() {
        TerminalInfoBean terminalInfoBean = new TerminalInfoBean();
        // The initial capacity of 3 only sizes the backing array; the list still has size 0, so it
        // counts as having no images.
        terminalInfoBean.setTerminalImages(new ArrayList<>(3));
        terminalInfoBean.setDisplayScreen("");
        terminalInfoBean.setEnvironment("");
        terminalInfoBean.setFloorNum("");
        terminalInfoBean.setLatitude("");
        terminalInfoBean.setLongitude("");
        terminalInfoBean.setMobileDownSpeed("");
        terminalInfoBean.setMobileUpSpeed("");
        terminalInfoBean.setMobileNetType("");
        terminalInfoBean.setMobileRSSI("");
        terminalInfoBean.setRainMask("");
        // The only non-empty default, so a freshly built bean already scores one item: 1 of 5
        // ("20") in half-field mode and 1 of 16 ("6.25" with a dot separator) otherwise.
        terminalInfoBean.setIsValid("1");
        terminalInfoBean.setTerminalAliasName("");

        terminalInfoBean.setPowerLine("");
        terminalInfoBean.setPowerLineLength("");
        terminalInfoBean.setVoltage("");

        terminalInfoBean.setSunlight("");
        // Overwrites any existing bean, so details set on it earlier are discarded.
        setTerminalInfo(terminalInfoBean);
        setOrganizationSeq("");
    }

    /**
     * Installation details of one terminal, all Strings except terminalImages; getInfoIntegrity
     * scores how many of them are filled.
     */
    public static class TerminalInfoBean {

        /**
         * Chinese captions matching the fields below, such as FLOOR_NUM for floorNum and RAIN for
         * rainMask; getInfoIntegrity does not read them.
         */
        public static final String FLOOR_NUM = "所在楼层";
        public static final String ALIAS_NAME = "设备别名";
        public static final String ENABLE = "是否启用";
        public static final String RUNING_IMG = "运行中照片";
        public static final String INSTALL_EVIRONMENT = "安装环境";
        public static final String SCREEN_ORIENTATION = "屏幕朝向";
        public static final String ITUDE = "经纬度";
        public static final String UPLOAD = "手机数据上行速度";
        public static final String DOWN = "手机数据下行速度";
        public static final String NAME = "设备名称";
        public static final String NET_TYPE = "手机网络类型";
        public static final String RSSI = "手机信号强度";
        public static final String RAIN = "是否安装雨罩";
        public static final String POWER_LINE = "电源线径";
        public static final String POWER_LINE_LENGTH = "电源线长度";
        public static final String DEVICE_V = "设备负载电压";
        public static final String SUN_LIGHT = "是否阳光直射";


        /**
         * Latitude and longitude are stored separately but count as one item in getInfoIntegrity.
         */
        private String longitude;
        private String latitude;
        private String mobileRSSI;
        private String mobileNetType;
        private String mobileDownSpeed;
        private String mobileUpSpeed;
        private String rainMask;
        private String displayScreen;
        private String environment;
        private String voltage;
        private String powerLineLength;
        private String powerLine;
        private String floorNum;
        /**
         * getInfoIntegrity only checks that this is non-empty, so any value, "0" included, counts
         * as filled.
         */
        private String isValid;
        private String terminalAliasName;
        private String sunlight;
        /**
         * getInfoIntegrity counts this item as filled when the list holds at least one entry,
         * whatever the entries contain.
         */
        private List<String> terminalImages;

        public String getMobileRSSI() {
            return mobileRSSI;
        }

        public void setMobileRSSI(String mobileRSSI) {
            this.mobileRSSI = mobileRSSI;
        }

        public String getRainMask() {
            return rainMask;
        }

        public void setRainMask(String rainMask) {
            this.rainMask = rainMask;
        }

        public String getMobileUpSpeed() {
            return mobileUpSpeed;
        }

        public void setMobileUpSpeed(String mobileUpSpeed) {
            this.mobileUpSpeed = mobileUpSpeed;
        }

        public String getDisplayScreen() {
            return displayScreen;
        }

        public void setDisplayScreen(String displayScreen) {
            this.displayScreen = displayScreen;
        }

        public String getEnvironment() {
            return environment;
        }

        public void setEnvironment(String environment) {
            this.environment = environment;
        }

        public String getPowerLine() {
            return powerLine;
        }

        public void setPowerLine(String powerLine) {
            this.powerLine = powerLine;
        }

        public String getMobileDownSpeed() {
            return mobileDownSpeed;
        }

        public void setMobileDownSpeed(String mobileDownSpeed) {
            this.mobileDownSpeed = mobileDownSpeed;
        }

        public String getSunlight() {
            return sunlight;
        }

        public void setSunlight(String sunlight) {
            this.sunlight = sunlight;
        }

        public String getMobileNetType() {
            return mobileNetType;
        }

        public void setMobileNetType(String mobileNetType) {
            this.mobileNetType = mobileNetType;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getPowerLineLength() {
            return powerLineLength;
        }

        public void setPowerLineLength(String powerLineLength) {
            this.powerLineLength = powerLineLength;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getVoltage() {
            return voltage;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }

        public String getFloorNum() {
            return floorNum;
        }

        public void setFloorNum(String floorNum) {
            this.floorNum = floorNum;
        }

        public String getTerminalAliasName() {
            return terminalAliasName;
        }

        public void setTerminalAliasName(String terminalAliasName) {
            this.terminalAliasName = terminalAliasName;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public List<String> getTerminalImages() {
            return terminalImages;
        }

        public void setTerminalImages(List<String> terminalImages) {
            this.terminalImages = terminalImages;
        }

        /**
         * Returns the filled share as a percentage string. With isHalfField true it scores 5
         * items: images, floor, coordinates, isValid and alias. Otherwise it scores 16: those 5
         * plus screen, environment, down and up speed, net type, RSSI, rain mask, power line, line
         * length, voltage and sunlight. Every checked getter must return non-null. Example:
         * half-field with one image, floorNum "3", empty coordinates, isValid "1" and empty alias
         * gives 3 of 5, so 60 and "60".
         */
        public String getInfoIntegrity(boolean isHalfField) {
            // Float counters make the division fractional; with int values 3 / 5 would truncate to
            // 0.
            float stundardCount, currentCount;
            if (isHalfField) {
                stundardCount = 5;
                currentCount = 0;
                if (getTerminalImages().size() > 0) {
                    ++currentCount;
                }
                if (!getFloorNum().isEmpty()) {
                    ++currentCount;
                }
                // Either coordinate being set is enough for this item; both empty leaves it
                // unscored.
                if (!getLatitude().isEmpty() || !getLongitude().isEmpty()) {
                    ++currentCount;
                }
                if (!getIsValid().isEmpty()) {
                    ++currentCount;
                }
                if (!getTerminalAliasName().isEmpty()) {
                    ++currentCount;
                }

            } else {
                // Must equal the number of checks below, or a fully filled bean will not reach
                // 100.
                stundardCount = 16;
                currentCount = 0;

                if (getTerminalImages().size() > 0) {
                    ++currentCount;
                }
                if (!getDisplayScreen().isEmpty()) {
                    ++currentCount;
                }
                if (!getEnvironment().isEmpty()) {
                    ++currentCount;
                }
                if (!getFloorNum().isEmpty()) {
                    ++currentCount;
                }
                if (!getLatitude().isEmpty() || !getLongitude().isEmpty()) {
                    ++currentCount;
                }
                if (!getMobileDownSpeed().isEmpty()) {
                    ++currentCount;
                }
                if (!getMobileUpSpeed().isEmpty()) {
                    ++currentCount;
                }
                if (!getMobileNetType().isEmpty()) {
                    ++currentCount;
                }
                if (!getMobileRSSI().isEmpty()) {
                    ++currentCount;
                }
                if (!getRainMask().isEmpty()) {
                    ++currentCount;
                }
                if (!getIsValid().isEmpty()) {
                    ++currentCount;
                }
                if (!getTerminalAliasName().isEmpty()) {
                    ++currentCount;
                }
                if (!getPowerLine().isEmpty()) {
                    ++currentCount;
                }
                if (!getPowerLineLength().isEmpty()) {
                    ++currentCount;
                }
                if (!getVoltage().isEmpty()) {
                    ++currentCount;
                }
                if (!getSunlight().isEmpty()) {
                    ++currentCount;
                }

            }
            // NumberFormat.getInstance follows the default locale, so the separator may be "." or
            // ",". At most two fraction digits are kept and trailing zeros are dropped: 7 of 16
            // gives "43.75" and 10 of 16 gives "62.5".
            NumberFormat ddf1 = NumberFormat.getInstance();
            ddf1.setMaximumFractionDigits(2);
            return ddf1.format((currentCount / stundardCount) * 100);
        }
    }
}
