/*
 * Finds the four views of BindDoorTerminalActivity by id, stores them in its fields, and clears
 * them again on unbind. The one-argument constructor searches from the window's decor view, so the
 * activity's layout must already be set. Each lookup throws if the id is missing or the view has a
 * different type.
 */
package com.ralmenix.community.factory.business.ui.device.devicedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class BindDoorTerminalActivity_ViewBinding implements Unbinder {
  private BindDoorTerminalActivity target;

  @UiThread
  public BindDoorTerminalActivity_ViewBinding(BindDoorTerminalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDoorTerminalActivity_ViewBinding(BindDoorTerminalActivity target, View source) {
    this.target = target;

    // The quoted field description only appears in the exception message when the lookup fails.
    target.mBindBtn = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'mBindBtn'", AppCompatButton.class);
    target.mTerminalNameTv = Utils.findRequiredViewAsType(source, R.id.tv_terminalName, "field 'mTerminalNameTv'", TextView.class);
    target.mScanImgBtn = Utils.findRequiredViewAsType(source, R.id.imgBtn_scanner, "field 'mScanImgBtn'", ImageButton.class);
    target.mTerminalSerialEdtTxt = Utils.findRequiredViewAsType(source, R.id.edtTxt_deviceId, "field 'mTerminalSerialEdtTxt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDoorTerminalActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBindBtn = null;
    target.mTerminalNameTv = null;
    target.mScanImgBtn = null;
    target.mTerminalSerialEdtTxt = null;
  }
}
