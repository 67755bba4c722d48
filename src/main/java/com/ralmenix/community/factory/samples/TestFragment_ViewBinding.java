/*
 * Connects TestFragment's tempAnchor field to the RelativeLayout with id temp_anchor in the given
 * source view and clears it on unbind. There is only a two-argument constructor, so the caller
 * must pass the view to search.
 */
package com.ralmenix.community.factory.samples;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  @UiThread
  public TestFragment_ViewBinding(TestFragment target, View source) {
    this.target = target;

    target.tempAnchor = Utils.findRequiredViewAsType(source, R.id.temp_anchor, "field 'tempAnchor'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tempAnchor = null;
  }
}
