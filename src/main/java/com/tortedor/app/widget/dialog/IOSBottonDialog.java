/*
 * Bottom sheet with up to three image actions whose labels and meaning depend on the entry type
 * given to showDialog. A click closes the sheet and maps the pressed row and the entry type to an
 * operation code for the listener. The close button reports nothing.
 */
package com.tortedor.app.widget.dialog;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class IOSBottonDialog extends BaseDialog {

    public DialogCallBack mDialogCallBackListener;
    private TextView tv_1, tv_2, tv_3;
    private String url;
    private View view_1, view_2;
    /**
     * entryType is set by showDialog; operationType keeps the last code computed and carries over
     * between clicks.
     */
    private int entryType,operationType;

    public IOSBottonDialog(Context mContext) {
        super(mContext, R.layout.dialog_ios_bottom);
        this.mContext = mContext;
        setOnClickLayoutId(R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.personal_cloce);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        tv_1 = holder.getView(R.id.tv_1);
        tv_2 = holder.getView(R.id.tv_2);
        tv_3 = holder.getView(R.id.tv_3);
        view_1 = holder.getView(R.id.view_1);
        view_2 = holder.getView(R.id.view_2);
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
        dismiss();
        if (view.getId() == R.id.tv_1) {
                // Types 0 and 1 map row one, send to a friend, to code 1; type 2 maps it, view
                // image, to code 3.
                if (entryType == 0 ||entryType == 1 ){
                    operationType=1;
                }else if (entryType==2){
                    operationType=3;
                }
        } else if (view.getId() == R.id.tv_2) {
            // Row two gives 0, save locally, for types 0 and 1, and 2, edit image, for type 2.
            if (entryType == 0 ||entryType == 1 ){
                operationType=0;
            }else if (entryType==2){
                operationType=2;
            }

        } else if (view.getId() == R.id.tv_3) {
            // Row three is shown only in type 1, where it edits the image, so it shares code 2
            // with type 2's edit row.
            operationType=2;
        } else if (view.getId() == R.id.personal_cloce) {
            return;
        }

        // An entryType outside 0 to 2 leaves operationType at its previous value
        // (initially 0). The callback is still invoked.
        if (null != mDialogCallBackListener)
            mDialogCallBackListener.onCallBack(entryType, operationType,"");
    }


    public interface DialogCallBack {
        void onCallBack(int  entryType, int operationType, String url);
    }

    public void setItemCallBackListener(DialogCallBack itemCallBackListener) {
        this.mDialogCallBackListener = itemCallBackListener;
    }

    /**
     * The rows are assigned only in bindView, so it must have run before this call.
     */
    public void showDialog(String url,int entryType) {
        this.entryType=entryType;
        this.url = url;
        // Type 0 hides row three and its divider and type 1 shows them again, which matters when
        // the same sheet is reused across types.
        if (entryType == 0) {
            tv_1.setText("发送给微信好友");
            tv_2.setText("保存到本地");
            tv_3.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
        } else if (entryType == 1) {
            tv_1.setText("发送给微信好友");
            tv_2.setText("保存到本地");
            tv_3.setText("编辑图片");
            tv_3.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.VISIBLE);
        } else if (entryType == 2) {
            tv_1.setText("查看图片");
            tv_2.setText("编辑图片");
            tv_3.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
        }
        super.show();
    }
}
