/*
 * Screen at route "/cf/business/test2" that shows the TestBean it was opened with. onCreate sets
 * the content view and title, binds the view field through ButterKnife, hands the activity to
 * CFRouter, then writes the bean's text into tempAnchor1.
 */
package com.ralmenix.community.factory.samples;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.component.CFBackActivity;

@Route(path = "/cf/business/test2")
public class Test2Activity extends CFBackActivity {

    @Autowired(name = "business_object")
    TestBean bean;
    @BindView(R.id.temp_anchor1)
    TextView tempAnchor1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view has to be in place before ButterKnife.bind below, because the required
        // lookup of temp_anchor1 throws if the view cannot be found.
        setHoriContentView(R.layout.activity_test);
        setHoriTitle("测试界面2");

        ButterKnife.bind(this);
        // bean is dereferenced on the next line, so it must already be non-null by the time this
        // call returns.
        CFRouter.bind(this);
        // The text comes from TestBean.toString, for example the name followed by "(22)" with the
        // default age.
        tempAnchor1.setText(bean.toString());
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
        // Returns 0 rather than a layout id; the content is set with setHoriContentView in
        // onCreate instead.
        return 0;
    }

    @Override
    protected int getCFDefaultRightMenuRes() {
        return R.menu.menu_test2;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }
}
