/*
 * Downloads a URL into a new timestamped PNG file in a tortedor folder under external storage, and
 * reports each stage to one listener on the UI thread. setDownLoadLogic creates the folder and
 * file and starts OkHttpUtils.download. It maps the four download callbacks to status codes: 0 for
 * start, 1 for complete with the path, 2 for loadfail with its text, and 3 for fail with its text.
 */
package com.tortedor.app.widget.helper;

import android.app.Activity;
import android.os.Environment;

import com.tortedor.app.minmodule.download.DownloadListener;
import com.tortedor.app.minmodule.download.OkHttpUtils;

import java.io.File;
import java.io.IOException;

public class DownLoadHelper {

    private OnDownLoadListener mOnDownLoadFile;
    private Activity activity;
    /**
     * Set on each setDownLoadLogic call and read only when a callback fires, so overlapping
     * downloads all report the latest operation type.
     */
    private int mOperationType;

    public DownLoadHelper(Activity activity) {
        this.activity = activity;
    }

    private void setCallbackListener(final int downLoadStatus, String paths/*文件地址*/, String message) {
        // With no activity the status is dropped, since runOnUiThread is the only way it reaches
        // the listener.
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOnDownLoadFile != null) {
                    mOnDownLoadFile.onCallBack(downLoadStatus, mOperationType, paths, message);
                }
            }
        });
    }

    public void setDownLoadLogic(int operationType, final String url) {
        this.mOperationType = operationType;
        //文件夹路径
        String directoryPath = Environment.getExternalStorageDirectory() + "/tortedor/";

        File appDir = new File(directoryPath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name is the current millisecond count followed by img.png, so two calls in the same
        // millisecond get the same name.
        final String fileName = System.currentTimeMillis() + "img.png";
        final File file = new File(directoryPath, fileName);
        try {
            // If mkdirs failed, the directory is still missing and createNewFile throws
            // IOException, which is only printed; the download is still started with this File.
            if (!appDir.exists()) {
                file.delete();
                file.createNewFile();
            } else {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        OkHttpUtils.download(url, file, new DownloadListener() {

            @Override
            public void complete(String file) {
                setCallbackListener(1, file, "");
            }

            //下载异常
            @Override
            public void fail(int what, String e) {
                setCallbackListener(3, "", e);
            }

            @Override
            public void loadfail(String s) {
                setCallbackListener(2, "", s);
            }

            @Override
            public void start() {
                //开始下载
                setCallbackListener(0, "", "");
            }
        });
    }

    public void setOnUploadListener(OnDownLoadListener onUploadFile) {
        this.mOnDownLoadFile = onUploadFile;
    }

    public interface OnDownLoadListener {
        void onCallBack(int downLoadStatus, int operationType, String paths/*文件地址*/, String message);
    }
}
