/*
 * Bottom dialog listing CouponIBean entries; tapping any entry passes it to the registered
 * callback and closes the dialog. Unlike the coupon selector, it keeps no chosen state and applies
 * no usability check, so every tap is reported. The adapter is built in bindView, so it exists
 * before initListener attaches the click handler and before showDialog fills it.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.mvp.adapter.CouponIAdapter;
import com.tortedor.sgcore.model.bean.CouponIBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.List;

public class CouponIDialog extends BaseDialog {

    private RecyclerView recyclerView;
    private CouponIAdapter mAdapter;
    /**
     * Null until setItemCallBackListener is called; a null callback just skips the report, and the
     * dialog still closes.
     */
    public ItemCallBack onTemClickIpm;
    private CouponIBean couponBean;


    public CouponIDialog(Context context) {
        super(context, R.layout.dialog_coupon_identify);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        recyclerView = holder.getView(R.id.rv);
        // The second constructor argument is passed as 0; its meaning lies in CouponIAdapter.
        mAdapter = new CouponIAdapter(mContext, 0);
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

    public void showDialog(List<CouponIBean> data) {
        // setList replaces the whole list each time, so entries from an earlier showing do not
        // linger.
        mAdapter.setList(data);
        super.show();
    }

    public interface ItemCallBack {
        void onClick(CouponIBean couponBean);
    }
}
