/*
 * A camera control overlay that inflates its own layout, shows a horizontal strip of photo slots
 * parsed from JSON, and tracks which slot is selected. Each selection change moves the highlight
 * frame, updates the title and asks the OnImp listener to start or stop the camera, depending on
 * whether that slot already has an uploaded image. setShowHideUi switches the panel between the
 * example-image mode and the capture-result mode. Button taps pass through a 3-second throttle
 * into dispatchClick, which forwards them to the listener. setMediaList must succeed first,
 * because it creates imgAdapter2 and centerLayoutManager; setNextLogic and updateAdapterData
 * dereference imgAdapter2 without a null check.
 */
package com.tortedor.app.minmodule.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.LaunchCameraImgAdapter2;
import com.tortedor.app.widget.view.RecyclerView.CenterLayoutManager;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.camera.CamerUpLoadEventBusBean;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 相机控制面板类
 */
public class WjCameraControlPanel extends RelativeLayout {
    private Context context;
    private boolean hasFlash = false;//是否有闪光灯
    /**
     * Flash state sent to the listener; setFlashMode toggles it between 1 and 3, starting from 1.
     */
    private int currentMode = 1;
    private EaseTitleBar title_bar;
    private OnImp onImp;
    private View app_title;
    public ConstraintLayout cl_camera, cl_camera1;
    /**
     * Slot limit passed to setMediaList: updateAddAdapterData stops adding slots at this count,
     * and setNextLogic requires it before showing the finish dialog.
     */
    private int mMaxSize;
    private ImageView iv_pic_bg, iv_start_light, iv_pic_big;
    private RecyclerView m_recycler_view;
    private LaunchCameraImgAdapter2 imgAdapter2;
    private CenterLayoutManager centerLayoutManager;
    /**
     * mBeforePosition is the index of the currently highlighted slot. It is used to clear the old
     * highlight and to ignore reselecting the same slot. mEntryType 1 enables the right-hand "完成"
     * close button.
     */
    private int mBeforePosition, mEntryType;
    private LauchIdentifyPicBean mCurrentBean;

    public WjCameraControlPanel(Context context) {
        this(context, null);
    }

    public WjCameraControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * tmpIndex falls back to 0 before any adapter exists. Without a listener the method returns
     * before the switch, so even the flash toggle does nothing.
     */
    private void dispatchClick(View v, Object o) throws Exception {
        if (onImp == null)
            return;
        int tmpIndex = imgAdapter2 == null ?
                0 : imgAdapter2.selectedPosition;
        switch (v.getId()) {
            case R.id.iv_start_light: //手电
                setFlashMode();
                break;
            case R.id.iv_start: //打开相机开关
                onImp.onStartCamera(tmpIndex);
                break;
            case R.id.iv_pic_bg: //底图
                // The large preview opens only when the current slot has an example URL, and it
                // passes a one-element list opened at index 0.
                if (mCurrentBean == null || TextUtils.isEmpty(mCurrentBean.getExampleImgUrl()))
                    return;
                ArrayList<String> tmpArr = new ArrayList<>();
                tmpArr.add(mCurrentBean.getExampleImgUrl());
                onImp.onbigPic(tmpArr, 0);
                break;
            case R.id.iv_take_photo: //拍照
                onImp.onTakePhoto(tmpIndex);
                break;
            case R.id.iv_selected_pic://选择照片
                onImp.onSelectPic(tmpIndex);
                break;
            case R.id.iv_next_camera: //下一个
                setNextLogic();
                break;
        }
    }

    private void init() {
        hasFlash = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        // Inflating with this as the root attaches the layout to the panel, which is why the
        // findViewById calls below find their views.
        LayoutInflater.from(context).inflate(R.layout.wj_camera_control_layout, this);
        setBackgroundColor(Color.TRANSPARENT);
        title_bar = findViewById(R.id.title_bar);
        title_bar.setBackgroundColor(context.getResources().getColor(R.color.white));
        app_title = findViewById(R.id.app_title);
        iv_pic_bg = findViewById(R.id.iv_pic_bg);
        iv_pic_big = findViewById(R.id.iv_pic_big);
        iv_start_light = findViewById(R.id.iv_start_light);
        cl_camera = findViewById(R.id.cl_camera);
        cl_camera1 = findViewById(R.id.cl_camera1);
        m_recycler_view = findViewById(R.id.m_recycler_view);
        // initListener must run after the lookups above, since it registers handlers on title_bar
        // and the found views.
        initListener();
    }

    private void initListener() {
        title_bar.setLeftLayoutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImp != null)
                    onImp.onClose();
            }
        });


        title_bar.setRightLayoutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand button closes the panel only in entry type 1, the mode in which
                // setMediaList shows its "完成" text.
                if (onImp != null && mEntryType == 1)
                    onImp.onClose();
            }
        });

        // All six controls share the same throttled dispatch path; the title-bar buttons above are
        // not throttled.
        setClickLogic(findViewById(R.id.iv_take_photo));
        setClickLogic(findViewById(R.id.iv_selected_pic));
        setClickLogic(findViewById(R.id.iv_start));
        setClickLogic(findViewById(R.id.iv_next_camera));
        setClickLogic(findViewById(R.id.iv_pic_bg));
        setClickLogic(findViewById(R.id.iv_start_light));
    }

    /**
     * The Disposable returned by subscribe is discarded, hence the CheckResult suppression.
     */
    @SuppressLint({"CheckResult", "NewApi"})
    private void setClickLogic(View mView) {
        // 3秒内只响应第一次点击
        RxView.clicks(mView).throttleFirst(3, TimeUnit.SECONDS).subscribe(obj -> {
            dispatchClick(mView, obj);
        });
    }

    /**
     * The scroll is deferred 100 ms via postDelayed. In setMediaList it is posted before setList,
     * so it runs after the list has been installed.
     */
    private void setScrollSpeLogic(int position) {
        m_recycler_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                centerLayoutManager.smoothScrollToPosition(
                        m_recycler_view, new RecyclerView.State(), position);
            }
        }, 100);
    }

    /**
     * isFlag true shows the example area (cl_camera plus the example image); false shows the
     * capture area (cl_camera1). With no current bean, both images stay hidden.
     */
    private void setShowHideUi(boolean isFlag, String path, boolean isCustom) {
        if (isFlag) {   //显示底图
            cl_camera.setVisibility(View.VISIBLE);
            cl_camera1.setVisibility(View.INVISIBLE);
        } else {        //拍摄
            cl_camera.setVisibility(View.INVISIBLE);
            cl_camera1.setVisibility(View.VISIBLE);
        }
        iv_pic_bg.setVisibility(isFlag ? View.VISIBLE : View.INVISIBLE);
        if (isFlag && mCurrentBean != null) { //显示底图
            iv_pic_bg.setVisibility(View.VISIBLE);
            GlideUtils.loadDefault(context,
                    mCurrentBean.getExampleImgUrl()).into(iv_pic_bg);
        } else
            iv_pic_bg.setVisibility(View.INVISIBLE);

        if (!isFlag && mCurrentBean != null) { //显示拍摄
            if (TextUtils.isEmpty(path)) {
                iv_pic_big.setVisibility(View.VISIBLE);
                GlideUtils.loadImages(context,
                        !TextUtils.isEmpty(mCurrentBean.getIsMulLubanPath())
                                && OtherUitls.isNetUrl(mCurrentBean.getDiscernImgUrl()) ?
                                mCurrentBean.getIsMulLubanPath() : mCurrentBean.getDiscernImgUrl(), iv_pic_big);
            } else if (!TextUtils.isEmpty(path) && isCustom) {
                GlideUtils.loadDefault(context, path).into(iv_pic_big);
                iv_pic_big.setVisibility(View.VISIBLE);
            } else {
                mCurrentBean.setDiscernImgUrl(path);
                iv_pic_big.setVisibility(View.INVISIBLE);
            }
        } else {
            iv_pic_big.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Advances to the adapter's lastIndex rather than to position + 1, and does nothing when that
     * slot is already selected.
     */
    private void setUpdataNextLogic() {
        int tmpNextSize = imgAdapter2.lastIndex;
        if (mBeforePosition == tmpNextSize)
            return;
        imgAdapter2.selectedPosition = tmpNextSize;
        try {
            // findViewByPosition returns null for slots that are scrolled off screen, so the
            // highlight is toggled only on rows that are currently laid out.
            View mView01 = centerLayoutManager.findViewByPosition(mBeforePosition);
            if (mView01 != null && mView01.findViewById(R.id.view_bg) != null) //上一个隐藏框
                imgAdapter2.setViewVisible(mView01.findViewById(R.id.view_bg), false);
            View mView02 = centerLayoutManager.findViewByPosition(tmpNextSize);
            if (mView02 != null && mView02.findViewById(R.id.view_bg) != null) //显示框
                imgAdapter2.setViewVisible(mView02.findViewById(R.id.view_bg), true);
        } catch (Exception e) {
        }
        // The index is updated only after the highlight swap, because the swap needs the old value
        // to clear the previous frame.
        mBeforePosition = tmpNextSize;
        mCurrentBean = imgAdapter2.getItem(tmpNextSize);
        title_bar.setText(TextUtils.isEmpty(mCurrentBean.getExampleImgName()) ? "" : mCurrentBean.getExampleImgName());
        // An already-uploaded slot stops the camera so its result can be viewed; an empty slot
        // starts it for capture.
        if (mCurrentBean.isUpImg()) {//如果拍摄过就关闭
            if (onImp != null)
                onImp.onStopCamera(tmpNextSize);
        } else { //没有拍摄就打开
            if (onImp != null)
                onImp.onStartCamera(tmpNextSize);
        }
        setScrollSpeLogic(tmpNextSize);
    }

    /**
     * iv_pic_bg is not in this list, so the example preview stays tappable while the controls are
     * locked.
     */
    private void toggleControls(boolean enable) {
        findViewById(R.id.iv_take_photo).setEnabled(enable);
        findViewById(R.id.iv_selected_pic).setEnabled(enable);
        findViewById(R.id.iv_start).setEnabled(enable);
        findViewById(R.id.iv_next_camera).setEnabled(enable);
        iv_start_light.setEnabled(enable);
    }

    public void lockControls() {
        toggleControls(false);
    }

    /**
     * 重新加载拍摄的图片
     */
    public void onResumeLogic() {
        // Reloads only while the capture area is visible, using the same local-versus-remote
        // source choice as setShowHideUi.
        if (cl_camera1.getVisibility() == View.VISIBLE &&
                mCurrentBean != null) {
            iv_pic_big.setVisibility(View.VISIBLE);
            GlideUtils.loadImages(context,
                    !TextUtils.isEmpty(mCurrentBean.getIsMulLubanPath())
                            && OtherUitls.isNetUrl(mCurrentBean.getDiscernImgUrl()) ?
                            mCurrentBean.getIsMulLubanPath() : mCurrentBean.getDiscernImgUrl(), iv_pic_big);
        }
    }

    /**
     * Toggles 1 → 3 (shows the off icon) and 3 → 1 (shows the on icon). Any other value is left
     * unchanged and shows the off icon; the listener always receives the resulting mode.
     */
    public void setFlashMode() {
        if (1 == currentMode) {
            currentMode = 3;
        } else if (3 == currentMode) {
            currentMode = 1;
        }
        if (1 == currentMode) {
            iv_start_light.setImageResource(R.drawable.t_mtrl_icon_flashlight_on);
        } else {
            iv_start_light.setImageResource(R.drawable.t_mtrl_icon_flashlight_off);
        }
        if (onImp != null)
            onImp.onFlashMode(currentMode);
    }

    public void setMediaList(String mJson, boolean isFlag, int index, int maxSize, int entryType) {
        // Empty JSON hides the strip and returns before any adapter is created, which leaves
        // imgAdapter2 null.
        if (TextUtils.isEmpty(mJson)) {
            m_recycler_view.setVisibility(View.GONE);
            return;
        }
        imgAdapter2 = new LaunchCameraImgAdapter2(context, isFlag);
        centerLayoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        m_recycler_view.setLayoutManager(centerLayoutManager);
        m_recycler_view.setAdapter(imgAdapter2);

        List<LauchIdentifyPicBean> tmpList = new Gson().fromJson(mJson, new TypeToken<List<LauchIdentifyPicBean>>() {
        }.getType());
        // index must lie in 0..size-1. When size ≤ index, the strip is hidden, but the new adapter
        // and layout manager stay attached with no items, and mCurrentBean is left unchanged.
        if (tmpList == null || tmpList.size() <= index) {
            m_recycler_view.setVisibility(View.GONE);
            return;
        }
        mEntryType = entryType;
        mMaxSize = maxSize;
        imgAdapter2.selectedPosition = index;
        mBeforePosition = index;
        mCurrentBean = tmpList.get(index);
        title_bar.setText(TextUtils.isEmpty(mCurrentBean.getExampleImgName()) ? "" : mCurrentBean.getExampleImgName());
        setScrollSpeLogic(index);
        if (mEntryType == 1) {
            title_bar.getRightText().setVisibility(View.VISIBLE);
            title_bar.getRightText().setText("完成");
            title_bar.getRightText().setTextColor(getResources().getColor(R.color.color_49A0EC));
        }
        // For an uploaded first slot, only the listener is told to stop the camera. Otherwise the
        // panel itself switches to example mode without calling onStartCamera.
        if (mCurrentBean.isUpImg()) {//第一次进来是否有图片 有就不打开
            if (onImp != null)
                onImp.onStopCamera(index);
        } else {
            setShowHideUi(true, "", false);
        }
        imgAdapter2.setList(tmpList);
        // Tapping a slot repeats setUpdataNextLogic's steps for the tapped position: highlight
        // swap, title, then a start or stop camera request and a centering scroll.
        imgAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the slot that is already selected is ignored, so the camera is not
                // restarted.
                if (mBeforePosition == position)
                    return;
                mCurrentBean = imgAdapter2.getItem(position);
                imgAdapter2.selectedPosition = position;
                try {
                    View mView01 = centerLayoutManager.findViewByPosition(mBeforePosition);
                    if (mView01 != null && mView01.findViewById(R.id.view_bg) != null) //上一个隐藏框
                        imgAdapter2.setViewVisible(mView01.findViewById(R.id.view_bg), false);
                    View mView02 = centerLayoutManager.findViewByPosition(position);
                    if (mView02 != null && mView02.findViewById(R.id.view_bg) != null) //显示框
                        imgAdapter2.setViewVisible(mView02.findViewById(R.id.view_bg), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBeforePosition = position;
                title_bar.setText(TextUtils.isEmpty(mCurrentBean.getExampleImgName()) ? "" : mCurrentBean.getExampleImgName());
                if (mCurrentBean.isUpImg()) {
                    if (onImp != null)
                        onImp.onStopCamera(position);
                } else {
                    if (onImp != null)
                        onImp.onStartCamera(position);
                }
                setScrollSpeLogic(position);
            }
        });
    }

    public interface OnImp {
        void onFlashMode(int currentMode);

        void onStartCamera(int index);

        void onStopCamera(int index);

        void onTakePhoto(int index);

        void onSelectPic(int index);

        void onbigPic(ArrayList<String> mList, int index);

        void onStartPreview(boolean isFlag);

        void onShowFinishDialog();

        void onClose();
    }

    /**
     * In read-only mode, the finish dialog appears once every slot is uploaded. Otherwise it also
     * needs at least mMaxSize slots: with a limit of 5 and 3 uploaded slots, nothing happens.
     */
    public void setNextLogic() {
        boolean isFinish = imgAdapter2.allUploaded();
        if (imgAdapter2.readOnly) {
            if (isFinish) {//全部完成
                if (onImp != null)
                    onImp.onShowFinishDialog();
            } else {
                setUpdataNextLogic();
            }
        } else {
            if (!isFinish) {
                setUpdataNextLogic();
            } else if (isFinish && imgAdapter2.getData().size() >= mMaxSize) {
                if (onImp != null)
                    onImp.onShowFinishDialog();
            }
        }
    }

    public void setOnImp(OnImp onImp) {
        this.onImp = onImp;
    }


    /**
     * Returns to example mode for the current slot without changing its stored image.
     */
    public void setRepeatLogic() {
        setShowHideUi(true, "", false);
    }

    /**
     * Marks the selected slot with upload status 1 and the new path, then writes it back through
     * setData. isFlag decides whether the path is displayed or only stored on mCurrentBean.
     */
    public void setTakePhotoLogic(String path, boolean isFlag) {
        setShowHideUi(false, path, isFlag);
        if (imgAdapter2 != null) {
            LauchIdentifyPicBean item = imgAdapter2.getItem(imgAdapter2.selectedPosition);
            item.setUpLoadStatus(1);
            item.setDiscernImgUrl(path);
            imgAdapter2.setData(imgAdapter2.selectedPosition, item);
        }
    }

    public void setTitleBar(String title) {
        title_bar.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * An empty path makes setShowHideUi display the slot's already stored image.
     */
    public void setonStopCamera() {
        //false 显示拍摄区
        setShowHideUi(false, "", false);
    }

    public void unLockControls() {
        toggleControls(true);
    }

    /**
     * With isFlag false, the slot at the event's position is replaced by the event's bean. With
     * true, the existing item is marked uploaded with status 2 in place, and setData is not
     * called.
     */
    public void updateAdapterData(CamerUpLoadEventBusBean bean, boolean isFlag) {
        if (!isFlag) {
            imgAdapter2.setData(bean.getPosition(), bean.getBean());
        } else {
            LauchIdentifyPicBean item = imgAdapter2.getItem(bean.getPosition());
            item.setUpImg(true);
            item.setUpLoadStatus(2);
        }

    }

    /**
     * Adds a slot only while below mMaxSize: with a limit of 5 and 5 slots, the bean is dropped.
     */
    public void updateAddAdapterData(LauchIdentifyPicBean bean) {
        if (imgAdapter2.getData().size() < mMaxSize)
            imgAdapter2.addData(bean);
    }
}
