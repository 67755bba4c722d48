/*
 * Screen that binds a door terminal, picked by a serial typed in or filled in by the scanner, to
 * the name and call number received in the launching intent. initData reads the name, call number
 * and serial from that intent. The bind button checks that the serial field is not blank, then
 * passes the serial and call number to the injected presenter, which answers through
 * showBindResult. On code "0" the screen returns RESULT_OK with the serial added to its launching
 * intent and closes; codes "1" to "3" show a toast.
 */
package com.ralmenix.community.factory.business.ui.device.devicedetail;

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
import com.ralmenix.community.factory.business.contract.device.BindDoorTerminalContract;
import com.ralmenix.community.factory.component.CFBackActivity;
import com.ralmenix.quick.utils.ViewHelper;

import javax.inject.Inject;

@Route(path = "/cf/business/device_bind")
public class BindDoorTerminalActivity extends CFBackActivity implements BindDoorTerminalContract.ViewRenderer {

    //扫描
    public static final int REQUESTCODE_GETTERMINALSERIAL = 0x12;

    @BindView(R.id.btn_bind)
    AppCompatButton mBindBtn;//绑定按钮
    @BindView(R.id.imgBtn_scanner)
    ImageButton mScanImgBtn;//扫一扫按钮
    @BindView(R.id.edtTxt_deviceId)
    EditText mTerminalSerialEdtTxt;//设备id输入框
    @BindView(R.id.tv_terminalName)
    TextView mTerminalNameTv;//设备名

    @Inject
    BindDoorTerminalContract.Presenter mBindDoorTerminalPresenter;

    /**
     * Starts as the intent's serial but is replaced with the field's text in canBind before each
     * bind, so the serial sent and returned is what the user left in the field.
     */
    private String terminalSerial;//设备序列号
    private String terminalName;//设备名称
    /**
     * Read from the intent in initData and sent unchanged with every bind request; it is null if
     * the extra is absent.
     */
    private String callNumber;//门口机呼叫号码

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_door_terminal;
    }

    @Override
    protected void initView() {
        mBindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first, so the presenter is only called with a serial that is not
                // blank.
                if (canBind()) {
                    mBindDoorTerminalPresenter.bindDoorTerminal(terminalSerial, callNumber);
                }
            }
        });

        mScanImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scanning route for a result; the scanned serial arrives in
                // onActivityResult under REQUESTCODE_GETTERMINALSERIAL.
                ARouter.getInstance()
                        .build("/cf/business/scanning")
                        .navigation(BindDoorTerminalActivity.this, REQUESTCODE_GETTERMINALSERIAL);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match, so cancelled scans and results from other screens leave the field
        // untouched.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_GETTERMINALSERIAL) {
            // The scanned text is read under this exact key spelling, so the sending screen has to
            // use the same key.
            String scanResult = data.getStringExtra("scan_reuslt");//获取返回结果
            if (!TextUtils.isEmpty(scanResult)) {
                mTerminalSerialEdtTxt.setText(scanResult);
                // Puts the cursor after the inserted text so further typing appends to it.
                mTerminalSerialEdtTxt.setSelection(scanResult.length());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private boolean canBind() {
        boolean canBind = true;
        // Appending "" turns the Editable into a String. The untrimmed text is kept and sent; only
        // the blank check trims it, so "  " fails with a toast while " A1 " is sent as typed.
        terminalSerial = mTerminalSerialEdtTxt.getText() + "";

        if (TextUtils.isEmpty(terminalSerial.trim())) {
            // 序列号
            ViewHelper.toast("设备ID不能为空！");
            canBind = false;
        }
        return canBind;
    }

    @Override
    protected String getPageTitle() {
        return "绑定设备";
    }

    @Override
    protected void initData() {
        terminalName = getIntent().getStringExtra("terminalName");
        callNumber = getIntent().getStringExtra("callNumber");
        terminalSerial = getIntent().getStringExtra("terminalSerial");
        mTerminalNameTv.setText(terminalName);
    }

    @Override
    public void showBindResult(String code) {
        String resultStr = "";

        if ("0".equals(code)) {
            ViewHelper.toast("操作成功");
            // putExtra changes the launching intent itself and returns it, so the caller gets back
            // its own extras plus the current serial.
            setResult(RESULT_OK, getIntent().putExtra("terminalSerial", terminalSerial));
            finish();
        } else if ("1".equals(code)) {
            resultStr = "终端已被绑定";
        } else if ("2".equals(code)) {
            resultStr = "设备序列号类别码与设备类型不一致";
        } else if ("3".equals(code)) {
            resultStr = "无效序列号";
        }

        // Codes other than "0" to "3", including null, leave resultStr empty and show nothing; "0"
        // also leaves it empty because its toast is shown above.
        if (!TextUtils.isEmpty(resultStr)) {
            ViewHelper.toast(resultStr);
        }
    }
}
