/*
 * Collects a feedback message: the user picks one of three problem types, enters contact details
 * and content, and submits them through the presenter. feedbackType holds the chosen type. The
 * three type click handlers, refreshTypeSelection and submitFeedback all share it. After a
 * successful save the record list screen opens and this page closes, while the title bar's right
 * button opens the feedback history instead.
 */
package com.tortedor.app.mvp.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.RecordFeedBackBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseOtherActivity {

	/**
	 * 0 means no type has been chosen yet and blocks submission; 1 to 3 match the three type
	 * views.
	 */
	private int feedbackType = 0;

	private EaseTitleBar titleBar;
	private EditText contactEdit, contentEdit;
	private TextView typeOneView, typeTwoView, typeThreeView;

	@Override
	protected int getRootViewId() {
		return R.layout.activity_feedback;
	}

	private void onTypeOneClick(View view) {
		feedbackType = 1;
		refreshTypeSelection();
	}

	private void bindListeners() {
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The right text is made visible in initUI, which is what gives this listener something to
		// tap.
		titleBar.setRightLayoutClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startToApp(0);
			}
		});
		findViewById(R.id.tv_feed_back).setOnClickListener(this::onSubmitClick);
		typeOneView.setOnClickListener(this::onTypeOneClick);
		typeTwoView.setOnClickListener(this::onTypeTwoClick);
		typeThreeView.setOnClickListener(this::onTypeThreeClick);
	}

	private void onSubmitClick(View view) {
		submitFeedback();
	}

	private void onTypeTwoClick(View view) {
		feedbackType = 2;
		refreshTypeSelection();
	}

	private void onTypeThreeClick(View view) {
		feedbackType = 3;
		refreshTypeSelection();
	}

	/**
	 * Only the view whose number equals feedbackType gets blue text and a blue border, and the
	 * other two are greyed. With 0, all three stay grey.
	 */
	private void refreshTypeSelection() {
		typeOneView.setTextColor(this.getResources().getColor(feedbackType == 1 ? R.color.colorPrimaryBlue : R.color.grey_24));
		typeTwoView.setTextColor(this.getResources().getColor(feedbackType == 2 ? R.color.colorPrimaryBlue : R.color.grey_24));
		typeThreeView.setTextColor(this.getResources().getColor(feedbackType == 3 ? R.color.colorPrimaryBlue : R.color.grey_24));

		typeOneView.setBackgroundResource(feedbackType == 1 ? R.drawable.drawable_stroke_blue_solid_trans : R.drawable.drawable_stroke_grey_solid_trans);
		typeTwoView.setBackgroundResource(feedbackType == 2 ? R.drawable.drawable_stroke_blue_solid_trans : R.drawable.drawable_stroke_grey_solid_trans);
		typeThreeView.setBackgroundResource(feedbackType == 3 ? R.drawable.drawable_stroke_blue_solid_trans : R.drawable.drawable_stroke_grey_solid_trans);
	}

	/**
	 * The checks run in the order content, contact, type, and only the first failure is toasted.
	 * Both fields are trimmed first, so input made only of spaces reaches the checks as an empty
	 * string.
	 */
	private void submitFeedback() {
		String contact = contactEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		if (StringUtil.isEmpty(content)) {
			ShowToast("反馈内容不能为空...");
			return;
		}
		if (StringUtil.isEmpty(contact)) {
			ShowToast("请准确填写联系方式...");
			return;
		}
		if (feedbackType == 0) {
			ShowToast("请准确选择问题类型...");
			return;
		}
		Map<String, Object> queryMap = new HashMap<>();
		queryMap.put("contactWay", contact);
		queryMap.put("content", content);
		// The type is sent as the integer 1, 2 or 3, alongside the trimmed contact and content.
		queryMap.put("feedbackType", feedbackType);
		getPresenter().loadMyFeedback(queryMap);
	}

	public static void startFeedbackPage(Activity activity) {
		Intent intent = new Intent(activity, FeedbackActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void showFeedBackRecordSaved(RecordFeedBackBean recordFeedBackBean) {
		hideLoading();
		ShowToast("反馈成功");
		// Opens the record list with argument 0 and then finishes, so going back does not return
		// to the filled form.
		RecordFeedBackActivity.start(this,0);
		finish();
	}

	@Override
	protected void initData() {
		bindListeners();
	}

	@Override
	protected void initUI() {
		titleBar = findViewById(R.id.main_title_bar);
		titleBar.getRightText().setVisibility(View.VISIBLE);
		titleBar.setLineVisible(View.VISIBLE);
		typeOneView = findViewById(R.id.tv_item1);
		typeTwoView = findViewById(R.id.tv_item2);
		typeThreeView = findViewById(R.id.tv_item3);
		contactEdit = findViewById(R.id.edit_contact_way);
		contentEdit = findViewById(R.id.edit_feedback_content);
	}
	@Override
	protected void startToApp(int index) {
		super.startToApp(index);
		// A second tap is ignored while the entered flag stays set, which keeps repeat taps from
		// opening the history page twice.
		if (getIsEnter()) return;
		setIsEnter(true);
		switch (index){
			case 0:
				FeedbackHistoryActivity.startFeedbackHistoryPage(this);
				break;
		}
	}
}
