package com.ralmenix.community.factory.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class ServerActivity_ViewBinding implements Unbinder {
  private ServerActivity target;

  private View view2131820926;

  private View view2131820927;

  @UiThread
  public ServerActivity_ViewBinding(ServerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerActivity_ViewBinding(final ServerActivity target, View source) {
    this.target = target;

    View view;
    target.hostInput = Utils.findRequiredViewAsType(source, R.id.host_input, "field 'hostInput'", EditText.class);
    target.portInput = Utils.findRequiredViewAsType(source, R.id.port_input, "field 'portInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_release, "method 'onViewClicked'");
    view2131820926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_debug, "method 'onViewClicked'");
    view2131820927 = view;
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
    ServerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hostInput = null;
    target.portInput = null;

    view2131820926.setOnClickListener(null);
    view2131820926 = null;
    view2131820927.setOnClickListener(null);
    view2131820927 = null;
  }
}
