/*
 * Binds one scanned item awaiting identification into a list row. The row shows its title, shelf,
 * order number, an optional shipment number, a nested four-column grid of its images and, for one
 * identification type, the verdict text. Each bind creates a fresh grid adapter. Its click handler
 * gathers every image URL of the bound item and opens the full-screen viewer at the tapped
 * position. The item's expanded flag decides whether the grid shows all images or only the first
 * four with a "more" icon.
 */
package com.tortedor.app.mvp.adapter.yhb;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.pic.BigDiagramActivity;
import com.tortedor.sgcore.model.bean.yhb.YhbImageBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

import java.util.ArrayList;

/**
 * Rows only read identType, which is fixed per adapter instance; only the value 3 makes convert
 * show a verdict.
 */
public class YhbWaitIdentAdapter extends BaseScreenAdapter<YhbScanBean> {
    private Activity activity;
    private int identType;

    public YhbWaitIdentAdapter(Activity activity, int identType) {
        super(R.layout.item_yhb_wait_ident);
        this.activity = activity;
        this.identType=identType;
    }

    @Override
    protected void convert(BaseViewHolder holder, YhbScanBean bean) {
        // An empty or null shipment number hides that row, so the concatenated label only appears
        // when a real number exists.
        holder
                .setText(R.id.tv_plastic_tittle, bean.getBrandName() + " " + bean.getProductName())
                .setText(R.id.tv_plastic_sale_address, "所在货架：" + (TextUtils.isEmpty(bean.getShelfNumber()) ? "" : bean.getShelfNumber()))
                .setText(R.id.tv_plastic_ident_order, "订单编号: " + (TextUtils.isEmpty(bean.getDiscernOrderId()) ? "" : bean.getDiscernOrderId()))
                .setText(R.id.tv_plastic_deliver_code, "蓝河发货单号: " + bean.getSendExpressNumber())
                .setGone(R.id.tv_plastic_deliver_code, TextUtils.isEmpty(bean.getSendExpressNumber()));
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        ImageView more = holder.getView(R.id.img_more);
        // A new sub-adapter is built on every bind, so the click listener below captures this
        // row's bean rather than a bean from an earlier bind of the same recycled view.
        BaseQuickAdapter<YhbImageBean, BaseViewHolder> adapter = new YhbPlasticSubAdapter(activity);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                ArrayList<String> stringArrayList = new ArrayList<>();
                for (YhbImageBean yhbImageBean : bean.getImages()) {
                    stringArrayList.add(yhbImageBean.getImgUrl());
                }
                // The grid shows a prefix of the images, so the tapped position indexes the full
                // URL list directly: tapping the third cell opens URL index 2 whether or not the
                // row is collapsed.
                BigDiagramActivity.start(activity, position, "1", stringArrayList, -1);
            }
        });
        // The grid has four columns and reports that it cannot scroll either way, so four images
        // fill exactly one row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        recyclerView.setAdapter(adapter);

        // 未展开且图片超过4张时只显示前4张
        if (!bean.isExpend() && bean.getImages() != null && bean.getImages().size() > 4) {
            more.setVisibility(View.VISIBLE);
            adapter.setList(bean.getImages().subList(0, 4));
        } else {
            more.setVisibility(View.GONE);
            adapter.setList(bean.getImages());
        }

        TextView ident=holder.getView(R.id.tv_plastic_ident);

        // Status "1" reads as genuine and "2" as fake, and any other non-empty value reads as
        // unable to identify; only "2" gets the gray colour. The else branch clears the text so a
        // recycled row never keeps an earlier verdict.
        if(identType==3&&!TextUtils.isEmpty(bean.getStatus())){
            ident.setText(TextUtils.equals(bean.getStatus(),"1")?"鉴别为真":(TextUtils.equals(bean.getStatus(),"2")?"鉴别为假":"无法鉴别"));
            ident.setTextColor(activity.getResources().getColor(TextUtils.equals(bean.getStatus(),"2")?R.color.login_text_gray:R.color.font_yellow));
        }else{
            ident.setText("");
        }


    }
}
