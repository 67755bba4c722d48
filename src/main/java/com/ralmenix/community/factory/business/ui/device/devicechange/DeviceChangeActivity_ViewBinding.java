/*
 * Binds DeviceChangeActivity's six view fields by id. The one-argument constructor searches from
 * the activity window's decor view, so the content view must already be set. No listeners are
 * attached here, because the activity wires its own in initView. unbind nulls every field and may
 * be called only once.
 */
package com.ralmenix.community.factory.business.ui.device.devicechange;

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

public class DeviceChangeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as released.
   */
  private DeviceChangeActivity target;

  @UiThread
  public DeviceChangeActivity_ViewBinding(DeviceChangeActivity target) {
    // Using the decor view as the root means any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceChangeActivity_ViewBinding(DeviceChangeActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, throws with the quoted field name in the
    // message.
    target.mFinishBtn = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'mFinishBtn'", AppCompatButton.class);
    target.mTerminalNameTv = Utils.findRequiredViewAsType(source, R.id.tv_terminalName, "field 'mTerminalNameTv'", TextView.class);
    target.mScanImgBtn = Utils.findRequiredViewAsType(source, R.id.imgBtn_scanner, "field 'mScanImgBtn'", ImageButton.class);
    // Bound as a TextView, matching the declared type of mOldTerminalSerialEdtTxt.
    target.mOldTerminalSerialEdtTxt = Utils.findRequiredViewAsType(source, R.id.tv_oldSerial, "field 'mOldTerminalSerialEdtTxt'", TextView.class);
    target.mNewTerminalSerialEdtTxt = Utils.findRequiredViewAsType(source, R.id.edtTxt_newSerial, "field 'mNewTerminalSerialEdtTxt'", EditText.class);
    target.mNewDeviceTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_newType, "field 'mNewDeviceTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceChangeActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFinishBtn = null;
    target.mTerminalNameTv = null;
    target.mScanImgBtn = null;
    target.mOldTerminalSerialEdtTxt = null;
    target.mNewTerminalSerialEdtTxt = null;
    target.mNewDeviceTypeTv = null;
  }
}
