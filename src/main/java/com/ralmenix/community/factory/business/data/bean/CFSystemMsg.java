/*
 * Persisted system message record stored as an ObjectBox entity. It holds terminal details, a read
 * flag, a local timestamp and an audit type taken from the constants 1 to 4.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class CFSystemMsg {

    /*审核消息类型：待审核为1  重新调试为2  审核通过为3 审核不通过为4*/
    public static final int MSG_TYPE_WAIT = 1;
    public static final int MSG_TYPE_REDEBUG = 2;
    public static final int MSG_TYPE_CHECK_OK = 3;
    public static final int MSG_TYPE_CHECK_FAIL = 4;

    /**
     * An id of 0 marks a new object, and CFSystemMsgCursor.put writes the assigned id back into
     * this field.
     */
    @Id
    public long id;
    public String msgOwner;
    public String title;
    /**
     * Holds one of the MSG_TYPE_ values; CFSystemMsgType.get turns it into a color and a label.
     */
    public int messageType;
    public String terminalId;
    public String terminalStatus;
    public String terminalSubType;
    public String terminalLocation;
    public String areaName;
    public String sendTime;
    public boolean readed;
    public long localTime;
    public String terminalSerial;

}
