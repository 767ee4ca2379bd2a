/*
 * A DialogFragment that inflates its own layout on a transparent window. The confirm button
 * dismisses it. The window's width is set in onStart, because the dialog window exists by then.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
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

import com.tortedor.app.R;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * Tells the winner that the prize address was submitted. A one-button notice: confirm closes it.
 */
public class AddSubmitDialog extends DialogFragment {

    private View mView;

    private void initView() {
        mView.findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a transparent window background, only the inflated layout is drawn and the default
        // dialog background is hidden.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mView = inflater.inflate(R.layout.dialog_add_submit, null);
        // The view goes through ScreenAdapterTools before the click listener is attached.
        ScreenAdapterTools.getInstance().loadView(mView);
        initView();
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The width is 85% of the screen width, cut down to whole pixels. For example, 1080 px
            // gives 918. The height follows the content.
            int width = (int) (metrics.widthPixels * 0.85);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
