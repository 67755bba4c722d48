/*
 * Wires the views of a DeviceDetailActivity's layout to its fields and routes their clicks to its
 * clickListener method, then undoes it all in unbind. The constructor looks each id up under one
 * root view. It stores seven single views and three ordered lists (26 TextViews, 15
 * RelativeLayouts, 11 LinearLayouts) on the activity, and keeps seventeen clickable views here.
 * Every clickable view gets its own debouncing listener that calls target.clickListener(v), so the
 * activity tells them apart by v. unbind may run only once after construction; it clears the
 * activity's fields, detaches all seventeen listeners and drops the references.
 */
package com.ralmenix.community.factory.business.ui.device.devicedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

/**
 * Holding this object as an Unbinder lets the owner release every binding below through the single
 * unbind call.
 */
public class DeviceDetailActivity_ViewBinding implements Unbinder {

  /**
   * The bound activity; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private DeviceDetailActivity target;
  /**
   * Each of the seventeen View fields below keeps one clickable view only so unbind can remove its
   * listener later; the activity may also reach the same view through its own typed field or one
   * of its lists.
   */
  private View finishDebugBtnView;
  private View terminalSerialLlView;
  private View latLongRlView;
  private View lockManageRlView;
  private View terminalAliasNameRlView;
  private View floorNumRlView;
  private View environmentRlView;
  private View sunlightRlView;
  private View displayScreenRlView;
  private View rainMaskRlView;
  private View powerLineRlView;
  private View powerLineLengthRlView;
  private View voltageRlView;
  private View mobileNetTypeRlView;
  private View mobileRssiRlView;
  private View mobileUpSpeedRlView;
  private View mobileDownSpeedRlView;

  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window, and the content must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it. source is the view
   * under which all ids are searched, and a missing id or wrong view type makes the lookup throw
   * with the quoted field or method description in its message.
   */
  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;
    // tv_lat_long is bound here and again as the last entry of mTextViews, so both references
    // point at the same TextView.
    target.mLatLongTv = Utils.findRequiredViewAsType(source, R.id.tv_lat_long, "field 'mLatLongTv'",
        TextView.class);
    target.mIsValidChk = Utils.findRequiredViewAsType(source, R.id.ck_isValid, "field 'mIsValidChk'",
        CheckBox.class);
    // The button is both a field and a click source: findRequiredView fetches it untyped for the
    // listener, then castView checks that it is an AppCompatButton before mFinishDebugBtn is
    // assigned.
    View view = Utils.findRequiredView(source, R.id.btn_finishdebug,
        "field 'mFinishDebugBtn' and method 'clickListener'");
    target.mFinishDebugBtn = Utils.castView(view, R.id.btn_finishdebug, "field 'mFinishDebugBtn'",
        AppCompatButton.class);
    // Kept only so unbind can clear this listener.
    this.finishDebugBtnView = view;
    // DebouncingOnClickListener forwards to doClick but ignores clicks on any debouncing listener
    // until the re-enable step it posts to the main thread has run, so a quick double tap reaches
    // clickListener once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // All seventeen click sources share this one handler, so clickListener has to branch
            // on v to tell them apart.
            target.clickListener(v);
          }
        });
    // ll_terminalSerial follows the same fetch, cast, store and listen steps as the button, but it
    // is cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_terminalSerial,
        "field 'mTerminalSerialLl' and method 'clickListener'");
    target.mTerminalSerialLl = Utils.castView(view, R.id.ll_terminalSerial, "field 'mTerminalSerialLl'",
        LinearLayout.class);
    this.terminalSerialLlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    target.mIsValidTv = Utils.findRequiredViewAsType(source, R.id.tv_isValid, "field 'mIsValidTv'",
        TextView.class);
    target.mLockManagerTv = Utils.findRequiredViewAsType(source, R.id.tv_lockmanager,
        "field 'mLockManagerTv'", TextView.class);
    target.mLockTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_lock_tips, "field 'mLockTipsTv'",
        TextView.class);
    // From here on, the fifteen rl_ rows are bound for clicks only: the description names no
    // field, and their typed references come later through mItemClickRelativeLayouts.
    view = Utils.findRequiredView(source, R.id.rl_lat_long, "method 'clickListener'");
    this.latLongRlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_lock_manage, "method 'clickListener'");
    this.lockManageRlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_terminalAliasName, "method 'clickListener'");
    this.terminalAliasNameRlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_floorNum, "method 'clickListener'");
    this.floorNumRlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_environment, "method 'clickListener'");
    this.environmentRlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_sunlight, "method 'clickListener'");
    this.sunlightRlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_displayScreen, "method 'clickListener'");
    this.displayScreenRlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_rainMask, "method 'clickListener'");
    this.rainMaskRlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_powerLine, "method 'clickListener'");
    this.powerLineRlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_powerLineLength, "method 'clickListener'");
    this.powerLineLengthRlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_voltage, "method 'clickListener'");
    this.voltageRlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_mobileNetType, "method 'clickListener'");
    this.mobileNetTypeRlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_mobileRSSI, "method 'clickListener'");
    this.mobileRssiRlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_mobileUpSpeed, "method 'clickListener'");
    this.mobileUpSpeedRlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    // Last of the seventeen click sources. unbind clears exactly this set, so adding a clickable
    // id means adding a field, a listener block here and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.rl_mobileDownSpeed, "method 'clickListener'");
    this.mobileDownSpeedRlView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickListener(v);
          }
        });
    // The argument order fixes the list indices, and any code that reads this list by position
    // depends on it. There are 26 entries: tv_areaName at index 0, tv_terminalSerial at index 9
    // and tv_lat_long at index 25, the last being the same view as mLatLongTv. Inserting or
    // reordering an id shifts every later index.
    target.mTextViews =
        Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.tv_areaName, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(
                source, R.id.tv_areaAddress, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(
                source, R.id.tv_terminalName, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(
                source, R.id.tv_terminalAliasName, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(
                source, R.id.tv_terminalBigType, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(
                source, R.id.tv_terminalSubType, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(
                source, R.id.tv_createdTime, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(
                source, R.id.tv_terminalSerial, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_ltePid, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(
                source, R.id.tv_lteIccid, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_floorNum, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(
                source, R.id.tv_environment, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_sunlight, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(
                source, R.id.tv_displayScreen, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_rainMask, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_powerLine, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(
                source, R.id.tv_powerLineLength, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(
                source, R.id.tv_mobileNetType, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(
                source, R.id.tv_mobileRSSI, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(
                source, R.id.tv_mobileUpSpeed, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(
                source, R.id.tv_mobileDownSpeed, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_binding, "field 'mTextViews'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_lat_long, "field 'mTextViews'", TextView.class));
    // Fifteen RelativeLayouts, in the same order as the rl_ click blocks above, run from
    // rl_lat_long at index 0 to rl_mobileDownSpeed at index 14. Each is the very view already
    // holding a click listener, fetched again by its id.
    target.mItemClickRelativeLayouts =
        Utils.listOf(
            Utils.findRequiredViewAsType(
                source, R.id.rl_lat_long, "field 'mItemClickRelativeLayouts'", RelativeLayout.class),
            Utils.findRequiredViewAsType(
                source, R.id.rl_lock_manage, "field 'mItemClickRelativeLayouts'", RelativeLayout.class),
            Utils.findRequiredViewAsType(
                source,
                R.id.rl_terminalAliasName,
                "field 'mItemClickRelativeLayouts'",
                RelativeLayout.class),
            Utils.findRequiredViewAsType(
                source, R.id.rl_floorNum, "field 'mItemClickRelativeLayouts'", RelativeLayout.class),
            Utils.findRequiredViewAsType(
                source, R.id.rl_environment, "field 'mItemClickRelativeLayouts'", RelativeLayout.class),
            Utils.findRequiredViewAsType(
                source, R.id.rl_sunlight, "field 'mItemClickRelativeLayouts'", RelativeLayout.class),
            Utils.findRequiredViewAsType(
                source, R.id.rl_displayScreen, "field 'mItemClickRelativeLayouts'", RelativeLayout.class),
            Utils.findRequiredViewAsType(
                source, R.id.rl_rainMask, "field 'mItemClickRelativeLayouts'", RelativeLayout.class),
            Utils.findRequiredViewAsType(
                source, R.id.rl_powerLine, "field 'mItemClickRelativeLayouts'", RelativeLayout.class),
            Utils.findRequiredViewAsType(
                source,
                R.id.rl_powerLineLength,
                "field 'mItemClickRelativeLayouts'",
                RelativeLayout.class),
            Utils.findRequiredViewAsType(
                source, R.id.rl_voltage, "field 'mItemClickRelativeLayouts'", RelativeLayout.class),
            Utils.findRequiredViewAsType(
                source, R.id.rl_mobileNetType, "field 'mItemClickRelativeLayouts'", RelativeLayout.class),
            Utils.findRequiredViewAsType(
                source, R.id.rl_mobileRSSI, "field 'mItemClickRelativeLayouts'", RelativeLayout.class),
            Utils.findRequiredViewAsType(
                source,
                R.id.rl_mobileUpSpeed,
                "field 'mItemClickRelativeLayouts'",
                RelativeLayout.class),
            Utils.findRequiredViewAsType(
                source,
                R.id.rl_mobileDownSpeed,
                "field 'mItemClickRelativeLayouts'",
                RelativeLayout.class));
    // Eleven LinearLayouts whose names follow the last eleven rows of mItemClickRelativeLayouts,
    // offset by four. line_environment at index 0 goes with rl_environment at index 4, and
    // line_mobileDownSpeed at index 10 goes with rl_mobileDownSpeed at index 14.
    target.mItemSpcaeLines =
        Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.line_environment, "field 'mItemSpcaeLines'", LinearLayout.class),
            Utils.findRequiredViewAsType(source, R.id.line_sunlight, "field 'mItemSpcaeLines'", LinearLayout.class),
            Utils.findRequiredViewAsType(source, R.id.line_displayScreen, "field 'mItemSpcaeLines'", LinearLayout.class),
            Utils.findRequiredViewAsType(source, R.id.line_rainMask, "field 'mItemSpcaeLines'", LinearLayout.class),
            Utils.findRequiredViewAsType(source, R.id.line_powerLine, "field 'mItemSpcaeLines'", LinearLayout.class),
            Utils.findRequiredViewAsType(source, R.id.line_powerLineLength, "field 'mItemSpcaeLines'", LinearLayout.class),
            Utils.findRequiredViewAsType(source, R.id.line_voltage, "field 'mItemSpcaeLines'", LinearLayout.class),
            Utils.findRequiredViewAsType(source, R.id.line_mobileNetType, "field 'mItemSpcaeLines'", LinearLayout.class),
            Utils.findRequiredViewAsType(source, R.id.line_mobileRSSI, "field 'mItemSpcaeLines'", LinearLayout.class),
            Utils.findRequiredViewAsType(source, R.id.line_mobileUpSpeed, "field 'mItemSpcaeLines'", LinearLayout.class),
            Utils.findRequiredViewAsType(source, R.id.line_mobileDownSpeed, "field 'mItemSpcaeLines'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first because the field is set to null before the activity's fields are
    // cleared through it.
    DeviceDetailActivity target = this.target;
    // A second call finds target null and throws here, rather than failing on the view fields that
    // the first call already set to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing target first marks the binding as spent before any other step runs.
      this.target = null;
      // Setting the activity's view references to null releases its hold on those views; the three
      // lists are dropped whole, not emptied.
      target.mLatLongTv = null;
      target.mIsValidChk = null;
      target.mFinishDebugBtn = null;
      target.mTerminalSerialLl = null;
      target.mIsValidTv = null;
      target.mLockManagerTv = null;
      target.mLockTipsTv = null;
      target.mTextViews = null;
      target.mItemClickRelativeLayouts = null;
      target.mItemSpcaeLines = null;
      // Each listener captures the activity. Removing it leaves no path from the view back to the
      // activity, and the stored reference is needed to reach the view, so the listener is cleared
      // first and the field set to null after.
      this.finishDebugBtnView.setOnClickListener(null);
      this.finishDebugBtnView = null;
      this.terminalSerialLlView.setOnClickListener(null);
      this.terminalSerialLlView = null;
      this.latLongRlView.setOnClickListener(null);
      this.latLongRlView = null;
      this.lockManageRlView.setOnClickListener(null);
      this.lockManageRlView = null;
      this.terminalAliasNameRlView.setOnClickListener(null);
      this.terminalAliasNameRlView = null;
      this.floorNumRlView.setOnClickListener(null);
      this.floorNumRlView = null;
      this.environmentRlView.setOnClickListener(null);
      this.environmentRlView = null;
      this.sunlightRlView.setOnClickListener(null);
      this.sunlightRlView = null;
      this.displayScreenRlView.setOnClickListener(null);
      this.displayScreenRlView = null;
      this.rainMaskRlView.setOnClickListener(null);
      this.rainMaskRlView = null;
      this.powerLineRlView.setOnClickListener(null);
      this.powerLineRlView = null;
      this.powerLineLengthRlView.setOnClickListener(null);
      this.powerLineLengthRlView = null;
      this.voltageRlView.setOnClickListener(null);
      this.voltageRlView = null;
      this.mobileNetTypeRlView.setOnClickListener(null);
      this.mobileNetTypeRlView = null;
      this.mobileRssiRlView.setOnClickListener(null);
      this.mobileRssiRlView = null;
      this.mobileUpSpeedRlView.setOnClickListener(null);
      this.mobileUpSpeedRlView = null;
      this.mobileDownSpeedRlView.setOnClickListener(null);
      this.mobileDownSpeedRlView = null;
    }
  }
}
