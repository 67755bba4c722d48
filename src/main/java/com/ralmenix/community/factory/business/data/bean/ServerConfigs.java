package com.ralmenix.community.factory.business.data.bean;

import java.util.List;

/**
 * 服务器配置列表, the answer of getAllConfigsServlet. May be null when the server sends none.
 */
public class ServerConfigs {

    private List<ServerConfig> serverConfigs;

    public List<ServerConfig> getServerConfigs() {
        return serverConfigs;
    }

    public void setServerConfigs(List<ServerConfig> serverConfigs) {
        this.serverConfigs = serverConfigs;
    }
}
