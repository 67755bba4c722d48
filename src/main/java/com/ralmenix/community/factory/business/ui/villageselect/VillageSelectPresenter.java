package com.ralmenix.community.factory.business.ui.villageselect;

import android.text.TextUtils;

import com.ralmenix.community.factory.business.contract.VillageSelectContract;
import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.VillageSearchHistory;
import com.ralmenix.community.factory.business.data.net.response.SearchVillageResultRsp;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.RetrofitException;

import java.util.List;

import javax.inject.Inject;

/**
 * Runs village searches page by page and keeps the last key so that the next page is requested
 * with it.
 */
public class VillageSelectPresenter implements VillageSelectContract.Presenter {
    private VillageSelectContract.ViewRenderer viewRenderer;
    private VillageSelectContract.DataSource dataSource;
    private boolean isSearching;
    private String currentKey;

    @Inject
    public VillageSelectPresenter(VillageSelectContract.ViewRenderer viewRenderer, VillageSelectContract.DataSource dataSource) {
        this.viewRenderer = viewRenderer;
        this.dataSource = dataSource;
    }

    @Override
    public void detach() {
    }

    private void search(String key, boolean nextPage) {
        // Drops empty keys and any call made while a request is in flight, including load-more
        // triggers from the footer.
        if (isSearching || TextUtils.isEmpty(key)) {
            return;
        }
        currentKey = key;
        viewRenderer.hideHistory();
        // Only a new search is saved to history, since page loads repeat the stored key.
        if (!nextPage) {
            dataSource.addSearchHistoryToDB(key);
        }
        isSearching = true;
        viewRenderer.showSpinner();
        dataSource.search(key, nextPage, new HttpResultSubscriber<SearchVillageResultRsp>() {
            @Override
            public void onSuccess(SearchVillageResultRsp rsp) {
                viewRenderer.hideSpinner();
                // An empty next page ends paging without showing the empty tips over results
                // already on screen.
                if (rsp.getList().size() == 0) {
                    if (!nextPage) {
                        viewRenderer.showEmptyListTips();
                    }
                    viewRenderer.disableLoadMore();
                } else{
                    // A page of fewer than 20 entries is treated as the last one, so the footer is
                    // hidden.
                    if (rsp.getList().size() < 20) {
                        viewRenderer.disableLoadMore();
                    } else {
                        viewRenderer.enableLoadMore();
                    }
                    // The load-more flag is set before the data is handed over, so the adapter's
                    // refresh shows or drops the footer.
                    if (nextPage) {
                        viewRenderer.updateNextPageResult(rsp.getList());
                    } else {
                        viewRenderer.displaySearchResult(rsp.getList());
                    }
                }
            }

            @Override
            protected void onError(RetrofitException e) {
                viewRenderer.showEmptyListTips();
            }

            @Override
            public void onFinal() {
                // Clears the guard whether the request succeeded or failed.
                isSearching = false;
                viewRenderer.hideSpinner();
            }
        });
    }

    @Override
    public void search(String key) {
        search(key, false);
    }

    @Override
    public void searchNextPage() {
        search(currentKey, true);
    }

    @Override
    public void cleanHistory() {
        dataSource.cleanSearchHistory();
    }

    @Override
    public void selectVillage(String areaSerial, String areaName, String organizationSeq) {
        viewRenderer.finishChooseAndGoBack(areaSerial, areaName, organizationSeq);
    }

    /**
     * The key is not used here, and start only loads the stored history.
     */
    @Override
    public void start(String key) {
        dataSource.loadSearchHistoryFromDB(new LocalResultSubscriber<List<VillageSearchHistory>>() {
            @Override
            public void onSuccess(List<VillageSearchHistory> villageSearchHistories) {
                viewRenderer.displayHistory(villageSearchHistories);
            }
        });
    }
}
