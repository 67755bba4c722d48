package com.ralmenix.quick.component;

/**
 * 提供基于相同滑动加载结构的列表 Fragment 的基础配置
 * 定制
 * 1  分页 page
 *
 */
public abstract class BaseAbsListFragment extends BaseFragment {

    private int mPageNo = 1; // 当前页码
    /**
     * The requested page is kept apart from mPageNo so a failed request leaves the committed page
     * unchanged.
     */
    private int mTempPageNo = 1; // 请求中的页码，请求成功后写入 mPageNo

    @Override
    protected void onLazyInitData() {
        if (this.isNeedAutoInitRefresh()) {
            this.forceRefresh();
        }
    }

    /**
     * @return true 表示进入自动初始化刷新数据
     */
    protected abstract boolean isNeedAutoInitRefresh();

    /**
     * 不论图层展示多少都强制刷新页面
     */
    public abstract void forceRefresh();

    /**
     * 重置为第一页并刷新数据
     */
    protected final void topRefresh() {
        mTempPageNo = 1;
        onHoriRefreshData(mTempPageNo);
    }

    /**
     * 加载更多，请求当前页码的下一页
     */
    protected final void bottomRefresh() {
        // The next page comes from the last committed page, not the last request: with mPageNo 2
        // and a failed request for page 3, loading more asks for page 3 again.
        mTempPageNo = mPageNo;
        mTempPageNo++;
        onHoriRefreshData(mTempPageNo);
    }

    /**
     * 请求指定页的数据，完成后调用 {@link #setHoriRefreshResult(boolean, int, int)}
     *
     * @param pageNo 请求的页码
     */
    protected abstract void onHoriRefreshData(int pageNo);

    /**
     * 请求数据完成后调用刷新组件
     *
     * @param isSuccess 请求是否成功
     * @param loadedCount 已加载的数量（条数或页数）
     * @param totalCount  总数量，已加载的少于它时可以加载更多
     */
    public void setHoriRefreshResult(boolean isSuccess, int loadedCount, int totalCount) {
        if (!isSuccess) {
            // 失败
            onRevertView();
        } else {

            // 成功
            onRevertView(loadedCount < totalCount);
            // The page is committed only after a successful result.
            mPageNo = mTempPageNo;
        }
    }

    protected abstract void onRevertView();

    protected abstract void onRevertView(boolean loadMoreEnabled);

    public void setTempPageNo(int pageNo) {
        this.mTempPageNo = pageNo;
    }
}
