/*
 * Activity base that places a toolbar with a separate title view above the page content. Content
 * is added under the toolbar inside base_activity_root, either as an inflated layout through
 * setHoriContentView or as one fragment tagged "hori-content" through setHoriContentFragment. The
 * toolbar becomes the support action bar with its built-in title hidden, its navigation click goes
 * to onHoriLeftMenuClick, and an immersion bar is set up for the status bar. Back presses ask the
 * content fragment first and then the activity's own check.
 */
package com.ralmenix.quick.component;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.ralmenix.quick.R;
import com.ralmenix.quick.component.mvp.Contract;

/**
 * 适用于稳定的标准尺寸的
 * android.support.v7.widget.Toolbar 封装
 *
 *
 * <p>
 * |---------------------------------|
 * | 期望的标题类型           |
 * |                                 |
 * | <--     标题文本          ...   | ---------> 右侧菜单栏
 * |                                 |
 * | 页面内容                        |
 * |---------------------------------|
 */
public abstract class BaseStdTitleActivity extends BaseActivity {

    protected Toolbar vToolBar;
    protected TextView vTitle;
    private ImmersionBar mImmersionBar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the layout-id overload; only the View overload below is blocked.
        setContentView(R.layout.activity_base_std_title);
        //初始化 toolbar 布局
        this.initToolbar();
    }

    @Override
    public void setContentView(View view) {
        // Direct view content is refused, so pages add their content through setHoriContentView or
        // setHoriContentFragment and keep the toolbar layout.
        throw new IllegalStateException("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }


    /**
     * 头部初始化有返回图标
     */
    private void initToolbar() {
        //初始化 toolbar
        vToolBar = (Toolbar) findViewById(R.id.base_activity_toolbar);
        // Without the toolbar in the layout, the action bar, the title view and the immersion bar
        // are all left unset.
        if (vToolBar == null) {
            return;
        }
        super.setSupportActionBar(vToolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);  //隐藏原Title
        // The back arrow starts hidden; setHoriLeftMenuIcon turns it on.
        this.setHoriLeftMenuEnable(false);

        //设置返回按钮事件
        vToolBar.setNavigationOnClickListener(v -> this.onHoriLeftMenuClick(v));

        vTitle = (TextView) findViewById(R.id.base_activity_title);

        // 配置沉浸式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).init();
    }

    /**
     * 返回按钮
     *
     * @param enabled 是否显示返回按钮
     */
    protected void setHoriLeftMenuEnable(boolean enabled) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * 给 toolbar 返回按钮添加一个定制图标 同时会启用{@link #setHoriLeftMenuEnable(boolean)}
     *
     * @param iconRes 图标 id
     */
    protected void setHoriLeftMenuIcon(int iconRes) {
        // Ids that are not positive are ignored, and so are calls made when no toolbar was found.
        if (vToolBar != null && iconRes > 0) {
            this.setHoriLeftMenuEnable(true);
            vToolBar.setNavigationIcon(iconRes);
        }
    }

    /**
     * 设置标题栏的背景颜色
     *
     * @param colorId 颜色资源 id
     */
    protected void setHoriBarBgColor(@ColorRes int colorId) {
        if (vToolBar != null) {
            vToolBar.setBackgroundResource(colorId);
            // The status bar takes the same colour resource so that it matches the toolbar.
            // mImmersionBar is only non-null when the toolbar exists, which the guard above
            // ensures.
            mImmersionBar.statusBarColor(colorId).init();
        }
    }

    /**
     * 头部工具栏 点击事件
     *
     * @param v 被点击的 view
     */
    protected void onHoriLeftMenuClick(View v) {
        //Ignore
    }

    /**
     * 设置标题内容
     *
     * @param title 标题文本
     */
    protected void setHoriTitle(String title) {
        if (vTitle != null) {
            vTitle.setText(title);
        }
    }


    /**
     * 设置标题颜色
     *
     * @param color 颜色值
     */
    protected void setHoriTitleColor(@ColorInt int color) {
        if (vTitle != null) {
            vTitle.setTextColor(color);
        }
    }


    /**
     * 在加载标题后添加内容布局
     * 子类可以复写 {@link #bindHoriContentView(View)} 来	添加一些获取控件的有用操作
     *
     * @param ViewRes 比如 R.layout.activity_common
     */
    protected void setHoriContentView(@LayoutRes int ViewRes) {
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.base_activity_root);
        // Inflated against the root to get its layout params, but attached only after
        // bindHoriContentView, so views can be looked up before the content joins the screen.
        View view = LayoutInflater.from(this).inflate(ViewRes, rootLayout, false);
        bindHoriContentView(view);
        rootLayout.addView(view);
    }


    /**
     * 在加载标题后添加内容 fragment
     * <p>
     * 此时 fragment 必须处理完初始的 onAttach() 和 onViewCreate() 才行设置
     * 请在处理完附着和视图创建的事务后添加
     * 如你可以在父类 onResume 代码先添加，fragment 懒加载会在视图 onViewCreate 被调用
     * 或者全视图创建后再设置（第一次加载的显示 fragment）
     *
     * @param fragment 内容 fragment
     */
    protected void setHoriContentFragment(Fragment fragment) {
        // The tag must match the lookup in getHoriContentFragment. commit is asynchronous, so the
        // fragment cannot be found until the transaction has run.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.base_activity_root, fragment, "hori-content")
                .commit();
    }

    protected Fragment getHoriContentFragment() {
        return getSupportFragmentManager().findFragmentByTag("hori-content");
    }

    @Override
    public void onBackPressed() {

        Fragment fragment = this.getHoriContentFragment();
        if (fragment != null && fragment instanceof Contract.ViewRenderer) {
            // Both vetoes apply: the fragment must allow it, and then BaseActivity.onBackPressed
            // also checks this activity's checkIfCanGoBack.
            if (((Contract.ViewRenderer) fragment).checkIfCanGoBack()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 初始化内容部分
     *
     * @param view 内容布局
     */
    protected void bindHoriContentView(View view) {
        //ignore
    }

}
