/*
 * Screen for binding a card reader. It reads the bind record id, the current reader id and the
 * device id from the intent extras, shows the current reader id, and sends the typed id to the
 * presenter when the bind button is pressed. The presenter reports back through
 * displayCurrentReaderId and onBindReaderSuccess.
 */
package com.ralmenix.community.factory.business.ui.readerbind;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.ReaderBindContract;
import com.ralmenix.community.factory.component.CFBackActivity;

import javax.inject.Inject;

/**
 * 绑定读卡器: 输入读卡器ID后绑定到该读卡器记录。
 */
@Route(path = "/cf/business/reader_bind")
public class ReaderBindActivity extends CFBackActivity implements ReaderBindContract.ViewRenderer {

    @Inject
    ReaderBindContract.Presenter mPresenter;

    private TextView mTvCurrentReaderId;
    private EditText mEtReaderId;
    private String mBindId;
    private String mReaderId;
    private String mDeviceId;

    @Override
    protected String getPageTitle() {
        return "绑定读卡器";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reader_bind;
    }

    @Override
    protected void initView() {
        mBindId = getIntent().getStringExtra("bind_id");
        mReaderId = getIntent().getStringExtra("reader_id");
        mDeviceId = getIntent().getStringExtra("device_id");
        mTvCurrentReaderId = findViewById(R.id.tv_current_reader_id);
        mEtReaderId = findViewById(R.id.et_reader_id);
        // Argument order matters: the typed id, then the device id, then the bind record id,
        // matching the presenter's readerId, tmStatusInfo and mBluetoothTag parameters.
        findViewById(R.id.btn_bind_reader).setOnClickListener(v ->
                mPresenter.clickBindReader(mEtReaderId.getText().toString().trim(), mDeviceId, mBindId));
    }

    @Override
    protected void initData() {
        mPresenter.start(mReaderId);
    }

    @Override
    public void displayCurrentReaderId(String readerId) {
        // A null or empty id shows 未配置.
        mTvCurrentReaderId.setText(readerId == null || readerId.isEmpty() ? "未配置" : readerId);
    }

    @Override
    public void onBindReaderSuccess() {
        showToast("绑定成功");
        // RESULT_OK tells the caller that a reader was bound before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detach();
    }
}
