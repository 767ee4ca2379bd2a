/*
 * A centred dialog that lists strings in a vertical list and has a share button. showDialog makes
 * either the share button or the alternate view visible, limits the list height when there are
 * more than four entries, loads the list and shows the dialog. Tapping share dismisses the dialog
 * and then fires ItemCallBack if one is registered. The adapter is created in initData before any
 * showing uses it.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.DialogLotteryAdapter;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.List;

public class MyLotteryTickDialog extends BaseDialog  {

    private DialogLotteryAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView lottery_wx_share;
    private View lottery_wx_share_isgone;

    public MyLotteryTickDialog(Context context) {
        super(context, R.layout.dialog_my_lottery_tick);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        mRecyclerView = holder.getView(R.id.my_lottery_tick_recyclerview);
        lottery_wx_share = holder.getView(R.id.lottery_wx_share);
        lottery_wx_share_isgone = holder.getView(R.id.lottery_wx_share_isgone);
    }

    @Override
    protected void initData() {
        mAdapter = new DialogLotteryAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // The share button gets its own listener rather than being registered with
        // setOnClickLayoutId.
        lottery_wx_share.setOnClickListener(view -> onShareClick(view));
    }

    @Override
    protected Dialog initStyle(Context context, View view) {
        return new DialogUtils.Builder(context, view)
                .setShadow(true)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.dialog_xsanimation)
                .create();
    }

    private void onShareClick(View view) {
        this.dismiss();
        if (mItemCallBackListener != null) mItemCallBackListener.ItemCallBack();
    }

    public ItemCallBack mItemCallBackListener;

    public void setItemCallBackListener(ItemCallBack mItemCallBackListener) {
        this.mItemCallBackListener = mItemCallBackListener;
    }

    public interface ItemCallBack {
        void ItemCallBack();
    }

    public void showDialog(boolean isShare, List<String> beans) {
        // Exactly one of the two views is visible: isShare true shows the alternate view, and
        // false shows the share button.
        lottery_wx_share.setVisibility(isShare ? View.GONE : View.VISIBLE);
        lottery_wx_share_isgone.setVisibility(isShare ? View.VISIBLE : View.GONE);

        try {
            // More than four entries, for example five, set the list height to 400 pixels. Four or
            // fewer leave the height as it is, including a height set by an earlier showing,
            // because it is never restored.
            if (beans.size() > 4) {
                ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
                params.height = 400;
                mRecyclerView.setLayoutParams(params);
            }
        } catch (Exception e) {
        }
        mAdapter.setList(beans);
        super.show();
    }
}
