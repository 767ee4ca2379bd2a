/*
 * Shows one prize draw, identified by the prizeId extra, and lets the user join it, share it or
 * claim a prize. initData reads the id and asks the presenter for data. When showLotteryResult
 * delivers a LotteryBean it is stored in data and prizeInfo, and then bindPrizeInfo,
 * bindParticipants and renderStatus fill the screen in that order. renderStatus picks the action
 * button's text and handler from the status code, and for an ongoing draw starts a one-second
 * countdown to openingTime that requests the data again at zero. The share image is loaded on a
 * background thread and cached in shareBitmap, and every share path goes through shareLottery.
 */
package com.tortedor.app.mvp.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.adapter.LotteryHorizontalAdapter;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.utils.WxShareUtils;
import com.tortedor.app.widget.dialog.AddAddressDialog;
import com.tortedor.app.widget.dialog.AddLotteryDialog;
import com.tortedor.app.widget.dialog.AddSubmitDialog;
import com.tortedor.app.widget.dialog.MyLotteryTickDialog;
import com.tortedor.app.widget.dialog.MyNotificationCompatDialog;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.app.widget.view.ImageView.YuanJiaoImageView;
import com.tortedor.app.widget.view.RecyclerView.SpacesItemLinearDecoration;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.LotteryBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.ImageLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LotteryActivity extends BaseCouponActivity {
    /**
     * Status code of the latest data, 0 until a result arrives; InviteMyLottery also reads it to
     * choose its toast.
     */
    private int status;
    /**
     * Starts as an empty list in initUI and is replaced by the server's list in renderStatus, so
     * it can become null after a result.
     */
    private List<String> tickNumbers;
    private TextView tickCountText;
    private TextView participantCountText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView prizeGoodsText;
    private TextView endTimeText;
    private TextView actionButton;
    private CircleImageView avatarImage1;
    private CircleImageView avatarImage2;
    private CircleImageView avatarImage3;
    private CircleImageView avatarImage4;
    /**
     * Holds the four avatar slots in the order iv1 to iv4; bindParticipants indexes into this
     * list, so at most four avatars are shown.
     */
    private List<CircleImageView> avatarViews;
    private YuanJiaoImageView prizeImage;
    private MyNotificationCompatDialog notificationDialog;
    /**
     * Cached share image, filled by loadShareImage or by the first shareLottery, so later shares
     * skip the download.
     */
    private Bitmap shareBitmap;
    /**
     * Subscription of the running countdown; onSubscribe replaces it and onDestroy disposes it.
     */
    private Disposable disposable;
    /**
     * Parsed by TimeUtils in getRemainingMillis; it is only set when the status is 1.
     */
    private String openingTime;
    private boolean isWinner;
    private LotteryHorizontalAdapter horizontalAdapter;
    private RecyclerView invitationRecyclerView;
    private MyLotteryTickDialog tickDialog;
    private String prizeId;
    private AddLotteryDialog addLotteryDialog;
    /**
     * renderStatus dereferences this without a null check, so it must only run after
     * showLotteryResult has assigned it.
     */
    private LotteryBean.DataBean data;
    private LotteryBean.DataBean.PrizeInfoBean prizeInfo;

    /**
     * The "prizeId" extra key must match the one read in initData.
     */
    public static void start(Context context, String prizeId) {
        Intent intent = new Intent(context, LotteryActivity.class);
        intent.putExtra("prizeId", prizeId);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_lottery_activity;
    }

    @Override
    protected void initData() {
        // If the activity was started without the extra this is null, and it is sent to the
        // presenter as it is.
        prizeId = getIntent().getStringExtra("prizeId");
        setBar("抽奖");
        initRecyclerView();
        bindListeners();
        // This request starts the data flow; the screen keeps its layout defaults until the
        // presenter answers.
        loadTicketNumbers();

    }

    private void showRules(Object o) throws Exception {
        WebActivity.launch(this, "http://other.app.example/RuleActivity/SweepstakesRules.html", "抽奖规则", -2, false);
    }

    private void showActivityNotStarted(Object o) throws Exception {
        ShowToast("活动未开启");
    }

    /**
     * Sends the prize id and the current user's id under the key "invetationUserId" to the
     * presenter's applyTick request.
     */
    private void joinLottery(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("prizeId", prizeId);
        map.put("invetationUserId", NetApplication.getInstance().getUserBean().getUserId());
        getPresenter().applyTick(map);
    }

    private void shareAfterDelay(Object o) throws Exception {
        shareLottery();
    }

    private void showAddressDialog(AddAddressDialog dialog, View view) {
        // Dismissing first keeps show from being called on a fragment that is already added, for
        // example after a quick second tap.
        if (dialog.isAdded()) dialog.dismiss();
        dialog.show(getSupportFragmentManager(), "");
    }

    private void onWaitingClick(View view) {
        ShowToast("等待开奖");
    }

    /**
     * Fields with empty text keep whatever the layout shows by default.
     */
    private void bindPrizeInfo() {
        if (prizeInfo == null) {
            return;
        }

        ImageLoader2.with(this).load(prizeInfo.getDetailLogo())
                .into(prizeImage);
        if (!TextUtils.isEmpty(prizeInfo.getPrizeGoods())) {
            prizeGoodsText.setText(prizeInfo.getPrizeGoods());
        }
        if (!TextUtils.isEmpty(prizeInfo.getEndTime())) {
            endTimeText.setText(prizeInfo.getEndTime());
        }
    }

    /**
     * With more than four participants the first four slots are filled; with four or fewer, only
     * that many slots are made visible and loaded (for example, three participants leave the
     * fourth slot as the layout has it). The count text is set even when the list is null, e.g.
     * amount "12" gives "12人已参与".
     */
    private void bindParticipants(List<LotteryBean.DataBean.InvitationBean2> participants, String amount) {
        if (participants != null && avatarViews != null) {
            int size = participants.size();
            if (size > 4) {
                for (int i = 0; i < 4; i++) {
                    CircleImageView imageView = avatarViews.get(i);
                    ImageLoader2.with(this).load(participants.get(i))
                            .into(imageView);
                }
            } else {
                for (int i = 0; i < participants.size(); i++) {
                    CircleImageView iv01 = avatarViews.get(i);
                    iv01.setVisibility(View.VISIBLE);
                    ImageLoader2.with(this).load(participants.get(i).getPic())
                            .into(iv01);
                }
            }
        }

        participantCountText.setText(amount + "人已参与");
    }


    /**
     * Shows the notification dialog only when notifications are off and TimeUtils.isOneDay allows
     * it for the key "AddLotterytOneDay".
     */
    private void checkNotificationPermission() {
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        boolean b = notification.areNotificationsEnabled();
        LogUtil.e("当前推送消息的权限", "推送权限 b = " + b);
        if (!b && TimeUtils.isOneDay(this, "AddLotterytOneDay")) {
            showNotificationDialog();
        }
    }

    /**
     * Configures the screen for the status code of data. Every status except 2 shows the
     * invitation list in display mode 0; status 2 replaces it with the winners. The ticket count
     * and share image are set before the switch, so they apply to every status.
     */
    private void renderStatus() {
        status = data.getStatus();
        if (status != 2) {
            List<LotteryBean.DataBean.InvitationBean> daoshus = data.getInvitation();
            horizontalAdapter.setDisplayMode(0);
            horizontalAdapter.setItems(daoshus);
            ViewGroup.LayoutParams params = invitationRecyclerView.getLayoutParams();
            // LayoutParams heights are in pixels, so this is 550 px whatever the screen density.
            params.height = 550;
            invitationRecyclerView.setLayoutParams(params);
        }
        tickNumbers = data.getTickNum();
        if (tickNumbers != null) {
            // For example, three ticket codes show " X 3".
            tickCountText.setText(" X " + tickNumbers.size());
        }

        // Started here, ahead of the switch, so the bitmap is usually cached before the user taps
        // share.
        loadShareImage();

        switch (status) {
            case 0: //活动未开启
                // throttleFirst passes the first tap and ignores further taps for the next 3
                // seconds.
                RxView.clicks(actionButton).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> {
                    showActivityNotStarted(o);
                });
                break;

            case 1://活动开启 Ongoing
                findViewById(R.id.invitation_layout).setVisibility(View.VISIBLE);
                // A null or empty ticket list means the user has not joined yet, so the button
                // joins; otherwise it shares to earn more codes.
                if (tickNumbers == null || tickNumbers.size() == 0) {
                    actionButton.setText("点击参与抽奖");
                    actionButton.setOnClickListener(this::joinLottery);
                } else if (tickNumbers.size() > 0) {
                    actionButton.setText("邀请好友获取抽奖码");
                    RxView.clicks(actionButton).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> {
                        shareAfterDelay(o);
                    });
                }
                openingTime = data.getPrizeInfo().getOpeningTime();
                // Any exception from parsing the times or setting up the countdown is discarded,
                // and the timer texts keep their previous values.
                try {
                    startCountdown(getRemainingMillis());
                } catch (Exception e) {

                }
                try {
                    // Accepts the color with or without a leading '#', e.g. "ff5a5a" is parsed as
                    // "#ff5a5a"; a color that cannot be parsed is ignored and the default
                    // background stays.
                    if (prizeInfo.getBgcolor().startsWith("#"))
                        findViewById(R.id.invitation_layout).setBackgroundColor(Color.parseColor(prizeInfo.getBgcolor()));
                    else
                        findViewById(R.id.invitation_layout).setBackgroundColor(Color.parseColor("#" + prizeInfo.getBgcolor()));
                } catch (Exception e) {

                }

                break;
            case 2://活动结束
                findViewById(R.id.invitation_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.potopo_count_layout).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.prize_goods_mark)).setText("中奖幸运儿");
                List<LotteryBean.DataBean.InvitationBean3> winnerList = data.getWinnerList();
                // The adapter takes InvitationBean items, so each winner's picture and nickname
                // are copied into a new bean.
                List<LotteryBean.DataBean.InvitationBean> invitations = new ArrayList<>();
                for (LotteryBean.DataBean.InvitationBean3 a : winnerList) {
                    LotteryBean.DataBean.InvitationBean b = new LotteryBean.DataBean.InvitationBean();
                    b.setPic(a.getPic());
                    b.setUserNick(a.getUserNick());
                    invitations.add(b);
                }
                String winNum = data.getPrizeInfo().getWinNum();
                horizontalAdapter.setDisplayMode(1);
                // In display mode 1 the adapter also receives the winning number as its tip text.
                horizontalAdapter.setTipText(winNum);
                horizontalAdapter.setItems(invitations);

                boolean winning = data.isWinning();
                isWinner = true;
                if (winning) {
                    findViewById(R.id.end_time_layout).setVisibility(View.GONE);
                    // The address dialog carries the prize id in its arguments, and its submit
                    // callback forwards the form map to the presenter's submitForm.
                    AddAddressDialog dialog = new AddAddressDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("prizeId", prizeId);
                    dialog.setArguments(bundle);
                    dialog.setItemCallBackListener(new AddAddressDialog.DialogCallBack() {
                        @Override
                        public void applySumbit(Map map) {
                            getPresenter().submitForm(map);
                        }
                    });
                    TextView prizeNumText = findViewById(R.id.prize_num);
                    prizeNumText.setVisibility(View.VISIBLE);
                    prizeNumText.setText("恭喜您中奖了，中奖号码: " + winNum);
                    // Once the address is submitted the button gets grey text, an ended background
                    // and a click listener that does nothing.
                    if (data.isSubmitAddress()) {
                        actionButton.setText("收货信息已提交");
                        actionButton.setTextColor(Color.parseColor("#666666"));
                        actionButton.setOnClickListener(v -> {

                        });
                        actionButton.setBackgroundResource(R.drawable.btn_ended);

                    } else {
                        actionButton.setText("马上填写收货信息");
                        actionButton.setOnClickListener(v -> showAddressDialog(dialog, v));
                    }
                } else {
                    // A user who did not win sees the same inert, grey ended button.
                    actionButton.setTextColor(Color.parseColor("#666666"));
                    actionButton.setText("活动已结束");
                    actionButton.setOnClickListener(v -> {
                    });
                    actionButton.setBackgroundResource(R.drawable.btn_ended);
                }
                break;

            case 3://等待开奖
                findViewById(R.id.invitation_layout).setVisibility(View.VISIBLE);
                actionButton.setText("等待开奖");
                // While waiting for the draw, taps only show a toast.
                actionButton.setOnClickListener(this::onWaitingClick);
                break;

            default:
                break;

        }
    }

    @Override
    protected void initUI() {
        // These lookups must run before initData, because initRecyclerView and bindListeners use
        // the views and the dialog assigned here.
        prizeImage = findViewById(R.id.image_logo);
        prizeGoodsText = findViewById(R.id.prize_goods);
        endTimeText = findViewById(R.id.end_time);
        hourText = findViewById(R.id.hour);
        minuteText = findViewById(R.id.minute);
        secondText = findViewById(R.id.second);
        participantCountText = findViewById(R.id.invitation_amount);
        actionButton = findViewById(R.id.invitation_another);
        invitationRecyclerView = findViewById(R.id.recycleview_invitation);
        tickCountText = findViewById(R.id.potopo_count);
        avatarImage1 = findViewById(R.id.iv1);
        avatarImage2 = findViewById(R.id.iv2);
        avatarImage3 = findViewById(R.id.iv3);
        avatarImage4 = findViewById(R.id.iv4);
        // An empty list lets InviteMyLottery run before any data arrives without a null check
        // failing.
        tickNumbers = new ArrayList<>();

        addLotteryDialog = new AddLotteryDialog();

        // The order of these adds sets which avatar is filled first.
        avatarViews = new ArrayList<>();
        avatarViews.add(avatarImage1);
        avatarViews.add(avatarImage2);
        avatarViews.add(avatarImage3);
        avatarViews.add(avatarImage4);

    }


    @Override
    public void showLoadError(Throwable throwable, String msg, int flag) {
        // Every load error shows the same participation-failed toast, whatever the flag or
        // message.
        hideLoading();
        ShowToast("参与失败");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no ticks update views or trigger requests after the activity
        // is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void showLotteryResult(LotteryBean LotteryBean) {
        hideLoading();
        // A null result or missing data leaves the screen unchanged.
        if (LotteryBean != null && LotteryBean.getData() != null) {
            data = LotteryBean.getData();
            prizeInfo = data.getPrizeInfo();

            bindPrizeInfo();
            bindParticipants(data.getParticipantList(), data.getParticipantAmount());
            renderStatus();
        }
    }

    private void showTickDialog() {
        // The tick dialog is created once and reused; its callback shares the draw.
        if (tickDialog == null) {
            tickDialog = new MyLotteryTickDialog(this);
            tickDialog.setItemCallBackListener(new MyLotteryTickDialog.ItemCallBack() {
                @Override
                public void ItemCallBack() {
                    shareLottery();
                }
            });
        }
        // The dialog receives the current ticket list each time it opens, so it reflects the
        // latest result.
        tickDialog.showDialog(isWinner, tickNumbers);
    }


    private void showNotificationDialog() {
        // Created lazily and reused on later calls.
        if (notificationDialog == null) {
            notificationDialog = new MyNotificationCompatDialog(this);
        }
        notificationDialog.showDialog();
    }

    /**
     * Called on start, when the countdown reaches zero and after a template response, so each of
     * these refreshes the whole screen with new data.
     */
    private void loadTicketNumbers() {
        Map<String, String> ncodeMap = new HashMap<>();
        ncodeMap.put("prizeId", prizeId);
        ncodeMap.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        getPresenter().claimFreePrize(ncodeMap);
    }

    /**
     * Emits immediately and then once a second for remainingSeconds + 1 ticks, e.g. 5000 ms gives
     * 5 seconds and ticks at 0 through 5 s. A negative remaining time (opening time already past)
     * makes take fail, which the caller's try discards.
     */
    private void startCountdown(Long remainingMillis) {
        //开一个定时器
        final long remainingSeconds = remainingMillis / 1000;
        Observable.interval(0L, 1, TimeUnit.SECONDS)
                .take(remainingSeconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return remainingSeconds - aLong;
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
                        // Disposing the previous subscription keeps only one countdown running
                        // when renderStatus runs again after a reload.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long integer) {
                        // Each tick recomputes the remaining time from the current clock and
                        // openingTime, so the display follows the real time even if ticks arrive
                        // late.
                        Long remainingMillis = getRemainingMillis();
                        updateCountdown(remainingMillis);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Example: 93,784,000 ms gives dayAmount 1, hourCost 26, minuteCost 1563, hour 2, minute 1563
     * − 1440 − 120 = 3 and second 93,784 − 86,400 − 7,200 − 180 = 4, so the timer reads 26:03:04.
     */
    private void updateCountdown(long millis) {
        long milliSecondsConst = 1000L;
        long secondsConst = 60L;
        long minutesConst = 60L;
        long millis24hourCost = secondsConst * minutesConst * milliSecondsConst * 24;
        long milli1hourCost = secondsConst * minutesConst * milliSecondsConst;
        long milli1minuteCost = secondsConst * milliSecondsConst;
        //根据millis 更新时分秒
        long dayAmount = millis / millis24hourCost;
        long hourCost = millis / milli1hourCost;
        long minuteCost = millis / milli1minuteCost;

        long hour = hourCost - dayAmount * 24;
        long minute = minuteCost - dayAmount * 24 * minutesConst - hour * secondsConst;
        long second = millis / milliSecondsConst - dayAmount * 24 * minutesConst * 60 - hour * 3600 - minute * 60;

        // The hour field shows hourCost, the total hours including whole days, which is why
        // dayAmount only adjusts minute and second.
        hourText.setText("" + padTime(hourCost));
        minuteText.setText("" + padTime(minute));
        secondText.setText("" + padTime(second));
        // At exactly zero the data is requested again, so the next result can switch the screen to
        // a new status.
        if (hourCost == 0 && minute == 0 && second == 0) {
            loadTicketNumbers();
        }
    }

    /**
     * Difference between openingTime and the current time, both parsed by TimeUtils; it becomes
     * negative once the opening time has passed.
     */
    private Long getRemainingMillis() {
        String current = TimeUtils.getCurTimeString();
        long millisClose = TimeUtils.string2Milliseconds(openingTime);
        long millisCurrent = TimeUtils.string2Milliseconds(current);
        return millisClose - millisCurrent;
    }

    private String padTime(long time) {
        // Pads single digits to two characters, e.g. 7 gives "07" and 12 gives "12".
        if (time >= 10)
            return time + "";
        else
            return "0" + time;

    }

    /**
     * Preloads the share image only when the prize has a share logo.
     */
    private void loadShareImage() {
        if (prizeInfo != null && !StringUtil.isEmpty(prizeInfo.getShareLogo())) {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                    // get() blocks until Glide-style loading finishes at 500 by 400, which is why
                    // this runs on Schedulers.newThread and the result is delivered on the main
                    // thread.
                    Bitmap bitmap = ImageLoader2.with(LotteryActivity.this).asBitmap()
                            .load(prizeInfo.getShareLogo())
                            .dontAnimate().submit(500, 400).get();
                    e.onNext(bitmap);
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
                setShareBitmap(bitmap);
            });
        }
    }


    /**
     * The adapter starts with a null list; renderStatus fills it with invitations or winners.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        invitationRecyclerView.addItemDecoration(new SpacesItemLinearDecoration(10));
        invitationRecyclerView.setHasFixedSize(true);
        invitationRecyclerView.setLayoutManager(layoutManager);
        horizontalAdapter = new LotteryHorizontalAdapter(this, null);
        invitationRecyclerView.setAdapter(horizontalAdapter);
    }

    /**
     * Opens the ticket dialog when the user has codes; otherwise the toast depends on status, with
     * different texts for 2 (ended), 3 (deadline passed) and all other codes.
     */
    public void InviteMyLottery(View view) {
        if (tickNumbers != null && tickNumbers.size() > 0) {
            showTickDialog();
        } else {
            if (status == 2) {
                ShowToast("活动已结束，你并未参与活动，没有抽奖码");
            } else if (status == 3) {
                ShowToast("截止时间已过，你并未参与活动，没有抽奖码");
            } else {
                ShowToast("你没有抽奖码");
            }
        }
    }

    public void InviteNumber(View view) {
    }

    /**
     * Relies on addLotteryDialog already being created in initUI. The rules link ignores repeat
     * taps within 3 seconds.
     */
    private void bindListeners() {
        RxView.clicks(findViewById(R.id.rule)).throttleFirst(3, TimeUnit.SECONDS).subscribe(this::showRules);
        addLotteryDialog.setItemCallBackListener(new AddLotteryDialog.ItemCallBack() {
            @Override
            public void ItemCallBack() {
                shareLottery();
            }

            @Override
            public void isLotteryCallBack() {
                // After the user joins through this dialog, the notification permission is
                // checked.
                checkNotificationPermission();
            }
        });
    }

    /**
     * Does nothing when there is no prize info or share logo. Otherwise it shares at once with the
     * cached bitmap, or first downloads the image on a background thread and shares through
     * shareWithBitmap.
     */
    private void shareLottery() {
        if (prizeInfo != null && !StringUtil.isEmpty(prizeInfo.getShareLogo())) {
            if (shareBitmap != null) {
                WxShareUtils.sendLotteryMiniApps(LotteryActivity.this, prizeInfo.getShareWord(), prizeId, shareBitmap, prizeInfo.getBgcolor());
            } else {
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                        Bitmap bitmap = ImageLoader2.with(LotteryActivity.this).asBitmap()
                                .load(prizeInfo.getShareLogo())
                                .dontAnimate().submit(500, 400).get();
                        e.onNext(bitmap);
                    }
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::shareWithBitmap);
            }
        }
    }

    private void shareWithBitmap(Bitmap bitmap) throws Exception {
        // Caching here lets later shares send immediately.
        shareBitmap = bitmap;
        WxShareUtils.sendLotteryMiniApps(LotteryActivity.this, prizeInfo.getShareWord(), prizeId, shareBitmap, prizeInfo.getBgcolor());
    }

    private void setShareBitmap(Bitmap bitmap) throws Exception {
        shareBitmap = bitmap;
    }

    //重新获取号码
    @Override
    public void showCouponTemplate(TemplateModel model) {
        hideLoading();
        // A new dialog is created on every call, and the ticket numbers are then requested again
        // so the screen shows the new codes.
        AddSubmitDialog dialog = new AddSubmitDialog();
        if (dialog.isAdded()) dialog.dismiss();
        dialog.show(getSupportFragmentManager(), "");
        loadTicketNumbers();
    }

    @Override
    public void showLotteryTemplate(TemplateModel model) {
        // Unlike showCouponTemplate, this reuses the one addLotteryDialog built in initUI, so it
        // is dismissed first if it is still added.
        hideLoading();
        // An exception while showing the dialog is discarded, so the reload below still runs.
        try {
            if (addLotteryDialog.isAdded())
                addLotteryDialog.dismiss();
            addLotteryDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
        // Same request as loadTicketNumbers, refreshing the draw data after the dialog opens.
        Map<String, String> ncodeMap = new HashMap<>();
        ncodeMap.put("prizeId", prizeId);
        ncodeMap.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        getPresenter().claimFreePrize(ncodeMap);
    }
}
