/*
 * Shows one product's detail page. It reads a single-product id from the launching intent and asks
 * the presenter for the detail data. From that data it fills a header view above a two-column
 * recommendation grid: banner, prices, specification chips, brand strip, recent buyers, tips and
 * an HTML description. The presenter replies through the show* callbacks, and showGoodsDetails
 * then starts further requests for recent purchases, brand goods, recommendations and the cart
 * count. goodLocalBean holds the chosen specification; renderSelected rewrites it on every
 * selection change, and the cart, buy, share and arrival-notice actions read from it. Navigation
 * runs through startToApp, whose integer type picks the target screen, and presenter ticks reach
 * showTimestamp to drive the flash-sale countdown.
 */
package com.tortedor.app.mvp.activity.mail;

import com.tortedor.app.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.Observable;
import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.gson.Gson;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.minmodule.dot_view.DotView;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.account.LoginActivity;
import com.tortedor.app.mvp.activity.account.MobileBindingActivity;
import com.tortedor.app.mvp.activity.coupon.CouponReceiveActivity1;
import com.tortedor.app.mvp.activity.coupon.LotteryListActivity;
import com.tortedor.app.mvp.activity.coupon.SeckillAcitivity;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.activity.pay_order.OrderConfirmAcitity;
import com.tortedor.app.mvp.activity.pay_order.PayShopCartActivity;
import com.tortedor.app.mvp.activity.pay_order.SellerIncomingActivity;
import com.tortedor.app.mvp.activity.pic.SendGoodExplainActivity;
import com.tortedor.app.mvp.adapter.AnimationAdapter;
import com.tortedor.app.mvp.adapter.GoodBandAdapter;
import com.tortedor.app.mvp.adapter.RecAdapter;
import com.tortedor.app.mvp.adapter.RecentPurchasesAdapter;
import com.tortedor.app.mvp.adapter.ShopDetailTipAdapter;
import com.tortedor.app.mvp.adapter.SpecificationAdapter;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.dialog.MyNotificationCompatDialog;
import com.tortedor.app.widget.dialog.ShopMall.FenqiDialog;
import com.tortedor.app.widget.dialog.ShopMall.MallDetailsPayDialog;
import com.tortedor.app.widget.dialog.ShopMall.MallShopHintDialog;
import com.tortedor.app.widget.dialog.ShopMall.ServiceDescriptionDialog;
import com.tortedor.app.widget.dialog.ShopMall.Specification1Dialog;
import com.tortedor.app.widget.dialog.ShopMall.TipReadFirstDialog;
import com.tortedor.app.widget.dialog.ShopMallShareDialog;
import com.tortedor.app.widget.helper.JgHelper;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.utils.GlideImageLoader;
import com.tortedor.app.widget.view.ImageView.ResizableImageView;
import com.tortedor.app.widget.view.LollipopFixedWebView;
import com.tortedor.app.widget.view.RecyclerView.CenterLayoutManager;
import com.tortedor.app.widget.view.decoration.SpacesItemDecoration;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.NetConstant;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.CartListBean;
import com.tortedor.sgcore.model.bean.FenQiBean;
import com.tortedor.sgcore.model.bean.GoodBrandBy5;
import com.tortedor.sgcore.model.bean.HotRecomtentBean;
import com.tortedor.sgcore.model.bean.MallRecentBean;
import com.tortedor.sgcore.model.bean.ShopmallDetailsBean;
import com.tortedor.sgcore.model.bean.mail.GoodLocalBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Plain view taps are routed to onClick once setupListeners has registered them. The bottom-bar
 * buttons instead use throttled RxView subscriptions that call the on*Click helpers.
 */
public class ShopMallDetailsActivity1 extends BaseMailActivity implements View.OnClickListener {

    private ImageView cartIcon;
    private TextView shoppingBagText;
    private LinearLayout bannerDotsLayout;
    private LinearLayout brandCardLayout;
    private Banner banner;
    private TextView titleText;
    private TextView priceText;
    private TextView blackPriceText;
    private TextView originalPriceText;
    private ConstraintLayout serviceLayout;
    private TextView tipsText;

    private RecentPurchasesAdapter recentPurchasesAdapter;
    private RecAdapter recAdapter;
    private RecyclerView specRecyclerView;
    private ImageView cartAnimImage;
    private TextView recentPurchaseTitle;
    private GoodBandAdapter goodBandAdapter;
    private ShopDetailTipAdapter tipAdapter;
    private LollipopFixedWebView detailWebView;
    private RecyclerView recyclerView;
    private View headerView;
    private ResizableImageView bannerVoImage;
    private TextView discountRateText;

    private TextView couponPriceText;
    private TextView fenqiText;
    private ImageView fenqiArrow;
    private ConstraintLayout fenqiLayout;

    private TextView discountShowText;

    private ConstraintLayout brandLayout;
    private TextView memberPriceLabel;
    private TextView memberPriceText;

    private TextView membershipText;
    private DotView cartDot;

    private ShimmerRecyclerViewX shimmerRecyclerView;

    private ResizableImageView backToTopImage;

    private TextView seckillOriginalPriceText;
    private TextView seckillPriceText;
    private TextView countdownHourText, countdownMinuteText, countdownSecondText;
    private TextView limitedPriceText;
    private TextView limitedStockText;
    private TextView limitedOriginalPriceText;
    private ResizableImageView videoImage;
    private MallShopHintDialog hintDialog;
    private MyNotificationCompatDialog notificationDialog;
    private TextView brandNameText;
    private ResizableImageView identifyImage;
    private TextView moreSpecText;
    private ResizableImageView lastPicImage;

    /**
     * Config for the bind-phone dialog. Title, button texts and type are set once, when the dialog
     * is first built; showBindPhoneDialog replaces only the content on each call.
     */
    private DialogConfig templateModel = new DialogConfig();
    private TempleateDialog templateDialog;
    /**
     * Holds the milliseconds left until the seckill time, measured when renderSelected last ran,
     * or -1 when that time is empty. showTimestamp subtracts ticks from it instead of reading the
     * clock again.
     */
    private long seckillEndMillis;
    private TextView memberOriginalPriceText;
    private TextView countdownMinuteText2;
    private TextView countdownSecondText2;
    private TipReadFirstDialog tipReadFirstDialog;
    private SpecificationAdapter specificationAdapter;
    private CenterLayoutManager centerLayoutManager;
    private ConstraintLayout rootLayout;

    private SmartRefreshLayout refreshLayout;
    private ShopMallShareDialog shareDialog;
    private TextView onsalesText;
    private TextView countdownHourText2;
    /**
     * Latest detail payload; it stays null until showGoodsDetails receives data. Most click
     * handlers and the scroll listener return early while it is null, so nothing acts on a page
     * that is still loading.
     */
    private ShopmallDetailsBean.DataBean detailBean;
    private ServiceDescriptionDialog serviceDialog;
    private MallDetailsPayDialog payDialog;
    /**
     * Running sum of the vertical deltas from onScrolled. The back-to-top tap resets it to 0,
     * since that tap scrolls by jumping instead of firing matching deltas.
     */
    private int scrollY;
    private FenqiDialog fenqiDialog;
    private Specification1Dialog specificationDialog;
    /**
     * Set from each brand top-five response and may be null. The brand card click checks it before
     * startToApp(16) reads its onsales count.
     */
    private GoodBrandBy5.DataBean goodBrandData;
    /**
     * Mirrors specificationAdapter.selectedIndex. Both must move together so the previous row
     * can be rebound when the selection changes.
     */
    private int selectedSpecIndex = 0;
    /**
     * Specification picked in a type 0 specification dialog. showGoodsTemplate reads it to open
     * the sale page and returns if it is still null.
     */
    private ShopmallDetailsBean.DataBean.SpecificationsListBean selectedSpecBean;
    /**
     * Last description HTML loaded into the WebView, with the image style already inserted. It is
     * empty before the first load, which is the one moment renderDetail configures the WebView.
     */
    private String detailsHtml;
    private JgHelper jgHelper;

    /**
     * Working copy of the selected product and specification. Its fields come from renderSelected,
     * its singleId first comes from the intent, and Gson serializes it when an order is confirmed.
     */
    private GoodLocalBean goodLocalBean = new GoodLocalBean();

    /**
     * Does nothing before the details arrive. The dialog is built once and reused across calls.
     */
    private void showShareDialog() {
        if (detailBean == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShopMallShareDialog(this);
        }
        // The title carries a formatted pay price plus brand and specification value only when a
        // pay price exists and stock is not zero. Otherwise an empty title is passed.
        String title = !TextUtils.isEmpty(goodLocalBean.getPayPrice()) && goodLocalBean.getmStock() != 0
                ? OtherUitls.format2Price(goodLocalBean.getPayPrice(), true) + goodLocalBean.getBrandName()
                + goodLocalBean.getStandardValue() + "\u70ed\u5356" : "";
        String imgUrl = goodLocalBean.getImgUrl();
        // The debug flag picks the base share link, and the current singleId is appended to it.
        String shareUrl;
        if (NetApiConstants.getDebug()) {
            shareUrl = "https://test-www.shop.example/commodity/?singleId=";
        } else {
            shareUrl = "https://www.shop.example/commodity/?singleId=";
        }
        shareDialog.showDialog(title,
                "\u3010\u4f18\u9009App\u3011\u6b63\u54c1\u4fdd\u969c \u9010\u4ef6\u67e5\u9a8c \u5047\u4e00\u8d54\u5341",
                imgUrl, shareUrl + goodLocalBean.getSingleId(), 0);
    }

    /**
     * 规格弹窗，type 为 0 时检查是否可出售，为 1 时切换当前规格
     */
    private void showSpecificationDialog(int type, String specificationId,
            List<ShopmallDetailsBean.DataBean.SpecificationsListBean> list) {
        // The dialog and its callback are created on the first call, so ItemCallBack sees the type
        // passed to that first call.
        if (specificationDialog == null) {
            specificationDialog = new Specification1Dialog(this);
            specificationDialog.setItemCallBackListener(new Specification1Dialog.DialogCallBack() {
                @Override
                public void ItemCallBack(ShopmallDetailsBean.DataBean.SpecificationsListBean bean) {
                    // Type 0 stores the chosen bean, then asks the presenter whether that
                    // specification may be sold. showGoodsTemplate later reads the stored bean.
                    if (type == 0) {
                        selectedSpecBean = bean;
                        checkSellable(bean.getSpecificationId());
                    } else if (type == 1) {
                        // renderSelected updates goodLocalBean.getSpecificationId() first, so the
                        // loop below looks for the chip of the specification just chosen.
                        renderSelected(bean, null);
                        List<ShopmallDetailsBean.DataBean.SpecificationsListBean> data = specificationAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (TextUtils.equals(data.get(i).getSpecificationId(), goodLocalBean.getSpecificationId())) {
                                // If the chip is already the selected one, no row needs to be
                                // rebound.
                                if (i == selectedSpecIndex) {
                                    return;
                                }
                                specificationAdapter.selectedIndex = i;
                                // Rebinding the old row and then the new one lets the adapter
                                // redraw both with the new selectedIndex. The centered scroll
                                // follows once the mirror index moves.
                                specificationAdapter.setData(selectedSpecIndex,
                                        (ShopmallDetailsBean.DataBean.SpecificationsListBean) specificationAdapter.getItem(selectedSpecIndex));
                                specificationAdapter.setData(i,
                                        (ShopmallDetailsBean.DataBean.SpecificationsListBean) specificationAdapter.getItem(i));
                                selectedSpecIndex = i;
                                scrollSpecToPosition(i);
                                return;
                            }
                        }
                    }
                }

                @Override
                public void SubmitItemCallBack(ShopmallDetailsBean.DataBean.SpecificationsListBean bean, String value) {
                    // A null bean means no specification was chosen, so no request is sent.
                    if (bean == null) {
                        return;
                    }
                    // The submitted specification becomes an arrival subscription. Its image is
                    // the first goods image, or an empty string when the bean has none.
                    subscribeArrival(bean.getSpecificationId(), bean.getValue(),
                            goodLocalBean.getBrandId(),
                            goodLocalBean.getCommodityId(),
                            bean.getGoodsImgs() != null && !bean.getGoodsImgs().isEmpty()
                                    ? ((ShopmallDetailsBean.DataBean.SpecificationsListBean.GoodsImgsBeanX) bean.getGoodsImgs()
                                    .get(0)).getImgUrl() : "");
                }
            });
        }
        // The dialog and its callback are still created for an empty or null list, but no dialog
        // is shown.
        if (list != null && !list.isEmpty()) {
            specificationDialog.showDialog(type, specificationId, list);
        }
    }

    /**
     * Starts this screen for one product; initData reads the singleId extra into goodLocalBean
     * before anything else.
     */
    public static void actionTo(Context context, String singleId) {
        Intent intent = new Intent(context, ShopMallDetailsActivity1.class);
        intent.putExtra("singleId", singleId);
        context.startActivity(intent);
    }

    /**
     * The extra url is shown as the lone banner image by loadIntentBanner, so the page has a
     * picture before the detail request answers.
     */
    public static void actionTo(Context context, String singleId, String url) {
        Intent intent = new Intent(context, ShopMallDetailsActivity1.class);
        intent.putExtra("singleId", singleId);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Opens the recent-purchase list for the current commodity. It is reached through
     * startToApp(5).
     */
    private void toRecentPurchases() {
        Intent intent = new Intent(this, SaleRecentPurchasesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("commodityId", goodLocalBean.getCommodityId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 去加入购物车
     */
    private void addCart() {
        // Sends nothing unless both a pay price and a singleId are set, which renderSelected
        // ensures once details are shown.
        if (!TextUtils.isEmpty(goodLocalBean.getPayPrice()) && !TextUtils.isEmpty(goodLocalBean.getSingleId())) {
            Map map = new HashMap<>();
            map.put("brandId", goodLocalBean.getBrandId());
            map.put("commodityId", goodLocalBean.getCommodityId());
            map.put("imgUrl", goodLocalBean.getImgUrl());
            map.put("payPrice", goodLocalBean.getPrice());
            map.put("singleId", goodLocalBean.getSingleId());
            map.put("standardValue", goodLocalBean.getStandardValue());
            getPresenter().addToShoppingCart(map);
        }
    }

    // 获取购物车数量
    private void loadCartList() {
        // Logged-out users get no request, and renderCartNumber hides the badge for them anyway.
        if (checkLogin()) {
            Map map = new HashMap<>();
            map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
            getPresenter().getMyShoppingCarts(map);
        }
    }

    /**
     * Asks the presenter whether the given single product may be put up for sale. The commodity id
     * comes from goodLocalBean, so the details must be rendered first.
     */
    private void checkSellable(String singleId) {
        Map map = new HashMap<>();
        map.put("commodityId", goodLocalBean.getCommodityId());
        map.put("singleId", singleId);
        getPresenter().saveQualificationForSale(map);
    }

    private void loadHotRecommend() {
        getPresenter().getHotRecommendations(new HashMap<>());
    }

    /**
     * Requests only the first page of five buyers for the header preview. detailBean must be
     * non-null here, which showGoodsDetails ensures by calling this after setting it.
     */
    private void loadRecentPurchases() {
        Map map = new HashMap<>();
        map.put("commodityId", detailBean.getCommodityId());
        map.put("pageNumber", "1");
        map.put("pageSize", "5");
        getPresenter().getRecentPurchases(map);
    }

    /**
     * Builds the arrival-notice request. It is called by the bottom "notify" button with
     * goodLocalBean values and by the specification dialog's submit with the chosen bean's values.
     */
    private void subscribeArrival(String singleId, String standardValue, String brandId, String commodityId,
            String imgUrl) {
        Map map = new HashMap<>();
        map.put("singleId", singleId);
        map.put("standardValue", standardValue);
        map.put("brandId", brandId);
        map.put("commodityId", commodityId);
        map.put("imgUrl", imgUrl);
        getPresenter().commodityOrderoutshock(map);
    }

    /**
     * 距离指定时间的剩余毫秒数，时间为空时返回 -1
     */
    private Long getRemainMillis(String time) {
        // An empty time gives -1, which startCountdown receives as 0 after the integer division by
        // 1000.
        if (StringUtil.isEmpty(time)) {
            return -1L;
        }
        // Target minus now, both parsed by TimeUtils. A target 30 seconds ahead yields 30000, and
        // a past time yields a negative value.
        return TimeUtils.string2Milliseconds(time) - TimeUtils.string2Milliseconds(TimeUtils.getCurTimeString());
    }

    private void loadUserInfo() {
        getPresenter().loadUserInfo();
    }

    /**
     * The helper and its callbacks are built once. A token from a successful one-key login is sent
     * to bindMobile, choosing another login method opens the mobile-binding screen, and failures
     * are ignored.
     */
    private void gotoOneKeyLogin() {
        if (jgHelper == null) {
            jgHelper = new JgHelper();
            jgHelper.setOnImp(new JgHelper.OnImp() {
                @Override
                public void onOtherLogin() {
                    startToApp(0);
                }

                @Override
                public void onSuccess(String token, int code) {
                    Map map = new HashMap<>();
                    map.put("loginToken", token);
                    getPresenter().bindMobile(map);
                }

                @Override
                public void onFailed(String message, int code) {}
            });
        }
        jgHelper.gotoJGLogin(this);
    }

    /**
     * The shimmer list shows placeholders until the details arrive. The grid below holds
     * recommendations two per row with 6dp spacing.
     */
    private void setupRecyclerView() {
        AnimationAdapter animationAdapter = new AnimationAdapter(this);
        shimmerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shimmerRecyclerView.setAdapter(animationAdapter);
        recAdapter = new RecAdapter(this, false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recAdapter.setAnimationEnable(true);
        recAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, OtherUitls.dp2px(this, 6.0F), false));
        recyclerView.setAdapter(recAdapter);
        // Must run after recAdapter exists, because initHeaderView attaches the header to it.
        initHeaderView();
    }

    /**
     * Shows the url passed by the two-argument actionTo as a one-image banner; without it the
     * banner waits for the details.
     */
    private void loadIntentBanner() {
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            List<String> list = new ArrayList<>();
            list.add(url);
            renderBanner(list);
        }
    }

    /**
     * Binds every header view once; later rendering only updates these fields. The header is
     * inflated without a parent because recAdapter hosts it as a header row.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_shop_mall_details, null);
        banner = headerView.findViewById(cn.jpush.client.android.R.id.banner);
        bannerDotsLayout = headerView.findViewById(R.id.shop_mall_pointcontainer);
        bannerVoImage = headerView.findViewById(R.id.iv_top1);
        identifyImage = headerView.findViewById(R.id.iv_top4);
        videoImage = headerView.findViewById(R.id.iv_watch);
        lastPicImage = headerView.findViewById(R.id.iv_realy_pic);
        titleText = headerView.findViewById(R.id.tv_good_name);
        tipsText = headerView.findViewById(R.id.tv_tip1);
        discountShowText = headerView.findViewById(R.id.tv_good_coupon);
        fenqiLayout = headerView.findViewById(R.id.cl_fenqi);
        fenqiText = headerView.findViewById(R.id.tv_fenqi);
        fenqiArrow = headerView.findViewById(R.id.iv_fenqi_arrow1);
        recentPurchaseTitle = headerView.findViewById(R.id.tv_recently_pay);
        serviceLayout = headerView.findViewById(R.id.cl_good_service);
        priceText = headerView.findViewById(R.id.tv2_1_1);
        discountRateText = headerView.findViewById(R.id.tv2_1_2);
        originalPriceText = headerView.findViewById(R.id.tv2_1_3);
        memberPriceText = headerView.findViewById(R.id.tv2_2_1);
        memberPriceLabel = headerView.findViewById(R.id.tv2_2_2);
        memberOriginalPriceText = headerView.findViewById(R.id.tv2_2_3);
        limitedPriceText = headerView.findViewById(R.id.tv2_3_1);
        limitedStockText = headerView.findViewById(R.id.tv2_3_2);
        limitedOriginalPriceText = headerView.findViewById(R.id.tv2_3_3);
        seckillPriceText = headerView.findViewById(R.id.tv2_4_1);
        seckillOriginalPriceText = headerView.findViewById(R.id.tv2_4_2);
        countdownHourText = headerView.findViewById(R.id.tv_time_1);
        countdownMinuteText = headerView.findViewById(R.id.tv_time_2);
        countdownSecondText = headerView.findViewById(R.id.tv_time_3);
        countdownHourText2 = headerView.findViewById(R.id.tv_time1_1);
        countdownMinuteText2 = headerView.findViewById(R.id.tv_time1_2);
        countdownSecondText2 = headerView.findViewById(R.id.tv_time1_3);
        detailWebView = headerView.findViewById(R.id.web_view);
        blackPriceText = headerView.findViewById(R.id.tv_black_price);
        membershipText = headerView.findViewById(R.id.tv_black_remark);
        moreSpecText = headerView.findViewById(R.id.tv_more);
        ((TextView) headerView.findViewById(R.id.tv_good_service))
                .setText("\u5168\u65b0\u6b63\u54c1\u00b7\u5b9e\u7269\u9274\u522b\u00b7"
                        + AppContext.getInstance().getExpressName() + "\u5305\u90ae\u00b7\u5047\u4e00\u8d54\u5341");
        // 规格列表
        specRecyclerView = headerView.findViewById(R.id.rv_value);
        // Kept as a field so scrollSpecToPosition and renderDetail can center the selected chip.
        centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        specRecyclerView.setLayoutManager(centerLayoutManager);
        RecyclerView recentPurchasesRecyclerview = headerView.findViewById(R.id.rv_recently);
        // Vertical scrolling is disabled for this nested list so drags scroll the outer grid and
        // every row is laid out in the header.
        recentPurchasesRecyclerview.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recentPurchasesAdapter = new RecentPurchasesAdapter(this);
        recentPurchasesRecyclerview.setAdapter(recentPurchasesAdapter);
        // 品牌和身份
        brandLayout = headerView.findViewById(R.id.cl_brand);
        brandNameText = headerView.findViewById(R.id.tv_brand_name);
        onsalesText = headerView.findViewById(R.id.tv_brand_sale);
        brandCardLayout = headerView.findViewById(R.id.ll_brand_end);
        RecyclerView brandRecyclerView = headerView.findViewById(R.id.rv_brand);
        goodBandAdapter = new GoodBandAdapter(this);
        brandRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        brandRecyclerView.setAdapter(goodBandAdapter);
        RecyclerView recyclerViewTips = headerView.findViewById(R.id.rv_tip);
        recyclerViewTips.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tipAdapter = new ShopDetailTipAdapter(this);
        recyclerViewTips.setAdapter(tipAdapter);
        // Attaching the header here puts all the detail content above the recommendation grid
        // inside the same scrolling list.
        recAdapter.addHeaderView(headerView);
    }

    /**
     * The request is keyed by singleId. A userId is added only for logged-in users, which makes
     * the response member-specific.
     */
    private void loadDetailData() {
        Map map = new HashMap<>();
        map.put("singleId", goodLocalBean.getSingleId());
        if (checkLogin()) {
            map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        }
        getPresenter().getshopDetail(map);
    }

    /**
     * Needs the header views from setupRecyclerView, so initData calls this after it.
     */
    private void setupListeners() {
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.iv_kf).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_cart).setOnClickListener(this);
        backToTopImage.setOnClickListener(this);
        bannerVoImage.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        fenqiLayout.setOnClickListener(this);
        recentPurchaseTitle.setOnClickListener(this);
        headerView.findViewById(R.id.tv_more).setOnClickListener(this);
        videoImage.setOnClickListener(this);
        identifyImage.setOnClickListener(this);
        headerView.findViewById(R.id.cl2_1_1).setOnClickListener(this);
        // 防止重复点击
        Observable sellerClicks = RxView.clicks(findViewById(R.id.tv_sell));
        TimeUnit unit = TimeUnit.SECONDS;
        // throttleFirst keeps the first tap in each three-second window. With taps at 0s, 1s and
        // 4s, only the taps at 0s and 4s reach the handler.
        sellerClicks.throttleFirst(3L, unit).subscribe(o -> onSellerEntryClick(o));
        RxView.clicks(findViewById(R.id.ll_add)).throttleFirst(3L, unit).subscribe(o -> onAddCartClick(o));
        RxView.clicks(findViewById(R.id.ll_pay)).throttleFirst(3L, unit).subscribe(o -> onBuyNowClick(o));
        RxView.clicks(findViewById(R.id.tv_bottom1)).throttleFirst(3L, unit).subscribe(o -> onArrivalNoticeClick(o));
        refreshLayout.setEnableLoadMore(false);
        // The refresh spinner closes at once and the details are requested again. Loading more is
        // disabled because the page has no paging.
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                refreshLayout.finishRefresh();
                loadDetailData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // No scroll tracking happens before the details exist, since the recent-purchase
                // title has no meaningful position yet.
                if (detailBean == null) {
                    return;
                }
                scrollY += dy;
                // The button appears once the scrolled distance passes the bottom of the
                // recent-purchase title. The early returns skip setVisibility calls that would
                // change nothing.
                if (scrollY > recentPurchaseTitle.getBottom()) {
                    if (backToTopImage.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    backToTopImage.setVisibility(View.VISIBLE);
                } else {
                    if (backToTopImage.getVisibility() == View.INVISIBLE) {
                        return;
                    }
                    backToTopImage.setVisibility(View.INVISIBLE);
                }
            }
        });
        recAdapter.setItemCallBack(new RecAdapter.ItemClickCallback() {
            @Override
            public void ItemCallBack() {
                UmengHelper.clickAgentEvent(AppContext.getInstance(), "10505");
            }
        });
        // 跳转品牌商品列表
        brandCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startToApp(16) reads goodBrandData and detailBean, so both must be loaded before
                // the card may navigate.
                if (detailBean != null
                        && detailBean.getSpecificationsList() != null
                        && goodBrandData != null) {
                    startToApp(16);
                }
            }
        });
    }

    /**
     * Builds one dot per image and then keeps the selected dot in step with the banner page. A
     * null or empty list leaves the old dots and listener in place.
     */
    private void initBannerDots(List<String> images, LinearLayout dotsLayout, Banner banner) {
        if (images != null && !images.isEmpty()) {
            dotsLayout.removeAllViews();
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(this);
                dot.setBackgroundResource(R.drawable.mall_banner_dot_normal);
                LinearLayout.LayoutParams params;
                // Each dot is 4dp square with a 4dp left margin. Only the first starts with the
                // selected drawable, matching the banner's first page.
                if (i != 0) {
                    params = new LinearLayout.LayoutParams(OtherUitls.dp2px(AppContext.getInstance(), 4.0F),
                            OtherUitls.dp2px(AppContext.getInstance(), 4.0F));
                    params.leftMargin = OtherUitls.dp2px(AppContext.getInstance(), 4.0F);
                } else {
                    params = new LinearLayout.LayoutParams(OtherUitls.dp2px(AppContext.getInstance(), 4.0F),
                            OtherUitls.dp2px(AppContext.getInstance(), 4.0F));
                    params.leftMargin = OtherUitls.dp2px(AppContext.getInstance(), 4.0F);
                    dot.setBackgroundResource(R.drawable.mall_banner_dot_selected);
                }
                dotsLayout.addView(dot, params);
            }
            // A single image hides the dots while keeping their space (INVISIBLE), so the layout
            // does not shift.
            dotsLayout.setVisibility(images.size() <= 1 ? View.INVISIBLE : View.VISIBLE);
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Positions are folded into the image range: with 3 images, position 4 selects
                    // dot 1.
                    int current = position % images.size();
                    int childCount = dotsLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = dotsLayout.getChildAt(i);
                        ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                        if (i == current) {
                            layoutParams.width = OtherUitls.dp2px(AppContext.getInstance(), 4.0F);
                            layoutParams.height = OtherUitls.dp2px(AppContext.getInstance(), 4.0F);
                            childAt.setLayoutParams(layoutParams);
                            childAt.setBackgroundResource(R.drawable.mall_banner_dot_selected);
                        } else {
                            layoutParams.width = OtherUitls.dp2px(AppContext.getInstance(), 4.0F);
                            layoutParams.height = OtherUitls.dp2px(AppContext.getInstance(), 4.0F);
                            childAt.setLayoutParams(layoutParams);
                            childAt.setBackgroundResource(R.drawable.mall_banner_dot_normal);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {}

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            });
        }
    }

    /**
     * Sets up the description WebView once; renderDetail calls this only before any HTML has been
     * loaded.
     */
    private void initWebView() {
        WebSettings settings = detailWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        // This move-consuming listener is replaced by the one set below, because a View holds a
        // single touch listener.
        detailWebView.setOnTouchListener((view, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content mode exists only from API 21, hence the version check.
            detailWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setJavaScriptEnabled(true);
        detailWebView.setVerticalScrollBarEnabled(false);
        detailWebView.setHorizontalScrollBarEnabled(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // Returning true consumes every touch, so the WebView neither scrolls nor reacts to taps
        // and the enclosing list takes the drags.
        detailWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Once details are loaded, the seller-entry button only shows a fixed toast; it opens no
     * screen.
     */
    private void onSellerEntryClick(Object o) throws Exception {
        if (detailBean == null) {
            return;
        }
        ShowToast("\u7cfb\u7edf\u5347\u7ea7\u7ef4\u62a4\u4e2d\uff0c\u6682\u4e0d\u652f\u6301\u5356\u5bb6\u5165\u9a7b");
    }

    /**
     * A logged-in tap adds the item to the cart and reports click event 10502; otherwise it opens
     * login (type 2).
     */
    private void onAddCartClick(Object o) throws Exception {
        if (detailBean == null) {
            return;
        }
        if (checkLogin()) {
            addCart();
            UmengHelper.clickAgentEvent(this, "10502");
        } else {
            startToApp(2);
        }
    }

    /**
     * Buying needs login first and then a bound mobile number. Flash-sale items (seckill flag 3)
     * with a lightning price go through the pay-choice dialog, and every other case goes straight
     * to order confirmation with type 2.
     */
    private void onBuyNowClick(Object o) throws Exception {
        if (detailBean == null) {
            return;
        }
        if (checkLogin()) {
            UmengHelper.clickAgentEvent(this, "10501");
            UserBean userBean = NetApplication.getInstance().getUserBean();
            if (StringUtil.isEmpty(userBean.getMobileNo())) {
                showBindPhoneDialog("\u9700\u8981\u7ed1\u5b9a\u624b\u673a\u624d\u80fd\u7acb\u5373\u8d2d\u4e70\n\u662f\u5426\u524d\u5f80\u7ed1\u5b9a\u624b\u673a");
            } else if (goodLocalBean.getSeckillFlag() == 3 && !TextUtils.isEmpty(goodLocalBean.getLightningPrice())) {
                // The normal price is chosen in order: coupon price if present, else the black
                // price for members (member == 1), else the list price. The lightning price is the
                // lightning coupon price if present, else the plain lightning price.
                showPayDialog(goodLocalBean.getLightningDays(),
                        !TextUtils.isEmpty(goodLocalBean.getDiscountPrice()) ? goodLocalBean.getDiscountPrice()
                                : userBean.getMember() == 1 ? "" + goodLocalBean.getBlackPrice() : goodLocalBean.getPrice(),
                        !TextUtils.isEmpty(goodLocalBean.getLightningDiscountPrice()) ? goodLocalBean.getLightningDiscountPrice()
                                : goodLocalBean.getLightningPrice());
            } else {
                toOrderConfirm(2);
            }
        } else {
            startToApp(2);
        }
    }

    /**
     * Subscribes to arrival for the currently shown specification; logged-out users go to login
     * instead.
     */
    private void onArrivalNoticeClick(Object o) throws Exception {
        if (detailBean == null) {
            return;
        }
        if (checkLogin()) {
            subscribeArrival(goodLocalBean.getSingleId(), goodLocalBean.getStandardValue(), goodLocalBean.getBrandId(),
                    goodLocalBean.getCommodityId(), goodLocalBean.getImgUrl());
        } else {
            startToApp(2);
        }
    }

    /**
     * The type picks the order mode. 0 and 1 come from the pay dialog, and 2 from the direct buy
     * path.
     */
    private void toOrderConfirm(int type) {
        List<GoodLocalBean> list = new ArrayList<>();
        // For type 2 the shared goodLocalBean itself is sent, keeping its own seckill flag.
        if (type != 0 && type != 1) {
            goodLocalBean.setSeckillFlag(goodLocalBean.getSeckillFlag());
            list.add(goodLocalBean);
        } else {
            // Types 0 and 1 send a separate bean built from goodLocalBean. Setting flag 3 (type 0)
            // or 0 (type 1) on it leaves goodLocalBean's own flag unchanged.
            GoodLocalBean bean = new GoodLocalBean(goodLocalBean);
            bean.setSeckillFlag(type == 0 ? 3 : 0);
            list.add(bean);
        }
        // The list travels as JSON. The last argument is 0 for type 1 and otherwise
        // goodLocalBean's seckill flag, so type 0 passes the original flag while the item carries
        // 3.
        OrderConfirmAcitity.start2(this, new Gson().toJson(list), 0, type == 1 ? 0 : goodLocalBean.getSeckillFlag());
    }

    /**
     * Restarts the banner with the new images; auto-play is off so the user pages manually. A null
     * or empty list leaves the banner as it was.
     */
    private void renderBanner(List<String> images) {
        if (images != null && !images.isEmpty()) {
            banner.setImages(images);
            banner.setBannerStyle(0);
            banner.setImageLoader(new GlideImageLoader());
            banner.isAutoPlay(false);
            banner.setDelayTime(3000);
            banner.start();
            initBannerDots(images, bannerDotsLayout, banner);
            // Loads the current goods image, circle-cropped, into the hidden image that
            // playAddCartAnimation later flies to the cart. renderSelected sets the image url
            // before calling here.
            GlideUtils.loadDefault(this, goodLocalBean.getImgUrl()).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new CircleCrop())).into(cartAnimImage);
        }
    }

    /**
     * Fills the tip list and reveals the bottom bar, which stays hidden until the details arrive.
     * The shopping-bag discount line shows only when the server sends text for it.
     */
    private void renderTips() {
        tipAdapter.setNewInstance(detailBean.getContent());
        findViewById(R.id.cl_bottom).setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(detailBean.getShoppingBagDiscountShow())) {
            shoppingBagText.setText(detailBean.getShoppingBagDiscountShow());
            shoppingBagText.setVisibility(View.VISIBLE);
        } else {
            shoppingBagText.setVisibility(View.GONE);
        }
    }

    /**
     * Products without a brand id hide the whole brand section and send no request. Otherwise
     * showGoodBrandBy5 fills the section from the brand's top items.
     */
    private void loadBrandGoods() {
        if (TextUtils.isEmpty(detailBean.getBrandId())) {
            brandLayout.setVisibility(View.GONE);
            return;
        }
        Map map = new HashMap<>();
        map.put("brandId", detailBean.getBrandId());
        map.put("singleId", goodLocalBean.getSingleId());
        getPresenter().getTop5SingleCommoditysListByBrandId(map);
    }

    /**
     * The badge shows the number only for logged-in users with a positive count; 0 or logged-out
     * hides it. It is fed by stored counts as well as live cart results.
     */
    private void renderCartNumber(int number) {
        if (checkLogin()) {
            cartDot.setText("" + number);
            cartDot.setVisibility(number > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            cartDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Callers pass one non-null bean: a specification chosen by the user, or the detail's current
     * product on first render. Every price read below dereferences currentBean whenever specBean
     * is null.
     */
    private void renderSelected(ShopmallDetailsBean.DataBean.SpecificationsListBean specBean,
            ShopmallDetailsBean.DataBean.CurrentSingleProductBean currentBean) {
        // A specification switch replaces the price, stock, seckill and instalment fields, and
        // uses the specification id as the new singleId. Brand and commodity fields set on first
        // render are kept.
        if (specBean != null) {
            goodLocalBean.setSeckillFlag(specBean.getSeckillFlag()).setStandardValue(specBean.getValue()).setPrice(specBean.getPrice())
                    .setLightningPrice(specBean.getLightningPrice()).setLightningDays(specBean.getLightningDays())
                    .setSpecificationId(specBean.getSpecificationId()).setSpecificationsName(specBean.getSpecificationsName())
                    .setmStock(specBean.getStock()).setSingleId(specBean.getSpecificationId())
                    .setBlackPrice(specBean.getBlackPrice()).setLightningDiscountPrice(specBean.getLightningDiscountPrice())
                    .setDiscountPrice(specBean.getDiscountPrice()).setFenqi(specBean.getFenqi())
                    .setFenqiRemark(specBean.getFenqiRemark());
            List<ShopmallDetailsBean.DataBean.SpecificationsListBean.GoodsImgsBeanX> goodsImgs = specBean.getGoodsImgs();
            if (goodsImgs != null && !goodsImgs.isEmpty()) {
                goodLocalBean.setImgUrl(goodsImgs.get(0).getImgUrl());
                List<String> images = new ArrayList<>();
                for (ShopmallDetailsBean.DataBean.SpecificationsListBean.GoodsImgsBeanX img : goodsImgs) {
                    images.add(img.getImgUrl());
                }
                renderBanner(images);
            }
        } else if (currentBean != null) {
            // First render also copies brand and commodity identity from detailBean, which a later
            // specification switch relies on.
            goodLocalBean.setBrandName(detailBean.getBrandName()).setBrandId(detailBean.getBrandId()).setCommodityName(detailBean.getName())
                    .setCommodityId(detailBean.getCommodityId()).setSeckillFlag(currentBean.getSeckillFlag())
                    .setStandardValue(currentBean.getValue()).setPrice(currentBean.getPrice())
                    .setLightningPrice(currentBean.getLightningPrice()).setLightningDays(currentBean.getLightningDays())
                    .setSpecificationId(currentBean.getSpecificationId()).setSpecificationsName(currentBean.getSpecificationsName())
                    .setmStock(currentBean.getStock()).setBlackPrice(currentBean.getBlackPrice())
                    .setLightningDiscountPrice(currentBean.getLightningDiscountPrice())
                    .setDiscountPrice(currentBean.getDiscountPrice()).setFenqi(currentBean.getFenqi())
                    .setFenqiRemark(currentBean.getFenqiRemark());
            List<String> images = new ArrayList<>();
            List<ShopmallDetailsBean.DataBean.CurrentSingleProductBean.GoodsImgsBean> goodsImgs = currentBean.getGoodsImgs();
            if (goodsImgs != null && !goodsImgs.isEmpty()) {
                // On first render the singleId comes from the first image entry, replacing the
                // intent value. Without images it keeps the value from the intent.
                goodLocalBean.setImgUrl(goodsImgs.get(0).getImgUrl()).setSingleId(goodsImgs.get(0).getSingleId());
                for (ShopmallDetailsBean.DataBean.CurrentSingleProductBean.GoodsImgsBean img : goodsImgs) {
                    images.add(img.getImgUrl());
                }
                renderBanner(images);
            }
        }
        titleText.setText(goodLocalBean.getBrandName() + goodLocalBean.getCommodityName() + " " + goodLocalBean.getStandardValue());
        UserBean userBean = AppContext.getInstance().getUserBean();
        // Four price panels are chosen by seckill flag and membership: flag 1 shows the seckill
        // panel (cl2_4), and flag 2 the limited panel (cl2_3). Any other flag shows the member
        // panel (cl2_2) when member == 1, otherwise the regular panel (cl2_1).
        headerView.findViewById(R.id.cl2_1)
                .setVisibility(goodLocalBean.getSeckillFlag() != 1 && goodLocalBean.getSeckillFlag() != 2
                        && userBean.getMember() != 1 ? View.VISIBLE : View.GONE);
        headerView.findViewById(R.id.cl2_2)
                .setVisibility(goodLocalBean.getSeckillFlag() != 1 && goodLocalBean.getSeckillFlag() != 2
                        && userBean.getMember() == 1 ? View.VISIBLE : View.GONE);
        headerView.findViewById(R.id.cl2_3).setVisibility(goodLocalBean.getSeckillFlag() == 2 ? View.VISIBLE : View.GONE);
        headerView.findViewById(R.id.cl2_4).setVisibility(goodLocalBean.getSeckillFlag() == 1 ? View.VISIBLE : View.GONE);
        // Each value below is read from whichever bean drives this render, so the panels always
        // describe the same specification.
        String discountRate;
        if (specBean == null) {
            discountRate = currentBean.getTorteDorPrice();
        } else {
            discountRate = specBean.getTorteDorPrice();
        }
        String originalPrice;
        if (specBean == null) {
            originalPrice = currentBean.getOriginalPrice();
        } else {
            originalPrice = specBean.getOriginalPrice();
        }
        String price;
        if (specBean == null) {
            price = currentBean.getPrice();
        } else {
            price = specBean.getPrice();
        }
        String discountPrice;
        if (specBean == null) {
            discountPrice = currentBean.getDiscountPrice();
        } else {
            discountPrice = specBean.getDiscountPrice();
        }
        String discountShow;
        if (specBean == null) {
            discountShow = currentBean.getDiscountShow();
        } else {
            discountShow = specBean.getDiscountShow();
        }
        double blackPrice;
        if (specBean == null) {
            blackPrice = currentBean.getBlackPrice();
        } else {
            blackPrice = specBean.getBlackPrice();
        }
        // 无库存时价格显示为 " -"
        String blackPriceStr;
        // A black price is shown only when positive and in stock. 0.0 or stock 0 gives the
        // placeholder " -".
        if (!(blackPrice <= 0.0) && goodLocalBean.getmStock() > 0) {
            blackPriceStr = "" + blackPrice;
        } else {
            blackPriceStr = " -";
        }
        // Out of stock blanks every price. With stock 0 and price "199", priceText shows the
        // formatted " -" instead of 199.
        if (TextUtils.isEmpty(discountRate) || goodLocalBean.getmStock() <= 0) {
            discountRate = " -";
        }
        if (TextUtils.isEmpty(originalPrice) || goodLocalBean.getmStock() <= 0) {
            originalPrice = " -";
        }
        if (TextUtils.isEmpty(price) || goodLocalBean.getmStock() <= 0) {
            price = " -";
        }
        blackPriceText.setText(OtherUitls.format2Price(blackPriceStr, false));
        // The membership line prefers the coupon amount of the chosen specification, then that of
        // the current product, both only when positive and in stock. Failing those it uses the
        // membership remark, and otherwise an empty string.
        if (specBean != null && specBean.getMaximumCouponPrice() > 0.0 && goodLocalBean.getmStock() > 0
                && detailBean.getCommodityMembership() != null) {
            membershipText.setText("\u73b0\u5728\u5f00\u901a" + detailBean.getCommodityMembership().getName()
                    + "\uff0c\u4f1a\u5458\u4ef7\u518d\u51cf"
                    + OtherUitls.format2Price("" + specBean.getMaximumCouponPrice(), false) + "\u5143");
        } else if (currentBean != null && currentBean.getMaximumCouponPrice() > 0.0 && goodLocalBean.getmStock() > 0
                && detailBean.getCommodityMembership() != null) {
            membershipText.setText("\u73b0\u5728\u5f00\u901a" + detailBean.getCommodityMembership().getName()
                    + "\uff0c\u4f1a\u5458\u4ef7\u518d\u51cf"
                    + OtherUitls.format2Price("" + currentBean.getMaximumCouponPrice(), false) + "\u5143");
        } else if (detailBean.getCommodityMembership() != null
                && !TextUtils.isEmpty(detailBean.getCommodityMembership().getRemark())) {
            membershipText.setText(detailBean.getCommodityMembership().getRemark());
        } else {
            membershipText.setText("");
        }
        // The coupon row is shown only with text and stock; out-of-stock items hide it.
        if (!TextUtils.isEmpty(discountShow) && goodLocalBean.getmStock() > 0) {
            discountShowText.setText(discountShow);
            headerView.findViewById(R.id.cl_good_coupon).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.cl_good_coupon).setVisibility(View.GONE);
        }
        // The bottom coupon-price label does not check stock, so it appears whenever a coupon
        // price exists.
        if (!TextUtils.isEmpty(discountPrice)) {
            couponPriceText.setVisibility(View.VISIBLE);
            couponPriceText.setText("\u5238\u540e\u4ef7" + OtherUitls.format2Price(discountPrice, true, true));
        } else {
            couponPriceText.setVisibility(View.GONE);
        }
        // 秒杀倒计时
        if (goodLocalBean.getSeckillFlag() == 1 || goodLocalBean.getSeckillFlag() == 2) {
            // Only seckill flags 1 and 2 start a countdown. An empty seckill time gives -1 ms,
            // which startCountdown receives as 0 seconds.
            seckillEndMillis = getRemainMillis(specBean == null ? currentBean.getSeckillTime() : specBean.getSeckillTime());
            getPresenter().startCountdown(seckillEndMillis / 1000L);
        }
        // In stock shows the buy/cart group (cl_right); out of stock swaps in the arrival-notice
        // button, which keeps the bar's height.
        findViewById(R.id.cl_right).setVisibility(goodLocalBean.getmStock() > 0 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.tv_bottom1).setVisibility(goodLocalBean.getmStock() > 0 ? View.INVISIBLE : View.VISIBLE);
        // Only the panel made visible above gets its texts; the hidden panels keep whatever they
        // held before.
        if (goodLocalBean.getSeckillFlag() == 1) {
            seckillPriceText.setText(OtherUitls.format2Price(price, false));
            seckillOriginalPriceText.setText(OtherUitls.format2Price(originalPrice, false));
            seckillOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (goodLocalBean.getSeckillFlag() == 2) {
            limitedPriceText.setText(OtherUitls.format2Price(price, false));
            limitedStockText.setText("\u4ec5\u5269\u4e0b" + goodLocalBean.getmStock() + "\u4ef6");
            limitedOriginalPriceText.setText(OtherUitls.format2Price(originalPrice, false));
            limitedOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (userBean.getMember() == 1) {
            memberPriceText.setText(OtherUitls.format2Price(blackPriceStr, false));
            memberPriceLabel.setText("\u4f18\u9009\u4ef7 " + OtherUitls.format2Price(price, true));
            memberOriginalPriceText.setText(OtherUitls.format2Price(originalPrice, false));
            memberOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            priceText.setText(OtherUitls.format2Price(price, false));
            // The discount-rate label is hidden when it would show the placeholder, for example
            // when the item is out of stock.
            discountRateText.setVisibility(TextUtils.equals(discountRate, " -") ? View.INVISIBLE : View.VISIBLE);
            discountRateText.setText("\u4f18\u9009\u4ef7" + discountRate + "\u6298");
            originalPriceText.setText(OtherUitls.format2Price(originalPrice, false));
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // 分期
        if (!TextUtils.isEmpty(goodLocalBean.getFenqiRemark()) && goodLocalBean.getmStock() > 0) {
            // With instalment plans, the remark is followed by the stage charge of the last plan
            // in the list. Without stock or remark a fixed fallback text is shown.
            if (goodLocalBean.getFenqi() != null && !goodLocalBean.getFenqi().isEmpty()) {
                fenqiText.setText(goodLocalBean.getFenqiRemark()
                        + ((FenQiBean) goodLocalBean.getFenqi().get(goodLocalBean.getFenqi().size() - 1)).getStageCharge());
            } else {
                fenqiText.setText(goodLocalBean.getFenqiRemark());
            }
        } else {
            fenqiText.setText("\u652f\u6301\u82b1\u5457\u5206\u671f");
        }
        // showFenqiDialog checks this arrow, so the instalment dialog opens only when plans exist
        // and the item is in stock.
        if (goodLocalBean.getFenqi() != null && !goodLocalBean.getFenqi().isEmpty() && goodLocalBean.getmStock() > 0) {
            fenqiArrow.setVisibility(View.VISIBLE);
        } else {
            fenqiArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Renders the full header from detailBean. A missing specification list or specification id
     * means the product can no longer be shown, so the screen toasts and closes.
     */
    private void renderDetail() {
        ShopmallDetailsBean.DataBean.CurrentSingleProductBean currentSingleProduct = detailBean.getCurrentSingleProduct();
        if (currentSingleProduct == null) {
            return;
        }
        ShopmallDetailsBean.DataBean.BannerVOBean bannerVO = detailBean.getBannerVO();
        if (bannerVO != null) {
            bannerVoImage.setVisibility(View.VISIBLE);
            ImageLoader2.with(this).load(bannerVO.getImgUrl()).into(bannerVoImage);
        } else {
            bannerVoImage.setVisibility(View.GONE);
        }
        UserBean userBean = AppContext.getInstance().getUserBean();
        ShopmallDetailsBean.DataBean.CommodityMembershipBean commodityMembership = detailBean.getCommodityMembership();
        // The membership promotion entry shows for non-members only, when the product has
        // membership data and the flag from NetApiConstants allows it.
        if (userBean.getMember() != 1 && commodityMembership != null && NetApiConstants.getIsShowBPFlag()) {
            headerView.findViewById(R.id.cl2_1_1).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.cl2_1_1).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detailBean.getTips())) {
            tipsText.setText(detailBean.getTips());
            tipsText.setVisibility(View.VISIBLE);
        } else {
            tipsText.setVisibility(View.GONE);
        }
        // Runs first so goodLocalBean holds the current specification id and stock that the
        // sorting below depends on.
        renderSelected(null, currentSingleProduct);
        List<ShopmallDetailsBean.DataBean.SpecificationsListBean> specificationsList = detailBean.getSpecificationsList();
        if (specificationsList != null && !TextUtils.isEmpty(goodLocalBean.getSpecificationId())) {
            String specificationsName = currentSingleProduct.getSpecificationsName();
            String examplesImg = currentSingleProduct.getExamplesImg();
            // 色号类型的规格使用色号样式
            boolean isColor = !TextUtils.isEmpty(specificationsName) && specificationsName.equals("\u8272\u53f7")
                    && !TextUtils.isEmpty(examplesImg);
            specificationAdapter = new SpecificationAdapter(this, isColor ? 0 : 1);
            moreSpecText.setText(isColor ? "\u66f4\n\u591a\n\u8272\n\u53f7"
                    : "\u66f4\n\u591a\n\u89c4\n\u683c");
            specRecyclerView.setAdapter(specificationAdapter);
            new ArrayList<>();
            // 有库存的排在前面，当前规格排在各自分组首位
            List<ShopmallDetailsBean.DataBean.SpecificationsListBean> inStockList = new ArrayList<>();
            List<ShopmallDetailsBean.DataBean.SpecificationsListBean> outOfStockList = new ArrayList<>();
            // In-stock specifications come before out-of-stock ones, and the current one is moved
            // to the head of its group. With A(stock 3), B(stock 0, current) and C(stock 5), the
            // order is A, C, B.
            for (int i = 0; i < specificationsList.size(); i++) {
                ShopmallDetailsBean.DataBean.SpecificationsListBean bean = specificationsList.get(i);
                if (bean.getStock() > 0) {
                    if (TextUtils.equals(bean.getSpecificationId(), goodLocalBean.getSpecificationId())) {
                        inStockList.add(0, bean);
                    } else {
                        inStockList.add(bean);
                    }
                } else if (TextUtils.equals(bean.getSpecificationId(), goodLocalBean.getSpecificationId())) {
                    outOfStockList.add(0, bean);
                } else {
                    outOfStockList.add(bean);
                }
            }
            // An in-stock current item sits at index 0; otherwise it heads the out-of-stock group
            // at inStockList.size(). In the A, C, B example that is index 2.
            if (goodLocalBean.getmStock() > 0) {
                specificationAdapter.selectedIndex = 0;
                selectedSpecIndex = 0;
            } else {
                specificationAdapter.selectedIndex = inStockList.size();
                selectedSpecIndex = inStockList.size();
            }
            List<ShopmallDetailsBean.DataBean.SpecificationsListBean> allList = new ArrayList<>();
            allList.addAll(inStockList);
            allList.addAll(outOfStockList);
            specificationAdapter.setList(allList);
            int selectedPosition = specificationAdapter.selectedIndex;
            // Past index 15 the list jumps at once instead of animating through many chips.
            if (selectedPosition > 15) {
                centerLayoutManager.scrollToPosition(selectedPosition);
            } else {
                scrollSpecToPosition(selectedPosition);
            }
            // 处理规格选择
            specificationAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Tapping the selected chip does nothing. Otherwise both rows are rebound so
                    // the highlight moves, and the tapped specification is rendered.
                    if (specificationAdapter.selectedIndex == position) {
                        return;
                    }
                    ShopmallDetailsBean.DataBean.SpecificationsListBean itemBean =
                            (ShopmallDetailsBean.DataBean.SpecificationsListBean) specificationAdapter.getData().get(position);
                    specificationAdapter.selectedIndex = position;
                    // The new row is rebound before the old one, and selectedSpecIndex still holds
                    // the old position during that second rebind.
                    specificationAdapter.setData(position,
                            (ShopmallDetailsBean.DataBean.SpecificationsListBean) specificationAdapter.getItem(position));
                    specificationAdapter.setData(selectedSpecIndex,
                            (ShopmallDetailsBean.DataBean.SpecificationsListBean) specificationAdapter.getItem(selectedSpecIndex));
                    selectedSpecIndex = position;
                    scrollSpecToPosition(position);
                    renderSelected(itemBean, null);
                }
            });
            // The "more" entry that opens the specification dialog appears only for 10 or more
            // specifications.
            headerView.findViewById(R.id.tv_more).setVisibility(allList.size() >= 10 ? View.VISIBLE : View.GONE);
            ImageLoader2.with(this).load("http://other.shop.example/ProductDescription/VideoPicNew.png").into(videoImage);
            ImageLoader2.with(this).load("http://other.shop.example/ProductDescription/ProductLastPicNew.png").into(lastPicImage);
            // The WebView is configured only before the first description load; refreshes skip it.
            if (TextUtils.isEmpty(detailsHtml)) {
                initWebView();
            }
            if (!TextUtils.equals(detailsHtml, detailBean.getDetails())) {
                // Images get an inline max-width of 100% so they fit the screen. The asset base
                // URL lets the linked stylesheet and relative assets resolve.
                detailsHtml = detailBean.getDetails().replace("<img", "<img style='max-width:100%;height:auto;'");
                detailWebView.loadDataWithBaseURL("file:///android_asset/",
                        "<link rel=\"stylesheet\" href=\"file:///android_asset/content.css\" type=\"text/css\">" + detailsHtml,
                        "text/html", "UTF-8", null);
            }
            return;
        }
        // Reached when the specification list or id is missing.
        ShowToast("\u8be5\u5546\u54c1\u5df2\u4e0b\u67b6");
        finish();
    }

    /**
     * Seckill flag 1 writes to the first set of countdown views and flag 2 to the second set.
     * Empty parts leave their views unchanged.
     */
    private void renderCountdown(String hour, String minute, String second) {
        if (!TextUtils.isEmpty(hour) && goodLocalBean.getSeckillFlag() == 1) {
            countdownHourText.setText(hour);
        } else if (!TextUtils.isEmpty(hour) && goodLocalBean.getSeckillFlag() == 2) {
            countdownHourText2.setText(hour);
        }
        if (!TextUtils.isEmpty(minute) && goodLocalBean.getSeckillFlag() == 1) {
            countdownMinuteText.setText(minute);
        } else if (!TextUtils.isEmpty(minute) && goodLocalBean.getSeckillFlag() == 2) {
            countdownMinuteText2.setText(minute);
        }
        if (!TextUtils.isEmpty(second) && goodLocalBean.getSeckillFlag() == 1) {
            countdownSecondText.setText(second);
        } else if (!TextUtils.isEmpty(second) && goodLocalBean.getSeckillFlag() == 2) {
            countdownSecondText2.setText(second);
        }
    }

    /**
     * Defers the smooth scroll by 100 ms, so the adapter updates made just before by the caller
     * are laid out before the chip is centered.
     */
    private void scrollSpecToPosition(int position) {
        specRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                centerLayoutManager.smoothScrollToPosition(specRecyclerView, new RecyclerView.State(), position);
            }
        }, 100L);
    }

    /**
     * The preference is set before showing, so the tip dialog appears only once unless preferences
     * are cleared.
     */
    private void showFirstTip() {
        if (!SpUtils.getBoolean("MallShopImgDialog", false)) {
            SpUtils.putBoolean("MallShopImgDialog", true);
            showTipReadFirstDialog(0);
        }
    }

    /**
     * The banner's target page code picks the destination. Codes 100, 200, 300, 400, 601 and 602
     * map to startToApp 7 to 12, any other code shows the mark dialog, and an empty code does
     * nothing.
     */
    private void onBannerVoClick() {
        ShopmallDetailsBean.DataBean detailBean = this.detailBean;
        if (detailBean == null) {
            return;
        }
        ShopmallDetailsBean.DataBean.BannerVOBean bannerVO = detailBean.getBannerVO();
        if (bannerVO != null && !TextUtils.isEmpty(bannerVO.getToPage())) {
            String toPage = bannerVO.getToPage();
            switch (toPage) {
                case "100":
                    startToApp(7);
                    break;
                case "200":
                    startToApp(8);
                    break;
                case "300":
                    startToApp(9);
                    break;
                case "400":
                    startToApp(10);
                    break;
                case "601":
                    startToApp(11);
                    break;
                case "602":
                    startToApp(12);
                    break;
                default:
                    showToMarkDialog(0);
                    break;
            }
        }
    }

    /**
     * Shows the service list from the loaded details, reusing one dialog instance.
     */
    private void showServiceDialog() {
        if (detailBean == null) {
            return;
        }
        if (serviceDialog == null) {
            serviceDialog = new ServiceDescriptionDialog(this);
        }
        serviceDialog.showDialog(detailBean.getServiceList());
    }

    /**
     * The two dialog buttons are wired once: the right one starts one-key login so a mobile number
     * can be bound, and the left one does nothing.
     */
    private void showBindPhoneDialog(String content) {
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    gotoOneKeyLogin();
                }

                @Override
                public void onLeftClick() {}
            });
            DialogConfig config = this.templateModel;
            config.setTitle(getString(R.string.mall_bind_phone_title));
            config.setLeftText(getString(R.string.mall_bind_phone_cancel));
            config.setRightText(getString(R.string.mall_bind_phone_confirm));
            config.setType(0);
        }
        this.templateModel.setContent(content);
        templateDialog.showDialog(this.templateModel);
    }

    // 商品图飞入购物车的动画
    private void playAddCartAnimation() {
        // Window coordinates of the hidden goods image and the cart icon set the start and end of
        // the flight.
        int[] startLocation = new int[2];
        cartAnimImage.getLocationInWindow(startLocation);
        int[] endLocation = new int[2];
        cartIcon.getLocationInWindow(endLocation);
        ImageView flyImage = new ImageView(this);
        flyImage.setImageDrawable(cartAnimImage.getDrawable());
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(cartAnimImage.getWidth(), cartAnimImage.getHeight());
        rootLayout.addView(flyImage, params);
        Path path = new Path();
        path.moveTo(startLocation[0], startLocation[1]);
        // A quadratic curve from the start to the cart icon. Its control point sits above the
        // start by 200px at the cart's x, so the image arcs up before dropping in.
        path.quadTo(endLocation[0], startLocation[1] - 200, endLocation[0], endLocation[1]);
        com.github.florent37.viewanimator.AnimationBuilder builder = ViewAnimator.animate(cartAnimImage);
        // The goods image first shrinks from 3x to normal size over 300 ms; the flying copy stays
        // hidden until this step ends.
        builder.scale(3.0F, 1.0F);
        builder.duration(300L);
        builder.onStart(new com.github.florent37.viewanimator.AnimationListener.Start() {
            @Override
            public void onStart() {
                cartAnimImage.setVisibility(View.VISIBLE);
                flyImage.setVisibility(View.INVISIBLE);
            }
        });
        builder.onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                cartAnimImage.setVisibility(View.INVISIBLE);
                flyImage.setVisibility(View.VISIBLE);
            }
        });
        // Second step: the copy follows the path, accelerating over 400 ms.
        com.github.florent37.viewanimator.AnimationBuilder flyBuilder = builder.thenAnimate(flyImage);
        flyBuilder.path(path);
        ViewAnimator animator = flyBuilder.accelerate();
        animator.duration(400L);
        // When the flight ends, the copy is removed and the badge is refreshed from the stored
        // count that showFilterTemplate has just incremented.
        animator.onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                rootLayout.removeView(flyImage);
                int number = SpUtils.getInt("User_Cart_Number");
                renderCartNumber(number);
                ShowToast("\u52a0\u5165\u6210\u529f");
            }
        });
        animator.start();
    }

    /**
     * Opens only when the arrow is visible, that is with instalment plans and stock. The dialog is
     * built once.
     */
    private void showFenqiDialog() {
        if (fenqiArrow.getVisibility() != View.VISIBLE) {
            return;
        }
        if (fenqiDialog == null) {
            fenqiDialog = new FenqiDialog(this);
        }
        fenqiDialog.showDialog(goodLocalBean.getFenqi());
    }

    /**
     * The same dialog instance serves every type; the type picks what it shows.
     */
    private void showTipReadFirstDialog(int type) {
        if (tipReadFirstDialog == null) {
            tipReadFirstDialog = new TipReadFirstDialog(this);
        }
        tipReadFirstDialog.showDialog(type);
    }

    /**
     * Confirming the hint dialog leads on to the notification-permission prompt.
     */
    private void showHintDialog() {
        if (hintDialog == null) {
            hintDialog = new MallShopHintDialog(this);
            hintDialog.setItemCallBackListener(new MallShopHintDialog.DialogCallBack() {
                @Override
                public void ItemCallBack() {
                    showNotificationDialog();
                }
            });
        }
        hintDialog.showDialog();
    }

    // 未开启通知权限时每天最多提示一次
    private void showNotificationDialog() {
        // The prompt is shown only while app notifications are disabled, within the daily limit
        // checked by TimeUtils under its own key.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()
                && TimeUtils.isOneDay(this, "MallShopHintOneDay")) {
            if (notificationDialog == null) {
                notificationDialog = new MyNotificationCompatDialog(this);
            }
            notificationDialog.showDialog();
        }
    }

    /**
     * The dialog is built once. Its callback sends -1 to the explanation screen (type 6) and any
     * other type to toOrderConfirm.
     */
    private void showPayDialog(int lightningDays, String price, String lightningPrice) {
        if (payDialog == null) {
            payDialog = new MallDetailsPayDialog(this);
            payDialog.setItemCallBackListener(new MallDetailsPayDialog.DialogCallBack() {
                @Override
                public void ItemCallBack(int type) {
                    if (type == -1) {
                        startToApp(6);
                    } else {
                        toOrderConfirm(type);
                    }
                }
            });
        }
        payDialog.showDialog(lightningDays, price, lightningPrice);
    }

    /**
     * Only ends the loading state; the message is not shown.
     */
    @Override
    public void showSearchTip(String message) {
        hideLoading();
    }

    /**
     * The recommendation title row is kept in layout (INVISIBLE) when the list is null or empty.
     */
    @Override
    public void showHotRecommend(HotRecomtentBean bean) {
        hideLoading();
        if (bean == null) {
            return;
        }
        headerView.findViewById(R.id.ll_rec).setVisibility(bean.getData() != null && !bean.getData().isEmpty()
                ? View.VISIBLE : View.INVISIBLE);
        recAdapter.setList(bean.getData());
    }

    /**
     * A response whose data converts to "1" or "1.0" means the chosen specification may be sold
     * and opens the sale page for selectedSpecBean. Any other non-empty value shows a toast, and
     * an empty value does nothing.
     */
    @Override
    public void showGoodsTemplate(TemplateModel model) {
        hideLoading();
        String transferStr = OtherUitls.getTransferStr(model.getData());
        if (TextUtils.isEmpty(transferStr)) {
            return;
        }
        if (!TextUtils.equals(transferStr, "1") && !TextUtils.equals(transferStr, "1.0")) {
            ShowToast("\u8be5\u5546\u54c1\u6682\u4e0d\u652f\u6301\u51fa\u552e");
        } else {
            if (selectedSpecBean == null) {
                return;
            }
            Intent intent = new Intent(this, SalePutGoodsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("singleId", selectedSpecBean.getSpecificationId());
            bundle.putString("inventoryId", "");
            bundle.putString("standardValue", selectedSpecBean.getValue());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Increments the stored cart count before the animation, so the badge shown when the flight
     * ends includes this item.
     */
    @Override
    public void showFilterTemplate(TemplateModel model) {
        hideLoading();
        SpUtils.putInt("User_Cart_Number", SpUtils.getInt("User_Cart_Number") + 1);
        playAddCartAnimation();
    }

    /**
     * Entry point for detail data: it hides the shimmer, stores detailBean, then renders and
     * starts the dependent requests. A response without a current product toasts and closes.
     */
    @Override
    public void showGoodsDetails(ShopmallDetailsBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            hideAnimationRv(shimmerRecyclerView);
            shimmerRecyclerView.setVisibility(View.INVISIBLE);
            detailBean = bean.getData();
            if (detailBean.getCurrentSingleProduct() == null) {
                ShowToast("\u8be5\u5546\u54c1\u5df2\u4e0b\u67b6");
                finish();
                return;
            }
            renderCartNumber(SpUtils.getInt("User_Cart_Number", 0));
            renderDetail();
            renderTips();
            loadRecentPurchases();
            loadBrandGoods();
            // Recommendations are fetched only while the grid is empty, so pull-to-refresh and
            // refresh events reuse the loaded list.
            if (recAdapter.getData() == null || recAdapter.getData().isEmpty()) {
                loadHotRecommend();
            }
            loadCartList();
        }
    }

    /**
     * Reloads user info, so membership-dependent prices can follow.
     */
    @Override
    public void showBrandTemplate(TemplateModel model) {
        hideLoading();
        loadUserInfo();
    }

    /**
     * The brand section becomes visible only when the response has at least one single product. An
     * empty result leaves the section as it was.
     */
    @Override
    public void showGoodBrandBy5(GoodBrandBy5 brandGoods) {
        hideLoading();
        if (brandGoods == null) {
            return;
        }
        GoodBrandBy5.DataBean data = brandGoods.getData();
        goodBrandData = data;
        if (data != null && data.getSingles() != null && !goodBrandData.getSingles().isEmpty()) {
            goodBandAdapter.setList(goodBrandData.getSingles());
            brandLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detailBean.getBrandName())) {
                brandNameText.setText(detailBean.getBrandName());
            }
            if (!TextUtils.isEmpty(goodBrandData.getOnsales())) {
                onsalesText.setText(goodBrandData.getOnsales() + "\u6b3e\u5546\u54c1\u5728\u552e");
            }
        }
    }

    /**
     * The guard skips ticks before the header views are bound. A negative tick shows zeros and
     * stops the timer.
     */
    @Override
    public void showTimestamp(Long seconds) {
        if (countdownHourText == null) {
            return;
        }
        if (seconds >= 0L) {
            // The remaining time is seckillEndMillis minus the ticks in ms. With 90000 and a tick
            // of 30, 60000 ms is formatted and split on ':' into hour, minute and second.
            String[] parts = TimeUtils.stringStopTime(seckillEndMillis - seconds * 1000L).split(":");
            if (parts.length > 2) {
                renderCountdown(parts[0], parts[1], parts[2]);
            } else {
                renderCountdown("00", "00", "00");
            }
        } else {
            renderCountdown("00", "00", "00");
            getPresenter().replaceTimerDisposable(null);
        }
    }

    /**
     * The singleId must be set before loadDetailData. setupRecyclerView must run before
     * setupListeners, because it creates the header views they bind.
     */
    @Override
    protected void initData() {
        goodLocalBean.setSingleId(getIntent().getStringExtra("singleId"));
        setupRecyclerView();
        setupListeners();
        loadIntentBanner();
        showFirstTip();
        loadDetailData();
        showAnimationRv(shimmerRecyclerView);
        setResponse(true);
    }

    /**
     * Binds the views that live outside the header; later setup code uses these fields.
     */
    @Override
    protected void initUI() {
        rootLayout = findViewById(R.id.root_cl);
        refreshLayout = findViewById(R.id.m_smart_refresh);
        cartDot = findViewById(R.id.view_dot_cart);
        shimmerRecyclerView = findViewById(R.id.m_recycler_view_a);
        recyclerView = findViewById(R.id.m_recycler_view);
        shoppingBagText = findViewById(R.id.tv_bottom_add_price);
        couponPriceText = findViewById(R.id.tv_bottom_pay_price);
        backToTopImage = findViewById(R.id.iv_to_top);
        cartAnimImage = findViewById(R.id.goodsDetailImageView);
        cartIcon = findViewById(R.id.iv_cart);
    }

    /**
     * The cart count is the number of available goods. It is stored so onResume and the
     * add-to-cart animation can show it without another request.
     */
    @Override
    public void showUserCartItem(CartListBean.DataBean bean) {
        hideLoading();
        if (bean != null && bean.getAvailableGoods() != null) {
            int size = bean.getAvailableGoods().size();
            renderCartNumber(size);
            SpUtils.putInt("User_Cart_Number", size);
        }
    }

    @Override
    public void showSearchTemplate(TemplateModel model) {
        hideLoading();
        ShowToast(model.getMessage());
    }

    /**
     * With buyers, the title shows the total count and the preview list is filled. With none, the
     * title, icon and list area are hidden. A null response changes nothing.
     */
    @Override
    public void showRecent(MallRecentBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            List<MallRecentBean.DataBean.ItemsBean> items = bean.getData().getItems();
            if (items != null && !items.isEmpty()) {
                recentPurchaseTitle.setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.iv_recently_pay).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.view_rv_recently).setVisibility(View.VISIBLE);
                recentPurchaseTitle.setText("\u6700\u8fd1\u8d2d\u4e70(" + bean.getData().getTotalCount() + ") ");
                recentPurchasesAdapter.setList(items);
            } else {
                recentPurchaseTitle.setVisibility(View.GONE);
                headerView.findViewById(R.id.iv_recently_pay).setVisibility(View.GONE);
                headerView.findViewById(R.id.view_rv_recently).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Targets needing a user send logged-out users to login (type 2) instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl2_1_1:
                startToApp(checkLogin() ? 15 : 2);
                break;
            case R.id.cl_fenqi:
                showFenqiDialog();
                break;
            case R.id.cl_good_service:
                showServiceDialog();
                break;
            case R.id.iv_cart:
                startToApp(checkLogin() ? 3 : 2);
                break;
            case R.id.iv_kf:
                startToApp(!checkLogin() ? 2 : 1);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.iv_to_top:
                // Jumping to the top fires no matching deltas, so scrollY is reset by hand and the
                // button hidden.
                recyclerView.scrollToPosition(0);
                scrollY = 0;
                backToTopImage.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_top1:
                onBannerVoClick();
                break;
            case R.id.iv_top4:
                startToApp(14);
                break;
            case R.id.iv_watch:
                startToApp(13);
                break;
            case R.id.tv_more:
                if (detailBean == null) {
                    return;
                }
                // Opens the full specification dialog in switch mode (type 1), marking the current
                // specification. The adapter exists only after renderDetail.
                showSpecificationDialog(1, goodLocalBean.getSpecificationId(), specificationAdapter.getData());
                break;
            case R.id.tv_recently_pay:
                startToApp(5);
                break;
            default:
                break;
        }
    }

    /**
     * Clearing the timer disposable stops countdown ticks from reaching this finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().replaceTimerDisposable(null);
    }

    /**
     * A successful payment or a refresh event reloads the details so stock and prices match.
     */
    @Override
    protected void onResponse(EventMessage eventMessage) {
        super.onResponse(eventMessage);
        if ((TextUtils.equals(eventMessage.getAction(), "action_event_pay_success")
                || TextUtils.equals(eventMessage.getAction(), "action_event_refresh_good"))
                && eventMessage.getStatus() == EventStatus.succeed) {
            loadDetailData();
        }
    }

    /**
     * Coming back from the cart or another screen refreshes the badge from the stored count. The
     * null check skips this when views are not bound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (cartDot == null) {
            return;
        }
        renderCartNumber(SpUtils.getInt("User_Cart_Number"));
    }

    /**
     * A second call does nothing while getIsEnter() is true, which stops double taps from opening
     * two screens. The type selects the destination.
     */
    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        switch (type) {
            case 0:
                MobileBindingActivity.start(this);
                break;
            case 1:
                CustomerActivity.start(this, 1);
                break;
            case 2:
                LoginActivity.start(this);
                break;
            case 3:
                UmengHelper.clickAgentEvent(this, "10503");
                PayShopCartActivity.start(this);
                break;
            case 4:
                SellerIncomingActivity.start5(this);
                break;
            case 5:
                toRecentPurchases();
                break;
            case 6:
                SendGoodExplainActivity.start(this);
                break;
            // Types 7 to 9 read detailBean.getBannerVO(); they are reached from onBannerVoClick,
            // which has checked that it is not null.
            case 7:
                WebActivity.launch(this, detailBean.getBannerVO().getH5custom(), detailBean.getBannerVO().getActivityName(), -2, false);
                break;
            case 8:
                actionTo(this, detailBean.getBannerVO().getH5custom());
                break;
            case 9:
                CouponReceiveActivity1.start(this, detailBean.getBannerVO().getActivityName());
                break;
            case 10:
                LotteryListActivity.start(this);
                break;
            case 11:
                SeckillAcitivity.start(this, 1);
                break;
            case 12:
                SeckillAcitivity.start(this, 0);
                break;
            case 13:
                WebActivity.launch(this, "http://other.shop.example/ProductDescription/IntroduceVideo.mp4", "", -1,
                        false);
                break;
            case 14:
                UmengHelper.clickAgentEvent(this, "10504");
                WebActivity.launch(this, "https://www.shop.example/identification-instructions/",
                        "\u4f18\u9009APP-\u4e13\u4e1a\u7f8e\u5986\u9274\u522b\u5e73\u53f0", -2, false);
                break;
            case 15:
                UmengHelper.clickAgentEvent(this, "70001");
                WebActivity.launch(this, NetConstant.MEMBER_CENTER_RUL, "\u4f1a\u5458\u4e2d\u5fc3", -2, false);
                break;
            // Reached from the brand card, which has checked detailBean and goodBrandData.
            case 16:
                SearchBrandGoodActivity.start(this, detailBean.getBrandId(), detailBean.getBrandName(), goodBrandData.getOnsales());
                break;
            default:
                break;
        }
    }

    /**
     * Code 1045 opens the hint dialog, which can lead on to the notification prompt. Any other
     * code shows the message as a toast.
     */
    @Override
    public void showTextResult(String message, int code) {
        hideLoading();
        if (code == 1045) {
            showHintDialog();
        } else {
            ShowToast(message);
        }
    }

    /**
     * Layout for the activity's root view, which holds the views that initUI binds.
     */
    @Override
    protected int getRootViewId() {
        return R.layout.activity_shop_mall_details1;
    }
}
