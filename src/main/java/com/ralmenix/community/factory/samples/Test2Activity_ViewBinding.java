/*
 * Connects Test2Activity's tempAnchor1 field to the TextView with id temp_anchor1 and clears it
 * again. The one-argument constructor searches the window's decor view. unbind works once only: it
 * nulls its target, so a second call throws IllegalStateException.
 */
package com.ralmenix.community.factory.samples;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class Test2Activity_ViewBinding implements Unbinder {
  private Test2Activity target;

  @UiThread
  public Test2Activity_ViewBinding(Test2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Test2Activity_ViewBinding(Test2Activity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a TextView, and the quoted field
    // name appears in that error.
    target.tempAnchor1 = Utils.findRequiredViewAsType(source, R.id.temp_anchor1, "field 'tempAnchor1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Test2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the activity's reference to the view after unbinding.
    target.tempAnchor1 = null;
  }
}
