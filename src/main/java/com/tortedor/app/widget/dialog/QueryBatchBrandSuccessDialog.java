/*
 * A centred, non-cancelable result card that shows a brand name, a batch number and three dates,
 * with an add view, a feedback view and a close icon. showDialog fills each text view, putting a
 * Chinese label before every non-empty value and blanking empty ones. It also remembers the raw
 * name and number. onClick dismisses on any of the three ids and, if an OnTemClickIpm listener is
 * set, reports onAdd or onFeedBack. The feedback call combines the stored name and number with the
 * three date texts exactly as displayed.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class QueryBatchBrandSuccessDialog extends BaseDialog {

    public QueryBatchBrandSuccessDialog(@NonNull Context context) {
        super(context, R.layout.dialog_query_success);
        setOnClickLayoutId(R.id.rl_add, R.id.iv_close, R.id.tv_feed_back);
    }

    @Override
    protected void bindView(BaseViewHolder helper) {
        tv_brand_name = helper.getView(R.id.tv_brand_name);
        tv_brand_number = helper.getView(R.id.tv_brand_number);
        tv_date1 = helper.getView(R.id.tv_date1);
        tv_date2 = helper.getView(R.id.tv_date2);
        tv_date3 = helper.getView(R.id.tv_date3);
    }

    @Override
    protected Dialog initStyle(Context mContext, View mDialogLayoutView) {
        return new DialogUtils.Builder(mContext, mDialogLayoutView)
                .setShadow(true)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogBottomAnim)
                .create();

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Closing happens before the listener check, so the close icon and both actions all
        // dismiss even without a listener.
        dismiss();
        if (onTemClickIpm == null) {
            return;
        }
        if (v.getId() == R.id.tv_feed_back) {
            // The dates come from the views, so they carry their labels. For example, showDialog
            // with produceTime "X" makes the third argument "生产日期：X", and an empty produceTime
            // makes it "". The name and number, by contrast, are the raw values stored by
            // showDialog.
            onTemClickIpm.onFeedBack(mCurrentName, mCurrentNumber, tv_date1.getText().toString(), tv_date2.getText().toString(), tv_date3.getText().toString());
        } else if (v.getId() == R.id.rl_add) {
            onTemClickIpm.onAdd();
        }

    }

    private QueryBatchBrandSuccessDialog.OnTemClickIpm onTemClickIpm;

    public void setOnTemClickIpm(QueryBatchBrandSuccessDialog.OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public interface OnTemClickIpm {
        //手动添加
        void onAdd();

        //反馈信息
        void onFeedBack(String mCurrentName, String mCurrentNumber, String produceTime, String outTime, String safetyTime);

    }

    private TextView tv_brand_name;
    private TextView tv_brand_number;
    private TextView tv_date1;
    private TextView tv_date2;
    private TextView tv_date3;
    private String mCurrentName;
    private String mCurrentNumber;

    public void showDialog(String mCurrentName, String mCurrentNumber, String produceTime, String outTime, String safetyTime) {
        this.mCurrentName = mCurrentName;
        // Stored without a prefix for onFeedBack, although the number view shows it after the
        // "批号：" label.
        this.mCurrentNumber = mCurrentNumber;

        if (!TextUtils.isEmpty(mCurrentName)) {
            tv_brand_name.setText(mCurrentName);
        } else {
            tv_brand_name.setText("");
        }

        if (!TextUtils.isEmpty(mCurrentNumber)) {
            tv_brand_number.setText("批号：" + mCurrentNumber);
        } else {
            tv_brand_number.setText("");
        }

        // The three date parameters map in order to tv_date1, tv_date2 and tv_date3, which is also
        // the order onFeedBack reads them back.
        if (!TextUtils.isEmpty(produceTime)) {
            tv_date1.setText("生产日期：" + produceTime);
        } else {
            tv_date1.setText("");
        }

        if (!TextUtils.isEmpty(outTime)) {
            tv_date2.setText("过期日期：" + outTime);
        } else {
            tv_date2.setText("");
        }

        if (!TextUtils.isEmpty(safetyTime)) {
            // The leading spaces in this label are part of the displayed text, so they also reach
            // onFeedBack as part of safetyTime.
            tv_date3.setText("  保质期：" + safetyTime);
        } else {
            tv_date3.setText("");
        }


        super.show();
    }
}
