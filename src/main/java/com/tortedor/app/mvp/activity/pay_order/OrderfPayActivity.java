/*
 * Shows an order that another person is asked to pay for, and shares it to a WeChat mini program.
 * The order id comes from the "value" extra; loadOrderDetail asks the presenter for details, and
 * showMallOrderDetail fills in the price, starts the countdown, lists the orders and shows the
 * receiver. The first order's image loads on a background thread and is stored in bitmap; the pay
 * button shares only once it is set. Countdown ticks come back through showTimestamp, which
 * computes the time left from remainingMillis, so remainingMillis has to be set before the
 * presenter starts counting.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.noober.background.drawable.DrawableCreator;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.OrderfPayAdapter;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.utils.WxShareUtils;
import com.tortedor.sgcore.model.bean.MallOrderDetailsBean;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微信支付 Activity
 */
public class OrderfPayActivity extends BaseOrderPayActivity {

    private EaseTitleBar titleBar;
    private TextView priceText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView payButton;
    private TextView receiverText;
    private RecyclerView recyclerView;

    private OrderfPayAdapter orderAdapter;
    private MallOrderDetailsBean.DataBean orderDetails;
    /**
     * Time left in milliseconds when the countdown starts, taken from the server's own time
     * fields; each tick in showTimestamp subtracts the elapsed seconds from it.
     */
    public Long remainingMillis;
    private String orderId;

    /**
     * The share image; stays null until the first order's image has loaded, and while null the pay
     * button does nothing.
     */
    private Bitmap bitmap;
    private String title;
    private String desc;

    /**
     * 绑定监听
     */
    private void bindClickListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back button goes through the same guarded path as the hardware
                // back key.
                startToApp(0);
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmap != null) {
                    shareToWeChat();
                }
            }
        });


    }

    /**
     * 保存分享用的图片
     */
    private void saveQrBitmap(Bitmap bitmap) throws Exception {
        //分享
        this.bitmap = bitmap;
    }

    private void initAdapter() {
        orderAdapter = new OrderfPayAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // Turns off the list's own vertical scrolling.
                return false;
            }
        });
        recyclerView.setAdapter(orderAdapter);
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("commodityOrderId", orderId);
        getPresenter().queryOrderDetail(params);
    }

    /**
     * 显示收货人的姓名
     */
    private void showReceiver() {
        // Shown with no name when there is no address or the name is empty.
        String mString = "代付商品 收货人 **";
        MallOrderDetailsBean.DataBean.UserAddressBean userAddress;
        //判空
        if ((userAddress = orderDetails.getUserAddress()) == null ||
                TextUtils.isEmpty(userAddress.getName())) {
            receiverText.setText(mString);
            return;
        }

        String name = userAddress.getName();
        // Keeps only the last character of the name, so a name "abc" is shown as "代付商品 收货人 **c".
        String replace = name.substring(name.length() - 1, name.length());
        mString = "代付商品 收货人 **" + replace;
        receiverText.setText(mString);
    }

    /**
     * 显示订单列表
     */
    private void showOrders() {
        List<MallOrderDetailsBean.DataBean.OrdersBean> orders;
        orders = orderDetails.getOrders();
        // The order's inventory type is handed to the adapter before the rows are set, so every
        // row can read it.
        orderAdapter.orderNo = orderDetails.getInventoryType();
        orderAdapter.setList(orders);
        //订单不为空
        if (orders != null && !orders.isEmpty()) {
            //第一个 item 显示分享信息
            showFirstOrderShare();
        }
    }

    /**
     * 显示 已经过期的数据
     */
    private void showExpired() {
        hourText.setText("00");
        minuteText.setText("00");
        secondText.setText("00");

        payButton.setText("已过期，请重新购买商品");
        // Grey rounded background with no ripple, paired with disabling the button so an expired
        // order cannot be shared.
        Drawable background = new DrawableCreator.Builder()
                .setCornersRadius(OtherUitls.dp2px(this, 4))
                .setRipple(false, 0)
                .setSolidColor(Color.parseColor("#E5E5E5"))
                .build();
        payButton.setBackground(background);
        payButton.setEnabled(false);
    }

    /**
     * 显示 第一个 item 的 分享
     */
    private void showFirstOrderShare() {
        // Reads the first row back from the adapter; null means the list is empty.
        MallOrderDetailsBean.DataBean.OrdersBean itemOrNull = orderAdapter.getItemOrNull(0);
        if (itemOrNull == null) {
            return;
        }
        title = "我在示例App挑中个宝贝，帮我付款呗";
        desc = "「 先鉴别 后发货 」" + itemOrNull.getBrandName() + " " + itemOrNull.getCommodityName();
        // Starts the background image load that later sets bitmap and enables sharing.
        loadProductImage(itemOrNull.getProductUrl());
    }

    /**
     * 分享 到 微信小程序
     */
    private void shareToWeChat() {
        WxShareUtils.sendPayfMiniApps(this, title, desc, orderId, bitmap);
    }

    /**
     * 开启 计时器
     */
    private void startCountdown() {
        // Only status 1 (deadline from freezingTime) and status 0 (deadline from waitingTime)
        // start a countdown; any other status leaves the timer at its layout values.
        int status = orderDetails.getStatus();
        switch (status) {
            case 1:
                if (!TextUtils.isEmpty(orderDetails.getFreezingTime()) &&
                        !TextUtils.isEmpty(orderDetails.getCurrentTime())) {
                    // Both times come from the server, so the device clock does not matter; for
                    // example, a freezing time 30 minutes after the current time gives 1,800,000
                    // ms and the presenter counts down 1800 seconds.
                    remainingMillis = TimeUtils.string2Milliseconds(orderDetails.getFreezingTime()) -
                            TimeUtils.string2Milliseconds(orderDetails.getCurrentTime());
                    if (remainingMillis <= 0) {
                        // A status-1 order already past its deadline is shown as expired right
                        // away, with the button disabled.
                        showExpired();
                        return;
                    }
                    getPresenter().startCountdown(remainingMillis / 1000);
                }
                break;
            case 0:
                if (!TextUtils.isEmpty(orderDetails.getWaitingTime()) &&
                        !TextUtils.isEmpty(orderDetails.getCurrentTime())) {
                    remainingMillis = TimeUtils.string2Milliseconds(orderDetails.getWaitingTime())
                            - TimeUtils.string2Milliseconds(orderDetails.getCurrentTime());
                    if (remainingMillis <= 0) {
                        // A status-0 order past its deadline shows only a toast and keeps the
                        // button enabled.
                        ShowToast("已超时");
                        return;
                    }
                    // Whole seconds go to the presenter; any leftover milliseconds are dropped.
                    getPresenter().startCountdown(remainingMillis / 1000);
                }
            default:
        }

    }

    /**
     * 在后台加载商品图片，加载完成后保存用于分享
     */
    private void loadProductImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    Bitmap loaded;
                    try {
                        // Glide's submit(500, 400).get() blocks until the image is ready, which is
                        // why this runs on its own new thread instead of the main thread.
                        loaded = OtherUitls.drawableToBitmap((Drawable) GlideUtils.loadDefault(OrderfPayActivity.this, url)
                                .dontAnimate().submit(500, 400).get());
                    } catch (Exception e) {
                        // The image could not be loaded, so the bitmap stays null and sharing stays unavailable.
                        return;
                    }
                    // The bitmap is delivered on the main thread, where it is stored for sharing.
                    emitter.onNext(loaded);
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(loadedBitmap -> saveQrBitmap(loadedBitmap));
        } catch (Exception ignored) {
        }
    }

    /**
     * 启动 Activity
     */
    public static void start(Activity activity, String value) {
        Intent intent = new Intent(activity, OrderfPayActivity.class);
        // The order id is passed under the "value" key, which initData reads.
        intent.putExtra("value", value);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_order_f_pay;
    }

    @Override
    public void showMallOrderDetail(MallOrderDetailsBean res) {
        hideLoading();
        if (res == null || res.getData() == null) {
            return;
        }
        orderDetails = res.getData();
        //显示付款信息
        findViewById(R.id.infoContainer).setVisibility(View.VISIBLE);
        //显示价格
        priceText.setText(OtherUitls.format2Price(orderDetails.getTotalPrice() + "", false, true));

        //开启 计时，在回调里面显示
        startCountdown();

        //显示 list
        showOrders();
        //显示 收货人
        showReceiver();
    }

    @Override
    public void showTimestamp(Long res) {
        // Ticks that arrive before initUI has bound the views are ignored.
        if (hourText == null) {
            return;
        }
        // A negative value from the presenter means the countdown has ended: the order is shown as
        // expired and the presenter's countdown subscription is cleared.
        if (res < 0) {
            showExpired();
            getPresenter().setDisposable(null);
        } else {
            // res counts elapsed seconds, so with remainingMillis 90,000 and res 30 the time left
            // is 60,000 ms.
            res = remainingMillis - res * 1000;
            String timestamp = TimeUtils.stringStopTime(res);
            String[] split = timestamp.split(":");
            // TimeUtils.stringStopTime must give at least three ":"-separated parts (hours,
            // minutes, seconds); any other shape is treated as expired.
            if (split.length > 2) {
                hourText.setText(split[0]);
                minuteText.setText(split[1]);
                secondText.setText(split[2]);
            } else {
                showExpired();
            }
        }
    }

    @Override
    protected void initData() {
        initAdapter();
        bindClickListeners();
        // Must be read before loadOrderDetail, which sends it as commodityOrderId.
        orderId = getIntent().getStringExtra("value");
        loadOrderDetail();
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);
        priceText = findViewById(R.id.priceText);

        hourText = findViewById(R.id.hourText);

        minuteText = findViewById(R.id.minuteText);
        secondText = findViewById(R.id.secondText);
        payButton = findViewById(R.id.payButton);
        receiverText = findViewById(R.id.receiverText);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //置空 时间
        getPresenter().setDisposable(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The back key leaves through startToApp(0), the same path as the title-bar back
            // button.
            startToApp(0);
        }
        return false;
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // Only the first exit request gets through; repeated back presses are ignored.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        switch (type) {

            case 0:
                finish();
                break;
            default:
        }
    }


}
