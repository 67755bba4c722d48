/*
 * Supplies the placeholders that init reads: a loading drawable for photos, and a single avatar
 * drawable shared by both avatar presets.
 */
package com.ralmenix.quick.photo.core;

import com.ralmenix.quick.photo.R;

public class DefaultPhotoDisplayConfig implements PhotoDisplayConfig {
    @Override
    public int getPhotoPlaceHolder() {
        return R.drawable.loading_place_holder;
    }

    @Override
    public int getAvatorWomanPlaceHolder() {
        return R.drawable.avator_place_holder;
    }

    @Override
    public int getAvatorManPlaceHolder() {
        return R.drawable.avator_place_holder;
    }
}
