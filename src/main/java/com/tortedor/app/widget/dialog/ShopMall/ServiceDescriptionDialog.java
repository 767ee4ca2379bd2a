/*
 * Bottom sheet that lists a product's service descriptions and has a button that opens an
 * explanatory web page. bindView caches the height-capped list view and wires the button. initData
 * attaches a vertical layout manager and a new adapter. showDialog replaces the adapter's list
 * before showing, so it depends on initData having created the adapter.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.adapter.MallShopDetailsServiceDialogAdapter;
import com.tortedor.sgcore.model.bean.ShopmallDetailsBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.MaxHeightRecyclerView;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.List;

/**
 *   功能描述: 服务说明列表
 */
public class ServiceDescriptionDialog extends BaseDialog {

    public ServiceDescriptionDialog(Context mContext) {
        super(mContext, R.layout.dialog_service_description);
    }

    private MaxHeightRecyclerView mRecyclerView;
    private MallShopDetailsServiceDialogAdapter mAdatper;

    @Override
    protected void bindView(final BaseViewHolder helper) {
        mRecyclerView = helper.getView(R.id.m_recycler_view);
        // Each tap launches the web page and leaves this sheet open behind it.
        helper.getView(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.launch(mContext, "https://app.example/identification-instructions/", "示例APP-专业美妆鉴别平台", -2,false);
            }
        });
    }

    @Override
    protected void initData() {
        mAdatper = new MallShopDetailsServiceDialogAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdatper);
    }

    @Override
    protected Dialog initStyle(Context mContext, View mDialogView) {
        // Only the shadow and the bottom slide animation are configured; no gravity or cancel
        // setting is given here.
        return new DialogUtils.Builder(mContext, mDialogView)
                .setShadow(true)
                .setWindowAnimations(R.style.DialogAnimBottom)
                .create();
    }

    public void showDialog(List<ShopmallDetailsBean.DataBean.ServiceListBean> mServiceList) {
        // Replaces the whole list rather than appending to it, so reopening the sheet with new
        // data shows only the new items.
        mAdatper.setList(mServiceList);
        super.show();
    }
}
