/*
 * Handles searching for and picking a village, backed by a local search history. History is read
 * through a LocalResultSubscriber, while search results come through an HttpResultSubscriber. The
 * view can replace the results, append a further page, show an empty-list hint, and turn load-more
 * on or off. Once a village is chosen, its id, name and code go back to the caller through
 * finishChooseAndGoBack.
 */
package com.ralmenix.community.factory.business.contract;

import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.VillageSearchHistory;
import com.ralmenix.community.factory.business.data.net.response.SearchVillageResultRsp;
import com.ralmenix.quick.component.mvp.Contract;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import java.util.List;

public interface VillageSelectContract {
    interface DataSource extends Contract.DataSource{
        void loadSearchHistoryFromDB(LocalResultSubscriber<List<VillageSearchHistory>> historySubscriber);
        void addSearchHistoryToDB(String villageName);
        void cleanSearchHistory();
        /**
         * Takes a key and an isNextPage flag. On the Presenter side, searchNextPage takes no key
         * at all, so whatever runs it has to supply the key itself.
         */
        void search(String key, boolean isNextPage, HttpResultSubscriber<SearchVillageResultRsp> subscriber);

    }
    interface ViewRenderer extends Contract.ViewRenderer{
        void displaySearchResult(List<SearchVillageResultRsp.ListBean> list);
        void updateNextPageResult(List<SearchVillageResultRsp.ListBean> list);
        void showEmptyListTips();
        void disableLoadMore();
        void enableLoadMore();
        void displayHistory(List<VillageSearchHistory> historyList);
        void finishChooseAndGoBack(String selectedVillageId, String selectedVillageName, String selectedVillageCode);
        void hideHistory();
    }
    interface Presenter extends Contract.Presenter<String>{
        void search(String key);

        void searchNextPage();

        void cleanHistory();

        /**
         * The same three values, in the same order, are the ones finishChooseAndGoBack takes.
         */
        void selectVillage(String selectedVillageId, String selectedVillageName, String selectedVillageCode);
    }
}
