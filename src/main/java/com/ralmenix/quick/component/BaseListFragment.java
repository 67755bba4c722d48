/*
 * Base list fragment that wires an XRecyclerView to the paging logic of its parent.
 * Pull-to-refresh calls topRefresh, load-more calls bottomRefresh, and the subclass loads the page
 * and reports back through setHoriRefreshResult. That result stops the list's refresh indicator,
 * enables load-more only when more items remain, and shows or hides an empty-state container based
 * on the adapter's item count. Subclasses supply the adapter and the empty content.
 */
package com.ralmenix.quick.component;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.ralmenix.quick.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 子类尽需复写
 * {@link #getHoriListAdapter()} 获取适配器
 */
public abstract class BaseListFragment extends BaseAbsListFragment {

    protected FrameLayout vBaseRoot;
    protected XRecyclerView vBaseXList;

    @Override
    public void setHoriRefreshResult(boolean isSuccess, int loadedCount, int totalCount) {
        super.setHoriRefreshResult(isSuccess, loadedCount, totalCount);
        // A null adapter or zero items shows the empty container, and otherwise it is hidden. The
        // check also runs on failure, so a failed first load with no items still shows it.
        if (vBaseXList.getAdapter() != null && vBaseXList.getAdapter().getItemCount() > 0) {
            vBaseRoot.setVisibility(View.GONE);
        } else {
            vBaseRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void forceRefresh() {
        // The parent's lazy init reaches this when isNeedAutoInitRefresh is true, so the first
        // load goes through the list's own refresh.
        vBaseXList.refresh();
    }

    @Override
    public final void onRevertView() {
        vBaseXList.refreshComplete();
    }

    @Override
    public final void onRevertView(boolean loadMoreEnabled) {
        vBaseXList.refreshComplete();
        vBaseXList.setLoadingMoreEnabled(loadMoreEnabled);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        vBaseXList = (XRecyclerView) view.findViewById(R.id.base_list);
        vBaseRoot = (FrameLayout) view.findViewById(R.id.base_list_empty);
        this.setHoriListEmptyContent(vBaseRoot);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        vBaseXList.setLayoutManager(manager);

        //设置刷新样式
        vBaseXList.setPullRefreshEnabled(true);
        // Load-more stays off until a successful result reports fewer loaded than total.
        vBaseXList.setLoadingMoreEnabled(false); // 默认关闭上拉更多
        vBaseXList.setRefreshProgressStyle(17);
        vBaseXList.setLoadingMoreProgressStyle(17);

        //初始化 适配器
        vBaseXList.addItemDecoration(this.getHoriItemDecoration());
        // The adapter is fetched once here, so later data changes must go through this same
        // adapter instance.
        vBaseXList.setAdapter(this.getHoriListAdapter());

        vBaseXList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from page one, while load-more asks for the page after the last
                // successful one.
                BaseListFragment.this.topRefresh();
            }

            @Override
            public void onLoadMore() {
                BaseListFragment.this.bottomRefresh();
            }
        });

        // Last, as the base class may start the lazy init, whose refresh needs the list set up.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化父容器的项目空 view 内容
     *
     * @param emptyLayout 列表为空时显示的容器
     */
    protected abstract void setHoriListEmptyContent(FrameLayout emptyLayout);


    /**
     * @return 分割线
     */
    protected RecyclerView.ItemDecoration getHoriItemDecoration() {
        return new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
    }

    protected abstract RecyclerView.Adapter getHoriListAdapter();

}
