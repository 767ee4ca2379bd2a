/*
 * Uploads files to Alibaba OSS and downloads files from it through one OSSClient, whose endpoint
 * and token URL come from a mode passed to the constructor. uploadFile picks one of two upload
 * paths. A single upload is tracked in the shared mTask and mTaskObjectKey fields and reported to
 * the OnUploadFile listener. A multi upload is tracked per object key in mHashMap and mTaskHashMap
 * and reported as an action_event_upload_oos event. Upload results reach the UI thread by casting
 * the context to Activity, so the context passed in must be an Activity. downLoadFile also takes
 * over mTask and writes the object to a local path, reporting nothing to callers.
 */
package com.tortedor.app.widget.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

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

public class Ooshepler {
    /**
     * Built once in the constructor and used by every upload and download.
     */
    private OSS mOss;
    private ClientConfiguration conf;
    private String mEndPoint;
    private OnUploadFile mOnUploadFile;
    private Context mContext;
    /**
     * Beans for multi uploads, keyed by object key; the constructor replaces this map with a new
     * empty one.
     */
    private Map<String, EventPostUpLoadOosBean> mHashMap = Collections.synchronizedMap(new LinkedHashMap<String, EventPostUpLoadOosBean>());
    /**
     * Most recent single upload or download; each such call overwrites it, so getmTask returns
     * only the latest task.
     */
    private OSSAsyncTask mTask;
    /**
     * Object key of the single upload held in mTask, or null once downLoadFile has replaced it;
     * the single-upload handlers compare against it before cancelling mTask.
     */
    private String mTaskObjectKey;
    /**
     * Multi-upload tasks keyed by object key, looked up by setCancelTaskLogic when a request
     * finishes.
     */
    private Map<String, OSSAsyncTask> mTaskHashMap = Collections.synchronizedMap(new LinkedHashMap<String, OSSAsyncTask>());

    public OSSAsyncTask getmTask() {
        return mTask;
    }

    /**
     * @param mContext
     * @param ossConfigMode 2：香港    3：印尼   4：新加坡
     */
    public Ooshepler(Context mContext, int ossConfigMode) {
        this.mContext = mContext;
        String apiPath = "data/dictionary/getOssConfigParams";
        // Mode 0 uses the getOssConfigParams path and every other mode starts with
        // getYHBOsstokenConfigParams, both on the Shenzhen endpoint; for example mode 1 keeps
        // exactly those defaults.
        String getOssTokenUrl = NetApiConstants.getBaseUrl() + (ossConfigMode == 0 ? "buc/" + apiPath : "buc/" + "data/dictionary/getYHBOsstokenConfigParams");
        mEndPoint = "https://oss-cn-shenzhen.aliyuncs.com";

        // Modes 2, 3 and 4 set both the token URL and the endpoint; mode 2 keeps the same URL as
        // the default for non-zero modes and changes only the endpoint.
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
        // The provider requests credentials from the token URL, so every request depends on that
        // server endpoint answering.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(getOssTokenUrl);
        mHashMap = Collections.synchronizedMap(new LinkedHashMap<String, EventPostUpLoadOosBean>());

        // 15-second connect and socket timeouts, at most 5 concurrent requests, and up to 2
        // retries per failed request.
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        mOss = new OSSClient(mContext, mEndPoint, credentialProvider, conf);
    }

    public void setOnUploadFile(OnUploadFile onUploadFile) {
        this.mOnUploadFile = onUploadFile;
    }

    /**
     * Sends on the UI thread; the caller has already filled in the bean's success flag and
     * message.
     */
    private void sendEventMulNotifiction(final EventPostUpLoadOosBean postUpLoadOosBean) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventUtils.sendEvent("action_event_upload_oos", EventStatus.succeed, postUpLoadOosBean);
            }
        });
    }

    private void setCancelTaskLogic(String objectKey) {
        // Empty or null keys, and keys with no stored task, are ignored; only the request
        // callbacks call this, after the request has ended.
        if (TextUtils.isEmpty(objectKey)) return;
        OSSAsyncTask task = mTaskHashMap.get(objectKey);
        if (task != null) {
            task.cancel();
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
                // When OSS reports both a client and a service exception, this runs twice and
                // onFailed is called twice for one upload.
                if (mOnUploadFile != null) {
                    mOnUploadFile.onFailed(message, upLoadPicNetDate);
                }
                // Example: uploading key a and then key b leaves mTaskObjectKey at b, so a late
                // result for a does not cancel b's task.
                if (mTask != null && !isMulUpLoad && TextUtils.equals(objectKey, mTaskObjectKey)) {
                    mTask.cancel();
                }
            }
        });
    }

    /**
     * Calls the listener's onSuccess with the object key on the UI thread, then cancels mTask
     * under the same key check as setFailedListener.
     */
    private void setSuccessListener(final String objectKey, final UpLoadPicNetDate upLoadPicNetDate, final boolean isMulUpLoad) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOnUploadFile != null) {
                    mOnUploadFile.onSuccess(objectKey, upLoadPicNetDate);
                }
                if (mTask != null && !isMulUpLoad && TextUtils.equals(objectKey, mTaskObjectKey)) {
                    mTask.cancel();
                }
            }
        });
    }

    private void upLoadSingleFile(String bucketName, final String objectKey, String zipFile, final UpLoadPicNetDate upLoadPicNetDate, final boolean isMulUpLoad) {
        // The local path is stored on the bean before the request starts, so listeners can read it
        // back from the bean they receive.
        if (upLoadPicNetDate != null) {
            upLoadPicNetDate.setLocalZipPath(zipFile);
        }
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName,
                objectKey, zipFile);
        // Set just before mTask is replaced, so the two fields together name the single upload now
        // in flight.
        mTaskObjectKey = objectKey;
        mTask = mOss.asyncPutObject(put, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.d("ETag", result.getETag());
                LogUtil.d("RequestId", result.getRequestId());
                setSuccessListener(objectKey, upLoadPicNetDate, isMulUpLoad);
            }

            @Override
            public void onFailure(PutObjectRequest request, com.alibaba.sdk.android.oss.ClientException clientExcepion, com.alibaba.sdk.android.oss.ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常
                    clientExcepion.printStackTrace();
                    // Client errors report the exception message alone.
                    setFailedListener(objectKey, clientExcepion.getMessage(), upLoadPicNetDate, isMulUpLoad);
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("ErrorCode", serviceException.getErrorCode());
                    LogUtil.e("RequestId", serviceException.getRequestId());
                    LogUtil.e("HostId", serviceException.getHostId());
                    LogUtil.e("RawMessage", serviceException.getRawMessage());
                    LogUtil.d("alex failed mFormatobjectKey==", objectKey + "    " + serviceException.getMessage() + "   " + serviceException.getErrorCode());
                    // Service errors report the message, then three spaces, then the OSS error
                    // code.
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
     * Callbacks find their bean through request.getObjectKey() and depend on it giving back that key. Entries
     * are not removed when a request ends.
     */
    private void uploadMulFile(String bucketName, final String objectKey, String zipFile, final UpLoadPicNetDate upLoadPicNetDate, final boolean isMulUpLoad) {
        if (upLoadPicNetDate != null) {
            upLoadPicNetDate.setLocalZipPath(zipFile);
        }
        // Stored before the request starts so the callbacks can find the bean by key.
        mHashMap.put(objectKey, new EventPostUpLoadOosBean(objectKey, upLoadPicNetDate, isMulUpLoad));
        PutObjectRequest put = new PutObjectRequest(bucketName,
                objectKey, zipFile);
        OSSAsyncTask<PutObjectResult> task = mOss.asyncPutObject(put, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.d("result返回参数=", result.toString());
                // setSuccess and setMessage return the bean, so the event carries the same object
                // that is stored in mHashMap.
                EventPostUpLoadOosBean postUpLoadOosBean = mHashMap.get(request.getObjectKey());
                sendEventMulNotifiction(postUpLoadOosBean.setSuccess(true));
                setCancelTaskLogic(request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, com.alibaba.sdk.android.oss.ClientException clientExcepion, com.alibaba.sdk.android.oss.ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常
                    clientExcepion.printStackTrace();
                    // With both exception types set, two failure events are sent for the same key.
                    EventPostUpLoadOosBean postUpLoadOosBean = mHashMap.get(request.getObjectKey());
                    sendEventMulNotifiction(postUpLoadOosBean.setSuccess(false).setMessage(clientExcepion.getMessage()));
                    setCancelTaskLogic(request.getObjectKey());
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("ErrorCode", serviceException.getErrorCode());
                    LogUtil.e("RequestId", serviceException.getRequestId());
                    LogUtil.e("HostId", serviceException.getHostId());
                    LogUtil.e("RawMessage", serviceException.getRawMessage());
                    EventPostUpLoadOosBean postUpLoadOosBean = mHashMap.get(request.getObjectKey());
                    sendEventMulNotifiction(postUpLoadOosBean.setSuccess(false).setMessage(serviceException.getMessage() + "   " + serviceException.getErrorCode()));
                    setCancelTaskLogic(request.getObjectKey());
                }
            }
        });
        // The task is stored only after asyncPutObject returns, so setCancelTaskLogic finds it
        // only when the callback runs after this put.
        mTaskHashMap.put(objectKey, task);
    }

    /**
     * Returns the live synchronized map, not a copy; callers that iterate over it must synchronize
     * on the map.
     */
    public Map<String, OSSAsyncTask> getmTaskHashMap() {
        return mTaskHashMap;
    }


    public void downLoadFile(String bucketName, String objectKey, final String zipFile) {

        // 构造下载文件请求
        com.alibaba.sdk.android.oss.model.GetObjectRequest get = new com.alibaba.sdk.android.oss.model.GetObjectRequest(bucketName, objectKey);
        // 异步下载
        mTaskObjectKey = null;
        // With mTaskObjectKey null, a late single-upload result no longer matches and leaves this
        // download task in mTask alone, unless its own key is null too.
        mTask = mOss.asyncGetObject(get, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<com.alibaba.sdk.android.oss.model.GetObjectRequest, com.alibaba.sdk.android.oss.model.GetObjectResult>() {
            @Override
            public void onSuccess(com.alibaba.sdk.android.oss.model.GetObjectRequest request, com.alibaba.sdk.android.oss.model.GetObjectResult result) {
                LogUtil.d("Content-Length", "" + result.getContentLength());

                // Copies the body in reads of at most 2048 bytes until read returns -1; a
                // 5000-byte object takes at least three reads.
                byte[] buffer = new byte[2048];
                // Both streams are closed when the copy ends or fails; an IOException is only
                // printed and can leave a partial file at zipFile.
                try (InputStream inputStream = result.getObjectContent();
                     OutputStream outputStream = new FileOutputStream(zipFile)) {
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Failures are only logged; no listener or event is told about downloads.
            @Override
            public void onFailure(com.alibaba.sdk.android.oss.model.GetObjectRequest request, com.alibaba.sdk.android.oss.ClientException clientExcepion, com.alibaba.sdk.android.oss.ServiceException serviceException) {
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
     * isMulUpload true goes to the per-key, event-based path and false goes to the listener-based
     * path that replaces mTask; the flag is also passed into each path's callbacks and bean.
     */
    public void uploadFile(String bucketName, String objectKey, String imgUrl, UpLoadPicNetDate upLoadPicNetDate, boolean isMulUpload) {
        if (isMulUpload) {
            uploadMulFile(bucketName, objectKey, imgUrl, upLoadPicNetDate, isMulUpload);
        } else {
            upLoadSingleFile(bucketName, objectKey, imgUrl, upLoadPicNetDate, isMulUpload);
        }
    }
}
