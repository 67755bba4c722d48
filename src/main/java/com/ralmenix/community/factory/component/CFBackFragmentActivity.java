/*
 * Base screen that hosts a single fragment under a title bar with a back icon. onCreate always
 * runs Dagger injection before the superclass setup. It then sets a fixed icon and bar color, the
 * subclass's title, and the fragment from getContentFragment. Right-menu handling matches
 * CFBackActivity: an optional text item takes its title from getCFDefaultRightMenuText and sends
 * taps to onCFDefaultRightMenuClick.
 */
package com.ralmenix.community.factory.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ralmenix.community.factory.R;
import com.ralmenix.quick.component.BaseStdTitleActivity;

import dagger.android.AndroidInjection;

public abstract class CFBackFragmentActivity extends BaseStdTitleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Unlike CFBackActivity there is no opt-out, so every subclass goes through injection.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setHoriLeftMenuIcon(R.drawable.nav_btn_ic_back);
        setHoriBarBgColor(R.color.colorPrimary);
        setHoriTitle(getPageTitle());
        setHoriContentFragment(getContentFragment());
    }

    protected abstract String getPageTitle();
    protected abstract Fragment getContentFragment();

    @Override
    protected void onHoriLeftMenuClick(View v) {
        onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getCFDefaultRightMenuRes() > 0) {
            getMenuInflater().inflate(getCFDefaultRightMenuRes(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem textMenuItem = menu.findItem(R.id.menu_cf_default);
        if (textMenuItem != null) textMenuItem.setTitle(getCFDefaultRightMenuText());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes taps on the default item; all other items fall through to the superclass.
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
}
