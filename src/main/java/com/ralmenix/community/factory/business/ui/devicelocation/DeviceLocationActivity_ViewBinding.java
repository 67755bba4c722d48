/*
 * Butter Knife binding that looks up the tab strip, pager and confirm button by id and assigns
 * them to the activity's fields, then clears them again on unbind.
 */
package com.ralmenix.community.factory.business.ui.devicelocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class DeviceLocationActivity_ViewBinding implements Unbinder {
  private DeviceLocationActivity target;

  @UiThread
  public DeviceLocationActivity_ViewBinding(DeviceLocationActivity target) {
    // Without an explicit root view, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceLocationActivity_ViewBinding(DeviceLocationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if no view has the id or the view has a different
    // type, and it names the field in its error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mVpLocation = Utils.findRequiredViewAsType(source, R.id.vp_location, "field 'mVpLocation'", ViewPager.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceLocationActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVpLocation = null;
    target.mBtnConfirm = null;
  }
}
