package com.ralmenix.community.factory.business.data.net.response;

import com.ralmenix.community.factory.business.data.bean.TerminalType;

import java.util.List;

/**
 * 终端类型列表, big types or the sub-types of one big type. May be null when the server sends none.
 */
public class TerminalTypeRsp {

    private List<TerminalType> typeList;

    public List<TerminalType> getTypeList() {
        return typeList;
    }
}
