package com.ralmenix.community.factory.business.data.net.response;

import com.ralmenix.community.factory.business.data.bean.TerminalStatus;

import java.util.List;

/**
 * 终端状态列表. May be null when the server sends none.
 */
public class TerminalStatusRsp {

    private List<TerminalStatus> statusList;

    public List<TerminalStatus> getStatusList() {
        return statusList;
    }
}
