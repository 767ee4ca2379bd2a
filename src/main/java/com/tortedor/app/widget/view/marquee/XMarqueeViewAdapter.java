package com.tortedor.app.widget.view.marquee;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the items of an XMarqueeView: makes an item view and binds the data at a position to it.
 */
public abstract class XMarqueeViewAdapter<T> {

    protected List<T> mDatas;
    XMarqueeView mView;

    public XMarqueeViewAdapter(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    /** Swaps the items and lays the marquee out again. */
    public void setData(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        if (mView != null) {
            mView.setAdapter(this);
        }
    }

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);
}
