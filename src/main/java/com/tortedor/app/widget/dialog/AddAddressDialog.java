/*
 * Collects a recipient name, phone number and shipping address for a prize and hands them to a
 * listener as a map. The prize id must be in the arguments under "prizeId" before the fragment is
 * created, because onCreate reads it from there. Pressing submit checks the three fields in order,
 * returns the map through DialogCallBack, and then closes. onStart sizes the dialog to 85% of the
 * screen width.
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
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.HashMap;
import java.util.Map;

public class AddAddressDialog extends DialogFragment {

    private View mView;
    private EditText address_et, phone_et, name_et;
    /**
     * Read once in onCreate and null if the arguments hold no such key.
     */
    private String prizeId;


    private void initView() {
        address_et = mView.findViewById(R.id.address_address_et);
        phone_et = mView.findViewById(R.id.address_phone);
        name_et = mView.findViewById(R.id.address_name);
        // The views must already be inflated into mView, so this runs only from onCreateView.
        mView.findViewById(R.id.lottery_wx_submit).setOnClickListener(this::submitForm);
    }

    private void submitForm(View view) {
        String phone = phone_et.getText().toString().trim();
        String name = name_et.getText().toString().trim();
        String address = address_et.getText().toString().trim();
        // Fields are checked in the order name, phone, address. The first blank one shows its
        // toast and returns, which leaves the dialog open with the input kept. Whitespace-only
        // input counts as blank because of the trim above.
        if (StringUtil.isEmpty(name)) {
            ToastUtils.ShowNormalToast(getActivity(), "收货人不能为空");
            return;
        }
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.ShowNormalToast(getActivity(), "电话号码不能为空");
            return;
        }
        if (StringUtil.isEmpty(address)) {
            ToastUtils.ShowNormalToast(getActivity(), "收获地址不能为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The user id comes from the user held by the application singleton, which must have a
        // user bean at this point.
        map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        map.put("userName", name);
        map.put("prizeId", prizeId);
        map.put("mobile", phone);
        map.put("address", address);
        // With no listener the form still closes and the entered data is dropped.
        if (mDialogCallBackListener != null)
            mDialogCallBackListener.applySumbit(map);
        dismiss();
    }

    public interface DialogCallBack {
        void applySumbit(Map<String, Object> map);
    }

    public DialogCallBack mDialogCallBackListener;

    public void setItemCallBackListener(DialogCallBack itemCallBackListener) {
        this.mDialogCallBackListener = itemCallBackListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prizeId = getArguments().getString("prizeId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The transparent window background lets only the inflated layout's own drawing show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mView = inflater.inflate(R.layout.dialog_add_address, null);
        ScreenAdapterTools.getInstance().loadView(mView);
        initView();
        return mView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // For example, a 1080-pixel-wide screen gives 918 pixels, and the height follows the
            // content.
            int width = (int) (metrics.widthPixels * 0.85);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
