/*
 * Turns device-list view requests into data source calls and routes their results back to the
 * renderer. Each query hands the data source an HttpResultSubscriber whose callbacks call the
 * matching renderer method. Only the paged terminal query shows and hides a spinner and reports
 * failure. The dropdown queries insert an extra leading entry before display. detach clears the
 * two injected references, which are the presenter's only state.
 */
package com.ralmenix.community.factory.business.ui.device;

import com.ralmenix.community.factory.business.contract.device.DeviceContract;
import com.ralmenix.community.factory.business.data.bean.TerminalLocation;
import com.ralmenix.community.factory.business.data.bean.TerminalStatus;
import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.community.factory.business.data.net.request.DoorTerminalInfoRequest;
import com.ralmenix.community.factory.business.data.net.response.DoorTerminalInfoRsp;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.RetrofitException;

import java.util.List;

import javax.inject.Inject;

public class DevicePresenter implements DeviceContract.Presenter {


    /**
     * Both are set once by injection and nulled by detach.
     */
    private DeviceContract.ViewRenderer mViewRenderer;
    private DeviceContract.DataSource mDeviceSource;

    @Inject
    public DevicePresenter(DeviceContract.ViewRenderer viewRenderer, DeviceContract.DataSource deviceDataSource) {
        mViewRenderer = viewRenderer;
        mDeviceSource = deviceDataSource;
    }

    @Override
    public void queryDoorTerminalInfo(final DoorTerminalInfoRequest request) {

        // The spinner is shown before the request starts and hidden again in onFinal.
        mViewRenderer.showSpinner();
        mDeviceSource.queryDoorTerminalInfo(request, new HttpResultSubscriber<DoorTerminalInfoRsp>() {
            @Override
            public void onSuccess(DoorTerminalInfoRsp terminalInfoRsp) {
                // The page number comes from the original request, not the response, which is why
                // request is final and captured by the callback.
                mViewRenderer.displayDoorTerminalInfos(request.getPageNum(), terminalInfoRsp);
                // Success reports the server's total count, for example 42 terminals across
                // several pages.
                mViewRenderer.displayPageResult(true, terminalInfoRsp.getTotalCount());
            }

            @Override
            protected void onError(RetrofitException e) {
                // super.onError keeps the subscriber's default error handling, then the view is
                // told the page failed with a count of 0.
                super.onError(e);
                mViewRenderer.displayPageResult(false, 0);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                mViewRenderer.hideSpinner();
            }
        });
    }

    @Override
    public void queryTerminalStatus(String creatorCode) {
        mDeviceSource.queryTerminalStatus(creatorCode, new HttpResultSubscriber<List<TerminalStatus>>() {
            @Override
            public void onSuccess(List<TerminalStatus> items) {
                if (items != null) {
                    // The list is changed in place by inserting an entry with code -1 at index 0.
                    // Every server item moves down one place, so picked position 3 is server item
                    // 2. A null list shows nothing.
                    items.add(0, new TerminalStatus(-1, "全部"));
                    mViewRenderer.showStatusDropDownList(items);
                }
            }
        });
    }

    @Override
    public void queryTerminalType() {
        mDeviceSource.queryTerminalType(new HttpResultSubscriber<List<TerminalType>>() {
            @Override
            public void onSuccess(List<TerminalType> items) {
                if (items != null) {
                    // Same leading -1 entry as for statuses, so type positions are also offset by
                    // one.
                    items.add(0, new TerminalType(-1, "全部"));
                    mViewRenderer.showTerminalBigType(items);
                }
            }
        });
    }

    @Override
    public void queryTerminalDoorType(String typeCode) {
        mDeviceSource.queryTerminalDoorType(typeCode, new HttpResultSubscriber<List<TerminalType>>() {
            @Override
            public void onSuccess(List<TerminalType> items) {
                if (items != null) {
                    // Sub types get the same -1 entry here. The device change screen's presenter
                    // shows them without it.
                    items.add(0, new TerminalType(-1, "全部"));
                    mViewRenderer.showTerminalSubType(items);
                }
            }
        });
    }

    @Override
    public void queryLocationTypeServlet(String subType) {
        mDeviceSource.queryLocationTypeServlet(subType, new HttpResultSubscriber<List<TerminalLocation>>() {
            @Override
            public void onSuccess(List<TerminalLocation> items) {
                if (items != null) {
                    // Locations follow the same rule: the -1 entry sits first and server items
                    // start at index 1.
                    items.add(0, new TerminalLocation(-1, "全部"));
                    mViewRenderer.showTerminalLocation(items);
                }
            }
        });
    }

    @Override
    public void flushTerminalInfo(String serial) {
        mDeviceSource.flushTerminalInfo(serial, new HttpResultSubscriber<DoorTerminalInfoRsp.DoorTerminalInfo>() {
            @Override
            public void onSuccess(DoorTerminalInfoRsp.DoorTerminalInfo info) {
                // A null result leaves the shown row unchanged. Otherwise only that one terminal
                // is refreshed through partialUpdate instead of reloading the page.
                if (info != null) {
                    mViewRenderer.partialUpdate(info);
                }
            }
        });
    }

    @Override
    public void unBindDoorTerminal(String serial) {
        mDeviceSource.unBindDoorTerminal(serial, new HttpResultSubscriber<HttpStatus>() {
            @Override
            public void onSuccess(HttpStatus httpStatus) {
                if (httpStatus != null) {
                    // Only the status code is passed, and the renderer chooses the message for it.
                    mViewRenderer.showUnbindResult(httpStatus.getCode());
                }
            }
        });
    }

    @Override
    public void reCallTerminal(String serial) {
        mDeviceSource.reCallTerminal(serial, new HttpResultSubscriber<HttpStatus>() {
            @Override
            public void onSuccess(HttpStatus httpStatus) {
                if (httpStatus != null) {
                    // As with unbind, a null status shows nothing and otherwise only its code
                    // reaches the view.
                    mViewRenderer.showRecallResult(httpStatus.getCode());
                }
            }
        });
    }

    @Override
    public void checkTerminal(String deviceIdOrSerial, String serialOrName) {
        mDeviceSource.checkTerminal(deviceIdOrSerial, serialOrName, new HttpResultSubscriber<HttpStatus>() {
            @Override
            public void onSuccess(HttpStatus httpStatus) {
                if (httpStatus != null) {
                    // Both identifiers are passed through unchanged, and only the resulting code
                    // reaches the view.
                    mViewRenderer.showCheckTerminalResult(httpStatus.getCode());
                }
            }
        });
    }

    @Override
    public void start(Object o) {

    }

    @Override
    public void detach() {
        // Drops both references so the presenter no longer holds the fragment.
        mViewRenderer = null;
        mDeviceSource = null;
    }
}
