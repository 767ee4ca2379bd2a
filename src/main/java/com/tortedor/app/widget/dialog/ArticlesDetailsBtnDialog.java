/*
 * Bottom sheet of actions for a comment: reply, copy, report and close. showDialog stores the
 * comment data, fills or trims the layout by type, and shows the sheet. A click then closes it and
 * passes an action code plus the stored data to the listener. Type 0 shows the comment text with
 * all three actions; any other type keeps only the third action, relabelled to view the article.
 */
package com.tortedor.app.widget.dialog;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class ArticlesDetailsBtnDialog extends BaseDialog {

    public DialogCallBack mDialogCallBackListener;
    private TextView commentary, tv1, tv2, tv3;
    /**
     * Set by showDialog and passed back on click; only mContent is changed, and only by type 0.
     */
    private String userName, mContent, atUserId, evaluationId;
    private View view_1, view_2, view_3;

    public ArticlesDetailsBtnDialog(Context mContext) {
        super(mContext, R.layout.dialog_articles_details_btn);
        // Registers these four ids so that onClick receives their clicks. The close id matches no
        // branch in onClick, so pressing it only dismisses.
        setOnClickLayoutId(R.id.dialog_btn_articles_reply, R.id.dialog_btn_articles_copy, R.id.dialog_btn_articles_reporting, R.id.dialog_btn_articles_cloce);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        commentary = holder.getView(R.id.dialog_btn_articles_commentary);
        view_1 = holder.findView(R.id.view_1);
        view_2 = holder.findView(R.id.view_2);
        view_3 = holder.findView(R.id.view_3);
        tv1 = holder.getView(R.id.dialog_btn_articles_reply);
        tv2 = holder.getView(R.id.dialog_btn_articles_copy);
        tv3 = holder.getView(R.id.dialog_btn_articles_reporting);
    }

    @Override
    protected Dialog initStyle(Context context, View view) {
        Dialog dlg = new DialogUtils.Builder(context, view)
                .setShadow(true).setWindowAnimations(R.style.DialogAnimBottom)
                .create();
        return dlg;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The sheet closes on any click before the listener check, so it closes even when no
        // listener is set.
        dismiss();
        if (null == mDialogCallBackListener)
            return;
        if (view.getId() == R.id.dialog_btn_articles_reply) {
            // Codes are 0 for reply, 1 for copy and 2 for the third row. Arguments always go in
            // the order userName, content, atUserId, evaluationId, whatever the parameter names
            // say.
            mDialogCallBackListener.ItemCallBack(0, userName, mContent, atUserId, evaluationId);
        } else if (view.getId() == R.id.dialog_btn_articles_copy) {
            mDialogCallBackListener.ItemCallBack(1, userName, mContent, atUserId, evaluationId);
        } else if (view.getId() == R.id.dialog_btn_articles_reporting) {
            mDialogCallBackListener.ItemCallBack(2, userName, mContent, atUserId, evaluationId);
        }
    }

    public interface DialogCallBack {
        void ItemCallBack(int position, String userId, String replyUserId, String evaluationContent, String commendId);
    }

    public void setItemCallBackListener(DialogCallBack itemCallBackListener) {
        this.mDialogCallBackListener = itemCallBackListener;
    }

    /**
     * The views are assigned only in bindView, so it must have run before this call.
     */
    public void showDialog(int type, String userName, String mContent, String atUserId, String evaluationId) {
        this.userName = userName;
        this.mContent = mContent;
        this.atUserId = atUserId;
        this.evaluationId = evaluationId;
        if (type == 0) {
            try {
                if (!TextUtils.isEmpty(this.mContent)) {
                    // Keeps only what follows the first colon, so "Tom:nice post" becomes "nice
                    // post". Text without a colon is kept whole.
                    if (this.mContent.indexOf(":") > -1) {
                        this.mContent = this.mContent.substring(this.mContent.indexOf(":") + 1, this.mContent.length());
                    }
                    // When the content is empty this is skipped, and the view keeps its earlier
                    // text.
                    commentary.setText(StringUtil.setHtmlText(userName) + " : " + StringUtil.setHtmlText(this.mContent));
                }
            } catch (Exception e) {
            }
        } else {
            commentary.setVisibility(View.GONE);
            view_1.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
            view_3.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            // Only the third row stays visible, and clicking it still reports code 2.
            tv3.setText("查看文章");
        }


        super.show();
    }
}
