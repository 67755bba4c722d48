/*
 * Static helper that loads images into ImageViews through Glide using one of four preset
 * RequestOptions, opens a viewer activity for a list of local or remote photos, and launches the
 * Matisse picker after a permission request. init must run first, because it stores the
 * Application in CLIENT and builds the presets that every display and preview call reads.
 * setCaptureAuthority supplies the FileProvider values that the camera-enabled picker reads. The
 * compress size threshold and the cache directory are exposed as shared settings.
 */
package com.ralmenix.quick.photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralmenix.quick.photo.core.Glide4Engine;
import com.ralmenix.quick.photo.core.PhotoDisplayConfig;
import com.ralmenix.quick.photo.permissions.RxPermissions;
import com.ralmenix.quick.photo.ui.ViewImagesActivity;
import com.ralmenix.quick.utils.ViewHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class QuickPhotoKit {


    /**
     * Application context set by init. It is used for Glide requests that are not bound to an
     * Activity or Fragment, and for starting the preview activity.
     */
    private static Application CLIENT;
    private static RequestOptions NORMAL_OPTIONS;
    private static RequestOptions SMALL_OPTIONS;
    private static RequestOptions AVATOR_OPTIONS;
    private static RequestOptions AVATOR_WOMAN_OPTIONS;
    private static boolean isPublicFileProvider;
    private static String fileProviderAuthority;
    /**
     * The default threshold is 200 * 1024 = 204800 bytes, and it changes only through
     * setFileNeedCompressMinSize.
     */
    private static int fileNeedCompressMinSize = 200 * 1024;


    /**
     * Builds the presets in dependency order. SMALL copies NORMAL through apply, and both avatar
     * sets copy SMALL. Each one must therefore be configured before the next is built, or it would
     * copy unset options.
     */
    public static void init(Application client, PhotoDisplayConfig config) {
        CLIENT = client;
        NORMAL_OPTIONS = createCommOptions();
        // Full-quality preset: ARGB_8888 decoding, JPEG when encoding to the cache, and
        // DiskCacheStrategy.ALL, which keeps both source and transformed data on disk.
        NORMAL_OPTIONS.placeholder(config.getPhotoPlaceHolder())
                .format(DecodeFormat.PREFER_ARGB_8888)
                .encodeFormat(Bitmap.CompressFormat.JPEG)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        SMALL_OPTIONS = createCommOptions();
        // RGB_565 uses 2 bytes per pixel instead of 4, which halves memory use. Only the
        // transformed resource is cached on disk.
        SMALL_OPTIONS.apply(NORMAL_OPTIONS)
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        AVATOR_OPTIONS = createCommOptions();
        // Inherits RGB_565 and the resource-only disk cache from SMALL, and replaces only the
        // placeholder.
        AVATOR_OPTIONS.apply(SMALL_OPTIONS)
                .placeholder(config.getAvatorManPlaceHolder());
        AVATOR_WOMAN_OPTIONS = createCommOptions();
        AVATOR_WOMAN_OPTIONS.apply(SMALL_OPTIONS)
                .placeholder(config.getAvatorWomanPlaceHolder());
    }

    private static RequestOptions createCommOptions() {
        // On API 26 and above, Glide may decode into hardware bitmaps. Disallowing them keeps
        // pixels in regular memory, where they can be read or drawn in software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new RequestOptions().disallowHardwareConfig();
        }
        return new RequestOptions();
    }

    /**
     * Uses the application context, so the request is not tied to any screen's lifecycle. The
     * Activity and Fragment overloads below bind it to that component instead.
     */
    public static void display(ImageView imageView, String path, RequestOptions options) {
        Glide.with(CLIENT)
                .applyDefaultRequestOptions(options)
                .load(path).into(imageView);
    }

    public static void display(Activity activity, ImageView imageView, String path, RequestOptions options) {
        Glide.with(activity)
                .applyDefaultRequestOptions(options)
                .load(path).into(imageView);
    }

    public static void display(Fragment fragment, ImageView imageView, String path, RequestOptions options) {
        Glide.with(fragment)
                .applyDefaultRequestOptions(options)
                .load(path).into(imageView);
    }

    public static void displayPhoto(ImageView view, String path) {
        display(view, path, NORMAL_OPTIONS);
    }

    /**
     * Same as the String overload, but the File or Uri is handed straight to Glide as the model.
     */
    public static void displayPhoto(ImageView view, File path) {
        Glide.with(CLIENT)
                .applyDefaultRequestOptions(NORMAL_OPTIONS)
                .load(path).into(view);
    }

    public static void displayPhoto(ImageView view, Uri path) {
        Glide.with(CLIENT)
                .applyDefaultRequestOptions(NORMAL_OPTIONS)
                .load(path).into(view);
    }

    public static void displayPhotoSmall(ImageView view, String path) {
        display(view, path, SMALL_OPTIONS);
    }

    public static void displayAvator(ImageView view, String path) {
        display(view, path, AVATOR_OPTIONS);
    }

    public static void displayAvatorWoman(ImageView view, String path) {
        display(view, path, AVATOR_WOMAN_OPTIONS);
    }

    /**
     * Turns the files into absolute paths and sets isFile to true so the viewer treats the entries
     * as local. startPosition picks the first page shown.
     */
    public static void previewPhotos(List<File> photos, int startPosition) {
        ArrayList<String> newData = new ArrayList<>(photos.size());
        for (File file : photos) {
            newData.add(file.getAbsolutePath());
        }
        Intent intent = new Intent(CLIENT, ViewImagesActivity.class);
        intent.putExtra("datas", newData);
        intent.putExtra("isFile", true);
        intent.putExtra("startPosition", startPosition);
        // NEW_TASK is required because the intent is started from the Application context rather
        // than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CLIENT.startActivity(intent);
    }

    public static void previewHttpPhotos(List<String> photos, int startPosition) {
        Intent intent = new Intent(CLIENT, ViewImagesActivity.class);
        // Copying into an ArrayList lets the extra go through the Serializable overload.
        // isFile=false marks the entries as non-file sources.
        intent.putExtra("datas", new ArrayList<>(photos));
        intent.putExtra("isFile", false);
        intent.putExtra("startPosition", startPosition);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CLIENT.startActivity(intent);
    }

    /**
     * Requests storage and camera permission. When the result is true, it opens Matisse for up to
     * maxSize BMP, JPEG or PNG images with an in-picker camera, and the selection comes back under
     * requestCode. The Disposable is dropped, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    public static void choosePhotos(FragmentActivity activity, int maxSize, int requestCode) {
        RxPermissions permissions = new RxPermissions(activity);
        permissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(granted -> {
            if (granted) {
                Matisse.from(activity)
                        .choose(EnumSet.of(MimeType.BMP, MimeType.JPEG, MimeType.PNG))
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(isPublicFileProvider, fileProviderAuthority))
                        .countable(true)
                        .maxSelectable(maxSize)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine())
                        .forResult(requestCode);
            } else {
                // The picker is not opened when the permission result is false.
                ViewHelper.toast("需要SD卡读写权限以及照相机权限才能继续");
            }
        });
    }

    @SuppressLint("CheckResult")
    public static void choosePhotosWithNoCamera(FragmentActivity activity, int maxSize, int requestCode) {
        RxPermissions permissions = new RxPermissions(activity);
        permissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        Matisse.from(activity)
                                .choose(EnumSet.of(MimeType.BMP, MimeType.JPEG, MimeType.PNG))
                                .countable(true)
                                .maxSelectable(maxSize)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(new Glide4Engine())
                                .forResult(requestCode);
                    } else {
                        ViewHelper.toast("需要SD卡读写权限以及照相机权限才能继续");
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void choosePhotos(Fragment fragment, int maxSize, int requestCode) {
        RxPermissions permissions = new RxPermissions(fragment);
        permissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        Matisse.from(fragment)
                                .choose(EnumSet.of(MimeType.BMP, MimeType.JPEG, MimeType.PNG))
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(isPublicFileProvider, fileProviderAuthority))
                                .countable(true)
                                .maxSelectable(maxSize)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(new Glide4Engine())
                                .forResult(requestCode);
                    } else {
                        ViewHelper.toast("需要SD卡读写权限以及照相机权限才能继续");
                    }
                });
    }

    /**
     * Stores the values passed to CaptureStrategy by both camera-enabled choosePhotos overloads.
     */
    public static void setCaptureAuthority(boolean isPublicFileProvider, String fileProviderAuthority) {
        QuickPhotoKit.isPublicFileProvider = isPublicFileProvider;
        QuickPhotoKit.fileProviderAuthority = fileProviderAuthority;
    }

    public static String getCompressPhotoCacheDir() {
        // Resolves the app-specific external directory named photo-caches. CLIENT must already be
        // set by init.
        return CLIENT.getExternalFilesDir("photo-caches").getAbsolutePath();
    }

    /**
     * No range check is applied, so zero or negative values are stored as given.
     */
    public static void setFileNeedCompressMinSize(int minSizeInByte) {
        QuickPhotoKit.fileNeedCompressMinSize = minSizeInByte;
    }

    public static int getFileNeedCompressMinSize() {
        return fileNeedCompressMinSize;
    }

}
