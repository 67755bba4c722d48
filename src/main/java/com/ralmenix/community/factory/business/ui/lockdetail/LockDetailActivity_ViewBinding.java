/*
 * Binds the five view fields of LockDetailActivity to views in its layout by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, so the
 * content view must already be set when it runs.
 */
package com.ralmenix.community.factory.business.ui.lockdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class LockDetailActivity_ViewBinding implements Unbinder {
  private LockDetailActivity target;

  @UiThread
  public LockDetailActivity_ViewBinding(LockDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockDetailActivity_ViewBinding(LockDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type; the
    // description string names the field in that error.
    target.mTvLockName = Utils.findRequiredViewAsType(source, R.id.tv_door_lock_name, "field 'mTvLockName'", TextView.class);
    target.mTvLockAliasName = Utils.findRequiredViewAsType(source, R.id.tv_door_lock_other_name, "field 'mTvLockAliasName'", TextView.class);
    target.mCbEnable = Utils.findRequiredViewAsType(source, R.id.cb_door_lock_enable, "field 'mCbEnable'", CheckBox.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    target.mTvFloor = Utils.findRequiredViewAsType(source, R.id.tv_door_lock_current, "field 'mTvFloor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockDetailActivity target = this.target;
    // unbind works once: a second call finds the target already null and throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLockName = null;
    target.mTvLockAliasName = null;
    target.mCbEnable = null;
    target.mBtnSure = null;
    target.mTvFloor = null;
  }
}
