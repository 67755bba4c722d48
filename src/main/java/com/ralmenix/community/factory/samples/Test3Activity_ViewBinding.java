/*
 * Connects Test3Activity's fixHttp field to the Button with id fix_http and clears it again. The
 * one-argument constructor searches the window's decor view. unbind nulls its target, so calling
 * it a second time throws IllegalStateException.
 */
package com.ralmenix.community.factory.samples;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class Test3Activity_ViewBinding implements Unbinder {
  private Test3Activity target;

  @UiThread
  public Test3Activity_ViewBinding(Test3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Test3Activity_ViewBinding(Test3Activity target, View source) {
    this.target = target;

    // The lookup throws if fix_http is missing or is not a Button.
    target.fixHttp = Utils.findRequiredViewAsType(source, R.id.fix_http, "field 'fixHttp'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Test3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fixHttp = null;
  }
}
