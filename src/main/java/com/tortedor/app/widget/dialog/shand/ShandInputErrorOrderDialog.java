/*
 * Collects a corrected quantity for an order line and reports it through OnTemClickIpm, with the
 * behaviour chosen by a status string that showDialog sets. Under status "1", the right button
 * checks the typed number against the stored current count before reporting it. Under status "2",
 * the layout is relabelled and the cancel button becomes the confirming action, reporting the
 * typed text or the current count. showDialog must come before any click, since onClick reads
 * mStatus and mCurrentNumber and only showDialog sets them. With no listener set, handling stops
 * after the base click handler.
 */
package com.tortedor.app.widget.dialog.shand;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class ShandInputErrorOrderDialog extends BaseDialog {

    private TextView tv_title;
    private EditText mEvContent;
    private TextView mTvRight;
    private TextView mTvCancle;
    private OnTemClickIpm onTemClickIpm;
    /**
     * Count passed to showDialog; it is compared with the typed input under status "1" and used as
     * the fallback result under status "2".
     */
    private int mCurrentNumber;
    /**
     * Only "1" and "2" are acted on; any other value, or null before showDialog, makes both
     * buttons just dismiss the dialog.
     */
    private String mStatus;

    public ShandInputErrorOrderDialog(Context context) {
        super(context, R.layout.dialog_shand_input_error_order);
        this.setOnClickLayoutId(R.id.tv_right, R.id.tv_cancle);
    }

    @Override
    protected void bindView(BaseViewHolder helper) {
        tv_title = helper.getView(R.id.tv_title);
        mEvContent = helper.getView(R.id.ev_content);
        mTvRight = helper.getView(R.id.tv_right);
        mTvCancle = helper.getView(R.id.tv_cancle);
    }

    @Override
    protected Dialog initStyle(Context context, View view) {
        DialogUtils.Builder builder = new DialogUtils.Builder(context, view).setShadow(true).setCanCancel(true).setWindowGravity(Gravity.CENTER).setWindowAnimations(R.style.DialogAnimCenter);
        return builder.create();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (onTemClickIpm == null) {
            return;
        }
        if (view.getId() == R.id.tv_right) {
            String content = mEvContent.getText().toString();
            // Under status "1", empty or non-numeric input shows a toast and the dialog stays open.
            if (TextUtils.equals(mStatus, "1") && (TextUtils.isEmpty(content) || parseNumber(content) == null)) {
                ShowToast("请填写实际商品数量");
                return;
            }
            // The comparison is numeric, so with mCurrentNumber 5 the inputs "5", "5.0" and "05"
            // all count as unchanged and keep the dialog open. parseDouble cannot throw here,
            // because the check above has already rejected empty and non-numeric text under status
            // "1".
            if (TextUtils.equals(mStatus, "1") && !TextUtils.isEmpty(content) && Double.parseDouble(content) == mCurrentNumber) {
                ShowToast("验货数量与实际数量一致");
                return;
            }
            if (TextUtils.equals(mStatus, "1")) {
                onTemClickIpm.onRightClick(content);
            }
            // Under any status other than "1", the right button reports nothing and only closes
            // the dialog; under status "2" it carries the label for going back.
            dismiss();

        } else if (view.getId() == R.id.tv_cancle) {
            String content = mEvContent.getText().toString();
            if (TextUtils.equals(mStatus, "2")) {
                // Empty input falls back to the stored count, so mCurrentNumber 3 with a blank
                // field reports "3"; otherwise the text is passed as typed, without a number
                // check.
                onTemClickIpm.onRightClick(!TextUtils.isEmpty(content) ? content : mCurrentNumber + "");
            }
            dismiss();
        }
    }

    /**
     * Returns null instead of throwing, so the check above treats unparsable text the same as
     * empty text; Double.parseDouble accepts surrounding whitespace and forms such as "1e2".
     */
    private static Double parseNumber(String content) {
        try {
            return Double.parseDouble(content);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public void showDialog(int currentNumber, String status) {
        this.mCurrentNumber = currentNumber;
        mStatus = status;
        // The relabelling happens only for "2" and is never reverted, so a later call with "1" on
        // the same instance keeps these texts and the warning colour.
        if (TextUtils.equals(mStatus, "2")) {
            tv_title.setText("提示");
            mEvContent.setHint("确认少发?");
            mTvCancle.setText("确认");
            mTvRight.setText("点错了");
            mTvRight.setTextColor(mContext.getResources().getColor(R.color.color_text_warn));
        }
        super.show();
    }


    public interface OnTemClickIpm {
        public void onRightClick(String content);
    }
}
