/*
 * Shows one question-and-answer entry handed over by startCustomerDetails. initUI looks up the
 * views, then initData reads the title, description, status and HTML content from the Intent
 * extras, fills the bar and description, renders the content in a WebView and wires the click
 * handlers. The two help views both call openFaq, which passes a last argument to UnicornHelper
 * that depends on the status extra.
 */
package com.tortedor.app.mvp.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.base.SimpleActivity;
import com.tortedor.app.widget.helper.UnicornHelper;
import com.tortedor.app.widget.view.LollipopFixedWebView;

public class CustomerDetailsActivity extends SimpleActivity {

	private TextView descriptionView;
	private LollipopFixedWebView contentWebView;
	private String title;
	private String description;
	private String content;
	private ImageView imageView;
	private int status;

	@Override
	protected int getRootViewId() {
		return R.layout.activity_list_details;
	}

	private void onFaqTextClick(View view) {
		openFaq();
	}

	private void loadContent() {
		// Script in the supplied HTML can only run because this is set before the load below.
		contentWebView.getSettings().setJavaScriptEnabled(true);
		contentWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
	}

	private void onImageClick(View view) {
		imageView.setImageResource(R.mipmap.ic_test2);
	}

	private void onFaqIconClick(View view) {
		openFaq();
	}

	private void openFaq() {
		// Status 2 selects 1 for the helper's last argument; any other value selects 0, including
		// the default 0 when the extra is missing.
		if (status == 2) {
			UnicornHelper.inToUnicorn(this, "常见问题", "常见问题", 1);
		} else {
			UnicornHelper.inToUnicorn(this, "常见问题", "常见问题", 0);
		}
	}

	/**
	 * The extra keys written here must match the ones initData reads back.
	 */
	public static void startCustomerDetails(Activity activity, String title, String description, int status,String content) {
		Intent intent = new Intent(activity, CustomerDetailsActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("description", description);
		intent.putExtra("status", status);
		intent.putExtra("content", content);
		activity.startActivity(intent);
	}

	private void bindClickListeners() {
		findViewById(R.id.iv_xiaomai).setOnClickListener(this::onFaqIconClick);
		findViewById(R.id.tv_have_question).setOnClickListener(this::onFaqTextClick);
		findViewById(R.id.iv_content).setOnClickListener(this::onImageClick);
	}

	@Override
	protected void initData() {
		// Reads the extras stored by startCustomerDetails; status falls back to 0 if absent. The
		// view fields used below are only set in initUI, so that lookup has to happen before this
		// runs.
		status = getIntent().getIntExtra("status", 0);
		title = getIntent().getStringExtra("title");
		description = getIntent().getStringExtra("description");
		content = getIntent().getStringExtra("content");
		descriptionView.setText("Q: " + description);
		setBar(title);
		loadContent();
		bindClickListeners();
	}

	@Override
	protected void initUI() {
		descriptionView = findViewById(R.id.tv_description);
		contentWebView = findViewById(R.id.webview_content);
		imageView = findViewById(R.id.iv_content_image);
	}
}
