/*
 * Collects a quality report for one task: the user uploads pictures through an embedded
 * YhbUpLoadPicFragment, types a batch number and a capacity, and picks a conclusion in
 * YhbSelectIdentDialog, whose value is kept in submitBean. A throttled submit click checks these
 * inputs in a fixed order and stops at the first problem with a toast. If every check passes, it
 * sends submitBean to the presenter's generateGlobalReport. When showTemplatePublished later
 * receives data, the screen finishes with RESULT_OK and the task id under "result_code_content",
 * which the launching screen compares with its selected task. Upload progress reaches the fragment
 * through onActivityResult forwarding and through successful upload events in onResponse.
 */
package com.tortedor.app.mvp.activity.yhb.global;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.fragment.ident.YhbUpLoadPicFragment;
import com.tortedor.app.presenter.OrderPresenter2;
import com.tortedor.app.widget.dialog.yhb.YhbSelectIdentDialog;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.yhb.YhbSelectIdentBean;
import com.tortedor.sgcore.model.bean.yhb.global.GlobalSubmitBean;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.tortedor.wjcommon.widget.helper.KeyboardHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class GlobalCreatReportActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private EditText batchNumberInput;
    private EditText capacityInput;

    private TextView discernResultText;
    private YhbUpLoadPicFragment picFragment;
    private String taskId;
    private TempleateDialog templateDialog;
    private YhbSelectIdentDialog identDialog;
    /**
     * Decides what the upload dialog's right button does; only value 0 is handled, and it restarts
     * failed uploads.
     */
    private int dialogAction;
    /**
     * One DialogConfig is reused for every showing of templateDialog, so each show overwrites its
     * content, button texts and type.
     */
    private DialogConfig dialogParams = new DialogConfig();
    /**
     * Filled in two stages: setStatus runs when a conclusion is picked in the ident dialog, and
     * the user, task, batch, capacity and image fields are set at submit time, so a conclusion
     * chosen earlier survives repeated submit attempts.
     */
    private GlobalSubmitBean submitBean = new GlobalSubmitBean();

    /**
     * Starts this screen for a result with request code 289, which GlobalSubProductActivity
     * matches in its onActivityResult, passing the task id as the "value" extra.
     */
    public static void launch(Activity mContext, String taskId) {
        Intent intent = new Intent(mContext, GlobalCreatReportActivity.class);
        intent.putExtra("value", taskId);
        mContext.startActivityForResult(intent, 289);
    }

    /**
     * Presenter callback after generateGlobalReport; loading is hidden in every case, but the
     * screen closes with a result only when the model and its data are non-null, otherwise the
     * user stays on the form.
     */
    @Override
    public void showTemplatePublished(TemplateModel model) {
        hideLoading();
        if (model!=null&&model.getData()!=null) {
            ShowToast("提交成功");
            finishWithResult(taskId);
        }
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(v -> finish());
        // The right title text is made visible in onUploadStarted; this handler acts only when the
        // adapter holds two or more items, and it opens the re-upload confirmation with
        // dialogAction 0.
        titleBar.setRightLayoutClickListener(v -> {
            if (picFragment.getPicAdapter().getData().size() >= 2) {
                dialogAction = 0;
                showUploadDialog("此操作可重新上传有异常的图片(如上传失败，一直上传中的图片)");
            }
        });
        // Request code 19 is passed to the ident dialog, and the dialog callback checks for the
        // same code before it stores the conclusion.
        findViewById(R.id.discern_result_bt).setOnClickListener(v-> {
            showIdentDialog(19);
        });
        // throttle submit clicks to one per 3 seconds
        RxView.clicks(findViewById(R.id.quality_test_submit))
                .throttleFirst(3L, TimeUnit.SECONDS).subscribe(this::onSubmitClicked);
    }

    /**
     * Returns the task id to the caller under "result_code_content" with RESULT_OK;
     * GlobalSubProductActivity needs both before it reloads.
     */
    private void finishWithResult(String taskId) {
        Intent intent = new Intent();
        intent.putExtra("result_code_content", taskId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Adapter for the RxView click stream; the emitted click object is ignored.
     */
    private void onSubmitClicked(Object object) throws Exception {
        submit();
    }

    /**
     * Checks, in this order, for at least three uploaded image URLs, no failed or pending uploads,
     * a capacity, a batch number and a chosen conclusion; the first check that fails shows a toast
     * and returns without sending a request.
     */
    private void submit() {
        List<LauchIdentifyPicBean> dataAll = picFragment.getPicAdapter().getData();
        if (dataAll == null || dataAll.isEmpty())
            return;
        String imageUrl = "";
        int picSize=0;
        // Only items with a non-empty discern URL count: items with URLs a, b and c plus an item
        // with no URL give "a,b,c," and picSize 3, and the trailing comma is then stripped to
        // "a,b,c".
        for (LauchIdentifyPicBean data : dataAll) {
            if (!TextUtils.isEmpty(data.getDiscernImgUrl())) {
                imageUrl = imageUrl + data.getDiscernImgUrl() + ",";
                picSize++;
            }
        }
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(",")) {
            imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
        }
        // Two uploaded pictures, or any number of items with no URL, stop here.
        if (TextUtils.isEmpty(imageUrl)||picSize<3) {
            ShowToast("至少上传三张图片");
            return;
        }
        // The toast for this check names both uploading and failed pictures, so submission waits
        // until nothing is left in the failed list.
        if (picFragment.getFailedList().size() > 0) {
            ShowToast("上传中或者有上传失败的图片暂不能提交");
            return;
        }
        String capacity=capacityInput.getText().toString();
        if (TextUtils.isEmpty(capacity)) {
            ShowToast("请填写容量");
            return;
        }
        String batchNumber=batchNumberInput.getText().toString();
        if (TextUtils.isEmpty(batchNumber)) {
            ShowToast("请填写产品批次号");
            return;
        }
        if (TextUtils.isEmpty(submitBean.getStatus())) {
            ShowToast("请选择鉴别结论");
            return;
        }
        // Files the fragment reports as not uploaded are passed to the presenter for deletion with
        // zero delay before the report is sent; submission still goes ahead.
        if (!picFragment.getUnuploadedList().isEmpty())
            ((OrderPresenter2) getPresenter()).deleteFilesDelayed(this, 0L, picFragment.getUnuploadedList());
        // userId comes from the application-wide user bean; status was already set by the ident
        // dialog and is left as it is.
        submitBean.setUserId(NetApplication.getInstance().getUserBean().getUserId())
                .setTaskId(taskId)
                .setBatchNumber(batchNumber)
                .setCapacity(capacity)
                .setImgUrl(imageUrl);

        // The submit button view is passed along with the bean; the outcome arrives in
        // showTemplatePublished.
        getPresenter().generateGlobalReport(submitBean, findViewById(R.id.quality_test_submit));
    }

    /**
     * Listeners are wired before the fragment exists; their lambdas read picFragment only when
     * clicked, by which time initUploadFragment has run.
     */
    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("value");
        initListeners();
        initUploadFragment();
        setupKeyboardListener();
        setResponse(true);
    }

    /**
     * Replaces the adapter list with a single labelled placeholder item.
     */
    private void initPicList() {
        List<LauchIdentifyPicBean> listPics = new ArrayList<>();
        listPics.add(new LauchIdentifyPicBean("产品细节图"));
        picFragment.getPicAdapter().setList(listPics);
    }

    /**
     * INVISIBLE rather than GONE keeps the bottom bar's space reserved while the keyboard is up,
     * so the rest of the layout does not shift.
     */
    private void setupKeyboardListener() {
        new KeyboardHelper(this, isUp -> {
            if (isUp) {
                findViewById(R.id.bottom_layout).setVisibility(View.INVISIBLE);
            } else
                findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
        });
    }

    private void initUploadFragment() {
        picFragment = YhbUpLoadPicFragment.newInstance(
                0, 1, 1, true);
        // The success and failure callbacks do nothing here; only the start and the finish of an
        // upload run change this screen.
        picFragment.setUploadCallback(new YhbUpLoadPicFragment.UploadCallback() {
            @Override
            public void onUploadSuccess(String url, UpLoadPicNetDate upLoadPicNetDate) {

            }

            @Override
            public void onUploadFailed(String url, UpLoadPicNetDate upLoadPicNetDate) {

            }

            @Override
            public void onUploadStarted() {
                // Reveals the re-upload action in the title bar once uploading starts; nothing in
                // this class hides it again.
                titleBar.getRightText().setVisibility(View.VISIBLE);
                titleBar.getRightText().setTextColor(getResources().getColor(R.color.font_color_8));
                titleBar.getRightText().setText("重新上传");
            }

            @Override
            public void onUploadFinished() {
                // When uploading finishes, an empty adapter list gets the single placeholder.
                List<LauchIdentifyPicBean> current = picFragment.getPicAdapter().getData();
                // initPicList is called only from here, so the placeholder appears only after an
                // upload run ends with an empty list.
                if (current == null || current.isEmpty())
                    initPicList();
            }
        });
        replaceFragment(R.id.picture_container, picFragment);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.view_global_report_make;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(View.VISIBLE);
        batchNumberInput = findViewById(R.id.edit_number);
        capacityInput = findViewById(R.id.edit_den);

        discernResultText = findViewById(R.id.input_discern_result);
    }

    /**
     * Creates the dialog and its callback once and reuses them; the callback ignores a picked item
     * with an empty name, and only for code 19 does it show the name and store the value in
     * submitBean.
     */
    private void showIdentDialog(int intentResultCode) {
        if (identDialog == null) {
            identDialog = new YhbSelectIdentDialog(this);
            identDialog.setOnTemClickIpm((code, bean) -> {
                if (bean != null && TextUtils.isEmpty(bean.getName())) {
                    return;
                }
                if (code == 19) {
                    discernResultText.setText(bean.getName());
                    submitBean.setStatus(bean.getValue());
                }
            });
        }
        identDialog.showDialog(intentResultCode);
    }

    /**
     * The dialog and its listener are created lazily and reused; the listener reads dialogAction
     * at click time, so the value set before showing decides the action.
     */
    private void showUploadDialog(String content) {
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    if (dialogAction == 0) {
                        // With no failed pictures, the right button only shows a toast; otherwise
                        // the fragment starts uploading again.
                        if (picFragment.getFailedList().isEmpty() || picFragment.getFailedList().size() == 0) {
                            ShowToast("暂没有可以上传的图片");
                        } else {
                            picFragment.startUploading();
                        }
                    }
                }
            });
        }
        if (dialogAction == 0) {
            dialogParams.setContent(content);
            dialogParams.setLeftText("取消");
            dialogParams.setRightText("重新上传");
            dialogParams.setType(7);
        }
        templateDialog.showDialog(dialogParams);
    }

    /**
     * Only request codes 260 and 257 are handed to the picture fragment; other results get only
     * the base class handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 260 || requestCode == 257)
            picFragment.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Only succeeded events with the action "action_event_upload_oos" are forwarded to the
     * fragment; other events get only the base handling.
     */
    @Override
    protected void onResponse(EventMessage eventMessage) {
        super.onResponse(eventMessage);
        if (TextUtils.equals(eventMessage.getAction(), "action_event_upload_oos") && eventMessage.getStatus() == EventStatus.succeed) {
            picFragment.onUploadEvent(eventMessage);
        }
    }

    /**
     * Returns at once while the enter flag is set and otherwise sets it; this screen starts
     * nothing further for any request code.
     */
    @Override
    protected void startToApp(int requestCode) {
        super.startToApp(requestCode);
        if (getIsEnter())
            return;
        setIsEnter(true);
    }

}
