/*
 * Shows one prize draw, identified by the prizeId taken from the intent. initViews posts a
 * freePrize request tagged LOTTERY_1, and onResponse fills in the prize, the invitation list and
 * the ticket counts, then rearranges the layout by draw status (0 not started, 1 open, 2 drawn, 3
 * closed). Joining posts applyTick tagged LOTTERY_2; on success it shows the join dialog and
 * requests LOTTERY_1 again to refresh the page. While the draw is open, a countdown to openingTime
 * is redrawn from the current time on every tick. Sharing calls WxShareUtils.sendLotteryMiniApps
 * with shareWord, prizeId and a bitmap of shareLogo, which is prefetched after each load or
 * fetched on demand.
 */
package com.tortedor.app.UI.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.core.adapter.InvitationAdapter;
import app.shared.core.config.ApiConfig;
import app.shared.core.http.HttpCallback;
import app.shared.core.http.HttpManager;
import app.shared.core.ui.dialog.AddressDialog;
import app.shared.core.ui.dialog.InviteCodeDialog;
import app.shared.core.ui.dialog.LoadingDialog;
import app.shared.core.ui.dialog.LotteryJoinDialog;

import c.a.g_2;
import c.a.j;
import c.a.p.e_2;
import c.a.p.f_2;

import com.google.gson.Gson;
import com.tortedor.app.Bean.LotteryBean;
import com.tortedor.app.R;
import com.tortedor.app.Utils.PreferenceUtils;
import com.tortedor.app.Utils.TimeUtils;
import com.tortedor.app.Utils.ToastUtils;
import com.tortedor.app.Utils.WxShareUtils;
import com.tortedor.app.Utils.string.StringUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class LotteryActivity extends BaseActivity implements HttpCallback {
    public TextView statusText;
    public TextView winNumberText;
    public ImageView prizeImage;
    public TextView prizeGoodsText;
    public TextView endTimeText;
    public TextView hourText;
    public TextView minuteText;
    public TextView secondText;
    public TextView actionText;
    public RecyclerView recyclerView;
    public InvitationAdapter adapter;
    public String prizeId;
    public AutoRelativeLayout prizeLayout;
    public LotteryJoinDialog lotteryDialog;
    public TextView ticketCountTopText;
    public TextView ticketCountMidText;
    public TextView ticketCountBottomText;
    /**
     * Ticket codes from the last LOTTERY_1 response. initViews starts it as an empty list, and it
     * becomes null if the response carries none; every reader checks for null or empty.
     */
    public List<String> tickets;
    public InviteCodeDialog inviteDialog;
    /**
     * Draw time string, set only in the status 1 branch. computeRemainingMillis parses it, so the
     * countdown must not start before it is assigned.
     */
    public String openingTime;
    /**
     * Handle for the running countdown. onSubscribe replaces it on each new timer, and onDestroy
     * disposes it.
     */
    public c.a.n.b_2 disposable;
    /**
     * Passed to InviteCodeDialog in its argument bundle under the key "isWinning"; written in the
     * status 2 branch.
     */
    public boolean isWinning;
    /**
     * Cached share image. It stays null until loadShareBitmap or loadAndShareBitmap finishes, and
     * each share action falls back to loading the image while it is null.
     */
    public Bitmap shareBitmap;
    public String shareWord;
    public String shareLogo;

    /**
     * Opens the invite-code dialog with the current tickets. With no tickets it only shows a
     * toast, and this includes taps before the first response, since tickets starts empty. The
     * dialog's share action sends at once with the cached bitmap, or loads the bitmap and then
     * shares it.
     */
    public void InviteMyLottery(View view) {
        if (tickets == null || tickets.size() <= 0) {
            ToastUtils.showToast("邀请码数量为空");
            return;
        }
        inviteDialog = new InviteCodeDialog(this, tickets);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isWinning", isWinning);
        inviteDialog.m(bundle);
        inviteDialog.a(g(), "");
        inviteDialog.setOnShareListener(new InviteCodeDialog.OnShareListener() {
            @Override
            public void onShare() {
                if (shareBitmap != null) {
                    WxShareUtils.sendLotteryMiniApps(LotteryActivity.this, shareWord, prizeId, shareBitmap);
                } else {
                    loadAndShareBitmap();
                }
            }
        });
    }

    public void InviteNumber(View view) {

    }

    /**
     * Splits a millisecond span into hours, minutes and seconds; minutes and seconds are the
     * remainders left after whole days and hours are removed. Example: 90061000 ms gives hour 25,
     * dayDiffValue 1, hourDiffValue 1, minuteDiffValue 1 and secondDiffValue 1, shown as 25:01:01.
     */
    public final void renderCountdown(long curTimeStamp) {
        long day = 1000 * 60 * 60 * 24;
        long hour = curTimeStamp / (1000 * 60 * 60);
        long minute = curTimeStamp / (1000 * 60);
        long second = curTimeStamp / 1000;

        long dayDiffValue = curTimeStamp / day;
        long hourDiffValue = hour - dayDiffValue * 24;
        long minuteDiffValue = minute - dayDiffValue * 24 * 60 - hourDiffValue * 60;
        long secondDiffValue = second - dayDiffValue * 24 * 60 * 60 - hourDiffValue * 60 * 60 - minuteDiffValue * 60;
        // hours are shown as a total, not within the day
        hourText.setText("" + formatTwoDigits(hour));
        minuteText.setText("" + formatTwoDigits(minuteDiffValue));
        secondText.setText("" + formatTwoDigits(secondDiffValue));
    }

    /**
     * delta is cut to whole seconds, so 125400 ms gives 125. The mapping turns each tick count
     * into seconds left, but onNext ignores that value and recomputes the remaining time from the
     * current clock, so every redraw reflects the actual time to openingTime.
     */
    public final void startCountdownTimer(Long delta) {
        long second = delta / 1000;
        c.a.e_2.a(0L, 1L, TimeUnit.SECONDS).a(second + 1).b(new f_2<Long, Long>() {
            @Override
            public Long apply(Long increaseTime) {
                return second - increaseTime;
            }
        }).a(c.a.m.c.a_2.a()).a(new e_2<c.a.n.b_2>() {
            @Override
            public void a(c.a.n.b_2 disposable) {

            }
        }).a(new j<Long>() {
            @Override
            public void onSubscribe(c.a.n.b_2 d) {
                // A later call, such as after LOTTERY_1 is requested again following a successful
                // join, disposes the handle from the earlier timer before storing the new one, so
                // two timers do not both update the same views.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                renderCountdown(computeRemainingMillis());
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
     * Adds a leading zero to values below 10: 7 becomes "07", 42 stays "42", and 125 stays "125",
     * which matters because total hours can pass two digits.
     */
    public final String formatTwoDigits(long value) {
        return value < 10 ? "0" + value : value + "";
    }

    /**
     * initViews must run before bindListeners, because it creates lotteryDialog, and bindListeners
     * attaches the share listener to that dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);
        setTitle("抽奖");
        initViews();
        bindListeners();
    }

    /**
     * Disposes the countdown handle so the timer started in startCountdownTimer ends together with
     * the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Dispatches on the request tag. Any exception from parsing or from a missing field is caught
     * and only printed, so the views keep whatever was already written to them.
     */
    @Override
    public void onResponse(String content, String tag) {
        try {
            switch (tag) {
                case "LOTTERY_1":
                    LoadingDialog.dismissLoading();
                    LotteryBean lotteryBean = new Gson().fromJson(content, LotteryBean.class);
                    // A code other than "200" changes nothing on screen beyond dismissing the
                    // loading dialog above.
                    if (lotteryBean.getCode().equals("200")) {
                        LotteryBean.DataBean data = lotteryBean.getData();
                        b.a.a.j.a(this).a(data.getPrizeInfo().getPrizeLogo()).a(prizeImage);
                        String prizeGoods = data.getPrizeInfo().getPrizeGoods();
                        prizeGoodsText.setText(prizeGoods);
                        String endTime = data.getPrizeInfo().getEndTime();
                        endTimeText.setText(endTime);
                        adapter.setData(data.getInvitation());
                        int status = data.getStatus();
                        tickets = data.getTickNum();
                        // getTickNum may return null. In that case the count labels keep their
                        // previous text, and the later checks treat the null as having no tickets.
                        if (tickets != null) {
                            ticketCountTopText.setText(" x " + tickets.size());
                            ticketCountMidText.setText(" x " + tickets.size());
                            ticketCountBottomText.setText(" x " + tickets.size());
                        }
                        shareWord = data.getPrizeInfo().getShareWord();
                        shareLogo = data.getPrizeInfo().getShareLogo();
                        // Prefetches the share bitmap so a later share tap can send at once
                        // instead of loading first.
                        loadShareBitmap();
                        // Status 0 shows the result area with the not-started text; 1 keeps the
                        // detail area with a join or invite action and a countdown; 2 shows the
                        // winning number with win or loss details; 3 marks registration as closed.
                        // Any other value leaves the layout untouched.
                        switch (status) {
                            case 0:
                                findViewById(R.id.lottery_detail).setVisibility(View.GONE);
                                findViewById(R.id.lottery_result).setVisibility(View.VISIBLE);
                                findViewById(R.id.ll_invite_lottery_show).setVisibility(View.GONE);
                                findViewById(R.id.ll_invite_lottery_all).setVisibility(View.VISIBLE);
                                findViewById(R.id.invite_mine).setVisibility(View.GONE);
                                statusText.setText("活动尚未开始");
                                winNumberText.setText("");
                                break;
                            case 1:
                                // No tickets yet: the action joins the draw by posting applyTick
                                // tagged LOTTERY_2, with the current user as invetationUserId. The
                                // loading dialog stays up until LOTTERY_2 fails or the follow-up
                                // LOTTERY_1 arrives.
                                if (tickets == null || tickets.size() == 0) {
                                    actionText.setText("点击参与抽奖");
                                    actionText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            LoadingDialog.showLoading(LotteryActivity.this);
                                            Map<String, String> map = new HashMap<>();
                                            map.put("prizeId", prizeId);
                                            map.put("invetationUserId", PreferenceUtils.getUserId(LotteryActivity.this));
                                            HttpManager.getInstance().post(LotteryActivity.this, new Gson().toJson(map), "LOTTERY_2", LotteryActivity.this, ApiConfig.BASE_URL, "activity/prize/applyTick");

                                        }
                                    });
                                } else if (tickets.size() > 0) {
                                    // The user already holds tickets: the action becomes a share
                                    // button, and the invite panels replace the join panels.
                                    actionText.setText("邀请好友获得更多抽奖码");
                                    b.c.a.b.a_2.a(actionText).a(2, TimeUnit.SECONDS).b(o -> {
                                        if (shareBitmap != null) {
                                            WxShareUtils.sendLotteryMiniApps(LotteryActivity.this, shareWord, prizeId, shareBitmap);
                                        } else {
                                            loadAndShareBitmap();
                                        }
                                    });
                                    findViewById(R.id.ll_invite_lottery_all).setVisibility(View.GONE);
                                    findViewById(R.id.ll_invite_lottery_show).setVisibility(View.VISIBLE);
                                    findViewById(R.id.inviteLayout).setVisibility(View.GONE);
                                    findViewById(R.id.inviteLayout2).setVisibility(View.VISIBLE);
                                    findViewById(R.id.invite_mine).setVisibility(View.VISIBLE);
                                }
                                // openingTime is stored before delta is computed, because
                                // computeRemainingMillis reads the field.
                                openingTime = data.getPrizeInfo().getOpeningTime();
                                Long delta = computeRemainingMillis();
                                startCountdownTimer(delta);
                                break;
                            case 2:
                                findViewById(R.id.lottery_detail).setVisibility(View.GONE);
                                findViewById(R.id.lottery_result).setVisibility(View.VISIBLE);
                                findViewById(R.id.ll_invite_lottery_show).setVisibility(View.GONE);
                                findViewById(R.id.ll_invite_lottery_all).setVisibility(View.VISIBLE);
                                findViewById(R.id.invite_mine).setVisibility(View.GONE);
                                // The local isWinning from the response chooses between the winner
                                // layout and the loser layout below.
                                boolean isWinning = data.isWinning();
                                this.isWinning = true;
                                String winNum = data.getPrizeInfo().getWinNum();
                                winNumberText.setText("中奖号码：" + winNum);
                                if (isWinning) {
                                    prizeLayout.setBackgroundResource(R.mipmap.prize_wining_bg);
                                    // A winner gets an address dialog that carries prizeId. Once
                                    // data.isSubmitAddress() is true, the button only shows the
                                    // submitted text and style, and no click handler is attached.
                                    AddressDialog addressDialog = new AddressDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("prizeId", prizeId);
                                    addressDialog.m(bundle);
                                    TextView drawLotteryAddressView = findViewById(R.id.ll_draw_lottery_address);
                                    if (data.isSubmitAddress()) {
                                        drawLotteryAddressView.setText("已提交信息");
                                        drawLotteryAddressView.setBackgroundResource(R.drawable.lottery_address_bg_disable);
                                    } else {
                                        drawLotteryAddressView.setOnClickListener(view -> addressDialog.a(g(), ""));
                                    }
                                } else {
                                    // A non-winner: the address button is hidden, and the lost
                                    // view, the tips text and a divider are shown in muted
                                    // colours.
                                    findViewById(R.id.ll_draw_lottery_address).setVisibility(View.GONE);
                                    findViewById(R.id.ll_draw_lottery_lost).setVisibility(View.VISIBLE);
                                    TextView lotteryTips = findViewById(R.id.tv_lottery_tips);
                                    lotteryTips.setVisibility(View.VISIBLE);
                                    statusText.setText("未中奖");
                                    lotteryTips.setText(data.getPrizeInfo().getTips());
                                    findViewById(R.id.view_line_2).setVisibility(View.VISIBLE);
                                    statusText.setTextColor(Color.parseColor("#4c4c4c"));
                                    winNumberText.setTextColor(Color.parseColor("#D8D8D8"));
                                }
                                break;
                            case 3:
                                findViewById(R.id.invite_mine).setVisibility(View.VISIBLE);
                                findViewById(R.id.inviteLayout).setVisibility(View.GONE);
                                // Closed with no tickets: the action only shows a toast saying
                                // registration has ended. Closed with tickets: the closed notice
                                // and the alternate invite layout appear, and the action view is
                                // hidden.
                                if (tickets == null || tickets.size() == 0) {
                                    actionText.setOnClickListener(v -> ToastUtils.showToast("活动报名已经截止"));
                                } else if (tickets.size() > 0) {
                                    findViewById(R.id.tv_lottery_closed).setVisibility(View.VISIBLE);
                                    findViewById(R.id.inviteLayout2).setVisibility(View.GONE);
                                    findViewById(R.id.ll_invite_lottery_show).setVisibility(View.GONE);
                                    findViewById(R.id.ll_invite_lottery_all).setVisibility(View.VISIBLE);
                                    findViewById(R.id.tv_lottery_draw).setVisibility(View.GONE);
                                    findViewById(R.id.inviteLayout3).setVisibility(View.GONE);
                                    findViewById(R.id.inviteLayout4).setVisibility(View.VISIBLE);
                                    findViewById(R.id.invite_mine).setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                    break;
                case "LOTTERY_2":
                    // LOTTERY_2 reads only the message field. "success" shows the join dialog and
                    // requests LOTTERY_1 again with the same prizeId and userId, so the status and
                    // counts refresh while the loading dialog from the join tap stays up.
                    JSONObject jsonObject = new JSONObject(content);
                    String message = jsonObject.getString("message");
                    if (message.equals("success")) {
                        lotteryDialog.a(g(), "");
                        Map<String, String> map = new HashMap<>();
                        map.put("prizeId", prizeId);
                        map.put("userId", PreferenceUtils.getUserId(this));
                        HttpManager.getInstance().post(this, new Gson().toJson(map), "LOTTERY_1", this, ApiConfig.BASE_URL, "activity/prize/freePrize");
                    } else {
                        LoadingDialog.dismissLoading();
                        ToastUtils.showToast("参与失败");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Serves both tags: it dismisses the loading dialog shown for either request and shows a toast
     * about the network failure.
     */
    @Override
    public void onFailure(String errorMsg) {
        LoadingDialog.dismissLoading();
        ToastUtils.showToast("网络请求失败");
    }

    /**
     * Does the same load as loadShareBitmap but also shares as soon as the bitmap arrives. With an
     * empty shareLogo it returns at once, and the share tap does nothing.
     */
    public final void loadAndShareBitmap() {
        if (StringUtil.isEmpty(shareLogo)) {
            return;
        }
        c.a.e_2.a(new g_2<Bitmap>() {
            @Override
            public void a(c.a.f_2<Bitmap> emitter) throws InterruptedException, ExecutionException {
                // The bitmap comes from a blocking get(), which is why this callback declares
                // InterruptedException and ExecutionException.
                b.a.a.c_2 requestBuilder = b.a.a.j.a(LotteryActivity.this).a(shareLogo).g();
                requestBuilder.d();
                Bitmap bitmap = (Bitmap) requestBuilder.a(500, 400).get();
                emitter.onNext(bitmap);
            }
        }).b(c.a.t.b_2.c()).a(c.a.m.c.a_2.a()).b(new e_2<Bitmap>() {
            @Override
            public void a(Bitmap bitmap) {
                shareBitmap = bitmap;
                WxShareUtils.sendLotteryMiniApps(LotteryActivity.this, shareWord, prizeId, shareBitmap);
            }
        });
    }

    /**
     * Both times go through the same string2Milliseconds parsing, and the current time is
     * subtracted from openingTime. It needs openingTime to be set, which happens only in the
     * status 1 branch.
     */
    public final Long computeRemainingMillis() {
        return TimeUtils.string2Milliseconds(openingTime) - TimeUtils.string2Milliseconds(TimeUtils.getCurTimeString());
    }

    /**
     * Prefetch only: it stores the bitmap in shareBitmap without sharing. It runs after each
     * successful LOTTERY_1, so the next share tap can use the cache.
     */
    public final void loadShareBitmap() {
        if (StringUtil.isEmpty(shareLogo)) {
            return;
        }
        c.a.e_2.a(new g_2<Bitmap>() {
            @Override
            public void a(c.a.f_2<Bitmap> emitter) throws InterruptedException, ExecutionException {
                b.a.a.c_2 requestBuilder = b.a.a.j.a(LotteryActivity.this).a(shareLogo).g();
                requestBuilder.d();
                Bitmap bitmap = (Bitmap) requestBuilder.a(500, 400).get();
                emitter.onNext(bitmap);
            }
        }).b(c.a.t.b_2.c()).a(c.a.m.c.a_2.a()).b(new e_2<Bitmap>() {
            @Override
            public void a(Bitmap bitmap) {
                shareBitmap = bitmap;
            }
        });
    }

    public final void openSelectBrand() {
        Intent intent = new Intent(this, SelectBrandActivity.class);
        startActivity(intent);
    }

    /**
     * Both invite panels open SelectBrandActivity. The join dialog's share action follows the same
     * rule as the other share entry points: use the cached bitmap if present, otherwise load it
     * and share.
     */
    public final void bindListeners() {
        b.c.a.b.a_2.a(findViewById(R.id.iv_lottery_rule)).a(1, TimeUnit.SECONDS).b(o -> {
            Map<Object, Object> map = new HashMap<>();
            map.put("title", "抽奖规则");
            map.put("type", 0);
            map.put("url", "http://other.app-host.example/RuleActivity/SweepstakesRules.html");
            startPageWithParams(LotteryActivity.this, WebViewActivity.class, map);
        });
        findViewById(R.id.ll_invite_lottery_show).setOnClickListener(v -> openSelectBrand());
        findViewById(R.id.ll_invite_lottery_all).setOnClickListener(v -> openSelectBrand());
        lotteryDialog.setOnShareListener(new InviteCodeDialog.OnShareListener() {
            @Override
            public void onShare() {
                if (shareBitmap != null) {
                    WxShareUtils.sendLotteryMiniApps(LotteryActivity.this, shareWord, prizeId, shareBitmap);
                } else {
                    loadAndShareBitmap();
                }
            }
        });
    }

    /**
     * Binds the views and the adapter before posting LOTTERY_1, because onResponse writes into
     * them. prizeId is read from the intent map before the request body is built.
     */
    public final void initViews() {
        tickets = new ArrayList<>();
        lotteryDialog = new LotteryJoinDialog();
        prizeImage = findViewById(R.id.iv_prize_logo);
        statusText = findViewById(R.id.tv_lottery_status);
        winNumberText = findViewById(R.id.tv_win_number);
        prizeGoodsText = findViewById(R.id.info);
        endTimeText = findViewById(R.id.tv_time_limit);
        hourText = findViewById(R.id.h);
        minuteText = findViewById(R.id.m);
        secondText = findViewById(R.id.s);
        actionText = findViewById(R.id.tv_lottery_draw);
        recyclerView = findViewById(R.id.lv_invitation);
        LinearLayoutManager layoutManager = new LinearLayoutManager(LotteryActivity.this);
        layoutManager.i(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; the LOTTERY_1 handler fills it through setData with the invitation
        // list.
        adapter = new InvitationAdapter(LotteryActivity.this, null);
        recyclerView.setAdapter(adapter);
        prizeLayout = findViewById(R.id.prizeLayout);
        ticketCountTopText = findViewById(R.id.ticketNum3);
        ticketCountMidText = findViewById(R.id.ticketNum2);
        ticketCountBottomText = findViewById(R.id.ticketNum);
        prizeId = (String) getIntentMap().get("prizeId");
        // Stays up until onResponse handles LOTTERY_1 or onFailure dismisses it.
        LoadingDialog.showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("prizeId", prizeId);
        map.put("userId", PreferenceUtils.getUserId(LotteryActivity.this));
        HttpManager.getInstance().post(LotteryActivity.this, new Gson().toJson(map), "LOTTERY_1", LotteryActivity.this, ApiConfig.BASE_URL, "activity/prize/freePrize");
    }
}
