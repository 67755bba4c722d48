/*
 * List fragment whose empty state shows a shared layout with a tip text that subclasses may change
 * through getCFEmptyTips.
 */
package com.ralmenix.community.factory.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralmenix.community.factory.R;
import com.ralmenix.quick.component.BaseListFragment;

public abstract class CFListFragment extends BaseListFragment {
    @Override
    protected void setHoriListEmptyContent(FrameLayout emptyRoot) {
        // With a parent given, inflate attaches the layout and returns emptyRoot, so the lookup
        // below searches the whole container.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_list, emptyRoot);
        TextView tips = emptyView.findViewById(R.id.empty_list_tips);
        tips.setText(getCFEmptyTips());
    }


    protected String getCFEmptyTips() {
        return "抱歉，无符合数据";
    }


}
