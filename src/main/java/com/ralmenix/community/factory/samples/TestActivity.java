/*
 * Activity that receives a TestBean through Dagger and passes it on when its right menu is
 * clicked. onCreate builds a component with a new TestModule and injects bean, then shows a
 * TestListFragment as the content and sets the title. A menu click hands the activity and bean to
 * CFRouter.Test.test2.
 */
package com.ralmenix.community.factory.samples;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.component.CFBackActivity;

import javax.inject.Inject;

public class TestActivity extends CFBackActivity {
    @Inject
    TestBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, so bean is set before any menu click can read
        // it; each onCreate builds a new component and gets a fresh TestBean.
        DaggerTestComponent.builder().testModule(new TestModule()).build().inject(this);
        setHoriContentFragment(new TestListFragment());
        setHoriTitle("测试");
    }

    @Override
    protected boolean ifWeNeedDagger() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected String getCFDefaultRightMenuText() {
        return "测试";
    }

    @Override
    protected void onCFDefaultRightMenuClick(MenuItem item) {
        // Passes the bean that was injected in onCreate.
        CFRouter.Test.test2(this, bean);
    }

    @Override
    protected String getPageTitle() {
        return null;
    }
}
