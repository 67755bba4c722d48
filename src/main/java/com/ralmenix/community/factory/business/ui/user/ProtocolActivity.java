/*
 * Shows an agreement page in a WebView and picks one of two fixed pages by the boolean extra
 * "isLoadServe", which defaults to false when absent. The title bar takes the loaded page's title
 * once loading finishes, and the back icon closes the screen.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmenix.community.factory.R;
import com.ralmenix.quick.component.BaseActivity;

public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.back)    ImageView back;
    @BindView(R.id.webview)   WebView mWebView;
    @BindView(R.id.title)   TextView tv_title;


	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
            	tv_title.setText(view.getTitle());
			}
		});
    	boolean isServe=getIntent().getBooleanExtra("isLoadServe",false);
    	if (isServe){
			mWebView.loadUrl("https://agreement.example:8443/ctmsH5/homePage/service_agreememt_construction_a.html");

		}else {
			mWebView.loadUrl("https://agreement.example:8443/ctmsH5/homePage/service_agreememt_construction_b.html");
		}

    }

}
