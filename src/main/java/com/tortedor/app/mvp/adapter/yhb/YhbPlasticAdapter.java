/*
 * Binds an order card with brand, product, shelf and order id, plus a nested four-column grid of
 * the order's images. Each bind creates a new sub-adapter and layout manager for the inner list. A
 * collapsed item with more than four images shows only the first four and reveals the expand icon.
 * Tapping any thumbnail opens BigDiagramActivity with the full URL list of the item's images and
 * the tapped position.
 */
package com.tortedor.app.mvp.adapter.yhb;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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

public class YhbPlasticAdapter extends BaseScreenAdapter<YhbScanBean> {


    /**
     * Reassigned from getContext() on every bind, so the adapter must be attached within an
     * Activity context or the cast fails.
     */
    private Activity activity;


    protected YhbPlasticAdapter() {
        super(R.layout.item_yhb_plastic);
    }

    @Override
    protected void convert(BaseViewHolder helper, YhbScanBean item) {
        activity = (Activity) getContext();
        // A null or empty shelf number or order id shows as an empty value after its label, not as
        // "null".
        helper.setText(R.id.tv_number, item.getBrandName() + " " + item.getProductName())
                .setText(R.id.tv_name, "所在货架：" + (TextUtils.isEmpty(item.getShelfNumber()) ? "" : item.getShelfNumber()))
                .setText(R.id.tv_time, "订单编号: " + (TextUtils.isEmpty(item.getDiscernOrderId()) ? "" : item.getDiscernOrderId()));
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        ImageView expand_iv = helper.getView(R.id.expand_iv);
        YhbPlasticSubAdapter yhbPlasticSubAdapter = new YhbPlasticSubAdapter(activity);
        yhbPlasticSubAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ArrayList<String> images = new ArrayList<>();
                // The list is built from all of the item's images, not the visible sublist.
                // Positions 0 to 3 of the collapsed grid therefore match the same indices in the
                // full list.
                for (YhbImageBean imageBean : item.getImages()) {
                    images.add(imageBean.getImgUrl());
                }
                BigDiagramActivity.start(activity, position, "1", images, -1);

            }
        });
        // Scrolling is disabled in both directions so the inner grid lays out at full height
        // inside the outer list instead of scrolling on its own.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(yhbPlasticSubAdapter);
        // Collapses only when the item is not expanded and has more than four images. Example: six
        // images and not expanded show four thumbnails plus the expand icon, while four images or
        // an expanded item show all of them with the icon hidden.
        if (!item.isExpend() && item.getImages() != null && item.getImages().size() > 4) {
            expand_iv.setVisibility(View.VISIBLE);
            yhbPlasticSubAdapter.setList(item.getImages().subList(0, 4));
        } else {
            expand_iv.setVisibility(View.GONE);
            yhbPlasticSubAdapter.setList(item.getImages());
        }
    }
}
