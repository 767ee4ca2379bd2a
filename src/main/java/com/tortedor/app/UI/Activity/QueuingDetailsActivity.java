/*
 * Shows the queue status of one identification order and the friends who helped speed it up. The
 * order id and assistance id come from the intent map. loadDetails fires four requests at once,
 * and onResponse fills a separate view for each request id: order detail and headline, the helper
 * grid, the number of people ahead, and how many places one more invite gains. Each branch works
 * alone, so the screen fills in whatever order the responses arrive. onFailure does nothing, so a
 * failed request just leaves its view unfilled.
 */
package com.tortedor.app.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.a.a.f_2;
import b.a.a.j;
import b.a.a.q.i.b_2;
import b.a.a.q.k.e.d_2;
import common.module.core.adapter.AssistanceHelperAdapter;
import common.module.core.config.ApiConfig;
import common.module.core.network.HttpManager;
import common.module.core.network.RequestCallback;

import com.google.gson.Gson;
import com.tortedor.app.Bean.DeatilsResultBean;
import com.tortedor.app.Bean.QueuingListBean;
import com.tortedor.app.R;
import com.tortedor.app.UI.View.ImageView.GlideCircleTransform;
import com.tortedor.app.Utils.PreferenceUtils;
import com.tortedor.app.Utils.ToastUtils;

import d.a.a.a.a_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 排队详情
 */

public class QueuingDetailsActivity extends BaseActivity implements RequestCallback {

    public TextView queueCountView, inviteButton, helpButton,headlineView,progressView;
    public ImageView avatarView;
    public RecyclerView helperRecycler;
    public String discernOrderId,assistanceId;//订单id跟助力id
    public AssistanceHelperAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queuing_details);
        setTitle("排队详情");

        // Both ids are cast to String. A value stored under another type makes this cast throw.
        discernOrderId = (String) getIntentMap().get("discernOrderId");
        assistanceId = (String) getIntentMap().get("assistanceId");
        initViews();
        loadDetails();
    }

    public final void loadDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("discernOrderId", discernOrderId);
        // The same discernOrderId body is sent to three endpoints, and each is told apart by its
        // request id.
        HttpManager.getInstance().postJson(this, new Gson().toJson(map), "SUCCESSFUL_1", this, "discern/order/queryWaitingDiscernOrderCount");
        HttpManager.getInstance().postJson(this, new Gson().toJson(map), "SUCCESSFUL_2", this, "discern/order/queryWaitingProgressiveNumber");

        HttpManager.getInstance().postJson(this, new Gson().toJson(map), "QUEUINGDETAIL_1", this, "discern/order/queryDiscernOrderDetail");

        Map<String, Object> map1 = new HashMap<>();
        map1.put("assistanceId", assistanceId);
        map1.put("pageNumber", "1");
        map1.put("pageSize", "20");
        // The helper list comes from a separate host, ApiConfig.ACTIVITY_BASE_URL. Only the first
        // 20 helpers are fetched, and more are never requested.
        HttpManager.getInstance().postJsonToHost(this, new Gson().toJson(map1), "QUEUINGDETAIL_2", this, ApiConfig.ACTIVITY_BASE_URL, "activity/assistance/queryAssistanceDetailList");

    }

    public final void initViews() {
        avatarView = findViewById(R.id.queuing_avatar);
        headlineView = findViewById(R.id.queuing_headline);
        queueCountView = findViewById(R.id.queuing_count);
        progressView = findViewById(R.id.queuing_desc);
        helpButton = findViewById(R.id.queuing_helpButton);

        // The label uses the user's own nickname, and tapping it only shows a toast saying they
        // cannot help themselves.
        helpButton.setText("帮" + PreferenceUtils.getUserNiceName(QueuingDetailsActivity.this) + "加速");
        helpButton.setOnClickListener(view -> ToastUtils.showToast("不能帮自己加速"));

        inviteButton = findViewById(R.id.queuing_inviteButton);
        // The invite button opens SelectBrandActivity through a plain Intent, not through
        // startPageWithParams.
        inviteButton.setOnClickListener(view -> startActivity(new Intent(QueuingDetailsActivity.this, SelectBrandActivity.class)));

        helperRecycler = findViewById(R.id.queuing_helperRecycler);
        // The helpers are shown five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        helperRecycler.setLayoutManager(gridLayoutManager);
        adapter = new AssistanceHelperAdapter(this, null);
        helperRecycler.setAdapter(adapter);
    }

    @Override
    public void onResponse(String response, String id) {
        try {

            switch (id) {
                case "QUEUINGDETAIL_1"://排队详情
                    DeatilsResultBean detailsResultBean = new Gson().fromJson(response, DeatilsResultBean.class);
                    if (detailsResultBean.getCode().equals("200")) {
                        DeatilsResultBean.DataBean data = detailsResultBean.getData();

                        //加载圆形头像
                        f_2 stringFDrawableTypeRequest = j.a(this)
                                .a(PreferenceUtils.getUserHearImg(QueuingDetailsActivity.this));
                        stringFDrawableTypeRequest.b(new a_2(this));
                        stringFDrawableTypeRequest.a(new d_2[]{new GlideCircleTransform(this, 2,getResources().getColor(R.color.mainColor))});
                        stringFDrawableTypeRequest.a_6(b_2.SOURCE);
                        stringFDrawableTypeRequest.a(avatarView);
                        // The headline combines the brand and product names from the detail
                        // response.
                        headlineView
                                .setText("我正在拾光排队鉴别："+data.getBrandName() + "-" +
                                        data.getProductName() + "，需要你帮忙加速");
                    }
                    break;
                case "QUEUINGDETAIL_2": {//排队列表
                    QueuingListBean queuingListBean = new Gson().fromJson(response, QueuingListBean.class);
                    if (queuingListBean.getCode().equals("200")) {
                        QueuingListBean.DataBean data = queuingListBean.getData();
                        // addData appends, so a second response with this id would add the helpers
                        // again after the ones already shown.
                        adapter.addData(data.getItems());
                    }
                    break;
                }
                case "SUCCESSFUL_1":
                    JSONObject jsonObject1 = new JSONObject(response);
                    if (jsonObject1.getString("message").equals("success")) {
                        String data = jsonObject1.getString("data");
                        // Only the count is enlarged. The span starts at 7, the length of the
                        // prefix, and stops before the final character. For example, with data
                        // "12" the text is 10 characters long and indices 7 to 8, "12", get 1.4
                        // times the size.
                        SpannableString spannableString = new SpannableString("前方排队待鉴别" + data + "人");
                        spannableString.setSpan(new RelativeSizeSpan(1.4f), 7, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        queueCountView.setText(spannableString);
                    }
                    break;
                case "SUCCESSFUL_2": {
                    JSONObject jsonObject2 = new JSONObject(response);
                    if (jsonObject2.getString("message").equals("success")) {
                        String data = jsonObject2.getString("data");
                        progressView.setText("再邀请1位好友，可前进" + data + "名");
                        // A gain of "0" hides the help button, while the text still reads "forward
                        // 0". Any other value leaves the button visible.
                        if (data.equals("0")) {
                            helpButton.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String id) {

    }
}
