/*
 * Password change screen, reached by the route path on the class. It collects the old password and
 * the new one twice, hands them to the presenter on submit, and shows any check error in a tip
 * line. Editing any field or pressing submit hides that tip again. A successful change shows a
 * toast and then logs the user out through the app object.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralmenix.community.factory.CFApp;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.user.PwdContract;
import com.ralmenix.community.factory.component.CFBackActivity;

import javax.inject.Inject;

@Route(path = "/cf/business/modify/pwd")
public class ModifyPwdActivity extends CFBackActivity implements PwdContract.ViewRenderer {

    @Inject
    PwdContract.Presenter presenter;
    @BindView(R.id.input_orig_pwd)
    EditText inputOrigPwd;
    @BindView(R.id.input_new_pwd)
    EditText inputNewPwd;
    @BindView(R.id.input_new_pwd2)
    EditText inputNewPwd2;
    @BindView(R.id.accent_tips)
    TextView accentTips;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected String getPageTitle() {
        return "修改密码";
    }

    @Override
    protected void initView() {
        // One watcher instance serves all three fields, because its only job is to hide the tip,
        // whichever field changed.
        InputChange inputChange = new InputChange();
        inputOrigPwd.addTextChangedListener(inputChange);
        inputNewPwd.addTextChangedListener(inputChange);
        inputNewPwd2.addTextChangedListener(inputChange);
    }

    @Override
    protected void initData() {
        presenter.start(null);
    }

    @Override
    public void showCheckError(String message) {
        accentTips.setText(message);
        accentTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void modifySuccess() {
        showToast("密码修改成功，请重新登录");
        CFApp.SELF.logout();
    }

    @OnClick(R.id.pwd_submit)
    public void onViewClicked() {
        // Clearing the old tip first means that only an error from this submit is shown. The
        // presenter receives the raw text of all three fields, including empty strings.
        if (accentTips.getVisibility() == View.VISIBLE)
            accentTips.setVisibility(View.GONE);
        presenter.modifyPwd(inputOrigPwd.getText().toString(), inputNewPwd.getText().toString(), inputNewPwd2.getText().toString());
    }

    // Hides the error tip as soon as any input changes
    private class InputChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (accentTips.getVisibility() == View.VISIBLE)
                accentTips.setVisibility(View.GONE);
        }
    }
}
