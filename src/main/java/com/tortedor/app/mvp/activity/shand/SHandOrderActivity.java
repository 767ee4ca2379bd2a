/*
 * Lists the user's second-hand orders in tabs, showing bought orders when the intent's order type
 * is 0 and sold orders otherwise, with one ShandOrderFragment per tab. Each fragment asks this
 * activity through OrderActionListener to load a page, repay an order or delete one. The activity
 * calls the presenter and routes each response back to a fragment by index, using the response's
 * code, its position or the selected page. Repayment uses the same Alipay or WeChat split as order
 * confirmation, and a successful repayment refreshes two tabs.
 */
package com.tortedor.app.mvp.activity.shand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tortedor.app.R;
import com.tortedor.app.mvp.fragment.shand.ShandOrderFragment;
import com.tortedor.app.widget.MyTabLayout;
import com.tortedor.app.widget.NoScrollViewPager;
import com.tortedor.app.widget.helper.ThreePayHelper;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.model.bean.shand.ShandMyOrdersBean;
import com.tortedor.sgcore.model.bean.shand.ShandOrdersBean;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SHandOrderActivity extends BaseSHandActivity {

    private EaseTitleBar titleBar;
    private MyTabLayout tabLayout;

    private NoScrollViewPager viewPager;
    private List<Fragment> fragments;
    private String[] titles;
    /**
     * Parallel to titles: tab i is created with typeCodes[i], so both arrays come from matching
     * resources.
     */
    private String[] typeCodes;
    /**
     * Index of the selected tab, used to pick the fragment for refreshes, removals and
     * post-payment reloads.
     */
    private int currentPage;
    /**
     * 0 selects the bought-order titles and codes; any other value selects the sold ones.
     */
    private int orderType;

    private ThreePayHelper payHelper;

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(0);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setTabRippleColor(ColorStateList
                .valueOf(getResources().getColor(R.color.pink)));
        viewPager = findViewById(R.id.viewpager);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shand_order;
    }

    @Override
    protected void initData() {

        initBackClick();
        orderType = getIntent().getIntExtra("value", 0);
        // Initial tab index; setupPager also passes it to every fragment it creates.
        int pagePos = getIntent().getIntExtra("value1", 0);

        // Titles and type codes must be loaded before setupPager, which loops over them.
        initTitles();
        setupPager(pagePos);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(pagePos);
        // setCurrentItem runs before the listener is added, so currentPage is set by hand here.
        currentPage = pagePos;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the page that is already current does nothing; any other page asks its
                // fragment to refresh if it is empty.
                if (currentPage == position) {
                    return;
                }
                currentPage = position;
                refreshCurrentFragment();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setResponse(true);
    }

    private void initBackClick() {
        titleBar.setLeftLayoutClickListener(v -> finish());
    }

    /**
     * loadOrders forwards only the page number, type and status; supplePay forwards only the mode,
     * stage and order; cancelOrder forwards only the order id.
     */
    private void bindFragment(ShandOrderFragment fragment) {
        fragment.setOrderListener(new ShandOrderFragment.OrderActionListener() {
            @Override
            public void loadOrders(int pageNumber, String type, int status, int position) {
                SHandOrderActivity.this.loadOrders(pageNumber, type, status);
            }

            @Override
            public void supplePay(int pageNumber, String type, int orderType, int paySource, int payMode, int payStage, ShandOrdersBean order) {
                SHandOrderActivity.this.repayOrder(payMode, payStage, order);
            }

            @Override
            public void cancelOrder(String type, int status, int paySource, String orderId) {
                SHandOrderActivity.this.deleteOrder(orderId);
            }
        });
    }

    private void initTitles() {
        titleBar.setText(orderType == 0
                ? "买到的宝贝列表"
                : "卖出的宝贝列表");
        if (orderType == 0) {
            titles = getResources().getStringArray(R.array.shand_order_title);
            typeCodes = getResources().getStringArray(R.array.shand_order_value);
        } else {
            titles = getResources().getStringArray(R.array.shand_sale_title);
            typeCodes = getResources().getStringArray(R.array.shand_sale_value);
        }
    }

    private void deleteOrder(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("commodityOrderId", orderId);
        // The order id goes to the presenter along with the params.
        getPresenter().deleteOrder(params, orderId);
    }

    private void refreshCurrentFragment() {
        // Stays null until setupPager has run.
        if (fragments == null) {
            return;
        }
        ShandOrderFragment fragment = (ShandOrderFragment) fragments.get(currentPage);
        fragment.refreshIfEmpty();
    }

    /**
     * userId is sent only for a logged-in user. The type code is sent as "status" with a page size
     * of 10, while the int status is passed to the presenter separately.
     */
    private void loadOrders(int pageNumber, String type, int status) {
        Map<String, Object> params = new HashMap<>();
        if (checkLogin()) {
            params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        }
        params.put("status", type);
        params.put("pageNumber", pageNumber + "");
        params.put("pageSize", 10);
        getPresenter().loadMyOrders(params, pageNumber,
                orderType, status);
    }

    /**
     * For example, payMode 4 with stage 2 sends stage "2", payMode 3 sends "0", and payMode 0
     * sends no stage. The amount is the order's payment price, and 8 marks the request for the
     * presenter.
     */
    private void repayOrder(int payMode, int stage, ShandOrdersBean order) {
        Map<String, Object> map = new HashMap<>();
        map.put("body", "优品闲置交易补款");
        map.put("money", order.getPaymentPrice());
        if (payMode == 0 || payMode == 3 || payMode == 4) { //支付宝
            map.put("orderId", order.getCommodityOrderId());
            if (payMode == 4 || payMode == 3) {
                map.put("stage", payMode == 4 ? "" + stage : "0");
            }
            getPresenter().payByAlipay(map,
                    8);
        } else if (payMode == 1) {//微信
            map.put("commodityOrderId", order.getCommodityOrderId());
            map.put("ip", OtherUitls.getIPAddress(this));
            map.put("openid", NetApplication.getInstance().getUserBean().getOpenId());
            getPresenter().payByWeChat(map, 8);
        }
    }

    /**
     * Builds one fragment per title, wires its listener and hands all of them to the pager adapter
     * before linking the tabs.
     */
    private void setupPager(int position) {
        fragments = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            ShandOrderFragment fragment = ShandOrderFragment
                    .newInstance(typeCodes[i], position, orderType);
            fragments.add(fragment);
            bindFragment(fragment);
            titleList.add(titles[i]);
        }
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, titleList));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTitle(titleList, 4);
        tabLayout.setTabMode(1);
    }

    public static void start(Activity activity, int orderType, int position) {
        Intent intent = new Intent(activity, SHandOrderActivity.class);
        intent.putExtra("value", orderType);
        intent.putExtra("value1", position);
        activity.startActivity(intent);
    }

    /**
     * Creates one ThreePayHelper on first use. Success reloads the current tab plus tab 0, or tab
     * 1 when the current tab is 0; for example, current 2 reloads 2 and 0, and current 0 reloads 0
     * and 1.
     */
    private void payRepay(WxPayBeanBean.DataBean wxBean, String alistr, Context context) {
        if (payHelper == null) {
            payHelper = new ThreePayHelper(SHandOrderActivity.this);
            payHelper.setOnPayClickImp(new ThreePayHelper.OnPayClickImp() {
                @Override
                public void onSuccess(int payMode) {
                    ToastUtils.ShowNormalToast(context, "补缴成功");
                    ShandOrderFragment fragment = (ShandOrderFragment) fragments.get(currentPage);
                    fragment.refreshOrders(false);
                    fragment = (ShandOrderFragment) fragments.get(currentPage == 0 ? 1 : 0);
                    fragment.refreshOrders(false);
                }

                @Override
                public void onDealing(int payMode, String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.ShowNormalToast(context, msg);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(alistr)) {
            payHelper.doAlipay(alistr);
        } else {
            payHelper.doWXPay(wxBean);
        }
    }

    @Override
    public void showShandMyOrders(ShandMyOrdersBean bean, int page, int code) {
        hideLoading();
        if (fragments == null) {
            return;
        }
        // The response's code is used directly as the fragment index.
        ShandOrderFragment fragment = (ShandOrderFragment) fragments.get(code);
        fragment.onOrdersLoaded(bean);
    }

    @Override
    public void showShandStatus(String msg, int code, int position) {
        hideLoading();
        // The position argument picks which tab shows the error.
        ShandOrderFragment fragment = (ShandOrderFragment) fragments.get(position);
        fragment.showLoadError(msg);
    }

    @Override
    public void showShandTemplateText(TemplateModel model, String arg) {
        hideLoading();
        if (model != null && model.getData() != null) {
            ShandOrderFragment fragment = (ShandOrderFragment) fragments.get(currentPage);
            // Removes the order named by arg from the selected tab only.
            fragment.removeOrder(arg);
        }
    }

    @Override
    public void showAliPayResult(AlPayBean model) {
        hideLoading();
        if (model != null && model.getData() != null) {
            payRepay(null, model.getData().getAlipaySdk(), this);
        }
    }

    @Override
    public void showWxPayResult(WxPayBeanBean model) {
        hideLoading();
        if (model != null && model.getData() != null) {
            payRepay(model.getData(), "", this);
        }
    }

    @Override
    public void showCodeMessage(String msg, int code) {
        hideLoading();
        ShowToast(msg);
    }

    @Override
    protected void onResponse(EventMessage message) {
        super.onResponse(message);
        // Handles only successful order-deletion events. The payload must be a non-empty String
        // id; a failed cast is swallowed and nothing is removed.
        if (TextUtils.equals(message.getAction(), "action_event_order_del")
                && message.getStatus() == EventStatus.succeed) {
            if (fragments == null) {
                return;
            }
            try {
                String orderId = (String) message.getData();
                if (TextUtils.isEmpty(orderId)) {
                    return;
                }
                ShandOrderFragment fragment = (ShandOrderFragment) fragments.get(currentPage);
                fragment.removeOrder(orderId);
            } catch (Exception ignored) {
            }
        }
    }
}
