/*
 * Shows a form for reporting an article or evaluation with a written reason. start puts the
 * evaluation, article and complained-user ids into the Intent, and initData reads them back and
 * wires the listeners. As the user types, a counter shows the length against 100. On submit,
 * non-blank text is sent with the ids and type "4" to the presenter; showTopicTemplate reports
 * success and closes the screen, while showArticleLike reports failure.
 */
package com.tortedor.app.mvp.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tortedor.app.R;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

public class ArticlesReportingActivity extends BaseCommunityActivity{
    private EaseTitleBar titleBar;
    private EditText contentEditText;
    private TextView countTextView;
    private TextView submitButton;
    private String evaluationId;
    private String articleId;
    private String complainedUser;
    @Override
    protected int getRootViewId() {
        return R.layout.activity_articles_reporting_layout;
    }

    /**
     * The extra keys used here must match the ones initData reads back.
     */
    public static void start(Activity context, String evaluationId, String articleId, String complainedUser){
        Intent intent = new Intent(context, ArticlesReportingActivity.class);
        intent.putExtra("evaluationId", evaluationId);
        intent.putExtra("articleId", articleId);
        intent.putExtra("complainedUser", complainedUser);
        context.startActivity(intent);
    }
    @Override
    protected void initData() {
        // getStringExtra returns null for any extra not supplied, and such a null goes into the
        // report map unchanged.
        evaluationId = getIntent().getStringExtra("evaluationId");
        articleId = getIntent().getStringExtra("articleId");
        complainedUser  = getIntent().getStringExtra("complainedUser");
        setListeners();
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);
        contentEditText = findViewById(R.id.append_reason_edittext);
        countTextView = findViewById(R.id.append_reason_counttext);
        submitButton = findViewById(R.id.submit_report_btn);
    }

    private void setListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the raw text including spaces, e.g. "abc " shows "4/100"; nothing in this
                // watcher stops input past 100.
                countTextView.setText((s.toString().length()) +"/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitButton.setOnClickListener(v -> submitReport(v));
    }

    private void submitReport(View view) {
        String content = contentEditText.getText().toString().trim();
        // Trimming first means whitespace-only input is rejected with a toast and no request is
        // sent.
        if(content.length()>0){
            Map<String, String> map = new HashMap<>();
            map.put("type","4");
            map.put("evaluationId", evaluationId);
            map.put("articleId",articleId);
            map.put("content",content);
            map.put("complainedUser", complainedUser); //被投诉人ID
            getPresenter().reportComplaint(map);
        }else{
            ShowToast("请输入详细举报理由");
        }
    }



    @Override
    public void showArticleLike(String message, int value) {
        hideLoading();
        ShowToast("投诉失败");
    }

    @Override
    public void showTopicTemplate(TemplateModel value) {
        hideLoading();
        ShowToast("投诉成功");
        finish();
    }
}
