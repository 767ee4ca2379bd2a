/*
 * Hosts the camera preview and a WjCameraControlPanel, and wires the panel's callbacks to the
 * camera controller and to the photo flow. Photos reach setOnPhotoLoigc either from onPhotoTaken
 * or from a gallery pick in onActivityResult. That method updates the panel and, when type is 0 or
 * 1, broadcasts a CameraEventBusBean tagged with mCurrentPosition. Incoming event messages with
 * the same action strings feed upload and add-item results back into the panel's adapter. The
 * panel is created inside the base class's onAfterContentView, so every use of cameraControlPanel
 * here depends on that call having run first.
 */
package com.tortedor.app.minmodule.camera;

import com.tortedor.app.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.sandrios.sandriosCamera.a.c.b.c_2;
import com.tortedor.app.mvp.activity.pic.BigDiagramActivity;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.camera.CamerUpLoadEventBusBean;
import com.tortedor.sgcore.model.bean.camera.CameraEventBusBean;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import java.util.ArrayList;

/**
 * 自定义拍照逻辑
 */

public class WjCameraActivity extends BaseWjCameraActivity {


    /**
     * Built lazily on the first finish prompt and then reused for every later prompt.
     */
    private TempleateDialog delDialog;
    /**
     * Current media action state.
     */
    protected int currentMediaActionState;
    protected int currentCameraType = 1;
    @SuppressLint("WrongConstant")
    protected int newQuality = ViewGroup.LayoutParams.FILL_PARENT;
    /**
     * Current flash mode.
     */
    protected int flashMode = 2;
    /**
     * Read from the "type" extra, which start fills from its makeType argument. Only values 0 and
     * 1 turn on sending and handling of camera events.
     */
    private int type;
    private WjCameraControlPanel cameraControlPanel;
    private SystemHelper mSystemHelper;
    /**
     * Set by each panel callback that carries a position, so the next photo or gallery pick is
     * reported for that slot.
     */
    private int mCurrentPosition;
    /**
     * Read from the "type3" extra, which start fills from its type argument.
     */
    private int mEntryType;

    /**
     * One config object is shared by all dialog showings and is refilled before each one.
     */
    private DialogConfig dialogBean = new DialogConfig();

    @Override
    public com.sandrios.sandriosCamera.a.c.a_2 createCameraController(com.sandrios.sandriosCamera.internal.controller.view.a_2 cameraView, com.sandrios.sandriosCamera.a.b.a_2 callback) {
        // Picks c_2 when this check passes on API 24 or higher, b_2 when it passes below API 24,
        // and a_2 whenever it fails.
        if (com.sandrios.sandriosCamera.internal.utils.a_2.o(this)) {
            if (Build.VERSION.SDK_INT >= 24) {
                return new c_2(cameraView, callback);
            } else {
                return new com.sandrios.sandriosCamera.a.c.b.b_2(cameraView, callback);
            }
        } else {
            return new com.sandrios.sandriosCamera.a.c.b.a_2(cameraView, callback);
        }
    }


    @Override
    public int getFlashMode() {
        return flashMode;
    }

    @Override
    View getUserContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false because the base class's setUserContent adds the
        // returned view to the container itself.
        cameraControlPanel = (WjCameraControlPanel) inflater.inflate(R.layout.layout_wj_camera_control_panel, container, false);
        if (cameraControlPanel != null) {
            cameraControlPanel.setOnImp(new WjCameraControlPanel.OnImp() {
                @Override
                public void onShowFinishDialog() {
                    showFinshLogic();
                }

                @Override
                public void onTakePhoto(int position) {
                    // The position is stored before the controller call because setOnPhotoLoigc
                    // reads mCurrentPosition when the photo arrives through onPhotoTaken.
                    mCurrentPosition = position;
                    getCameraController().k();
                }

                @Override
                public void onStopCamera(int position) {
                    mCurrentPosition = position;
                    // The preview is stopped first and the panel is told afterwards.
                    getCameraController().onStartPreview(false);
                    cameraControlPanel.setonStopCamera();
                }

                @Override
                public void onSelectPic(int position) {
                    mCurrentPosition = position;
                    toSelectPic();
                }

                @Override
                public void onStartPreview(boolean isStartPreview) {
                    getCameraController().onStartPreview(isStartPreview);
                }

                @Override
                public void onStartCamera(int position) {
                    mCurrentPosition = position;
                    // The panel is reset for a repeat shot before the preview restarts.
                    cameraControlPanel.setRepeatLogic();
                    getCameraController().onStartPreview(true);
                }

                @Override
                public void onClose() {
                    setCloseLogic();
                }

                @Override
                public void onbigPic(ArrayList<String> imgsBeanList, int subTypeValue) {
                    toBigDiagram(imgsBeanList, subTypeValue);
                }

                @Override
                public void onFlashMode(int storyCameraFlashMode) {
                    onFlashModeChanged(storyCameraFlashMode);
                }
            });
        }
        return cameraControlPanel;
    }

    private void toBigDiagram(ArrayList<String> imgsBeanList, int subTypeValue) {
        BigDiagramActivity.start(this, subTypeValue, "1", imgsBeanList, -1);
    }

    private void toSelectPic() {
        // SystemHelper is created on first use and kept for later picks.
        if (mSystemHelper == null) {
            mSystemHelper = new SystemHelper(this);
        }
        mSystemHelper.toSelectImage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 260://相册选图
                // Both RESULT_OK and non-null data are required. A null Uri returns early, and any
                // exception while resolving the path ends handling with no change.
                if (resultCode == RESULT_OK && data != null) try {
                    Uri localUri = data.getData();
                    if (localUri == null) {
                        return;
                    }
                    String image = UriUtiles.getRealPathFromUri(this, localUri);
                    // Gallery images pass isAlumb as true, while captured photos pass false.
                    setOnPhotoLoigc(image, true);
                } catch (Exception e) {

                }
                break;

            default:
        }
    }

    private void onFlashModeChanged(int mode) {
        // Maps the panel's flash value onto the controller's value. For example, 1 gives 2 and 3
        // gives 4, and any other input leaves flashMode and the controller unchanged.
        switch (mode) {
            case 1:
                flashMode = 2;
                getCameraController().a(2);
                break;
            case 3:
                flashMode = 4;
                getCameraController().a(4);
                break;
            default:
        }
    }

    @Override
    protected void onProcessBundle(Bundle bundle) {
        super.onProcessBundle(bundle);
        // Called from the base onAfterContentView, so the state is reset on every creation.
        currentMediaActionState = 0;
    }

    @Override
    protected void onAfterContentView(Bundle bundle) {
        // The base call creates the controller and inflates the panel. setMediaData must come
        // after it because it calls into cameraControlPanel.
        super.onAfterContentView(bundle);
        setMediaData();
        setResponse(true);
    }

    private void setMediaData() {
        // The defaults are 0 for "type", "type1" and "type3", and 8 for "type2". The panel
        // receives true as its second argument only when type is 0.
        String value = getIntent().getStringExtra("value");
        type = getIntent().getIntExtra("type", 0);
        int comeType = getIntent().getIntExtra("type1", 0);
        int consumptionGoldTips = getIntent().getIntExtra("type2", 8);
        mEntryType = getIntent().getIntExtra("type3", 0);
        cameraControlPanel.setMediaList(value, type == 0, comeType, consumptionGoldTips, mEntryType);
    }

    @Override
    protected void onCameraControllerReady() {
        super.onCameraControllerReady();
    }

    @Override
    public void onVideoRecordStart(int width, int height) {
    }

    @Override
    public void onVideoRecordStop() {
    }


    @Override
    public void onPhotoTaken() {
        // The string form of the controller's e() result becomes the image path that is handed to
        // the panel and the event.
        String imgUrl = getCameraController().e().toString();
        setOnPhotoLoigc(imgUrl, false);
    }

    @Override
    protected void onResponse(EventMessage message) {
        super.onResponse(message);
        if (TextUtils.equals(message.getAction(), "action_event_camera_pic")) {
            // Upload results are ignored unless type is 0 or 1. The message status becomes the
            // panel's boolean success flag.
            if (type == 0 || type == 1) {
                if (message.getData() instanceof CamerUpLoadEventBusBean) {
                    CamerUpLoadEventBusBean bean = (CamerUpLoadEventBusBean) message.getData();
                    if (message.getStatus() == EventStatus.succeed) {
                        cameraControlPanel.updateAdapterData(bean, true);
                    } else {
                        cameraControlPanel.updateAdapterData(bean, false);
                    }
                }
            }
        } else if (TextUtils.equals(message.getAction(), "action_event_camera_add_item")) {
            // Add-item messages are used only on success, only for type 0 or 1, and only when the
            // data is a LauchIdentifyPicBean.
            if (message.getStatus() == EventStatus.succeed) {
                if (type == 0 || type == 1) {
                    if (message.getData() instanceof LauchIdentifyPicBean) {
                        LauchIdentifyPicBean bean = (LauchIdentifyPicBean) message.getData();
                        cameraControlPanel.updateAddAdapterData(bean);
                    }
                }

            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Controls stay locked from pause until updateCameraPreview unlocks them, once the
        // controller delivers a new preview.
        cameraControlPanel.lockControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The controls are locked again on resume because the preview is not attached yet at this
        // point.
        cameraControlPanel.lockControls();
        cameraControlPanel.onResumeLogic();
    }

    @Override
    protected void onScreenRotation(int degrees) {

    }

    @Override
    public int getMediaQuality() {
        return 14;
    }

    @Override
    public long getVideoFileSize() {
        return -1;
    }

    @Override
    public int getMinimumVideoDuration() {
        return -1;
    }

    @Override
    public int getVideoDuration() {
        return -1;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void updateUiForMediaAction(int mediaActionState) {

    }

    @Override
    public void updateCameraPreview(com.sandrios.sandriosCamera.internal.utils.c_2 size, View cameraPreview) {
        // Unlocking happens here, when a preview is delivered, so the user cannot use the panel
        // before the camera is ready.
        cameraControlPanel.unLockControls();
        setCameraPreview(cameraPreview, size);
    }

    @Override
    public void updateCameraSwitcher(int numberOfCameras) {

    }

    @Override
    public void releaseCameraPreview() {
        clearCameraPreview();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getMediaAction() {
        return 101;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled, and only when the panel and overlay exist and the overlay's
        // h() returns false. The tap point goes to the controller only while cl_camera is visible.
        // Two seconds later the overlay's focusing flag is cleared either way. Exceptions are
        // swallowed, and the event always reaches super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                if (cameraControlPanel != null && mOverCameraView != null && !mOverCameraView.h()) {
                    float x = event.getX();
                    float y = event.getY();
                    if (cameraControlPanel.cl_camera.getVisibility() == View.VISIBLE) {
                        getCameraController().c(mOverCameraView, x, y);
                    }

                    cameraControlPanel.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mOverCameraView.setFoucuing(false);
                            mOverCameraView.a();
                        }
                    }, 2000);

                }
            } catch (Exception e) {

            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * This is the shared end point for captured and picked photos. The panel is always updated,
     * and the event is sent only for type 0 or 1, carrying type, mCurrentPosition and the path.
     */
    private void setOnPhotoLoigc(String imgUrl, boolean isAlumb) {
        cameraControlPanel.setTakePhotoLogic(imgUrl, isAlumb);
        if (type == 0 || type == 1) {
            EventUtils.sendEvent("action_event_camera_pic", EventStatus.succeed, new CameraEventBusBean(type, mCurrentPosition, imgUrl));
        }
    }


    private void setCloseLogic() {
        finish();
    }


    private void showFinshLogic() {
        // The right button finishes the activity, and the left button does nothing here.
        if (delDialog == null) {
            delDialog = new TempleateDialog(this);
            delDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    setCloseLogic();
                }

                @Override
                public void onLeftClick() {

                }
            });
        }
        // The shared config is refilled on each showing, so any change made to it elsewhere is
        // overwritten.
        DialogConfig dialogBean = this.dialogBean;
        dialogBean.setTitle("");
        dialogBean.setLeftText("继续编辑");
        dialogBean.setRightText("确认完成");
        dialogBean.setContent("图片添加完毕");
        dialogBean.setDialogType(2);
        delDialog.showDialog(this.dialogBean);
    }


    public static void start(Activity context, int type, int makeType, int requestCode, String value, int comeType, int consumptionGoldTips) {
        // Note the mapping of arguments to extras: makeType goes to "type" (the field type) and
        // type goes to "type3" (mEntryType). The result comes back to the caller under
        // requestCode.
        Intent intent = new Intent(context, WjCameraActivity.class);
        intent.putExtra("type", makeType);
        intent.putExtra("value", value);
        intent.putExtra("type1", comeType);
        intent.putExtra("type2", consumptionGoldTips);
        intent.putExtra("type3", type);
        context.startActivityForResult(intent, requestCode);
    }

}
