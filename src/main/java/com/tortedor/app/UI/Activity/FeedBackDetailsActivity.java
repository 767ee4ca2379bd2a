/*
 * Shows one feedback entry. onCreate reads the "feedbackId" intent extra, posts it as JSON to the
 * feedback detail endpoint with this activity as the callback, and onResponse fills in the text
 * views. initViews must run before the reply arrives, because onResponse writes into the fields it
 * sets. The reply section is shown only when the reply date is non-empty, so an unanswered entry
 * shows just the question, submit time and type. Any parse or null error in the reply is caught
 * and printed, and the views stay as they were.
 */
package com.tortedor.app.UI.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import lib.common.app.net.HttpCallback;
import lib.common.app.net.HttpManager;
import lib.common.app.widget.dialog.LoadingDialog;

import com.google.gson.Gson;
import com.tortedor.app.Bean.FeedBackDetailsBean;
import com.tortedor.app.R;
import com.tortedor.app.Utils.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedBackDetailsActivity extends BaseActivity implements HttpCallback {
    public TextView questionText, submitTimeText, feedbackTypeText, replyContentText, replyDateText;
    public String feedbackId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427360);
        setTitle("反馈详情");
        initViews();

        // A missing extra gives null, and that null is still put into the params map and sent.
        feedbackId = getIntent().getStringExtra("feedbackId");
        Map<Object, Object> params = new HashMap<>();
        params.put("feedbackId", feedbackId);
        // The dialog is closed when the "FEEDBACK_DETAILS_1" reply reaches onResponse or the request fails.
        LoadingDialog.show(this);
        HttpManager.getInstance().post(this, new Gson().toJson(params), "FEEDBACK_DETAILS_1",
                this, "user/feedback/feedbackDetail");
    }

    @Override
    public void onFailure(String msg) {
        LoadingDialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response, String tag) {
        try {
            // Only the "FEEDBACK_DETAILS_1" tag is handled; any other tag does nothing.
            switch (tag) {
                case "FEEDBACK_DETAILS_1":
                    LoadingDialog.dismiss();
                    FeedBackDetailsBean mBean = new Gson().fromJson(response, FeedBackDetailsBean.class);
                    // A code other than "200" leaves every text view unset; the dialog has already
                    // been dismissed above.
                    if (mBean.getCode().equals("200")) {
                        FeedBackDetailsBean.DataBean mData = mBean.getData();
                        String replyDate = mData.getReplyDate();
                        // For example, an empty reply date leaves reply_layout at the visibility
                        // its layout gives it and leaves both reply texts unset.
                        if (!StringUtil.isEmpty(replyDate)) {
                            findViewById(R.id.reply_layout).setVisibility(View.VISIBLE);
                            replyContentText.setText(mData.getReplyContent());
                            replyDateText.setText("回复时间：" + replyDate);
                        }

                        questionText.setText("问题描述：" + mData.getContent());
                        submitTimeText.setText("提交时间：" + mData.getFeedbackDate());
                        feedbackTypeText.setText("问题类型：" + mData.getFeedbackType());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initViews() {
        questionText = findViewById(R.id.question_text);
        submitTimeText = findViewById(R.id.submit_time_text);
        feedbackTypeText = findViewById(R.id.feedback_type_text);
        replyContentText = findViewById(R.id.reply_content_text);
        replyDateText = findViewById(R.id.reply_date_text);
    }


}
