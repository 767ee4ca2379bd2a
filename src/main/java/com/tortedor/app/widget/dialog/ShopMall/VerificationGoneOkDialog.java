/*
 * Fragment-hosted notice that shows text passed in its arguments and reports when its single
 * button is tapped. onCreate reads the "content" argument. onCreateView inflates the layout, and
 * initView fills in the text and wires the button. onStart sizes the window to 85% of the screen
 * width and makes the dialog non-cancelable. The button tap only invokes the callback; closing the
 * dialog is left to whoever handles that callback.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import com.tortedor.app.R;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class VerificationGoneOkDialog extends DialogFragment {
    private TextView seller_hint;
    private String content;
    private View mView;

    public interface DialogCallBack {
        void ItemCallBack();
    }

    /**
     * Not kept in saved state, so a recreated fragment needs it set again.
     */
    public DialogCallBack mDialogCallBackListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle; a missing "content" key yields an
        // empty string.
        content = getArguments().getString("content", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A color value of 0 is fully transparent, so only the inflated layout's own background is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        @SuppressLint("InflateParams") View mView = inflater.inflate(R.layout.dialog_verification_gone_ok, null);
        // The view is passed to the screen-adaptation tool before initView looks up any of its
        // children.
        ScreenAdapterTools.getInstance().loadView(mView);

        // Stored in the field because initView finds its children through mView.
        this.mView = mView;
        initView();
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog1 = getDialog();
        dialog1.setCancelable(false);
        if (dialog1 != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // 设置宽度已经高度
            int width = (int) (dm.widthPixels * 0.85);
            // For example, a 1080 px wide screen gives a width of 918 px, with fractions truncated
            // by the cast; the height wraps the content.
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog1.getWindow().setLayout(width, height);
        }
    }

    private void initView() {
        seller_hint = mView.findViewById(R.id.handle_later_content);
        seller_hint.setText(content);
        // The view with id cancel_btn is routed to onConfirmClick.
        mView.findViewById(R.id.cancel_btn).setOnClickListener(view -> onConfirmClick(view));
    }

    private void onConfirmClick(View view) {
        if (mDialogCallBackListener != null) {
            mDialogCallBackListener.ItemCallBack();
        }
    }


    public void setItemCallBackListener(final DialogCallBack callBack) {
        this.mDialogCallBackListener = callBack;
    }
}
