package com.ralmenix.quick.photo.core;

/**
 * Gives init the drawable resource IDs to use as placeholders for photos and for the two avatar
 * presets.
 */
public interface PhotoDisplayConfig {

    int getPhotoPlaceHolder();

    int getAvatorManPlaceHolder();

    int getAvatorWomanPlaceHolder();

}
