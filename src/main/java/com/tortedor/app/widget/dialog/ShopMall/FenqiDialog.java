/*
 * Bottom dialog that shows FenQiBean entries in a vertical list with a close icon and no item
 * callback. The adapter is created in initData, so showDialog, which hands the list to it, needs
 * that setup done first.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.mvp.adapter.FenQiDialogAdapter;
import com.tortedor.sgcore.model.bean.FenQiBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.List;

/**
 * 分期弹窗
 */
public class FenqiDialog extends BaseDialog {
    private RecyclerView mRecyclerView;
    private FenQiDialogAdapter mAdatper;
    /**
     * Tapping this icon only dismisses the dialog.
     */
    private ImageView iv_close;

    public FenqiDialog(Context context) {
        super(context, R.layout.dialog_fenqi);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        mRecyclerView = holder.getView(R.id.m_recycler_view);
        iv_close = holder.getView(R.id.iv_close);
    }

    @Override
    protected void initData() {
        mAdatper = new FenQiDialogAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdatper);
    }

    @Override
    protected void initListener() {
        iv_close.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                FenqiDialog.this.dismiss();
            }
        });
    }

    @Override
    protected Dialog initStyle(Context context, View dialogView) {
        // No setCanCancel call appears here, unlike in the coupon dialogs, so the builder's
        // default applies.
        return new DialogUtils.Builder(context, dialogView)
                .setShadow(true)
                .setWindowAnimations(R.style.DialogAnimBottom)
                .create();
    }


    public void showDialog(List<FenQiBean> data) {
        // setList replaces the entries, so each showing displays just the list passed in.
        mAdatper.setList(data);
        super.show();
    }
}
