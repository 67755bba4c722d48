/*
 * Paged list of integers that loads each page after a one-second delay. getHoriListAdapter creates
 * the adapter and registers SingleItem, which shows each Integer as text in a plain row.
 * onHoriRefreshData(page) builds pageSize consecutive numbers for that page, replaces the list on
 * page 1 or appends otherwise, and reports the result with pageEnd as the last page.
 */
package com.ralmenix.community.factory.samples;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import com.ralmenix.community.factory.component.CFListFragment;
import com.ralmenix.quick.utils.LogHelper;
import com.ralmenix.quick.utils.RxSchedulerHelper;
import com.ralmenix.quick.widget.adapter.QUIAdapterBinder;
import com.ralmenix.quick.widget.adapter.QUIAdapterHolder;
import com.ralmenix.quick.widget.adapter.QUIRecyclerAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TestListFragment extends CFListFragment {

    /**
     * Created in getHoriListAdapter and read in the refresh callback, so that method must have run
     * before any page arrives.
     */
    private QUIRecyclerAdapter mAdapter;
    /**
     * Passed to setHoriRefreshResult as the last page number, so this list has two pages.
     */
    private int pageEnd = 2;
    private int pageSize = 15;

    @Override
    protected boolean isNeedAutoInitRefresh() {
        return false;
    }

    @Override
    protected RecyclerView.Adapter getHoriListAdapter() {
        mAdapter = new QUIRecyclerAdapter(mActivity);
        mAdapter.getAdapterAttacher().addBinder(new SingleItem());
        return mAdapter;
    }

    @Override
    protected void onHoriRefreshData(int page) {
        // Observable.delay emits on RxJava's computation scheduler by default; the two
        // transformers are then applied before the page is built in the subscriber.
        Observable.just(page)
                .delay(1, TimeUnit.SECONDS)
                .compose(RxSchedulerHelper.cpu_main())
                .compose(composeDestory())
                .subscribe(integer -> {
                    // The capacity of 10 is only an initial size; the list grows to pageSize,
                    // which is 15 entries.
                    List list = new ArrayList(10);
                    for (int i = 0; i < pageSize; i++) {
                        // Numbers start at (page - 1) * pageSize: page 1 gives 0 to 14, page 2
                        // gives 15 to 29.
                        list.add((integer - 1) * pageSize + i);
                    }
                    // Page 1 replaces the data, so refreshing from the start drops pages loaded
                    // earlier; other pages append.
                    if (page == 1) {
                        mAdapter.getAdapterDatas().setDatas(list);
                    } else {
                        mAdapter.getAdapterDatas().addDatas(list);
                    }
                    setHoriRefreshResult(true, page, pageEnd);
                });
    }

    @Override
    public void showSpinner(String message) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogHelper.i("Fragment有点击菜单事件");
        return super.onOptionsItemSelected(item);
    }

    private static class SingleItem implements QUIAdapterBinder {

        @Override
        public int getBinderContentView() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public boolean accept(int pos, Object o) {
            // Matches the exact class, so only Integer items are accepted; o must be non-null
            // because getClass is called on it.
            return o.getClass() == Integer.class;
        }

        @Override
        public void bindDataToView(Context context, QUIAdapterHolder holder, int pos, Object o) {
            // The cast works because the root of the platform layout simple_list_item_1 is a
            // TextView.
            TextView textView = (TextView) holder.getItemView();
            textView.setBackgroundColor(Color.WHITE);
            textView.setText(o.toString());
        }
    }
}
