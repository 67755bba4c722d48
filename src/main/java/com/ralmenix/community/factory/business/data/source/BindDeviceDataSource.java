/*
 * Serves the device-binding screen. It uploads photos through an image sender, fetches device
 * types, child types and location types, submits the bind request, and reads the bind permission
 * from the user repository. Each network call wraps its payload with RequestModel.create and,
 * where needed, extracts the list from the response with map. It then applies the life manager's
 * composeHttpDestory transformer and delivers the result to the caller's HttpResultSubscriber.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.contract.BindDeviceContract;
import com.ralmenix.community.factory.business.data.bean.TerminalLocation;
import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.community.factory.business.data.net.request.BindDeviceRequest;
import com.ralmenix.community.factory.business.data.net.request.TerminalTypeCodeReq;
import com.ralmenix.community.factory.business.data.net.response.HoriSimpleResponse;
import com.ralmenix.community.factory.business.data.net.response.TerminalLocationRsp;
import com.ralmenix.community.factory.business.data.net.response.TerminalTypeRsp;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.photo.core.SendImageWorder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BindDeviceDataSource implements BindDeviceContract.DataSource {

    private SendImageWorder cfImageSender;

    private DevicesApiService devicesApiService;

    private IRxLifeManager lifeManager;

    private UserRepository userRepository;

    @Inject
    BindDeviceDataSource(IRxLifeManager rxLifeManager,
                         DevicesApiService devicesApiService,
                         SendImageWorder cfImageSender,
                         UserRepository userRepository) {
        this.lifeManager = rxLifeManager;
        this.devicesApiService = devicesApiService;
        this.cfImageSender = cfImageSender;
        this.userRepository = userRepository;
    }

    @Override
    public void uploadPhoto(List<String> fileList,final OnPhotoUploadCallback callback) {
        List<File> files = new ArrayList<>(fileList.size());
        for (String file : fileList) {
            files.add(new File(file));
        }
        cfImageSender.setSendCallback(success -> {
            if (success) {
                // On success, each uploaded path is looked up per File in the order of fileList,
                // so the i-th result matches the i-th input path. The capacity of 3 is only the
                // starting size; with five files the list grows to five entries.
                List<String> filePaths = new ArrayList<>(3);
                for (File file : files) {
                    filePaths.add(cfImageSender.get(file).origPath);
                }
                callback.onUploadSuccess(filePaths);
            } else
                callback.onUploadError();
        });
        cfImageSender.send(files);
    }

    @Override
    public void getDeviceTypes(HttpResultSubscriber<List<TerminalType>> callback) {
        // Sends a request with no body, RequestModel.create(null), and emits only the type list
        // taken from the response.
        devicesApiService.queryTerminalType(RequestModel.create(null))
                .map(TerminalTypeRsp::getTypeList)
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void getDeviceChildTypes(String deviceType, HttpResultSubscriber<List<TerminalType>> callback) {
        // The chosen parent type code goes in a TerminalTypeCodeReq, and the response's type list
        // is emitted as the sub-types.
        devicesApiService.queryTerminalDoorType(RequestModel.create(new TerminalTypeCodeReq(deviceType)))
                .map(TerminalTypeRsp::getTypeList)
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void getDeviceLocationType(String deviceSerial, HttpResultSubscriber<List<TerminalLocation>> callback) {
        // The device serial travels in the same TerminalTypeCodeReq type as a type code. The
        // subscriber receives the response's scope list, not a type list.
        devicesApiService.queryLocationTypeServlet(RequestModel.create(new TerminalTypeCodeReq(deviceSerial)))
                .map(TerminalLocationRsp::getScopeList)
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void bindDevice(BindDeviceRequest request, HttpResultSubscriber<HoriSimpleResponse> callback) {
        // There is no map step here, so the subscriber receives the whole HoriSimpleResponse and
        // must check its outcome itself.
        devicesApiService.addTalkSerialInfo(RequestModel.create(request))
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public boolean isBindPermissionEnable() {
        // Requires the repository's permissions to be set first. Until setUserPermissons is
        // called, getUserPermissons returns null.
        return userRepository.getUserPermissons().hasAddCompleteBindPermission();
    }
}
