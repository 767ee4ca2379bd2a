/*
 * Bottom dialog that lists coupons and lets the user pick one, keeping at most one marked as
 * chosen. showDialog stores the order total on the adapter, preselects the first coupon if it is
 * usable and toggles the empty-state layout. An item tap then checks usability, updates the chosen
 * flags, reports the tapped coupon and closes the dialog. mBeforePosition carries the chosen index
 * between taps and between showings.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.mvp.adapter.DialogCouponAdapter;
import com.tortedor.sgcore.model.bean.CouponBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.List;

/**
 * 优惠券弹窗
 */
public class CouponDialog extends BaseDialog {

    private RecyclerView recyclerView;
    private DialogCouponAdapter mAdapter;
    public ItemCallBack onTemClickIpm;
    /**
     * Index of the coupon currently marked chosen, or -1 when none is; it has to match the item
     * whose choose flag is true.
     */
    private int mBeforePosition = -1;
    private CouponBean couponBean;
    private LinearLayout layout_emety_layout;

    public CouponDialog(Context context) {
        super(context, R.layout.dialog_coupon);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        layout_emety_layout = holder.getView(R.id.layout_emety_layout);
        recyclerView = holder.getView(R.id.rv);
        mAdapter = new DialogCouponAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //选择优惠券
                couponBean = mAdapter.getData().get(position);
                // A coupon is usable when its type is 1 or the total reaches its threshold; for
                // example, with a total of 80 a type-2 coupon with withAmount 100 is ignored,
                // while one with withAmount 50 is accepted.
                boolean canUse = couponBean.getType() == 1 || mAdapter.totalAmount >= couponBean.getWithAmount();
                if (!canUse) {
                    return ;
                }
                // Tapping the chosen coupon again clears it and resets the index to -1; the
                // callback still receives that coupon, now with choose false.
                if (mBeforePosition == position) {
                    couponBean.setChoose(false);
                    mAdapter.setData(position, couponBean);
                    mBeforePosition = -1;
                } else {
                    couponBean.setChoose(true);
                    mAdapter.setData(position, couponBean);
                    // The previous choice is cleared after the new one is set, so a single coupon
                    // stays chosen.
                    if (mBeforePosition >= 0) {
                        CouponBean beforeCouponBean = mAdapter.getData().get(mBeforePosition);
                        beforeCouponBean.setChoose(false);
                        mAdapter.setData(mBeforePosition, beforeCouponBean);
                    }
                    mBeforePosition = position;
                }
                //回调
                if (null != onTemClickIpm) {
                    onTemClickIpm.onClick(couponBean);
                }
                //选择优惠券后关闭对话框
                dismiss();
            }
        });
    }

    @Override
    protected Dialog initStyle(Context context, View dialogView) {
        return new DialogUtils.Builder(context, dialogView)
                .setShadow(true)
                .setCanCancel(true)
                .setWindowAnimations(R.style.DialogAnimBottom)
                .create();
    }

    public void setItemCallBackListener(ItemCallBack http) {
        onTemClickIpm = http;
    }

    /**
     * @param totalAmount 总金额
     * @param data        优惠券数据
     * @param needRefresh 是否需要刷新
     */
    public void showDialog(double totalAmount, List<CouponBean> data, boolean needRefresh) {
        // With needRefresh false, the previous list, total and selection are kept and the dialog
        // is just shown again.
        if (needRefresh) {
            mAdapter.totalAmount = totalAmount;
            mBeforePosition = -1;
            if (data != null && !data.isEmpty()) {
                boolean canUse = data.get(0).getType() == 1 || totalAmount >= data.get(0).getWithAmount();
                if (canUse ) {
                    mBeforePosition = 0;
                    // This sets the flag on the caller's own list object before the list is handed
                    // to the adapter.
                    data.get(0).setChoose(true);
                }
                // INVISIBLE hides the empty-state layout while keeping its space in the layout.
                layout_emety_layout.setVisibility(View.INVISIBLE);
            } else {
                layout_emety_layout.setVisibility(View.VISIBLE);
            }
            mAdapter.setList(data);
        }
        super.show();
    }

    public interface ItemCallBack {
        void onClick(CouponBean couponBean);
    }
}
