/*
 * Gives binders an item's root view and child-view lookup by resource id.
 */
package com.ralmenix.quick.widget.adapter;

import android.view.View;

public interface QUIAdapterHolder
{
    View getItemView();

    <T extends View> T findView(int id);
}
