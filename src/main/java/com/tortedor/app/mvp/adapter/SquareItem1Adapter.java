/*
 * Binds square feed cards: brand and product names, a product image with cross-fade, and a status
 * badge chosen from the item's status. While binding near the end of a list of 20 or more items,
 * it calls the load-more listener so the next page can be requested before the bottom is reached.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.widget.listener.OnLoadMoreRv;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

import java.util.List;

public class SquareItem1Adapter extends BaseScreenAdapter<SquareListBean.DataBean.ItemsBean> {

    /**
     * Set through setLoadMoreListener; while null, the near-end check does nothing.
     */
    private OnLoadMoreRv loadMoreListener;

    public SquareItem1Adapter(Context context) {
        super(R.layout.item_square_item1);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareListBean.DataBean.ItemsBean item) {
        helper.setBackgroundResource(R.id.tv1, R.color.color_item_background)
                .setBackgroundResource(R.id.tv2, R.color.color_item_background)
                .setBackgroundResource(R.id.iv1, R.color.color_item_background)
                .setBackgroundResource(R.id.tv2, R.color.color_item_background)
                .setText(R.id.tv1, item.getBrandName())
                .setText(R.id.tv2, item.getProductName());

        ImageView imageView = helper.getView(R.id.iv1);
        GlideUtils.loadDefault(context, item.getProductExampleImg())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

        ImageView verifying = helper.getView(R.id.iv2);
        // Visibility is reset to VISIBLE first, because a recycled holder may still be INVISIBLE
        // from an earlier status 4 or 5 row.
        verifying.setVisibility(View.VISIBLE);
        // Statuses 1, 2, 3 and 6 each pick a badge, and 2 splits on genuineFake equal to "1"; 4, 5
        // and any other value hide the badge as INVISIBLE, which keeps its space.
        switch (item.getStatus()) {
            case 1:
                verifying.setBackgroundResource(R.drawable.bg_square_verify_identifying);
                break;
            case 2:
                if (TextUtils.equals(item.getGenuineFake(), "1")) {
                    verifying.setBackgroundResource(R.drawable.bg_square_verify_genuine);
                } else {
                    verifying.setBackgroundResource(R.drawable.bg_square_verify_fake);
                }
                break;
            case 3:
                verifying.setBackgroundResource(R.drawable.bg_square_verify_unable);
                break;
            case 4:
            case 5:
            default:
                verifying.setVisibility(View.INVISIBLE);
                break;
            case 6:
                verifying.setBackgroundResource(R.drawable.bg_square_verify_status6);
                break;
        }

        List<SquareListBean.DataBean.ItemsBean> data = getData();
        // Fires when position > size − 10: with 20 items, binding each of positions 11–19 calls
        // onLoadMore, so one page can call it several times; lists under 20 never trigger it.
        if (data != null && data.size() >= 20 && helper.getAdapterPosition() > getData().size() - 10) {
            // 在还剩10个的时候请求加载更多
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    public void setLoadMoreListener(OnLoadMoreRv loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

}
