/*
 * A bottom-sliding dialog that lists IdentifierPhpBean rows with one highlighted row, and reports
 * a newly chosen row. The adapter's selectedPosition marks the highlighted row, and beforePosition
 * remembers it so the old row can be redrawn when the selection moves. showDialog preselects a row
 * by sysUserId before loading data. A tap on a different row dismisses, moves the highlight and
 * passes that row's bean to ItemCallBack. A tap on the row already highlighted does nothing.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.DialogIdentifierAdapter;
import com.tortedor.sgcore.model.bean.Identifier.IdentifierPhpBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.List;

public class IdentifyDialog extends BaseDialog {

    private DialogIdentifierAdapter mAdapter;
    /**
     * Index of the previously highlighted row; -1 means no row is highlighted.
     */
    private int beforePosition = -1;

    public IdentifyDialog(Context context) {
        super(context, R.layout.dialog_identify);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        RecyclerView recyclerView = holder.getView(R.id.dialog_recyclerview);
        mAdapter = new DialogIdentifierAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap on the highlighted row neither dismisses nor fires the callback.
                if (mAdapter.selectedPosition == position) return;
                dismiss();
                mAdapter.selectedPosition = position;
                // Both the new and the old row are refreshed, so one draws as selected and the
                // other as cleared. Example: row 2 is highlighted and row 5 is tapped, so rows 5
                // and 2 rebind and beforePosition becomes 5.
                mAdapter.notifyItemChanged(mAdapter.selectedPosition);
                mAdapter.notifyItemChanged(beforePosition);
                beforePosition = position;
                // The callback receives the bean at the tapped position, read after the selection
                // state has been updated.
                if (mItemCallBackListener != null)
                    mItemCallBackListener.ItemCallBack(mAdapter.getData().get(position));
            }
        });
    }

    @Override
    protected Dialog initStyle(Context context, View view) {
        return new DialogUtils.Builder(context, view)
                .setShadow(true)
                .setWindowAnimations(R.style.dialog_anim_bottom)
                .create();
    }

    /**
     * This field is public, so callers can set it directly or through the setter.
     */
    public ItemCallBack mItemCallBackListener;

    public void setItemCallBackListener(ItemCallBack mItemCallBackListener) {
        this.mItemCallBackListener = mItemCallBackListener;
    }

    public interface ItemCallBack {
        void ItemCallBack(IdentifierPhpBean beans);
    }


    /**
     * Preselects the row whose sysUserId equals sysUserId. TextUtils.equals counts two nulls as
     * equal. If several rows match, the last one wins. If none matches, no row is selected.
     */
    public void showDialog(List<IdentifierPhpBean> beans, String sysUserId) {

        // Both indices are reset so that a selection from an earlier showing does not carry over
        // when no row matches.
        mAdapter.selectedPosition = -1;
        beforePosition = -1;
        for (int i = 0; i < beans.size(); i++) {
            if (TextUtils.equals(beans.get(i).getSysUserId(), sysUserId)) {
                mAdapter.selectedPosition = i;
                beforePosition = i;
            }
        }
        // The selection is set before the data is loaded, so the fresh binding draws the
        // preselected row highlighted.
        mAdapter.setNewInstance(beans);
        super.show();
    }
}
