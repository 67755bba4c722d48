/*
 * ButterKnife binding that looks up the save button and the list by id, assigns them to the
 * activity's fields, and clears them on unbind. The one-argument constructor searches the
 * activity's whole decor view.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view has a different type.
        target.userInfoSave = Utils.findRequiredViewAsType(source, R.id.user_info_save, "field 'userInfoSave'", TextView.class);
        target.userInfoList = Utils.findRequiredViewAsType(source, R.id.user_info_list, "field 'userInfoList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // The binding can be cleared only once; a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userInfoSave = null;
        target.userInfoList = null;
    }
}
