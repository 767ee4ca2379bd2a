/*
 * Centered notice that lists order lines and has one confirm button, which notifies the caller and
 * then closes the dialog. bindView caches the views and also builds the vertical list and its
 * adapter, so the adapter exists as soon as the views are bound. initListener wires the button.
 * showDialog swaps in the given lines and shows the dialog.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.DialogConfirmOrderAdapter;
import com.tortedor.sgcore.model.bean.SaleConfirmOrderEvent;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.MaxHeightRecyclerView;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.List;

public class StockLessDialog extends BaseDialog {

    /**
     * ItemCallBack carries no data; it only signals that the notice was confirmed.
     */
    public interface DialogCallBack {
        void ItemCallBack();
    }

    public StockLessDialog(Context mContext) {
        super(mContext, R.layout.dialog_stock_less);
    }

    private MaxHeightRecyclerView recyclerView;
    private DialogConfirmOrderAdapter mAdapter;
    private TextView tv_confirm;
    /**
     * Public, so it can be assigned directly or through setItemCallBackListener.
     */
    public DialogCallBack mDialogCallBackListener;

    @Override
    protected void bindView(final BaseViewHolder helper) {

        tv_confirm = helper.getView(R.id.tv_confirm);
        recyclerView = helper.getView(R.id.m_recycler_view);
        mAdapter = new DialogConfirmOrderAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it sees the dialog still showing.
                if (mDialogCallBackListener != null) {
                    mDialogCallBackListener.ItemCallBack();
                }
                dismiss();
            }
        });
    }

    @Override
    protected Dialog initStyle(Context mContext, View mDialogView) {
        // Cancelling is turned off in the builder, which leaves the confirm button as the only way
        // out that this class wires.
        return new DialogUtils.Builder(mContext, mDialogView)
                .setShadow(true)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogAnimCenter)
                .create();
    }

    public void setItemCallBackListener(final DialogCallBack callBack) {
        this.mDialogCallBackListener = callBack;
    }

    public void showDialog(List<SaleConfirmOrderEvent.DataBean.SingleListBean> singleList) {
        // Replaces the adapter's data with this list each time the dialog is shown.
        mAdapter.setNewInstance(singleList);
        super.show();
    }
}
