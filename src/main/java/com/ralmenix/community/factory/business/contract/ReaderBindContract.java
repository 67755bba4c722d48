/*
 * Binding a reader runs through these three roles. The Presenter takes the reader id plus status
 * info and a tag, and the DataSource sends a BindReaderReq that answers with a HoriSimpleResponse
 * through a subscriber. The view can show the current reader id and is told when binding succeeds.
 */
package com.ralmenix.community.factory.business.contract;

import com.ralmenix.community.factory.business.data.net.request.BindReaderReq;
import com.ralmenix.community.factory.business.data.net.response.HoriSimpleResponse;
import com.ralmenix.quick.component.mvp.Contract;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

public interface ReaderBindContract {
    interface DataSource extends Contract.DataSource{
        void bindReader(BindReaderReq request, HttpResultSubscriber<HoriSimpleResponse> subscriber);
    }
    interface ViewRenderer extends Contract.ViewRenderer{
        void displayCurrentReaderId(String readerId);
        void onBindReaderSuccess();
    }
    interface Presenter extends Contract.Presenter<String>{
        void clickBindReader(String readerId, String tmStatusInfo, String mBluetoothTag);
    }
}
