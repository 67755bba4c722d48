/*
 * Base screen with a title bar whose left icon goes back. onCreate runs a fixed sequence: optional
 * Dagger injection, the superclass setup, the content layout, and the bar icon, color and title
 * from overridable hooks. View binding and router binding follow, then the subclass's initView and
 * initData. The class also wires an optional text menu item on the right and tracks whether the
 * screen is stopped.
 */
package com.ralmenix.community.factory.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.quick.component.BaseStdTitleActivity;

import dagger.android.AndroidInjection;

public abstract class CFBackActivity extends BaseStdTitleActivity {

    protected boolean mIsStop;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must happen before super.onCreate, as AndroidInjection requires for
        // activities; subclasses with nothing to inject return false from ifWeNeedDagger.
        if (ifWeNeedDagger()) {
            AndroidInjection.inject(this);
        }
        super.onCreate(savedInstanceState);
        // 0: the screen sets and binds its own content (view or fragment)
        if (getLayoutResId() != 0) {
            setHoriContentView(getLayoutResId());
        }
        setHoriLeftMenuIcon(getHoriLeftMenuIcon());
        setHoriBarBgColor(getBarBgColor());
        setHoriTitle(getPageTitle());
        if (getLayoutResId() != 0) {
            // Binding runs only after the content view is set, so the annotated views can be
            // found.
            ButterKnife.bind(this);
        }
        CFRouter.bind(this);
        // initView runs before initData, and both run after binding, so fields bound by
        // ButterKnife are already filled.
        initView();
        initData();
    }

    protected abstract String getPageTitle();

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected abstract void initData();

    protected boolean ifWeNeedDagger() {
        return true;
    }

    @Override
    protected void onHoriLeftMenuClick(View v) {
        onBackPressed();
    }

    protected int getHoriLeftMenuIcon() {
        return R.drawable.nav_btn_ic_back;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A resource id of 0 or less means no right menu is inflated.
        if (getCFDefaultRightMenuRes() > 0) {
            getMenuInflater().inflate(getCFDefaultRightMenuRes(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem textMenuItem = menu.findItem(R.id.menu_cf_default);
        // The title is refreshed from getCFDefaultRightMenuText each time the menu is prepared.
        if (textMenuItem != null) textMenuItem.setTitle(getCFDefaultRightMenuText());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_cf_default) {
            onCFDefaultRightMenuClick(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onCFDefaultRightMenuClick(MenuItem item) {
    }

    protected int getCFDefaultRightMenuRes() {
        return R.menu.menu_default_text;
    }

    protected String getCFDefaultRightMenuText() {
        return "";
    }


    ///////////////////可能都会用到的东西////////////////////////////////

    protected int getBarBgColor() {
        return R.color.colorPrimary;
    }


    @Override
    protected void onStop() {
        // True from onStop until the next onResume.
        mIsStop = true;
        super.onStop();
    }

    @Override
    protected void onResume() {
        mIsStop = false;
        super.onResume();
    }
}
