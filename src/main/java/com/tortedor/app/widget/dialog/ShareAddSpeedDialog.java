/*
 * Shows a centered WeChat share dialog built from fragment arguments. onCreate copies the order
 * id, product name, event code and assistance id out of the argument bundle, onCreateView inflates
 * the layout and wires the single share icon, and onStart sizes the window. Tapping the icon first
 * records the event code in the static NetApiConstants.mShareEvent field, then calls WxShareUtils
 * and dismisses.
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
import com.tortedor.app.utils.WxShareUtils;
import com.tortedor.sgcore.NetApiConstants;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class ShareAddSpeedDialog extends DialogFragment {
    private View mView;
    private String prepareDiscernOrderId;
    private String productName;
    private int eventCode;
    private String assistanceId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        prepareDiscernOrderId = bundle.getString("prepareDiscernOrderId");
        productName = bundle.getString("productName");
        // When the caller omits eventCode it falls back to 300, which takes the non-400 branch in
        // onShareClick, so the share carries the order id, product name and assistance id.
        eventCode = bundle.getInt("eventCode", 300);
        assistanceId= bundle.getString("assistanceId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clearing the window background to transparent lets the inflated layout's own background
        // define the dialog's visible shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mView = inflater.inflate(R.layout.dialog_add_speed_share, null);
        ScreenAdapterTools.getInstance().loadView(mView);
        initView();
        return mView;
    }

    private void initView() {
        mView.findViewById(R.id.share_icon_wx).setOnClickListener(v -> onShareClick(v));
    }

    private void onShareClick(View v) {
        // The code goes into a static field that ShareFreeOrderDialog also writes, so the last
        // dialog to share decides its value; it is set before the share call is issued.
        NetApiConstants.mShareEvent = eventCode;
        // event 400 is the invite share, anything else shares the speed-up mini program
        if (NetApiConstants.mShareEvent == 400) {
            WxShareUtils.sendMiniApps(getActivity());
        } else {
            WxShareUtils.sendMiniApps(getActivity(), "帮忙加速,你也能免费鉴别哦~", "", prepareDiscernOrderId, productName,assistanceId);
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 80% of the screen width in pixels, e.g. 864 px on a 1080 px screen, and
            // -2 is WRAP_CONTENT so the height follows the content; the dialog window is sized
            // here in onStart rather than in onCreateView.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), -2);
        }
    }
}
