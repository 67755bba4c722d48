/*
 * Adds a locally kept keyword history and a door terminal query on top of the shared door-terminal
 * roles. The read, save and delete-all history calls each answer with a List<String> through a
 * LocalResultSubscriber. Unlike DeviceContract, the view's displayDoorTerminalInfos here takes no
 * page number.
 */
package com.ralmenix.community.factory.business.contract.device;

import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.net.request.DoorTerminalInfoRequest;
import com.ralmenix.community.factory.business.data.net.response.DoorTerminalInfoRsp;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import java.util.List;

public interface SearchContract {
    interface DataSource extends DeviceCommonContract.DataSource{
        void getCacheKeyWords(LocalResultSubscriber<List<String>> subscriber);

        /**
         * Takes the keyword together with a subscriber, so the call answers with a list rather
         * than nothing.
         */
        void saveKeyWord(String keyWord, LocalResultSubscriber<List<String>> subscriber);

        void deleteAllHistoryKeyWords(LocalResultSubscriber<List<String>> subscriber);

        void queryDoorTerminalInfo(DoorTerminalInfoRequest request, HttpResultSubscriber<DoorTerminalInfoRsp> subscriber);

    }

    interface ViewRenderer extends DeviceCommonContract.ViewRenderer{

        void displayHistoryWords(List<String> data);

        void displayDoorTerminalInfos(DoorTerminalInfoRsp rsp);
    }

    interface Presenter extends DeviceCommonContract.Presenter{
        void getCacheKeyWords();

        void queryDoorTerminalInfo(DoorTerminalInfoRequest request);

        void deleteAllHistoryKeyWords();

        void saveKeyWord(String key);
    }
}
