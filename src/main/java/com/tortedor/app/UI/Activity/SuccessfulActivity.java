/*
 * Confirmation page after an order is submitted: shows how many people are queued ahead and how
 * many places inviting friends could gain, and sets up a share invite. onCreate reads the order id
 * and product name, registers with EventBus and sends three requests whose tags route their
 * replies in onResponse. Tags 1 and 2 fill text only when message is "success"; tag 3 stores
 * assistanceId and only then wires the invite click. A WXShareEvent of type 300, the eventCode put
 * into the share dialog's bundle, reloads the two counts; registration is paired with
 * unregistering in onDestroy.
 */
package com.tortedor.app.UI.Activity;

import android.os.Bundle;
import android.widget.TextView;

import shared.common.core.config.ApiConfig;
import shared.common.core.http.HttpCallback;
import shared.common.core.http.HttpClient;
import shared.common.core.widget.dialog.QuestionnaireDialog;
import shared.common.core.widget.dialog.ShareDialog;

import com.google.gson.Gson;
import com.tortedor.app.Bean.WXShareEvent;
import com.tortedor.app.MainActivity;
import com.tortedor.app.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 提交成功
 */

public class SuccessfulActivity extends BaseActivity implements HttpCallback {

    // 排队数
    public TextView waitingCountView;

    // 邀请按钮
    public TextView inviteView;

    /**
     * Set from the SUCCESSFUL_3 reply and read by the invite click, which exists only after that
     * reply.
     */
    public String assistanceId;
    public String prepareOrderId;

    // 鉴别产品名称
    public String productName;

    /**
     * Runs on the main thread so the requests it sends can update views; events of any type other
     * than 300 are ignored.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void ModiyPersonal(WXShareEvent e) {
        switch (e.type) {

            case 300:
                loadQueueCounts();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitsuccess);
        EventBus.getDefault().register(this);

        setTitle("提交成功");

        Map<Object, Object> map = getIntentMap();
        // These keys must be supplied by the page that opens this one.
        prepareOrderId = (String) map.get("prepareDiscernOrderId");
        productName = (String) map.get("productName");

        bindViews();
        bindClickListeners();

        // 查询排队数
        Map params = new HashMap();
        params.put("discernOrderId", prepareOrderId);
        HttpClient.getInstance().request(this, new Gson().toJson(params), "SUCCESSFUL_1", this, "discern/order/queryWaitingDiscernOrderCount");

        params = new HashMap();
        params.put("discernOrderId", prepareOrderId);
        HttpClient.getInstance().request(this, new Gson().toJson(params), "SUCCESSFUL_2", this, "discern/order/queryWaitingProgressiveNumber");

        // 分享助力
        params = new HashMap();
        params.put("orderId", prepareOrderId);
        // This request goes through requestWithBaseUrl with ApiConfig.BASE_URL rather than plain
        // request.
        HttpClient.getInstance().requestWithBaseUrl(this, new Gson().toJson(params), "SUCCESSFUL_3", this, ApiConfig.BASE_URL, "activity/assistance/shareAssistance");

        // 是否第一次提交
        boolean isFirstSubmit = (boolean) map.get("isFirstSubmit");
        if (isFirstSubmit) {
            QuestionnaireDialog dialog = new QuestionnaireDialog();
            dialog.a(g(), "");
            dialog.setOnSubmitListener((type, content) -> {
                Map params1 = new HashMap();
                params1.put("type", type);
                params1.put("content", content);
                // The SUCCESSFUL_4 reply has no case in onResponse, so it is ignored.
                HttpClient.getInstance().request(this, new Gson().toJson(params1), "SUCCESSFUL_4", this, "questionnaire/sumitQuestionnaire");
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling this destroyed page.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResponse(String result, String tag) {
        try {
            JSONObject jsonObject;
            switch (tag) {
                case "SUCCESSFUL_1":
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getString("message").equals("success")) {
                        String data = jsonObject.getString("data");
                        // The data value is inserted into the text as returned, without parsing.
                        waitingCountView.setText("前方等待鉴别" + data + "人");
                    }
                    break;
                case "SUCCESSFUL_2":
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getString("message").equals("success")) {
                        String data = jsonObject.getString("data");
                        inviteView.setText("去邀请好友,排队可前进" + data + "人>>");
                    }
                    break;
                case "SUCCESSFUL_3":
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getString("message").equals("success")) {
                        assistanceId = jsonObject.getJSONObject("data").getString("assistanceId");
                        // Until this succeeds the invite text has no click action; the bundle
                        // carries eventCode 300 so the share result can reach ModiyPersonal.
                        inviteView.setOnClickListener(v -> {
                            ShareDialog dialog = new ShareDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("prepareDiscernOrderId", prepareOrderId);
                            bundle.putString("productName", productName);
                            bundle.putInt("eventCode", 300);
                            bundle.putString("assistanceId", assistanceId);
                            dialog.m(bundle);
                            dialog.a(g(), "");
                        });
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorString) {

    }

    // 加载排队数
    public final void loadQueueCounts() {

        // 查询排队数
        Map params = new HashMap();
        params.put("discernOrderId", prepareOrderId);
        HttpClient.getInstance().request(this, new Gson().toJson(params), "SUCCESSFUL_1", this, "discern/order/queryWaitingDiscernOrderCount");

        params = new HashMap();
        params.put("discernOrderId", prepareOrderId);
        HttpClient.getInstance().request(this, new Gson().toJson(params), "SUCCESSFUL_2", this, "discern/order/queryWaitingProgressiveNumber");
    }

    public final void bindClickListeners() {
        // 查看记录
        findViewById(R.id.tv_lookup_record).setOnClickListener(v -> {
            startPageWithParams(this, MyIdentifierActivity.class, null);
        });
        // 回到首页
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            startPageWithParams(this, MainActivity.class, null);
        });
    }

    public final void bindViews() {
        waitingCountView = findViewById(R.id.tv_waitingcount);
        inviteView = findViewById(R.id.tv_invite);
    }
}
