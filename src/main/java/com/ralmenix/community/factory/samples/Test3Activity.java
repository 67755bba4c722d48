/*
 * Shows the activity_test3 layout and binds its fix_http button to fixHttp.
 */
package com.ralmenix.community.factory.samples;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmenix.community.factory.R;

public class Test3Activity extends Activity {

    @BindView(R.id.fix_http)
    Button fixHttp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test3);
        // Binding must follow setContentView, because the button is looked up in the content view
        // that was just set.
        ButterKnife.bind(this);
    }
}
