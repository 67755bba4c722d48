package com.ralmenix.community.factory.business.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

/**
 * Binds ModifyPwdActivity's three password fields and its tip text, and routes clicks on the
 * submit view to onViewClicked. unbind undoes all of these.
 */
public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * Kept so that unbind can remove the click listener from the submit view.
   */
  private View pwdSubmitView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // The activity form: it searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    target.inputOrigPwd = Utils.findRequiredViewAsType(source, R.id.input_orig_pwd, "field 'inputOrigPwd'", EditText.class);
    target.inputNewPwd = Utils.findRequiredViewAsType(source, R.id.input_new_pwd, "field 'inputNewPwd'", EditText.class);
    target.inputNewPwd2 = Utils.findRequiredViewAsType(source, R.id.input_new_pwd2, "field 'inputNewPwd2'", EditText.class);
    target.accentTips = Utils.findRequiredViewAsType(source, R.id.accent_tips, "field 'accentTips'", TextView.class);
    // The submit view is needed only for its click handler, so the lookup message names the method
    // rather than a field.
    View view = Utils.findRequiredView(source, R.id.pwd_submit, "method 'onViewClicked'");
    pwdSubmitView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, which keeps a
    // double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputOrigPwd = null;
    target.inputNewPwd = null;
    target.inputNewPwd2 = null;
    target.accentTips = null;

    // Clearing the listener stops the view from calling back into the activity after the bindings
    // are gone.
    pwdSubmitView.setOnClickListener(null);
    pwdSubmitView = null;
  }
}
