/*
 * Binds DeviceFragment's views from a source view tree and wires its clicks. The constructor looks
 * up each required view by id and stores the typed views in the fragment's fields. It attaches
 * debouncing click listeners to the status, position, type and search views, and all four forward
 * to the same clickListener on the fragment. The clicked views are also kept in private fields so
 * unbind can detach their listeners. unbind clears the fragment's fields and listeners and may run
 * only once.
 */
package com.ralmenix.community.factory.business.ui.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DeviceFragment target;

  /**
   * Kept only so unbind can remove the status view's listener. The next three fields do the same
   * for the position, type and search views.
   */
  private View view2131820995;

  private View view2131820997;

  private View view2131820996;

  private View view2131820993;

  @UiThread
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    target.mainDeviceTitle = Utils.findRequiredViewAsType(source, R.id.main_device_title, "field 'mainDeviceTitle'", FrameLayout.class);
    View view;
    // One lookup serves both the field and the listener, so the view is fetched untyped first and
    // then cast. The description string names both uses and ends up in the error message if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'mStatusTv' and method 'clickListener'");
    target.mStatusTv = Utils.castView(view, R.id.tv_status, "field 'mStatusTv'", TextView.class);
    view2131820995 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All four listeners call the same
    // clickListener with the clicked view, so that method must tell the sources apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'mPositionTv' and method 'clickListener'");
    target.mPositionTv = Utils.castView(view, R.id.tv_position, "field 'mPositionTv'", TextView.class);
    view2131820997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTypeTv' and method 'clickListener'");
    target.mTypeTv = Utils.castView(view, R.id.tv_type, "field 'mTypeTv'", TextView.class);
    view2131820996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mSelectLayout'", LinearLayout.class);
    // The search layout gets only a listener and has no matching field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'clickListener'");
    view2131820993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFragment target = this.target;
    // A second unbind throws here instead of dereferencing the released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainDeviceTitle = null;
    target.mStatusTv = null;
    target.mPositionTv = null;
    target.mTypeTv = null;
    target.mSelectLayout = null;

    // Clearing the listeners drops the anonymous listeners, and their reference to the fragment,
    // from views that may outlive it.
    view2131820995.setOnClickListener(null);
    view2131820995 = null;
    view2131820997.setOnClickListener(null);
    view2131820997 = null;
    view2131820996.setOnClickListener(null);
    view2131820996 = null;
    view2131820993.setOnClickListener(null);
    view2131820993 = null;
  }
}
