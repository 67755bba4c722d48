package com.ralmenix.community.factory.business.ui.villageselect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.VillageSelectContract;
import com.ralmenix.community.factory.business.data.bean.VillageSearchHistory;
import com.ralmenix.community.factory.business.data.net.response.SearchVillageResultRsp;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.utils.DialogHelper;
import com.ralmenix.community.factory.utils.KeyBoardHelper;
import com.ralmenix.quick.component.BaseActivity;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * Lets the user search villages and pick one, then returns its serial, area name and
 * organizationSeq to the caller as the result.
 */
@Route(path = "/cf/business/village_select")
public class VillageSelectActivity extends BaseActivity implements VillageSelectContract.ViewRenderer {

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.iv_clean)
    ImageView mIvClean;
    @BindView(R.id.rv_result)
    RecyclerView mRvResult;
    @BindView(R.id.empty_list_tips)
    RelativeLayout mRlEmptyTips;
    private VillageHistoryAdapter mHistoryAdapter;
    private VillageResultAdapter mResultAdapter;
    @Inject
    VillageSelectContract.Presenter mPresenter;
    @Autowired(name = "area_name")
    String mCurrentAreaName;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_select);
        // This must run before initData, which passes the area_name extra to VillageResultAdapter
        // to mark the current village.
        CFRouter.bind(this);
        // Injects mPresenter, which initData uses straight away.
        AndroidInjection.inject(this);
        // Views must be bound before initView wires up their listeners.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ImmersionBar.with(this).keyboardEnable(true).navigationBarWithKitkatEnable(false).init();
        ImmersionBar.setTitleBar(this, mAppBarLayout);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_one_pixel));
        mRvResult.setLayoutManager(new LinearLayoutManager(this));
        mRvResult.addItemDecoration(dividerItemDecoration);
        mTvCancel.setOnClickListener(v -> finish());
        mIvClean.setOnClickListener(v -> mEtSearch.setText(""));

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text is trimmed before searching, and the presenter ignores an empty key.
                mPresenter.search(v.getText().toString().trim());
                KeyBoardHelper.hideSoftKeyboard(mEtSearch.getContext(), mEtSearch);
                return true;
            }
            return false;
        });

    }

    private void initData() {
        mHistoryAdapter = new VillageHistoryAdapter();
        mResultAdapter = new VillageResultAdapter(mCurrentAreaName);
        // Asks for confirmation before the presenter clears the stored history.
        mHistoryAdapter.setOnCleanItemClickListener(() -> DialogHelper.createTipDialog(this, "确认清空历史搜索记录？", "清空", () -> mPresenter.cleanHistory()).show());
        // Puts the chosen history text in the search box so the box matches what is searched.
        mHistoryAdapter.setOnItemClickListener(searchText -> {
            mEtSearch.setText(searchText);
            mPresenter.search(searchText);
        });
        mResultAdapter.setOnVillageAdapterListener(new VillageResultAdapter.OnVillageAdapterListener() {
            @Override
            public void onItemClick(String serial, String areaName, String organizationSeq) {
                mPresenter.selectVillage(serial, areaName, organizationSeq);
            }

            @Override
            public void loadMore() {
                mPresenter.searchNextPage();
            }
        });
        // Loads the saved history, which comes back through displayHistory.
        mPresenter.start(null);
    }

    @Override
    public void displayHistory(List<VillageSearchHistory> villageSearchHistories) {
        // After hideHistory the history adapter is null, so later history updates only hide the
        // empty tips.
        if (mHistoryAdapter != null) {
            mHistoryAdapter.updateData(villageSearchHistories);
            mRvResult.setAdapter(mHistoryAdapter);
        }
        mRlEmptyTips.setVisibility(View.GONE);
    }

    @Override
    public void displaySearchResult(List<SearchVillageResultRsp.ListBean> result) {
        // The adapter is set after its data is filled, and it replaces the history list.
        mResultAdapter.updateData(result);
        mRvResult.setAdapter(mResultAdapter);
        mRlEmptyTips.setVisibility(View.GONE);
        mRvResult.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every search and drops the history adapter for good, so history is not shown again
     * on this screen.
     */
    @Override
    public void hideHistory() {
        if (mHistoryAdapter != null) {
            mHistoryAdapter.clear();
            mHistoryAdapter = null;
            mRvResult.setAdapter(null);
        }
    }

    @Override
    public void showEmptyListTips() {
        mRlEmptyTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableLoadMore() {
        mResultAdapter.setLoadMoreEnable(false);
    }

    @Override
    public void enableLoadMore() {
        mResultAdapter.setLoadMoreEnable(true);
    }

    @Override
    public void updateNextPageResult(List<SearchVillageResultRsp.ListBean> result) {
        mResultAdapter.insertNewData(result);
    }

    @Override
    public void finishChooseAndGoBack(String serial, String areaName, String organizationSeq) {
        Intent data = new Intent();
        data.putExtra("serial", serial);
        data.putExtra("area_name", areaName);
        data.putExtra("organizationSeq", organizationSeq);
        setResult(RESULT_OK, data);
        finish();
    }
}
