/*
 * Connects SearchActivity's view fields and click handling to the views of its layout, and later
 * undoes that connection. The constructor looks up each required view by id and assigns it to the
 * matching activity field. It routes clicks on the clear icon, the clear text and the cancel view
 * to the activity's clickListener. unbind nulls those fields and detaches the listeners, and it
 * may run only once per binding.
 */
package com.ralmenix.community.factory.business.ui.device.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131296446;

  private View view2131296893;

  private View view2131297085;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mInputEdtTxt = Utils.findRequiredViewAsType(source, R.id.edtTxt_input, "field 'mInputEdtTxt'", EditText.class);
    target.mHistoryKeysRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_historykeys, "field 'mHistoryKeysRecyclerView'", RecyclerView.class);
    target.mDeviceInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_deviceInfo, "field 'mDeviceInfoRecyclerView'", RecyclerView.class);
    // findRequiredView throws if the view is absent, and the quoted text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.imgView_clear, "field 'mClearImgView' and method 'clickListener'");
    target.mClearImgView = Utils.castView(view, R.id.imgView_clear, "field 'mClearImgView'", ImageView.class);
    // The clicked view is kept in its own field so unbind can remove its listener. The local
    // variable view is reused for each clickable view.
    view2131296446 = view;
    // DebouncingOnClickListener ignores a repeat click that lands before the previous one is
    // handled, so a fast double tap reaches clickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.mHistoryLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_history_search, "field 'mHistoryLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ac_tv_clear, "field 'mClearTv' and method 'clickListener'");
    target.mClearTv = Utils.castView(view, R.id.ac_tv_clear, "field 'mClearTv'", AppCompatTextView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.mEmptyTips = Utils.findRequiredViewAsType(source, R.id.empty_tips, "field 'mEmptyTips'", TextView.class);
    // The cancel view only carries a click handler and has no activity field, so it is found but
    // never cast.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickListener'");
    view2131297085 = view;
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
    SearchActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEdtTxt = null;
    target.mHistoryKeysRecyclerView = null;
    target.mDeviceInfoRecyclerView = null;
    target.mClearImgView = null;
    target.mHistoryLinearLayout = null;
    target.mClearTv = null;
    target.mEmptyTips = null;

    // Removing the listeners stops these views from calling back into the activity after the
    // binding is released.
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
  }
}
