/*
 * Shows, enters and edits a testing template made of named test items with values and matching
 * pictures, plus product name, batch number, authenticity status and remark. initData reads a
 * JSON-encoded YhbExpirTemSubmitAndAddBean, a mode and an edit flag from the Intent, builds both
 * lists, and then fillViews fills them. Mode 11 is the editable form; other modes show the saved
 * data read-only as reference values. A picture upload runs through a chain of callbacks: pick the
 * image, compress it through the presenter, fetch the OSS config if missing, upload to OSS, then
 * store the URL and upload status on the picture bean. submitData validates the form and hands
 * submitBean to the presenter, and the success callbacks close the screen.
 */
package com.tortedor.app.mvp.activity.yhb;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.pic.BigDiagramActivity;
import com.tortedor.app.mvp.adapter.yhb.YhbExpirTemAdapter;
import com.tortedor.app.mvp.adapter.yhb.YhbSignUpLoadImgAdapter1;
import com.tortedor.app.utils.DateUtils;
import com.tortedor.app.widget.dialog.ModifyUserAvatarDialog;
import com.tortedor.app.widget.dialog.yhb.YhbInputExpirTemDialog;
import com.tortedor.app.widget.dialog.yhb.YhbSelectIdentDialog;
import com.tortedor.app.widget.helper.Ooshepler;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemBean;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemPicBean;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemSubmitAndAddBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSelectIdentBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class YhbExpirTemActivity extends BaseYhbActivity {
    private EaseTitleBar titleBar;
    private RecyclerView testItemRecycler;
    private RecyclerView pictureRecycler;
    private ImageView addImageView;
    private TextView statusText;

    private EditText batchNumberEdit;
    private EditText remarkEdit;
    private EditText productNameEdit;

    private YhbSignUpLoadImgAdapter1 pictureAdapter;
    private YhbExpirTemAdapter testItemAdapter;

    /**
     * Adapter index of the last tapped picture; startToApp opens the full-size viewer at this
     * index.
     */
    private int clickedPosition;
    private SystemHelper systemHelper;
    private YhbInputExpirTemDialog inputDialog;
    /**
     * True after a gallery result (request 260) and false after a camera result (257);
     * uploadLocalImage resolves imagePath from imageUri only when this is true.
     */
    private boolean fromGallery;
    private Uri imageUri;
    /**
     * Local file to upload. For camera shots pickImage sets it before the camera opens; for
     * gallery picks it is resolved from the returned Uri.
     */
    private String imagePath;

    private ModifyUserAvatarDialog avatarDialog;
    private YhbSelectIdentDialog identDialog;
    private TempleateDialog templateDialog;
    /**
     * Parsed from the Intent JSON and later filled by submitData; fillViews replaces a null one
     * with an empty bean so later callbacks can write into it.
     */
    private YhbExpirTemSubmitAndAddBean submitBean;
    /**
     * Mode from the Intent, default 0. 11 is the editable form, 1 to 4 submit without editing, and
     * fillViews maps the mode to the bean's type.
     */
    private int mode;
    private boolean isEdit;
    /**
     * Test item picked for deletion by long-press; removeTestItem uses its typeName to find the
     * paired picture.
     */
    private YhbExpirTemBean selectedBean;

    private ConstraintLayout statusLayout;

    /**
     * Runs after deletion is confirmed. It removes the test item at deletePosition, then removes
     * only the first type-1 picture whose example name equals the deleted item's typeName, so the
     * picture added together with that item goes with it.
     */
    private void removeTestItem() {
        testItemAdapter.removeAt(deletePosition);
        List<LauchIdentifyPicBean> data = pictureAdapter.getData();
        if (data!=null&&!data.isEmpty()&&selectedBean!=null){
            for (int i = 0; i < data.size(); i++) {
                LauchIdentifyPicBean bean = data.get(i);
                if (bean.getType()==1&&TextUtils.equals(bean.getExampleImgName(),selectedBean.getTypeName())){
                    pictureAdapter.remove(bean);
                    break;
                }
            }
        }
    }

    /**
     * Fills both lists and the text fields from submitBean according to mode, then sets the bean
     * type. Mode 11 asks the presenter for the picture list, and the result arrives in
     * showIdentifyPicList. Other modes show saved pictures and values read-only and hide rows that
     * have no data.
     */
    private void fillViews() {
        if (submitBean==null){
            submitBean=new YhbExpirTemSubmitAndAddBean();
        }
        if (mode==11){
            getPresenter().getIdentifyPicList(-1);
            List<YhbExpirTemBean> testingItems = submitBean.getTestingItems();
            // When editing, or when there are no items, the saved items are shown unchanged.
            // Otherwise each item keeps only its name and gets a placeholder, so fresh values are
            // entered.
            if (isEdit||testingItems==null||testingItems.isEmpty()){
               testItemAdapter.setList(testingItems);
            }else {
                List<YhbExpirTemBean> newList=new ArrayList<>();
                for (YhbExpirTemBean testingItem : testingItems) {
                    YhbExpirTemBean bean=new YhbExpirTemBean(testingItem.getTypeName(),"请填写数值");
                    newList.add(bean);
                }
                testItemAdapter.setList(newList);
            }
            if (!isEdit){
                addImageView.setVisibility(View.GONE);
            }
        }else {
            List<YhbExpirTemPicBean> testingItemsPictures = submitBean.getTestingItemsPictures();
            if (testingItemsPictures!=null&&!testingItemsPictures.isEmpty()){
                findViewById(R.id.yhb_tem_pic_text).setVisibility(View.VISIBLE);
                List<LauchIdentifyPicBean> list=new ArrayList<>();
                for (YhbExpirTemPicBean testingItemsPicture : testingItemsPictures) {
                    LauchIdentifyPicBean bean=new LauchIdentifyPicBean(testingItemsPicture.getPictureName(),testingItemsPicture.getPictureValue(),true);
                    list.add(bean);
                }
                pictureAdapter.setList(list);
            }else {
                findViewById(R.id.yhb_tem_pic_text).setVisibility(View.GONE);
            }
            List<YhbExpirTemBean> testingItems = submitBean.getTestingItems();
            if (testingItems!=null&&!testingItems.isEmpty()){
                List<YhbExpirTemBean> newList=new ArrayList<>();
                for (YhbExpirTemBean testingItem : testingItems) {
                    // Each saved value becomes a reference line; for example, value 12.5 becomes
                    // the text 参考正品数据值: 12.5 in the new bean.
                    YhbExpirTemBean bean=new YhbExpirTemBean(testingItem.getTypeName(),"参考正品数据值: "+testingItem.getTypeValue());
                    newList.add(bean);
                }
                testItemAdapter.setList(newList);
            }
            // The product name row is shown, and locked, only in mode 2 with a non-empty name;
            // every other case hides it.
            if (mode==2&&!TextUtils.isEmpty(submitBean.getProductName())){
                productNameEdit.setText(submitBean.getProductName());
                productNameEdit.setEnabled(false);
                findViewById(R.id.yhb_tem_product_text).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.yhb_tem_product_text).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(submitBean.getBatchNumber())){
                batchNumberEdit.setText(submitBean.getBatchNumber());
                batchNumberEdit.setEnabled(false);
                findViewById(R.id.yhb_tem_batch_number_text).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.yhb_tem_batch_number_text).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(submitBean.getStatus())){
                // Status "1" displays as genuine (鉴别为真); any other non-empty status displays as
                // fake (鉴别为假).
                statusText.setText(TextUtils.equals(submitBean.getStatus(),"1")?"鉴别为真":"鉴别为假");
                findViewById(R.id.yhb_tem_status_text).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.yhb_tem_status_text).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(submitBean.getRemark())){
                remarkEdit.setText(submitBean.getRemark());
                remarkEdit.setEnabled(false);
                findViewById(R.id.yhb_tem_remark_text).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.yhb_tem_remark_text).setVisibility(View.GONE);
            }
            addImageView.setVisibility(View.GONE);
            findViewById(R.id.yhb_tem_add_check_images).setVisibility(View.GONE);
        }
        // The mapping is not the identity: mode 2 gives type 4, mode 4 gives type 2, and mode 11
        // or any unlisted mode gives type 0.
        if (mode==1){
            submitBean.setType(1);
        }else if (mode==2){
            submitBean.setType(4);
        }else if (mode==3){
            submitBean.setType(3);
        }else if (mode==4){
            submitBean.setType(2);
        }else {
            submitBean.setType(0);
        }

    }

    /**
     * Pictures go in a four-column grid with scrolling disabled in both directions; test items go
     * in a vertical list. Both adapters must exist before initListeners and fillViews use them.
     */
    private void initRecyclerViews() {
        GridLayoutManager manager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //禁止GridView滑动
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                //禁止GridView滑动
                return false;
            }
        };
        pictureAdapter=new YhbSignUpLoadImgAdapter1(this);
        pictureRecycler.setLayoutManager(manager);
        pictureRecycler.setAdapter(pictureAdapter);
        testItemAdapter=new YhbExpirTemAdapter(this);
        testItemRecycler.setLayoutManager(new LinearLayoutManager(this));
        testItemRecycler.setAdapter(testItemAdapter);
    }

    /**
     * The status row opens the authenticity picker only in mode 11. Long-press deletion works only
     * in mode 11 while editing. In that same state a picture tap starts an upload; otherwise it
     * opens the full-size viewer.
     */
    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode==11){
                    showIdentDialog();
                }
            }
        });
        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog(0);
            }
        });
        // A long-press on either the delete view or the whole row leads to the same deletion path.
        testItemAdapter.addChildLongClickViewIds(R.id.expir_tem_item_delete,R.id.expir_tem_item_layout);
        testItemAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (mode==11&&isEdit){
                    deletePosition=position;
                    selectedBean=testItemAdapter.getItem(position);
                    showDeleteDialog();
                }
                return false;
            }
        });
        pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                clickedPosition=position;
                if (mode==11&&isEdit){
                    // Records which picture the upload targets before permissions are requested;
                    // the gallery/camera chooser then opens from hasPermission.
                    selectPictureForUpload(position);
                    requestPermisionLogic(4);
                }else {
                    startToApp(0);
                }
            }
        });
        // throttleFirst lets the first tap through and drops further taps for 3 seconds, so a
        // quick double tap submits only once.
        RxView.clicks(findViewById(R.id.confirm_upload_tv)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> onThrottleClick(o));
    }

    private void onThrottleClick(Object o) throws Exception {
        submitData();
    }
    /**
     * Builds a new uploadData describing the target picture: its adapter position, its bean and
     * its example name. An out-of-range position throws and is swallowed, and a null bean returns
     * early; in both cases the previous uploadData stays in place.
     */
    private void selectPictureForUpload(int position) {
        try {
            LauchIdentifyPicBean bean = pictureAdapter.getData().get(position);
            if (bean==null)return;
            uploadData = new UpLoadPicNetDate().setCurrentPosition(position).setlBean(bean).setmNew_locationName(bean.getExampleImgName());
            clickedPosition=position;
        }catch (Exception e){
        }
    }

    /**
     * Collects each picture's uploaded URL in adapter order, including empty ones, so position
     * still points at the same picture in the viewer. Does nothing when there are no pictures.
     */
    private void showBigPicture(int position) {
        List<LauchIdentifyPicBean> data = pictureAdapter.getData();
        if (data!=null&&!data.isEmpty()){
            ArrayList<String> urls=new ArrayList<>();
            for (LauchIdentifyPicBean bean : data) {
                urls.add(bean.getDiscernImgUrl());
            }
            BigDiagramActivity.start(this, position, "1", urls, -1);
        }
    }
    /**
     * Created on the first upload together with its callbacks; later uploads reuse it.
     */
    private Ooshepler ossHelper;
    private String ossDirectory;

    /**
     * Target of the current pick-and-upload. It starts empty, so its bean is null until a picture
     * is selected.
     */
    private UpLoadPicNetDate uploadData=new UpLoadPicNetDate();
    private void uploadToOss(OosPhpBean bean, UpLoadPicNetDate uploadData) {
        if (ossHelper==null){
            ossHelper=new Ooshepler(this, 1);
            ossHelper.setOnUploadFile(new Ooshepler.OnUploadFile() {
                @Override
                public void onSuccess(String url, UpLoadPicNetDate uploadPicNetDate) {
                    uploadPicNetDate.setPicOosCover(false);
                    UpLoadBean mUpLoadBean = new UpLoadBean();
                    UpLoadBean.DataBean mDataBean = new UpLoadBean.DataBean();
                    OosPhpBean bean = NetApplication.getInstance().getOosPhpBean(1);
                    // The image URL is filled only when the re-read OSS config has a bucket name.
                    if (bean != null && !TextUtils.isEmpty(bean.getBucketName())) {
                        mDataBean.setImgUrl(NetApplication.getInstance().getOosHeaderUrl(1) + url);
                    }
                    mUpLoadBean.setData(mDataBean);
                    showUploadIdentify(mUpLoadBean,uploadPicNetDate.getmNew_imgType(),uploadPicNetDate.getCurrentPosition(),uploadPicNetDate.getlBean());
                }
                public void onFailed(final String objName, UpLoadPicNetDate data1) {
                    hideLoading();
                    showPicUploaded(data1);
                }
            });
        }
        ossDirectory="app/";
        String other_key=ossDirectory + DateUtils.formatTime_YMD_KEY1(System.currentTimeMillis()) + "/" + mediaBean.getFileName();
        ossHelper.uploadFile(bean.getBucketName(), other_key, mediaBean.getFilePath(),uploadData,false);
    }



    /**
     * For a gallery pick the path is resolved from imageUri; for a camera shot the path set in
     * pickImage is kept. With a path, the target picture is marked uploading (status 1) and
     * redrawn, then the presenter compresses and uploads it, continuing in showMediaUploaded. With
     * no path, only a toast is shown.
     */
    private void uploadLocalImage(boolean isCompression) {
        if (isCompression) {
            imagePath = fromGallery ? UriUtiles.getRealPathFromUri(this, imageUri) : imagePath;
        }
        if (!TextUtils.isEmpty(imagePath)) {
            if (uploadData.getlBean()!=null){
                uploadData.getlBean().setUpLoadStatus(1);
            }
            pictureAdapter.setData(uploadData.getCurrentPosition(),uploadData.getlBean());
            getPresenter().compressAndUploadImage(this,imagePath, uploadData, new LubanSizeBean());
        } else {
            ShowToast(getString(R.string.unable_select_picture));
        }
    }
    
    /**
     * Validates, then sends. In mode 11 each picture is checked first: one still uploading (1) or
     * failed (3) aborts, a type-1 picture without a URL aborts, and pictures that have a URL are
     * collected as name/URL pairs. Only the first failing check shows its toast.
     */
    private void submitData() {
        List<YhbExpirTemPicBean> list=new ArrayList<>();
        if (mode==11){
            List<LauchIdentifyPicBean> data = pictureAdapter.getData();
            if (data!=null&&!data.isEmpty()){
                for (LauchIdentifyPicBean bean : data) {
                    if (bean.getUpLoadStatus()==1
                            ||bean.getUpLoadStatus()==3){
                        ShowToast("有上传中或失败图片，请重新上传");
                        return;
                    }
                    if (bean.getType()==1){
                        if (TextUtils.isEmpty(bean.getDiscernImgUrl())){
                            ShowToast("必须上传需要检测项目的图片");
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(bean.getDiscernImgUrl())){
                        list.add(new YhbExpirTemPicBean(bean.getExampleImgName(),bean.getDiscernImgUrl()));
                    }
                }
            }
        }

        String productName = productNameEdit.getText().toString();
        if (mode==11&&TextUtils.isEmpty(productName)){
            ShowToast("请填写产品名称");
            return;
        }
        String checkValue = batchNumberEdit.getText().toString();
        if (mode==11&&TextUtils.isEmpty(checkValue)){
            ShowToast("请填写产品批次号");
            return;
        }
        // Status is checked through the displayed text, which is set from the picker or from a
        // saved status.
        String status = statusText.getText().toString();
        if (mode==11&&TextUtils.isEmpty(status)){
            ShowToast("请选择产品真伪");
            return;
        }
        // In every mode at least one test item is required, and each one needs a non-empty value.
        List<YhbExpirTemBean> temList = testItemAdapter.getData();
        if (temList.isEmpty()){
            ShowToast("至少填写一个检测项目");
            return;
        }
        for (YhbExpirTemBean bean : temList) {
            if (TextUtils.isEmpty(bean.getTypeValue())){
                ShowToast("检测项目值不能为空");
                return;
            }
        }
        String remark = remarkEdit.getText().toString();

        if (submitBean==null){
            submitBean=new YhbExpirTemSubmitAndAddBean();
        }
        // Outside mode 11 the picture list is empty, so the bean's pictures are replaced by an
        // empty list.
        submitBean.setTestingItemsPictures(list).setTestingItems(temList);
        // Mode 11 saves when editing and submits otherwise. Modes 1 to 4 submit. Any other mode
        // returns without a request.
        if (mode==11){
            submitBean.setBatchNumber(checkValue).setProductName(productName).setRemark(remark);
            if (isEdit){
                getPresenter().saveTemplate(submitBean);
            }else {
                getPresenter().submitTemplate(submitBean);
            }
        }else if (mode==1||mode==2||mode==3||mode==4){
            getPresenter().submitTemplate(submitBean);
        }
    }

    /**
     * Builds the picker once. It is opened with code 21 and the callback acts only on 21: it shows
     * the chosen name and stores the chosen value as the bean's status.
     */
    private void showIdentDialog() {
        if (identDialog == null) {
            identDialog = new YhbSelectIdentDialog(this);
            identDialog.setOnTemClickIpm(new YhbSelectIdentDialog.OnTemClickIpm() {
                @Override
                public void onClick(int position, YhbSelectIdentBean bean) {
                    if (position == 21) {
                        statusText.setText(bean.getName());
                        submitBean.setStatus(bean.getValue());
                    }
                }
            });
        }
        identDialog.showDialog(21);
    }
    /**
     * Adapter index of the item awaiting deletion; it is -1 until a long-press sets it.
     */
    private int deletePosition=-1;
    private DialogConfig dialogBean=new DialogConfig();

    /**
     * Builds the confirmation dialog and its texts once. The right button calls removeTestItem;
     * the left button does nothing.
     */
    private void showDeleteDialog() {
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    removeTestItem();
                }

                @Override
                public void onLeftClick() {
                }
            });
            dialogBean.setContent("是否确认删除");
            dialogBean.setLeftText("取消");
            dialogBean.setRightText("确定");
            dialogBean.setStyle(2);
        }
        templateDialog.showDialog(dialogBean);
    }



    /**
     * Chooser between gallery and camera, created once; the choice is passed to pickImage.
     */
    private void showAvatarDialog() {
        if (avatarDialog == null) {
            avatarDialog = new ModifyUserAvatarDialog(this);
            avatarDialog.setOnDialogAvatarClick(new ModifyUserAvatarDialog.OnDialogAvatarClick() {
                @Override
                public void onSelectAvatarClick(boolean isGallery) {
                    pickImage(isGallery);
                }
            });
        }
        avatarDialog.showDialog();
    }
    /**
     * The code passed in comes back as position in onRightClick. Code 0 appends a test item with a
     * placeholder value, scrolls to it and appends a picture with the same name, which
     * removeTestItem later matches by that name. Code 2 appends only a picture. The listener is
     * attached only when the dialog is first created.
     */
    private void showInputDialog(int position) {
        if (inputDialog == null) {
            inputDialog = new YhbInputExpirTemDialog(this);
            inputDialog.setOnTemClickIpm(new YhbInputExpirTemDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String time, int position) {
                    if (position==0){
                        testItemAdapter.addData(new YhbExpirTemBean(time,"请填写数值"));
                        testItemRecycler.scrollToPosition(testItemAdapter.getData().size()-1);
                        pictureAdapter.addData(new LauchIdentifyPicBean(time,"",false,1));
                    }else  if (position==2){
                        pictureAdapter.addData(new LauchIdentifyPicBean(time));
                    }
                }
            });
        }
        inputDialog.showDialog(position);
    }


    /**
     * The string passed as barcodeId is stored under value, and initData parses it as the JSON of
     * YhbExpirTemSubmitAndAddBean; mode and isEdit go under value1 and value2.
     */
    public static void start(Context context, String barcodeId,int mode,boolean isEdit) {
        Intent intent = new Intent(context, YhbExpirTemActivity.class);
        intent.putExtra("value", barcodeId);
        intent.putExtra("value1", mode);
        intent.putExtra("value2", isEdit);
        context.startActivity(intent);
    }
    /**
     * The camera branch creates the output file first and keeps its path. This is needed because
     * onActivityResult does not read a path for camera results, and uploadLocalImage keeps
     * imagePath for them.
     */
    private void pickImage(boolean isGallery) {
        if (isGallery) {
            systemHelper.toSelectImage(this);
        } else {
            //拍照选择
            File file = systemHelper.toCameraImage(this);
            if (file != null) {
                imagePath = file.getAbsolutePath();
            }
        }
    }

    /**
     * With non-null data, sends a success event carrying the bean's barcode ID, shows a toast and
     * closes; otherwise it only hides the loading indicator.
     */
    @Override
    public void showTemplateArchived(TemplateModel bean) {
        hideLoading();
        if (bean!=null&&bean.getData()!=null){
            EventUtils.sendEvent("action_event_yhb_expir_tem_tip", EventStatus.succeed,submitBean.getBarcodeId());
            ToastUtils.ShowToast(this,"提交成功");
            finish();
        }
    }

    /**
     * Called after compression, and keeps the result for uploadToOss. It uploads directly when an
     * OSS bucket is configured; otherwise it requests the config first and resumes in
     * showOssUploaded.
     */
    @Override
    public void showMediaUploaded(DynamicMediaBean result, UpLoadPicNetDate data) {
        this.mediaBean = result;
        LogUtil.d("testuser DynamicMediaBean=" + result.getFileName() + "     ");
        OosPhpBean bean = NetApplication.getInstance().getOosPhpBean(1);
        if (bean != null && !TextUtils.isEmpty(bean.getBucketName())) {//判断是不是OSS
            uploadToOss(bean, data);
        } else {
            getPresenter().getOssConfig(data, 1);
        }
    }


    /**
     * Compressed file shared between showMediaUploaded and uploadToOss. It is a single slot, so it
     * holds only the most recent result.
     */
    private DynamicMediaBean mediaBean=new DynamicMediaBean();
    @Override
    public void showOssUploaded(OosPhpBean bean, UpLoadPicNetDate data) {
        uploadToOss(bean, data);
    }

    /**
     * Failure path: marks the target picture failed (status 3) and redraws it. submitData then
     * refuses to send until that picture is uploaded again.
     */
    @Override
    public void showPicUploaded(UpLoadPicNetDate data) {
        hideLoading();
        if (data.getlBean()!=null){
            data.getlBean().setUpLoadStatus(3);
        }
        pictureAdapter.setData(data.getCurrentPosition(),data.getlBean());
    }

    /**
     * Opens the image source chooser only when the reported permission list contains both camera
     * and external storage read.
     */
    @Override
    public void hasPermission(int permissionFrom, List<String> permission, boolean isAllGranted) {
        super.hasPermission(permissionFrom, permission, isAllGranted);
        if (permission.contains(Manifest.permission.CAMERA) && permission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showAvatarDialog();
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.yhb_expir_tem_layout;
    }

    /**
     * Order matters: the Intent values must be read before fillViews uses mode, isEdit and
     * submitBean, and the adapters must exist before listeners and content are attached. A missing
     * value extra parses to null, which fillViews replaces with an empty bean; isEdit defaults to
     * true.
     */
    @Override
    protected void initData() {
        String json = getIntent().getStringExtra("value");
        submitBean = new Gson().fromJson(json, YhbExpirTemSubmitAndAddBean.class);
        mode = getIntent().getIntExtra("value1", 0);
        isEdit = getIntent().getBooleanExtra("value2", true);
        systemHelper=new SystemHelper(this);
        initRecyclerViews();
        initListeners();
        fillViews();
        titleBar.setText(isEdit?"称重模板":"称重录入");
    }

    /**
     * Binds the views the screen uses. statusLayout is the whole status row, which fillViews also
     * shows or hides through the same id.
     */
    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.expir_tem_title_bar);
        titleBar.setLineVisible(View.VISIBLE);
        testItemRecycler = findViewById(R.id.expir_tem_recycler);
        pictureRecycler = findViewById(R.id.expir_tem_pic_recycler);
        addImageView = findViewById(R.id.expir_tem_item_add);
        statusText = findViewById(R.id.expir_tem_status_text);
        batchNumberEdit = findViewById(R.id.expir_tem_check_value);
        productNameEdit = findViewById(R.id.expir_tem_product_name);
        remarkEdit = findViewById(R.id.expir_tem_remarks);
        statusLayout = findViewById(R.id.yhb_tem_status_text);
        ConstraintLayout batchLayout = findViewById(R.id.yhb_tem_batch_number_text);
        ConstraintLayout remarklayout = findViewById(R.id.yhb_tem_remark_text);
        ConstraintLayout productNamelayout = findViewById(R.id.yhb_tem_remark_text);
    }



    /**
     * Result of getIdentifyPicList in mode 11. When editing, the server list replaces the
     * pictures; each saved picture then overwrites the entry with the same name, or is appended if
     * none matches. When not editing, saved pictures are only appended.
     */
    @Override
    public void showIdentifyPicList(List<LauchIdentifyPicBean> list) {
        if (isEdit){
            pictureAdapter.setList(list);
        }
        List<YhbExpirTemPicBean> testingItemsPictures = submitBean.getTestingItemsPictures();
        if (testingItemsPictures!=null&&!testingItemsPictures.isEmpty()){
            for (YhbExpirTemPicBean testingItemsPicture : testingItemsPictures) {
                if (isEdit){
                    List<LauchIdentifyPicBean> data = pictureAdapter.getData();
                    int index=0;
                    boolean isAdd=true;
                    // Only the first name match is replaced; for example, saved picture A over the
                    // list [B, A, A] replaces index 1.
                    for (int i = 0; i < data.size(); i++) {
                        if (TextUtils.equals(data.get(i).getExampleImgName(),testingItemsPicture.getPictureName())){
                            index=i;
                            isAdd=false;
                            break;
                        }
                    }
                    if (isAdd){
                        pictureAdapter.addData(new LauchIdentifyPicBean(testingItemsPicture.getPictureName(),testingItemsPicture.getPictureValue(),true));
                    }else {
                        pictureAdapter.setData(index,new LauchIdentifyPicBean(testingItemsPicture.getPictureName(),testingItemsPicture.getPictureValue(),true));
                    }
                }else {
                    pictureAdapter.addData(new LauchIdentifyPicBean(testingItemsPicture.getPictureName(),testingItemsPicture.getPictureValue(),true));

                }
            }
        }
        // Saved text fields are restored and stay editable when editing; when not editing, only
        // the product name is filled, and it is locked.
        if (isEdit&&!TextUtils.isEmpty(submitBean.getBatchNumber())){
            batchNumberEdit.setText(submitBean.getBatchNumber());
        }
        if (isEdit&&!TextUtils.isEmpty(submitBean.getStatus())){
            statusText.setText(TextUtils.equals(submitBean.getStatus(),"1")?"鉴别为真":"鉴别为假");
        }
        if (isEdit&&!TextUtils.isEmpty(submitBean.getProductName())){
            productNameEdit.setText(submitBean.getProductName());
        }else {
            if (!isEdit&&!TextUtils.isEmpty(submitBean.getProductName())){
                productNameEdit.setEnabled(false);
                productNameEdit.setText(submitBean.getProductName());
            }
        }
        if (isEdit&&!TextUtils.isEmpty(submitBean.getRemark())){
            remarkEdit.setText(submitBean.getRemark());
        }
    }

    @Override
    public void showTemplateRemoved(TemplateModel bean) {
        hideLoading();
        if (bean!=null&&bean.getData()!=null){
            ToastUtils.ShowToast(this,"提交成功");
            finish();
        }
    }

    /**
     * Request 260 is handled as a gallery result and needs an Intent carrying the Uri. Request 257
     * is handled as a camera result and uses SystemUtils.IMAGE_URI. Both start uploadLocalImage,
     * and any exception raised while starting is swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 260 && resultCode == Activity.RESULT_OK && data != null) {
                imageUri = data.getData();
                fromGallery = true;
                uploadLocalImage(true);
            } else if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
                imageUri = SystemUtils.IMAGE_URI;
                fromGallery = false;
                uploadLocalImage(true);
            }
        } catch (Exception e) {

        }
    }
    /**
     * Success path: stores the URL on the picture bean, marks it uploaded (status 2) and redraws
     * its position. A null result or null data returns without changing the bean.
     */
    @Override
    public void showUploadIdentify(UpLoadBean result, String type,int position, LauchIdentifyPicBean bean) {
        hideLoading();
        if (result==null||result.getData()==null)return;
        bean.setDiscernImgUrl(result.getData().getImgUrl());
        bean.setUpImg(true);
        bean.setUpLoadStatus(2);
        pictureAdapter.setData(position,bean);
    }

    /**
     * The isEnter flag is checked and then set before acting, so repeated calls do nothing while
     * it stays set. Type 0 opens the full-size viewer at clickedPosition.
     */
    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        if (getIsEnter())return;
        setIsEnter(true);
        if (type == 0) {
            showBigPicture(clickedPosition);
        }
    }



}
