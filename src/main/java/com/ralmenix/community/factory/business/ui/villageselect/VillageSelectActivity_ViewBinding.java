package com.ralmenix.community.factory.business.ui.villageselect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

/**
 * Looks up the activity's views by id and assigns them to its fields, and unbind clears those
 * fields again.
 */
public class VillageSelectActivity_ViewBinding implements Unbinder {
  private VillageSelectActivity target;

  @UiThread
  public VillageSelectActivity_ViewBinding(VillageSelectActivity target) {
    // With no root given, views are searched from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageSelectActivity_ViewBinding(VillageSelectActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the given type. The string
    // names the field in that message.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mIvClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'mIvClean'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvResult'", RecyclerView.class);
    target.mRlEmptyTips = Utils.findRequiredViewAsType(source, R.id.empty_list_tips, "field 'mRlEmptyTips'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageSelectActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mTvCancel = null;
    target.mIvClean = null;
    target.mEtSearch = null;
    target.mRvResult = null;
    target.mRlEmptyTips = null;
  }
}
