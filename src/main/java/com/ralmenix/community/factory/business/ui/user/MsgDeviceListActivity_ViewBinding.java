/*
 * Binds the container FrameLayout of MsgDeviceListActivity and clears it again on unbind.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class MsgDeviceListActivity_ViewBinding implements Unbinder {
	private MsgDeviceListActivity target;

	@UiThread
	public MsgDeviceListActivity_ViewBinding(MsgDeviceListActivity target) {
		// Uses the window's decor view as the search root, so it works only after the content view
		// is set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MsgDeviceListActivity_ViewBinding(MsgDeviceListActivity target, View source) {
		this.target = target;

		target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MsgDeviceListActivity target = this.target;
		// A second unbind throws rather than passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mContainer = null;
	}
}
