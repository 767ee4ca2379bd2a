/*
 * Bottom-anchored DialogFragment listing the goods held in
 * SaleingGoodsOrderActivity.selectedItems, a static list shared with that activity. onCreateView
 * inflates the layout and calls initView to build the vertical list, cap its height for long lists
 * and wire the close area. onStart then stretches the window to full screen width, pins it to the
 * bottom and sets its animation.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import com.tortedor.app.R;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.app.mvp.activity.pay_order.SaleingGoodsOrderActivity;
import com.tortedor.app.mvp.adapter.SaleDeliveryDialogAdapter;
import com.tortedor.app.widget.view.RecyclerView.CommItemDecoration;
import com.tortedor.sgcore.model.bean.SaleingGoodsOrderBean;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * 售出结算中 查看物流dialog
 */
public class SaleDeliveyrDialog extends DialogFragment
{
    private View mView;
    private SaleDeliveryDialogAdapter mAdapter;
    private RecyclerView mRecyclerView;

    private void initView()
    {
        mRecyclerView = mView.findViewById(R.id.sale_delivery_btn_recyclerView);
        LinearLayoutManager linearlayout2 = new LinearLayoutManager(getActivity());
        linearlayout2.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearlayout2);
        // The adapter is built from the static selectedItems when the view is created, so that
        // list must be filled before the dialog is shown.
        mAdapter =new SaleDeliveryDialogAdapter(getActivity(), SaleingGoodsOrderActivity.selectedItems);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(CommItemDecoration.createVertical(getActivity(), Color.parseColor("#f3f3f3"), 2));
        List<SaleingGoodsOrderBean.DataBean.ItemsBean> selectedItems = SaleingGoodsOrderActivity.selectedItems;
        // More than five items fixes the list height at 1000 pixels so it scrolls instead of
        // growing; with five or fewer, or a null list, the layout's own height is kept.
        if (selectedItems!=null && selectedItems.size()>5){
            ViewGroup.LayoutParams linearParams = mRecyclerView.getLayoutParams();
            linearParams.height = 1000;
            mRecyclerView.setLayoutParams(linearParams);
        }
        // The whole sale_delivery_btn_rl_layout area acts as the close control.
        mView.findViewById(R.id.sale_delivery_btn_rl_layout).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view)
    {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Clearing the window background lets the layout's own shape show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        mView = inflater.inflate(R.layout.dialog_sale_delivery, null);
        ScreenAdapterTools.getInstance().loadView(mView);
        initView();
        return mView;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null)
        {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is the full screen width in pixels and height wraps the content, including the
            // 1000-pixel cap for long lists.
            dialog.getWindow().setLayout((int) (dm.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().windowAnimations = R.style.SaleDeliveryDialogAnim;  //设置窗口动画
            // Gravity.BOTTOM keeps the sheet at the screen's bottom edge.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

}
