/*
 * Validates the typed reader id, builds a BindReaderReq and sends it through the data source. The
 * response then becomes either onBindReaderSuccess or a toast. start only passes the current
 * reader id on to the view.
 */
package com.ralmenix.community.factory.business.ui.readerbind;

import android.text.TextUtils;

import com.ralmenix.community.factory.business.contract.ReaderBindContract;
import com.ralmenix.community.factory.business.data.net.request.BindReaderReq;
import com.ralmenix.community.factory.business.data.net.response.HoriSimpleResponse;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.RetrofitException;

import javax.inject.Inject;

/**
 * 绑定读卡器: 给读卡器记录 (bindId) 配置读卡器ID。
 */
public class ReaderBindPresenter implements ReaderBindContract.Presenter {
    private ReaderBindContract.ViewRenderer viewRenderer;
    private ReaderBindContract.DataSource dataSource;

    @Inject
    public ReaderBindPresenter(ReaderBindContract.ViewRenderer viewRenderer, ReaderBindContract.DataSource dataSource) {
        this.viewRenderer = viewRenderer;
        this.dataSource = dataSource;
    }

    @Override
    public void start(String readerId) {
        viewRenderer.displayCurrentReaderId(readerId);
    }

    /**
     * tmStatusInfo 为设备ID, mBluetoothTag 为读卡器记录ID (见 ReaderBindContract 的参数顺序说明)。
     */
    @Override
    public void clickBindReader(String readerId, String tmStatusInfo, String mBluetoothTag) {
        // An empty or null id stops here without sending a request.
        if (TextUtils.isEmpty(readerId)) {
            viewRenderer.showToast("请输入读卡器ID");
            return;
        }
        BindReaderReq request = new BindReaderReq();
        // id is the reader record, terminalId is the device, and cardReaderID is the typed id.
        request.setId(mBluetoothTag);
        request.setTerminalId(tmStatusInfo);
        request.setCardReaderID(readerId);
        // The spinner shown here is hidden on both the success path and the error path.
        viewRenderer.showSpinner();
        dataSource.bindReader(request, new HttpResultSubscriber<HoriSimpleResponse>() {
            @Override
            public void onSuccess(HoriSimpleResponse response) {
                viewRenderer.hideSpinner();
                // Only code "0" counts as bound. Any other code shows the server's reason, or 绑定失败
                // when the reason is empty.
                if ("0".equals(response.getCode())) {
                    viewRenderer.onBindReaderSuccess();
                } else {
                    viewRenderer.showToast(TextUtils.isEmpty(response.getReason()) ? "绑定失败" : response.getReason());
                }
            }

            @Override
            protected void onError(RetrofitException e) {
                viewRenderer.hideSpinner();
                // Errors that arrive as a RetrofitException show a fixed retry message instead of
                // a server reason.
                viewRenderer.showToast("绑定失败，请稍后重试");
            }
        });
    }

    @Override
    public void detach() {
    }
}
