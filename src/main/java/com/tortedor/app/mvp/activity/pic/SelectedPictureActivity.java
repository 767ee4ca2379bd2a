/*
 * Picture picker grid. Items passed as JSON in "value" are shown in a 4-column grid, followed by a
 * placeholder tile that has no image URL. Tapping the placeholder requests permission and opens
 * the gallery. The picked image must be edited in EditImageActivity, is then compressed through
 * the presenter, and is uploaded with Ooshepler once a bucket config is known. A successful upload
 * fills the tapped tile and appends a fresh placeholder when that tile was last. Tapping a tile
 * that has a URL toggles its selection, and the title bar's right text returns the selected tiles
 * as JSON. clickedPosition travels inside UpLoadPicNetDate so the upload result finds its tile.
 */
package com.tortedor.app.mvp.activity.pic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.adapter.SelectedPictureAdapter1;
import com.tortedor.app.utils.DateUtils;
import com.tortedor.app.widget.helper.Ooshepler;
import com.tortedor.app.widget.view.RecyclerView.GridSpacingItemDecoration;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.PictureBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.wjcommon.utils.FileUtils;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.helper.SystemHelper;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectedPictureActivity extends BaseYhbActivity {
    private RecyclerView recyclerView;
    private EaseTitleBar titleBar;
    private SelectedPictureAdapter1 adapter;
    private SystemHelper systemHelper;
    /**
     * Index of the placeholder tile that started the pick. It is copied into UpLoadPicNetDate when
     * compression starts and read back on upload success.
     */
    private int clickedPosition;
    private String cameraImagePath;
    private Uri imageUri;
    private boolean fromGallery;
    private Ooshepler uploader;
    /**
     * Starts as an empty instance. showMediaUploaded replaces it, and uploadPicture takes the file
     * name and path from it.
     */
    private DynamicMediaBean mediaBean = new DynamicMediaBean();

    private void initRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 23, true));
        adapter = new SelectedPictureAdapter1(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        String value = getIntent().getStringExtra("value");
        if (!TextUtils.isEmpty(value)) {
            // The TypeToken keeps the generic element type, so Gson builds ItemsBean objects
            // rather than maps. setList replaces any contents, and then the placeholder is
            // appended last.
            List<PictureBean.DataBean.ItemsBean> list = new Gson().fromJson(value, new TypeToken<List<PictureBean.DataBean.ItemsBean>>() {
            }.getType());
            adapter.setList(list);
        }
        adapter.addData(new PictureBean.DataBean.ItemsBean("新增示例图", false));
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelected();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PictureBean.DataBean.ItemsBean bean = SelectedPictureActivity.this.adapter.getItem(position);
                // A tile with no image URL is the placeholder. Tiles with a URL only toggle
                // selection and rebind in place.
                if (TextUtils.isEmpty(bean.getImgUrl())) {
                    clickedPosition = position;
                    requestPermisionLogic(4);
                } else {
                    bean.setSelected(!bean.isSelected());
                    SelectedPictureActivity.this.adapter.setData(position, bean);
                }
            }
        });
    }

    /**
     * Only selected tiles that have a URL are returned, so the placeholder is never included. With
     * nothing selected, the result is the JSON empty array "[]".
     */
    private void returnSelected() {
        List<PictureBean.DataBean.ItemsBean> list = new ArrayList<>();
        for (PictureBean.DataBean.ItemsBean itemsBean : adapter.getData()) {
            if (itemsBean.isSelected() && !TextUtils.isEmpty(itemsBean.getImgUrl())) {
                list.add(itemsBean);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("value", new Gson().toJson(list));
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Results come back under request code 290, with the JSON list in "value".
     */
    public static void start(Activity activity, String picList) {
        Intent intent = new Intent(activity, SelectedPictureActivity.class);
        intent.putExtra("value", picList);
        activity.startActivityForResult(intent, 290);
    }

    /**
     * The camera branch keeps the returned file's path so the camera result can hand it to the
     * editor. A null file leaves the previous path in place.
     */
    private void pickImage(boolean gallery) {
        if (gallery) {
            systemHelper.toSelectImage(this);
        } else {
            File file = systemHelper.toCameraImage(this);
            if (file != null) {
                cameraImagePath = file.getAbsolutePath();
            }
        }
    }

    @Override
    public void showMediaUploaded(DynamicMediaBean dynamicMediaBean, UpLoadPicNetDate netDate) {
        mediaBean = dynamicMediaBean;
        OosPhpBean bean = NetApplication.getInstance().getOosPhpBean(0);
        // A cached config without a bucket name triggers a fetch through the presenter, and its
        // result arrives in showOssUploaded. Otherwise the upload starts at once with the cached
        // config.
        if (bean == null || TextUtils.isEmpty(bean.getBucketName())) {
            getPresenter().getOssConfig(netDate, 1);
        } else {
            uploadPicture(bean, netDate);
        }
    }

    @Override
    public void showOssUploaded(OosPhpBean bean, UpLoadPicNetDate netDate) {
        uploadPicture(bean, netDate);
    }

    @Override
    public void showPicUploaded(UpLoadPicNetDate netDate) {
        hideLoading();
        ShowToast("上传失败");
    }

    /**
     * The uploader and its listener are created once. The object key is "app/", then the formatted
     * current date, a slash and the compressed file's name.
     */
    private void uploadPicture(OosPhpBean bean, UpLoadPicNetDate netDate) {
        if (uploader == null) {
            uploader = new Ooshepler(this, 1);
            uploader.setOnUploadFile(new Ooshepler.OnUploadFile() {
                @Override
                public void onFailed(String msg, UpLoadPicNetDate bean) {
                    hideLoading();
                    ShowToast(msg);
                }

                @Override
                public void onSuccess(String picUrl, UpLoadPicNetDate bean) {
                    try {
                        hideLoading();
                        if (bean != null) {
                            // Example: with tiles [a, b, placeholder], an upload for index 2 gives
                            // that tile a URL and marks it selected. Since 2 equals size minus
                            // one, a new placeholder is appended at index 3.
                            PictureBean.DataBean.ItemsBean itemsBean = adapter.getItem(bean.getCurrentPosition());
                            itemsBean.setSelected(true);
                            // The stored URL is a fixed host prefix followed by the path the
                            // uploader returns.
                            itemsBean.setImgUrl("https://other.example/" + picUrl);
                            adapter.setData(bean.getCurrentPosition(), itemsBean);
                            if (bean.getCurrentPosition() == adapter.getData().size() - 1) {
                                adapter.addData(new PictureBean.DataBean.ItemsBean("新增示例图", false));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        uploader.uploadFile(bean.getBucketName(), "app/" + DateUtils.formatTime_YMD_KEY1(System.currentTimeMillis()) + "/" + mediaBean.getFileName(), mediaBean.getFilePath(), netDate, false);
    }


    private void uploadImage(boolean iscomposs, String filePath) {
        // An empty path shows the upload error toast without starting the loading view. Otherwise
        // the tile index is stamped on the request before compression.
        if (!TextUtils.isEmpty(filePath)) {
            showLoading("图片上传中..");
            UpLoadPicNetDate picNetDate = new UpLoadPicNetDate();
            picNetDate.setCurrentPosition(clickedPosition);
            getPresenter().compressImage(this, filePath, picNetDate, new LubanSizeBean(4096, 4194304L));
        } else {
            ShowToast(getString(R.string.net_error_upload));
        }
    }

    @Override
    public void hasPermission(int code, List<String> permissions, boolean isAll) {
        super.hasPermission(code, permissions, isAll);
        // Both camera and read-storage permission must be granted, and even then only the gallery
        // is opened.
        if (permissions.contains("android.permission.CAMERA") && permissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
            pickImage(true);
        }
    }

    @Override
    protected void initData() {
        systemHelper = new SystemHelper(this);
        initRecycler();
        bindListeners();
    }

    @Override
    protected void initUI() {
        recyclerView = findViewById(R.id.recycler_view);
        titleBar = findViewById(R.id.easy_title_bar);
        // The title bar's right text becomes a yellow "done" button that calls returnSelected.
        titleBar.getRightText().setVisibility(View.VISIBLE);
        titleBar.getRightText().setText("完成");
        titleBar.getRightText().setTextColor(getResources().getColor(R.color.yellow));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request code 260 with data is treated as a gallery pick: the Uri is turned into a
            // file path, and the editor opens with a fresh cache file as output.
            if (requestCode == 260
                    && resultCode == Activity.RESULT_OK && data != null) {
                imageUri = data.getData();//得到uri，后面就是将uri转化成file的过程。
                this.fromGallery = true;
                cameraImagePath = UriUtiles.getRealPathFromUri(this, imageUri);
                File file = FileUtils.createFile(FileUtils.getCacheDir(), System.currentTimeMillis() + ".png");
                EditImageActivity.start(this, cameraImagePath, file.getAbsolutePath(), 291);
            } else if (requestCode == 257
                    && resultCode == Activity.RESULT_OK) {
                imageUri = SystemUtils.IMAGE_URI;
                this.fromGallery = false;
                cameraImagePath = cameraImagePath;
                File file = FileUtils.createFile(FileUtils.getCacheDir(), System.currentTimeMillis() + ".png");
                EditImageActivity.start(this, cameraImagePath, file.getAbsolutePath(), 291);
            } else if (requestCode == 291
                    && resultCode == Activity.RESULT_OK && data != null) {
                String outputPath = data.getStringExtra("extra_output");
                boolean isCOmplete = data.getBooleanExtra("image_is_edit", false);
                // Only an edited image is uploaded; an unedited result just shows a toast saying
                // that editing is required.
                if (isCOmplete) {
                    uploadImage(true, outputPath);
                } else {
                    ShowToast("必须编辑补图才能上传");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            ShowToast("上传失败");
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_selected_picture;
    }
}
