/*
 * Describes one row of a settings or profile list: an Action supplies the row's label and drawable
 * ids, and an InfoItem adds either a count or a text value with its color. simpleSetting fills the
 * count, and simpleContent fills the text and color. Each factory leaves the other fields at their
 * defaults.
 */
package com.ralmenix.community.factory.business.data.bean;

import android.support.annotation.ColorInt;

import com.ralmenix.community.factory.R;

public class InfoItem {

    public Action infoAction;
    /**
     * Stays -1 unless set through simpleSetting.
     */
    public int newCount = -1;
    public String infoValue;
    public int infoValueColor;

    public static InfoItem simpleSetting(Action action, int newCount) {
        InfoItem infoItem = new InfoItem();
        infoItem.infoAction = action;
        infoItem.newCount = newCount;
        return infoItem;
    }

    public static InfoItem simpleContent(Action action, String content, @ColorInt int sarchColorRes) {
        InfoItem infoItem = new InfoItem();
        infoItem.infoAction = action;
        infoItem.infoValue = content;
        infoItem.infoValueColor = sarchColorRes;
        return infoItem;
    }

    public enum Action {
        MINE_DOOR_MSG("消息中心", R.drawable.ic_message, R.drawable.list_btn_ic_more),
        MINE_DOOR_SETTING("系统设置", R.drawable.ic_set, R.drawable.list_btn_ic_more),
        MINE_DOOR_SERVE("隐私协议", R.drawable.ic_fwysxy, R.drawable.list_btn_ic_more),
        MINE_DOOR_PROTOCOL("用户协议", R.drawable.ic_user_agreemen, R.drawable.list_btn_ic_more),

        SETTING_MODIFY_PWD("修改密码", R.drawable.ic_xiugaimima, R.drawable.list_btn_ic_more),
        SETTING_ABOUT("关于我们", R.drawable.ic_about_us, R.drawable.list_btn_ic_more),
        SETTING_UPDATE("检查新版本", R.drawable.ic_new, R.drawable.list_btn_ic_more),

        INFO_NAME("姓名", R.drawable.list_btn_ic_more),
        INFO_POSITION("职位"),
        INFO_PHONE("手机号码");

        /**
         * -1 marks a missing drawable: INFO_POSITION and INFO_PHONE have neither icon nor arrow,
         * and INFO_NAME has only an arrow.
         */
        int actionIconRes = -1;
        int actionArrowRes = -1;
        String actionName;

        Action(String name, int icon, int arrow) {
            actionArrowRes = arrow;
            actionIconRes = icon;
            actionName = name;
        }

        Action(String name) {
            this(name, -1, -1);
        }

        /**
         * The single int here is the arrow, so the icon is left at -1.
         */
        Action(String name, int arrow) {
            this(name, -1, arrow);
        }

        public String getActionName() {
            return actionName;
        }

        public int getActionArrowRes() {
            return actionArrowRes;
        }

        public int getActionIconRes() {
            return actionIconRes;
        }
    }
}
