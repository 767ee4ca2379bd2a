/*
 * Binds each ShandRDecBean as a titled group whose items are shown in a nested horizontal list of
 * ShandRDecItemAdapter chips. The bean's selectStr holds the chosen item's text, so the selection
 * survives rebinding: each bind turns it into an index, and each tap writes it back. Every tap
 * also notifies the outer OnSelectListener, if one is set.
 */
package com.tortedor.app.mvp.adapter.shand;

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
import com.tortedor.sgcore.model.bean.shand.ShandRDecBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class ShandRDecAdapter extends BaseScreenAdapter<ShandRDecBean> {
    public ShandRDecAdapter(Context mContext) {
        super(R.layout.adapter_shangou_r);
        this.context = mContext;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ShandRDecBean shandReMendBean) {
        baseViewHolder.setText(R.id.tvTitle, shandReMendBean.getTitle());
        RecyclerView itemRv = baseViewHolder.getView(R.id.itemRv);
        // A new inner adapter and layout manager are made on every bind, so no selection state
        // passes between recycled rows; only the bean carries it.
        ShandRDecItemAdapter shandRDecItemAdapter = new ShandRDecItemAdapter(context);
        itemRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        itemRv.setAdapter(shandRDecItemAdapter);
        // Restores the highlight from the stored text. indexOf picks the first matching item and
        // gives -1 when the text is no longer in the list, which leaves nothing highlighted.
        if (!TextUtils.isEmpty(shandReMendBean.getSelectStr()) && (shandReMendBean.getItems() != null)) {
            shandRDecItemAdapter.selectedPosition = shandReMendBean.getItems().indexOf(shandReMendBean.getSelectStr());
        }
        shandRDecItemAdapter.setList(shandReMendBean.getItems());
        shandRDecItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The listener is called on every tap, before the isNotClick check, so it is
                // notified even when the group ignores selection.
                if (selectListener != null) {
                    selectListener.onItemSelected();
                }
                if (shandReMendBean.isNotClick()) {
                    return;
                }
                // Tapping the selected item clears both the selection and the stored text, and
                // tapping another item selects it. setList is called again with the same items so
                // every chip rebinds and recolors. Example: with index 1 selected, tapping 1 sets
                // -1 and an empty selectStr, while tapping 2 sets 2 and stores item 2's text.
                if (shandRDecItemAdapter.selectedPosition == position) {
                    shandRDecItemAdapter.selectedPosition = -1;
                    shandRDecItemAdapter.setList(shandReMendBean.getItems());
                    shandReMendBean.setSelectStr("");
                } else {
                    shandRDecItemAdapter.selectedPosition = position;
                    shandRDecItemAdapter.setList(shandReMendBean.getItems());
                    shandReMendBean.setSelectStr(shandRDecItemAdapter.getItem(position));
                }
            }
        });

    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Public and shared by all rows of this adapter; it may be null, and the click handler checks
     * for null before calling it.
     */
    public OnSelectListener selectListener;

    public interface OnSelectListener {
        /**
         * 选中
         */
        void onItemSelected();
    }
}
