/*
 * Links the search screen to its data source. Each method forwards a request to
 * SearchContract.DataSource with a callback, and the callback pushes the result to the view
 * renderer. Keyword history covers loading, saving and clearing cached words. Terminal calls cover
 * looking up door terminal info, unbinding, recalling, checking and refreshing one terminal.
 * detach nulls both collaborators, so no method may be called after it.
 */
package com.ralmenix.community.factory.business.ui.device.search;

import com.ralmenix.community.factory.business.contract.device.SearchContract;
import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.net.request.DoorTerminalInfoRequest;
import com.ralmenix.community.factory.business.data.net.response.DoorTerminalInfoRsp;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.utils.LogHelper;

import java.util.List;

import javax.inject.Inject;

public class SearchPresenter implements SearchContract.Presenter {
    private SearchContract.DataSource mSearchDataSource;
    private SearchContract.ViewRenderer mSearchViewRender;

    @Inject
    public SearchPresenter(SearchContract.ViewRenderer viewRenderer, SearchContract.DataSource dataSource) {
        mSearchViewRender = viewRenderer;
        mSearchDataSource = dataSource;
    }

    @Override
    public void getCacheKeyWords() {
        // The list from the source goes to the renderer unchanged, so displayHistoryWords decides
        // how a null or empty list looks.
        mSearchDataSource.getCacheKeyWords(new LocalResultSubscriber<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                mSearchViewRender.displayHistoryWords(list);

            }
        });
    }

    @Override
    public void saveKeyWord(String keyword) {
        // Saving does not refresh the displayed history. The returned list is only written to the
        // debug log as comma-joined words, so ["a","b"] logs "a,b,".
        mSearchDataSource.saveKeyWord(keyword, new LocalResultSubscriber<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                if (list != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String name : list) {
                        stringBuilder.append(name);
                        stringBuilder.append(",");
                    }
                    LogHelper.d(stringBuilder.toString());
                }
            }
        });
    }

    @Override
    public void deleteAllHistoryKeyWords() {
        // The history view is redrawn from whatever list the source returns after deleting.
        mSearchDataSource.deleteAllHistoryKeyWords(new LocalResultSubscriber<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                mSearchViewRender.displayHistoryWords(list);
            }
        });
    }

    @Override
    public void queryDoorTerminalInfo(DoorTerminalInfoRequest request) {
        // The spinner is paired with hideSpinner in onFinal rather than in onSuccess, so hiding it
        // does not depend on a successful response.
        mSearchViewRender.showSpinner();
        mSearchDataSource.queryDoorTerminalInfo(request, new HttpResultSubscriber<DoorTerminalInfoRsp>() {
            @Override
            public void onSuccess(DoorTerminalInfoRsp doorTerminalInfoRsp) {
                mSearchViewRender.displayDoorTerminalInfos(doorTerminalInfoRsp);
            }

            @Override
            public void onFinal() {
                // super.onFinal keeps the base subscriber's completion handling before the spinner
                // is hidden.
                super.onFinal();
                mSearchViewRender.hideSpinner();
            }
        });

    }

    @Override
    public void start(Object o) {

    }


    @Override
    public void detach() {
        // Once these are null, every other method here would throw on its first call, so the
        // presenter must not be reused after detach.
        mSearchDataSource = null;
        mSearchViewRender = null;
    }

    @Override
    public void unBindDoorTerminal(String terminalId) {
        // Only the status code reaches the renderer, and a null status is dropped without notice.
        // Recall and check follow the same pattern with their own renderer methods.
        mSearchDataSource.unBindDoorTerminal(terminalId, new HttpResultSubscriber<HttpStatus>() {
            @Override
            public void onSuccess(HttpStatus status) {
                if(status != null) {
                    mSearchViewRender.showUnbindResult(status.getCode());
                }
            }
        });
    }

    @Override
    public void reCallTerminal(String terminalId) {
        mSearchDataSource.reCallTerminal(terminalId, new HttpResultSubscriber<HttpStatus>() {
            @Override
            public void onSuccess(HttpStatus status) {
                if(status != null) {
                    mSearchViewRender.showRecallResult(status.getCode());
                }
            }
        });
    }

    @Override
    public void checkTerminal(String terminalId, String terminalNo) {
        mSearchDataSource.checkTerminal(terminalId, terminalNo, new HttpResultSubscriber<HttpStatus>() {
            @Override
            public void onSuccess(HttpStatus status) {
                if(status != null) {
                    mSearchViewRender.showCheckTerminalResult(status.getCode());
                }
            }
        });
    }

    @Override
    public void flushTerminalInfo(String terminalId) {
        // Unlike queryDoorTerminalInfo, this shows no spinner and hands a single DoorTerminalInfo
        // to partialUpdate rather than a whole response.
        mSearchDataSource.flushTerminalInfo(terminalId, new HttpResultSubscriber<DoorTerminalInfoRsp.DoorTerminalInfo>() {
            @Override
            public void onSuccess(DoorTerminalInfoRsp.DoorTerminalInfo doorTerminalInfo) {
                if(doorTerminalInfo != null) {
                    mSearchViewRender.partialUpdate(doorTerminalInfo);
                }
            }
        });
    }


}
