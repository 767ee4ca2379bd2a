/*
 * Shows shipping tracking for a lightning order whose id arrives in the "value" extra. initUI
 * reads the id, fixes logisticsType at 2 and binds two RecyclerViews to their adapters and backing
 * lists. initData then asks the presenter for getLightningExpressResult, and the answer arrives in
 * showLogistics. That method copies tracking entries into the lists and shows or hides the
 * appraisal panel. Because logisticsType is set to 2 here, the buyer's entries go into the upper
 * (seller) list and the lower list receives nothing.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.adapter.LogisticsInformaAdapter;
import com.tortedor.app.mvp.adapter.LogisticsInformaAdapter2;
import com.tortedor.app.widget.view.ImageView.ResizableImageView;
import com.tortedor.sgcore.model.bean.LogisticsInFormaBean;
import com.tortedor.sgcore.model.bean.LogisticsSubBean;
import com.tortedor.wjcommon.ImageLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LightningLogisticsInformaActivity extends BaseOrderPayActivity {
    private String lightningId;
    /**
     * Set to 2 in initUI, which sends showLogistics into its final else branch; the branches for 1
     * and 0 are not reached from this screen.
     */
    private int logisticsType;
    private ResizableImageView logoImage;
    private List<LogisticsSubBean> sellerLogistics;
    private List<LogisticsSubBean> buyerLogistics;
    private RecyclerView sellerRecycler;
    private RecyclerView buyerRecycler;
    private LogisticsInformaAdapter sellerAdapter;
    private LogisticsInformaAdapter2 buyerAdapter;
    private TextView discernTimeTopView, discernerNameView, discernTimeBottomView;

    /**
     * The id travels under the "value" key that initUI reads back; a launch without it leaves
     * lightningId null and sends that in the request.
     */
    public static void launch(Activity activity, String lightningId) {
        Intent intent = new Intent(activity, LightningLogisticsInformaActivity.class);
        intent.putExtra("value", lightningId);
        activity.startActivity(intent);
    }

    private void initSellerViews() {
        //卖家物流
        logoImage = findViewById(R.id.logo_image);
        // Created here and only appended to later, so initSellerViews must run before
        // showLogistics.
        sellerLogistics = new ArrayList<>();
        //卖家发货物流
        sellerRecycler = findViewById(R.id.seller_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        sellerRecycler.setLayoutManager(manager);
        sellerAdapter = new LogisticsInformaAdapter(this);
        sellerRecycler.setAdapter(sellerAdapter);

        //鉴别信息
        discernTimeTopView = findViewById(R.id.discern_time_top_view);
        discernerNameView = findViewById(R.id.discerner_name_view);
        discernTimeBottomView = findViewById(R.id.discern_time_bottom_view);

    }

    private void initBuyerList() {
        //买家物流
        buyerLogistics = new ArrayList<>();
        buyerRecycler = findViewById(R.id.buyer_recycler);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        buyerRecycler.setLayoutManager(manager);
        buyerAdapter = new LogisticsInformaAdapter2(this);
        buyerRecycler.setAdapter(buyerAdapter);
    }

    private void onCustomerClick(View v) {
        //在线客服
        CustomerActivity.start(this, 1);
    }

    /**
     * 请求物流信息
     */
    private void requestLogistics() {
        Map<String, String> params = new HashMap<>();
        // The request carries this single parameter; the response comes back through
        // showLogistics.
        params.put("lightningId", lightningId);

        getPresenter().getLightningExpressResult(params);
    }

    /**
     * 物流信息
     */
    @Override
    public void showLogistics(LogisticsInFormaBean data) {
        hideLoading();
        // A missing response or payload returns after hideLoading, leaving both lists empty and
        // the appraisal panel in its layout default.
        if (null == data || null == data.getData()) {
            return;
        }

        LogisticsInFormaBean.DataBeanXX.SellerBean sellerItemBean = data.getData().getSeller();
        LogisticsInFormaBean.DataBeanXX.BuyerBean buyerItemBean = data.getData().getBuyer();

        if (logisticsType == 1) {
            //买家物流
            if (null != buyerItemBean) {
                List<LogisticsSubBean> buyerData = buyerItemBean.getData();
                if (null != buyerData && buyerData.size() > 0) {
                    for (LogisticsSubBean bean : buyerData) {
                        // Only the context text and the time are copied into fresh
                        // LogisticsSubBean objects for display.
                        LogisticsSubBean subBean = new LogisticsSubBean(bean.getContext(), bean.getTime());
                        buyerLogistics.add(subBean);
                    }
                }
            }

            if (null != buyerLogistics && buyerLogistics.size() > 0) {
                buyerRecycler.setVisibility(View.VISIBLE);
            } else {
                buyerRecycler.setVisibility(View.GONE);
            }


            //卖家物流
            if (null != sellerItemBean) {
                List<LogisticsSubBean> sellerData = sellerItemBean.getData();
                if (null != sellerData && sellerData.size() > 0) {
                    for (LogisticsSubBean bean : sellerData) {
                        LogisticsSubBean subBean = new LogisticsSubBean(bean.getContext(), bean.getTime());
                        sellerLogistics.add(subBean);
                    }
                }
            }

        } else if (logisticsType == 0) {
            //卖家物流
            if (null != sellerItemBean) {
                List<LogisticsSubBean> sellerData = sellerItemBean.getData();
                if (null != sellerData && sellerData.size() > 0) {
                    for (LogisticsSubBean bean : sellerData) {
                        LogisticsSubBean subBean = new LogisticsSubBean(bean.getContext(), bean.getTime());
                        sellerLogistics.add(subBean);
                    }
                }
            }
        } else {
            //买家物流显示在上方列表中
            if (null != buyerItemBean) {
                List<LogisticsSubBean> buyerData = buyerItemBean.getData();
                if (null != buyerData && buyerData.size() > 0) {
                    for (LogisticsSubBean bean : buyerData) {
                        LogisticsSubBean subBean = new LogisticsSubBean(bean.getContext(), bean.getTime());
                        // The buyer's tracking entries are added to sellerLogistics, so on this
                        // screen they appear in the upper list through LogisticsInformaAdapter.
                        sellerLogistics.add(subBean);
                    }
                }
            }

        }

        // The lists are never cleared, so a second response would append its entries after the
        // first ones.
        sellerAdapter.setList(sellerLogistics);
        // Buyer recycler visibility is not changed for logisticsType 2, so it keeps its layout
        // default with an empty list.
        buyerAdapter.setList(buyerLogistics);

        // Status 1 shows the panel with the appraisal time in both the top and bottom views and
        // the appraiser name after a label; any other value hides it.
        if (data.getData().getDiscernStatus() == 1) {  //  1=已鉴别
            findViewById(R.id.discern_layout).setVisibility(View.VISIBLE);
            discernTimeTopView.setText(data.getData().getDiscernTime());
            discernerNameView.setText("鉴别师： " + data.getData().getSysUserName());
            discernTimeBottomView.setText(data.getData().getDiscernTime());
        } else {
            findViewById(R.id.discern_layout).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        requestLogistics();

        // Both the confirm-receipt button and the bottom bar are always hidden here; no order
        // status is read on this screen.
        findViewById(R.id.confirm_receipt_btn).setVisibility(View.GONE);
        findViewById(R.id.bottom_linear).setVisibility(View.GONE);

        // Loads the fixed logo drawable into logoImage, which initSellerViews must already have
        // found.
        ImageLoader2.with(this).load(R.drawable.logistics_informa_logos).into(logoImage);

        // The title bar's right icon opens customer service through onCustomerClick.
        setRightString(R.drawable.iv_customer_service, this::onCustomerClick);
    }


    @Override
    protected void initUI() {
        setBar("物流信息");

        //闪电订单id
        lightningId = getIntent().getStringExtra("value");
        //闪电物流
        logisticsType = 2;

        initSellerViews();
        initBuyerList();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_logistics_informa;
    }
}
