/*
 * DialogFragment that shows a payment message passed in its arguments, with two buttons: one opens
 * MainActivity, the other reports to DialogCallBack. onCreate reads the text, onCreateView
 * inflates the layout and wires the buttons through initView, and onStart sizes the window and
 * makes it non-cancelable.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tortedor.app.mvp.activity.MainActivity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * 支付提示
 */
public class PayHintDialog extends DialogFragment
{
    private View mView;
    private TextView mContentTv;
    private String mContent;
    public DialogCallBack mDialogCallBackListener;


    private void initView()
    {
        mContentTv = mView.findViewById(R.id.handle_later_content);
        // mContent was read in onCreate, which runs before onCreateView, so the text is ready
        // here.
        mContentTv.setText(mContent);
        ((TextView) (mView.findViewById(R.id.handle_later))).setText("去首页");
        ((TextView) (mView.findViewById(R.id.immediate_processing))).setText("查看订单");

        (mView.findViewById(R.id.handle_later)).setOnClickListener(this::goToMain);
        (mView.findViewById(R.id.immediate_processing)).setOnClickListener(this::viewOrder);
    }

    /**
     * Starts MainActivity from the hosting activity before dismissing, while getActivity() is
     * still available to build the intent.
     */
    private void goToMain(View v){
        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
        dismiss();
    }
    private void viewOrder(View v){
        // Dismisses before the callback, so the dialog closes even when no listener is set.
        dismiss();
        if (mDialogCallBackListener==null)return;
        mDialogCallBackListener.ItemCallBack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Requires an arguments Bundle; the message is stored under the key content.
        mContent = getArguments().getString("content");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // A transparent window background lets only the inflated layout's own drawing show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Inflated without a parent; the final window size is set later in onStart.
        mView = inflater.inflate(R.layout.dialog_hint, null);
        ScreenAdapterTools.getInstance().loadView(mView);
        initView();
        return mView;
    }

    /**
     * 设置宽度为屏幕的85%
     */
    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = this.getDialog();
        dialog.setCancelable(false);
        if (dialog != null)
        {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For a 1080-pixel-wide screen the dialog is 918 pixels wide; the int cast drops any
            // fraction.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
    public void setItemCallBackListener(DialogCallBack mDialogCallBackListener)
    {
        this.mDialogCallBackListener = mDialogCallBackListener;
    }
    public interface  DialogCallBack {
        void ItemCallBack();
    }
}
