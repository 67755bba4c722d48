/*
 * Binds and releases DoorLockActivity's RecyclerView. The constructors find the view by id under
 * the decor view, or under a given root, and assign it to the activity field. unbind clears both
 * that field and the stored target.
 */
package com.ralmenix.community.factory.business.ui.device.doorlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class DoorLockActivity_ViewBinding implements Unbinder {
  private DoorLockActivity target;

  @UiThread
  public DoorLockActivity_ViewBinding(DoorLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorLockActivity_ViewBinding(DoorLockActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_locks, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorLockActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
