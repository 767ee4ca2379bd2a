/*
 * Profile screen that draws nickname, masked mobile and avatar from the app-wide cached UserBean,
 * redrawing it on resume and again when a user-info load reports back. Tapping the avatar requests
 * permissions, and once camera and storage are granted a dialog offers gallery or camera; the
 * result comes back through onActivityResult and is uploaded as a file path. The mobile row either
 * starts one-click login through JgHelper when no number is bound, or opens verification of the
 * bound number. startToApp is the single navigation point, guarded by the base class's isEnter
 * flag.
 */
package com.tortedor.app.mvp.activity.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tortedor.app.R;
import com.tortedor.app.widget.dialog.ModifyUserAvatarDialog;
import com.tortedor.app.widget.helper.JgHelper;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.widget.BaseItemView;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalActivity extends BaseAccountActivity {
    private EaseTitleBar titleBar;
    private CircleImageView avatarView;
    private TextView nicknameView;
    private TextView mobileView;
    private BaseItemView modifyItem;
    private BaseItemView mobileItem;
    private BaseItemView addressItem;

    /**
     * Created once in initJgLogin; onMobileClick relies on it existing.
     */
    private JgHelper jgHelper;
    private SystemHelper photoHelper;
    /**
     * Path uploaded as the avatar; the camera branch sets it before capture, and the gallery
     * branch resolves it from imageUri.
     */
    private String imagePath;
    /**
     * Selects how uploadAvatar finds the path: true resolves imageUri, and false keeps the camera
     * file path.
     */
    private boolean fromGallery;
    private Uri imageUri;
    private ModifyUserAvatarDialog avatarDialog;

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.avatar_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only later, in hasPermission, and only when the granted list
                // includes both camera and storage.
                requestPermisionLogic(4);
            }
        });

        modifyItem.setOnClickListener(view -> onModifyClick(view));

        mobileItem.setOnClickListener(v -> onMobileClick(v));

        addressItem.setOnClickListener(v -> onAddressClick(v));
    }

    private void onModifyClick(View v) {
        startToApp(0);
    }

    private void initJgLogin() {
        // Creates the helper only once; later calls just repeat preLogin.
        if (jgHelper == null) {
            jgHelper = new JgHelper();
            jgHelper.setOnImp(new JgHelper.OnImp() {

                @Override
                public void onFailed(String msg, int code) {
                    // A failure and the other-login choice both fall back to the manual binding
                    // screen.
                    startToApp(1);
                }

                @Override
                public void onOtherLogin() {
                    startToApp(1);
                }

                @Override
                public void onSuccess(String msg, int code) {
                    // The token from a successful one-click login is sent as loginToken to
                    // bindMobile.
                    Map<String, String> params = new HashMap<>();
                    params.put("loginToken", msg);
                    getPresenter().bindMobile(params);
                }
            });
        }
        jgHelper.preLogin(this);
    }

    private void onMobileClick(View v) {
        String mobile = NetApplication.getInstance().getUserBean().getMobileNo();
        if (StringUtil.isEmpty(mobile)) {//极光一键登录
            // Needs initJgLogin to have run in initData, since jgHelper is dereferenced here.
            jgHelper.gotoJGLogin(this);
        } else {//验证手机号
            startToApp(2);
        }
    }

    private void onAddressClick(View v) {
        startToApp(3);
    }

    private void uploadAvatar() {

        if (fromGallery) {//从相册选取
            imagePath = UriUtiles.getRealPathFromUri(this, imageUri);
        }

        // An empty or unresolved path shows a format-error toast and skips the upload.
        if (!TextUtils.isEmpty(imagePath)) {
            showLoading("图片上传中..");
            getPresenter().updateAvatar(imagePath);
        } else {
            ShowToast(getString(R.string.param_format_wrong));
        }
    }

    @Override
    public void hasPermission(int permision, List<String> permisions, boolean is) {
        super.hasPermission(permision, permisions, is);
        // Other permission results are left to the base class.
        if (permisions.contains(Manifest.permission.CAMERA) && permisions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showAvatarDialog(this);
        }
    }

    private void showAvatarDialog(Activity activity) {
        // The dialog and its listener are built once; the listener keeps the activity passed on
        // the first call.
        if (avatarDialog == null) {
            avatarDialog = new ModifyUserAvatarDialog(this);
            avatarDialog.setOnDialogAvatarClick(new ModifyUserAvatarDialog.OnDialogAvatarClick() {
                @Override
                public void onSelectAvatarClick(boolean isFromPhone) {
                    if (isFromPhone) {
                        photoHelper.toSelectImage(activity);
                    } else {
                        // Records the camera file path now, so the later result with code 257 can
                        // upload it without resolving a Uri.
                        File file = photoHelper.toCameraImage(activity);
                        if (file != null) {
                            imagePath = file.getAbsolutePath();
                        }
                    }
                }
            });
        }
        avatarDialog.showDialog();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PersonalActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The load runs in the background while refreshUserInfo draws the cached bean at once;
        // showUserInfo redraws after the load.
        getPresenter().loadUserInfo();
        refreshUserInfo();
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        avatarView = findViewById(R.id.avatar_view);
        nicknameView = findViewById(R.id.tv_nickname);
        mobileView = findViewById(R.id.tv_mobile);
        modifyItem = findViewById(R.id.modify_item_view);
        mobileItem = findViewById(R.id.mobile_item_view);

        addressItem = findViewById(R.id.address_item_view);
        // The modify and mobile labels are dimmed to half opacity, and the address label is drawn
        // with fake bold.
        modifyItem.getItemText().setAlpha(0.5f);
        mobileItem.getItemText().setAlpha(0.5f);
        addressItem.getItemText().getPaint().setFakeBoldText(true);
    }

    @Override
    protected void initData() {
        photoHelper = new SystemHelper(this);
        bindListeners();
        // Must run before the mobile row can be tapped, since onMobileClick uses jgHelper.
        initJgLogin();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.account_activity_personal;
    }

    /**
     * Stores the local imagePath as the cached bean's head image and redraws the avatar from that
     * local file.
     */
    @Override
    public void showPrivacyTemplate(TemplateModel responseData) {
        hideLoading();
        UserBean bean = NetApplication.getInstance().getUserBean();
        bean.setHeadImgUrl(imagePath);
        NetApplication.getInstance().setUserBean(bean);
        GlideUtils.loadHeadImages(PersonalActivity.this, imagePath, avatarView);
    }

    @Override
    public void showUserInfo(UserModel userData) {
        hideLoading();
        refreshUserInfo();
    }

    public void refreshUserInfo() {
        UserBean bean = NetApplication.getInstance().getUserBean();
        String userName = bean.getNickName();
        // Falls back to the new_user string when the nickname is empty.
        nicknameView.setText(StringUtil.setHtmlText(TextUtils.isEmpty(userName) ? getString(R.string.new_user) : bean.getNickName()));
        if (TextUtils.isEmpty(bean.getMobileNo())) {
            mobileView.setText("去绑定");
            mobileItem.setText("绑定手机号");
        } else {
            mobileItem.setText("绑定手机号");
            // Keeps the first three and last four digits, so "13812345678" becomes "138****5678".
            mobileView.setText(bean.getMobileNo().substring(0, 3) + "****" + bean.getMobileNo().substring(bean.getMobileNo().length() - 4, bean.getMobileNo().length()));
        }
        GlideUtils.loadHeadImages(PersonalActivity.this, bean.getHeadImgUrl(), avatarView);
    }

    @Override
    public void showDialogTemplate(TemplateModel responseData) {
        hideLoading();
        getPresenter().loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results are read from the returned Intent's Uri, so data must be non-null.
        if (requestCode == 260 && resultCode == RESULT_OK && data != null) {
            imageUri = data.getData();
            fromGallery = true;
            uploadAvatar();
        } else if (requestCode == 257 && resultCode == RESULT_OK) {
            // The camera path ignores imageUri in uploadAvatar because fromGallery is false, so
            // the path recorded in showAvatarDialog is uploaded.
            imageUri = SystemUtils.IMAGE_URI;
            fromGallery = false;
            uploadAvatar();
        }
    }

    @Override
    protected void startToApp(int page) {
        super.startToApp(page);
        // While isEnter is set, further navigation requests are dropped; the flag is raised before
        // each launch.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        // Page 0 opens profile modification, 1 opens manual mobile binding, 2 opens verification
        // of the current number, and 3 opens the address list.
        switch (page) {
            case 1:
                MobileBindingActivity.start(this);
                break;
            case 2:
                VerificationMobileActivity.start(this);
                break;
            case 3:
                MyAddressActivity.start(this, "", "1");
                break;
            case 0:
                ModifyActivity.start(this);
                break;
        }
    }
}
