/*
 * Fragment-hosted confirmation that shows text passed in its arguments and has cancel and confirm
 * buttons. onCreate reads the "content" argument. onCreateView inflates the layout and calls
 * initView, which fills in the text and wires both buttons. onStart sizes the window to 85% of the
 * screen width and makes the dialog non-cancelable. Confirm runs the callback and then closes,
 * while cancel only closes; a scan result delivered to onActivityResult with request code 1001
 * replaces the shown text.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.tortedor.app.R;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class VerificationPhoneDialog extends DialogFragment {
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the layout's own background shape the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        @SuppressLint("InflateParams") View mView = inflater.inflate(R.layout.dialog_verification_phone, null);
        ScreenAdapterTools.getInstance().loadView(mView);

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
            // With a 720 px wide display the width becomes 612 px; the height wraps the content.
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog1.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must have been set; a missing "content" key gives an empty string.
        content = getArguments().getString("content", "");
    }

    private void initView() {
        seller_hint = mView.findViewById(R.id.handle_later_content);
        seller_hint.setText(content);
        mView.findViewById(R.id.cancel_btn).setOnClickListener(view -> onCancelClick(view));
        mView.findViewById(R.id.confirm_btn).setOnClickListener(view -> onConfirmClick(view));
    }


    private void onCancelClick(View view) {
        dismiss();
    }


    private void onConfirmClick(View view) {
        // The callback runs before dismiss, so the listener sees the dialog still attached.
        if (mDialogCallBackListener != null) {
            mDialogCallBackListener.ItemCallBack();
        }
        dismiss();
    }

    public void setItemCallBackListener(final DialogCallBack callBack) {
        this.mDialogCallBackListener = callBack;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored.
        if (requestCode != 1001) return;
        if (resultCode == Activity.RESULT_OK) {
            // The scanned text is read from the "result_code_scan" extra, and only for RESULT_OK.
            String result = data.getStringExtra("result_code_scan");
            if (StringUtil.isEmpty(result)) {
                ToastUtils.ShowNormalToast(getActivity(), "识别结果为空");
            } else {
                // A non-empty result replaces the displayed message. An empty result only raises a
                // toast and keeps the old text.
                seller_hint.setText("" + result);
            }
        }
    }
}
