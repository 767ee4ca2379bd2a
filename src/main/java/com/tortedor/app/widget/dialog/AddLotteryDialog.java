/*
 * Shows a one-button prompt and reports two events to an ItemCallBack listener. Pressing the
 * button calls ItemCallBack and then dismisses. Every dismissal, whether from that button or from
 * cancelling, calls isLotteryCallBack in onDismiss, so a confirm produces both calls in that
 * order. The dialog is 85% of the screen width.
 */
package com.tortedor.app.widget.dialog;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class AddLotteryDialog extends DialogFragment {

    private View mView;


    private void initView() {
        mView.findViewById(R.id.lottery_wx_share).setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        if (mItemCallBackListener != null)
            mItemCallBackListener.ItemCallBack();
        dismiss();
    }

    public interface ItemCallBack {
        void ItemCallBack();
        /**
         * Fired on each dismissal, so after a confirm it also follows ItemCallBack.
         */
        void isLotteryCallBack();
    }

    public ItemCallBack mItemCallBackListener;


    public void setItemCallBackListener(ItemCallBack itemCallBackListener) {
        this.mItemCallBackListener = itemCallBackListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mView = inflater.inflate(R.layout.dialog_add_lottery, null);
        ScreenAdapterTools.getInstance().loadView(mView);
        initView();
        return mView;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs before the superclass handling; a null listener skips the notification.
        if (mItemCallBackListener!=null)
            mItemCallBackListener.isLotteryCallBack();

        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // For example, a 720-pixel-wide screen gives 612 pixels.
            int width = (int) (metrics.widthPixels * 0.85);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
