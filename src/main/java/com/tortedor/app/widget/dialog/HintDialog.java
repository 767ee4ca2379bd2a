/*
 * Shows a message from the "content" argument with a "later" and a "process now" button, and
 * reports only the second to a listener. It inherits the remove-then-show behaviour of
 * BaseDialogFragment. In onStart it turns off cancelling, so only the buttons close it, and it
 * sets the width to 85% of the screen.
 */
package com.tortedor.app.widget.dialog;

import com.tortedor.app.R;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class HintDialog extends BaseDialogFragment {

    private View mView;
    private TextView mContentTv;
    /**
     * Read from the arguments in onCreate, so the arguments must be set before the fragment is
     * created.
     */
    private String mContent;

    private void initView() {
        mContentTv = mView.findViewById(R.id.handle_later_content);
        // onCreate runs before onCreateView, so mContent is already filled when the text is set.
        mContentTv.setText(mContent);
        mView.findViewById(R.id.handle_later).setOnClickListener(this::onCancelClick);
        mView.findViewById(R.id.immediate_processing).setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Dismisses first and then notifies; with no listener it only closes.
     */
    private void onConfirmClick(View view) {
        dismiss();
        if (mDialogCallBackListener != null)
            mDialogCallBackListener.ItemCallBack();
    }

    public interface DialogCallBack {
        void ItemCallBack();
    }

    public DialogCallBack mDialogCallBackListener;

    public void setItemCallBackListener(DialogCallBack itemCallBackListener) {
        this.mDialogCallBackListener = itemCallBackListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = getArguments().getString("content");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mView = inflater.inflate(R.layout.dialog_hint, null);
        ScreenAdapterTools.getInstance().loadView(mView);
        initView();
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back presses and touches outside no longer close it, so the listener is reached only
            // through the confirm button.
            dialog.setCancelable(false);
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // For example, a 1080-pixel-wide screen gives 918 pixels.
            int width = (int) (metrics.widthPixels * 0.85);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
