/*
 * Backs a ViewPager, optionally wrapping its items endlessly, with pages drawn by the attacher's
 * binders. instantiateItem maps the pager position to a data index, finds the binder and type,
 * then reuses a detached cached page of that type or inflates a new one. destroyItem only detaches
 * the page, leaving it cached for later reuse. Every data change rebuilds all pages because
 * getItemPosition reports POSITION_NONE.
 */
package com.ralmenix.quick.widget.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class QUIViewPagerAdapter extends PagerAdapter
{
    /**
     * The outer key is a reuse level and the inner key is the view type; each level holds at most
     * one page per type.
     */
    private SparseArray<SparseArray<View>> mViewCaches;
    private QUIBinderAttacher mAttacher;
    private QUIAdapterData mDatas;
    private Context mActivity;
    private int mViewCacheSize = 5;
    private int mViewChacheArrSize = 5;

    private boolean isInfinite;

    public QUIViewPagerAdapter(Context ctx, boolean isInfinite)
    {
        mActivity = ctx;
        this.isInfinite = isInfinite;
        mViewCaches = new SparseArray<>(mViewCacheSize);
        mAttacher = new QUIBinderAttacher();
        mDatas = new VPData();
    }

    public QUIAdapterData getAdapterDatas() {
        return mDatas;
    }

    public QUIBinderAttacher getAdapterAttacher() {
        return mAttacher;
    }

    @Override
    public int getCount()
    {
        // an empty infinite pager must report no pages, otherwise getRealPosition divides by zero
        if (isInfinite && mDatas.getDataCount() > 0) {
            // Integer.MAX_VALUE pages let the user keep swiping, and getRealPosition folds those
            // positions back onto the data.
            return Integer.MAX_VALUE;
        }
        return mDatas.getDataCount();
    }

    public Object getItemData(int position) {
        int pos = getRealPosition(position);
        return mDatas.getData(pos);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    private int getRealPosition(int position)
    {
        if (!isInfinite) {
            return position;
        }
        // For example, with 3 items, pager position 7 maps to 7 % 3 = 1.
        return position % mDatas.getDataCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        Object data = getItemData(position);
        int type = mAttacher.getBinderType(getRealPosition(position), data);

        QUIAdapterBinder binder = mAttacher.findBinder(type);
        View view = null;
        int level = 0;
        // reuse the first cached view of this type that is not attached, creating one when a level has none
        while (true)
        {
            SparseArray<View> views = findLevelCache(level);
            view = views.get(type);
            if (view == null) {
                view = createView(container, binder);
                views.put(type, view);
                break;
            }
            if (view.getParent() == null) {
                break;
            }
            // A cached page still attached to a parent is in use, so the search moves to the next
            // level; if levels 0 and 1 hold attached pages of a type, a third page is created at
            // level 2.
            level++;
        }
        // The holder comes from the tag that createView set, so binders reach children through its
        // cache.
        QUIListHolder holder = (QUIListHolder) view.getTag();
        binder.bindDataToView(mActivity, holder, getRealPosition(position), data);

        container.addView(view);
        return view;
    }

    private SparseArray<View> findLevelCache(int level)
    {
        SparseArray<View> result = mViewCaches.get(level);
        if (result == null) {
            result = new SparseArray<>(mViewChacheArrSize);
            mViewCaches.put(level, result);
        }
        return result;
    }

    private View createView(ViewGroup container, QUIAdapterBinder binder)
    {
        View view = LayoutInflater.from(mActivity).inflate(binder.getBinderContentView(), container, false);
        QUIListHolder holder = new QUIListHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        View v = (View)object;
        // The page stays in mViewCaches; with no parent it becomes reusable by instantiateItem.
        container.removeView(v);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private class VPData extends QUIAdapterData
    {
        @Override
        public void notifyDataChange(Change dataChange, int positionStart, int itemCount) {
            QUIViewPagerAdapter.this.notifyDataSetChanged();
        }
    }
}
