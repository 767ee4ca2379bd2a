/*
 * Shows where a pending identification order stands in the waiting queue and invites the user to
 * share so the order moves forward. The static start method packs the order id, assistance id,
 * product name and avatar URL into the Intent. initData reads them back, builds the five-column
 * list, wires the listeners, fires three presenter queries and registers for EventBus events.
 * Results come back through showMenuTemplate, showQuestionTemplate and showQueue, which fill the
 * queue count, the invite hint and the list. A share event of type 300 reruns the same queries,
 * and onDestroy unregisters from EventBus.
 */
package com.tortedor.app.mvp.activity.identify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.QueuingHorizontalAdapter;
import com.tortedor.app.widget.dialog.ShareAddSpeedDialog;
import com.tortedor.app.widget.view.ImageView.GlideCircleTransform;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.QueuingListBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WXShareEvent;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排队
 */
public class QueuingDetailsActivity extends BaseIdentifyActivity {

    /**
     * Created in initRecyclerView and filled by showQueue, so it must exist before any queue
     * result arrives.
     */
    private QueuingHorizontalAdapter adapter;
    private EaseTitleBar titleBar;
    /**
     * Copied from the Intent extras in initData. discernOrderId and assistanceId key every request
     * in loadData, and all three go into the share dialog's arguments.
     */
    private String productName, discernOrderId, assistanceId;
    private TextView queueCountText, inviteHintText, shareButton;

    private RecyclerView recyclerView;
    private ImageView avatarView;

    /**
     * Builds a new share dialog whose arguments carry the order id, product name, assistance id
     * and event code 300. ModiyPersonal checks for that same code on incoming share events, so the
     * two values must stay equal. The view parameter is not read.
     */
    private void showShareDialog(View view) {
        ShareAddSpeedDialog dialog = new ShareAddSpeedDialog();
        Bundle bundle = new Bundle();
        bundle.putString("prepareDiscernOrderId", discernOrderId);
        bundle.putString("productName", productName);
        bundle.putInt("eventCode", 300);
        bundle.putString("assistanceId", assistanceId);
        dialog.setArguments(bundle);
        if (dialog.isAdded()) {
            dialog.dismiss();
        }
        dialog.show(getSupportFragmentManager(), "");
    }

    private void initRecyclerView() {
        // Five columns per row. The adapter starts with null data and gets its items later from
        // showQueue through setItems.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new QueuingHorizontalAdapter(this, null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * These extra keys must match the ones initData reads. The product name travels as
     * "productNameStr" and the avatar URL as "value", not under their parameter names.
     */
    public static void start(Activity context, String discernOrderId, String assistanceId, String productName, String avatar) {
        Intent starter = new Intent(context, QueuingDetailsActivity.class);
        starter.putExtra("discernOrderId", discernOrderId);
        starter.putExtra("assistanceId", assistanceId);
        starter.putExtra("productNameStr", productName);
        starter.putExtra("value", avatar);
        context.startActivity(starter);
    }

    /**
     * 加载用户头像
     */
    private void loadAvatar(String url) {
        // Loads the URL into avatarView with a circle crop and a GlideCircleTransform built from 1
        // and the white color. It caches the fetched source data on disk and shows
        // R.drawable.order_head if loading fails.
        GlideUtils.loadDefault(this, url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transform(new GlideCircleTransform(this, 1, getResources().getColor(com.just.agentweb.R.color.white)))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.order_head)
                .into(avatarView);
    }

    private void initListeners() {
        // The title bar's left area closes the screen, and the share button opens the share
        // dialog.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareButton.setOnClickListener(v -> {
            showShareDialog(v);
        });
    }

    private void loadData() {
        // Sends the order id to the two waiting-queue queries, and the assistance id with page "1"
        // and size 10 to the assistance list query. The trailing true is passed to the presenter
        // as is. A refresh after sharing calls this again, so it always asks for the first page.
        Map<String, String> requestDataMap = new HashMap<>();
        requestDataMap.put("discernOrderId", discernOrderId);
        getPresenter().queryWaitingDiscernOrderCount(requestDataMap);
        getPresenter().queryWaitingProgressiveNumber(requestDataMap);
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("assistanceId", assistanceId);
        requestData.put("pageNumber", "1");
        requestData.put("pageSize", 10);
        getPresenter().queryAssistanceDetailList(requestData, true);
    }

    //分享回调后刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ModiyPersonal(WXShareEvent event) {
        // Only events of type 300 reload, matching the eventCode set in showShareDialog. Other
        // share events are ignored.
        if (event.type == 300) {
            loadData();
        }
    }


    @Override
    public void showQuestionTemplate(TemplateModel data) {
        hideLoading();
        String transferStr = OtherUitls.getTransferStr(data.getData());
        // An empty converted value leaves the previous hint text untouched.
        if (TextUtils.isEmpty(transferStr)) return;
        try {
            SpannableString spannableString = new SpannableString("再邀请1位好友，可前进" + transferStr + "名");
            // The fixed prefix before transferStr is 11 characters long, so the span runs from 11
            // to length-1. It enlarges (1.4x) and colors just the inserted value and leaves the
            // last character plain. For example, transferStr "3" gives length 13 and a span from
            // 11 to 12. Any exception here is swallowed and the hint keeps its old text.
            spannableString.setSpan(new RelativeSizeSpan(1.4f), 11, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ec6f7e")), 11, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            inviteHintText.setText(spannableString);
        } catch (Exception e) {
        }
    }


    @Override
    public void showMenuTemplate(TemplateModel data) {
        hideLoading();
        String transferStr = OtherUitls.getTransferStr(data.getData());
        if (TextUtils.isEmpty(transferStr)) return;
        SpannableString spannableString = new SpannableString("前方排队待鉴别" + transferStr + "人");
        // Same scheme with a 7-character prefix. For transferStr "25" the text has length 10 and
        // the span covers indexes 7 to 9, exactly the two digits.
        spannableString.setSpan(new RelativeSizeSpan(1.4f), 7, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ec6f7e")), 7, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        queueCountText.setText(spannableString);
    }


    @Override
    protected void initData() {
        // The extras are read first because loadData needs both ids. initRecyclerView runs before
        // loadData so the adapter already exists when showQueue answers. value holds the avatar
        // URL passed by start.
        discernOrderId = getIntent().getStringExtra("discernOrderId");
        assistanceId = getIntent().getStringExtra("assistanceId");
        String value = getIntent().getStringExtra("value");
        productName = getIntent().getStringExtra("productNameStr");

        initRecyclerView();
        initListeners();
        loadData();
        // ModiyPersonal receives events only between this registration and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        loadAvatar(value);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_queuing_details;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar
                .with(this);
        // R.id.view acts as the status-bar spacer above the title. The status bar uses light text
        // on the grey color, and keyboardEnable lets ImmersionBar adjust the layout for the soft
        // keyboard.
        immersionBar.titleBar(R.id.view);
        immersionBar.statusBarDarkFont(false);
        immersionBar.statusBarColor(R.color.bg_color_9FA5AC);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);

        queueCountText = findViewById(R.id.tv_queue_count);
        inviteHintText = findViewById(R.id.tv_invite_hint);

        shareButton = findViewById(R.id.tv_share);
        recyclerView = findViewById(R.id.recyclerView);
        avatarView = findViewById(R.id.user_avatars);

        // Gives the status-bar spacer a white background.
        findViewById(R.id.view).setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showQueue(QueuingListBean listBean) {
        hideLoading();
        // A null bean or null data leaves the current list as it is. Otherwise the new items
        // replace the adapter contents.
        if (listBean == null || listBean.getData() == null) return;
        QueuingListBean.DataBean data = listBean.getData();
        adapter.setItems(data.getItems());
    }


}
