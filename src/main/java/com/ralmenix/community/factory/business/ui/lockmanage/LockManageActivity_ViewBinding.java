/*
 * ButterKnife binding for LockManageActivity. The constructor finds rv_reader_list under the
 * window's decor view, or under a given root, and stores it in mRvReaderList, failing if the view
 * is missing or is not a RecyclerView. unbind clears that field and the target, and throws if it
 * is called a second time.
 */
package com.ralmenix.community.factory.business.ui.lockmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class LockManageActivity_ViewBinding implements Unbinder {
  private LockManageActivity target;

  @UiThread
  public LockManageActivity_ViewBinding(LockManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockManageActivity_ViewBinding(LockManageActivity target, View source) {
    this.target = target;

    target.mRvReaderList = Utils.findRequiredViewAsType(source, R.id.rv_reader_list, "field 'mRvReaderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvReaderList = null;
  }
}
