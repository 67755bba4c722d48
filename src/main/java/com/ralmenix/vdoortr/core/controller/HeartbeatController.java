/*
 * Sends a request and, on failure, resends it after a delay that grows by 30 seconds each time,
 * giving up once the delay reaches 300 seconds. Each request is keyed by url plus params; the
 * key's index in urlList is the id under which countMap keeps the current delay and callbackList
 * the caller's callback. HTTP replies are turned into messages on a main-looper Handler, so the
 * success, failure, retry and cancel steps run on the main thread. A request is unregistered on
 * success; after the last failure the callback gets onFailed with the reason and a null exception.
 */
package com.ralmenix.vdoortr.core.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.ralmenix.vdoortr.core.network.TRHttpClient;
import com.ralmenix.vdoortr.interfaces.IConnectRequestCallback;
import com.ralmenix.vdoortr.models.request.BaseRequestModel;
import com.ralmenix.vdoortr.utils.TRLog;
import com.ralmenix.vdoortr.utils.ViewTools;
import com.ralmenix.vdoortr.utils.XmlTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 心跳处理程序及相关的定时任务
 */
public class HeartbeatController {

    private static final String TAG = "HeartbeatController";

    /**
     * These what codes are routed in handleMessage; handlerFailed and handlerSuccess post 0 and 1,
     * which equal the failure and success codes.
     */
    private static final int HANDLER_FAILED_CODE = 0x0;
    private static final int HANDLER_SUCCESS_CODE = 0x1;
    private static final int HANDLER_CANCEL_CODE = 0x10;
    private static final int HANDLER_REQUEST_CODE = 0x11;

    /**
     * 重新请求步进间隔
     */
    private static final int MIN_REAUTH_INTERVAL = 30;
    /**
     * 最大请求间隔刻度
     */
    private static final int MAX_REAUTH_INTERVAL = 300;

    public interface IHeartbeantResultCallback extends IConnectRequestCallback{
    }

    private Context context;
    private Handler handler = null;

    /**
     * Indexes in urlList are the request ids; entries are nulled, never removed, so the ids of
     * other live requests stay valid.
     */
    private List<String> urlList = null;
    private SparseArray callbackList = null;
    private SparseArray countMap = null;

    public HeartbeatController(){
        urlList = new ArrayList<String>();
        callbackList = new SparseArray();
        countMap = new SparseArray();
        initHandler();
    }

    public int register(String api_url,String jsonObject){

        int requestId = -1;
        // 防止重复请求
        if (!urlList.contains(api_url + jsonObject)) {
            urlList.add(api_url + jsonObject);
            // The new key is appended, so its id is the last index; countMap starts it at a zero
            // delay.
            requestId = urlList.indexOf(api_url + jsonObject);
            countMap.put(requestId,0);
        } else {
            TRLog.d(TAG, "请求队列已经存在，不需要再添加");

        }
        // Returns -1 for a key that is already queued, otherwise the new id.
        return requestId;
    }

    public void unRegister(String api_url,String jsonObject){
        int requestId = urlList.indexOf(api_url + jsonObject);
        if (requestId >= 0) {
            // Setting the slot to null instead of removing it keeps later indexes, and so their
            // SparseArray keys, from shifting.
            urlList.set(requestId, null);
            countMap.remove(requestId);
            callbackList.remove(requestId);
        }
    }


    /*************
     * 构建标准请求数据
     */
    public boolean worker(final String api_url, BaseRequestModel bModel,final IConnectRequestCallback callback){
        // The model is sent as XML built by XmlTools, through the same path as raw params.
        String params = XmlTools.modelToXml(bModel);
        return requestWorker(api_url,params,callback);
    }

    /***********
     * 构建json请求数据
     */
    public boolean worker(final String api_url, String params,final IConnectRequestCallback callback){
        return requestWorker(api_url,params,callback);
    }


    private boolean requestWorker(final String api_url,final String jsonObject,final IConnectRequestCallback callback){


        // 未在请求队列中时先进行注册
        int requestId = urlList.indexOf(api_url + jsonObject);
        if (requestId < 0) {
            requestId = register(api_url,jsonObject);
            TRLog.i(TAG,"准备开始进行心跳请求...");
        }

        if(requestId < 0){
            return false;
        }

        // A key that has already failed up to the 300-second limit is dropped here rather than
        // sent again.
        int currentIntervalTime = ((Integer) countMap.get(requestId)).intValue();
        if(currentIntervalTime >= MAX_REAUTH_INTERVAL){
            TRLog.i(TAG,"该定期请求已经结束,现在进行注销...");
            unRegister(api_url,jsonObject);
            return false;
        }

        // The callback is stored by id so a delayed retry and the final cancel can reach it later.
        callbackList.put(requestId,callback);

        TRHttpClient client = new TRHttpClient();
        // Only the params go to the client; api_url serves as part of the lookup key.
        client.connect(jsonObject, new IConnectRequestCallback() {
            @Override
            public void onSuccess(String code) {
                if(null != callback){
                    callback.onSuccess(code);
                }
                // Success is reported to the caller first, then posted to the handler so the key
                // is unregistered.
                handlerSuccess(api_url,jsonObject);
            }

            @Override
            public void onFailed(String reason, Exception e) {
                handlerFailed(api_url,jsonObject,reason);
            }
        });

        return true;
    }

    private void reWorker(Bundle data){

        String api_url = data.getString("url");
        String jsonString = data.getString("params");
        // The id is found again from the key carried in the bundle, since only url and params
        // travel in the message.
        int requestId = getRequestId(api_url, jsonString);

        TRLog.d(TAG,"进行重新请求 id 为: " +requestId
                + " json -> " + jsonString);

        IConnectRequestCallback callback = (IConnectRequestCallback) callbackList.get(requestId);

        TRHttpClient client = new TRHttpClient();
        client.connect(jsonString, new IConnectRequestCallback() {
            @Override
            public void onSuccess(String code) {
                if(null != callback){
                    callback.onSuccess(code);
                }
                handlerSuccess(api_url,jsonString);
            }

            @Override
            public void onFailed(String reason, Exception e) {
                handlerFailed(api_url,jsonString,reason);
            }
        });

    }

    private void handlerSuccess(String api_url,String jsonObject){
        Message msg = new Message();

        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("url",api_url);
        bundle.putString("params",jsonObject);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    private void handlerFailed(String api_url,String jsonObject,String error){
        Message msg = new Message();

        msg.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("url",api_url);
        bundle.putString("params",jsonObject);
        bundle.putString("reason",error);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    private void initHandler(){
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();
                if(null == data){
                    return ;
                }

                switch (msg.what){
                    case HANDLER_FAILED_CODE:
                        failedWork(data);
                        break;
                    case HANDLER_SUCCESS_CODE:
                        successWork(data);
                        break;
                    case HANDLER_REQUEST_CODE:
                        reWorker(data);
                        break;
                    case HANDLER_CANCEL_CODE:
                        finishWork(data);
                        break;
                    default:
                        break;

                }

            }
        };
    }


    private void successWork(Bundle data){
        String api_url = data.getString("url");
        String jsonObject = data.getString("params");
        TRLog.d(TAG,"请求成功！id为: " + getRequestId(api_url, jsonObject));

        // Unregistering on success clears the id's delay and callback, so a later worker call with
        // the same key starts over at zero delay.
        unRegister(api_url, jsonObject);

    }

    private void failedWork(Bundle data){
        String api_url = data.getString("url");
        String jsonObject = data.getString("params");
        String reason = data.getString("reason");

        // The received bundle, reason included, is reused so the retry or cancel step can read the
        // same url, params and reason.
        Message msg = new Message();
        msg.setData(data);

        int time = 0;


        // Each failure adds 30 seconds to the stored delay: failures one to nine give retries
        // after 30, 60 and so on up to 270 seconds; the tenth makes 300 and cancels instead.
        time = MIN_REAUTH_INTERVAL + ((Integer) countMap.get(getRequestId(api_url,jsonObject))).intValue();


        countMap.put(getRequestId(api_url,jsonObject),time);

        if(time >= MAX_REAUTH_INTERVAL){
            // 达到最大间隔,结束请求
            msg.what = HANDLER_CANCEL_CODE;
            handler.sendMessage(msg);
            return ;
        }
        TRLog.d(TAG,"请求失败，原因: "+ reason + " "+ time +"秒后重新进行请求,id为: "
                + getRequestId(api_url,jsonObject)
                );

         ViewTools.toast("请求失败:"+reason + "," + time +"秒后重新进行请求");

        // The retry message is posted after the delay converted from seconds to milliseconds, e.g.
        // a delay of 60 waits 60000 ms.
        msg.what = HANDLER_REQUEST_CODE;
        // 延迟指定时间后进行继续请求
        handler.sendMessageDelayed(msg,time * 1000);

    }

    private void finishWork(Bundle data){

        String api_url = data.getString("url");
        String jsonObject = data.getString("params");
        String reason = data.getString("reason");

        int requestId = getRequestId(api_url,jsonObject);
        // The callback is the one stored by the latest worker call for this key.
        IConnectRequestCallback callback = (IConnectRequestCallback) callbackList.get(requestId);

        if(null != callback){
            callback.onFailed(reason,null);
        }
    }

    private int getRequestId(String api_url,String jsonObject){
        // Returns -1 when the key was never registered or has been unregistered.
        int index = urlList.indexOf(api_url + jsonObject);
        return index;
    }


}
