/*
 * Lays out image thumbnails in a container view of the activity and, in choose mode, lets the user
 * add local pictures and drop them by long press. A Chooser is set up with from, into, mode and
 * viewDatas; attach then adds a headless ResultFragment under a fixed tag, points it at this
 * Chooser and draws the views. choose passes that fragment and its request code to
 * QuickPhotoKit.choosePhotos, and the fragment's onActivityResult hands picked paths to onChosen.
 * Long-press removal and onChosen both redraw the whole container, and ifImagesHasChange compares
 * the current list with the paths given to viewDatas.
 */
package com.ralmenix.quick.photo.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.quick.photo.QuickPhotoKit;
import com.ralmenix.quick.utils.ViewHelper;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择控件：在容器里排出图片。
 * <p>
 * 模式 1（选择）：末尾有“+”可添加本地图片，长按图片移除；模式 2（查看）：只显示。点击图片打开浏览。
 */
public class Chooser {
    public static final int MODE_CHOOSE = 1;
    public static final int MODE_VIEW = 2;
    /**
     * The add tile shows only below this count and onChosen stops adding at it; viewDatas itself
     * does not enforce it.
     */
    private static final int MAX_IMAGES = 3;
    private static final String TAG = "quick_photo_chooser";

    private final FragmentActivity mActivity;
    private int mContainerId;
    private int mMode = MODE_VIEW;
    private final List<Image> mImages = new ArrayList<>();
    /**
     * Paths exactly as given to viewDatas, kept apart from mImages so later removals and additions
     * can be detected.
     */
    private final List<String> mOriginPaths = new ArrayList<>();

    private Chooser(FragmentActivity activity) {
        mActivity = activity;
    }

    public static Chooser from(Activity activity) {
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        return new Chooser((FragmentActivity) activity);
    }

    public Chooser into(@IdRes int containerId) {
        mContainerId = containerId;
        return this;
    }

    public Chooser mode(int mode) {
        mMode = mode;
        return this;
    }

    /**
     * 显示已有的（远程）图片，作为判断是否修改的原始内容
     */
    public Chooser viewDatas(List<String> paths) {
        mImages.clear();
        mOriginPaths.clear();
        for (String path : paths) {
            // Paths from viewDatas are marked non-local, so render loads them with the
            // string-based small display call.
            mImages.add(new Image(false, path));
            mOriginPaths.add(path);
        }
        return this;
    }

    public void attach() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        // An existing fragment is reused and repointed, so results go to the most recently
        // attached Chooser.
        fragment.mChooser = this;
        render();
    }

    public List<Image> getCurrentImages() {
        return new ArrayList<>(mImages);
    }

    public boolean ifImagesHasChange() {
        if (mImages.size() != mOriginPaths.size()) {
            return true;
        }
        for (int i = 0; i < mImages.size(); i++) {
            // Any local image counts as a change, as does a different path at the same index.
            // Example: originals [a, b] and current [b] give true by size; current [a, local c]
            // gives true at index 1; current [a, b] both remote gives false.
            if (mImages.get(i).isLocal || !mImages.get(i).path.equals(mOriginPaths.get(i))) {
                return true;
            }
        }
        return false;
    }

    private void render() {
        // With no view matching mContainerId nothing is drawn, though the image list is kept.
        ViewGroup container = (ViewGroup) mActivity.findViewById(mContainerId);
        if (container == null) {
            return;
        }
        container.removeAllViews();
        // Pixel sizes come from dp through the display density.
        int size = (int) ViewHelper.dip2px(72);
        int margin = (int) ViewHelper.dip2px(4);
        for (int i = 0; i < mImages.size(); i++) {
            final int position = i;
            Image image = mImages.get(i);
            ImageView view = new ImageView(mActivity);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (image.isLocal) {
                QuickPhotoKit.displayPhoto(view, new File(image.path));
            } else {
                QuickPhotoKit.displayPhotoSmall(view, image.path);
            }
            view.setOnClickListener(v -> preview(position));
            if (mMode == MODE_CHOOSE) {
                view.setOnLongClickListener(v -> {
                    // Removes by the index captured when this view was drawn; the redraw that
                    // follows rebuilds every listener, so the remaining indices stay correct.
                    mImages.remove(position);
                    render();
                    return true;
                });
            }
            container.addView(view, params(size, margin));
        }
        // The + tile appears only in choose mode while fewer than three images are shown.
        if (mMode == MODE_CHOOSE && mImages.size() < MAX_IMAGES) {
            TextView add = new TextView(mActivity);
            add.setText("+");
            add.setTextSize(32);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.LTGRAY);
            add.setOnClickListener(v -> choose());
            container.addView(add, params(size, margin));
        }
    }

    private static LinearLayout.LayoutParams params(int size, int margin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    private void preview(int position) {
        ArrayList<String> paths = new ArrayList<>();
        // The viewer takes a single isFile flag for the whole list, true only when every image is
        // local.
        boolean allLocal = true;
        for (Image image : mImages) {
            paths.add(image.path);
            allLocal &= image.isLocal;
        }
        Intent intent = new Intent(mActivity, ViewImagesActivity.class);
        intent.putExtra("datas", paths);
        intent.putExtra("isFile", allLocal);
        intent.putExtra("startPosition", position);
        mActivity.startActivity(intent);
    }

    private void choose() {
        ResultFragment fragment = (ResultFragment) mActivity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment != null) {
            // Asks for at most the remaining slots, for example 3 - 1 = 2 when one image is shown.
            QuickPhotoKit.choosePhotos(fragment, MAX_IMAGES - mImages.size(), ResultFragment.REQUEST_CODE);
        }
    }

    void onChosen(List<String> paths) {
        for (String path : paths) {
            // Picks beyond the cap are skipped rather than replacing earlier images.
            if (mImages.size() < MAX_IMAGES) {
                mImages.add(new Image(true, path));
            }
        }
        render();
    }

    public static class Image {
        public boolean isLocal;
        public String path;

        Image(boolean isLocal, String path) {
            this.isLocal = isLocal;
            this.path = path;
        }
    }

    /**
     * 接收选图结果的无界面 Fragment
     */
    public static class ResultFragment extends Fragment {
        static final int REQUEST_CODE = 0x3c;
        /**
         * Set by attach; while null, results are ignored.
         */
        Chooser mChooser;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only an OK result for this request code with a Chooser attached is used, so a
            // cancelled picker changes nothing.
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && mChooser != null) {
                mChooser.onChosen(Matisse.obtainPathResult(data));
            }
        }
    }
}
