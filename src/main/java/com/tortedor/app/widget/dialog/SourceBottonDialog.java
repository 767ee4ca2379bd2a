/*
 * Bottom dialog listing a fixed set of thirteen source labels in a RecyclerView. bindView captures
 * the RecyclerView, and initData attaches a SourceBottonAdapter, fills it from getStrList and
 * registers the item click handler, so initData needs bindView to have set mRecyclerView. A tap
 * dismisses the dialog and passes the tapped label to the DialogCallBack.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.SourceBottonAdapter;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class SourceBottonDialog extends BaseDialog {
    private RecyclerView  mRecyclerView;
    public DialogCallBack mDialogCallBackListener;
    private SourceBottonAdapter mAdatper;

    public SourceBottonDialog(Context context) {
        super(context, R.layout.dialog_source_botton);
    }

    @Override
    protected Dialog initStyle(Context mContext, View contentView) {
        // Unlike the other dialogs here, no setCanCancel call is made, so cancel behaviour is
        // whatever DialogUtils.Builder uses when none is given.
        Dialog  dialog = new DialogUtils.Builder(mContext, contentView)
                .setShadow(true)
                .setWindowAnimations(R.style.DialogAnimBottom)
                .create();
        return dialog;
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        mRecyclerView = holder.getView(R.id.rv);

    }

    @Override
    protected void initData() {
        mAdatper = new SourceBottonAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdatper);
        mAdatper.setList(getStrList());
        mAdatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                dismiss();
                // The label is read by adapter position; position 0 gives the first entry of
                // getStrList and position 12 gives the last, catch-all entry.
                String str = mAdatper.getItem(i);
                if (mDialogCallBackListener != null) {
                    mDialogCallBackListener.ItemCallBack(str);
                }
            }
        });
    }

    /**
     * Builds a new list on every call; the adapter positions follow this insertion order.
     */
    private List<String> getStrList(){
        List<String> list= new ArrayList<>();
        list.add("天猫");
        list.add("淘宝");
        list.add("京东");
        list.add("拼多多");
        list.add("唯品会");
        list.add("小红书");
        list.add("考拉海购");
        list.add("洋码头");
        list.add("朋友代购");
        list.add("国内专柜");
        list.add("国外专柜");
        list.add("免税店");
        list.add("其他");
        return list;
    }

    public void showDialog() {
        super.show();
    }
    public void setItemCallBackListener(DialogCallBack mItemCallBackListener) {
        this.mDialogCallBackListener = mItemCallBackListener;
    }
    public interface DialogCallBack {
         void ItemCallBack(String str);
    }
}
