/*
 * Provides the database store and one entity box per stored type. Every box is taken from the
 * single @Singleton BoxStore, so all of them work on one database.
 */
package com.ralmenix.community.factory.business.dagger;

import com.ralmenix.community.factory.business.data.DataBaseHelper;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.community.factory.business.data.bean.ServerConfig;
import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.community.factory.business.data.bean.VillageSearchHistory;

import dagger.Module;
import dagger.Provides;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import javax.inject.Singleton;

@Module
public class AppObjectBox {

    /**
     * The store comes from DataBaseHelper's shared instance. A null from it fails the not-null
     * check the first time the store is requested.
     */
    @Provides
    @Singleton
    public BoxStore boxStore(){
        return DataBaseHelper.getInstance().getBoxStore();
    }

    @Provides
    @Singleton
    Box<LoginAccount> loginBox(BoxStore boxStore){
        return boxStore.boxFor(LoginAccount.class);
    }

    @Provides
    @Singleton
    Box<User> userBox(BoxStore boxStore){
        return boxStore.boxFor(User.class);
    }

    @Provides
    @Singleton
    Box<VillageSearchHistory> villageSearchHistoryBox(BoxStore boxStore){
        return boxStore.boxFor(VillageSearchHistory.class);
    }

    @Provides
    @Singleton
    Box<ServerConfig> serverConfigBox(BoxStore boxStore){
        return boxStore.boxFor(ServerConfig.class);
    }

    @Provides
    @Singleton
    Box<CFSystemMsg> systemMsgBox(BoxStore boxStore){
        // Requesting Box<CFSystemMsg> first forces creation of the BoxStore and then calls
        // boxFor(CFSystemMsg.class) once; later requests reuse that box.
        return boxStore.boxFor(CFSystemMsg.class);
    }
}
