/*
 * Runs the shop home tab: a two-column product grid whose header holds a banner with hand-made dot
 * indicators, a five-column icon grid, a horizontal deals row, a daily-new list and a VIP image.
 * loadAllData fires several presenter requests back to back, and the overridden show callbacks
 * fill those header parts and the grid as results come in. The product grid pages through
 * pageNumber and canLoadMore, which loadAllData, the bottom-scroll listener and showMallFrontGroup
 * all share. Pop-up boxes wait until both the box list has arrived and startPopupSequence has set
 * popupPending, then show one at a time, each dismissal moving popIndex on. onDataReady uses
 * headerView, recAdapter and banner, so setupRecycler in onViewReady has to run before it.
 */
package com.tortedor.app.mvp.fragment.tab;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.minmodule.dot_view.DotView;
import com.tortedor.app.mvp.activity.MainActivity;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.account.LoginActivity;
import com.tortedor.app.mvp.activity.coupon.CouponReceiveActivity1;
import com.tortedor.app.mvp.activity.coupon.LotteryListActivity;
import com.tortedor.app.mvp.activity.coupon.SeckillAcitivity;
import com.tortedor.app.mvp.activity.mail.SaleGoodsSearchActivity;
import com.tortedor.app.mvp.activity.mail.ScanActivity2;
import com.tortedor.app.mvp.activity.mail.ShopMallClassActivity;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.mvp.activity.pay_order.PayShopCartActivity;
import com.tortedor.app.mvp.adapter.RecAdapter;
import com.tortedor.app.mvp.adapter.TabHomeDayAdapter;
import com.tortedor.app.mvp.adapter.TabHomeItemAdapter;
import com.tortedor.app.mvp.adapter.TabHomeNewGoodAdapter;
import com.tortedor.app.utils.GlideImageLoader;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.dialog.ShopMall.CouponReceiveDialog;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.view.ImageView.ResizableImageView;
import com.tortedor.app.widget.view.LooperTextView;
import com.tortedor.app.widget.view.OnRcvPreloadScrollListener;
import com.tortedor.app.widget.view.decoration.SpacesItemDecoration;
import com.tortedor.app.widget.view.decoration.TempleteHeadDivider;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.CartListBean;
import com.tortedor.sgcore.model.bean.HotWordsAllBean;
import com.tortedor.sgcore.model.bean.NewShopBoxFragmentBean;
import com.tortedor.sgcore.model.bean.NewsCommodityBean;
import com.tortedor.sgcore.model.bean.ShopMallBannerBean;
import com.tortedor.sgcore.model.bean.ShopMallCommodityBean;
import com.tortedor.sgcore.model.bean.ShopMallFGBean;
import com.tortedor.sgcore.model.bean.ShopMallNewHejiBean;
import com.tortedor.sgcore.model.bean.mail.GoodBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds view references found in initContentView and initHeaderView, plus the paging, scroll and
 * pop-up state that ties the presenter callbacks to user actions.
 */
public class TabHomeFragment1 extends BaseHomeFragment {

    private SmartRefreshLayout refreshLayout;
    private ShimmerRecyclerViewX  recyclerView;
    private View headerView;
    private Banner banner;
    private LooperTextView searchTipView;
    private LinearLayout indicatorLayout;
    private ResizableImageView vipImageView;

    private TabHomeItemAdapter itemAdapter;
    private TabHomeDayAdapter dayAdapter;
    private TabHomeNewGoodAdapter newGoodAdapter;
    private RecAdapter recAdapter;
    private ImageView backToTopButton;
    private View scrollThresholdView;
    private DotView cartDot;


    /**
     * Last image list handed to the banner. It stays null until the first banner result, and it
     * both gates autoplay start and stop and lets showBannerItem skip rebuilding when the URLs
     * have not changed.
     */
    private List<String> bannerUrls ;
    /**
     * Kept in the same order as bannerUrls, so a banner click position indexes its rotation charts
     * directly.
     */
    private ShopMallBannerBean.DataBean bannerData;
    /**
     * Set by showNewsCommodity and read for the VIP entry's links. While it is still null after a
     * failed load, onPageShown retries loadAllData.
     */
    private NewsCommodityBean.DataBean commodityData;
    /**
     * Set only by startPopupSequence; showNextPopup shows nothing until it is true, and it goes
     * back to false once the last box has been shown.
     */
    private boolean popupPending = false;
    /**
     * Boxes waiting to be shown in order. A non-empty list makes loadPopupBoxes skip fetching, and
     * it is set to null after the last box so a later fetch can happen.
     */
    private List<NewShopBoxFragmentBean.DataBean> popBoxList;
    /**
     * Created on first use and reused for every box, so its click and dismiss listeners are
     * attached only once.
     */
    private CouponReceiveDialog couponDialog;

    /**
     * Index of the box now on screen. It is reset to 0 when a new list arrives and incremented on
     * each dismissal.
     */
    private int popIndex = 0;


    /**
     * Page 1 replaces the grid contents in showGoods; any higher page is appended.
     */
    public int pageNumber = 1;
    /**
     * Allows one page request at a time: onBottom clears it before requesting, and
     * showMallFrontGroup sets it again only when a full page of 20 comes back.
     */
    private boolean canLoadMore = true;
    /**
     * Running sum of vertical scroll deltas, compared against the bottom of scrollThresholdView to
     * show or hide the back-to-top button.
     */
    private int scrollOffset;
    /**
     * Cleared by showLoadFailure, so onPageShown can tell that a load failed and retry.
     */
    private boolean commodityLoadable = true;
    /**
     * Deal item last tapped, read by openLinkByType when areaPosition is 1.
     */
    private NewsCommodityBean.DataBean.NewLinksBean clickedLinkBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }
    /**
     * A URL ending in the lowercase ".gif" suffix is loaded as an animated GIF with a listener;
     * anything else is loaded as a plain image.
     */
    private void loadTopImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if(url.endsWith(".gif")){
            ImageLoader2.with(getActivity()).asGif().load(url).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Walks a chain of private Glide fields by reflection to reach the GIF decoder
                    // object and its getDelay(int) method. The field and class names are used
                    // exactly as written.
                    try {
                        Field frameLoaderField = GifDrawable.class.getDeclaredField("a");
                        frameLoaderField.setAccessible(true);
                        Field stateField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$a").getDeclaredField("frameLoader");
                        stateField.setAccessible(true);
                        Object frameLoader = stateField.get(frameLoaderField.get(resource));
                        Field gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.f").getDeclaredField("gifDecoder");
                        gifDecoderField.setAccessible(true);
                        Class<?> gifDecoderClass = Class.forName("com.bumptech.glide.n.a");
                        Object gifDecoder = gifDecoderField.get(frameLoader);
                        Method getDelay = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                        getDelay.setAccessible(true);

                        // Sets an effectively endless loop count so the animation keeps repeating.
                        resource.setLoopCount(Integer.MAX_VALUE);
                        int totalDuration = 0;

                        // Adds up the delay of every frame to get one full cycle, for example 10
                        // frames at 100 ms give totalDuration 1000.
                        int frameCounts = resource.getFrameCount();
                        for (int i = 0; i < frameCounts; i++) {
                            int delay = (int) getDelay.invoke(gifDecoder,i);
                            totalDuration+=delay;
                        }
                        vipImageView.postDelayed(() -> { },totalDuration);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Returning false lets Glide go on and put the drawable into vipImageView
                    // itself.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(vipImageView);
        }else {
            ImageLoader2.with(getActivity()).load(url).into(vipImageView);
        }
    }
    /**
     * areaPosition picks the data source: 0 is the VIP entry from commodityData, 1 is
     * clickedLinkBean from the deals row, and 2 is the pop-up box at popIndex. type is a numeric
     * code string from the server, and an empty type does nothing.
     */
    private void openLinkByType(int areaPosition, String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "100":
                // Web 活动
                if (areaPosition == 0) {
                    // For the VIP entry, h5custom wins and h5Link is only the fallback when
                    // h5custom is empty.
                    WebActivity.launch(getActivity(), TextUtils.isEmpty(commodityData.getVip().getH5custom()) ? commodityData.getVip().getH5Link() : commodityData.getVip().getH5custom(), commodityData.getVip().getActivityName(), -2, false);

                } else if (areaPosition == 1) {
                    // share equal to 1 passes -3; any other value passes -2.
                    WebActivity.launch(getActivity(), clickedLinkBean.getH5custom(), clickedLinkBean.getActivityName(), clickedLinkBean.getShare() == 1 ? -3 : -2, false);

                } else if (areaPosition == 2) {
                    WebActivity.launch(getActivity(), popBoxList.get(popIndex).getH5custom(), popBoxList.get(popIndex).getActivityName(), -2, false);
                }
                break;

            case "200":
                // 商品详情页
                if (areaPosition == 0) {
                    // The VIP entry passes its h5Link as the product argument, while the other two
                    // sources pass h5custom.
                    ShopMallDetailsActivity1.actionTo(getActivity(), commodityData.getVip().getH5Link());
                } else if (areaPosition == 1) {
                    ShopMallDetailsActivity1.actionTo(getActivity(), clickedLinkBean.getH5custom());
                } else if (areaPosition == 2) {
                    ShopMallDetailsActivity1.actionTo(getActivity(), popBoxList.get(popIndex).getH5custom());

                }
                break;
            case "300":
                // 优惠券详情页
                if (areaPosition == 0) {
                    CouponReceiveActivity1.start(getActivity(), "" + commodityData.getVip().getActivityName());
                } else if (areaPosition == 1) {
                    CouponReceiveActivity1.start(getActivity(), "" + clickedLinkBean.getActivityName());
                } else if (areaPosition == 2) {
                    CouponReceiveActivity1.start(getActivity(), "" + popBoxList.get(popIndex).getActivityName());
                }
                break;
            // Types 400, 601 and 602 ignore areaPosition; 601 and 602 differ only in the int
            // passed to SeckillAcitivity, 1 versus 0.
            case "400":
                LotteryListActivity.start(getActivity());
                break;
            case "601":
                SeckillAcitivity.start(getActivity(), 1);
                break;
            case "602":
                SeckillAcitivity.start(getActivity(), 0);
                break;
            // Any other non-empty code falls through to the mark dialog.
            default:
                showMarkDialog();
                break;
        }
    }
    /**
     * The cast requires this fragment to be hosted in MainActivity; any other host throws
     * ClassCastException.
     */
    private void showMarkDialog() {
        ((MainActivity) getActivity()).showToMarkDialog(0);
    }
    /**
     * Offline, the ticker is reset to the single default prompt and no request is made. Online,
     * hot words are requested only when the ticker is empty or still shows just that default
     * prompt, so real tips already loaded are not fetched again.
     */
    private void updateSearchTips() {
        List<String> hotSearchTips = searchTipView.getTipList();
        if (!SystemUtils.isNetWorkAvailable(getActivity())) {
            List<String> defaultTip = new ArrayList<>();
            defaultTip.add("搜索品牌、分类、商品名");
            searchTipView.setTipList(defaultTip);
            return;
        }
        if (hotSearchTips == null || hotSearchTips.isEmpty() || (hotSearchTips.size() == 1 && hotSearchTips.contains("搜索品牌、分类、商品名"))) {
            getPresenter().loadHotWords();
        }
    }
    /**
     * A logged-out user, or a count of zero or less, hides the badge with INVISIBLE, which keeps
     * its layout space. Counts above 99 are capped in the text: 150 shows "99+", 7 shows "7".
     */
    private void updateCartBadge(int count) {
        if (isLogin()) {
            if (count > 0) {
                cartDot.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
                cartDot.setText(count > 99 ? "99+" : count + "");
            } else {
                cartDot.setVisibility(View.INVISIBLE);
            }
        } else {
            cartDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The page size is fixed at 20, and showMallFrontGroup compares each result against that same
     * number to detect the last page.
     */
    private void loadCommodities(int pageNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", pageNumber + "");
        map.put("pageSize", "20");
        getPresenter().loadSinglePurchases(map);
    }
    /**
     * The adapter has to exist before initHeaderView, because that method attaches the header to
     * recAdapter.
     */
    private void setupRecycler() {
        recAdapter = new RecAdapter(getActivity(), true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(recAdapter);
        recyclerView.addItemDecoration(
                new SpacesItemDecoration(2, OtherUitls.dp2px(getActivity(), 6), false));
        initHeaderView();
    }
    /**
     * The null check makes repeat calls do nothing, so the header views and their adapters are
     * built only once per fragment instance.
     */
    private void initHeaderView() {
        if (headerView != null) {
            return;
        }

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.gui_home_header_layout,null);
        //初始化滑动区域
        banner = headerView.findViewById(R.id.banner);
        //初始化指标容器
        indicatorLayout = headerView.findViewById(R.id.ll_rotation_indicator);
        //初始化vip入口
        vipImageView = headerView.findViewById(R.id.img_mall_vip);
        // The bottom edge of this header child is the scroll distance past which the back-to-top
        // button appears.
        scrollThresholdView = headerView.findViewById(R.id.toTopImageView);

        //初始化新功能入口
        RecyclerView itemRecyclerView = headerView.findViewById(R.id.rec_item);
        //初始化天天特价
        RecyclerView dayRecyclerView = headerView.findViewById(R.id.rec_day);
        //初始化每日上新
        RecyclerView newGoodListRecyclerView = headerView.findViewById(R.id.rec_newgood);


        itemAdapter = new TabHomeItemAdapter(getActivity());
        // Five-column grid with a 10dp divider for the feature icons.
        itemRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        itemRecyclerView.addItemDecoration(new TempleteHeadDivider(false, 5, OtherUitls.dp2px(getActivity(), 10)));
        itemRecyclerView.setAdapter(itemAdapter);

        dayAdapter = new TabHomeDayAdapter(getActivity());
        dayRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        dayRecyclerView.setAdapter(dayAdapter);

        newGoodAdapter = new TabHomeNewGoodAdapter(getActivity());
        newGoodListRecyclerView.addItemDecoration(new TempleteHeadDivider(false, 1, OtherUitls.dp2px(getActivity(), 10)));
        newGoodListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        newGoodListRecyclerView.setAdapter(newGoodAdapter);

        // Added as the adapter header, so it scrolls together with the product grid.
        recAdapter.addHeaderView(headerView);
    }
    /**
     * The banner's own indicator is turned off and replaced by the dot row built in
     * setupBannerIndicators. Autoplay advances every 3000 ms.
     */
    private void setBannerImages(List<String> images) {
        bannerUrls = images;
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerUrls);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.start();
        setupBannerIndicators(bannerUrls, indicatorLayout, banner);
    }
    /**
     * Skips the request while a box list is still waiting to be shown. Otherwise it fetches only
     * when TimeUtils.isOneDay returns true for this key, and it sends userId only for a logged-in
     * user.
     */
    private void loadPopupBoxes() {
        if(popBoxList!=null&&!popBoxList.isEmpty()){
            return;
        }
        boolean isShow = TimeUtils.isOneDay(getActivity(), "showShopMallFragmentDialog");
        if (isShow) {
            Map<String, String> map = new HashMap<>();
            if (isLogin()) {
                map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
            }
            getPresenter().loadSpringBoxes(map);
        }
    }
    /**
     * Relies on pageNumber already holding the page these goods belong to.
     */
    private void showGoods(List<GoodBean> list) {
        if (pageNumber == 1) {
            recAdapter.setList(list);
        } else {
            recAdapter.addData(list);
        }
    }
    /**
     * Needs a non-empty list and popupPending both set; whichever of showNewShopBoxes and
     * startPopupSequence happens second actually opens the first box.
     */
    private void showNextPopup() {
        if (popBoxList == null || popBoxList.isEmpty() || !popupPending) {
            return;
        }
        // Past the last box the sequence ends: with 2 boxes, dismissing the second makes popIndex
        // 2, which is greater than 1, so the list is cleared and popupPending is reset.
        if(popIndex>popBoxList.size()-1){
            popBoxList=null;
            popupPending=false;
            return;
        }

        NewShopBoxFragmentBean.DataBean data = popBoxList.get(popIndex);
        if (couponDialog == null) {
            couponDialog = new CouponReceiveDialog(getActivity());
            // The click opens the link before dismissing, so popIndex still points at the clicked
            // box when openLinkByType reads it. The dismiss listener then advances the index.
            couponDialog.setItemCallBackListener(new CouponReceiveDialog.DialogCallBack() {
                @Override
                public void ItemCallBack(String toPage) {
                    openLinkByType(2, toPage);
                    couponDialog.dismiss();

                }
            });
            // Every dismissal, whether from a click or not, moves to the next box and calls this
            // method again, chaining the boxes one after another.
            couponDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    popIndex++;
                    showNextPopup();
                }
            });
        }
        couponDialog.showDialog(data.getImgUrl(), "0", data.getToPage());
    }
    /**
     * The position indexes rotation charts directly, which works because the banner images were
     * built from the same list in the same order. A chart with an empty h5Link opens the coupon
     * page by activity name; otherwise it opens its web page.
     */
    private void onBannerClick(int position) {
        if(bannerData==null||bannerData.getRotationCharts()==null||bannerData.getRotationCharts().isEmpty()){
            return;
        }
        ShopMallBannerBean.DataBean.RotationChartsBean rotationChartsBean = bannerData.getRotationCharts().get(position);
        String h5Link = rotationChartsBean.getH5Link();
        UmengHelper.clickAgentEvent(getActivity(), "10102");
        if (TextUtils.isEmpty(h5Link)) {
            CouponReceiveActivity1.start(getActivity(), rotationChartsBean.getActivityName());
        } else {
            WebActivity.launch(getActivity(), rotationChartsBean.getH5Link(), rotationChartsBean.getActivityName(), rotationChartsBean.getShare() == 1 ? -3 : -2, false);
        }
    }
    private void scrollToTop() {
        // A jump with scrollToPosition does not report the skipped distance through onScrolled's
        // dy, so scrollOffset is reset by hand here to keep the back-to-top check correct.
        recyclerView.scrollToPosition(0);
        scrollOffset=0;
    }
    /**
     * Rebuilds one 4dp dot per image with 4dp left margins, and checks the first dot. An empty
     * list leaves the old dots and listener in place.
     */
    private void setupBannerIndicators(List<String> images, LinearLayout layout, Banner banner) {
        if (images == null || images.isEmpty()) {
            return;
        }

        layout.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getActivity());
            dot.setBackgroundResource(R.drawable.guide_twiging);
            LinearLayout.LayoutParams params;
            if (i == 0) {
                params = new LinearLayout.LayoutParams(OtherUitls.dp2px(AppContext.getContext(), 4), OtherUitls.dp2px(AppContext.getContext(), 4));
                params.leftMargin = OtherUitls.dp2px(AppContext.getContext(), 4);
                dot.setBackgroundResource(R.drawable.guide_checked);
            } else {
                params = new LinearLayout.LayoutParams(OtherUitls.dp2px(AppContext.getContext(), 4), OtherUitls.dp2px(AppContext.getContext(), 4));
                params.leftMargin = OtherUitls.dp2px(AppContext.getContext(), 4);
            }
            layout.addView(dot, params);
        }
        // A single image hides the dot row, because there is nothing to page through.
        layout.setVisibility(images.size() > 1 ? View.VISIBLE : View.INVISIBLE);

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // The modulo folds the banner's page index into the dot range, for example with 3
                // images page 4 lights dot 1.
                int position = i % images.size();
                int count = layout.getChildCount();
                // Every dot keeps the same 4dp size; only the background switches between checked
                // and unchecked.
                for (int j = 0; j < count; j++) {
                    View indicatorView = layout.getChildAt(j);
                    ViewGroup.LayoutParams lp = indicatorView.getLayoutParams();
                    if (j == position) {
                        lp.width = OtherUitls.dp2px(AppContext.getContext(), 4);
                        lp.height = OtherUitls.dp2px(AppContext.getContext(), 4);
                        indicatorView.setLayoutParams(lp);
                        indicatorView.setBackgroundResource(R.drawable.guide_checked);
                    } else {
                        lp.width = OtherUitls.dp2px(AppContext.getContext(), 4);
                        lp.height = OtherUitls.dp2px(AppContext.getContext(), 4);
                        indicatorView.setLayoutParams(lp);
                        indicatorView.setBackgroundResource(R.drawable.guide_twiging);
                    }
                }
            }

            @Override public void onPageScrollStateChanged(int i) {

            }
        });
    }
    /**
     * Offline, this only shows a toast and ends any running refresh, leaving paging untouched. Otherwise it resets paging to
     * page 1, and userId is sent only when logged in. The cart list is requested only for a
     * logged-in user.
     */
    private void loadAllData() {
        if (!SystemUtils.isNetWorkAvailable(getActivity())) {
            showToast(getString(R.string.hint_network_unavaliable));
            refreshLayout.finishRefresh();
            return;
        }
        // Resetting to page 1 makes the next grid result replace the list rather than append, and
        // re-arms paging.
        pageNumber = 1;
        canLoadMore=true;
        // The requests are fired back to back without waiting on each other; nothing here orders
        // their results.
        getPresenter().loadBannersByType(new HashMap<String, String>());
        getPresenter().loadSeriesAll(new HashMap<String, String>());
        Map<String, String> newItemMap = new HashMap<>();
        if (isLogin()) {
            newItemMap.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        }
        getPresenter().loadNewestBanners(newItemMap);
        getPresenter().loadHomeCollections(new HashMap<String, String>());
        // The cart request reuses the same map, so it carries the userId added just above.
        if (isLogin()) {
            getPresenter().loadShoppingCarts(newItemMap);
        }

        loadCommodities(pageNumber);
    }

    @Override
    protected void initContentView() {
        cartDot = rootView.findViewById(R.id.shopping_num);
        refreshLayout = rootView.findViewById(R.id.old_shopmall_lay);
        // Pull-to-refresh starts disabled, and onError or showMallFrontGroup turns it on once the
        // first load settles.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);

        recyclerView = rootView.findViewById(R.id.shimmer_recycler_view);
        searchTipView = rootView.findViewById(R.id.textview_ticker);
        backToTopButton = rootView.findViewById(R.id.ivBackToTop);
    }

    @Override
    protected void onViewReady() {
        // The header has to exist before loading starts, since the show callbacks write into the
        // header views and adapters.
        setupRecycler();
        loadPopupBoxes();
        loadAllData();
        // The shimmer placeholder runs until showMallFrontGroup or onError stops it.
        showShimmer(recyclerView);
        setTitleBarHide(false);
    }

    @Override
    protected void onDataReady() {
        rootView.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengHelper.clickAgentEvent(getActivity(), "10101");
                // Stores the ticker's current title in a shared static field before the search
                // screen opens.
                NetApiConstants.mShopMallHotWordsString = searchTipView.tipviewTitle;
                SaleGoodsSearchActivity.launch(getActivity(), "", "", true);
            }
        });
        rootView.findViewById(R.id.iv_scan).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The result comes back in hasPermission, which opens the scanner only if the
                // camera permission was granted.
                requestPermissionGroup(2);
            }
        });
        rootView.findViewById(R.id.rl_shopcar).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    UmengHelper.clickAgentEvent(getActivity(), "10106");
                    startActivity(new Intent(getActivity(), PayShopCartActivity.class));
                }
            }
        });
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                scrollToTop();
            }
        });
        recAdapter.setItemCallBack(new RecAdapter.ItemClickCallback() {
            @Override
            public void ItemCallBack() {
                UmengHelper.clickAgentEvent(getActivity(), "10103");
            }
        });
        // The refresh layout's own load-more is off; paging is driven by the preload scroll
        // listener below.
        refreshLayout.setEnableLoadMore(false);
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadAllData();
            }
        });
        recyclerView.addOnScrollListener(new OnRcvPreloadScrollListener() {
            @Override
            public void onBottom() {
                // Example: from page 1, onBottom sets pageNumber to 2 and clears canLoadMore, so
                // further bottom events are ignored until a full page comes back.
                if (canLoadMore) {
                    canLoadMore = false;
                    pageNumber++;
                    loadCommodities(pageNumber);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no goods in the grid, scrolling does not count toward the offset.
                if (recAdapter.getData() == null || recAdapter.getData().isEmpty()) {
                    return;
                }

                scrollOffset += dy;
                // The button is shown once the summed scroll passes the threshold view's bottom
                // edge, and only changes visibility when the state actually flips.
                if (scrollOffset > scrollThresholdView.getBottom()) {
                    if (backToTopButton.getVisibility() != View.VISIBLE) {
                        backToTopButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (backToTopButton.getVisibility() != View.INVISIBLE) {
                        backToTopButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        headerView.findViewById(R.id.tab_first_home_left).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                WebActivity.launch(getActivity(), "https://www.app.example/identification-instructions/", "示例APP-专业美妆鉴别平台", -2, false);
            }
        });
        headerView.findViewById(R.id.tab_first_home_seckill).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startContentActivity(516);
            }
        });
        headerView.findViewById(R.id.tab_first_home_classify).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                UmengHelper.clickAgentEvent(getActivity(), "10104");
                Intent intent = new Intent(getActivity(), ShopMallClassActivity.class);
                intent.putExtras(new Bundle());
                getActivity().startActivity(intent);
            }
        });
        vipImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the VIP image does nothing until showNewsCommodity has supplied a VIP
                // entry.
                if (commodityData != null && commodityData.getVip() != null) {
                    UmengHelper.clickAgentEvent(getActivity(), "10107");
                    openLinkByType(0, commodityData.getVip().getToPage());

                }
            }
        });
        dayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                clickedLinkBean = dayAdapter.getItem(position);
                openLinkByType(1, clickedLinkBean.getToPage());
                // The event id grows with the tapped position, for example position 2 sends
                // "10110".
                UmengHelper.clickAgentEvent(getActivity(), "" + (position + 10108));
            }
        });
        banner.setOnBannerListener(new OnBannerListener(){
            @Override
            public void OnBannerClick(int position) {
                onBannerClick(position);
            }
        });
    }

    @Override
    public void showBannerItem(ShopMallBannerBean.DataBean dataBean) {
        hideLoading();
        if (dataBean == null || dataBean.getRotationCharts() == null || dataBean.getRotationCharts().isEmpty()) {
            return;
        }
        bannerData = dataBean;
        List<String> images = new ArrayList<>();
        for (ShopMallBannerBean.DataBean.RotationChartsBean item : dataBean.getRotationCharts()) {
            images.add(item.getImgUrl());
        }
        if(bannerUrls==null||!OtherUitls.isEquals(bannerUrls,images)){
            setBannerImages(images);
        }
        updateSearchTips();
    }

    @Override
    public void onResume() {
        super.onResume();
        setNeedRefresh(false);
        // Fragment.isVisible is false while the fragment is hidden or detached, so page-enter work
        // runs only when the tab is actually on screen.
        if (!isVisible()) {
            return;
        }
        onPageShown();
    }

    /**
     * Resumes autoplay only if the banner has been started, and restores the cart badge from the
     * count cached by showCartItem. It reloads everything when an earlier load failed and left
     * commodityData null.
     */
    private void onPageShown() {
        UmengHelper.toPageEnter("商城首页");
        if (banner != null && bannerUrls != null) {
            banner.startAutoPlay();
        }
        if (cartDot != null) {
            int cartCount = SpUtils.getInt("User_Cart_Number");
            updateCartBadge(cartCount);
        }
        if(!commodityLoadable&&commodityData==null){
            loadAllData();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Autoplay is stopped here and restarted in onPageShown, so the banner does not keep
        // paging while the tab is off screen.
        if (banner != null && bannerUrls != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData(boolean isScrollToTop) {
        // With isScrollToTop and views ready, it jumps to the top and triggers autoRefresh, whose
        // refresh listener passed in onDataReady calls loadAllData. Otherwise it only repeats the
        // page-enter work.
        setNeedRefresh(false);
        if (isScrollToTop && refreshLayout != null) {
            scrollToTop();
            refreshLayout.autoRefresh();
        } else {
            onPageShown();
        }
        setTitleBarHide(false);
    }
    /**
     * 弹窗处理
     */
    public void startPopupSequence() {
        // Safe to call before the boxes arrive: the flag waits until showNewShopBoxes supplies a
        // list.
        popupPending = true;
        showNextPopup();
    }
    @Override
    public void showLoadFailure(Throwable throwable, String message, int code) {
        // Only records the failure; the retry happens the next time onPageShown runs while
        // commodityData is still null.
        commodityLoadable = false;
    }
    @Override
    public void showCommodity(final ShopMallCommodityBean shopMallCommodityBean) {
        hideLoading();
        if (shopMallCommodityBean == null || shopMallCommodityBean.getData() == null) {
            return;
        }
        itemAdapter.setList(shopMallCommodityBean.getData());
    }
    @Override
    public void showHotWords(final List<HotWordsAllBean.DataBean> dataBeans) {
        hideLoading();
        if (dataBeans == null || dataBeans.isEmpty()) {
            return;
        }
        // Also publishes the raw hot-word beans through a shared static field for other screens.
        NetApiConstants.ShopMallHotWords = dataBeans;
        List<String> tips = new ArrayList<>();
        for (HotWordsAllBean.DataBean item : dataBeans) {
            tips.add(item.getHotwordName());
        }
        searchTipView.setTipList(tips);
    }

    @Override
    public void showNewShopBoxes(List<NewShopBoxFragmentBean.DataBean> list) {
        if(list==null||list.isEmpty()){
            return;
        }

        // Only the first entry is checked: it is removed from the passed list itself when its pop
        // value is 0. If that leaves the list empty, showNextPopup shows nothing.
        if (list.get(0).getPop() == 0) {
            list.remove(0);
        }
        popBoxList=list;
        popIndex=0;
        showNextPopup();
    }

    @Override
    public void showNewsCommodity(NewsCommodityBean newsCommodityBean) {
        hideLoading();
        if (newsCommodityBean == null || newsCommodityBean.getData() == null) {
            return;
        }
        commodityData = newsCommodityBean.getData();
        NewsCommodityBean.DataBean.VipBean vip = commodityData.getVip();
        // Without a VIP entry the image is GONE, so it takes no space in the header.
        if (vip != null) {
            vipImageView.setVisibility(View.VISIBLE);
            loadTopImage(vip.getImgUrl());
        } else {
            vipImageView.setVisibility(View.GONE);
        }
        // The deals title is shown only when there are deals; otherwise the row is cleared and the
        // title collapses.
        if (commodityData.getNewLinks() != null && !commodityData.getNewLinks().isEmpty()) {
            headerView.findViewById(R.id.ll_shop_muall_commodity_title).setVisibility(View.VISIBLE);
            dayAdapter.setList(commodityData.getNewLinks());
        } else {
            headerView.findViewById(R.id.ll_shop_muall_commodity_title).setVisibility(View.GONE);
            dayAdapter.setList(null);
        }
    }

    @Override
    public void showNewHeji(ShopMallNewHejiBean shopMallNewHejiBean) {
        hideLoading();
        if (shopMallNewHejiBean == null || shopMallNewHejiBean.getData() == null || shopMallNewHejiBean.getData().isEmpty()) {
            // An empty or missing result hides the section view and returns without touching
            // newGoodAdapter.
            headerView.findViewById(R.id.icon_everyday).setVisibility(View.GONE);
            return;
        }
        headerView.findViewById(R.id.icon_everyday).setVisibility(View.VISIBLE);
        newGoodAdapter.setList(shopMallNewHejiBean.getData());
    }

    @Override
    public void hasPermission(int requestCode, List<String> grantedPerms, boolean isAllGranted) {
        super.hasPermission(requestCode, grantedPerms, isAllGranted);
        // Only the CAMERA grant is checked, whatever the requestCode.
        if (grantedPerms.contains(Manifest.permission.CAMERA)) {
            ScanActivity2.start(getActivity(), 1, 1001);
        }
    }

    @Override
    public void showCartItem(CartListBean.DataBean dataBean) {
        hideLoading();
        if (dataBean == null || dataBean.getAvailableGoods() == null) {
            return;
        }
        // The badge counts entries in the available-goods list, for example 3 entries show "3".
        // The count is cached under the same key that onPageShown reads.
        int count = dataBean.getAvailableGoods().size();
        updateCartBadge(count);
        SpUtils.putInt("User_Cart_Number", count);
    }

    @Override
    public void onError(Throwable throwable, String message, int code) {
        super.onError(throwable, message, code);
        // Ends any running refresh, enables pull-to-refresh and stops the shimmer, so the screen
        // is not left stuck in its loading state.
        refreshLayout.finishRefresh();
        refreshLayout.setEnableRefresh(true);
        stopShimmer(recyclerView);
    }
    @Override
    public void showMallFrontGroup(ShopMallFGBean shopMallFGBean) {
        hideLoading();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stopShimmer(recyclerView);
        // A missing response ends load-more with no more data.
        if (shopMallFGBean == null || shopMallFGBean.getData() == null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            List<GoodBean> data = shopMallFGBean.getData().getItems();
            // Fewer than 20 items marks the last page. canLoadMore is left as it was, which after
            // a scroll-triggered page means false, so onBottom stops asking. Example: 12 items on
            // page 3 are appended and paging stops.
            if (data == null || data.size() < 20) {
                showGoods(data);
                refreshLayout.finishLoadMoreWithNoMoreData();

            } else {
                // A full page of 20 re-arms canLoadMore, so the next bottom event requests
                // pageNumber + 1.
                canLoadMore = true;
                showGoods(data);
            }
        }
    }

}
