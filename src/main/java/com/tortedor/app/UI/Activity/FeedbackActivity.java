/*
 * Collects a feedback message. The user picks one of three type options and types content and a
 * contact, and the submit button checks these and posts them as JSON tagged "FEEDBACK_1".
 * feedbackType is the shared state: 0 means nothing is picked, and each option's click listener
 * sets it to 1, 2 or 3 and restyles the options through selectOption. initViews must run before
 * initListeners, because the listeners are attached to the views it looks up. A "200" reply closes
 * the screen; any other code, or a failed request, shows the same failure toast.
 */
package com.tortedor.app.UI.Activity;

import android.os.Bundle;
import android.widget.EditText;

import lib.common.app.net.HttpCallback;
import lib.common.app.net.HttpManager;
import lib.common.app.widget.dialog.LoadingDialog;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.tortedor.app.R;
import com.tortedor.app.Utils.ToastUtils;
import com.tortedor.app.Utils.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements HttpCallback {
    public EditText contactEdit, contentEdit;
    public String contactWay, content;
    public int feedbackType = 0;

    //反馈类型
    public SuperTextView typeOptionOne, typeOptionTwo, typeOptionThree;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427359);
        setTitle("意见反馈");
        // The right button opens the feedback record list with no extra params.
        setRightButton("反馈记录", view -> startPageWithParams(this, RecordFeedBackActivity.class, null));
        initViews();
        initListeners();
    }

    /**
     * Passes one style value to c on all three options, then a different one to the clicked view,
     * so after each click only that option differs from the rest.
     */
    public final void selectOption(SuperTextView mView) {
        typeOptionOne.c(2131492959);
        typeOptionTwo.c(2131492959);
        typeOptionThree.c(2131492959);
        mView.c(2131492940);
    }

    @Override
    public void onFailure(String msg) {
        LoadingDialog.dismiss();
        ToastUtils.showToast("反馈失败");
    }

    @Override
    public void onResponse(String response, String tag) {
        try {
            switch (tag) {
                case "FEEDBACK_1":
                    LoadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when "code" is absent; the catch below handles it, and the
                    // dialog was already dismissed just above.
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        ToastUtils.showToast("反馈成功");
                        finish();
                    } else {
                        ToastUtils.showToast("反馈失败");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initListeners() {
        findViewById(R.id.submit_button).setOnClickListener(v -> {
                contactWay = contactEdit.getText().toString();
                content = contentEdit.getText().toString();

                // The checks run in order: content, then contact, then type. An all-empty form
                // therefore reports only the missing content.
                if (StringUtil.isEmpty(content)) {
                    ToastUtils.showToast("反馈内容不能为空...");
                    return;
                }

                if (StringUtil.isEmpty(contactWay)) {
                    ToastUtils.showToast("请准确填写联系方式...");
                    return;
                }

                if (feedbackType == 0) {
                    ToastUtils.showToast("请准确选择问题类型...");
                    return;
                }

                Map<Object, Object> params = new HashMap<>();
                params.put("contactWay", contactWay);
                params.put("content", content);
                // feedbackType is sent as a number; for example, picking the second option sends
                // 2.
                params.put("feedbackType", feedbackType);
                LoadingDialog.show(this);
                HttpManager.getInstance().post(this, new Gson().toJson(params), "FEEDBACK_1", this,
                        "user/feedback/feedbackForMy");

        });

        typeOptionOne.setOnClickListener(v -> {
            feedbackType = 1;
            selectOption(typeOptionOne);
        });

        typeOptionTwo.setOnClickListener(v -> {
            feedbackType = 2;
            selectOption(typeOptionTwo);
        });

        typeOptionThree.setOnClickListener(v -> {
            feedbackType = 3;
            selectOption(typeOptionThree);
        });
    }

    public final void initViews() {
        contactEdit = findViewById(R.id.contact_edit);
        contentEdit = findViewById(R.id.feedback_content_edit);

        // Resetting to 0 blocks submission on a fresh screen until an option is clicked.
        feedbackType = 0;
        typeOptionOne = findViewById(R.id.type_option_one);
        typeOptionTwo = findViewById(R.id.type_option_two);
        typeOptionThree = findViewById(R.id.type_option_three);
    }
}
