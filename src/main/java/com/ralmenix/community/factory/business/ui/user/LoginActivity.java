/*
 * Login screen that first requires a stored consent to the user agreement and privacy policy, then
 * loads the server version configuration and starts the injected presenter. Until consent is
 * stored, only the consent dialogs appear; the input listeners, the hidden server switcher and the
 * spinner are set up in init, which runs only after the user agrees. The presenter reports back
 * through the ViewRenderer methods to fill in an account, show the history popup, show field
 * errors and report success. Text edits update curAccount and curPwd, which decide whether submit
 * is enabled, and clear any visible error through the shared hasShowError flag.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.gyf.barlibrary.ImmersionBar;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.ServerActivity;
import com.ralmenix.community.factory.business.contract.user.LoginContract;
import com.ralmenix.community.factory.business.data.SharedPreferencesHelper;
import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.community.factory.business.data.net.ServerVersionManager;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.utils.KeyBoardHelper;
import com.ralmenix.community.factory.widget.DialogMaker;
import com.ralmenix.quick.component.BaseActivity;
import com.ralmenix.quick.utils.RxSchedulerHelper;

import dagger.Lazy;
import dagger.android.AndroidInjection;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Registered with the router under this path, so it can be opened by path instead of by class.
 */
@Route(path = "/cf/business/login")
public class LoginActivity extends BaseActivity implements LoginContract.ViewRenderer {

    /**
     * Set by AndroidInjection in onCreate and detached in onDestroy.
     */
    @Inject
    LoginContract.Presenter loginPresenter;

    @BindView(R.id.account_input)
    EditText accountInput;

    @BindView(R.id.accent_tips_1)
    TextView accentTips1;

    @BindView(R.id.password_input)
    EditText passwordInput;

    @BindView(R.id.accent_tips_2)
    TextView accentTips2;

    @BindView(R.id.submit)
    View submit;

    @BindView(R.id.input_divider)
    View divider;

    /**
     * The popup is built on the first get() and that same instance is reused afterwards; the field
     * is set to null in onDestroy.
     */
    @Inject
    Lazy<LoginHistoryDialog> historyDialog;

    @BindView(R.id.checkbox)
    CheckBox mCheckBox;

    @BindView(R.id.prompt)
    TextView prompt;

    private ImmersionBar mBar;

    private String curAccount;

    private String curPwd;

    /**
     * True while any error tip is visible, so the text watchers call clearError once after an
     * error instead of on every keystroke.
     */
    private boolean hasShowError;

    /**
     * Each title tap pushes a rising count here; prepareServerDoor debounces it, and onDestroy
     * completes it.
     */
    private PublishSubject<Integer> click = PublishSubject.create();
    /**
     * The count is pre-incremented before each emission, so the first tap sends 2.
     */
    private int mCount = 1;
    /**
     * Last count of the previous burst; subtracting it from the next burst's last count gives the
     * number of taps in that burst.
     */
    private int mLastResult = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields are set before anything
        // later in the lifecycle uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Without stored consent, none of the listeners, the spinner or the config loading are set
        // up; init is reached only through the agree button.
        if (SharedPreferencesHelper.getAgreeUserProtocol()) {
            init();
        } else {
            confirmProtocol();
        }

    }

    private void confirmProtocol() {
        // Both link spans are placed by character offset (60–66 and 66–72), so any change to this
        // wording must move those offsets as well.
        SpannableString spannableProtocolText = new SpannableString("感谢您使用联享家施工端！我们非常重视您的个人信息及隐私安全。为了更好地保障您的个人权益，请您在使用联享家施工端前仔细阅读《用户协议》《隐私政策》，并在您充分理解并同意全部内容后开始使用我们的产品和服务。我们将严格按照法律法规及协议政策约定收集、使用和保护您的个人信息，感谢您的信任！");
        //用户协议
        spannableProtocolText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                // Only the agreement link passes this extra as true; the policy link sends no
                // extra.
                intent.putExtra("isLoadServe", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.rgb(0, 0, 255));
            }
        }, 60, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策
        spannableProtocolText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.rgb(0, 0, 255));
            }
        }, 66, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The dialog cannot be cancelled, so the user has to choose: agreeing stores consent and
        // runs init, and declining leads to confirmProtocolAgain, which either reopens this dialog
        // or closes the activity.
        DialogMaker.showConfirmDialog(this, "亲爱的联享家用户", spannableProtocolText, "同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Consent is saved before init, so the next launch goes straight to init from
                // onCreate.
                SharedPreferencesHelper.updateAgreeUserProtocol();
                dialog.dismiss();
                init();
            }
        }, "不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                confirmProtocolAgain();
            }
        }).setCancelable(false);
    }

    /**
     * Views and the server door are wired first, then a spinner blocks while the version
     * configuration loads; the presenter starts only on success, so after a failure the form is
     * usable but the presenter was never started.
     */
    private void init() {
        initViews();
        this.showSpinner();
        prepareServerDoor();
        ServerVersionManager.getInstance().loadCurrentVersionConfig(new ServerVersionManager.VersionSwitcherCallback() {
            @Override
            public void onSuccess() {
                loginPresenter.start(null);
                hideSpinner();
            }

            @Override
            public void onFailed() {
                showToast("获取服务器配置失败");
                hideSpinner();
            }

            @Override
            public ObservableTransformer getCommonApiComposer() {
                // Hands the version request the activity's common composer.
                return composeHttpDestory();
            }
        });
    }

    private void confirmProtocolAgain() {
        // A second chance that also cannot be cancelled: reviewing reopens the first dialog, and
        // refusing again finishes the activity.
        DialogMaker.showConfirmDialog(this, "同意用户协议及隐私政策才能继续使用", "若您不同意本用户协议及隐私政策，很遗憾我们将无法为您提供服务。", "再次查看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                confirmProtocol();
            }
        }, "仍不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).setCancelable(false);
    }

    private void initViews() {
        // Dark status-bar text; the bar is released in onDestroy.
        mBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.5f);
        mBar.init();

        accountInput.addTextChangedListener(new InputChanger() {
            @Override
            public void afterTextChanged(Editable s) {
                // The first edit after an error hides both tips; after that the flag is false, so
                // later keystrokes skip clearError.
                if (hasShowError) {
                    clearError();
                }
                // Cached text is what prepareSubmitView checks.
                curAccount = s.toString();
                prepareSubmitView();
            }
        });

        passwordInput.addTextChangedListener(new InputChanger() {
            @Override
            public void afterTextChanged(Editable s) {
                if (hasShowError) {
                    clearError();
                }
                curPwd = s.toString();
                prepareSubmitView();
            }
        });

        // In this text, offsets 13–19 cover 《用户协议》 and 21–27 cover 《隐私政策》, with the newline
        // counted as one character; keep the offsets in step with the text.
        SpannableString spannablePromptText = new SpannableString("注册账号即视为已阅读并同意《用户协议》、\n《隐私政策》");
        //用户协议
        spannablePromptText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                intent.putExtra("isLoadServe", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.rgb(252, 145, 83));
            }
        }, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策
        spannablePromptText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.rgb(252, 145, 83));
            }
        }, 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes taps on the ClickableSpans reach their onClick.
        prompt.setMovementMethod(LinkMovementMethod.getInstance());
        prompt.setText(spannablePromptText);
        // A highlight colour of 0 is fully transparent, so tapped links show no background flash.
        prompt.setHighlightColor(0);
    }

    /**
     * Null counts as empty, so submit stays disabled until both fields have held text; clearing
     * either field disables it again.
     */
    private void prepareSubmitView() {
        if (TextUtils.isEmpty(curAccount) || TextUtils.isEmpty(curPwd)) {
            submit.setEnabled(false);
        } else {
            submit.setEnabled(true);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        KeyBoardHelper.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mBar is still null if the activity is destroyed before init ran, for example after the
        // user refuses the protocol.
        if (mBar != null) {
            mBar.destroy();
        }
        loginPresenter.detach();
        // get() here builds the popup if it was never built; a visible popup is dismissed so it is
        // not left behind after the activity is gone.
        if (historyDialog != null && historyDialog.get() != null && historyDialog.get().isShowing()) {
            historyDialog.get().dismiss();
        }
        historyDialog = null;
        // Completing the subject ends the debounce subscription started in prepareServerDoor.
        click.onComplete();
    }

    /**
     * Empty stubs, so the watchers above only implement afterTextChanged.
     */
    private abstract static class InputChanger implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    @Override
    public void showAccount(LoginAccount account) {
        // A null account leaves both fields unchanged, but the history popup is still closed.
        if (account != null) {
            accountInput.setText(account.acount);
            // Puts the cursor after the account text, or at 0 when the account string is null.
            accountInput.setSelection(account.acount != null ? account.acount.length() : 0);
            passwordInput.setText(account.password);
        }
        if (historyDialog.get().isShowing()) {
            historyDialog.get().dismiss();
        }
    }

    @Override
    public void showAccountHistory(List<LoginAccount> list) {
        // The popup height is five account-input heights; for example, a 96 px input gives a 480
        // px popup.
        int height = accountInput.getHeight();
        historyDialog.get().show(divider, height * 5, list);
    }

    /**
     * Setting hasShowError makes the next edit in either field hide this tip.
     */
    @Override
    public void showAccountCheckError(String text) {
        accentTips1.setText(text);
        accentTips1.setVisibility(View.VISIBLE);
        hasShowError = true;
    }

    @Override
    public void showPwdCheckError(String text) {
        accentTips2.setText(text);
        accentTips2.setVisibility(View.VISIBLE);
        hasShowError = true;
    }

    /**
     * Submit errors reuse the password tip line below the password field.
     */
    @Override
    public void showSubmitError(String text) {
        hasShowError = true;
        accentTips2.setText(text);
        accentTips2.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearError() {
        accentTips1.setVisibility(View.GONE);
        accentTips2.setVisibility(View.GONE);
        hasShowError = false;
    }

    @Override
    public void loginSuccess() {
        showToast("登录成功");
        //百度统计用户登录
        StatService.setOn(this, 1);
        StatService.setDebugOn(true);
        StatService.start(this);
        CFRouter.main(this);
        onBackPressed();
    }

    // Tapping the title at least five times in a burst opens the server switcher
    private void prepareServerDoor() {
        // Only the last count arrives, after 1000 ms with no taps. Example: mLastResult is 1 and
        // five quick taps emit 2 to 6; one second later 6 arrives, 6 − 1 = 5 opens ServerActivity,
        // and mLastResult becomes 6. A later burst of four taps ends at 10, and 10 − 6 = 4 opens
        // nothing.
        click.debounce(1000, TimeUnit.MILLISECONDS)
                .subscribe(integer -> {
                    if (integer - mLastResult >= 5) {
                        startActivity(new Intent(LoginActivity.this, ServerActivity.class));
                    }
                    mLastResult = integer;
                });
    }

    @OnClick({R.id.login_title, R.id.password_seer, R.id.account_history, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_title:
                click.onNext(++mCount);
                break;
            case R.id.account_history:
                hideInputSoft();
                // The 150 ms delay lets the keyboard hide before the history is requested; the 3
                // is passed to the presenter as given.
                Observable.just(1).delay(150, TimeUnit.MILLISECONDS)
                        .compose(RxSchedulerHelper.cpu_main())
                        .subscribe(a -> loginPresenter.requestLoginHistory(3));
                break;
            case R.id.password_seer:
                // The toggle's selected state tracks visibility: selected shows the password as
                // plain text, unselected masks it.
                if (!view.isSelected()) {
                    view.setSelected(true);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    view.setSelected(false);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.submit:
                // Submit is already enabled only when both fields have text; login also requires
                // the consent checkbox.
                if (!mCheckBox.isChecked()) {
                    showToast("同意用户协议与隐私政策后才能登录！");
                    return;
                }
                loginPresenter.requestLogin(accountInput.getText().toString(), passwordInput.getText().toString());
                break;
        }
    }

    /**
     * Hides the keyboard from both fields' windows, whichever field had focus.
     */
    private void hideInputSoft() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(accountInput.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
    }
}
