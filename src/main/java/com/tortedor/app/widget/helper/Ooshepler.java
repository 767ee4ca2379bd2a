package com.tortedor.app.widget.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import b.a.b.a.a.a_2;
import b.a.b.a.a.c_2;
import b.a.b.a.a.d_2;
import b.a.b.a.a.h.f.b_2;
import b.a.b.a.a.j.f_2;
import b.a.b.a.a.k.g_2;
import b.a.b.a.a.k.h_2;

import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.event.EventPostUpLoadOosBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Single uploads report through OnUploadFile and share one mTask. Multi uploads keep a bean and a
 * task per object key and report through an event. Every callback casts mContext to Activity, so
 * an Activity context is required.
 */
public class Ooshepler {
    private c_2 mOss;
    private a_2 conf;
    private String mEndPoint;
    private OnUploadFile mOnUploadFile;
    private Context mContext;
    private Map<String, EventPostUpLoadOosBean> mHashMap = Collections.synchronizedMap(new LinkedHashMap<String, EventPostUpLoadOosBean>());
    private f_2 mTask;
    private String mTaskObjectKey;
    private Map<String, f_2> mTaskHashMap = Collections.synchronizedMap(new LinkedHashMap<String, f_2>());

    public f_2 getmTask() {
        return mTask;
    }

    /**
     * @param mContext
     * @param ossConfigMode 2：香港    3：印尼   4：新加坡
     */
    public Ooshepler(Context mContext, int ossConfigMode) {
        this.mContext = mContext;
        String apiPath = "data/dictionary/getOssConfigParams";
        // Mode 0 uses getOssConfigParams. Every other mode starts from the YHB path with the
        // Shenzhen endpoint, and modes 2, 3 and 4 override both below. So mode 1 gets the YHB path
        // but keeps Shenzhen.
        String getOssTokenUrl = NetApiConstants.getBaseUrl() + (ossConfigMode == 0 ? "buc/" + apiPath : "buc/" + "data/dictionary/getYHBOsstokenConfigParams");
        mEndPoint = "https://oss-cn-shenzhen.aliyuncs.com";

        if (ossConfigMode == 2) {
            getOssTokenUrl = NetApiConstants.getBaseUrl() + "buc/" + "data/dictionary/getYHBOsstokenConfigParams";
            mEndPoint = "https://oss-cn-hongkong.aliyuncs.com";
        } else if (ossConfigMode == 3) {
            getOssTokenUrl = NetApiConstants.getBaseUrl() + "buc/" + "data/dictionary/getYingNiOsstokenConfigParams";
            mEndPoint = "https://oss-ap-southeast-5.aliyuncs.com";
        } else if (ossConfigMode == 4) {
            getOssTokenUrl = NetApiConstants.getBaseUrl() + "buc/" + "data/dictionary/getSingaporeOsstokenConfigParams";
            mEndPoint = "https://oss-ap-southeast-1.aliyuncs.com/";
        }
        b_2 credentialProvider = new b_2(getOssTokenUrl);
        mHashMap = Collections.synchronizedMap(new LinkedHashMap<String, EventPostUpLoadOosBean>());

        conf = new a_2();
        conf.r(15 * 1000);
        conf.u(15 * 1000);
        conf.s(5);
        conf.t(2);

        mOss = new d_2(mContext, mEndPoint, credentialProvider, conf);
    }

    public void setOnUploadFile(OnUploadFile onUploadFile) {
        this.mOnUploadFile = onUploadFile;
    }

    /**
     * Always sent with EventStatus.succeed on the UI thread, so receivers must read the bean's own
     * success flag.
     */
    private void sendEventMulNotifiction(final EventPostUpLoadOosBean postUpLoadOosBean) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventUtils.sendEvent("action_event_upload_oos", EventStatus.succeed, postUpLoadOosBean);
            }
        });
    }

    /**
     * Empty or unknown keys do nothing. The entry stays in mTaskHashMap afterwards.
     */
    private void setCancelTaskLogic(String objectKey) {
        if (TextUtils.isEmpty(objectKey)) return;
        f_2 task = mTaskHashMap.get(objectKey);
        if (task != null) {
            task.a();
        }
    }

    /**
     * Only single uploads call a() on mTask after notifying, and only while mTask is still the
     * request of that object key.
     */
    private void setFailedListener(final String objectKey, final String message, final UpLoadPicNetDate upLoadPicNetDate, final boolean isMulUpLoad) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOnUploadFile != null) {
                    mOnUploadFile.onFailed(message, upLoadPicNetDate);
                }
                if (mTask != null && !isMulUpLoad && TextUtils.equals(objectKey, mTaskObjectKey)) {
                    mTask.a();
                }
            }
        });
    }

    private void setSuccessListener(final String objectKey, final UpLoadPicNetDate upLoadPicNetDate, final boolean isMulUpLoad) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOnUploadFile != null) {
                    mOnUploadFile.onSuccess(objectKey, upLoadPicNetDate);
                }
                if (mTask != null && !isMulUpLoad && TextUtils.equals(objectKey, mTaskObjectKey)) {
                    mTask.a();
                }
            }
        });
    }

    /**
     * The zip path is stored on the bean before the request, so listeners see it. Assigning mTask
     * replaces any earlier single upload or download task.
     */
    private void upLoadSingleFile(String bucketName, final String objectKey, String zipFile, final UpLoadPicNetDate upLoadPicNetDate, final boolean isMulUpLoad) {
        if (upLoadPicNetDate != null) {
            upLoadPicNetDate.setLocalZipPath(zipFile);
        }
        // 构造上传请求
        g_2 put = new g_2(bucketName,
                objectKey, zipFile);
        mTaskObjectKey = objectKey;
        mTask = mOss.b(put, new b.a.b.a.a.g.a_2<g_2, h_2>() {
            @Override
            public void onSuccess(g_2 request, h_2 result) {
                LogUtil.d("ETag", result.j());
                LogUtil.d("RequestId", result.b());
                setSuccessListener(objectKey, upLoadPicNetDate, isMulUpLoad);
            }

            // If both exceptions are non-null, onFailed fires twice for one request.
            @Override
            public void onFailure(g_2 request, b.a.b.a.a.b_2 clientExcepion, b.a.b.a.a.f_2 serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常
                    clientExcepion.printStackTrace();
                    setFailedListener(objectKey, clientExcepion.getMessage(), upLoadPicNetDate, isMulUpLoad);
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("ErrorCode", serviceException.getErrorCode());
                    LogUtil.e("RequestId", serviceException.getRequestId());
                    LogUtil.e("HostId", serviceException.getHostId());
                    LogUtil.e("RawMessage", serviceException.getRawMessage());
                    LogUtil.d("alex failed mFormatobjectKey==", objectKey + "    " + serviceException.getMessage() + "   " + serviceException.getErrorCode());
                    setFailedListener(objectKey, serviceException.getMessage() + "   " + serviceException.getErrorCode(), upLoadPicNetDate, isMulUpLoad);
                }
            }
        });
    }

    public interface OnUploadFile {
        void onSuccess(String formAtobjectKey, UpLoadPicNetDate upLoadPicNetDate);

        void onFailed(String message, UpLoadPicNetDate upLoadPicNetDate);
    }

    /**
     * The entry is keyed by objectKey, so a repeated key replaces the earlier bean and task.
     * Callbacks find their bean through request.h() and depend on it giving back that key. Entries
     * are not removed when a request ends.
     */
    private void uploadMulFile(String bucketName, final String objectKey, String zipFile, final UpLoadPicNetDate upLoadPicNetDate, final boolean isMulUpLoad) {
        if (upLoadPicNetDate != null) {
            upLoadPicNetDate.setLocalZipPath(zipFile);
        }
        mHashMap.put(objectKey, new EventPostUpLoadOosBean(objectKey, upLoadPicNetDate, isMulUpLoad));
        g_2 put = new g_2(bucketName,
                objectKey, zipFile);
        f_2<h_2> task = mOss.b(put, new b.a.b.a.a.g.a_2<g_2, h_2>() {
            @Override
            public void onSuccess(g_2 request, h_2 result) {
                LogUtil.d("result返回参数=", result.toString());
                EventPostUpLoadOosBean postUpLoadOosBean = mHashMap.get(request.h());
                sendEventMulNotifiction(postUpLoadOosBean.setSuccess(true));
                setCancelTaskLogic(request.h());
            }

            @Override
            public void onFailure(g_2 request, b.a.b.a.a.b_2 clientExcepion, b.a.b.a.a.f_2 serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常
                    clientExcepion.printStackTrace();
                    EventPostUpLoadOosBean postUpLoadOosBean = mHashMap.get(request.h());
                    sendEventMulNotifiction(postUpLoadOosBean.setSuccess(false).setMessage(clientExcepion.getMessage()));
                    setCancelTaskLogic(request.h());
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("ErrorCode", serviceException.getErrorCode());
                    LogUtil.e("RequestId", serviceException.getRequestId());
                    LogUtil.e("HostId", serviceException.getHostId());
                    LogUtil.e("RawMessage", serviceException.getRawMessage());
                    EventPostUpLoadOosBean postUpLoadOosBean = mHashMap.get(request.h());
                    sendEventMulNotifiction(postUpLoadOosBean.setSuccess(false).setMessage(serviceException.getMessage() + "   " + serviceException.getErrorCode()));
                    setCancelTaskLogic(request.h());
                }
            }
        });
        // The task is stored only after b() returns. A callback that ran before this put would
        // find no task for its key.
        mTaskHashMap.put(objectKey, task);
    }

    public Map<String, f_2> getmTaskHashMap() {
        return mTaskHashMap;
    }


    /**
     * Assigns mTask, replacing any single-upload task held there.
     */
    public void downLoadFile(String bucketName, String objectKey, final String zipFile) {

        // 构造下载文件请求
        b.a.b.a.a.k.b_2 get = new b.a.b.a.a.k.b_2(bucketName, objectKey);
        // 异步下载
        mTaskObjectKey = null;
        mTask = mOss.a(get, new b.a.b.a.a.g.a_2<b.a.b.a.a.k.b_2, b.a.b.a.a.k.c_2>() {
            @Override
            public void onSuccess(b.a.b.a.a.k.b_2 request, b.a.b.a.a.k.c_2 result) {
                LogUtil.d("Content-Length", "" + result.j());

                byte[] buffer = new byte[2048];
                try (InputStream inputStream = result.k();
                     OutputStream outputStream = new FileOutputStream(zipFile)) {
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(b.a.b.a.a.k.b_2 request, b.a.b.a.a.b_2 clientExcepion, b.a.b.a.a.f_2 serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("ErrorCode", serviceException.getErrorCode());
                    LogUtil.e("RequestId", serviceException.getRequestId());
                    LogUtil.e("HostId", serviceException.getHostId());
                    LogUtil.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }


    /**
     * true reports per key through the upload event; false reports through OnUploadFile. imgUrl is
     * passed on as the local file path of the request.
     */
    public void uploadFile(String bucketName, String objectKey, String imgUrl, UpLoadPicNetDate upLoadPicNetDate, boolean isMulUpload) {
        if (isMulUpload) {
            uploadMulFile(bucketName, objectKey, imgUrl, upLoadPicNetDate, isMulUpload);
        } else {
            upLoadSingleFile(bucketName, objectKey, imgUrl, upLoadPicNetDate, isMulUpload);
        }
    }
}
