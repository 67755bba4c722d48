/*
 * Backs the device contract with nine DevicesApiService calls. They query door-terminal info,
 * statuses, types, door types and location scopes, refresh one terminal's info, and unbind, recall
 * and check terminals. Each method wraps its input in a RequestModel, sends it, optionally
 * reshapes the response, applies the lifecycle manager's composeHttpDestory transformer and
 * subscribes a callback. The list queries map the response object down to its inner list.
 * flushTerminalInfo emits the nested terminal info only when it is present. queryDoorTerminalInfo
 * relays through its own subscriber instead of subscribing the caller's directly.
 */
package com.ralmenix.community.factory.business.data.source.device;

import com.ralmenix.community.factory.business.contract.device.DeviceContract;
import com.ralmenix.community.factory.business.data.bean.TerminalLocation;
import com.ralmenix.community.factory.business.data.bean.TerminalStatus;
import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.community.factory.business.data.net.request.DeviceIdReq;
import com.ralmenix.community.factory.business.data.net.request.DoorTerminalInfoRequest;
import com.ralmenix.community.factory.business.data.net.request.TerminalCheckReq;
import com.ralmenix.community.factory.business.data.net.request.TerminalIdReq;
import com.ralmenix.community.factory.business.data.net.request.TerminalSerialReq;
import com.ralmenix.community.factory.business.data.net.request.TerminalTypeCodeReq;
import com.ralmenix.community.factory.business.data.net.request.UserAccountReq;
import com.ralmenix.community.factory.business.data.net.response.DoorTerminalInfoRsp;
import com.ralmenix.community.factory.business.data.net.response.TerminalLocationRsp;
import com.ralmenix.community.factory.business.data.net.response.TerminalStatusRsp;
import com.ralmenix.community.factory.business.data.net.response.TerminalTypeRsp;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.quick.utils.LogHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

public class DeviceSource implements DeviceContract.DataSource {

    /**
     * Provides the transformer that every request chain here passes through before subscribe.
     */
    private IRxLifeManager mIRxLifeManager;

    private DevicesApiService mDevicesApiService;


    @Inject
    public DeviceSource(IRxLifeManager iRxLifeManager, DevicesApiService devicesApiService) {
        this.mIRxLifeManager = iRxLifeManager;
        // Logs the injected manager's class name and hash code.
        LogHelper.i("注入DataSource(%s)(%d)", iRxLifeManager.getClass().getSimpleName(), iRxLifeManager.hashCode());
        this.mDevicesApiService = devicesApiService;
    }

    @Override
    public void queryDoorTerminalInfo(DoorTerminalInfoRequest rq,
                                      final HttpResultSubscriber<DoorTerminalInfoRsp> callback) {
        // The caller's DoorTerminalInfoRequest is sent as given, and no request object is built
        // here.
        mDevicesApiService.queryDoorTerminalInfo(RequestModel.create(rq))
                .compose(mIRxLifeManager.composeHttpDestory())
                .subscribe(new HttpResultSubscriber<DoorTerminalInfoRsp>() {
                    @Override
                    public void onSuccess(DoorTerminalInfoRsp doorTerminalInfoRsp) {
                        callback.onSuccess(doorTerminalInfoRsp);
                    }

                    @Override
                    protected void onError(RetrofitException ex) {
                        super.onError(ex);
                        // The cast resolves the call to the onError(Throwable) overload of the
                        // caller's subscriber.
                        callback.onError((Throwable) ex);
                    }

                    @Override
                    public void onFinal() {
                        // super.onFinal runs before the caller's onFinal, the same order onError
                        // uses.
                        super.onFinal();
                        callback.onFinal();
                    }
                });
    }

    @Override
    public void queryTerminalStatus(String account, HttpResultSubscriber<List<TerminalStatus>> callback) {
        // Unwraps the status list so the callback receives List<TerminalStatus>. A null response
        // gives null instead of calling getStatusList on it.
        mDevicesApiService.queryTerminalStatus(RequestModel.create(new UserAccountReq(account))).map(new Function<TerminalStatusRsp, List<TerminalStatus>>() {
            @Override
            public List<TerminalStatus> apply(TerminalStatusRsp rsp) throws Exception {
                if (rsp != null) {
                    return rsp.getStatusList();
                }
                return null;
            }
        }).compose(mIRxLifeManager.composeHttpDestory()).subscribe(callback);
    }

    @Override
    public void queryTerminalType(HttpResultSubscriber<List<TerminalType>> callback) {
        // RequestModel.create receives null because this query takes no arguments from the caller.
        mDevicesApiService.queryTerminalType(RequestModel.create(null))
                .map(new Function<TerminalTypeRsp, List<TerminalType>>() {
                    @Override
                    public List<TerminalType> apply(TerminalTypeRsp rsp) throws Exception {
                        return rsp == null ? null : rsp.getTypeList();
                    }
                })
                .compose(mIRxLifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    /**
     * Uses the same request and mapping as DeviceChangeDataSource.queryTerminalDoorType: the type
     * code goes in a TerminalTypeCodeReq and the callback gets getTypeList().
     */
    @Override
    public void queryTerminalDoorType(String typeCode, HttpResultSubscriber<List<TerminalType>> callback) {
        mDevicesApiService.queryTerminalDoorType(RequestModel.create(new TerminalTypeCodeReq(typeCode)))
                .map(new Function<TerminalTypeRsp, List<TerminalType>>() {
                    @Override
                    public List<TerminalType> apply(TerminalTypeRsp rsp) throws Exception {
                        return rsp == null ? null : rsp.getTypeList();
                    }
                })
                .compose(mIRxLifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void queryLocationTypeServlet(String typeCode, HttpResultSubscriber<List<TerminalLocation>> callback) {
        // Sends the same TerminalTypeCodeReq as the door-type query but unwraps getScopeList, so
        // the callback receives locations rather than types.
        mDevicesApiService.queryLocationTypeServlet(RequestModel.create(new TerminalTypeCodeReq(typeCode)))
                .map(new Function<TerminalLocationRsp, List<TerminalLocation>>() {
                    @Override
                    public List<TerminalLocation> apply(TerminalLocationRsp rsp) throws Exception {
                        return rsp == null ? null : rsp.getScopeList();
                    }
                })
                .compose(mIRxLifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void flushTerminalInfo(String terminalId, HttpResultSubscriber<DoorTerminalInfoRsp.DoorTerminalInfo> callback) {

        // flatMap lets a missing result emit nothing: if the response or its terminal info is
        // null, the stream completes empty. For example, a response whose getTerminalInfo() is
        // null produces no item, so the callback sees completion without any DoorTerminalInfo.
        mDevicesApiService.flushTerminalInfo(RequestModel.create(new DeviceIdReq(terminalId))).flatMap(rsp -> {
            if (rsp != null && rsp.getTerminalInfo() != null) {
                return Observable.just(rsp.getTerminalInfo());
            }
            return Observable.<DoorTerminalInfoRsp.DoorTerminalInfo>empty();
        }).compose(mIRxLifeManager.composeHttpDestory()).subscribe(callback);

    }

    @Override
    public void unBindDoorTerminal(String terminalSerial, HttpResultSubscriber<HttpStatus> callback) {

        // The terminal to unbind is identified by its serial, wrapped in a TerminalSerialReq.
        mDevicesApiService.unBindDoorTerminal(RequestModel.create(new TerminalSerialReq(terminalSerial))).compose(mIRxLifeManager.composeHttpDestory()).subscribe(callback);
    }

    @Override
    public void reCallTerminal(String terminalId, HttpResultSubscriber<HttpStatus> callback) {

        mDevicesApiService.reCallTerminal(RequestModel.create(new TerminalIdReq(terminalId)))
                .compose(mIRxLifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void checkTerminal(String terminalId, String checkCode, HttpResultSubscriber<HttpStatus> callback) {
        // The terminal id and check code travel together in one TerminalCheckReq, and the callback
        // gets HttpStatus unmapped.
        mDevicesApiService.checkTerminal(RequestModel.create(new TerminalCheckReq(terminalId, checkCode)))
                .compose(mIRxLifeManager.composeHttpDestory())
                .subscribe(callback);

    }

}
