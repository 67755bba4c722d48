package com.ralmenix.community.factory.business;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.data.net.ServerVersionManager;
import com.ralmenix.community.factory.component.CFBackActivity;
import com.ralmenix.quick.utils.ViewHelper;

import io.reactivex.ObservableTransformer;

public class ServerActivity extends CFBackActivity {
    @BindView(R.id.host_input)
    EditText hostInput;
    @BindView(R.id.port_input)
    EditText portInput;

    @Override
    protected void initData() {
        hostInput.setText(ServerVersionManager.getInstance().getServerHost());
        portInput.setText(ServerVersionManager.getInstance().getServerPort());
    }

    @Override
    protected boolean ifWeNeedDagger() {
        return false;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected String getPageTitle() {
        return "服务器设置";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_server;
    }

    @Override
    protected String getCFDefaultRightMenuText() {
        return "保存";
    }

    @Override
    protected void onCFDefaultRightMenuClick(MenuItem item) {
        showSpinner();
        ServerVersionManager.getInstance().switchToCustomeVersion(
                hostInput.getText().toString(),
                portInput.getText().toString(),
                new ServerVersionManager.VersionSwitcherCallback() {
                    @Override
                    public void onSuccess() {
                        ViewHelper.toast("保存配置成功");
                        hideSpinner();
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        ViewHelper.toast("保存配置失败");
                        hideSpinner();
                    }

                    @Override
                    public ObservableTransformer getCommonApiComposer() {
                        return ServerActivity.this.composeHttpDestory();
                    }
                });
    }

    @OnClick({R.id.set_release, R.id.set_debug})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_release:
                hostInput.setText("release.server.example");
                portInput.setText("80");
                break;
            case R.id.set_debug:
                hostInput.setText("debug.server.example");
                portInput.setText("8090");
                break;
        }
    }
}
