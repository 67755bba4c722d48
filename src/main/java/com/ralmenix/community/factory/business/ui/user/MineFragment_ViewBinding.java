/*
 * Looks up MineFragment's four view fields by id on a given root view, and sets them back to null
 * on unbind.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has the
    // wrong type, so layout mismatches surface at bind time.
    target.mainMineTitle = Utils.findRequiredView(source, R.id.main_mine_title, "field 'mainMineTitle'");
    target.mineUserAvator = Utils.findRequiredViewAsType(source, R.id.mine_user_avator, "field 'mineUserAvator'", ImageView.class);
    target.mineUserName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'mineUserName'", TextView.class);
    target.mineSettingList = Utils.findRequiredViewAsType(source, R.id.mine_setting_list, "field 'mineSettingList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainMineTitle = null;
    target.mineUserAvator = null;
    target.mineUserName = null;
    target.mineSettingList = null;
  }
}
