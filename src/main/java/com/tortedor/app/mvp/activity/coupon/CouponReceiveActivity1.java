/*
 * Screen where a user claims coupons in one tap, with a two-column grid of hot recommendations
 * below. initData loads the coupon state, the recommendations and prepares the phone-login helper;
 * the presenter answers through the show* callbacks, which set the claim button and the status
 * image. A claim runs only for a logged-in user with a bound mobile number. Otherwise it opens a
 * bind-phone prompt or the login screen. startToApp launches the rules page, mobile binding or
 * login, and the inherited enter flag lets only one launch through at a time.
 */
package com.tortedor.app.mvp.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.noober.background.drawable.DrawableCreator;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.account.LoginActivity;
import com.tortedor.app.mvp.activity.account.MobileBindingActivity;
import com.tortedor.app.mvp.adapter.RecAdapter;
import com.tortedor.app.widget.dialog.ShopMall.CouponNewReceiveDialog;
import com.tortedor.app.widget.helper.JgHelper;
import com.tortedor.app.widget.view.RecyclerView.GridSpacingItemDecoration;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.CouponReceiveBean;
import com.tortedor.sgcore.model.bean.HotRecomtentBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 领取优惠券
 */
public class CouponReceiveActivity1 extends BaseCouponActivity {

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    private RecAdapter adapter;
    private TextView ruleView;
    private TextView actionButton;
    private ImageView statusImage;

    /**
     * Last coupon payload from showCouponReceived; its flag drives the button and the status
     * image.
     */
    private CouponReceiveBean.DataBean couponData;

    /**
     * Both dialogs are created on first use and then reused, so their click listeners are attached
     * only once.
     */
    private CouponNewReceiveDialog successDialog;
    private TempleateDialog templateDialog;
    /**
     * Shared by every bind prompt: title and button texts are set when the dialog is first built,
     * and only the content is replaced on each call.
     */
    private DialogConfig dialogConfig = new DialogConfig();

    private JgHelper jgHelper;


    /**
     * Creates the helper and its callbacks once, but pre-login runs on every call. A token from
     * one-tap login is sent to bindMobile; failure or choosing another login goes to the
     * mobile-binding screen (type 1).
     */
    private void initJgLogin() {
        if (jgHelper == null) {
            jgHelper = new JgHelper();
            jgHelper.setOnImp(new JgHelper.OnImp() {
                @Override
                public void onSuccess(String loginToken, int code) {
                    Map<String, String> map = new HashMap<>();
                    map.put("loginToken", loginToken);
                    getPresenter().bindMobile(map);
                }

                @Override
                public void onFailed(String loginToken, int code) {
                    startToApp(1);
                }

                @Override
                public void onOtherLogin() {
                    startToApp(1);
                }
            });
        }
        jgHelper.preLogin(this);

    }


    /**
     * Back closes the screen. throttleFirst keeps the first tap and drops further taps for 3
     * seconds, so rapid taps on claim or rules make one request or launch.
     */
    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RxView.clicks(actionButton)
                .throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> onReceiveClick(o));

        RxView.clicks(ruleView)
                .throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> onRuleClick(o));
    }


    /**
     * Sends an empty parameter map; the presenter answers a successful claim through
     * showSeckillTemplate.
     */
    private void requestReceive() {
        Map<String, String> map = new HashMap<>();
        getPresenter().collectOneKey(map);
    }

    private void requestTemplate() {
        Map<String, String> map = new HashMap<>();
        getPresenter().loadHotRecommendations(map);
    }


    private void initRecycler() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new RecAdapter(this, false);
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, OtherUitls.dp2px(this, 6), false));
        recyclerView.setAdapter(adapter);
    }


    /**
     * 优惠券聚合页详情接口
     */
    private void requestCouponList() {
        // userId is added only when logged in, so a guest still gets the coupon list without claim
        // state for a user.
        Map<String, String> params = new HashMap<>();
        if (checkLogin()) {
            params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        }
        getPresenter().loadCoupons(params);
    }


    /**
     * The title extra comes from start(); a null or empty extra keeps the layout's default title.
     */
    private void initTitle() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setText(title);
        }
    }


    private void onReceiveClick(Object o) throws Exception {
        receiveCoupon();

    }


    private void onRuleClick(Object o) throws Exception {
        startToApp(0);

    }


    /**
     * 领取优惠券
     */
    private void receiveCoupon() {
        // checkLogin() is tested first, so the user bean's mobile number is only read for a
        // logged-in user. Logged in with a number claims, logged in without one is asked to bind,
        // and a guest goes to login (type 2).
        UserBean userBean = NetApplication.getInstance().getUserBean();
        if (checkLogin() && !TextUtils.isEmpty(userBean.getMobileNo())) {
            requestReceive();
        } else if (checkLogin()) {
            String msg = "需要绑定手机才能领取优惠券\n是否前往绑定手机";
            showBindDialog(msg);
        } else {
            startToApp(2);
        }

    }


    /**
     * 更新按钮背景
     */
    private void updateButtonStyle(boolean value) {
        // true gives the grey claimed background (#ECECEC) and false the light red one (#FFF1F1),
        // both with 20dp rounded corners and no ripple.
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(OtherUitls.dp2px(this, 20))
                .setRipple(false, 0)
                .setSolidColor(Color.parseColor(value ? "#ECECEC" : "#FFF1F1"))
                .build();
        actionButton.setBackground(drawable);
    }


    private void showBindDialog(String tip) {
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    // jgHelper is set in initJgLogin, which initData runs, so confirming the
                    // prompt opens one-tap phone login.
                    if (jgHelper != null) {
                        jgHelper.gotoJGLogin(CouponReceiveActivity1.this);

                    }
                }

                @Override
                public void onLeftClick() {

                }
            });
            dialogConfig.setTitle(getString(R.string.app_prompt));
            dialogConfig.setLeftText(getString(R.string.app_cencel));
            dialogConfig.setRightText(getString(R.string.app_confirm));
            dialogConfig.setType(0);
        }
        dialogConfig.setContent(tip);
        templateDialog.showDialog(dialogConfig);
    }


    /**
     * Closing or confirming through the dialog's item callback finishes the whole activity.
     */
    private void showSuccessDialog(String tip1, String tip2) {
        if (successDialog == null) {
            successDialog = new CouponNewReceiveDialog(this);
            successDialog.setItemCallBackListener(new CouponNewReceiveDialog.DialogCallBack() {
                @Override
                public void ItemCallBack() {
                    finish();
                }
            });
        }


        successDialog.showDialog(tip1, tip2);

    }


    /**
     * Pass the title to show in the title bar; it is read back in initTitle.
     */
    public static void start(Activity context, String title) {
        Intent intent = new Intent(context, CouponReceiveActivity1.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    public void showMessage(String msg) {
        hideLoading();
        ShowToast(msg);
    }

    @Override
    public void showUserInfo(UserModel userModel) {
        hideLoading();
        // Re-reads the user after loadUserInfo and claims only if a mobile number is now present;
        // with none, nothing further happens.
        if (!TextUtils.isEmpty(NetApplication.getInstance().getUserBean().getMobileNo())) {
            requestReceive();
        }
    }

    @Override
    public void showBannerTemplate(TemplateModel templateModel) {
        // Reaching this callback triggers a user-info reload, whose answer arrives in showUserInfo
        // and may start the claim.
        hideLoading();
        getPresenter().loadUserInfo();
    }

    @Override
    public void showSeckillTemplate(TemplateModel templateModel) {
        // Claim succeeded: the button becomes disabled with grey text and background, the status
        // image switches, and the success dialog opens.
        hideLoading();
        actionButton.setEnabled(false);
        actionButton.setText("已领取");
        actionButton.setTextColor(Color.parseColor("#7F7878"));
        updateButtonStyle(true);

        statusImage.setImageResource(R.mipmap.pic_coupon_state2);
        showSuccessDialog("", "1");
    }

    @Override
    protected void initData() {
        initRecycler();
        bindListeners();
        initTitle();
        requestCouponList();
        requestTemplate();
        initJgLogin();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_page_coupon;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.coustome_title);
        recyclerView = findViewById(R.id.recycler_view);
        ruleView = findViewById(R.id.tx_rule);
        actionButton = findViewById(R.id.tx_receive);
        statusImage = findViewById(R.id.img_status);
    }

    @Override
    public void showCouponReceived(CouponReceiveBean bean) {

        hideLoading();
        if (bean != null && bean.getData() != null) {
            this.couponData = bean.getData();
            // Flag 2 hides the button but keeps its space (INVISIBLE). Flag 1 disables it, and any
            // other value leaves it enabled.
            actionButton.setVisibility(couponData.getFlag() == 2 ? View.INVISIBLE : View.VISIBLE);
            actionButton.setEnabled(couponData.getFlag() == 1 ? false : true);

            // Only flags 0 and 1 change the text and colour; other values keep the layout's text.
            if (couponData.getFlag() == 0) {
                actionButton.setText("立即领取");
                actionButton.setTextColor(getResources().getColor(R.color.t_radio_button_text_color));
            } else if (couponData.getFlag() == 1) {
                actionButton.setText("已领取");
                actionButton.setTextColor(Color.parseColor("#7F7878"));
            }

            // Flag 1 gets the claimed image and grey background; every other flag gets the
            // unclaimed image and light red background.
            statusImage.setImageResource(couponData.getFlag() == 1 ? R.mipmap.pic_coupon_state2 : R.mipmap.pic_coupon_state1);
            updateButtonStyle(couponData.getFlag() == 1 ? true : false);
        }
    }


    @Override
    protected void startToApp(int type) {
        super.startToApp(type);

        // The enter flag is set before launching, so a second call returns at once until the flag
        // is cleared. For example, a rule tap followed by a login redirect starts only the first
        // screen.
        if (getIsEnter()) {
            return;
        }

        setIsEnter(true);
        switch (type) {
            // Type 0 opens the rules page in WebActivity, type 1 opens mobile binding, and type 2
            // opens login; any other type sets the flag but launches nothing.
            case 0:
                WebActivity.launch(this
                        , ""
                        , ""
                        , 9
                        , false);
                break;

            case 1:
                MobileBindingActivity.start(this);

                break;

            case 2:
                LoginActivity.start(this);

                break;
        }
    }

    @Override
    public void showHotRecommend(HotRecomtentBean bean) {
        hideLoading();

        if (bean != null && bean.getData() != null) {
            // A null response or null data leaves the current grid unchanged.
            adapter.setList(bean.getData());
        }
    }
}
