/*
 * Collects a logistics tracking number, typed by hand or filled in from a scan, and hands it to a
 * caller-supplied OnImp. The constructor registers the cancel, confirm and scan views with the
 * base click handling, bindView caches the input field, and onClick routes each of those three
 * ids. Scanning only notifies the listener; the scanned text can then be written into the open
 * dialog through setExpressNumber. showDialog clears the field first, so each opening starts
 * empty.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

/**
 *   功能描述: 手动输入物流单号DIALOG
 */
public class SellerUpdataDialog extends BaseDialog {
    /**
     * Callback pair: confirm receives the trimmed, non-empty number, and onScan asks the caller to
     * start a scan.
     */
    public interface OnImp {
        void confirm(String seller_hint);

        void onScan();
    }

    public SellerUpdataDialog(Context context) {
        super(context, R.layout.dialog_seller_update);
        setOnClickLayoutId(R.id.cancel_btn, R.id.confirm_btn, R.id.iv_scan);
    }

    private EditText seller_hint;

    @Override
    protected void bindView(final BaseViewHolder helper) {
        seller_hint = helper.getView(R.id.seller_hint);
    }

    @Override
    protected Dialog initStyle(Context mContext, View mDialogView) {
        return new DialogUtils.Builder(mContext, mDialogView)
                .setShadow(true)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogAnimCenter)
                .create();
    }

    private OnImp onTemClickIpm;

    public void setOnTemClickIpm(OnImp onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.cancel_btn) {
            dismiss();
        } else if (v.getId() == R.id.confirm_btn) {
            // With no listener set, confirm does nothing at all: there is no validation toast and
            // no dismissal.
            if (onTemClickIpm == null) return;
            // Trimmed, so input made only of spaces counts as empty; it is rejected with a toast
            // and the dialog stays open.
            String context = seller_hint.getText().toString().trim();
            if (StringUtil.isEmpty(context)) {
                ShowToast("物流单号不能为空");
            } else {
                if (onTemClickIpm != null) {
                    onTemClickIpm.confirm(context);
                }
                dismiss();
            }
        } else if (v.getId() == R.id.iv_scan) {
            if (onTemClickIpm != null) {
                onTemClickIpm.onScan();
            }
        }
    }

    public void setExpressNumber(String expressNumber) {
        // Returns silently before bindView has cached the field. A null or empty number also
        // leaves the existing text untouched.
        if (seller_hint == null) return;
        if (!TextUtils.isEmpty(expressNumber)) {
            seller_hint.setText(expressNumber);
            // Moves the cursor to the end of the text, so "SF123" leaves it at index 5.
            seller_hint.setSelection(seller_hint.length());
        }
    }

    public void showDialog() {
        seller_hint.setText("");
        super.show();
    }
}
