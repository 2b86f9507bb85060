/*
 * Guide screen: onCreate sets the about layout, and findView binds the views, hides the header's
 * submit button and titles the header. The header's cancel button closes the screen through
 * closeMe.
 */
package com.seltavio.seller;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.seltavio.activity.base.AppBaseActivity;

/**
 * 类描述：关于界面
 */
public class AboutActivity extends AppBaseActivity {

	private WebView webView;
	private Button btnBack;
	private TextView tvAbout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		findView();

		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMe();
			}
		});
	}

	private void findView() {
		webView = (WebView) findViewById(R.id.about_webview);
		// INVISIBLE rather than GONE keeps the button's space, so the header title does not shift.
		findViewById(R.id.inc_header_btn_submit).setVisibility(View.INVISIBLE);
		btnBack = (Button) findViewById(R.id.inc_header_btn_cancle);
		tvAbout = (TextView) findViewById(R.id.inc_header_tv);
		tvAbout.setText("使用指南");
	}

}
