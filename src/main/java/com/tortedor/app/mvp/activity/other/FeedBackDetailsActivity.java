/*
 * Fetches one feedback record by its id and shows it in a fixed set of text views.
 * startFeedBackDetails packs the id and a type flag into the Intent. initData wires the back
 * button and calls loadDetails, which picks one of two presenter loaders by that flag. Each of the
 * two result callbacks unpacks its own bean shape and passes the fields to bindDetails, the only
 * place the text views are filled.
 */
package com.tortedor.app.mvp.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.FeedBackDetailsBean;
import com.tortedor.sgcore.model.bean.NewFeedBackBean;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

public class FeedBackDetailsActivity extends BaseOtherActivity {

	private TextView typeView;
	private TextView contentView;
	private TextView productView;
	private TextView replyContentView;
	private TextView dateView;
	private TextView replyDateView;
	private EaseTitleBar titleBar;

	@Override
	protected int getRootViewId() {
		return R.layout.activity_save_senfce;
	}

	/**
	 * A null or empty value leaves its view as the layout set it. The product and reply areas are
	 * only ever made visible here and never hidden again.
	 */
	private void bindDetails(String type, String content, String productName, String replyContent, String date, String replyDate) {
		if (!TextUtils.isEmpty(type)) {
			typeView.setText(type);
		}
		if (!TextUtils.isEmpty(content)) {
			contentView.setText(content);
		}
		if (!TextUtils.isEmpty(productName)) {
			findViewById(R.id.area_product_name).setVisibility(View.VISIBLE);
			productView.setText(productName);
		}
		if (!TextUtils.isEmpty(replyContent)) {
			findViewById(R.id.area_reply_content).setVisibility(View.VISIBLE);
			replyContentView.setText(replyContent);
		}
		if (!TextUtils.isEmpty(date)) {
			dateView.setText(date);
		}
		if (!TextUtils.isEmpty(replyDate)){
			replyDateView.setText(replyDate);
		}

	}

	/**
	 * The type extra chooses the loader in loadDetails: 1 requests the new-style detail, and any
	 * other value requests the older one.
	 */
	public static void startFeedBackDetails(Activity activity, String feedbackId,int type) {
		Intent intent = new Intent(activity, FeedBackDetailsActivity.class);
		intent.putExtra("feedbackId", feedbackId);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	private void setupBackButton() {
		this.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void loadDetails() {
		String feedbackId = getIntent().getStringExtra("feedbackId");
		int type = getIntent().getIntExtra("type",0);
		// Both loaders receive only the feedbackId entry; a missing extra puts a null id into the
		// map.
		Map<String, Object> queryMap = new HashMap<>();
		queryMap.put("feedbackId", feedbackId);
		if (type == 1) {
			getPresenter().loadNewFeedbackDetail(queryMap);
		}else{
			getPresenter().loadFeedbackDetail(queryMap);
		}
	}

	@Override
	public void showFeedBackDetails(FeedBackDetailsBean feedBackDetailsBean) {
		hideLoading();
		if (feedBackDetailsBean != null && feedBackDetailsBean.getData() != null) {
			FeedBackDetailsBean.DataBean dataBean = feedBackDetailsBean.getData();
			// This bean has no product field, so null is passed and the product area keeps its
			// layout visibility.
			bindDetails(dataBean.getFeedbackType(), dataBean.getContent(), null, dataBean.getReplyContent(), dataBean.getFeedbackDate(), dataBean.getReplyDate());
		}
	}

	@Override
	protected void initData() {
		setupBackButton();
		loadDetails();
	}

	@Override
	protected void initUI() {
		titleBar = findViewById(R.id.main_title_bar);
		titleBar.setLineVisible(View.VISIBLE);
		typeView = findViewById(R.id.tv_item1);
		contentView = findViewById(R.id.tv_item2);
		productView = findViewById(R.id.tv_item3);
		replyContentView = findViewById(R.id.tv_reply_content);
		dateView = findViewById(R.id.tv_date_item1);
		replyDateView = findViewById(R.id.tv_date_item2);
	}

	@Override
	public void showNewFeedBackResult(NewFeedBackBean newFeedBackBean) {
		hideLoading();
		if (newFeedBackBean != null && newFeedBackBean.getData() != null) {
			NewFeedBackBean.DataBean dataBean = newFeedBackBean.getData();
			// Brand and series are joined with a space, so the product argument is never empty and
			// the product area is always shown on this path. For example, brand "A" and series "B"
			// give "A B", and a null part appears as the text null.
			bindDetails(dataBean.getFeedbackType(), dataBean.getContent(), dataBean.getBrandName() + " " + dataBean.getSeriesName(), dataBean.getReplyContent(), dataBean.getFeedbackDate(), dataBean.getReplyDate());
		}
	}
}
