/*
 * Builds the account tab: a pull-to-refresh two-column grid whose header holds the user card,
 * coupon and cart counters, order shortcuts, seller entries and a four-column menu grid.
 * onViewReady wires the lists and asks the presenter for the menu; the presenter's answers come
 * back through the show* callbacks, which fill the header. Every tap goes through
 * onPermissionResult as an integer action code, which either opens a page or sends the user to
 * login. pendingPosition, needsResumeCallback, messageCenterType and mineSubList carry state
 * between these callbacks. The views bound in initImmersionBar must exist before initRecyclerView
 * uses refreshLayout and recyclerView.
 */
package com.tortedor.app.mvp.fragment.tab;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.minmodule.dot_view.DotView;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.account.LoginActivity;
import com.tortedor.app.mvp.activity.account.MyAddressActivity;
import com.tortedor.app.mvp.activity.account.PersonalActivity;
import com.tortedor.app.mvp.activity.community.MessageCenterActivity;
import com.tortedor.app.mvp.activity.coupon.CouponActivity;
import com.tortedor.app.mvp.activity.coupon.CouponIActivity;
import com.tortedor.app.mvp.activity.identify.MyIOrderActivity;
import com.tortedor.app.mvp.activity.identify.OrderIdentifierActivity;
import com.tortedor.app.mvp.activity.mail.MineCollectActivity1;
import com.tortedor.app.mvp.activity.mail.SaleGoodsActivity1;
import com.tortedor.app.mvp.activity.mail.ScanActivity2;
import com.tortedor.app.mvp.activity.other.CosmeticsActivity;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.activity.other.FeedbackActivity;
import com.tortedor.app.mvp.activity.other.NoviceReadActivity;
import com.tortedor.app.mvp.activity.other.QueryNumberActivity;
import com.tortedor.app.mvp.activity.pay_order.OrderActivity1;
import com.tortedor.app.mvp.activity.pay_order.PayShopCartActivity;
import com.tortedor.app.mvp.activity.pay_order.SellerIncomingActivity;
import com.tortedor.app.mvp.activity.setting.SettingActivity;
import com.tortedor.app.mvp.activity.shand.SHandOrderActivity;
import com.tortedor.app.mvp.activity.shand.SHandSaleManageActivity;
import com.tortedor.app.mvp.activity.yhb.YhbWorkActivity1;
import com.tortedor.app.mvp.adapter.MineSubAdapter;
import com.tortedor.app.mvp.adapter.RecAdapter;
import com.tortedor.app.utils.CheckWxHeadUtils;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.app.widget.view.decoration.SpacesItemDecoration;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.NetConstant;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.CartListBean;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.sgcore.model.bean.MyOrderWaitStartBean;
import com.tortedor.sgcore.model.bean.commun.ReadSysNumBean;
import com.tortedor.sgcore.model.bean.home.HomeMyNumberCCBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanAuthBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.BaseItemView;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnRefreshListener so that a pull on refreshLayout, or autoRefresh from refreshPage,
 * reaches onRefresh and reloads the user.
 */
public class TabMineFragment2 extends BaseHomeFragment implements OnRefreshListener {

    private View statusBarView;
    private EaseTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView settingIcon;
    private RecAdapter recAdapter;
    private CircleImageView avatarImage;
    private View nameContainerView;
    private TextView nicknameText;
    private LinearLayout couponLayout;
    private TextView couponCountText;
    private LinearLayout shopCartLayout;
    private TextView cartCountText;
    private ImageView collectIcon;
    private ImageView messageIcon;
    private BaseItemView workbenchItem;
    private RecyclerView subRecyclerView;
    private MineSubAdapter mineSubAdapter;
    /**
     * Set to true once the avatar URL check has answered while the activity is still running.
     */
    private boolean hasCheckedAvatar = false;
    private LinearLayout sellerEntryLayout;
    private LinearLayout saleOrderLayout;
    private LinearLayout saleManageLayout;
    private LinearLayout saleRefundLayout;
    /**
     * Counts from the last onReadSysNum; onTemplateLoaded reads them again to pick the message
     * center type.
     */
    private ReadSysNumBean.DataBean readSysData;
    /**
     * Passed to MessageCenterActivity by action 20; starts at 1 and is switched between 0 and 1 by
     * the praise and system counts.
     */
    private int messageCenterType = 1;
    /**
     * Action code saved before a detour to login, a permission request or another activity, so
     * hasPermission and onActivityResult can run it again.
     */
    private int pendingPosition;
    /**
     * Built on first use in showAvatarDialog and reused after that, together with dialogModel.
     */
    private TempleateDialog templateDialog3;
    private DialogConfig dialogModel = new DialogConfig();
    private View unreadBadgeView;
    private ConstraintLayout personalInfoLayout;
    private ConstraintLayout memberLayout;
    /**
     * Base menu from the presenter; updateSubItems resets the adapter to this list before it
     * appends the extra workbench items.
     */
    private List<MineSubBean> mineSubList;
    private DotView waitCountDot;
    private LinearLayout waitPayLayout;
    private ConstraintLayout myOrderLayout;
    private ConstraintLayout myOrdersLayout;
    /**
     * Set by each dispatched action and cleared by the first onResume or updateUserView(true) that
     * fires resumeListener, so the listener runs at most once per action.
     */
    private boolean needsResumeCallback;
    private ResumeListener resumeListener;
    private ConstraintLayout newUserBanner;

    /**
     * Callback that the host registers through setResumeListener; it runs when the tab comes back
     * after an action has opened another page.
     */
    public interface ResumeListener {
        void onShown();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tab_mine;
    }

    @Override
    protected void onViewReady() {
        // The recycler and its header must be built before the menu request, because showMineSubs
        // writes into mineSubAdapter.
        initRecyclerView();
        requestMineData();
        setTitleBarHide(false);
    }

    private void requestMineData() {
        getPresenter().loadMineMenu();
    }

    private void initRecyclerView() {
        // Registers this fragment as the refresh listener; load-more is turned off because the
        // grid only ever shows the header plus recAdapter's items.
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, this);
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Two-column grid with 10dp spacing; the header view is added to recAdapter, so it scrolls
        // with the grid instead of staying fixed.
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, OtherUitls.dp2px(getActivity(), 10), true));
        recAdapter = new RecAdapter(getActivity(), false);
        recyclerView.setAdapter(recAdapter);

        initHeaderView();
    }

    private void initHeaderView() {
        // Inflated with no parent because recAdapter.addHeaderView attaches it; every header field
        // is bound here, so callbacks that run earlier must not touch them.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_mine_header, null);
        settingIcon = headerView.findViewById(R.id.img_setting);
        myOrderLayout = headerView.findViewById(R.id.layout_mine_myorder);
        avatarImage = headerView.findViewById(R.id.img_avatar);
        nameContainerView = headerView.findViewById(R.id.ll_login);
        nicknameText = headerView.findViewById(R.id.tv_nickname);
        couponLayout = headerView.findViewById(R.id.ll_coupon);
        memberLayout = headerView.findViewById(R.id.layout_mine_member);
        shopCartLayout = headerView.findViewById(R.id.ll_shopcart);
        couponCountText = headerView.findViewById(R.id.tv_coupon);
        cartCountText = headerView.findViewById(R.id.tv_shopcart);
        collectIcon = headerView.findViewById(R.id.img_collect);
        messageIcon = headerView.findViewById(R.id.iv_msg);
        unreadBadgeView = headerView.findViewById(R.id.view_msg_dot);
        workbenchItem = headerView.findViewById(R.id.item_workbench);
        // Fake bold on the workbench label's paint makes it look bold without a bold typeface.
        workbenchItem.getItemText().getPaint().setFakeBoldText(true);
        subRecyclerView = headerView.findViewById(R.id.recycler_mine_sub);
        LinearLayout waitStartLayout = headerView.findViewById(R.id.layout_wait_start);
        waitCountDot = headerView.findViewById(R.id.dv_count);
        mineSubAdapter = new MineSubAdapter(getActivity());
        subRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        subRecyclerView.setAdapter(mineSubAdapter);
        recAdapter.addHeaderView(headerView);

        waitPayLayout = headerView.findViewById(R.id.layout_mine_waitpay);
        sellerEntryLayout = headerView.findViewById(R.id.layout_seller);
        saleOrderLayout = headerView.findViewById(R.id.layout_saleorder);
        saleManageLayout = headerView.findViewById(R.id.layout_smanager);
        saleRefundLayout = headerView.findViewById(R.id.layout_srefund);
        myOrdersLayout = headerView.findViewById(R.id.lottie_my_orders);
        personalInfoLayout = headerView.findViewById(R.id.layout_mine_personalinfo);
        newUserBanner = headerView.findViewById(R.id.layout_new_user_banner);
    }

    @Override
    public void showMineSubs(List<MineSubBean> datas) {
        mineSubList = new ArrayList<>();
        mineSubList = datas;
        mineSubAdapter.setList(datas);
        if (SpUtils.getInt("save_chche_data_new_user_type") == 2) {
            showNewUserEntry();
        }
        updateUserView(false);
    }

    @Override
    protected void onPermissionResult(int action) {
        super.onPermissionResult(action);
        // The early return on isNeedRefresh, with setNeedRefresh(true) right after, drops any
        // further action until onResume or refreshPage call setNeedRefresh(false), so a double tap
        // opens only one page.
        if (isNeedRefresh()) return;
        setNeedRefresh(true);
        needsResumeCallback = true;
        // Codes 18 and 19 open their pages without a login check; every other code is first saved
        // in pendingPosition.
        if (action == 18 || action == 19) {
            if (action == 18) {
                NoviceReadActivity.start(getActivity());
            } else if (action == 19) {
                SettingActivity.start(getActivity());
            }
        } else {
            pendingPosition = action;
            // When logged out, any code opens login, including codes with no case here such as 0
            // and -1, which the header uses only to reach login.
            if (!isLogin()) {
                LoginActivity.start(getActivity());
            } else {
                // When logged in, a code with no case does nothing, but the refresh flag and
                // needsResumeCallback stay set until the next onResume.
                switch (action) {
                    case 2:
                        PersonalActivity.start(getActivity());
                        break;
                    case 1:
                        CustomerActivity.start(getActivity(), 1);
                        break;
                    // Codes 3 to 6 map to order list types 3 down to 0; for example a tap on the
                    // wait-pay layout sends 3, which opens the order list with type 3.
                    case 3:
                        openOrderList(3);
                        break;
                    case 4:
                        openOrderList(2);
                        break;
                    case 5:
                        openOrderList(1);
                        break;
                    case 6:
                        openOrderList(0);
                        break;
                    case 12:
                        MyAddressActivity.start(getActivity(), "", "1");
                        break;
                    case 10:
                        CouponActivity.start(getActivity());
                        break;
                    case 11:
                        MyIOrderActivity.start(getActivity(), 0);
                        break;
                    case 32:
                        MyIOrderActivity.start(getActivity(), 1);
                        break;
                    case 13:
                        MineCollectActivity1.start(getActivity());
                        break;
                    case 7:
                        UmengHelper.clickAgentEvent(getActivity(), "30101");
                        PayShopCartActivity.start(getActivity());
                        break;
                    case 16:
                        UmengHelper.clickAgentEvent(getActivity(), "60002");
                        QueryNumberActivity.start(getActivity());
                        break;
                    case 15:
                        FeedbackActivity.startFeedbackPage(getActivity());
                        break;
                    // 卖家入驻
                    case 8:
                        SellerIncomingActivity.start5(getActivity());
                        break;
                    // 二维码
                    case 24:
                        ScanActivity2.start(getActivity(), 2, 1001);
                        break;
                    case 25:
                        UmengHelper.clickAgentEvent(getActivity(), "30202");
                        CosmeticsActivity.start(getActivity());
                        break;
                    case 17:
                        OrderIdentifierActivity.start(getActivity());
                        break;
                    // 在线
                    case 33:
                        YhbWorkActivity1.start(getActivity(), 0);
                        break;
                    case 26:
                        YhbWorkActivity1.start(getActivity(), 1);
                        break;
                    case 30:
                        YhbWorkActivity1.start(getActivity(), 2);
                        break;
                    case 27:
                        SHandOrderActivity.start(getActivity(), 0, 0);
                        break;
                    case 21:
                        CouponIActivity.start(getActivity());
                        break;
                    case 28:
                        SHandSaleManageActivity.start(getActivity(), 0);
                        break;
                    case 29:
                        SHandOrderActivity.start(getActivity(), 1, 0);
                        break;
                    case 20:
                        // Uses the type last chosen by onReadSysNum or onTemplateLoaded, 1 unless
                        // those have switched it.
                        MessageCenterActivity.start(getActivity(), messageCenterType);
                        break;
                    case 9:
                        SaleGoodsActivity1.start(getActivity());
                        break;
                    case 22:
                        UmengHelper.clickAgentEvent(getActivity(), "70003");
                        WebActivity.launch(getActivity(), NetConstant.MEMBER_CENTER_RUL, "会员中心", -2,  false);
                        break;
                    case 23:
                        WebActivity.launch(getActivity(), NetConstant.MEMBER_SERVICE_CENTER_RUL, "服务中心", -2,  false);
                        break;
                }
            }
        }
    }

    /**
     * Shows the new-user banner and saves type 2, so later showMineSubs calls show it again
     * straight away.
     */
    private void showNewUserEntry() {
        newUserBanner.setVisibility(View.VISIBLE);
        SpUtils.putInt("save_chche_data_new_user_type", 2);
    }

    @Override
    protected void onDataReady() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's right button and the header's setting icon both send 19, so
                // settings open even when logged out.
                onPermissionResult(19);
            }
        });
        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPermissionResult(19);
            }
        });
        waitPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPermissionResult(3);
            }
        });
        saleOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPermissionResult(27);
            }
        });
        saleManageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPermissionResult(28);
            }
        });
        saleRefundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPermissionResult(29);
            }
        });
        mineSubAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MineSubBean item = mineSubAdapter.getData().get(position);
                // Code 24 first asks for permission group 2 and is replayed from hasPermission;
                // every other menu code is dispatched at once.
                if (item.getPosition() == 24) {
                    pendingPosition = item.getPosition();
                    requestPermissionGroup(2);
                } else {
                    onPermissionResult(item.getPosition());
                }
            }
        });
        myOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged in, the card opens the personal page (code 2); logged out it sends 0,
                // which has no case and so only opens login.
                if (isLogin()) {
                    onPermissionResult(2);
                } else {
                    onPermissionResult(0);
                }
            }
        });
        sellerEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks in order: a token, then a bound mobile number, then sellerValidate; 0
                // shows a maintenance toast, any other value sends code 9, which opens
                // SaleGoodsActivity1.
                UserBean userBean = NetApplication.getInstance().getUserBean();
                if (!TextUtils.isEmpty(userBean.getToken())) {
                    if (TextUtils.isEmpty(userBean.getMobileNo())) {
                        // A logged-in user with no mobile number gets the binding prompt instead
                        // of the seller page.
                        showTemplateDialog("需要绑定手机才能出售\n是否前往绑定手机");
                    } else {
                        if (userBean.getSellerValidate() == 0) {
                            showToast("系统升级维护中，暂不支持卖家入驻");
                        } else {
                            onPermissionResult(9);
                        }
                    }

                } else {
                    // -1 has no case, so in onPermissionResult it can only lead to login.
                    onPermissionResult(-1);
                }
            }
        });
        workbenchItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPermissionResult(17);
            }
        });
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPermissionResult(10);
            }
        });
        memberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPermissionResult(21);
            }
        });
        myOrdersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPermissionResult(11);
            }
        });
        personalInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPermissionResult(32);
            }
        });
        shopCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPermissionResult(7);
            }
        });
        messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPermissionResult(20);
            }
        });
        collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPermissionResult(13);
            }
        });
    }

    /**
     * System-message count stored by onReadSysNum; onTemplateLoaded uses it to decide the badge
     * when the other count is zero.
     */
    private int sysAccountCount;

    /**
     * 错误处理
     */
    @Override
    public void onError(Throwable e, String type, int what) {
        super.onError(e, type, what);
        // Stops the pull-to-refresh spinner, which otherwise keeps turning after a failed request.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull reloads the user; the spinner is stopped later by the result callbacks or by
        // refreshUserInfo when there is no token.
        refreshUserInfo();
    }

    /**
     * Binds the root views used by initRecyclerView; the status bar strip takes the primary color
     * and the title bar's left icon is hidden but keeps its space.
     */
    @Override
    public void initImmersionBar() {
        statusBarView = rootView.findViewById(R.id.pseudo_status_bar_view);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.setIvLeftVisible(View.INVISIBLE);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recyclerview);
    }

    @Override
    public void showUserInfo(UserModel model) {
        // Stops the spinner first; a null model or null data leaves the card as it was.
        refreshLayout.finishRefresh();
        if (model != null && model.getData() != null) {
            // updateCache true is the only path that fetches the cart and waiting orders and fires
            // the resume listener.
            updateUserView(true);
            if (!TextUtils.isEmpty(NetApplication.getInstance().getUserBean().getToken())) {
                requestUserStats();
            }
        }
    }

    private void requestUserStats() {
        // Sends the user id from the global user bean with the coupon request.
        Map<String, String> params2 = new HashMap<>();
        params2.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        getPresenter().loadCouponCollections(params2);
    }

    @Override
    public void showScanAuth(YhbScanAuthBean bean) {
        hideLoading();
        try {
            if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getAuthType())) {
                String[] split = bean.getData().getAuthType().split(",");
                NetApplication.getInstance().getUserBean().setYhbType(Arrays.asList(split));
                updateSubItems();
            } else {
                updateSubItems();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showMyNumber(HomeMyNumberCCBean bean) {
        hideLoading();
        refreshLayout.finishRefresh();
        // A null bean or null data changes nothing; the spinner has already been stopped above.
        if (bean == null || bean.getData() == null) {

        } else {
            HomeMyNumberCCBean.DataBean data = bean.getData();
            // A positive coupon count shows as a number, for example 3 shows "3", while 0 or less
            // shows "-".
            couponCountText.setText(data.getCoupons() > 0 ? data.getCoupons() + "" : "-");
            if (data.getCoupons() > 0) {
                showNewUserEntry();
            }
        }
    }

    @Override
    public void showCartItem(CartListBean.DataBean bean) {
        hideLoading();
        refreshLayout.finishRefresh();
        if (bean == null || bean.getAvailableGoods() == null) {
        } else {
            // The number of available goods is saved under User_Cart_Number; the counter shows "-"
            // when logged out even if the list has items, for example size 4 shows "4" only when
            // logged in.
            int size = bean.getAvailableGoods().size();
            SpUtils.putInt("User_Cart_Number", size);
            cartCountText.setText(isLogin() ? (size > 0 ? size + "" : "-") : "-");
            if (size > 0) {
                showNewUserEntry();
            }
        }
    }

    private void updateUserView(boolean updateCache) {
        // Returns when the header is not yet inflated, since every view used below comes from it.
        if (nicknameText == null) return;
        UserBean userBean = NetApplication.getInstance().getUserBean();
        if (!TextUtils.isEmpty(userBean.getToken())) {
            // Without a nickname, the not-logged-in string resource is shown even though a token
            // exists.
            nicknameText.setText(StringUtil.setHtmlText(TextUtils.isEmpty(userBean.getNickName()) ? getString(R.string.home_not_login) : userBean.getNickName()));
            nameContainerView.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.VISIBLE);
            // Loads the avatar circle-cropped with the logo shape as placeholder and error image,
            // then checks the same URL on its own.
            GlideUtils.loadDefault(getActivity(), userBean.getHeadImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.drawable.shape_logo_bg).error(R.drawable.shape_logo_bg).into(avatarImage);
            CheckWxHeadUtils.checkUrl(userBean.getHeadImgUrl(), avatarImage, new CheckWxHeadUtils.OnCheckUrlListener() {
                @Override
                public void onCheckUrl(boolean isValid, ImageView src, String srcUrl) {
                    // The callback may arrive after the activity has begun finishing; an invalid
                    // URL then shows no dialog, and any exception is swallowed.
                    try {
                        if (!getActivity().isFinishing()) {
                            hasCheckedAvatar = true;
                            if (!isValid) {
                                showAvatarDialog();
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // The auth request goes out on every logged-in render, with or without updateCache.
            getPresenter().loadYhbAuth(new HashMap<String, String>());
            if (updateCache) {
                getPresenter().loadShoppingCarts(new HashMap<String, String>());
                // Fires the pending resume callback here too, so it also runs when fresh user info
                // arrives before onResume has fired it.
                if (resumeListener != null && needsResumeCallback) {
                    needsResumeCallback = false;
                    resumeListener.onShown();
                }
                Map<String, String> params2 = new HashMap<>();
                params2.put("userId", userBean.getUserId());
                getPresenter().loadWaitingOrders(params2);
            }
            // A user with a mobile number and sellerValidate 1 also gets the new-user banner.
            if (!TextUtils.isEmpty(userBean.getMobileNo()) && userBean.getSellerValidate() == 1) {
                showNewUserEntry();
            }
        } else {
            // The logged-out view hides the avatar, keeps the name row's space, resets both
            // counters to "-" and rebuilds the menu without the YHB items.
            nicknameText.setText("注册/登录");
            avatarImage.setVisibility(View.GONE);
            nameContainerView.setVisibility(View.INVISIBLE);
            couponCountText.setText("-");
            cartCountText.setText("-");
            updateSubItems();
        }
    }

    private void updateSubItems() {
        // Resetting to mineSubList first keeps repeated calls from stacking the appended items
        // twice.
        mineSubAdapter.setList(mineSubList);
        UserBean userBean = NetApplication.getInstance().getUserBean();
        if (TextUtils.isEmpty(userBean.getToken())) {
            workbenchItem.setVisibility(View.GONE);
        } else {
            // The workbench row shows only for a logged-in user of type 1.
            if (userBean.getType() == 1) {
                workbenchItem.setVisibility(View.VISIBLE);
            } else {
                workbenchItem.setVisibility(View.GONE);
            }
        }
        // YHB users get two or three extra items, for example three when type is 1 and two
        // otherwise, and the workbench row is hidden in both cases.
        if (userBean.getYHB()) {
            if (userBean.getType() == 1) {
                mineSubAdapter.addData(new MineSubBean("在线工作台", R.drawable.yhb_menu_online_work_icon, 33, 1));
            }
            mineSubAdapter.addData(new MineSubBean("实物工作台", R.drawable.yhb_menu_online_work_icon, 26, 1));
            mineSubAdapter.addData(new MineSubBean("妆收收", R.drawable.yhb_menu_online_work_icon, 30, 1));
            workbenchItem.setVisibility(View.GONE);
        }
    }

    private void openOrderList(int orderType) {
        OrderActivity1.start(getActivity(), orderType);
    }

    /**
     * Returns when views are not yet bound; a null bean hides the unread badge but keeps the
     * earlier counts.
     */
    public void onReadSysNum(ReadSysNumBean bean) {
        if (refreshLayout == null) return;
        if (bean == null || bean.getData() == null) {
            unreadBadgeView.setVisibility(View.INVISIBLE);
        } else {
            readSysData = bean.getData();
            sysAccountCount = readSysData.getSysAccount();
            // A positive praise count picks type 1; otherwise a positive system count picks 0;
            // when both are zero the type is left as it was.
            if (readSysData.getPraiseCount() > 0) {
                messageCenterType = 1;
            } else if (readSysData.getSysAccount() > 0) {
                messageCenterType = 0;
            }
        }
    }

    /**
     * Decides the unread badge from the template payload turned into a string; an empty string
     * leaves the badge and type unchanged.
     */
    public void onTemplateLoaded(TemplateModel model) {
        if (refreshLayout == null) return;
        refreshLayout.finishRefresh();
        try {
            String objStr = OtherUitls.getTransferStr(model.getData());
            if (TextUtils.isEmpty(objStr)) {
                return;
            }
            // "0" or "0.0" means the payload count is zero, so the badge follows sysAccountCount
            // and the type follows the system count; any other value always shows the badge.
            if (TextUtils.equals(objStr, "0") || TextUtils.equals(objStr, "0.0")) {
                unreadBadgeView.setVisibility(sysAccountCount > 0 ? View.VISIBLE : View.INVISIBLE);
                // Reads readSysData as stored by onReadSysNum, so that callback has to come first;
                // any exception here leaves the badge as it was.
                if (readSysData.getSysAccount() > 0) {
                    messageCenterType = 0;
                } else {
                    messageCenterType = 1;
                }
            } else {
                unreadBadgeView.setVisibility(View.VISIBLE);
                if (readSysData.getPraiseCount() > 0) {
                    messageCenterType = 1;
                } else {
                    messageCenterType = 0;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void hasPermission(int what, List<String> deniedPermissions, boolean isAllPassed) {
        super.hasPermission(what, deniedPermissions, isAllPassed);
        if (deniedPermissions.contains("android.permission.CAMERA")) {
            if (pendingPosition == 24) {
                onPermissionResult(pendingPosition);
            }
        }
    }

    public void refreshPage(boolean showRefreshing) {
        // Clears the action flag so taps work again; with showRefreshing and bound views it
        // scrolls to the top and calls autoRefresh, which reaches onRefresh, otherwise it reloads
        // at once with no spinner.
        setNeedRefresh(false);
        if (showRefreshing && refreshLayout != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        } else {
            refreshUserInfo();
        }
        setTitleBarHide(false);
    }

    private void refreshUserInfo() {
        // With a token the presenter loads the user and showUserInfo stops the spinner; without
        // one the spinner is stopped here and the logged-out card is drawn.
        if (!TextUtils.isEmpty(NetApplication.getInstance().getUserBean().getToken())) {
            getPresenter().loadUserInfo();
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            updateUserView(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the visibility check, so taps work again even when the tab is
        // hidden.
        setNeedRefresh(false);
        if (!isVisible()) {
            return;
        }
        // Runs the resume callback at most once for each dispatched action.
        if (resumeListener != null && needsResumeCallback) {
            needsResumeCallback = false;
            resumeListener.onShown();
        }
        if (!isLogin()) {
            unreadBadgeView.setVisibility(View.INVISIBLE);
        }
        // The page-enter event here is paired with the page-exit event in onPause, and both use
        // the same page name.
        UmengHelper.toPageEnter("首页我的");
        refreshUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengHelper.toPageExit("首页我的");
    }

    public void setResumeListener(ResumeListener resumeListener) {
        this.resumeListener = resumeListener;
    }

    @Override
    public void showWaitStartOrders(MyOrderWaitStartBean bean) {
        hideLoading();
        refreshLayout.finishRefresh();
        if (bean == null || bean.getData() == null) {

        } else {
            try {
                // The badge shows unpaid plus ongoing orders, capped at 99; for example 80 + 25 =
                // 105 shows "99", and 0 hides the dot.
                int nums = bean.getData().getWaitingPayAmount() + bean.getData().getOngoingAmount();
                if (nums > 99) {
                    waitCountDot.setText("99");
                } else {
                    waitCountDot.setText(nums + "");
                }
                waitCountDot.setVisibility(nums > 0 ? View.VISIBLE : View.GONE);
                // Any pending order also shows the new-user banner; a failure while reading the
                // counts is swallowed.
                if (nums > 0) {
                    showNewUserEntry();
                }
            } catch (Exception e) {

            }

        }
    }

    protected void showAvatarDialog() {
        // Builds the dialog and its text once; the left button does nothing and the right button
        // sends code 2, which opens the personal page for a logged-in user.
        if (templateDialog3 == null) {
            templateDialog3 = new TempleateDialog(getActivity());
            templateDialog3.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    onPermissionResult(2);
                }
            });
            dialogModel.setLeftText("稍后更新");
            dialogModel.setRightText("立即前往");
            dialogModel.setContent("请前往更新您的头像,以便星辰更好的认识你");
            dialogModel.setType(2);
        }
        templateDialog3.showDialog(dialogModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 272 && resultCode == Activity.RESULT_OK) {
            onPermissionResult(pendingPosition);
        }
    }
}
