/*
 * Serves the search screen with keyword history kept locally and terminal calls sent to the
 * server. The history methods run readKeyWords and writeKeyWords inside an
 * Observable.just(...).map(...) chain, so the preference work happens when the subscriber
 * subscribes. The network methods wrap their request bean with RequestModel.create and call
 * DevicesApiService. Every chain, local or remote, passes through composeHttpDestory before
 * reaching the caller's subscriber.
 */
package com.ralmenix.community.factory.business.data.source.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralmenix.community.factory.business.contract.device.SearchContract;
import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.SharedPreferencesHelper;
import com.ralmenix.community.factory.business.data.bean.HistoryKeyWord;
import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.community.factory.business.data.net.request.DeviceIdReq;
import com.ralmenix.community.factory.business.data.net.request.DoorTerminalInfoRequest;
import com.ralmenix.community.factory.business.data.net.request.TerminalCheckReq;
import com.ralmenix.community.factory.business.data.net.request.TerminalIdReq;
import com.ralmenix.community.factory.business.data.net.request.TerminalSerialReq;
import com.ralmenix.community.factory.business.data.net.response.DoorTerminalInfoRsp;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.utils.LogHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Search screen data source: the keyword history, kept as a HistoryKeyWord JSON in the
 * history_keywords preferences, newest first, plus the same terminal calls as DeviceSource.
 */
public class SearchSource implements SearchContract.DataSource {

    /**
     * Supplies the composeHttpDestory transform that every chain in this class applies, the
     * history chains included.
     */
    private IRxLifeManager mIRxLifeManager;

    private DevicesApiService mDevicesApiService;


    @Inject
    public SearchSource(IRxLifeManager iRxLifeManager, DevicesApiService devicesApiService) {
        this.mIRxLifeManager = iRxLifeManager;
        // Logs the manager's class and hash code, showing which instance each injected data source
        // received.
        LogHelper.i("注入DataSource(%s)(%d)", iRxLifeManager.getClass().getSimpleName(), iRxLifeManager.hashCode());
        this.mDevicesApiService = devicesApiService;
    }

    @Override
    public void getCacheKeyWords(LocalResultSubscriber<List<String>> subscriber) {
        // The 1 is only a trigger and is ignored; the read runs in map at subscription time, not
        // when this method is called.
        Observable.just(1)
                .map(integer -> readKeyWords())
                .compose(mIRxLifeManager.composeHttpDestory())
                .subscribe(subscriber);
    }

    @Override
    public void saveKeyWord(String keyWord, LocalResultSubscriber<List<String>> subscriber) {
        Observable.just(keyWord)
                .map(key -> {
                    List<String> keyWords = readKeyWords();
                    // An empty search is not history. A repeated keyword moves to the top.
                    if (!TextUtils.isEmpty(key.trim())) {
                        // remove drops the first equal entry before the prepend, so with [b, a, c]
                        // saving "a" gives [a, b, c] and a new "d" gives [d, b, a, c]. Only the
                        // emptiness check trims, so " a" is stored with its spaces and does not
                        // match "a".
                        keyWords.remove(key);
                        keyWords.add(0, key);
                        // Nothing limits the list's length; for a blank keyword nothing is written
                        // and the stored list comes back unchanged.
                        writeKeyWords(keyWords);
                    }
                    return keyWords;
                })
                .compose(mIRxLifeManager.composeHttpDestory())
                .subscribe(subscriber);
    }

    @Override
    public void deleteAllHistoryKeyWords(LocalResultSubscriber<List<String>> subscriber) {
        Observable.just(1)
                .map(integer -> {
                    // The same empty list is stored and emitted, so the subscriber gets exactly
                    // what was saved.
                    List<String> keyWords = new ArrayList<>();
                    writeKeyWords(keyWords);
                    return keyWords;
                })
                .compose(mIRxLifeManager.composeHttpDestory())
                .subscribe(subscriber);
    }

    private static List<String> readKeyWords() {
        String json = SharedPreferencesHelper.getHistoryKeywords();
        // An empty value skips Gson. Stored JSON of null makes fromJson return null, and malformed
        // JSON makes it throw, which inside map reaches the subscriber as onError.
        HistoryKeyWord historyKeyWord = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, HistoryKeyWord.class);
        // A missing object or list becomes a new empty ArrayList, so callers can add and remove
        // without null checks.
        if (historyKeyWord == null || historyKeyWord.getHistoryKeywords() == null) {
            return new ArrayList<>();
        }
        return historyKeyWord.getHistoryKeywords();
    }

    private static void writeKeyWords(List<String> keyWords) {
        HistoryKeyWord historyKeyWord = new HistoryKeyWord();
        // Wrapping the list back in HistoryKeyWord keeps the stored JSON in the shape readKeyWords
        // parses; the whole value is replaced each time.
        historyKeyWord.setHistoryKeywords(keyWords);
        SharedPreferencesHelper.updateHistoryKeywords(new Gson().toJson(historyKeyWord));
    }

    @Override
    public void queryDoorTerminalInfo(DoorTerminalInfoRequest rq,
                                      final HttpResultSubscriber<DoorTerminalInfoRsp> callback) {
        // rq is wrapped unchanged, and the full DoorTerminalInfoRsp reaches the callback.
        mDevicesApiService.queryDoorTerminalInfo(RequestModel.create(rq))
                .compose(mIRxLifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void flushTerminalInfo(String terminalId, HttpResultSubscriber<DoorTerminalInfoRsp.DoorTerminalInfo> callback) {
        // Only the inner terminal info reaches the callback, not the whole response.
        mDevicesApiService.flushTerminalInfo(RequestModel.create(new DeviceIdReq(terminalId))).flatMap(rsp -> {
            // With a null response or a null terminalInfo the stream completes without onNext, so
            // the callback sees only completion.
            if (rsp != null && rsp.getTerminalInfo() != null) {
                return Observable.just(rsp.getTerminalInfo());
            }
            return Observable.<DoorTerminalInfoRsp.DoorTerminalInfo>empty();
        }).compose(mIRxLifeManager.composeHttpDestory()).subscribe(callback);
    }

    @Override
    public void unBindDoorTerminal(String terminalSerial, HttpResultSubscriber<HttpStatus> callback) {
        // Identifies the terminal by its serial, not its id, through TerminalSerialReq.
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
        // checkCode goes out exactly as given; nothing here restricts it to particular values.
        mDevicesApiService.checkTerminal(RequestModel.create(new TerminalCheckReq(terminalId, checkCode)))
                .compose(mIRxLifeManager.composeHttpDestory())
                .subscribe(callback);
    }

}
