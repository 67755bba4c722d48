/*
 * Lists system messages: requestAllMsgs takes no arguments, the data source delivers a List of
 * CFSystemMsg through a LocalResultSubscriber, and the view shows a whole list at once.
 */
package com.ralmenix.community.factory.business.contract.user;

import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.quick.component.mvp.Contract;

import java.util.List;

public interface MsgCenterContract {

    interface ViewRenderer extends Contract.ViewRenderer {
        void displayAllMsg(List<CFSystemMsg> msgEntityList);
    }

    interface Presenter extends Contract.Presenter {
        void requestAllMsgs();
    }

    interface DataSourece extends Contract.DataSource {
        void queryMsgs(LocalResultSubscriber<List<CFSystemMsg>> subscriber);
    }
}
