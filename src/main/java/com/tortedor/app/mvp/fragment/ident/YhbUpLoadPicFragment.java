/*
 * Takes an image chosen through SystemHelper's picker, or a path the host passes in, and runs it
 * through the presenter's compression. It then finds the OSS settings for ossType, uploads the
 * compressed file and reports each stage to the host's UploadCallback. One UpLoadPicNetDate record
 * follows an image through every step: startUpload puts it into failedList, showMediaUploaded or
 * showOssUploaded hand it to uploadToOss, and onSucceed removes it while onFailed keeps it for
 * startUploading to retry. The grid cell bound to the record's bean shows upload status 1 when
 * created, 2 on success and 3 on failure.
 */
package com.tortedor.app.mvp.fragment.ident;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.yhb.YhbSignUpLoadImgAdapter1;
import com.tortedor.app.widget.helper.Ooshepler;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.event.EventPostUpLoadOosBean;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工页的图片上传：选图（相册 260）后压缩、取 OSS 配置、上传，结果经 UploadCallback 回给宿主。
 * isMulUpload 为 true 时走 Ooshepler 的多图上传，结果由宿主转来的 "action_event_upload_oos" 事件（onUploadEvent）带回；
 * 为 false 时走单图上传，结果由 Ooshepler.OnUploadFile 带回。
 */
public class YhbUpLoadPicFragment extends BaseYhbFragment {

    /**
     * Each method is called only while uploadCallback is non-null, so a host that sets it late
     * misses earlier events, including the onUploadFinished sent when the view is built.
     */
    public interface UploadCallback {
        /** url 为上传后的相对路径（objectKey） */
        void onUploadSuccess(String url, UpLoadPicNetDate upLoadPicNetDate);

        void onUploadFailed(String message, UpLoadPicNetDate upLoadPicNetDate);

        void onUploadStarted();

        /** 没有上传中的图片时 */
        void onUploadFinished();
    }

    private int picType;
    /**
     * Selects the cached OSS settings, the uploader and the URL prefix put in front of each
     * objectKey.
     */
    private int ossType;
    private int spanCount;
    private boolean isMulUpload;

    private RecyclerView recyclerView;
    private YhbSignUpLoadImgAdapter1 picAdapter;
    /**
     * Created on the first upload and reused after that, with its single listener feeding
     * onSucceed and onFailed.
     */
    private Ooshepler ossUploader;
    private UploadCallback uploadCallback;
    /** 上传中或上传失败的图片 */
    private final List<UpLoadPicNetDate> failedList = new ArrayList<>();
    /** 压缩后留在本地、待删除的文件 */
    private final List<String> unuploadedList = new ArrayList<>();

    public static YhbUpLoadPicFragment newInstance(int picType, int ossType, int spanCount, boolean isMulUpload) {
        YhbUpLoadPicFragment fragment = new YhbUpLoadPicFragment();
        Bundle args = new Bundle();
        args.putInt("picType", picType);
        args.putInt("ossType", ossType);
        args.putInt("spanCount", spanCount);
        args.putBoolean("isMulUpload", isMulUpload);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yhb_upload_pic;
    }

    @Override
    protected void initContentView() {
        Bundle args = getArguments();
        if (args != null) {
            picType = args.getInt("picType");
            ossType = args.getInt("ossType");
            // spanCount falls back to 1 when absent, and the max below also turns a stored 0 or a
            // negative value into one column, since GridLayoutManager rejects a span count below
            // 1.
            spanCount = args.getInt("spanCount", 1);
            isMulUpload = args.getBoolean("isMulUpload");
        }
        recyclerView = rootView.findViewById(R.id.rv_upload_pic);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Math.max(1, spanCount)));
        recyclerView.setAdapter(getPicAdapter());
        // 点未上传的格子选图
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            LauchIdentifyPicBean bean = getPicAdapter().getItem(position);
            // Only cells whose bean reports isUpImg as false open the picker; the chosen image
            // comes back in onActivityResult.
            if (bean != null && !bean.isUpImg())
                new SystemHelper(getActivity()).toSelectImage(getActivity());
        });
        // Nothing is uploading on open: the host puts its add slot in place.
        if (uploadCallback != null) uploadCallback.onUploadFinished();
    }

    public void setUploadCallback(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    public YhbSignUpLoadImgAdapter1 getPicAdapter() {
        if (picAdapter == null) picAdapter = new YhbSignUpLoadImgAdapter1(getActivity());
        return picAdapter;
    }

    public List<UpLoadPicNetDate> getFailedList() {
        return failedList;
    }

    public List<String> getUnuploadedList() {
        return unuploadedList;
    }

    public void showUploadLoading(String msg) {
        showLoadingDialog(msg);
    }

    public void hideUploadLoading() {
        hideLoading();
    }

    /** 压缩并上传一张本地图片 */
    public void uploadPicture(String path) {
        LauchIdentifyPicBean bean = new LauchIdentifyPicBean("", "", true, picType).setIsMulLubanPath(path).setUpLoadStatus(1);
        // currentPosition is the number of records already in flight or failed, so with two
        // pending the new one gets 2.
        UpLoadPicNetDate date = new UpLoadPicNetDate().setOrginPath(path).setlBean(bean).setCurrentPosition(failedList.size());
        startUpload(date);
    }

    /** 重新上传上传中或失败的图片 */
    public void startUploading() {
        // Copies and then clears the list because startUpload adds each record back to failedList;
        // iterating the live list while it grows would throw ConcurrentModificationException.
        List<UpLoadPicNetDate> dates = new ArrayList<>(failedList);
        failedList.clear();
        for (UpLoadPicNetDate date : dates) {
            startUpload(date);
        }
    }

    private void startUpload(UpLoadPicNetDate date) {
        // Added before compression starts, so onActivityResult can take the new record from the
        // end of the list, and the host is told at once.
        failedList.add(date);
        if (uploadCallback != null) uploadCallback.onUploadStarted();
        getPresenter().compressImage(getActivity(), date.getOrginPath(), date, new LubanSizeBean());
    }

    @Override
    public void showMediaUploaded(DynamicMediaBean bean, UpLoadPicNetDate dealFile) {
        dealFile.setDynamicMediaBean(bean);
        // The compressed file counts as left on disk until onSucceed removes it; failed uploads
        // keep their entry.
        unuploadedList.add(bean.getFilePath());
        OosPhpBean oosPhpBean = NetApplication.getInstance().getOosPhpBean(ossType);
        // Cached settings are used only when they name a bucket; otherwise the presenter fetches
        // them and the upload continues in showOssUploaded.
        if (oosPhpBean != null && !TextUtils.isEmpty(oosPhpBean.getBucketName())) {
            uploadToOss(oosPhpBean, dealFile);
        } else {
            getPresenter().fetchOosConfig(dealFile, ossType);
        }
    }

    @Override
    public void showOssUploaded(OosPhpBean bean, UpLoadPicNetDate dealFile) {
        uploadToOss(bean, dealFile);
    }

    /** 压缩或取配置失败 */
    @Override
    public void showPicUploaded(UpLoadPicNetDate dealFile) {
        onFailed(getString(R.string.string_data_upload_failure), dealFile);
    }

    private void uploadToOss(OosPhpBean bean, UpLoadPicNetDate date) {
        if (ossUploader == null) {
            ossUploader = new Ooshepler(getActivity(), ossType);
            ossUploader.setOnUploadFile(new Ooshepler.OnUploadFile() {
                @Override
                public void onSuccess(String objectKey, UpLoadPicNetDate upLoadPicNetDate) {
                    onSucceed(objectKey, upLoadPicNetDate);
                }

                @Override
                public void onFailed(String message, UpLoadPicNetDate upLoadPicNetDate) {
                    YhbUpLoadPicFragment.this.onFailed(message, upLoadPicNetDate);
                }
            });
        }
        DynamicMediaBean media = date.getDynamicMediaBean();
        // The object key is the settings' dir, a slash and the compressed file name: dir uploads
        // with file a.jpg gives uploads/a.jpg.
        ossUploader.uploadFile(bean.getBucketName(), bean.getDir() + "/" + media.getFileName(), media.getFilePath(), date, isMulUpload);
    }

    /** 宿主转来的 "action_event_upload_oos" 事件（多图上传的结果） */
    public void onUploadEvent(EventMessage eventMessage) {
        // Events with any other payload are ignored.
        if (!(eventMessage.getData() instanceof EventPostUpLoadOosBean)) return;
        EventPostUpLoadOosBean bean = (EventPostUpLoadOosBean) eventMessage.getData();
        if (bean.isSuccess()) {
            onSucceed(bean.getObjectKey(), bean.getPicBean());
        } else {
            onFailed(bean.getMessage(), bean.getPicBean());
        }
    }

    private void onSucceed(String objectKey, UpLoadPicNetDate date) {
        failedList.remove(date);
        if (date != null && date.getDynamicMediaBean() != null)
            unuploadedList.remove(date.getDynamicMediaBean().getFilePath());
        if (date != null && date.getlBean() != null) {
            // The cell keeps the OSS header URL for ossType followed by objectKey, while the host
            // receives the bare objectKey.
            date.getlBean().setDiscernImgUrl(NetApplication.getInstance().getOosHeaderUrl(ossType) + objectKey).setUpLoadStatus(2);
            getPicAdapter().notifyDataSetChanged();
        }
        if (uploadCallback != null) uploadCallback.onUploadSuccess(objectKey, date);
        // Sent only once failedList is empty, so a failure still in the list holds it back until a
        // retry succeeds.
        if (uploadCallback != null && failedList.isEmpty()) uploadCallback.onUploadFinished();
    }

    private void onFailed(String message, UpLoadPicNetDate date) {
        if (date != null && date.getlBean() != null) {
            // The record stays in failedList, so the next startUploading sends it again.
            date.getlBean().setUpLoadStatus(3);
            getPicAdapter().notifyDataSetChanged();
        }
        if (uploadCallback != null) uploadCallback.onUploadFailed(message, date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode != SystemHelper.REQUEST_SELECT_IMAGE || data == null || data.getData() == null) return;
        String path = UriUtiles.getRealPathFromUri(getActivity(), data.getData());
        if (TextUtils.isEmpty(path)) return;
        uploadPicture(path);
        // startUpload appended its record before compression began, so the last element is taken
        // as the one just built, and its bean becomes the new grid cell.
        UpLoadPicNetDate date = failedList.get(failedList.size() - 1);
        getPicAdapter().addData(date.getlBean());
    }
}
