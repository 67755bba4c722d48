/*
 * Binds the RecyclerView with id msg_center_list into MsgListActivity.vMsgList and clears it again
 * on unbind. One binding object serves one activity, and a second unbind throws.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class MsgListActivity_ViewBinding implements Unbinder {
	private MsgListActivity target;

	@UiThread
	public MsgListActivity_ViewBinding(MsgListActivity target) {
		// Without an explicit root, views are looked up in the window's decor view, so the content
		// view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
		this.target = target;

		target.vMsgList = Utils.findRequiredViewAsType(source, R.id.msg_center_list, "field 'vMsgList'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MsgListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vMsgList = null;
	}
}
