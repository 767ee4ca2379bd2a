/*
 * Switches which backend environment the app connects to. showDialog reads the stored
 * base_service_url_status to label the current environment, and a button tap writes the new value
 * through SpUtils. It then passes NetApiConstants.getBaseUrl() to PHPAPIExport.setUpdatePlanApi.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class TestDialog extends BaseDialog {

    private TextView tv;

    public TestDialog(Context context) {
        super(context, R.layout.dialog_test);
        setOnClickLayoutId(R.id.tv_dev, R.id.tv_test, R.id.tv_normal, R.id.tv_pre);
    }

    @Override
    protected Dialog initStyle(Context mContext, View contentView) {
        Dialog dialog = new DialogUtils.Builder(mContext, contentView)
                .setShadow(true)
                .setWindowAnimations(R.style.BottomInBottomOutAnimStyle)
                .create();
        return dialog;
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        tv = holder.getView(R.id.tv);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        dismiss();
        // 0 = development, 1 = test, 2 = production
        if (v.getId() == R.id.tv_dev) {
            SpUtils.putInt("base_service_url_status", 0);
        } else if (v.getId() == R.id.tv_test) {
            SpUtils.putInt("base_service_url_status", 1);
        } else if (v.getId() == R.id.tv_normal) {
            SpUtils.putInt("base_service_url_status", 2);
        }
        // This runs after every tap; a button with no matching branch leaves the stored value
        // unchanged and passes the current URL again.
        PHPAPIExport.getInstance().setUpdatePlanApi(NetApiConstants.getBaseUrl());
    }

    public void showDialog() {
        // A missing key defaults to 2, and any value other than 0 or 1 shows the production text,
        // the same as the default.
        int status = SpUtils.getInt("base_service_url_status", 2);
        if (status == 0) {
            tv.setText("当前环境:开发环境，是否切换连接环境？");
        } else if (status == 1) {
            tv.setText("当前环境:测试环境，是否切换连接环境？");
        } else {
            tv.setText("当前环境:正式环境，是否切换连接环境？");
        }
        super.show();
    }
}
