/*
 * A centred dialog with confirm and cancel, both of which close it. Confirm then builds an intent
 * for the app's notification settings page and starts it from the dialog's context.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

/**
 * Asks the user to switch on the app's notifications (shown while they are off). Confirm opens the
 * app's notification settings; cancel only closes.
 */
public class MyNotificationCompatDialog extends BaseDialog {

    public MyNotificationCompatDialog(Context context) {
        super(context, R.layout.dialog_notification_compat);
        // These two ids are the only clicks handled in onClick.
        setOnClickLayoutId(R.id.tv_cancel, R.id.tv_confirm);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
    }

    @Override
    protected Dialog initStyle(Context context, View view) {
        // A shadow, the ability to cancel, centre gravity and a scale animation are all set
        // through the shared dialog builder.
        return new DialogUtils.Builder(context, view)
                .setShadow(true)
                .setCanCancel(true)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.MiddleScaleAnimStyle)
                .create();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        dismiss();
        // The dialog closes before settings open, so it is already gone when the user comes back.
        if (v.getId() == R.id.tv_confirm) {
            openNotificationSettings();
        }
    }

    private void openNotificationSettings() {
        Intent intent = new Intent();
        // From Android O the platform action constant and EXTRA_APP_PACKAGE are used. Earlier
        // versions use the same action string with "app_package" and "app_uid" extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", mContext.getPackageName());
            intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
        }
        mContext.startActivity(intent);
    }

    public void showDialog() {
        super.show();
    }
}
