/*
 * Shows a shadowless dialog that drops from the top of the window with a three-column image grid,
 * pushed down by a height the caller gives, and forwards a tapped item to a callback. The
 * constructor stores the height and pads the top of the window's decor view. bindView finds the
 * grid, initData sets the layout, the 1dp divider and the adapter, and initListener then needs
 * that adapter to attach the tap handler. showDialog only shows the window and passes no data to
 * the adapter. A tap dismisses the dialog and then calls mDialogCallBackListener with the position
 * and the cast item when it is set.
 */
package com.tortedor.app.widget.dialog.ident;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.ident.IdentDesultSeeMoreAdapter;
import com.tortedor.app.widget.view.decoration.TempleteHeadDivider;
import com.tortedor.sgcore.model.bean.DeatilsResultBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class IdentOrderSelectStatusDialog extends BaseDialog {

    private RecyclerView mRecyclerView;
    private IdentDesultSeeMoreAdapter mAdapter;
    /**
     * Top padding in pixels for the window's decor view; for example, passing 150 starts the grid
     * 150px below the top of the window.
     */
    private int mHeightTop = 0;

    public DialogCallBack mDialogCallBackListener;

    public IdentOrderSelectStatusDialog(Context context, int height) {
        super(context, R.layout.dialog_ident_order_select_status);
        // initStyle runs inside the super constructor, before this field is set, so the top
        // offset is applied to the window here.
        mHeightTop = height;
        // Only the top edge is padded; left, right and bottom padding are set to zero.
        dialog.getWindow().getDecorView().setPadding(0, mHeightTop, 0, 0);
    }

    @Override
    protected void bindView(BaseViewHolder helper) {
        mRecyclerView = helper.getView(R.id.rv_image);
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.addItemDecoration(new TempleteHeadDivider(false, 3, OtherUitls.dp2px(mContext, 1)));
        mAdapter = new IdentDesultSeeMoreAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> BaseQuickAdapter, @NonNull View view, int position) {
                dismiss();
                if (mDialogCallBackListener != null) {
                    // The dialog is dismissed before the callback runs, and the cast assumes the
                    // adapter holds MustucDiscernOrderImgsBean items.
                    mDialogCallBackListener.ItemCallBack(position, (DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean) mAdapter.getItem(position));
                }

            }
        });
    }

    @Override
    protected Dialog initStyle(Context context, View view) {
        // Draws no shadow and anchors the window at Gravity.TOP with the top animation, so the
        // constructor's top padding is measured from the screen top.
        return new DialogUtils.Builder(context, view).setShadow(false).setWindowGravity(Gravity.TOP).setWindowAnimations(R.style.DialogAnimTop).create();
    }


    public void setItemCallBackListener(DialogCallBack mDialogCallBackListener) {
        this.mDialogCallBackListener = mDialogCallBackListener;
    }

    public void showDialog() {
        super.show();
    }

    public interface DialogCallBack {
        public void ItemCallBack(int position, DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean itemBean);
    }
}
