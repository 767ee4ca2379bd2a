/*
 * Centered update prompt that shows a version name and release notes and can start an apk
 * download. The constructor takes an optional download URL and prepares an UpdateConfiguration
 * whose download listener is this dialog. showDialog fills the texts and stores the package name
 * and build number. The update button calls the OnUpDataImp callback, and setbtnUpDateLogic starts
 * the download with the stored values. When a download finishes, done records the new build number
 * in SpUtils.
 */
package com.tortedor.app.widget.dialog;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.minmodule.update.config.UpdateConfiguration;
import com.tortedor.wjcommon.minmodule.update.listener.OnDownloadListener;
import com.tortedor.wjcommon.minmodule.update.manager.DownloadManager;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.io.File;

public class VersionDialog extends BaseDialog implements OnDownloadListener {
    private String mUrl = "https://androidpackages.demoapp.example/AndroidStors/demoapp.apk";
    private TextView version_tv, version_tv1, content_tv;
    private UpdateConfiguration configuration;
    private DownloadManager manager;
    private int pgyBuildVersion;
    private String mPackName;
    private ImageView mIvClose;
    private OnUpDataImp mUpDataImp;

    public VersionDialog(Context context, String url) {
        super(context, R.layout.dialog_version);
        // A null or empty url keeps the default download address.
        if (!TextUtils.isEmpty(url)) {
            this.mUrl = url;
        }
        // Registers both buttons so that their taps reach onClick.
        setOnClickLayoutId(R.id.handle_later, R.id.immediate_processing);
        initConfiguration();
    }

    private void initConfiguration() {
        configuration = new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setBreakpointDownload(true)
                .setShowNotification(true)
                .setForcedUpgrade(false)
                .setOnDownloadListener(this);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        version_tv = holder.getView(R.id.version_tv);
        version_tv1 = holder.getView(R.id.content_tv1);
        content_tv = holder.getView(R.id.content_tv);
        // handle_later serves as the close control, and showDialog decides whether it is visible.
        mIvClose = holder.getView(R.id.handle_later);
    }

    @Override
    public void start() {

    }

    @Override
    public void downloading(int max, int progress) {

    }

    @Override
    public void done(File apk) {
        // Records the build number only when it is positive and newer: with 12 stored, 15 is
        // saved, while 0 or 10 leave 12 in place; an unset key reads as 0.
        int buildVersion = SpUtils.getInt("pgy_build_version", 0);
        if (pgyBuildVersion > 0 && pgyBuildVersion > buildVersion) {
            SpUtils.putInt("pgy_build_version", pgyBuildVersion);
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void error(Exception e) {
    }

    @Override
    protected Dialog initStyle(Context context, View dialogView) {
        return new DialogUtils.Builder(context, dialogView)
                .setShadow(true)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogAnimCenter)
                .create();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The update button only notifies the callback; downloading starts when setbtnUpDateLogic
        // is called. Either button then dismisses the dialog.
        if (v.getId() == R.id.immediate_processing) {
            if (mUpDataImp != null) {
                mUpDataImp.onUpdata();
            }
        }
        dismiss();
    }

    public void setUpDataImp(OnUpDataImp UpDataImp) {
        mUpDataImp = UpDataImp;
    }

    public void setbtnUpDateLogic() {
        try {
            // Releases any existing manager first, ignoring failures, before the instance is
            // fetched again and reconfigured.
            DownloadManager.getInstance(mContext).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        manager = DownloadManager.getInstance(mContext);
        // Uses mPackName as the authorities, so showDialog must have stored it first; otherwise
        // null is passed.
        manager.setApkName("demoapp.apk")
                .setConfiguration(configuration)
                .setApkUrl(mUrl)
                .setAuthorities(mPackName)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                .setSmallIcon(R.mipmap.ic_launcher)
                .download();
        ShowToast("进入后台下载...");
    }

    public void showDialog(String versionName, String versionInfo, boolean showClose, String packName, int buildVersion) {
        // Empty values leave the texts from an earlier showing, or from the layout, unchanged.
        if (!TextUtils.isEmpty(versionName)) {
            version_tv.setText("V" + versionName);
            version_tv1.setText("更新版本：" + "V" + versionName + "\n\n" + "更新内容");
        }
        if (!TextUtils.isEmpty(versionInfo)) content_tv.setText(versionInfo);
        pgyBuildVersion = buildVersion;
        mPackName = packName;
        // INVISIBLE hides the close control but keeps its space in the layout.
        mIvClose.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
        super.show();
    }

    public interface OnUpDataImp {
        void onUpdata();
    }
}
