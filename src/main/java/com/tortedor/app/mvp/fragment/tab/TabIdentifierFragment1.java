/*
 * Builds the identification home tab: a running total of identification orders, up to three
 * identifier avatars, a category row, a partner row, a recent-identification marquee and a
 * recent-dynamics list. loadData sends several presenter requests, and the presenter answers
 * through the show methods, which fill the adapters and end the pull-to-refresh. The identifier
 * list and the order count are also saved in SpUtils, so the saved values appear at the next start
 * before any request returns. Taps and list clicks store the selected item in a field, then pass a
 * request code to onPermissionResult, which opens the screen for that code. A version dialog's
 * update step waits for a storage-permission result, which hasPermission receives.
 */
package com.tortedor.app.mvp.fragment.tab;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.account.LoginActivity;
import com.tortedor.app.mvp.activity.community.ArticlesDetailsActivity1;
import com.tortedor.app.mvp.activity.identify.IdentifierDynaActivity;
import com.tortedor.app.mvp.activity.identify.IdentifierListActivity;
import com.tortedor.app.mvp.activity.mail.SelectBrandActivity;
import com.tortedor.app.mvp.activity.other.CosmeticsActivity;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.activity.other.QueryNumberActivity;
import com.tortedor.app.mvp.adapter.PartnersRecyclerAdapter;
import com.tortedor.app.mvp.adapter.TabIdentCategoryAdapter;
import com.tortedor.app.mvp.adapter.ident.IdentifierDynaAdapter;
import com.tortedor.app.utils.CheckWxHeadUtils;
import com.tortedor.app.utils.PackageUtils;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.NumberAnimTextView;
import com.tortedor.app.widget.dialog.VersionDialog;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.app.widget.view.marquee.MarqueeRecentIdentAdapter;
import com.tortedor.app.widget.view.marquee.XMarqueeView;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.Identifier.AllDiscernClassificationBean;
import com.tortedor.sgcore.model.bean.Identifier.DiscernClassificationBean;
import com.tortedor.sgcore.model.bean.Identifier.IdentifierPhpBean;
import com.tortedor.sgcore.model.bean.IdentifierFgBean;
import com.tortedor.sgcore.model.bean.VersionBean;
import com.tortedor.sgcore.model.bean.home.Home3DisOrderBean;
import com.tortedor.sgcore.model.bean.home.Home3GgBean;
import com.tortedor.sgcore.model.bean.home.HomeRecentDynaBean;
import com.tortedor.sgcore.model.bean.home.HomeRecentIdentBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own View.OnClickListener. onDataReady registers it on seven views, and
 * onClick maps each view id either to the classification flow or to an onPermissionResult code.
 */
public class TabIdentifierFragment1 extends BaseHomeFragment implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private CircleImageView avatar1, avatar2, avatar3;
    private NumberAnimTextView orderCountView;
    /**
     * Holds the total read from the "startData" preference (default "0"). showHomeOrders compares
     * against it and uses it for the animation start value, but only writes the new total to
     * preferences, never to this field.
     */
    private String orderCount;

    private RecyclerView partnersView;
    private PartnersRecyclerAdapter partnersAdapter;

    /**
     * Set only by showIdentifierFragment from a network response. The cached copy shown at
     * start-up goes straight to the avatars, so the view-all button does nothing until a response
     * arrives.
     */
    private List<IdentifierPhpBean> identifiers;

    private RecyclerView categoryView;
    // 鉴别品类
    private TabIdentCategoryAdapter categoryAdapter;

    /**
     * Stays null until showClassification receives data. loadData and checkLoginAndIdentify
     * request the classification again while it is null.
     */
    private AllDiscernClassificationBean.DataBean classifyData;
    /**
     * Set by openClassify to the first entry of the chosen list, and read by request codes 1 and
     * 2.
     */
    private DiscernClassificationBean selectedClass;
    /**
     * 0 selects the discern classes and 1 the material classes. onClick sets it before calling
     * checkLoginAndIdentify.
     */
    private int classifyType;

    // 跑马灯 最近鉴别
    private XMarqueeView marqueeView;
    private MarqueeRecentIdentAdapter marqueeAdapter;

    private VersionDialog versionDialog;
    // 单个合作伙伴
    private Home3GgBean selectedPartner;

    private IdentifierDynaAdapter dynaAdapter;
    private RecyclerView dynaView;

    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static TabIdentifierFragment1 newInstance() {
        Bundle args = new Bundle();
        TabIdentifierFragment1 fragment = new TabIdentifierFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_identifier1;
    }

    private void initRecyclerViews() {
        // 合作伙伴
        partnersAdapter = new PartnersRecyclerAdapter(getActivity());
        // The partner and category managers are horizontal with scrolling turned off, so those
        // rows never scroll. showHomeOrders caps partners at 5 items and showClassification caps
        // categories at 7.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                // 禁止横向滑动
                return false;
            }
        };
        partnersView.setLayoutManager(layoutManager);
        partnersView.setAdapter(partnersAdapter);

        // 品类
        categoryAdapter = new TabIdentCategoryAdapter(getActivity());
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                // 禁止横向滑动
                return false;
            }
        };
        categoryView.setLayoutManager(categoryLayoutManager);
        categoryView.setAdapter(categoryAdapter);

        // Recent dynamics use a default vertical manager.
        dynaAdapter = new IdentifierDynaAdapter(getActivity());
        LinearLayoutManager dynaLayoutManager = new LinearLayoutManager(getActivity());
        dynaView.setLayoutManager(dynaLayoutManager);
        dynaView.setAdapter(dynaAdapter);
    }

    /**
     * Holds the last seen base_service_url_status preference (default 2). loadData compares the
     * stored value with it to detect a service URL switch, then copies the stored value in.
     */
    private int urlStatus = 2;

    @Override
    protected void onViewReady() {
        // Adapters and the refresh layout are created before loadData's responses can fill them.
        // The cached avatars and the stored count are shown before any request returns.
        initRecyclerViews();
        initRefresh();
        initOrderCount();
        loadCachedIdentifiers();
        loadData(true);
        setTitleBarHide(false);

        // This runs after loadData(true), which has already compared against the default 2 and
        // stored the current value.
        urlStatus = SpUtils.getInt("base_service_url_status", 2);
        reportDeviceInfo();
    }

    private void reportDeviceInfo() {
        // Nothing is reported unless the PlatformServices preference is true, and it defaults to
        // false.
        boolean isOpen = SpUtils.getBoolean("PlatformServices", false);
        if (isOpen) {
            Map<String, Object> params = new HashMap();
            params.put("version", PackageUtils.getVersionName(getActivity()));
            params.put("deviceModel", Build.MANUFACTURER + "_" + Build.MODEL);
            params.put("systemVersion", "Android_" + Build.VERSION.RELEASE);
            // 1开启 0关闭
            NotificationManagerCompat manager = NotificationManagerCompat.from(getActivity());
            // isPush is "1" when notifications are enabled for the app and "0" otherwise.
            boolean isOpened = manager.areNotificationsEnabled();
            if (isOpened) {
                params.put("isPush", "1");
            } else {
                params.put("isPush", "0");
            }
            String regId = JPushInterface.getRegistrationID(getActivity());
            // The id held by NetApplication is used when push was not initialised there or the SDK
            // returns an empty id.
            if (!NetApplication.getInstance().isInitJpsh() || TextUtils.isEmpty(regId)) {
                params.put("jpushId", NetApplication.getInstance().getRegID());
            } else {
                params.put("jpushId", regId);
            }
            // userId is added only for a logged-in user; reports for other users leave the key
            // out.
            if (isLogin()) {
                params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
            }
            getPresenter().uploadDeviceInfo(params);
        }
    }

    private void loadCachedIdentifiers() {
        try {
            // showIdentifierFragment writes this same key, so avatars from the last saved response
            // show early. Any parse failure is caught and the avatars keep their layout state.
            String str = SpUtils.getString("identifier_fg_sequest", "");
            if (!TextUtils.isEmpty(str)) {
                IdentifierFgBean fgData = new Gson().fromJson(str, IdentifierFgBean.class);
                showAvatars(fgData.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // Each of these views has this fragment as its click listener, and onClick dispatches by
        // view id.
        rootView.findViewById(R.id.v1_qapp_tab_ident_btn_learn_aqry).setOnClickListener(this);
        rootView.findViewById(R.id.v1_qapp_tab_ident_tv_good_exclusive).setOnClickListener(this);
        rootView.findViewById(R.id.v1_qapp_tab_ident_tv_color_exclusive).setOnClickListener(this);
        rootView.findViewById(R.id.v1_qapp_tab_ident_fg_iv_skills).setOnClickListener(this);
        rootView.findViewById(R.id.mainFakeBgView).setOnClickListener(this);
        rootView.findViewById(R.id.v1_qapp_tab_ident_fg_view_all).setOnClickListener(this);
        rootView.findViewById(R.id.v1_qapp_tab_ident_tv_more_dyna).setOnClickListener(this);

        partnersAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The partner is stored for request code 6. An item without an H5 link does
                // nothing when tapped.
                selectedPartner = partnersAdapter.getData().get(position);
                if (!TextUtils.isEmpty(selectedPartner.getH5Link())) {
                    onPermissionResult(6);
                }
            }
        });
        dynaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is stored for request code 13, which opens that article's details.
                selectedDyna = dynaAdapter.getItem(position);
                onPermissionResult(13);
            }
        });
    }


    @Override
    protected void initContentView() {
        // The fields assigned here are used without null checks by initRecyclerViews, initRefresh
        // and the presenter callbacks.
        rootView.findViewById(R.id.v1_tfg_title_bar).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        orderCountView = rootView.findViewById(R.id.v1_qapp_tab_ident_tv_loading_number);
        partnersView = rootView.findViewById(R.id.v1_qapp_tab_ident_fg_partners);
        categoryView = rootView.findViewById(R.id.v1_qapp_tab_ident_fg_category_recyclerView);
        dynaView = rootView.findViewById(R.id.v1_qapp_tab_ident_fg_recent_dyna_rlv);

        refreshLayout = rootView.findViewById(R.id.v1_qapp_fg_tab_ident_sm_refresh);

        avatar1 = rootView.findViewById(R.id.v1_qapp_iv_avatar1);
        avatar2 = rootView.findViewById(R.id.v1_qapp_iv_avatar2);
        avatar3 = rootView.findViewById(R.id.v1_qapp_iv_avatar3);

        marqueeView = rootView.findViewById(R.id.v1_qapp_marquee_view);
    }

    @Override
    public void showRecentDyna(HomeRecentDynaBean bean) {
        hideLoading();
        // Only a non-empty list reveals the section root and replaces the adapter data. A null or
        // empty response leaves the section in its current visibility.
        if (bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
            rootView.findViewById(R.id.v8_qapp_tab_ident_fg_recent_dynament_root).setVisibility(View.VISIBLE);
            dynaAdapter.setList(bean.getData());
        }
    }

    @Override
    public void showRecentIdent(HomeRecentIdentBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
            // The list is kept in a field so startMarquee, which onResume and onLoadFinish also
            // call, can check how many items exist.
            recentIdents = bean.getData();
            marqueeView.setVisibility(View.VISIBLE);
            showRecentIdents(recentIdents);
        }
    }

    @Override
    public void showClassification(AllDiscernClassificationBean bean) {
        hideLoading();
        refreshLayout.finishRefresh();
        // The refresh indicator is stopped before this check, so it ends even when the response
        // has no data.
        if (bean == null || bean.getData() == null) return;
        classifyData = bean.getData();
        List<DiscernClassificationBean> classifications = classifyData.getDiscernClass();
        // Only the first seven discern classes are shown. For example, with 10 classes subList(0,
        // 7) shows indices 0 to 6, while classifyData still holds all 10 for request code 1.
        if (classifications != null && classifications.size() > 7) {
            List<DiscernClassificationBean> subCategory = classifications.subList(0, 7);
            categoryAdapter.setList(subCategory);
        } else {
            categoryAdapter.setList(classifications);
        }
    }

    @Override
    public void showIdentifierFragment(IdentifierFgBean data) {
        hideLoading();
        refreshLayout.finishRefresh();
        if (data == null || data.getData() == null) return;
        // The data is cached under the key that loadCachedIdentifiers reads. A serialisation
        // failure is ignored and only skips the cache write.
        identifiers = data.getData();
        showAvatars(identifiers);
        try {
            SpUtils.putString("identifier_fg_sequest", GsonUtils.toJson(data));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPermissionResult(int requestCode) {
        super.onPermissionResult(requestCode);
        // If isNeedRefresh() already reports true, the request is dropped; otherwise
        // setNeedRefresh(true) is called before launching. loadData, onLoadFinish and onResume
        // call setNeedRefresh(false) again.
        if (isNeedRefresh()) return;
        setNeedRefresh(true);
        switch (requestCode) {
            // Codes 1 and 2 rely on openClassify having set selectedClass, with classifyData
            // non-null. Each passes a new ArrayList of the full list, not the seven-item subset
            // that is displayed.
            case 1:
                SelectBrandActivity.start(getActivity(), selectedClass.getClassId(),
                        0, new ArrayList<>(classifyData.getDiscernClass()));
                break;
            case 2:
                SelectBrandActivity.start(getActivity(), selectedClass.getClassId(),
                        1, new ArrayList<>(classifyData.getMaterialClass()));
                break;
            case 3:
                startContentActivity(515);
                break;
            case 4:
                // 查询序列号
                UmengHelper.clickAgentEvent(getActivity(), "60001");
                QueryNumberActivity.start(getActivity());
                break;
            case 5:
                // 跳转 鉴别列表
                IdentifierListActivity.start(getActivity(), GsonUtils.toJson(identifiers));
                break;
            case 6:
                // 合作伙伴 web
                WebActivity.launch(getActivity(), selectedPartner.getH5Link(), selectedPartner.getTitle(), -2, false);
                break;
            case 7:
                CustomerActivity.start(getActivity(), 2);
                break;
            case 8:
                // 登录
                LoginActivity.start(getActivity());
                break;
            case 9:
                // 打开录像
                WebActivity.launch(getActivity(), "https://other.app.example/ProductDescription/PhysicalInspection.mp4", "", -1, false);
                break;
            case 10:
                // 美妆鉴定
                // 统计数据
                UmengHelper.clickAgentEvent(getActivity(), "30201");
                //进入美妆页面
                CosmeticsActivity.start(getActivity());
                break;
            case 11:
                // 介绍
                String introUrl1 = NetApiConstants.getDebug() ? "https://test-www.app.example" : "https://www.app.example";
                introUrl1 = introUrl1 + "/introduce?tabIndex=0";
                WebActivity.launch(getActivity(), introUrl1, "平台介绍", -1, true);
                break;
            case 12:
                // 动态
                IdentifierDynaActivity.start(getActivity(), 0);
                break;
            case 13:
                // 单个详情
                ArticlesDetailsActivity1.start(
                        getActivity(), selectedDyna.getArticleId(),
                        selectedDyna.getTitle(), "", selectedDyna.getPictures(), selectedDyna.getSubtitle());
                break;
            case 14:
                // 资质介绍
                String introUrl2 = NetApiConstants.getDebug() ? "https://test-www.app.example" : "https://www.app.example";
                introUrl2 = introUrl2 + "/introduce?tabIndex=1";
                WebActivity.launch(getActivity(), introUrl2, "资质介绍", -1, true);
                break;
            default:
                break;
        }
    }

    /**
     * @param refresh     是否 是刷新状态
     */
    public void loadData(boolean refresh) {
        // Resets the flag that onPermissionResult checks before it navigates.
        setNeedRefresh(false);
        // The order count is requested on every load, and its result arrives in showHomeOrders.
        getPresenter().loadDiscernOrderCount();
        // 当前的 服务url 状态
        int statusTmp = SpUtils.getInt("base_service_url_status", 2);
        // The identifier page is fetched when none are held, on refresh, or when the service URL
        // status has changed. For example, a stored status of 1 against a held 2 forces both this
        // request and the classification request below.
        if (identifiers == null || identifiers.isEmpty() || refresh || statusTmp != urlStatus) {
            Map map = new HashMap();
            map.put("start", 0);
            map.put("pageNumber", 1);
            map.put("pageSize", 20);
            getPresenter().loadBasicInfoPage(map);
        }
        // 第一次 或 切换URL 时发起请求
        if (classifyData == null || classifyData.getDiscernClass() == null || classifyData.getMaterialClass() == null
                || statusTmp != urlStatus) {
            getPresenter().loadDiscernClassification();
        }
        // urlStatus is updated only after both comparisons, so they see the old value.
        this.urlStatus = statusTmp;
        // 隐藏跑马灯
        this.marqueeView.setVisibility(View.INVISIBLE);

        getPresenter().loadRecentIdent();
        getPresenter().loadRecentDyna();
    }

    public void onLoadFinish(boolean refresh) {
        setNeedRefresh(false);
        setTitleBarHide(false);
        // 刷新完成
        if (refresh && refreshLayout != null) {
            // With refresh set, this starts the layout's refresh, whose listener calls
            // loadData(true).
            refreshLayout.autoRefresh();
        }
        // 最近鉴别  两个以上开始
        startMarquee();
    }

    private boolean pendingUpdate;

    @Override
    public void showVersion(VersionBean versionBean) {
        hideLoading();
        if (versionBean == null || versionBean.getData() == null) return;
        VersionBean.DataBean vd = versionBean.getData();
        // TimeUtils.isOneDay with the "showVesionDialog" key limits how often the dialog is
        // offered. When no dialog is shown, extra config is loaded instead, so only one of the two
        // starts here.
        boolean canShow = TimeUtils.isOneDay(getActivity(), "showVesionDialog");
        // A non-empty stored description is used as the dialog text, and force == 0 is passed as
        // the dialog's free-update argument.
        if (vd.isUpdate() && canShow) {
            showVersionDialog(vd.getAndroidAppVersion(),
                    TextUtils.isEmpty(vd.getAndroidDescription()) ?
                            "1，界面功能优化\n\n2，主要修复了部分机型功能bug" :
                            vd.getAndroidDescription(),
                    versionBean.getData().getForce() == 0);
        } else {
            getPresenter().loadExtraConfig(new HashMap());
        }
    }

    private void showVersionDialog(String vercode, String content, boolean isFreeupdata) {
        // The dialog and its listener are created once and reused for later version responses.
        if (versionDialog == null) {
            versionDialog = new VersionDialog(getActivity(), null);
            versionDialog.setUpDataImp(new VersionDialog.OnUpDataImp() {
                @Override
                public void onUpdata() {
                    // The flag links the coming permission result to this dialog, and
                    // hasPermission consumes it when storage access is reported.
                    pendingUpdate = true;
                    requestPermissionGroup(1);
                }
            });
        }
        int style1 = 0;
        versionDialog.showDialog(vercode, content, isFreeupdata, getActivity().getPackageName(), style1);
    }

    @Override
    public void hasPermission(int requestCode, List<String> perms, boolean refused) {
        super.hasPermission(requestCode, perms, refused);
        // The update continues only for storage permissions, and only when the update button set
        // pendingUpdate. Clearing the flag first stops a later grant from repeating the update.
        if (perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                || perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (versionDialog != null && pendingUpdate) {
                pendingUpdate = false;
                // 打开 升级弹窗
                versionDialog.setbtnUpDateLogic();
            }
        }
    }

    private void initOrderCount() {
        // 总的鉴别数量 从本地获取
        orderCount = SpUtils.getString("startData", "0");
        // The stored count is passed as both the start and the end value.
        orderCountView.setNumberString(orderCount, orderCount);
    }

    @Override
    public void showHomeOrders(Home3DisOrderBean bean) {
        hideLoading();
        refreshLayout.finishRefresh();
        Home3DisOrderBean.DataBean Data = bean.getData();
        if (Data == null) return;

        String waitingOrder = Data.getWaitingDiscernOrderCount();
        if (!TextUtils.isEmpty(waitingOrder)) {
            // The count animates only when it has changed, starting from half the stored value.
            // For example, a stored "1000" and a new "1200" give setNumberString("500", "1200").
            if (!TextUtils.equals(orderCount, waitingOrder)) {
                orderCountView.setNumberString("" + (Long.valueOf(orderCount) / 2), waitingOrder);
            }
            // The new count is saved for the next start, while the orderCount field keeps the
            // value read at start-up.
            SpUtils.putString("startData", waitingOrder);
        }
        /**
         * 合作伙伴数据
         * 最多显示5个
         */
        List<Home3GgBean> partners = Data.getPartners();
        // This uses the same cap as the categories: with 8 partners only indices 0 to 4 are shown.
        // A null list or one with up to 5 items is passed unchanged.
        if (partners != null && partners.size() > 5) {
            List<Home3GgBean> subItems = partners.subList(0, 5);
            partnersAdapter.setList(subItems);
        } else {
            partnersAdapter.setList(partners);
        }
    }

    private void initRefresh() {
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Only pull-to-refresh is used, and load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
    }

    // 最近鉴别
    private List<HomeRecentIdentBean.DataBean> recentIdents;

    private void startMarquee() {
        // Flipping starts only with two or more recent items; a single item stays static.
        if (marqueeView != null && recentIdents != null && recentIdents.size() > 1) {
            marqueeView.startMarqueeFlipping();
        }
    }

    private void stopMarquee() {
        if (marqueeView != null) {
            marqueeView.stopMarqueeFlipping();
        }
    }

    // 显示最近鉴别
    private void showRecentIdents(List<HomeRecentIdentBean.DataBean> data) {
        // The adapter is attached once, and later responses replace its data.
        if (marqueeAdapter == null) {
            marqueeAdapter = new MarqueeRecentIdentAdapter(data, getActivity());
            marqueeView.setAdapter(marqueeAdapter);
        } else {
            marqueeAdapter.setData(data);
        }
        startMarquee();
    }

    private void showAvatars(List<IdentifierPhpBean> identifierPhpBeans) {
        // A null or empty list leaves all three avatars unchanged.
        if (identifierPhpBeans == null || identifierPhpBeans.isEmpty()) return;
        loadAvatar(avatar1, 0, identifierPhpBeans);
        loadAvatar(avatar2, 1, identifierPhpBeans);
        loadAvatar(avatar3, 2, identifierPhpBeans);
    }

    private void loadAvatar(final CircleImageView avatarIv, int position, List<IdentifierPhpBean> identifierPhpBeans) {
        // Avatars beyond the list size are hidden. For example, with 2 identifiers position 2
        // gives 1 < 2 and avatar3 becomes GONE, while positions 0 and 1 are shown.
        if (identifierPhpBeans.size() - 1 < position) {
            avatarIv.setVisibility(View.GONE);
            return;
        }
        avatarIv.setVisibility(View.VISIBLE);
        // The URL check reports back through the callback. A failed check loads an empty URL,
        // which leaves the default avatar drawable as placeholder and error image.
        CheckWxHeadUtils.checkUrl(identifierPhpBeans.get(position).getHeadImgUrl(), avatarIv, new CheckWxHeadUtils.OnCheckUrlListener() {
            @Override
            public void onCheckUrl(boolean success, ImageView image, String url) {
                try {
                    // Loading is skipped once the activity is finishing, and any exception raised
                    // in the callback is swallowed.
                    if (!getActivity().isFinishing()) {
                        String urlStr = success ? url : "";
                        GlideUtils.loadDefault(getActivity(), urlStr)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .placeholder(com.tortedor.app.R.drawable.def_user_avatar)
                                .error(com.tortedor.app.R.drawable.def_user_avatar)
                                .into(image);
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v1_qapp_tab_ident_btn_learn_aqry:
                // 0 and 1 pick the discern list or the material list in openClassify.
                classifyType = 0;
                checkLoginAndIdentify();
                break;
            case R.id.v1_qapp_tab_ident_tv_good_exclusive:
                classifyType = 1;
                checkLoginAndIdentify();
                break;
            case R.id.v1_qapp_tab_ident_tv_color_exclusive:
                onPermissionResult(14);
                break;
            case R.id.v1_qapp_tab_ident_fg_iv_skills:
                onPermissionResult(11);
                break;
            case R.id.mainFakeBgView:
                onPermissionResult(3);
                break;
            case R.id.v1_qapp_tab_ident_fg_view_all:
                // View-all does nothing until identifiers have arrived from the network.
                if (identifiers != null && !identifiers.isEmpty()) {
                    onPermissionResult(5);
                }
                break;
            case R.id.v1_qapp_tab_ident_tv_more_dyna:
                // 动态
                onPermissionResult(12);
                break;
            default:
                break;
        }
    }

    private HomeRecentDynaBean.DataBean selectedDyna;

    private void checkLoginAndIdentify() {
        // The checks run in order: login, bound mobile number, then loaded classification. A
        // missing classification only triggers the request; showClassification does not call
        // openClassify, so the user must tap again.
        if (!isLogin()) {
            LoginActivity.start(getActivity());
        } else if (StringUtil.isEmpty(NetApplication.getInstance().getUserBean().getMobileNo())) {
            String content = "需要绑定手机才能发起鉴别订单\n是否前往绑定手机";
            showTemplateDialog(content);
        } else if (classifyData == null) {
            getPresenter().loadDiscernClassification();
        } else {
            openClassify();
        }
    }

    private void openClassify() {
        if (classifyData == null) return;
        List<DiscernClassificationBean> classifications;
        if (classifyType == 0) {
            classifications = classifyData.getDiscernClass();
        } else {
            classifications = classifyData.getMaterialClass();
        }
        if (classifications == null || classifications.isEmpty()) return;
        // The first class of the chosen list supplies the class id passed on.
        selectedClass = classifications.get(0);
        if (classifyType == 0) {
            onPermissionResult(1);
        } else if (classifyType == 1) {
            onPermissionResult(2);
        }
    }

    @Override
    public void onError(Throwable e, String msg, int code) {
        super.onError(e, msg, code);
        // Any failed request stops the refresh indicator.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the marquee flips only while the fragment is resumed.
        stopMarquee();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the flag that onPermissionResult checks each time the fragment resumes.
        setNeedRefresh(false);
        startMarquee();
    }

    //暂停轮播
    public void pauseMarquee() {
        // A public wrapper around stopMarquee.
        stopMarquee();
    }

}
