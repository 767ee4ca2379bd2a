/*
 * Sends a brand name and a series name that the user could not find in the lists. Both fields are
 * required; an empty one only shows a toast. The page closes after a "200" reply.
 */
package com.tortedor.app.UI.Activity;

import android.os.Bundle;
import android.widget.EditText;

import shared.common.core.http.HttpCallback;
import shared.common.core.http.HttpClient;
import shared.common.core.widget.dialog.LoadingUtils;

import com.google.gson.Gson;
import com.tortedor.app.R;
import com.tortedor.app.Utils.ToastUtils;
import com.tortedor.app.Utils.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 意见反馈
 */

public class SeriesFeedbackActivity extends BaseActivity implements HttpCallback {

    public EditText brandInput;
    public EditText seriesInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_feedback);

        setTitle("意见反馈");

        initViews();
    }

    public final void initViews() {

        brandInput = findViewById(R.id.et_brand_name);
        seriesInput = findViewById(R.id.et_series_name);

        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            String brandName = brandInput.getText().toString();
            String seriesName = seriesInput.getText().toString();

            // Brand is checked first, so when both fields are empty only the brand message
            // appears.
            if (StringUtil.isEmpty(brandName)) {
                ToastUtils.showToast("鉴别的品牌不能为空");
                return;
            }

            if (StringUtil.isEmpty(seriesName)) {
                ToastUtils.showToast("鉴别的系列不能为空");
                return;
            }

            LoadingUtils.show(this);
            Map<String, String> params = new HashMap<>();
            params.put("seriesName", seriesName);
            params.put("brandName", brandName);
            HttpClient.getInstance().request(this, new Gson().toJson(params), "SERIESFEED_1", this,  "user/feedback/feedbackForMyNeed");
        });
    }

    @Override
    public void onResponse(String result, String tag) {
        try {
            switch (tag) {
                case "SERIESFEED_1":
                    // The dialog closes before parsing, so it also closes on a non-200 code or
                    // unreadable JSON, and the page then stays open.
                    LoadingUtils.dismiss();

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("code").equals("200")) {
                        ToastUtils.showToast("反馈成功");
                        finish();
                    }

                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorString) {
        LoadingUtils.dismiss();
        // Any transport failure shows this fixed retry message instead of the error text.
        ToastUtils.showToast("提交失败，请稍后重试");
    }
}
