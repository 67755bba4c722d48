/*
 * Edits one business value, chosen by a key passed in the launch intent, and returns the edited
 * text as an activity result. initView looks up the value's settings (title, input type, length
 * limit, unit), strips the unit from the incoming text and configures the input, and a watcher
 * keeps curValue in step with the field. The save menu item marks the exit as a save and goes
 * back. checkIfCanGoBack then validates, re-attaches the unit and sets the result; a plain back
 * sets no result.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.data.bean.BusinessValue;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.component.CFBackActivity;
import com.ralmenix.quick.utils.ViewHelper;

@Route(path = "/cf/business/modify/value")
public class ValueModifyActivity extends CFBackActivity {
    @BindView(R.id.business_value_input_clear)
    ImageView   businessValueInputClear;
    @BindView(R.id.business_value_input_unit)
    TextView    businessValueInputUnit;
    @BindView(R.id.business_value_input)
    TextView    businessValueInput;


    @Autowired(name = "business_value")
    String  valueKey;
    @Autowired(name = "business_id")
    String  curValue;
    /**
     * Settings of the value being edited. initView resolves them from valueKey, and they are used
     * again when saving.
     */
    BusinessValue businessValue;
    /**
     * Set only by the save menu, and cleared as soon as checkIfCanGoBack reads it.
     */
    boolean       finishFromSave;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_value_modify;
    }

    @Override
    protected boolean ifWeNeedDagger() {
        // This screen has no injected members; its inputs come from the launch intent.
        return false;
    }

    @Override
    protected String getPageTitle() {
        // The title comes instead from the value's name, set through setHoriTitle in initView.
        return null;
    }

    @Override
    protected void initView() {
        businessValue=BusinessValue.valueOf(valueKey);
        if(businessValue.getValueUnit()!=null)
        {
            // Example: with unit "kg", an incoming "12 kg" becomes "12". The unit is shown beside
            // the field rather than inside it.
            curValue = curValue.replace(businessValue.getValueUnit(),"").trim();
        }
        setHoriTitle(businessValue.getValueName());
        switch (businessValue.getValueType())
        {
            // The INT, FLOAT and TEXT cases cap the length at getValueMaxLens. Any other type gets
            // plain text with no length filter.
            case INT:
                businessValueInput.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
                InputFilter[] filters = {new InputFilter.LengthFilter(businessValue.getValueMaxLens())};
                businessValueInput.setFilters(filters);
                break;
            case FLOAT:
                businessValueInput.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                InputFilter[] filters1 = {new InputFilter.LengthFilter(businessValue.getValueMaxLens())};
                businessValueInput.setFilters(filters1);
                break;
            case TEXT:
                businessValueInput.setInputType(InputType.TYPE_CLASS_TEXT);
                InputFilter[] filters2 = {new InputFilter.LengthFilter(businessValue.getValueMaxLens())};
                businessValueInput.setFilters(filters2);
                break;
            default:
                businessValueInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
        // A line limit of zero or less falls back to one line.
        if(businessValue.getValueMaxLines()>0) businessValueInput.setMaxLines(businessValue.getValueMaxLines());
        else businessValueInput.setMaxLines(1);
        if(businessValue.getValueMaxLens()>0) businessValueInput.setMaxLines(businessValue.getValueMaxLens());
        else businessValueInput.setMaxLines(20);
        // A null or empty unit shows nothing; otherwise the label reads like "(kg)".
        if(TextUtils.isEmpty(businessValue.getValueUnit()))
            businessValueInputUnit.setText("");
        else businessValueInputUnit.setText(String.format("(%s)",businessValue.getValueUnit()));
        businessValueInputClear.setOnClickListener(v -> {
            // Clearing goes through the text watcher, so curValue becomes empty too.
            businessValueInput.setText("");
        });
    }

    @Override
    protected void initData() {
        // The initial text is set before the watcher is added. curValue already matches it, so
        // only the user's edits fire the watcher.
        businessValueInput.setText(curValue);
        businessValueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                curValue=s.toString();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so that the extras are copied into valueKey and curValue
        // before the base class's creation work starts.
        CFRouter.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getCFDefaultRightMenuText() {
        return "保存";
    }

    @Override
    protected void onCFDefaultRightMenuClick(MenuItem item) {
        // The flag turns the ordinary back path into a save; checkIfCanGoBack decides whether the
        // screen actually closes.
        finishFromSave=true;
        onBackPressed();
    }

    @Override
    public boolean checkIfCanGoBack() {
        if(finishFromSave)
        {
            // Cleared before validation. If the empty check blocks the exit, a later plain back
            // leaves without a result.
            finishFromSave=false;
            if(!businessValue.isIfValueAcceptEmpty()&& TextUtils.isEmpty(curValue)){
                ViewHelper.toast("内容不能为空");
                return false;
            }
            Intent intent = new Intent();
            intent.putExtra("business_id",businessValue.getValueName());
            // The unit is appended without a space, so "12" with unit "kg" returns "12kg". The
            // value name goes out under "business_id" and the text under "business_value", which
            // UserInfoActivity reads.
            if(businessValue.getValueUnit()!=null)
            {
                curValue=String.format("%s%s",curValue,businessValue.getValueUnit());
            }
            intent.putExtra("business_value",curValue);
            setResult(RESULT_OK,intent);
        }
        // Reached on a plain back and on a valid save, but not when the empty check blocks the
        // exit.
        hideInputSoft();
        return super.checkIfCanGoBack();
    }

    private void hideInputSoft(){
        // The input field's window token identifies the window whose keyboard is closed.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(businessValueInput.getWindowToken(), 0);

    }
}
