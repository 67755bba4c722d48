package com.ralmenix.community.factory.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131820862;

  private View view2131820863;

  private View view2131820861;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.main_tab_device, "field 'mainTabDevice' and method 'onViewClicked'");
    target.mainTabDevice = Utils.castView(view, R.id.main_tab_device, "field 'mainTabDevice'", LinearLayout.class);
    view2131820862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_my, "field 'mainTabMy' and method 'onViewClicked'");
    target.mainTabMy = Utils.castView(view, R.id.main_tab_my, "field 'mainTabMy'", LinearLayout.class);
    view2131820863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainMyNew = Utils.findRequiredView(source, R.id.main_tab_my_new, "field 'mainMyNew'");
    view = Utils.findRequiredView(source, R.id.main_tab_add, "method 'onViewClicked'");
    view2131820861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainViewpager = null;
    target.mainTabDevice = null;
    target.mainTabMy = null;
    target.mainMyNew = null;

    view2131820862.setOnClickListener(null);
    view2131820862 = null;
    view2131820863.setOnClickListener(null);
    view2131820863 = null;
    view2131820861.setOnClickListener(null);
    view2131820861 = null;
  }
}
