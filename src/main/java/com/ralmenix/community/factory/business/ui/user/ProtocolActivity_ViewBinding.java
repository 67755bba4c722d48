/*
 * Finds ProtocolActivity's back icon, WebView and title text by id and assigns them to its fields;
 * unbind clears all three.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
	private ProtocolActivity target;

	@UiThread
	public ProtocolActivity_ViewBinding(ProtocolActivity target) {
		// The decor view is the search root, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has a different type, and the
		// message names the field.
		target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ProtocolActivity target = this.target;
		// Clearing target first makes a repeated unbind fail instead of touching a released
		// activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.back = null;
		target.mWebView = null;
		target.tv_title = null;
	}
}
