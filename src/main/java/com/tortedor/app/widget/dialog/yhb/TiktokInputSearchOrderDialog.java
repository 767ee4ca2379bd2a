/*
 * Collects up to three search filters and hands them to OnTemClickIpm in an order set by the entry
 * type given to showDialog. Type 0 shows all three inputs. Type 1 hides the task row and the
 * second title, then clears and relabels the other two inputs. On the right button, if all three
 * fields are empty the dialog closes without a callback. Otherwise the values are routed so that
 * the interface's parameters match what each field holds for that type.
 */
package com.tortedor.app.widget.dialog.yhb;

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

public class TiktokInputSearchOrderDialog extends BaseDialog {

    private TextView tv_title;
    private EditText mEvContent;
    private EditText mEvContent1;
    private EditText mEvContentTask;
    private TextView mTvRight;
    private TextView mTvCancle;
    private OnTemClickIpm onTemClickIpm;
    /**
     * 0 and 1 select the argument order in onClick; any other value makes the right button close
     * the dialog without calling back, even when fields are filled.
     */
    private int mEnterType = 0;
    private TextView tv_title1;
    private TextView tv_title_task;

    public TiktokInputSearchOrderDialog(Context context) {
        super(context, R.layout.dialog_tiktok_input_search_order);
        this.setOnClickLayoutId(R.id.tv_right, R.id.tv_cancle);
    }

    @Override
    protected void bindView(BaseViewHolder helper) {
        tv_title = helper.getView(R.id.tv_title);
        tv_title1 = helper.getView(R.id.tv_title1);
        tv_title_task = helper.getView(R.id.tv_title_task);
        mEvContentTask = helper.getView(R.id.ev_content_task);
        mEvContent = helper.getView(R.id.ev_content);
        mEvContent1 = helper.getView(R.id.ev_content1);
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
            String content1 = mEvContent1.getText().toString();
            String contentTask = mEvContentTask.getText().toString();
            // The callback is skipped only when all three fields are empty; one filled field is
            // enough, and the others are passed as empty strings.
            if (TextUtils.isEmpty(contentTask) && TextUtils.isEmpty(content1) && TextUtils.isEmpty(content)) {
                dismiss();
                return;
            }
            if (mEnterType == 0) {
                // For type 0, ev_content1 goes to the number parameter and ev_content to
                // platNumber; type 1 swaps them. For example, A typed in ev_content and B in
                // ev_content1 gives (task, B, A) for type 0 and (task, A, B) for type 1.
                onTemClickIpm.onRightClick(contentTask, content1, content);
            } else if (mEnterType == 1) {
                // Under type 1 the task input is hidden but still read, so any text left in it
                // from an earlier type-0 show is passed along.
                onTemClickIpm.onRightClick(contentTask, content, content1);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_cancle) {
            dismiss();
        }
    }

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public void showDialog(int enterType) {
        mEnterType = enterType;
        // The type-1 changes are never undone, so a later call with type 0 on the same instance
        // keeps the task row hidden.
        if (enterType == 1) {
            tv_title_task.setVisibility(View.GONE);
            mEvContentTask.setVisibility(View.GONE);
            mEvContent.setText("");
            mEvContent1.setText("");
            mEvContent.setHint("请填写闲鱼订单号");
            mEvContent1.setHint("请填写物流订单号后六位");
            tv_title.setText("筛选");
            tv_title1.setVisibility(View.GONE);
        }
        super.show();
    }


    public interface OnTemClickIpm {
        public void onRightClick(String buyNumber, String number, String platNumber);
    }
}
