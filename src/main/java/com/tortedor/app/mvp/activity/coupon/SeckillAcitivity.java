/*
 * Runs a flash-sale screen: a two-column grid of hot recommendations whose header holds a banner,
 * two tabs (current session and tomorrow), a countdown and a vertical list of sale items. On start
 * it requests hot recommendations, showHotRecommend then requests the sale list, and showSeckill
 * stores both sessions' items and times before selecting the current tab. selectTab compares the
 * session times with the clock to give the sale adapter state 0 (not started), 1 (running) or 2
 * (ended), and starts an RxJava countdown that reloads the sale list when it reaches zero. Item
 * taps open product details or, in state 0, toggle a reminder; clearList then flips the saved
 * row's remind flag.
 */
package com.tortedor.app.mvp.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.account.LoginActivity;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.mvp.adapter.MallShopSeckillAdapter;
import com.tortedor.app.mvp.adapter.RecAdapter;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.view.ImageView.ResizableImageView;
import com.tortedor.app.widget.view.RecyclerView.SpacesItemLinearDecoration3;
import com.tortedor.app.widget.view.decoration.SpacesItemDecoration;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.HotRecomtentBean;
import com.tortedor.sgcore.model.bean.SeckillBean;
import com.tortedor.sgcore.model.bean.mail.GoodBean;
import com.tortedor.sgcore.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 秒杀界面
 */
public class SeckillAcitivity extends BaseCouponActivity {

    /**
     * Inner vertical list of sale items that lives inside headerView, not directly in the activity
     * layout.
     */
    private RecyclerView commodityList;
    /**
     * Outer grid showing hot recommendations; its adapter position 0 is the header that holds the
     * sale section.
     */
    private RecyclerView recyclerView;
    private ResizableImageView bannerImage;
    private TextView currentTab;
    private TextView tomorrowTab;
    //倒计时提示
    private TextView countdownHint;
    /**
     * Shows the remaining time as total hours:minutes:seconds; hidden when there is no target time
     * or the session has ended.
     */
    private TextView countdownText;

    private RecAdapter recAdapter;
    private MallShopSeckillAdapter seckillAdapter;
    
    /**
     * Inflated in initViews and added as recAdapter's header; the tabs, countdown views and
     * commodityList are all looked up inside it, so bindListeners must run after initViews.
     */
    private View headerView;

    //标记列表数据类型
    private int provideType;
    //标记点击了订阅的那个位置
    private int position;

    //当前场次集合
    private List<SeckillBean.DataBean.CurrentCommodityParamsBean> currentList;
    //明天场次集合
    private List<SeckillBean.DataBean.CurrentCommodityParamsBean> tomorrowlist;

    //开场时间
    private String startTime;
    //场结束时间
    private String endTime;
    //明天开场时间
    private String tomorrowStartTime;
    //计时的开始或结束时间
    private String targetTime;
    //计时器
    private Disposable mDisposable;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_seckill;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Defaults to 0 when the caller did not put the extra; it is sent with every sale list
        // request and passed to the adapter with each state.
        provideType = getIntent().getIntExtra("provideType", 0);
        // Order matters: bindListeners uses headerView, the tabs and seckillAdapter, which are
        // only created here.
        initViews();
        bindListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the one-second interval so onNext no longer updates views or triggers a reload
        // after the activity is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    //滚动到顶部
    private void scrollToTop(View v) {
        // Scrolling the outer grid to position 0 brings the header with the sale section back into
        // view.
        recyclerView.scrollToPosition(0);
    }

    /**
     * 选择tab => 当前秒杀场
     */
    private void onCurrentTabClick(View v) {
        highlightTab(0);
    }

    /**
     * 选择tab => 明日预告
     */
    private void onTomorrowTabClick(View v) {
        highlightTab(1);
    }

    //标记选择的是那个tab
    private void highlightTab(int index) {
        // Index 0 styles the current-session tab as selected; any other value selects the tomorrow
        // tab.
        if (index == 0) {
            currentTab.setBackgroundResource(R.drawable.sp_gradient_red_left);
            currentTab.setTextColor(Color.parseColor("#ffffff"));
            tomorrowTab.setBackgroundResource(R.drawable.sp_gray_right);
            tomorrowTab.setTextColor(Color.parseColor("#333333"));
        } else {
            currentTab.setBackgroundResource(R.drawable.sp_gray_left);
            currentTab.setTextColor(Color.parseColor("#333333"));
            tomorrowTab.setBackgroundResource(R.drawable.sp_gradient_red_right);
            tomorrowTab.setTextColor(Color.parseColor("#ffffff"));
        }
        // The tab styling above is purely visual; the adapter state, countdown and list are
        // switched in selectTab.
        selectTab(index);
    }

    /**
     * 从之前列表更新选中的tab数据
     */
    private void selectTab(int index) {
        if (index == 0) {
            Long time = 0L;
            //当前时间小于开场时间代表未开场,状态为未开场
            targetTime = startTime;
            // An empty startTime gives -1 and falls to the running branch. Example: start 10:00,
            // now 09:30 gives 1,800,000 ms, so state 0 and the countdown targets the start time.
            time = calcRemainingMillis(targetTime);
            if (time > 0) {
                seckillAdapter.setSeckillParams(0, provideType);
                countdownHint.setText("距离活动开始");
            } else {
                //当前时间处于开场和结束时间之间,状态为进行中
                targetTime = endTime;
                // Example: start 10:00, end 12:00, now 11:00 gives -3,600,000 for the start and
                // 3,600,000 here, so state 1 with the countdown targeting the end time.
                time = calcRemainingMillis(targetTime);
                seckillAdapter.setSeckillParams(1, provideType);
                countdownHint.setText("距离活动结束");
            }
            // When the end time has also passed, the state 1 set above is overwritten with 2 and
            // the countdown is hidden instead of started.
            if (time > 0) {
                //开始计时
                startCountdown(time);
            } else {
                //当前时间大于结束时间,状态为已结束
                seckillAdapter.setSeckillParams(2, provideType);
                countdownHint.setText("活动已结束, 请明天再来");
                countdownText.setVisibility(View.GONE);
            }
            // currentList is whatever the last response held and may be null if the server sent
            // none.
            seckillAdapter.setList(currentList);
        } else {
            //判断明天是否存在秒杀场次,不存在就显示提示
            if (StringUtil.isEmpty(tomorrowStartTime)) {
                countdownHint.setText("活动即将到来");
                countdownText.setVisibility(View.GONE);
            } else {
                Long time = 0L;
                //当前时间小于开场时间代表未开场,状态为未开场
                targetTime = tomorrowStartTime;
                time = calcRemainingMillis(targetTime);
                seckillAdapter.setSeckillParams(0, provideType);
                countdownHint.setText("距离活动开始");
                // Tomorrow's items always get state 0; startCountdown itself hides the timer if
                // the computed time is negative.
                startCountdown(time);
            }
            // tomorrowlist is rebuilt by showSeckill on every response and is an empty list rather
            // than null after that.
            seckillAdapter.setList(tomorrowlist);
        }
    }


    //开始计时
    private void startCountdown(Long time) {
        //重新计时前停止上一个计时器
        if (mDisposable != null && !mDisposable.isDisposed()) {
            // Only one interval may drive countdownText, so any previous one is stopped before a
            // new one starts.
            mDisposable.dispose();
        }
        //若time 为-1则时间为 null
        if (time > -1) {
            countdownText.setVisibility(View.VISIBLE);
            // Despite its name, this holds whole seconds: 90,500 ms gives 90, and take(91) then
            // emits once immediately and once per second, 91 ticks in all.
            long endMilliseconds = time / 1000;
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(endMilliseconds + 1)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            // The seconds-left value produced here is ignored by onNext, which
                            // recomputes the remainder from targetTime and the clock on each tick.
                            return endMilliseconds - aLong;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored so the next startCountdown, the zero check in updateCountdown
                            // and onDestroy can stop this interval.
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Reads the targetTime field, which selectTab sets before starting
                            // each countdown, so a tab switch also changes what every later tick
                            // measures.
                            updateCountdown(calcRemainingMillis(targetTime));
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            //时间为 null 不显示时间
            countdownText.setVisibility(View.GONE);
        }
    }


    /**
     * 打开秒杀界面
     *
     * @param context
     * @param provideType
     */
    public static void start(Activity context, int provideType) {
        Intent intent = new Intent(context, SeckillAcitivity.class);
        intent.putExtra("provideType", provideType);
        context.startActivity(intent);
    }

    //更新倒计时
    private void updateCountdown(long time) {
        final long MILLISECONDS_ONE_DAY = 86400000;
        final long MILLISECONDS_ONE_HOUR = 3600000;
        final long MILLISECONDS_ONE_MINUTE = 60000;
        final long MILLISECONDS_ONE_SECOND = 1000;

        // Example: 93,784,000 ms gives days 1, totalHours 26, hours 2, minutes 1563-1440-120 = 3
        // and seconds 93784-86400-7200-180 = 4.
        long days = (time / MILLISECONDS_ONE_DAY);
        long totalHours = (time / MILLISECONDS_ONE_HOUR);
        long hours = totalHours - (days * 24);
        long minutes = (time / MILLISECONDS_ONE_MINUTE)
                - (days * 24 * 60) - (hours * 60);
        long seconds = (time / MILLISECONDS_ONE_SECOND)
                - (days * 24 * 60 * 60) - (hours * 60 * 60)
                - (minutes * 60);

        // The text uses totalHours, so days fold into the hours field: the example above shows
        // 26:03:04, and 100 or more hours show three digits.
        String strHours = twoDigits(totalHours);
        String strMinutes = twoDigits(minutes);
        String strSeconds = twoDigits(seconds);
        countdownText.setText(strHours + ":" + strMinutes + ":" + strSeconds);
        //倒计时到0，更新当前场数据
        if (totalHours == 0 && minutes == 0 && seconds == 0) {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            loadCurrentData();
        }

    }


    //计算剩余毫秒数
    private Long calcRemainingMillis(String targetTime) {
        // Returns -1 as the marker for an empty target; callers treat it like any non-positive
        // result.
        if (StringUtil.isEmpty(targetTime)) {
            //目标时间为空
            return -1L;
        }
        Long target = TimeUtils.string2Milliseconds(targetTime);
        // The current time is formatted to a string and parsed back, so both operands go through
        // the same TimeUtils conversion; the result is negative once the target has passed.
        Long current = TimeUtils.string2Milliseconds(TimeUtils.getCurTimeString());
        return target - current;
    }

    private String twoDigits(long n) {
        // Pads single digits with a leading zero, e.g. 7 gives "07" and 12 stays "12".
        return (n >= 10) ? "" + n : "0" + n;
    }

    private void bindListeners() {
        findViewById(R.id.tvQuickLift).setOnClickListener(v -> scrollToTop(v));
        headerView.findViewById(R.id.imgClose).setOnClickListener(v -> onCloseClick(v));
        currentTab.setOnClickListener(v -> onCurrentTabClick(v));
        tomorrowTab.setOnClickListener(v -> onTomorrowTabClick(v));
        // Child views must be registered by id before the adapter reports clicks on them to the
        // listener below.
        seckillAdapter.addChildClickViewIds(R.id.imgFirst, R.id.imgBuy);
        seckillAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<SeckillBean.DataBean.CurrentCommodityParamsBean> data = seckillAdapter.getData();
                // Guards against a click arriving while the list is empty or not yet set.
                if (data == null || data.size() == 0) {
                    return;
                }
                SeckillBean.DataBean.CurrentCommodityParamsBean bean = data.get(position);
                switch (view.getId()) {
                    case R.id.imgFirst:
                        //点击item
                        ShopMallDetailsActivity1.actionTo(SeckillAcitivity.this, bean.getSingleId());
                        break;
                    case R.id.imgBuy:
                        //点击秒杀
                        int seckillState = seckillAdapter.getSeckillState();
                        switch (seckillState) {
                            case 0:
                                // Subscribing to a reminder requires notifications, so when they
                                // are off the user is sent to a settings screen instead and no
                                // request is made.
                                if (!NotificationManagerCompat.from(SeckillAcitivity.this).areNotificationsEnabled()) {
                                    //判断app是否开启通知
                                    ShowToast("请手动打开APP通知权限");
                                    // API 21 to 25 opens the app notification settings using the
                                    // app_package and app_uid extras.
                                    if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 26) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                        intent.putExtra("app_package", getPackageName());
                                        intent.putExtra("app_uid", getApplicationInfo().uid);
                                        startActivity(intent);
                                    } else if (Build.VERSION.SDK_INT == 19) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivity(intent);
                                    } else {
                                        // All other versions, including 26 and above, open the app
                                        // details screen in a new task.
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(intent);
                                    }
                                } else if (!checkLogin()) {
                                    startActivity(new Intent(SeckillAcitivity.this, LoginActivity.class));
                                } else {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("logId", bean.getLogId());
                                    map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
                                    // Saved so clearList can update this row once the subscribe
                                    // call completes.
                                    SeckillAcitivity.this.position=position;
                                    // Toggles the reminder: a current value of 0 asks to turn it
                                    // on (1), anything else asks to turn it off (0).
                                    if (bean.getRemind() == 0) {
                                        map.put("remind", 1);
                                    } else {
                                        map.put("remind", 0);
                                    }
                                    getPresenter().submitOutShock(map);
                                }
                                break;
                            case 1:
                                // In the running state, zero stock means sold out, so the details
                                // page is not opened.
                                if (bean.getStock() == 0) {
                                    ShowToast("已抢完");
                                } else {
                                    ShopMallDetailsActivity1.actionTo(SeckillAcitivity.this, bean.getSingleId());
                                }
                                break;
                            case 2:
                                // In the ended state every item shows the sold-out toast
                                // regardless of stock.
                                ShowToast("已抢完");
                                break;
                        }
                        break;
                }
            }
        });
    }

    private void loadCurrentData() {
        Map<String, Object> params = new HashMap<>();
        params.put("provideType", provideType);
        // userId is added only for a logged-in user; otherwise the request carries just
        // provideType.
        if (checkLogin()) {
            params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        }
        getPresenter().loadSeckillList(params);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recAdapter = new RecAdapter(this, false);
        //设置动画效果
        recAdapter.setAnimationEnable(true);
        recAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        //设置列表间距
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, 15, true));
        recyclerView.setAdapter(recAdapter);

        //获取热门推荐数据
        HashMap<String, Object> params = new HashMap<>();
        // Sent with empty parameters; showHotRecommend then calls loadCurrentData, so the sale
        // list is requested only after the recommendations arrive.
        getPresenter().loadHotRecommendations(params);
        // Inflated against recyclerView without attaching, so the grid's layout params apply but
        // the view is added only as the adapter header.
        headerView = getLayoutInflater().inflate(R.layout.hander_seckill_view, recyclerView, false);
        recAdapter.addHeaderView(headerView);
        commodityList = headerView.findViewById(R.id.commodityList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置为一个线性布局方式，默认为Vertical
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        commodityList.setLayoutManager(layoutManager);
        //添加item的间隔
        commodityList.addItemDecoration(new SpacesItemLinearDecoration3(20));
        //秒杀商品数据配置
        seckillAdapter = new MallShopSeckillAdapter(this);
        commodityList.setAdapter(seckillAdapter);
        bannerImage = headerView.findViewById(R.id.bannerImage);
        currentTab = headerView.findViewById(R.id.tabCurrent);
        tomorrowTab = headerView.findViewById(R.id.tabTomorrow);
        countdownHint = headerView.findViewById(R.id.countdownHint);
        countdownText = headerView.findViewById(R.id.countdownText);
    }

    private void onCloseClick(View v) {
        finish();
    }


    @Override
    public void clearList() {
        // Flips the remind flag of the row saved in position and redraws only that row.
        hideLoading();
        //用来更新订阅
        try {
            SeckillBean.DataBean.CurrentCommodityParamsBean item = seckillAdapter.getItem(position);
            if (item.getRemind() == 0) {
                item.setRemind(1);
            } else {
                item.setRemind(0);
            }
            seckillAdapter.notifyItemChanged(position);
        } catch (Exception e) {
        }

    }

    @Override
    public void showSeckill(SeckillBean bean) {
        hideLoading();
        // A null bean or data returns early, keeping the previous lists, times and countdown.
        if (bean == null || bean.getData() == null) return;
        SeckillBean.DataBean data = bean.getData();

        // Color.parseColor throws on an unparseable string, so the failure is caught and the
        // banner, lists and times still load.
        try {
            //设置秒杀背景
            String backgroundColor = data.getBackgroundColor();
            if (!StringUtil.isEmpty(backgroundColor)) {
                View view = headerView.findViewById(R.id.lyMain);
                // Surrounding whitespace is trimmed first because parseColor rejects it.
                view.setBackgroundColor(Color.parseColor(backgroundColor.trim()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //顶部图片
        Glide.with(this)
                .load(data.getImgUrl()).into(bannerImage);
        //秒杀数据
        currentList = data.getCurrentCommodityParams();
        // Tomorrow's items arrive as a different type and are copied field by field into
        // CurrentCommodityParamsBean, so the same adapter and click handling work for both tabs.
        List<SeckillBean.DataBean.TommorrowCommodityParamsBean> tommorrowCommodityParams = data.getTommorrowCommodityParams();
        // A fresh list on every response; a null tomorrow list yields an empty one.
        tomorrowlist = new ArrayList<>();
        if (tommorrowCommodityParams != null) {
            for (SeckillBean.DataBean.TommorrowCommodityParamsBean tommorrowCommodityParamsBean : tommorrowCommodityParams) {
                SeckillBean.DataBean.CurrentCommodityParamsBean currentCommodityParamsBean = new SeckillBean.DataBean.CurrentCommodityParamsBean();
                currentCommodityParamsBean.setLogId(tommorrowCommodityParamsBean.getLogId());
                currentCommodityParamsBean.setSingleId(tommorrowCommodityParamsBean.getSingleId());
                currentCommodityParamsBean.setImgUrl(tommorrowCommodityParamsBean.getImgUrl());
                currentCommodityParamsBean.setCommodityName(tommorrowCommodityParamsBean.getCommodityName());
                currentCommodityParamsBean.setBrandName(tommorrowCommodityParamsBean.getBrandName());
                currentCommodityParamsBean.setStandardValue(tommorrowCommodityParamsBean.getStandardValue());
                currentCommodityParamsBean.setSeckillPrice(tommorrowCommodityParamsBean.getSeckillPrice());
                currentCommodityParamsBean.setOriginalPrice(tommorrowCommodityParamsBean.getOriginalPrice());
                currentCommodityParamsBean.setStock(tommorrowCommodityParamsBean.getStock());
                currentCommodityParamsBean.setRemind(tommorrowCommodityParamsBean.getRemind());
                tomorrowlist.add(currentCommodityParamsBean);
            }
        }
        //场次时间表
        tomorrowStartTime = data.getTomorrowStartTime();
        startTime = data.getStartTime();
        endTime = data.getEndTime();
        // Every response, including the reload at countdown zero, switches the view back to the
        // current-session tab.
        highlightTab(0);
    }

    @Override
    public void showHotRecommend(HotRecomtentBean bean) {
        hideLoading();
        // The sale list is requested before the data check, so it loads even when there are no
        // recommendations.
        loadCurrentData();
        List<GoodBean> data = bean.getData();
        // A null or empty list leaves the grid's existing items untouched.
        if (data != null && data.size() > 0) {
            recAdapter.setList(data);
        }
    }
}
