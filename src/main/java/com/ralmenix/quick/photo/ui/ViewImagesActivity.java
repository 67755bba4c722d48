/*
 * Shows a full-screen, swipeable pager of images taken from the launching intent, opening at the
 * requested page; tapping any image closes the screen. Each page is a new ImageView created when
 * the pager asks for it and removed when the pager drops it.
 */
package com.ralmenix.quick.photo.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralmenix.quick.photo.QuickPhotoKit;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片浏览：extras datas（路径列表）、isFile（本地文件）、startPosition（起始页），点击关闭
 */
public class ViewImagesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> datas = getIntent().getStringArrayListExtra("datas");
        // One flag covers every item: true loads each entry as a File, false passes the string to
        // the path-based display call.
        boolean isFile = getIntent().getBooleanExtra("isFile", false);
        int startPosition = getIntent().getIntExtra("startPosition", 0);
        // A missing datas extra gives an empty pager instead of a null list.
        final ArrayList<String> images = datas == null ? new ArrayList<>() : datas;

        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page object, so an identity check
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                if (isFile) {
                    QuickPhotoKit.displayPhoto(imageView, new File(images.get(position)));
                } else {
                    QuickPhotoKit.displayPhoto(imageView, images.get(position));
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        // Set after the adapter so the count is known; ViewPager clamps a position outside the
        // item range.
        pager.setCurrentItem(startPosition);
    }
}
