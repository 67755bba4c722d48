package com.ralmenix.community.factory.business.data.net.response;

import com.ralmenix.community.factory.business.data.bean.TerminalLocation;

import java.util.List;

/**
 * 终端位置类型列表. May be null when the server sends none.
 */
public class TerminalLocationRsp {

    private List<TerminalLocation> scopeList;

    public List<TerminalLocation> getScopeList() {
        return scopeList;
    }
}
