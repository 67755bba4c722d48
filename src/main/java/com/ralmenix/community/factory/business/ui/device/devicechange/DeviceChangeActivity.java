/*
 * Replaces a bound terminal with a new one. initData reads the terminal name, old serial and type
 * code from the launching intent and shows the first two. initView wires three controls: the
 * finish button validates input and asks the presenter to replace, the scan button opens the
 * scanner route for a result, and the type field asks the presenter for sub types. A scan result
 * fills the new serial field, and the sub type dialog fills both the type label and
 * terminalSubType. showChangeResult toasts the outcome and closes the screen only on code "0".
 */
package com.ralmenix.community.factory.business.ui.device.devicechange;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.device.DeviceChangeContract;
import com.ralmenix.community.factory.business.data.bean.ResultCodeValue;
import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.community.factory.component.BottomListDialogFragment;
import com.ralmenix.community.factory.component.CFBackActivity;
import com.ralmenix.quick.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 设备更换页面
 *
 */
@Route(path = "/cf/business/device_change")
public class DeviceChangeActivity extends CFBackActivity implements DeviceChangeContract.ViewRenderer {

    /**
     * Request code passed to the scanner route. onActivityResult accepts only results that carry
     * it.
     */
    public static final int REQUESTCODE_GETTERMINALSERIAL = 19;

    @BindView(R.id.btn_finish)
    AppCompatButton mFinishBtn;
    @BindView(R.id.tv_terminalName)
    TextView mTerminalNameTv;
    @BindView(R.id.imgBtn_scanner)
    ImageButton mScanImgBtn;
    @BindView(R.id.tv_oldSerial)
    TextView mOldTerminalSerialEdtTxt;
    @BindView(R.id.edtTxt_newSerial)
    EditText mNewTerminalSerialEdtTxt;
    @BindView(R.id.tv_newType)
    TextView mNewDeviceTypeTv;
    /**
     * Set through DeviceChangeActivity_MembersInjector, and must be in place before any click
     * handler from initView runs.
     */
    @Inject
    DeviceChangePresenter mDeviceChangePresenter;
    //终端名称
    private String terminalName;
    //终端类型编码
    private String terminalTypeCode;
    //原终端序列号
    private String oldTerminalSerial;
    //新终端序列号
    private String newTerminalSerial;
    //终端子类型
    private String terminalSubType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_device;
    }

    @Override
    protected String getPageTitle() {
        return "更换设备";
    }

    @Override
    protected void initData() {
        // The extra keys must match the ones the launching screen puts. A missing extra gives
        // null, and the text view then shows empty.
        terminalName = this.getIntent().getStringExtra("terminalName");
        oldTerminalSerial = this.getIntent().getStringExtra("terminalSerial");
        // The type code is not shown. It is used only as the parent code when querying sub types.
        terminalTypeCode = this.getIntent().getStringExtra("terminalTypeCode");
        mTerminalNameTv.setText(terminalName);
        mOldTerminalSerialEdtTxt.setText(oldTerminalSerial);
    }

    @Override
    protected void initView() {
        mFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canReplace also copies the typed serial into newTerminalSerial, so it must run
                // before the replace call reads that field.
                if (canReplace()) {
                    mDeviceChangePresenter.replaceTerminal(oldTerminalSerial, newTerminalSerial, terminalSubType);
                }
            }
        });
        mScanImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigating with a request code sends the scanner's reply back to
                // onActivityResult.
                ARouter.getInstance().build("/cf/business/scanning").navigation(DeviceChangeActivity.this, REQUESTCODE_GETTERMINALSERIAL);
            }
        });
        mNewDeviceTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sub types come back through showTerminalSubType as a bottom dialog.
                mDeviceChangePresenter.queryTerminalDoorType(terminalTypeCode);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks must pass, so a cancelled scan or an unrelated result leaves the field
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_GETTERMINALSERIAL) {
            // The extra key must match, letter for letter, the one the scanner writes.
            String terminalSerial = data.getStringExtra("scan_reuslt");
            if (!TextUtils.isEmpty(terminalSerial)) {
                mNewTerminalSerialEdtTxt.setText(terminalSerial);
                // Moves the cursor to the end of the scanned serial, for example position 12 for a
                // 12-character serial.
                mNewTerminalSerialEdtTxt.setSelection(terminalSerial.length());
            }
        }
        // super runs for every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean canReplace() {
        // Appending "" turns the editable text into a String.
        newTerminalSerial = mNewTerminalSerialEdtTxt.getText() + "";
        // The trim check rejects input that is only whitespace, but the untrimmed text is what
        // gets sent.
        if (TextUtils.isEmpty(newTerminalSerial.trim())) {
            ViewHelper.toast("设备ID不能为空！");
            return false;
        }
        // The label is checked instead of terminalSubType, because the dialog's item click sets
        // both together.
        if (TextUtils.isEmpty(mNewDeviceTypeTv.getText())) {
            ViewHelper.toast("新设备类型不能为空！");
            return false;
        }
        return true;
    }

    @Override
    public void showChangeResult(String code) {
        // Every code gets a toast text from ResultCodeValue. Only "0" closes the screen, and any
        // other code leaves it open for another try.
        ViewHelper.toast(ResultCodeValue.getDeviceChangeResultByCode(code));
        if ("0".equals(code))
            finish();
    }

    @Override
    public void showTerminalSubType(final List<TerminalType> terminalSubTypes) {
        BottomListDialogFragment.with(getSupportFragmentManager())
                .setMoreIconEnable(false)
                .setHighLightText("取消")
                .setDataList(getStrNames(terminalSubTypes))
                .setItemClickListener(new BottomListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String name) {
                        mNewDeviceTypeTv.setText(name);
                        // The position indexes terminalSubTypes directly, because getStrNames
                        // builds the dialog list from the same list in the same order. The code is
                        // stored as text, so code 3 becomes "3".
                        terminalSubType = terminalSubTypes.get(position).getCode() + "";
                    }

                    // Tapping the highlighted 取消 entry changes nothing here.
                    @Override
                    public void onHighLightClick() {
                    }
                }).show();

    }

    /**
     * Returns the names in list order, and a null list gives an empty list.
     */
    private List<String> getStrNames(List<TerminalType> objs) {
        List<String> names = new ArrayList<>();
        if (objs != null) {
            for (TerminalType obj : objs) {
                names.add(obj.getName());
            }
        }
        return names;
    }
}
