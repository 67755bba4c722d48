/*
 * Connects LoginActivity's bound fields and its onViewClicked handler to views found by id, and
 * undoes both in unbind. Each lookup throws if a required view is missing or has the wrong type,
 * so the layout must contain every id used here. All four clickable views forward to the same
 * onViewClicked, which switches on the view id; the numbered fields keep those views so unbind can
 * remove their listeners.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131820852;

  private View view2131820856;

  private View view2131820858;

  private View view2131820849;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.accountInput = Utils.findRequiredViewAsType(source, R.id.account_input, "field 'accountInput'", EditText.class);
    target.accentTips1 = Utils.findRequiredViewAsType(source, R.id.accent_tips_1, "field 'accentTips1'", TextView.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", EditText.class);
    target.accentTips2 = Utils.findRequiredViewAsType(source, R.id.accent_tips_2, "field 'accentTips2'", TextView.class);
    // Submit is bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = view;
    view2131820858 = view;
    // The debouncing listener drops a tap that arrives while another click is still being handled,
    // so rapid taps on the title can be counted fewer times than they were made.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.input_divider, "field 'divider'");
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_history, "method 'onViewClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_seer, "method 'onViewClicked'");
    view2131820856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_title, "method 'onViewClicked'");
    view2131820849 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountInput = null;
    target.accentTips1 = null;
    target.passwordInput = null;
    target.accentTips2 = null;
    target.submit = null;
    target.divider = null;
    target.mCheckBox = null;
    target.prompt = null;

    view2131820858.setOnClickListener(null);
    view2131820858 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131820856.setOnClickListener(null);
    view2131820856 = null;
    view2131820849.setOnClickListener(null);
    view2131820849 = null;
  }
}
