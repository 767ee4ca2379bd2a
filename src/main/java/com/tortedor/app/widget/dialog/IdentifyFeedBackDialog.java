/*
 * A centred feedback dialog that cannot be cancelled, with a satisfied toggle (mType 0), a
 * dissatisfied toggle (mType 1), a two-column grid of reason chips and a text box. showDialog
 * stores both reason lists and the status, resets to mType 0 and calls setChangeStatusLogic. That
 * method recolours the toggles, picks the hint, clears the chip selection and swaps the grid's
 * list. Commit runs the validation in setSubmitLogic and passes the result to
 * OnDialogClick.submit; close reports onClose(status). The adapter is created in initData, and
 * initListener and the show paths depend on it.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.IdentifyFeedBackAdapter;
import com.tortedor.app.utils.SoftKeyboardUtils;
import com.tortedor.sgcore.model.bean.Identifier.IdentifyFeedBackbean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.List;

public class IdentifyFeedBackDialog extends BaseDialog {

    private ImageView iv_status, iv_status1;
    private TextView tv_status, tv_status1;
    private RecyclerView m_recycler_view;
    private EditText et_content;
    private IdentifyFeedBackAdapter mAdapter;
    /**
     * Last chip the user tapped; setSubmitLogic reads it for the "其它" (other) checks.
     */
    private IdentifyFeedBackbean feedBackbean;
    private int beforePosition = -1;
    private OnDialogClick onDialogClick;
    /**
     * showDialog assigns these lists, and setChangeStatusLogic picks one of them by mType.
     */
    List<IdentifyFeedBackbean> satisfiedList, dissatisfiedList;
    private int mType;
    /**
     * Status 0 shows the chip grid and requires a chosen reason. Status 1 hides the grid and
     * submits a satisfied or dissatisfied label instead. Any other value skips validation and also
     * submits the label.
     */
    private int status;

    public IdentifyFeedBackDialog(Context context) {
        super(context, R.layout.dialog_identify_feedback);
        setOnClickLayoutId(R.id.tv_commit, R.id.ll_close, R.id.fl_select1, R.id.fl_select2);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        iv_status = holder.getView(R.id.iv_status);
        tv_status = holder.getView(R.id.tv_status);
        iv_status1 = holder.getView(R.id.iv_status1);
        tv_status1 = holder.getView(R.id.tv_status1);
        et_content = holder.getView(R.id.et_content);
        m_recycler_view = holder.getView(R.id.m_recycler_view);
    }

    @Override
    protected void initData() {
        mAdapter = new IdentifyFeedBackAdapter(mContext);
        m_recycler_view.setLayoutManager(new GridLayoutManager(mContext, 2));
        m_recycler_view.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap on the chip already chosen is ignored.
                if (position == beforePosition) return;
                feedBackbean = mAdapter.getItem(position);
                mAdapter.selectedPosition = position;
                // The old chip and the new chip are both redrawn so that only the tapped one shows
                // as selected.
                mAdapter.notifyItemChanged(beforePosition);
                mAdapter.notifyItemChanged(mAdapter.selectedPosition);
                beforePosition = position;
            }
        });
    }


    @Override
    protected Dialog initStyle(Context context, View view) {
        return new DialogUtils.Builder(context, view)
                .setShadow(true)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.dialog_xsanimation)
                .create();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_select2:
                // A tap on the toggle already active keeps the current chip selection; switching
                // toggles clears it in setChangeStatusLogic.
                if (mType == 1) return;
                mType = 1;
                setChangeStatusLogic();
                return;
            case R.id.fl_select1:
                if (mType == 0) return;
                mType = 0;
                setChangeStatusLogic();
                return;
            case R.id.tv_commit:
                setSubmitLogic();
                return;
            case R.id.ll_close:
                // The listener is told the status before the keyboard is hidden and the dialog is
                // dismissed.
                if (onDialogClick != null) onDialogClick.onClose(status);
                SoftKeyboardUtils.hideSoftInput(et_content, mContext);
                dismiss();
                return;
        }


    }

    private void setChangeStatusLogic() {
        // The active satisfied toggle is drawn orange, the active dissatisfied toggle gray_0, and
        // the inactive toggle gray_3.
        tv_status.setTextColor(mContext.getResources().getColor(mType == 0 ? R.color.orange_ba : R.color.common_gray_3));
        tv_status1.setTextColor(mContext.getResources().getColor(mType == 1 ? R.color.common_gray_0 : R.color.common_gray_3));
        iv_status.setColorFilter(mContext.getResources().getColor(mType == 0 ? R.color.orange_ba : R.color.common_gray_3));
        iv_status1.setColorFilter(mContext.getResources().getColor(mType == 1 ? R.color.common_gray_0 : R.color.common_gray_3));
        // The hint asks for a phone number only when status is 1 and dissatisfied is chosen, which
        // is the same case setSubmitLogic requires text for.
        et_content.setHint(status == 1 && mType == 1 ? "*请填写手机号,以便客服联系您" : "您的反馈会督促我们做的更好");
        // The selection is cleared before the list is swapped, so the new list starts with no chip
        // chosen and submit sees selectedPosition -1.
        beforePosition = -1;
        mAdapter.selectedPosition = -1;
        mAdapter.setList(mType == 0 ? satisfiedList : dissatisfiedList);
    }

    private void setSubmitLogic() {
        // With no listener set, commit does nothing: there is no validation, toast or dismiss.
        if (onDialogClick == null) return;

        String s = et_content.getText().toString();
        // Status 0 checks that a chip is chosen. For the "其它" chip it also requires text of 1 to
        // 50 characters. Example: 51 characters with "其它" shows the "too long" toast, while the
        // same text with another chip passes.
        if (status == 0) {
            if (mAdapter.selectedPosition == -1) {
                ShowToast("请选择满意度");
                return;
            }

            // feedBackbean is set here, because selectedPosition differs from -1 only after a chip
            // tap has assigned both fields.
            if (TextUtils.isEmpty(s) && TextUtils.equals(feedBackbean.getContent(), "其它")) {
                ShowToast("内容不能为空...");
                return;
            }

            if (!TextUtils.isEmpty(s) && TextUtils.equals(feedBackbean.getContent(), "其它") && s.length() > 50) {
                ToastUtils.ShowNormalToast(mContext, "内容过长");
                return;
            }
        } else if (status == 1) {
            // When status is 1, dissatisfied feedback needs non-empty text, while satisfied
            // feedback may be left empty.
            if (TextUtils.isEmpty(s) && mType == 1) {
                ShowToast("请填写手机号,以便客服联系您");
                return;
            }
        }


        // For status 0 the tag is the chosen chip's content; otherwise it is the satisfied or
        // dissatisfied label. mType is sent as "0" or "1". Example: status 1, dissatisfied, text
        // "abc" gives submit("不满意", "abc", "1", 1).
        onDialogClick.submit(status == 0 ? mAdapter.getItem(mAdapter.selectedPosition).getContent() : (mType == 0 ? "满意" : "不满意"), s, mType + "", status);
        SoftKeyboardUtils.hideSoftInput(et_content, mContext);
        dismiss();

    }


    /**
     * Shows the dialog without resetting lists, status or toggle, so it reuses whatever the last
     * showDialog call left.
     */
    public void showDialog() {
        super.show();
    }

    public void showDialog(List<IdentifyFeedBackbean> satisfiedList, List<IdentifyFeedBackbean> dissatisfiedList, int status) {
        this.satisfiedList = satisfiedList;
        this.dissatisfiedList = dissatisfiedList;
        mAdapter.setList(satisfiedList);
        // Status 1 hides the grid, so no chip can be chosen in that mode.
        m_recycler_view.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        // Status must be assigned before setChangeStatusLogic because the hint depends on it.
        this.status = status;
        this.mType = 0;
        setChangeStatusLogic();
        super.show();
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public interface OnDialogClick {
        void submit(String tag, String mContent, String mType, int status);

        void onClose(int status);
    }

}
