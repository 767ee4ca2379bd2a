/*
 * Shows the user's profile from saved preferences and lets them change the avatar, nickname and
 * bound mobile number. The avatar path runs: tap, a permission result, CameraUtil's dialog, then
 * the getUrl callback, uploadAvatar, and finally onResponse. On success the new path is saved and
 * drawn. refreshUserInfo refills the views from preferences, both at start and when a ModifyEvent
 * reaches ModiyPersonal. avatarUrl is the state shared between the camera callback, the upload and
 * the response handler.
 */
package com.tortedor.app.UI.Activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import b.c.a.b.a_2;
import b.f.a.b_2;
import common.module.core.network.HttpManager;
import common.module.core.network.RequestCallback;
import common.module.core.widget.dialog.LoadingHelper;

import c.a.p.e_2;

import com.tortedor.app.Bean.ModifyEvent;
import com.tortedor.app.R;
import com.tortedor.app.UI.View.ImageView.CircleImageView;
import com.tortedor.app.Utils.CameraUtil;
import com.tortedor.app.Utils.PreferenceUtils;
import com.tortedor.app.Utils.ToastUtils;
import com.tortedor.app.Utils.string.StringUtil;

import h.a.a.c_2;
import h.a.a.j;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class PersonalActivity extends BaseActivity implements RequestCallback {
    public CircleImageView avatarView;
    public TextView mobileView, wechatNameView, nameView;
    public b_2 permissionRequester;
    public CameraUtil cameraUtil;
    public String avatarUrl;

    @j(threadMode = ThreadMode.MAIN)
    public void ModiyPersonal(ModifyEvent ModifyEvent) {
        refreshUserInfo();
    }

    /**
     * Every activity result is offered to cameraUtil, when one exists, before the base class handles it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 调用onActivityResult获取图片
        if (cameraUtil != null) {
            cameraUtil.onActivityResult(this, requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        setTitle("个人信息");
        initViews();
        initListeners();
        c_2.b().b(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c_2.b().c(this);
    }

    public final void initListeners() {

        // The camera and both storage permissions are asked for together. The lambda gets a single
        // Boolean for the result.
        a_2.a(findViewById(R.id.personal_setPerInfo)).a(permissionRequester.a(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)).b((e_2<Boolean>) granted -> {
            if (granted) {
                // cameraUtil is assigned only here. onActivityResult therefore forwards results
                // only after a granted tap.
                cameraUtil = CameraUtil.getCamera(PersonalActivity.this, new CameraUtil.UploadImg() {
                    @Override
                    public void getUrl(String imgUrl) {
                        // The chosen image path is kept in avatarUrl. It is both the file that
                        // gets uploaded and the value saved as UserImgUrl once the upload
                        // succeeds.
                        avatarUrl = imgUrl;
                        uploadAvatar();
                    }
                });
                cameraUtil.personalDialog();
            } else {
                ToastUtils.showToast("没有开启相机权限");
            }
        });


        findViewById(R.id.personal_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nickname changes happen in ModifyActivity, which is opened without parameters.
                startPageWithParams(PersonalActivity.this, ModifyActivity.class, null);
            }
        });

        findViewById(R.id.personal_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<Object, Object> bundle = new HashMap<>();
                // MobileBindingActivity is opened with isMain set to "No".
                bundle.put("isMain", "No");
                startPageWithParams(PersonalActivity.this, MobileBindingActivity.class, bundle);
            }
        });
    }

    public final void initViews() {
        permissionRequester = new b_2(this);
        avatarView = findViewById(R.id.personal_avatar);
        nameView = findViewById(R.id.personal_nicknameTXT);
        mobileView = findViewById(R.id.personal_mobileTXT);
        wechatNameView = findViewById(R.id.personal_WechatTXT);
        refreshUserInfo();

    }

    public void refreshUserInfo() {
        b.a.a.j.a(this).a(PreferenceUtils.getUserHearImg(this)).a(avatarView);
        nameView.setText(PreferenceUtils.getUserNiceName(this));
        // The mobile row reads "bind" when no UserMobilenNo is saved and "change" otherwise. The
        // number itself is never shown.
        if (StringUtil.isEmpty(PreferenceUtils.getString(this, "UserMobilenNo", ""))) {
            mobileView.setText("绑定手机");
        } else {
            mobileView.setText("更改手机");
        }
        wechatNameView.setText(PreferenceUtils.getString(this, "UserWXnickName", ""));
    }


    public final void uploadAvatar() {
        // A Handler built without a Looper uses the current thread's Looper. The dialog and the
        // upload therefore start after the current callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                LoadingHelper.showLoadingWithText(PersonalActivity.this, "图片上传中..");
                HttpManager httpManager = HttpManager.getInstance();
                httpManager.uploadFile(PersonalActivity.this, new File(avatarUrl), "PERSONAL_1", PersonalActivity.this, "user/info/updateHeadImg");
            }
        });

    }


    @Override
    public void onResponse(String response, String id) {
        try {
            switch (id) {
                case "PERSONAL_1":
                    LoadingHelper.hideLoading();
                    // getString throws when "code" is missing. That exception ends in the catch
                    // below with no toast.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        // On code 200 a ModifyEvent(0) is passed on, UserImgUrl is overwritten
                        // with the uploaded local path, and the avatar is redrawn from that path.
                        c_2.b().a(new ModifyEvent(0));
                        PreferenceUtils.putString(this, "UserImgUrl", avatarUrl);
                        b.a.a.j.a(this).a(avatarUrl).a(avatarView);
                    } else {
                        ToastUtils.showToast("图片上传失败");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String id) {
        // Only the avatar upload has a failure message. Failures with any other id are ignored.
        if ("PERSONAL_1".equals(id)) {
            LoadingHelper.hideLoading();
            ToastUtils.showToast("图片上传失败");
        }
    }
}
