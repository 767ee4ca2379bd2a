/*
 * Bottom sheet that shows a product's specifications in a three-column grid and reports the one
 * tapped. bindView caches the grid, the title and the close icon. initData sets up the grid, its
 * 1dp divider and the adapter. initListener wires the close icon and item taps, so it depends on
 * initData having created the adapter first. showDialog loads the list, puts the item count in the
 * title and shows the sheet; a tap dismisses it and passes the chosen bean to ItemCallBack.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import android.app.Dialog;
import android.content.Context;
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
import com.tortedor.app.mvp.adapter.SpecificationDialog1Adapter;
import com.tortedor.app.widget.view.decoration.TempleteHeadDivider;
import com.tortedor.sgcore.model.bean.ShopmallDetailsBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.List;

/**
 *   功能描述: 商品规格1 DIALOG
 */
public class Specification1Dialog extends BaseDialog {

    /**
     * ItemCallBack receives the bean at the tapped grid position.
     */
    public interface DialogCallBack {
        void ItemCallBack(ShopmallDetailsBean.DataBean.SpecificationsListBean bean);

        void SubmitItemCallBack(ShopmallDetailsBean.DataBean.SpecificationsListBean itemId, String num);
    }

    public Specification1Dialog(Context mContext) {
        super(mContext, R.layout.dialog_specification1);
    }

    private RecyclerView mRecyclerView;
    private TextView tv_title;
    private ImageView iv_close;
    private SpecificationDialog1Adapter mAdapter;
    /**
     * Public, so callers can assign it directly as well as through setItemCallBackListener.
     */
    public DialogCallBack mDialogCallBackListener;

    @Override
    protected void bindView(final BaseViewHolder helper) {
        mRecyclerView = helper.getView(R.id.m_recycler_view);
        tv_title = helper.getView(R.id.tv_title);
        iv_close = helper.getView(R.id.iv_close);
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The divider uses the same span count of 3 as the grid, with its spacing converted from
        // 1dp to pixels.
        mRecyclerView.addItemDecoration(new TempleteHeadDivider(false, 3, OtherUitls.dp2px(mContext, 1f)));
        mAdapter = new SpecificationDialog1Adapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Dismisses before calling back, so the listener runs while the sheet is already
                // closing.
                dismiss();
                if (mDialogCallBackListener != null) {
                    // getItem(position) reads from the list last passed to showDialog.
                    mDialogCallBackListener.ItemCallBack(mAdapter.getItem(position));
                }
            }
        });
    }

    @Override
    protected Dialog initStyle(Context mContext, View mDialogView) {
        return new DialogUtils.Builder(mContext, mDialogView)
                .setShadow(true)
                .setWindowAnimations(R.style.DialogAnimBottom)
                .create();
    }

    public void setItemCallBackListener(final DialogCallBack callBack) {
        this.mDialogCallBackListener = callBack;
    }

    public void showDialog(int typeId, String text, List<ShopmallDetailsBean.DataBean.SpecificationsListBean> mList) {
        mAdapter.setList(mList);
        // For a list of 12 items the title becomes "全部 12 色号". With a null or empty list the title
        // is left unchanged from its previous text.
        if (mList != null && !mList.isEmpty()) {
            tv_title.setText("全部 " + mList.size() + " 色号");
        }
        super.show();
    }
}
