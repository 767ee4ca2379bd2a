/*
 * Lets the user pick one entry from a list the caller supplies, in a bottom sheet. showDialog
 * hands the list to the adapter and shows the dialog. Tapping a row closes the dialog and passes
 * that row's bean to the listener set through setOnTemClickIpm, if one is set. The cancel view
 * closes the dialog without a callback.
 */
package com.tortedor.app.widget.dialog.yhb;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.yhb.YhbExpirSelectBNumberAdapter;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemSubmitAndAddBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.MaxHeightRecyclerView;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.List;

public class YhbExpirBNumberDialog extends BaseDialog {
    public YhbExpirBNumberDialog(Context context) {
        super(context, R.layout.dialog_yhb_expir_bnumber);
    }

    private TextView tv_title;
    private MaxHeightRecyclerView mRecyclerView;
    private YhbExpirSelectBNumberAdapter mAdatper;

    @Override
    protected void bindView(BaseViewHolder viewHolder) {
        mRecyclerView = viewHolder.getView(R.id.rv_view);
        tv_title = viewHolder.getView(R.id.tv_title);
        viewHolder.getView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is created only here, and showDialog writes to it, so showDialog depends on
        // this method having run first.
        mAdatper = new YhbExpirSelectBNumberAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdatper);

        mAdatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The dialog closes before the listener is checked, so a tap always ends it, even
                // when no listener is registered.
                dismiss();
                YhbExpirTemSubmitAndAddBean item = mAdatper.getItem(position);
                if (onTemClickIpm != null) {
                    onTemClickIpm.onClick(item);
                }
            }
        });
    }

    @Override
    protected Dialog initStyle(Context context, View contentView) {
        return new DialogUtils.Builder(context, contentView)
                .setShadow(true).setWindowAnimations(R.style.DialogAnimBottom)
                .create();
    }

    private OnTemClickIpm onTemClickIpm;

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public interface OnTemClickIpm {
        void onClick(YhbExpirTemSubmitAndAddBean identBean);
    }

    public void showDialog(List<YhbExpirTemSubmitAndAddBean> list) {
        // setList replaces the current rows rather than appending to them, so each showDialog call
        // shows only the list passed in that call.
        mAdatper.setList(list);
        super.show();

    }
}
