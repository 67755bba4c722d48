/*
 * Looks up a dialed or entered code in the local device tables: door terminals are matched on
 * number or pstnNum, card permission entries on number. The results decide whether a code belongs
 * to a door, which label names it, and which call type text to show.
 */
package com.ralmenix.vdoortr.managers;

import com.ralmenix.vdoortr.models.PmnDeviceModel;
import com.ralmenix.vdoortr.models.TerminalModel;

import java.util.List;

/**
 * 公共方法管理类 <br>
 */

public class PublicManager {

    private static PublicManager mPublicManager;

    public static PublicManager getManager(){
        if (null == mPublicManager)
            synchronized (PublicManager.class){
                if (null == mPublicManager)
                    mPublicManager = new PublicManager();
            }

        return mPublicManager;
    }

    /**
     * <br>转义查询条件中的单引号<br>
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so the value stays inside the quoted literal, e.g. O'Neil
        // becomes O''Neil; null stays null and is then concatenated as the text null.
        return null == value ? null : value.replace("'", "''");
    }

    /**
     * <br>判断是否是门禁机的开门码<br>
     *
     * @return
     */
    public boolean isDoorNum(String openCode){
        String code = escapeSql(openCode);
        // Any matching terminal is enough; only the list size is checked.
        List<TerminalModel> searchDevice = VdoorDataManager.getManager().queryDeviceData("number='" + code + "' or pstnNum='" + code + "'", null, "");

        if (searchDevice.size() > 0) {//查询到设备
            return true;
        }

        return false;
    }

    /**
     * <br>判断是否是门禁卡的开门码<br>
     *
     * @return
     */
    public boolean isPmnNum(String openCode){
        List<PmnDeviceModel> searchPmnDevice = VdoorDataManager.getManager().queryAllPmnData("number='" + escapeSql(openCode) + "'", null, "");

        if (searchPmnDevice.size() > 0) {//查询到设备
            return true;
        }

        return false;
    }

    /**
     * <br>根据号码获取对应的名字<br>
     *
     * @param openCode
     * @return
     */
    public String getNameByCode(String openCode){
        String code = escapeSql(openCode);
        //从数据库中查询输入密码的设备
        List<TerminalModel> searchDevice = VdoorDataManager.getManager().queryDeviceData("number='" + code + "' or pstnNum='" + code + "'", null, "");

        if (searchDevice.size() > 0) {//查询到设备
            TerminalModel mDevice = searchDevice.get(0);

            if (null != mDevice) {
                String area = mDevice.getAreaName();
                String doorName = mDevice.getName();

                // Only the first match is used, giving area and name on two lines, e.g. area A and
                // door Gate give A, a newline, then Gate.
                return area.concat("\n").concat(doorName);
            }
        }

        //查询卡权限
        List<PmnDeviceModel> searchPmnDevice = VdoorDataManager.getManager().queryAllPmnData("number='" + code + "'", null, "");
        // Card permission entries are searched only when no terminal matched.
        if (searchPmnDevice.size() > 0) {//查询到设备
            PmnDeviceModel mPmnDevice = searchPmnDevice.get(0);

            if (null != mPmnDevice) {
                String area = mPmnDevice.getAreaName();
                String doorName = mPmnDevice.getName();

                return area.concat("\n").concat(doorName);
            }
        }

        // With no match in either table, the code itself is returned unchanged.
        return openCode;
    }

    /**
     * A match in either table yields the access-control call label; anything else is labelled a
     * phone call.
     */
    public String getTypeByCode(String openCode){
        if (isDoorNum(openCode))
            return "门禁来电";

        if (isPmnNum(openCode)){
            return "门禁来电";
        }

        return "电话来电";
    }
}
