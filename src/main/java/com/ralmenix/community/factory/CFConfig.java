/*
 * Supplies network settings to the Retrofit layer: API config values are looked up by key in the
 * ServerConfig box handed to init, and the other getters return fixed values or the current
 * network state. init must run before getApiConfig, which queries that box.
 */
package com.ralmenix.community.factory;

import com.ralmenix.community.factory.business.data.bean.ServerConfig;
import com.ralmenix.community.factory.business.data.bean.ServerConfig_;
import com.ralmenix.quick.network.AbstractHoriConguration;
import com.ralmenix.quick.utils.NetHelper;

import io.objectbox.Box;

import java.util.List;

public class CFConfig extends AbstractHoriConguration {

    private Box<ServerConfig> serverConfigBox;

    private static class InstanceHolder {
        /**
         * Created when getInstance first loads the holder class; class initialisation makes that
         * happen once.
         */
        private static CFConfig sHoriConfiguration = new CFConfig();
    }

    public static CFConfig getInstance() {
        return InstanceHolder.sHoriConfiguration;
    }

    public void init(Box<ServerConfig> serverConfigBox){
        this.serverConfigBox=serverConfigBox;
    }

    @Override
    public String getApiConfig(String key) {
        if (key == null) {
            return null;
        }
        // Returns the first matching row's value; no matching row gives null, as does a null key.
        List<ServerConfig> data=this.serverConfigBox.query().equal(ServerConfig_.key,key).build().find();
        if (data==null||data.isEmpty()){
            return null;
        }
        return data.get(0).value;
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetHelper.isNetAvaible();
    }

    @Override
    public long getConnectTimeout() {
        return 10000;
    }

    @Override
    public String getServicesHost() {
        return "https";
    }
}
