/*
 * Backs village selection with a paged network search and a local search history kept in
 * ObjectBox. search tracks the page number in instance state, so one instance should serve one
 * search sequence at a time. The history methods add, read or wipe VillageSearchHistory records,
 * and each search text is stored once.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.contract.VillageSelectContract;
import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.VillageSearchHistory;
import com.ralmenix.community.factory.business.data.bean.VillageSearchHistory_;
import com.ralmenix.community.factory.business.data.net.apiservice.LocationApiService;
import com.ralmenix.community.factory.business.data.net.request.QueryAreaReq;
import com.ralmenix.community.factory.business.data.net.response.SearchVillageResultRsp;
import com.ralmenix.community.factory.business.data.objectboxrx.RxQuery;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import io.objectbox.Box;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 小区选择数据获取实现
 */
public class VillageSelectDataSource implements VillageSelectContract.DataSource {

    private Box<VillageSearchHistory> villageBox;
    private IRxLifeManager lifeManager;
    private LocationApiService locationApiService;

    /**
     * Shared by every search call regardless of keyword; only a call with isLoadMore false resets
     * it to 1, so callers must pass false whenever the keyword changes.
     */
    private int pageNum=1;
    private static final int PAGE_SIZE=20;

    @Inject
    public VillageSelectDataSource(Box<VillageSearchHistory> villageBox,IRxLifeManager lifeManager,LocationApiService locationApiService) {
        this.villageBox = villageBox;
        this.lifeManager=lifeManager;
        this.locationApiService=locationApiService;
    }

    @Override
    public void search(String keyWord, boolean isLoadMore,HttpResultSubscriber<SearchVillageResultRsp> httpResultSubscriber) {
        // Example: a new search sends page 1, two load-more calls then send pages 2 and 3, and the
        // next new search goes back to 1. The counter moves before the request is sent, whether or
        // not the request later succeeds.
        if(isLoadMore){
            pageNum=pageNum+1;
        }else {
            pageNum=1;
        }
        QueryAreaReq queryAreaReq=new QueryAreaReq();
        queryAreaReq.setAreaName(keyWord);
        queryAreaReq.setPageNum(pageNum);
        queryAreaReq.setPageSize(PAGE_SIZE);

        // Each page asks for PAGE_SIZE, 20 results, and the response goes straight to the caller's
        // subscriber.
        locationApiService.queryArea(RequestModel.create(queryAreaReq))
                .compose(lifeManager.composeHttpDestory())
                .subscribe(httpResultSubscriber);
    }

    @Override
    public void loadSearchHistoryFromDB(LocalResultSubscriber<List<VillageSearchHistory>> historySubscriber) {
        RxQuery.observable(villageBox.query().build())
                .map(list -> {
                    // Reverses the query's order in place; a null or empty list passes through
                    // unchanged.
                    if (list != null && list.size() > 0) {
                        Collections.reverse(list);
                    }
                    return list;
                })
                .compose(lifeManager.composeHttpDestory())
                .subscribe(historySubscriber);
    }

    @Override
    public void addSearchHistoryToDB(String searchString) {
        // Runs synchronously on the caller's thread. Removing every match and then putting a new
        // record keeps a single record per text; the old record is replaced, not updated.
        List<VillageSearchHistory> villageSearchHistories = villageBox.query().equal(VillageSearchHistory_.searchText, searchString).build().find();
        if(!villageSearchHistories.isEmpty()){
            villageBox.remove(villageSearchHistories);
        }
        villageBox.put(new VillageSearchHistory(searchString));
    }

    @Override
    public void cleanSearchHistory() {
        // Clears every history record in the box, not only one text.
        villageBox.removeAll();
    }
}
