/*
 * Shows shipping tracking for an ordinary commodity order. launch passes the order id, order
 * status and logistics type as extras, and initUI reads them and binds two RecyclerViews to their
 * adapters and backing lists. initData requests getExpressResult and shows the confirm-receipt bar
 * only when the status is 3. The answer arrives in showLogisticsItem, which chooses tracks by
 * logisticsType: type 1 fills both lists, type 2 fills only the buyer list, and any other value,
 * including the default 0, fills only the seller list. The method then sets the visibility of the
 * lists and of the appraisal panel.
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
import com.tortedor.wjcommon.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogisticsInformaActivity extends BaseOrderPayActivity {
    private String commodityOrderId;
    private int orderStatus, logisticsType;
    private ResizableImageView logoImage;
    private List<LogisticsSubBean> sellerLogistics;
    private List<LogisticsSubBean> buyerLogistics;
    private RecyclerView sellerRecycler;
    private RecyclerView buyerRecycler;
    private LogisticsInformaAdapter sellerAdapter;
    private LogisticsInformaAdapter2 buyerAdapter;
    private TextView discernTimeTopView, discernerNameView, discernTimeBottomView;

    /**
     * The order id goes under "value" and is read back in initUI as commodityOrderId; "status" and
     * "type" become orderStatus and logisticsType.
     */
    public static void launch(Activity activity, String original_order_id, int orderStatus, int logisticsType) {
        Intent intent = new Intent(activity, LogisticsInformaActivity.class);
        intent.putExtra("value", original_order_id);
        intent.putExtra("status", orderStatus);
        intent.putExtra("type", logisticsType);
        activity.startActivity(intent);
    }

    private void initSellerViews() {
        //卖家物流
        logoImage = findViewById(R.id.logo_image);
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

    private void onCustomerClick(View v){
        //在线客服
        CustomerActivity.start(this, 1);
    }

    /**
     * 请求物流信息
     */
    private void requestLogistics() {
        Map<String, String> params = new HashMap<>();
        // The request carries this single parameter; the response comes back through
        // showLogisticsItem.
        params.put("commodityOrderId", commodityOrderId);
        getPresenter().getExpressResult(params);
    }

    @Override
    protected void initData() {
        requestLogistics();

        // The bar is hidden first and shown again only for orderStatus 3; every other status,
        // including a missing extra (0), keeps it hidden.
        findViewById(R.id.confirm_receipt_btn).setVisibility(View.GONE);
        findViewById(R.id.bottom_linear).setVisibility(View.GONE);

        // Loads the fixed logo drawable into logoImage, which initSellerViews must already have
        // found.
        GlideUtils.loadDefault(this, R.drawable.logistics_informa_logos).into(logoImage);
        if (orderStatus == 3) {
            findViewById(R.id.confirm_receipt_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_linear).setVisibility(View.VISIBLE);
        }
        setRightString(R.drawable.iv_customer_service, this::onCustomerClick);
    }


    @Override
    protected void initUI() {
        setBar("物流信息");

        //商品订单id
        commodityOrderId = getIntent().getStringExtra("value");
        //订单状态
        orderStatus = getIntent().getIntExtra("status", 0);
        //物流类型
        logisticsType = getIntent().getIntExtra("type", 0);

        initSellerViews();
        initBuyerList();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_logistics_informa;
    }

    /**
     * 物流信息
     */
    @Override
    public void showLogisticsItem(LogisticsInFormaBean data) {
        hideLoading();
        // Expects data and data.getData() to be non-null, since both getters are called here
        // without checks; a missing seller or buyer part is tolerated below.
        LogisticsInFormaBean.DataBeanXX.SellerBean sellerItemBean = data.getData().getSeller();
        LogisticsInFormaBean.DataBeanXX.BuyerBean buyerItemBean = data.getData().getBuyer();

        // Type 1 fills both lists. For example, 2 buyer and 4 seller entries make both recyclers
        // visible, with the buyer list below.
        if (logisticsType == 1) {
            //买家物流
            if (null != buyerItemBean) {
                List<LogisticsSubBean> buyerData = buyerItemBean.getData();
                if (null != buyerData && buyerData.size() > 0) {
                    for (LogisticsSubBean bean : buyerData) {
                        LogisticsSubBean subBean = new LogisticsSubBean(bean.getContext(), bean.getTime());
                        buyerLogistics.add(subBean);
                    }
                }
            }

            // buyerLogistics is created in initBuyerList and is never null here, so only its
            // emptiness decides between VISIBLE and GONE.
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

        } else if (logisticsType == 2) {
            //买家物流
            if (null != buyerItemBean) {
                List<LogisticsSubBean> buyerData = buyerItemBean.getData();
                if (null != buyerData && buyerData.size() > 0) {
                    for (LogisticsSubBean bean : buyerData) {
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
        } else {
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
        }

        // INVISIBLE keeps the empty upper list's space in the layout, whereas the buyer recycler
        // is removed with GONE when empty.
        if (null != sellerLogistics && !sellerLogistics.isEmpty()) {
            sellerRecycler.setVisibility(View.VISIBLE);
        }else{
            sellerRecycler.setVisibility(View.INVISIBLE);
        }

        // The lists are never cleared, so a second response would append its entries after the
        // first ones.
        sellerAdapter.setList(sellerLogistics);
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
}
