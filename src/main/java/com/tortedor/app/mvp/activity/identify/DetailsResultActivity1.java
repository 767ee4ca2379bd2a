/*
 * Shows one identification order and handles everything a user can do with it: waiting in the
 * queue, re-uploading flagged images, paying for a faster check, reading the verdict and giving
 * feedback. Each load goes through requestDetail to the presenter. showDetailsResult then stores
 * the returned data and status and redraws the page through fillStatusView, fillHeaderInfo,
 * setupImgList and fillStaffInfo, in that order. The numeric status picks the layout: 0, 4 and 5
 * are pending states shown with an image grid, while 1, 2, 3 and 6 are verdicts shown with a
 * single image row and a reasons list. Payment and image upload are chains of presenter callbacks,
 * and their in-between values (payParams, pendingOrderId, imgName, clickedImgIndex and others) are
 * kept in fields between steps.
 */
package com.tortedor.app.mvp.activity.identify;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.mail.SelectBrandActivity;
import com.tortedor.app.mvp.activity.other.QueryNumberActivity;
import com.tortedor.app.mvp.activity.pic.BigDiagramActivity;
import com.tortedor.app.mvp.adapter.AnimationAdapter;
import com.tortedor.app.mvp.adapter.DetailsExampleImgAdapter1;
import com.tortedor.app.mvp.adapter.DetailsImgAdapter1;
import com.tortedor.app.utils.CheckWxHeadUtils;
import com.tortedor.app.utils.DataUtils;
import com.tortedor.app.utils.DateUtils;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.utils.WxShareUtils;
import com.tortedor.app.widget.dialog.DetailDesultReasonDialog;
import com.tortedor.app.widget.dialog.IdentifyFeedBackDialog;
import com.tortedor.app.widget.dialog.MyNotificationCompatDialog;
import com.tortedor.app.widget.dialog.SelectPicUpDialog;
import com.tortedor.app.widget.dialog.ShopMall.CouponIDialog;
import com.tortedor.app.widget.dialog.ShopMall.PayChoiceDialog;
import com.tortedor.app.widget.dialog.ident.IdentDesultSeeMoreDialog;
import com.tortedor.app.widget.helper.Ooshepler;
import com.tortedor.app.widget.helper.ThreePayHelper;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.CouponIBean;
import com.tortedor.sgcore.model.bean.DeatilsResultBean;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.Identifier.IdentifyAddSatisficationbean;
import com.tortedor.sgcore.model.bean.Identifier.IdentifyFeedBackbean;
import com.tortedor.sgcore.model.bean.AssistanceIdBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.event.EventPostIdentOderBean;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Presenter results arrive through the show* overrides, and every request is started through
 * getPresenter(). The view fields are looked up in initUI and then used without checks by all fill
 * and setup methods, so those methods need initUI to have run first.
 */
public class DetailsResultActivity1 extends BaseIdentifyActivity implements View.OnClickListener {

    private EaseTitleBar titleBar;
    /**
     * fromAlbum records whether the last image choice was the gallery (true) or the camera
     * (false); pickImage and uploadPickedImage both read it. recheck comes from the launching
     * intent and is sent with detail queries and feedback.
     */
    private boolean fromAlbum, recheck;
    private RecyclerView exampleRecycler, imgRecycler1, imgRecycler2;
    /**
     * status holds the order status from the last detail response and is 0 before any response
     * arrives. countdownEnd is the remaining fast-check time in milliseconds at the moment the
     * countdown started. payType is 0 for a full payment and 1 for a coupon request. fromType is
     * set by type 1 and type 2 refreshes and read by handleBack. clickedImgIndex is the adapter
     * position whose image is being replaced.
     */
    private int status, countdownEnd, payType, uploadType = 0, fromType, clickedImgIndex;
    /**
     * pendingOrderId holds the order id returned by a pay request until it is adopted. imgName,
     * productImgId, imgId, firstImgFlag and exceptionFlag are captured when a flagged image is
     * tapped, and are sent with the upload once the file reaches storage.
     */
    private String discernOrderId, brandProductName, exceptionFlag, imgName, firstImgFlag, productImgId, photoPath, pendingOrderId, imgId;
    private DetailsImgAdapter1 imgAdapter;
    private Ooshepler ossUploader;
    private Uri photoUri;
    private TextView brandProductText, queueText, timeoutText, noticeText, orderIdText, batchText, confidenceText;
    private TextView createTimeText, moneyText, resultText, productText, orderNumText, batchNumText, resultTimeText, imgTitleText;
    private TextView reasonText, staffName1, staffStatus1, staffName2, staffStatus2, remarkText, statusText, hourText, minuteText, secondText;
    private TextView resultDescText;
    private TextView submitButton;
    private ImageView resultIcon, reasonArrow;
    private DeatilsResultBean.DataBean detailData;
    private View headerView;
    private CircleImageView staffAvatar1, staffAvatar2;
    private DetailDesultReasonDialog reasonDialog;
    private CouponIDialog couponDialog;
    private MyNotificationCompatDialog notificationDialog;
    private IdentifyFeedBackDialog feedBackDialog;
    private PayChoiceDialog payChoiceDialog;
    private IdentDesultSeeMoreDialog seeMoreDialog;
    private SystemHelper systemHelper;
    /**
     * Stays empty until showAssistance supplies an assistance id; it is passed unchanged to the
     * queue screen.
     */
    private String queueKey = "";
    /**
     * Built fresh by requestPayOrder and read later by the pay-choice dialog callback.
     */
    private Map payParams;
    private CouponIBean selectedCoupon;
    private ThreePayHelper payHelper;
    private List<String> reasonList;
    private ShimmerRecyclerViewX loadingRecycler;
    /**
     * Holds the required images plus the selectable ones that loadImgList appends; adapter
     * positions index into this list in the click handlers.
     */
    private List<DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean> mustImgList;
    /**
     * Replaced by showMediaUpload with the converted file; uploadToOss reads its file name and
     * path.
     */
    private DynamicMediaBean mediaBean = new DynamicMediaBean();
    private SelectPicUpDialog selectPicDialog;

    /**
     * The dialog is created once and reused. Its callback stores the gallery/camera choice and
     * asks for permissions with request code 4; the picker itself opens later from hasPermission.
     */
    private void showSelectPicDialog(String img, String name) {
        if (selectPicDialog == null) {
            selectPicDialog = new SelectPicUpDialog(DetailsResultActivity1.this);
            selectPicDialog.setOnDialogClick(new SelectPicUpDialog.OnDialogClick() {
                @Override
                public void onSelectAvatarClick(boolean isLibrary) {
                    fromAlbum = isLibrary;
                    requestPermisionLogic(4);
                }
            });
        }
        selectPicDialog.showDialog(img, name);
    }

    /**
     * initData reads these same extra keys, so the keys here and there must stay in step.
     * "boolean2" becomes recheck, and "type" chooses the first layout in setupByType.
     */
    public static void startDetailsActivity(Activity activity, int type, String discernOrderId, boolean isRead,
                                            boolean isSuccess, boolean recheck) {
        Intent intent = new Intent(activity, DetailsResultActivity1.class);
        intent.putExtra("discernOrderId", discernOrderId);
        intent.putExtra("type", type);
        intent.putExtra("boolean", isRead);
        intent.putExtra("boolean1", isSuccess);
        intent.putExtra("boolean2", recheck);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 260 && resultCode == RESULT_OK && data != null) {
            photoUri = data.getData();
            fromAlbum = true;
            uploadPickedImage();
        } else if (requestCode == 257 && resultCode == RESULT_OK) {
            photoUri = SystemUtils.IMAGE_URI;
            fromAlbum = false;
            uploadPickedImage();
        }
    }

    /**
     * Blocks submission while any required image is still marked "2" (waiting to be re-uploaded).
     * Images replaced in this session are marked "200" by showUploadDone, so they pass this check.
     * The tapped view and the order id go to the presenter.
     */
    private void checkImgsAndSubmit(View view, List<DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean> mustImgs){
        boolean hasErrImg=false;
        for (DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean item : mustImgs) {
            if (item.getImgIsException().equals("2")){
                hasErrImg=true;
                break;
            }
        }
        if (hasErrImg) {
            // The toast tells the user that some images still need to be re-uploaded.
            ShowToast("有待补图未上传");
        }else {
            Map param = new HashMap();
            param.put("discernOrderId", discernOrderId);
            getPresenter().submitStayGraphDiscernOrder(view, param);
        }
    }

    /**
     * Runs the payment SDK step after the server has created the payment order. A non-empty Alipay
     * string selects Alipay; otherwise the WeChat bean is used. The helper and its callbacks are
     * created once. On success the order id switches to pendingOrderId and the page reloads with
     * type 2, which showDetailsResult turns into fromType 2 for handleBack.
     */
    private void startPay(WxPayBeanBean.DataBean weChatBean, final String aliPayInfo) {
        if (payHelper == null) {
            payHelper = new ThreePayHelper(this);
            payHelper.setOnPayClickImp(new ThreePayHelper.OnPayClickImp() {
                @Override
                public void onDealing(int state, String msgStr) {
                    if (!TextUtils.isEmpty(msgStr)) ToastUtils.ShowNormalToast(DetailsResultActivity1.this, msgStr);
                }

                @Override
                public void onSuccess(int state) {
                    discernOrderId = pendingOrderId;
                    refreshDetail(2);
                }
            });
        }
        if (!TextUtils.isEmpty(aliPayInfo)) {
            payHelper.doAlipay(aliPayInfo);
        } else {
            payHelper.doWXPay(weChatBean);
        }
    }

    /**
     * A camera result only reports success, so the camera's target file path must be kept in
     * photoPath, where uploadPickedImage reads it. If no file is returned, photoPath keeps its
     * earlier value.
     */
    private void pickImage(boolean isLibrary) {
        if (isLibrary) {
            systemHelper.toSelectImage(DetailsResultActivity1.this);
        } else {
            File file = systemHelper.toCameraImage(DetailsResultActivity1.this);
            if (file != null) {
                photoPath = file.getAbsolutePath();
            }
        }
    }

    @Override
    public void hasPermission(int requsetCode, List<String> permissions, boolean iseception) {
        super.hasPermission(requsetCode, permissions, iseception);
        if (permissions.contains(Manifest.permission.CAMERA) && permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            pickImage(fromAlbum);
        }
    }

    // type 0 pays the full amount, type 1 pays with the chosen coupon
    private void requestPayOrder(int type, String money, CouponIBean coupon) {
        // Type 0 collects the order and user fields for a server-side payment order and shows the
        // payment-method dialog; nothing is sent yet, and an empty amount stops with a toast. Type
        // 1 with a coupon id sends orderId and couponId straight to transferSpeedOrderByCoupon.
        // Before branching, payType, selectedCoupon and payParams are replaced, and the later
        // callbacks read these.
        if (detailData == null) return;
        payType = type;
        selectedCoupon = coupon;
        payParams = new HashMap();
        if (type == 0) {
            if (TextUtils.isEmpty(money)) {
                ShowToast("付款金额为空,请重新再试");
                return;
            }
            payParams.put("body", detailData.getProductName());
            payParams.put("ip", OtherUitls.getIPAddress(this));
            payParams.put("openid", NetApplication.getInstance().getUserBean().getOpenId());
            payParams.put("discernOrderId", detailData.getDiscernOrderId());
            payParams.put("userId", NetApplication.getInstance().getUserBean().getUserId());
            payParams.put("money", money);
            showPayChoiceDialog(money);
        } else if (type == 1 && !TextUtils.isEmpty(coupon.getCouponId())) {
            payParams.put("orderId", detailData.getDiscernOrderId());
            payParams.put("couponId", coupon.getCouponId());
            getPresenter().transferSpeedOrderByCoupon(payParams, coupon);
        }
    }

    /**
     * Builds the displayed image list. Required images come first. Then each selectable image not
     * named "示意图" is copied into the required-image bean type, so one adapter can show both kinds;
     * this only happens when the order id is non-empty. The adapter learns the full count through
     * setExtraCount, which the click handler compares with five.
     */
    private void loadImgList(DeatilsResultBean.DataBean data) {
        mustImgList = data.getMustucDiscernOrderImgs();
        if (!StringUtil.isEmpty(detailData.getDiscernOrderId())){
          List<DeatilsResultBean.DataBean.SelectucDiscernOrderImgsBean> imgList = data.getSelectucDiscernOrderImgs();
            if (imgList != null && imgList.size() > 0) {
                for (DeatilsResultBean.DataBean.SelectucDiscernOrderImgsBean item : imgList) {
                    String name = item.getName();
                    if (!name.equals("示意图")){
                        DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean imgsBean = new DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean();
                        imgsBean.setId(item.getId());
                        imgsBean.setImgIsException(item.getImgIsException());
                        imgsBean.setImgThumbnailUrl(item.getImgThumbnailUrl());
                        imgsBean.setImgUrl(item.getImgUrl());
                        imgsBean.setName(name);
                        imgsBean.setType(item.getType());
                        imgsBean.setProductImgId(item.getProductImgId());
                        mustImgList.add(imgsBean);
                    }
                }
            }
        }
        imgAdapter.setExtraCount(mustImgList.size());
        // finished orders only show the first five images in the row
        if (status == 0 || status == 4
                || status == 5 || mustImgList.size() <= 5) {
            // Example: a verdict order with eight images shows positions 0 to 4, and a tap on
            // position 4 opens the see-more dialog instead of the viewer.
            imgAdapter.setList(mustImgList);
        } else {
            // subList returns a view of mustImgList, so the first five positions still line up
            // with mustImgList in the click handler.
            List<DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean> fiveData = mustImgList.subList(0,5);
            imgAdapter.setList(fiveData);
        }
    }

    /**
     * isReview is true only when the reviewer type is "1", the comment contains "不认可", and the
     * order is not a recheck; the presenter receives this flag along with the map. The email
     * argument is sent under "remark".
     */
    private void submitFeedback(String comment, String email, String reviewerDiscern, int satisScore) {
        Map map = new HashMap();
        map.put("content", comment);
        map.put("remark", email);
        map.put("type", reviewerDiscern);
        map.put("discernOrderId", discernOrderId);
        map.put("recheck", recheck ? "1" : "0");
        boolean isReview = TextUtils.equals(reviewerDiscern, "1") && !TextUtils.isEmpty(comment) && comment.contains("不认可") && !recheck;
        getPresenter().prepareSatisficationOrder(map, isReview);
    }

    private void copyOrderId(String number) {
        if (!TextUtils.isEmpty(number)) {
            if (SystemUtils.copyText(this, number)) {
                ShowToast("复制成功");
            } else {
                ShowToast("复制失败");
            }
        }
    }

    /**
     * Asks for the number of orders ahead in the queue. Its only caller is fillStatusView, for
     * status-0 orders that are not fast orders.
     */
    private void requestWaitingInfo() {
        Map map = new HashMap();
        map.put("discernOrderId", discernOrderId);
        getPresenter().queryWaitingDiscernOrderCount(map);
    }

    @Override
    public void onError(Throwable throwable, String errorMsg, int errorCode) {
        super.onError(throwable, errorMsg, errorCode);
    }

    /**
     * Returns the text before the first run of whitespace, so a "yyyy-MM-dd HH:mm:ss" time becomes
     * only its date part. Null or empty text returns "". Text starting with whitespace also
     * returns "", because its first split piece is empty.
     */
    private String firstToken(String text) {
        if (TextUtils.isEmpty(text)) return "";
        try {
            String[] pars = text.split("\\s+");
            if (!TextUtils.isEmpty(pars[0])) return pars[0];
        } catch (Exception e) {
        }
        return "";
    }

    // statuses 0, 4 and 5 are orders still waiting for a result
    private RecyclerView getImgRecycler() {
        // Pending layouts use recycler_view1 (a four-column grid) and verdict layouts use
        // recycler_view2 (a single row). setupImgList calls this several times and relies on
        // status staying the same between those calls.
        return status == 0 || status == 4 || status == 5 ? imgRecycler1 : imgRecycler2;
    }

    private void bindClickListeners() {
        // The title-bar back button posts the status event before finishing, like the hardware
        // back path in onKeyDown.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
        findViewById(R.id.query_number_bt1).setOnClickListener(this);
        findViewById(R.id.query_number_bt2).setOnClickListener(this);
        findViewById(R.id.copy_order_num_bt1).setOnClickListener(this);
        findViewById(R.id.copy_order_num_bt2).setOnClickListener(this);
        findViewById(R.id.reason_layout1).setOnClickListener(this);
        findViewById(R.id.reason_layout2).setOnClickListener(this);
        findViewById(R.id.introduce_bt).setOnClickListener(this);
        findViewById(R.id.queueing_layout).setOnClickListener(v -> startToApp(1));
        // clicks are throttled to one per three seconds
        RxView.clicks(findViewById(R.id.start_pay_bt)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> onPayButtonClick(o));
        RxView.clicks(submitButton).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> onSubmitButtonClick(o));
    }

    /**
     * Chooses a layout before any data arrives. Type 1 shows the status area at once and checks
     * notification permission. Type 0 shows an animated placeholder list in loadingRecycler until
     * showDetailsResult hides it. The share button stays hidden until a response with status 1 or
     * 2 arrives.
     */
    private void setupByType(int type) {
        titleBar.setRightVisible(View.GONE);
        findViewById(R.id.status_layout1).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.loading_log).setVisibility(type != 1 ? View.VISIBLE : View.GONE);
        if (type == 0) {
            loadingRecycler.setVisibility(View.VISIBLE);
            AnimationAdapter adapter = new AnimationAdapter(this);
            loadingRecycler.setLayoutManager(new LinearLayoutManager(this));
            loadingRecycler.setAdapter(adapter);
            showAnimationRv(loadingRecycler);
        } else if (type == 1) {
            UmengHelper.clickAgentEvent(this, "50401");
            checkNotificationPermission();
        }
    }

    /**
     * With no fast-check coupons, the full amount goes straight to payment. Otherwise the coupon
     * dialog opens, and choosing a coupon continues in requestPayOrder with type 1.
     */
    private void onPayButtonClick(Object o) throws Exception {
        if (detailData == null) return;
        List<CouponIBean> list = detailData.getFastOnlineList();
        if (list == null || list.isEmpty()) {
            requestPayOrder(0, detailData.getMoney(), null);
        } else {
            showCouponDialog();
        }
    }

    /**
     * Only status 4 (waiting for re-upload) submits. fillStaffInfo hides this button in every
     * other status.
     */
    private void onSubmitButtonClick(Object o) throws Exception {
        if (detailData == null) {
            return;
        }
        if (status == 4) {
            checkImgsAndSubmit(submitButton, detailData.getMustucDiscernOrderImgs());
        }
    }

    /**
     * Notifies listeners only after a submit or pay refresh. fromType 1 comes from the type-1
     * refresh in showReportTemplate and reports status 5 with the order's own speed type. fromType
     * 2 comes from a payment refresh and reports the current status with speed type "1". A plain
     * opening leaves fromType at 0, so nothing is sent.
     */
    private void handleBack() {
        if (detailData == null || TextUtils.isEmpty(detailData.getDiscernOrderId())) {
            return;
        }
        if (fromType == 1 || fromType == 2) {
            postOrderStatusEvent(detailData.getDiscernOrderId(), fromType == 1 ? 5 : detailData.getStatus(),
                    fromType == 2 ? "1" : detailData.getSpeedType(), fromType);
        }
    }

    /**
     * The type goes to the presenter and comes back in showDetailsResult. Type 1 requests leave
     * out the recheck flag.
     */
    private void requestDetail(int type) {
        Map param = new HashMap();
        param.put("discernOrderId", discernOrderId);
        if (type != 1) param.put("recheck", recheck ? "1" : "0");
        getPresenter().queryDiscernOrderDetail(param, type);
    }

    private void refreshDetail(int type) {
        requestDetail(type);
    }

    /**
     * For pending statuses, this fills the re-upload area instead of the staff rows. Status 4
     * shows the error area with example images and a visible submit button. Status 5 shows the
     * error area without examples. Status 0 hides both, and the method returns before reaching the
     * staff code.
     */
    private void fillStaffInfo() {
        if (status == 0 || status == 4 || status == 5) {
            if (status == 4 || status == 5) {
                findViewById(R.id.desult_has_error_layout).setVisibility(View.VISIBLE);
                if (status == 4) {
                    setupExampleImgs(detailData);
                } else {
                    findViewById(R.id.example_imgs_title).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.desult_has_error_layout).setVisibility(View.GONE);
            }
            // The remark block appears only for statuses 4 and 5 that have both an order id and a
            // leave-a-message text.
            if (!TextUtils.isEmpty(detailData.getDiscernOrderId()) && (status == 4
                    || status == 5)&& !StringUtil.isEmpty(detailData.getLeavingAmessage())) {
                findViewById(R.id.remark_layout).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(detailData.getConclusion())) {
                    String[] result = detailData.getConclusion().split(",");
                    String res = "";
                    for (int i = 0; i < result.length; i++) {
                        res += (i + 1) + ". " + result[i] + "\n";
                    }
                    // The message is numbered after the conclusions. Example: conclusion "a,b"
                    // with message "m" gives "1. a\n2. b\n3. m\n".
                    int count = result.length + 1;
                    res += count + ". " + detailData.getLeavingAmessage() + "\n";
                    remarkText.setText(res);
                } else {
                    remarkText.setText(detailData.getLeavingAmessage() + "\n");
                }
            } else {
                findViewById(R.id.remark_layout).setVisibility(View.GONE);
            }
            if (status == 4) {
                submitButton.setText("提交订单");
                submitButton.setVisibility(View.VISIBLE);
            } else {
                submitButton.setVisibility(View.GONE);
            }
            return;
        }
        // Verdict statuses show at most two reviewers, taken in list order; any further entries
        // are not shown. An empty or missing list leaves the staff rows untouched.
        if (detailData.getSysUserList() == null || detailData.getSysUserList().isEmpty()) return;
        List<DeatilsResultBean.DataBean.UcDiscernSysUserBean> list = detailData.getSysUserList();
        if (list.size() == 1) {
            fillStaff(staffAvatar1, staffName1, staffStatus1, list.get(0).getHeadImgUrl(), list.get(0).getSysUserName(),
                    firstToken(list.get(0).getDiscernTime()));
        } else if (list.size() >= 2) {
            fillStaff(staffAvatar1, staffName1, staffStatus1, list.get(0).getHeadImgUrl(), list.get(0).getSysUserName(),
                    firstToken(list.get(0).getDiscernTime()));
            fillStaff(staffAvatar2, staffName2, staffStatus2, list.get(1).getHeadImgUrl(), list.get(1).getSysUserName(),
                    firstToken(list.get(1).getDiscernTime()));
        }
    }

    /**
     * Sends on the "action_event_order_status_change" action to any subscriber, carrying the id,
     * status, speed type and origin.
     */
    private void postOrderStatusEvent(String orderId, int status, String speedType, int fromType) {
        EventUtils.sendEvent("action_event_order_status_change", EventStatus.succeed,
                new EventPostIdentOderBean(orderId, status, speedType, fromType));
    }

    /**
     * Used only for status 4. A tap on any example opens the full-size viewer over all example
     * URLs, starting at the tapped position. An empty or missing list hides the title.
     */
    private void setupExampleImgs(DeatilsResultBean.DataBean data) {
        List<DeatilsResultBean.DataBean.ExampleDiscernOrderImgsBean> list = data.getExampleDiscernOrderImgs();
        if (list != null && list.size() > 0) {
            findViewById(R.id.example_imgs_title).setVisibility(View.VISIBLE);
            GridLayoutManager layoutManage = new GridLayoutManager(this, 4);
            layoutManage.setSmoothScrollbarEnabled(true);
            layoutManage.setAutoMeasureEnabled(true);
            exampleRecycler.setLayoutManager(layoutManage);
            exampleRecycler.setHasFixedSize(true);
            exampleRecycler.setNestedScrollingEnabled(false);
            DetailsExampleImgAdapter1 exampleAdapter = new DetailsExampleImgAdapter1(this);
            exampleRecycler.setAdapter(exampleAdapter);
            exampleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    List<DeatilsResultBean.DataBean.ExampleDiscernOrderImgsBean> imgList = exampleAdapter.getData();
                    ArrayList<String> bigImgList = new ArrayList<>();
                    for (DeatilsResultBean.DataBean.ExampleDiscernOrderImgsBean item : imgList) {
                        bigImgList.add(item.getImgUrl());
                    }
                    BigDiagramActivity.start(DetailsResultActivity1.this, position, "1", bigImgList, -1);
                }
            });
            exampleAdapter.setList(list);
        } else {
            findViewById(R.id.example_imgs_title).setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new image adapter on every detail response, so earlier local changes to image
     * items no longer show. Pending layouts get a four-column grid. Verdict layouts get a
     * horizontal row with scrolling turned off, which relies on the five-item cap in loadImgList.
     * Violations (status 6) keep an empty adapter because loadImgList is skipped.
     */
    private void setupImgList() {
        setupConclusion();
        if (status == 0 || status == 4 || status == 5) {
            GridLayoutManager layoutManage = new GridLayoutManager(this, 4);
            layoutManage.setSmoothScrollbarEnabled(true);
            layoutManage.setAutoMeasureEnabled(true);
            getImgRecycler().setLayoutManager(layoutManage);
            getImgRecycler().setHasFixedSize(true);
            getImgRecycler().setNestedScrollingEnabled(false);
        } else {
            getImgRecycler().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
        }
        imgAdapter = new DetailsImgAdapter1(this, detailData.getDiscernOrderId(), status);
        getImgRecycler().setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Ignores taps on positions past the end of mustImgList, as well as taps when the
                // list is empty or null.
                if (mustImgList == null||mustImgList.isEmpty() || mustImgList.size() - 1 < position) return;
                DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean item = mustImgList.get(position);
                if (status == 4) {
                    // "2" marks an image to be re-uploaded, "200" one already re-uploaded
                    if (TextUtils.equals(item.getImgIsException(), "2") || TextUtils.equals(item.getImgIsException(), "200")) {
                        // The tapped image's name, ids and position are saved in fields because
                        // the upload finishes in later callbacks. firstImgFlag is "1" only for
                        // position 0.
                        exceptionFlag = "0";
                        DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean data = mustImgList.get(position);
                        imgName = data.getName();
                        productImgId = data.getProductImgId();
                        imgId = data.getId();
                        firstImgFlag = position == 0 ? "1" : "0";
                        clickedImgIndex = position;
                        showSelectPicDialog(data.getExampleImgUrl(), data.getName());
                    } else {
                        openBigImage(position, mustImgList);
                    }
                } else {
                    // For verdict statuses, the last visible cell opens the see-more dialog when
                    // more than five images exist. Statuses 0 and 5 open the viewer.
                    if (status != 0 && status != 5) {
                        if (imgAdapter.getExtraCount() > 5 && position == imgAdapter.getData().size() - 1)
                            showSeeMoreDialog(mustImgList);
                        else
                            openBigImage(position, mustImgList);
                    } else {
                        openBigImage(position, mustImgList);
                    }
                }
            }
        });
        if (status != 6) loadImgList(detailData);
    }


    @Override
    public void showMediaUpload(DynamicMediaBean data, UpLoadPicNetDate date) {
        mediaBean = data;
        OosPhpBean bean = NetApplication.getInstance().getOosPhpBean(uploadType);
        if (bean == null || TextUtils.isEmpty(bean.getBucketName()))
            getPresenter().loadOosConfig(date, uploadType);
        else
            uploadToOss(bean, date);
    }

    @Override
    public void showPicNetData(UpLoadPicNetDate date) {
        hideLoading();
        ShowToast("上传失败");
    }

    private void uploadToOss(OosPhpBean oosPhpBean, final UpLoadPicNetDate date) {
        if (ossUploader == null) {
            ossUploader = new Ooshepler(this, uploadType);
            ossUploader.setOnUploadFile(new Ooshepler.OnUploadFile() {
                @Override
                public void onFailed(String msg, UpLoadPicNetDate date) {
                    hideLoading();
                    ShowToast(msg);
                }

                @Override
                public void onSuccess(String path, UpLoadPicNetDate date) {
                    getPresenter().updateOrderImage(path, imgName, productImgId, discernOrderId, exceptionFlag, firstImgFlag, imgId, uploadType);
                }
            });
        }
        ossUploader.uploadFile(oosPhpBean.getBucketName(), oosPhpBean.getDir() + "/" + mediaBean.getFileName(),
                mediaBean.getFilePath(), date, false);
    }

    @Override
    public void showOssResult(OosPhpBean data, UpLoadPicNetDate date) {
        uploadToOss(data, date);
    }

    @Override
    public void showReportTemplate(TemplateModel data) {
        hideLoading();
        refreshDetail(1);
    }

    @Override
    public void showMenuTemplate(TemplateModel data) {
        hideLoading();
        String count = OtherUitls.getTransferStr(data.getData());
        if (!TextUtils.isEmpty(count) && !TextUtils.equals(count, "1")) {
            // The prefix is six characters and the suffix "人…" is two, so the spans cover only the
            // count. For example, "12" gives a 10-character text and spans from 6 to 8.
            SpannableString text = new SpannableString("前方等待鉴别" + count + "人…");
            // enlarge and colour the number of people waiting
            text.setSpan(new RelativeSizeSpan(1.4f), 6, text.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.queue_count_color)), 6,
                    text.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            queueText.setText(text);
            return;
        }
        queueText.setText("正在为您加速安排…");
    }

    /**
     * Fills either the verdict header (product, order number, batch number, time) or the pending
     * header, depending on status. An empty order id is shown as "仅本人可见" in the verdict header and
     * as blank in the pending header, and both hide their copy button.
     */
    private void fillHeaderInfo() {
        String createTime = firstToken(detailData.getCreateTime());
        if (status != 0 && status != 4 && status != 5) {
            productText.setText(detailData.getBrandName() + " " + detailData.getProductName());
            if (TextUtils.isEmpty(detailData.getDiscernOrderId())) {
                orderNumText.setText("仅本人可见");
                findViewById(R.id.copy_order_num_bt2).setVisibility(View.GONE);
            } else {
                orderNumText.setText(detailData.getDiscernOrderId());
                findViewById(R.id.copy_order_num_bt2).setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(detailData.getBatchNumber())) {
                batchNumText.setText("不详");
                findViewById(R.id.query_number_bt2).setVisibility(View.GONE);
            } else {
                batchNumText.setText(detailData.getBatchNumber());
                findViewById(R.id.query_number_bt2).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.result_line_three).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(createTime)) {
                resultTimeText.setText(createTime);
            } else {
                resultTimeText.setText("仅本人可见");
            }
        } else {
            brandProductText.setText(detailData.getBrandName() + " " + detailData.getProductName());
            if (TextUtils.isEmpty(detailData.getDiscernOrderId())) {
                orderIdText.setText("");
                findViewById(R.id.copy_order_num_bt1).setVisibility(View.GONE);
            } else {
                orderIdText.setText(detailData.getDiscernOrderId());
                findViewById(R.id.copy_order_num_bt1).setVisibility(View.VISIBLE);
            }
            // Status 0 hides the batch row even when a batch number exists; the row shows only for
            // statuses 4 and 5 that have a number.
            if (status == 0 || TextUtils.isEmpty(detailData.getBatchNumber())) {
                batchText.setText("不详");
                batchText.setVisibility(View.GONE);
                findViewById(R.id.bztext1).setVisibility(View.GONE);
                findViewById(R.id.query_number_bt1).setVisibility(View.GONE);
            } else {
                batchText.setText(detailData.getBatchNumber());
                batchText.setVisibility(View.VISIBLE);
                findViewById(R.id.bztext1).setVisibility(View.VISIBLE);
                findViewById(R.id.query_number_bt1).setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(createTime)) {
                findViewById(R.id.result_line_four).setVisibility(View.GONE);
            } else {
                createTimeText.setText(createTime);
                findViewById(R.id.result_line_four).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showSatisfactionResult(IdentifyAddSatisficationbean bean, boolean success) {
        hideLoading();
        ShowToast("您的反馈会督促我们做的更好");
    }

    /**
     * Gallery picks resolve the file path from photoUri, and camera shots reuse the photoPath set
     * in pickImage. The file goes to convertImageForUpload with a LubanSizeBean(4096, 4194304L)
     * limit. The loading state stays visible until an upload callback hides it. An unresolved path
     * shows the photo-failed message instead.
     */
    private void uploadPickedImage() {
        photoPath = fromAlbum ? UriUtiles.getRealPathFromUri(this, photoUri) : photoPath;
        if (!TextUtils.isEmpty(photoPath)) {
            showLoading("图片上传中..");
            getPresenter().convertImageForUpload(this, photoPath, null, new LubanSizeBean(4096, 4194304L));
        } else {
            ShowToast(getString(R.string.photo_faill));
        }
    }

    private void setCountdownText(String hour, String minute, String second) {
        hourText.setText(TextUtils.isEmpty(hour) ? "00" : hour);
        minuteText.setText(TextUtils.isEmpty(hour) ? "00" : minute);
        secondText.setText(TextUtils.isEmpty(hour) ? "00" : second);
    }

    @Override
    public void showDuration(long duration) {
        if (duration >= 0) {
            String result = TimeUtils.stringStopTime(countdownEnd - (duration * 1000));
            String[] times = result.split(":");
            // When stringStopTime returns fewer than three ":"-separated parts, the display falls
            // back to zeros.
            if (times.length > 2) {
                setCountdownText(times[0], times[1], times[2]);
            } else {
                setCountdownText("00", "00", "00");
            }
            if (countdownEnd - (duration * 1000) < 1000) {
                timeoutText.setText("已超时，本单免费。");
                setCountdownText("00", "00", "00");
            } else {
                if (TextUtils.equals(result, "00:01:00")) {
                    // When the formatted time reads exactly "00:01:00", the ticker is cleared
                    // before reloading. fillStatusView starts a new countdown if the order is
                    // still a pending fast order.
                    getPresenter().replaceDisposable(null);
                    refreshDetail(0);
                }
            }
        } else {
            setCountdownText("00", "00", "00");
            getPresenter().replaceDisposable(null);
        }
    }

    @Override
    public void showNoticeResult(String msg, int type) {
        hideLoading();
        ShowToast(msg);
    }

    @Override
    public void showAliPayCoupon(AlPayBean data, CouponIBean bean) {
        hideLoading();
        if (data != null && data.getData() != null) {
            pendingOrderId = data.getData().getDiscernOrderId();
            if (bean != null && !TextUtils.isEmpty(bean.getCouponId())) {
                discernOrderId = pendingOrderId;
                refreshDetail(2);
            } else {
                startPay(null, data.getData().getAlipaySdk());
            }

        }
    }

    @Override
    public void showDetailsResult(DeatilsResultBean data, int type) {
        hideLoading();
        hideAnimationRv(loadingRecycler);
        if (data != null && data.getData() != null) {
            detailData = data.getData();
            status = detailData.getStatus();
            if (status == 1 || status == 2)
                titleBar.setRightVisible(View.VISIBLE);
            else
                titleBar.setRightVisible(View.GONE);
            fillStatusView();
            fillHeaderInfo();
            setupImgList();
            fillStaffInfo();
            brandProductName = detailData.getBrandName() + "-" + detailData.getProductName();
            // The feedback dialog opens only for partner-0 orders with verdict 1 or 2 that carry
            // satisfaction data.
            if (detailData.getPartner() == 0) {
                if ((status == 1 || status == 2) && detailData.getSatisVOBean() != null) {
                    DeatilsResultBean.DataBean.SatisVOBean bean = detailData.getSatisVOBean();
                    showFeedBackDialog(bean.getSatisfiedList(), bean.getDissatisfiedList());
                }
            }
            // fromType changes only for type 1 and type 2 responses; type 0 reloads keep the
            // earlier value.
            if (type == 2 || type == 1) {
                fromType = type;
            }
        }
    }

    @Override
    public void showUploadDone(UpLoadBean bean) {
        hideLoading();
        if (bean == null || bean.getData() == null) return;
        String fileUrl = bean.getData().getImgUrl();
        String litpicUrl = bean.getData().getImgThumbnailUrl();
        DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean item = imgAdapter.getItem(clickedImgIndex);
        item.setImgUrl(fileUrl);
        item.setImgThumbnailUrl(litpicUrl);
        if (status == 4) {
            item.setImgIsException("200");
            imgAdapter.setData(clickedImgIndex,item);
        }else {
            item.setImgIsException("0");
            imgAdapter.setData(clickedImgIndex,item);
        }

    }

    @Override
    public void showWxPayCoupon(WxPayBeanBean data, CouponIBean couponIBean) {
        hideLoading();
        if (data != null && data.getData() != null) {
            pendingOrderId = data.getData().getDiscernOrderId();
            if (couponIBean != null && !TextUtils.isEmpty(couponIBean.getCouponId())) {
                discernOrderId = pendingOrderId;
                refreshDetail(2);
            } else {
                startPay(data.getData(), "");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (status != 4){
            refreshDetail(0);
        }
    }

    /**
     * For verdicts 1 and 2 the status line shows the verdict text; otherwise it shows the
     * reviewer's time. Either way, the line is hidden when the time is empty. The avatar URL is
     * checked first: an accepted URL is loaded circle-cropped, and otherwise "" is loaded, which
     * leaves the default_head_image error drawable. Loading is skipped once the activity is
     * finishing, and load exceptions are swallowed.
     */
    private void fillStaff(CircleImageView icon, TextView name, TextView time, String picUrl, String name1, String time1) {
        name.setText(TextUtils.isEmpty(name1) ? "" : name1);
        if (detailData.getStatus() == 1) {
            time.setText("符合正品工艺");
        } else if (detailData.getStatus() == 2) {
            time.setText("不符合正品工艺");
        }else {
            time.setText(TextUtils.isEmpty(time1) ? "" : time1);

        }
        time.setVisibility(TextUtils.isEmpty(time1) ? View.GONE : View.VISIBLE);
        CheckWxHeadUtils.checkUrl(picUrl, icon, new CheckWxHeadUtils.OnCheckUrlListener() {
            @Override
            public void onCheckUrl(boolean isLoad, ImageView icon, String url) {
                try {
                    if (!isFinishing())
                        GlideUtils.loadDefault(DetailsResultActivity1.this, isLoad ? url : "")
                                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new CircleCrop()))
                                .error(R.mipmap.default_head_image)
                                .into(icon);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Pending statuses show the status banner. Status 0 fast orders (speed type "1") get a
     * 28-minute countdown measured from createTime. Other status-0 orders show the queue entry and
     * the upgrade price, and fetch the waiting count. Verdict statuses pick the headline and icon;
     * status 2 with genuine-fake "1" gets its own text and icon.
     */
    private void fillStatusView() {
        if (status == 0 || status == 4 || status == 5) {
            findViewById(R.id.waiting_title_bar).setBackgroundColor(getResources().getColor(R.color.transparent_background));
            findViewById(R.id.status_layout1).setVisibility(View.VISIBLE);
            findViewById(R.id.loading_log).setVisibility(View.GONE);
            if (status == 4) {
                statusText.setText("等待补图");
            } else if (status == 5) {
                statusText.setText("已补图");
            } else {
                statusText.setText("等待鉴别");
            }
            findViewById(R.id.status_voice_bt).setVisibility(status == 4 ? View.VISIBLE : View.GONE);
            findViewById(R.id.let_faster_layout).setVisibility(status == 4 ||
                    status == 5 ? View.GONE : View.VISIBLE);
            findViewById(R.id.queueing_layout).setVisibility(View.GONE);

            if (status == 0 && TextUtils.equals(detailData.getSpeedType(), "1")) {
                findViewById(R.id.speed_countdown_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.queueing_layout).setVisibility(View.GONE);
                queueText.setText("正在为您加速安排…");
                timeoutText.setText("将在28分钟内出结果");
                noticeText.setText("若超时未处理，将在给出结果后退还鉴别费用/券");
                // fast orders get a result within 28 minutes of creation
                countdownEnd = (int) (DateUtils.stringToLong(detailData.getCreateTime(), "yyyy-MM-dd HH:mm:ss") + 28 * 60 * 1000 - System.currentTimeMillis());
                // Example: an order created ten minutes ago gives 18 × 60 × 1000 = 1,080,000 ms,
                // and the presenter counts 1,080 seconds. At one second or less left, the timeout
                // state shows at once and no countdown starts.
                if (countdownEnd / 1000 <= 1) {
                    timeoutText.setText("已超时，本单免费。");
                    setCountdownText("00", "00", "00");
                } else {
                    getPresenter().startCountdown(countdownEnd / 1000);
                }
            } else if (status == 0) {
                findViewById(R.id.speed_countdown_layout).setVisibility(View.GONE);
                findViewById(R.id.queueing_layout).setVisibility(View.VISIBLE);
                timeoutText.setText("升级极速鉴别 28分钟内出结果");
                noticeText.setText("升级极速订单后，非极速鉴别费用/券将进行退还");
                moneyText.setText(""+detailData.getMoney());
                requestWaitingInfo();
            }
            brandProductText.setText(detailData.getBrandName() + " " + detailData.getProductName());
        } else {
            findViewById(R.id.status_layout1).setVisibility(View.GONE);
            findViewById(R.id.loading_log).setVisibility(View.VISIBLE);
            findViewById(R.id.waiting_title_bar).setBackgroundColor(getResources().getColor(R.color.loading_content));
            // Only a pass (status 1) gets the pass background; all other verdicts share the
            // loading-content colour.
            headerView.setBackgroundColor(getResources().getColor(status == 1 ? R.color.result_pass_bg : R.color.loading_content));
            loadingRecycler.setVisibility(View.GONE);
            if (status == 1) {
                resultText.setText("符合正品工艺");
                resultIcon.setImageResource(R.drawable.ic_result_pass);
            } else if (status == 2) {
                if (TextUtils.equals(detailData.getGenuineFake(), "1")) {
                    resultText.setText("真瓶假质地");
                    resultIcon.setImageResource(R.drawable.ic_result_genuine_fake);
                } else {
                    resultText.setText("不符合正品工艺");
                    resultIcon.setImageResource(R.drawable.ic_result_fail);
                }
            } else if (status == 3) {
                resultText.setText("无法鉴别");
                resultIcon.setImageResource(R.drawable.ic_result_unable);
            } else if (status == 6) {
                resultText.setText("存在违规");
                resultIcon.setImageResource(R.drawable.ic_result_violation);
            }
            productText.setText(detailData.getBrandName() + " " + detailData.getProductName());
        }
    }


    /**
     * The dialog is created once. Its callback reads detailData's amount at tap time and hands the
     * chosen coupon to requestPayOrder with type 1.
     */
    private void showCouponDialog() {
        if (detailData == null) return;
        if (couponDialog == null) {
            couponDialog = new CouponIDialog(DetailsResultActivity1.this);
            couponDialog.setItemCallBackListener(new CouponIDialog.ItemCallBack() {
                @Override
                public void onClick(CouponIBean bean) {
                    requestPayOrder(1, detailData.getMoney(), bean);
                }
            });
        }
        couponDialog.showDialog(detailData.getFastOnlineList());
    }

    /**
     * The viewer gets the full image URLs, not the thumbnails, of every item, and opens at the
     * given position.
     */
    private void openBigImage(int position, List<DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean> allList) {
        ArrayList<String> list = new ArrayList<>();
        for (DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean item : allList) {
            list.add(item.getImgUrl());
        }
        BigDiagramActivity.start(this, position, "1", list, -1);
    }

    /**
     * Lists every image passed in. A tap reopens the viewer over mustImgList at the tapped
     * position.
     */
    private void showSeeMoreDialog(List<DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean> list) {
        if (seeMoreDialog == null) {
            seeMoreDialog = new IdentDesultSeeMoreDialog(this);
            seeMoreDialog.setItemCallBackListener(new IdentDesultSeeMoreDialog.DialogCallBack() {
                @Override
                public void ItemCallBack(int position, DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean jsonObject) {
                    openBigImage(position, mustImgList);
                }
            });
        }
        seeMoreDialog.showDialog(0,list);
    }

    /**
     * Shown only when both lists are non-null. Mode 1 is used for rechecked verdict orders and 0
     * otherwise. Submitting goes on to submitFeedback.
     */
    private void showFeedBackDialog(List<IdentifyFeedBackbean> sayList, List<IdentifyFeedBackbean> sayNotList) {
        if (sayList != null && sayNotList != null) {
            if (feedBackDialog == null) {
                feedBackDialog = new IdentifyFeedBackDialog(this);
                feedBackDialog.setOnDialogClick(new IdentifyFeedBackDialog.OnDialogClick() {
                    @Override
                    public void onClose(int type) {
                        if (type == 0 && detailData != null) {
                            detailData.getSatisVOBean();
                        }
                    }


                    @Override
                    public void submit(String comment, String email, String reviewerDiscern, int satisScore) {
                        submitFeedback(comment, email, reviewerDiscern, satisScore);
                    }
                });
            }
            feedBackDialog.showDialog(sayList, sayNotList, (status == 1 || status == 2) && recheck ? 1 : 0);
        }
    }

    /**
     * Offers the notification prompt only when notifications are turned off and TimeUtils.isOneDay
     * passes for the "DetailsResultOneDay" key.
     */
    private void checkNotificationPermission() {
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
        boolean b = managerCompat.areNotificationsEnabled();
        LogUtil.e("当前推送消息的权限", "推送权限 b = " + b);
        if (!b) {
            if (TimeUtils.isOneDay(this, "DetailsResultOneDay")) {
                showNotificationDialog();
            }
        }
    }

    private void showNotificationDialog() {
        if (notificationDialog == null) {
            notificationDialog = new MyNotificationCompatDialog(this);
        }
        notificationDialog.showDialog();
    }

    /**
     * Any exception from building or sending the share image is printed and otherwise ignored. The
     * title bar only shows this action for statuses 1 and 2.
     */
    private void shareImage() {
        try {
            View view = findViewById(R.id.result_share);
            WxShareUtils.sendBitmap(this, com.xinlan.imageeditlibrary.editimage.d.a.b(view), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is built once, so its callback reads the activity's payType, payParams and
     * selectedCoupon when the user taps, not when the dialog was built. Position 0 goes to the
     * WeChat requests and position 1 to the Alipay request. The dialog is shown with type 3 for a
     * full payment (payType 0) and 4 otherwise.
     */
    private void showPayChoiceDialog(String money) {
        if (TextUtils.isEmpty(money)) return;
        if (payChoiceDialog == null) {
            payChoiceDialog = new PayChoiceDialog(this);
            payChoiceDialog.setItemCallBackListener(new PayChoiceDialog.DialogCallBack() {
                @Override
                public void ItemCallBack(int position, int payType) {
                    if (position == 0) {
                        if (DetailsResultActivity1.this.payType == 0) getPresenter().payWeixinType3(payParams, null); else getPresenter().payWeixinType4(payParams, null);
                    } else if (position == 1) {
                        if (DetailsResultActivity1.this.payType == 0) {
                            getPresenter().payAlipay(payParams, 3, selectedCoupon, false);
                        } else if (DetailsResultActivity1.this.payType == 2) {
                            getPresenter().payAlipay(payParams, 4, selectedCoupon, false);
                        }
                    }
                }
            });
        }
        payChoiceDialog.showDialog(DataUtils.stringToDouble(money), payType == 0 ? 3 : 4, null, null);
    }

    private void showReasonDialog(int type, int status, List<String> list) {
        if (reasonDialog == null) {
            reasonDialog = new DetailDesultReasonDialog(this);
        }
        reasonDialog.showDialog(type, status, list);
    }

    /**
     * reasonList is rebuilt on every response. Verdict statuses number each comma-separated
     * conclusion and add the leave-a-message text as the last item; for example, "x,y" with "z"
     * gives "1. x", "2. y", "3. z". Pending statuses leave the list empty, so a tap on a reason
     * row does nothing.
     */
    private void setupConclusion() {
        reasonList = new ArrayList<>();
        if (status == 1 || status == 2 || status == 3 || status == 6) {
            int start = 0;
            if (!TextUtils.isEmpty(detailData.getConclusion())) {
                String[] result = detailData.getConclusion().split(",");
                for (int i = 0; i < result.length; i++) {
                    reasonList.add((i + 1) + ". " + result[i]);
                }
                start = result.length;
            }
            if (!TextUtils.isEmpty(detailData.getLeavingAmessage())) {
                reasonList.add((start + 1) + ". " + detailData.getLeavingAmessage());
            }
        }
        if (status == 0 || status == 4 || status == 5) {
            findViewById(R.id.reason_layout1).setVisibility(View.GONE);
            // Among pending statuses, the introduction button shows only for status 0.
            findViewById(R.id.introduce_bt).setVisibility(status != 0 ? View.GONE : View.VISIBLE);
        } else {
            findViewById(R.id.recycler_view2).setVisibility(View.VISIBLE);
            findViewById(R.id.recycler_view3).setVisibility(View.GONE);
            findViewById(R.id.reason_layout2).setVisibility(View.VISIBLE);
            if (status == 6) {
                reasonText.setText("违规");
            } else {
                reasonText.setText("鉴别图片");
            }
            // A pass with a message reads as consistent but with doubts. Status 2 with
            // genuine-fake "1" and status 3 fall through to the generic "查看原因" text.
            if (status == 1) {
                resultDescText.setText(TextUtils.isEmpty(detailData.getLeavingAmessage()) ? "外观工艺一致" : "外观工艺一致,存在疑点");
            } else if (status == 2 && !TextUtils.equals(detailData.getGenuineFake(), "1")) {
                resultDescText.setText("外观工艺不一致");
            } else if (status == 6) {
                resultDescText.setText("违规原因");
            } else {
                resultDescText.setText("查看原因");
            }
            // The divider is hidden only for a pass without a message, which is also the one
            // verdict whose row opens no dialog in onClick.
            findViewById(R.id.divider_line1).setVisibility(status == 1 && TextUtils.isEmpty(detailData.getLeavingAmessage()) ?
                    View.GONE : View.VISIBLE);
            reasonArrow.setImageResource(status == 1 ? R.drawable.desult_right_check : R.drawable.desult_error_check);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reason_layout1:
            case R.id.reason_layout2:
                if (detailData == null || reasonList == null || reasonList.isEmpty()) return;
                if (TextUtils.isEmpty(detailData.getDiscernOrderId())) {
                    ShowToast("仅本人可见");
                    return;
                }
                if (status == 2 || status == 3 || status == 6 || (status == 1 &&
                        !TextUtils.isEmpty(detailData.getLeavingAmessage())))
                    showReasonDialog(0, status, reasonList);
                break;
            case R.id.copy_order_num_bt2:
            case R.id.copy_order_num_bt1:
                if (detailData != null && !TextUtils.isEmpty(detailData.getDiscernOrderId()))
                    copyOrderId(detailData.getDiscernOrderId());
                break;
            case R.id.query_number_bt2:
            case R.id.query_number_bt1:
                startToApp(2);
                break;
            case R.id.introduce_bt:
                startToApp(3);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void startToApp(int index) {
        super.startToApp(index);
        if (getIsEnter())
            return;
        setIsEnter(true);
        switch (index) {
            case 0:
                SelectBrandActivity.start(this, null, 0, null);
                break;
            case 1:
                QueuingDetailsActivity.start(this, discernOrderId, queueKey, brandProductName, detailData.getUserHeadImgUrl());
                break;
            case 2:
                UmengHelper.clickAgentEvent(DetailsResultActivity1.this, "60003");
                QueryNumberActivity.start(DetailsResultActivity1.this);
                break;
            case 3:
                String baseUrl = "https://www.identify.example";
                if (NetApiConstants.getDebug()){
                    baseUrl = "https://test-www.identify.example";
                }
                WebActivity.launch(DetailsResultActivity1.this, baseUrl+"/introduce?tabIndex=0", "应用介绍", -1, true);
                break;
        }
    }

    @Override
    protected void initData() {
        discernOrderId = getIntent().getStringExtra("discernOrderId");
        boolean isFissionShare = getIntent().getBooleanExtra("boolean", false);
        boolean isVoucher = getIntent().getBooleanExtra("boolean1", false);
        recheck = getIntent().getBooleanExtra("boolean2", false);
        int type = getIntent().getIntExtra("type", 0);
        systemHelper = new SystemHelper(this);
        bindClickListeners();
        setupByType(type);
        // A logged-in user's share record gives the queue screen its assistanceId.
        if (!TextUtils.isEmpty(NetApplication.getInstance().getUserBean().getToken())) {
            Map map = new HashMap();
            map.put("orderId", discernOrderId);
            getPresenter().shareAssistance(map);
        }
        refreshDetail(0);
    }

    @Override
    public void showAssistance(AssistanceIdBean data) {
        if (data.getData() != null && data.getData().getAssistanceId() != null) queueKey = data.getData().getAssistanceId();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_details_result;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.desult_title_bar);
        statusText = findViewById(R.id.status_text);
        resultText = findViewById(R.id.result_text);
        productText = findViewById(R.id.product_text);
        orderNumText = findViewById(R.id.order_num_text);
        batchNumText = findViewById(R.id.batch_num_text);
        resultTimeText = findViewById(R.id.result_time_text);
        resultIcon = findViewById(R.id.result_icon);
        reasonText = findViewById(R.id.reason_text);
        headerView = findViewById(R.id.header_view);
        imgTitleText = findViewById(R.id.img_title_text);
        reasonArrow = findViewById(R.id.reason_arrow);
        resultDescText = findViewById(R.id.result_desc_text);
        staffName1 = findViewById(R.id.staff_name1);
        staffAvatar1= findViewById(R.id.staff_avatar1);
        staffStatus1 = findViewById(R.id.staff_status1);
        staffName2 = findViewById(R.id.staff_name2);
        staffAvatar2 = findViewById(R.id.staff_avatar2);
        staffStatus2 = findViewById(R.id.staff_status2);

        imgRecycler1 = findViewById(R.id.recycler_view1);
        imgRecycler2 = findViewById(R.id.recycler_view2);
        loadingRecycler = findViewById(R.id.loadingRecycler);
        batchText = findViewById(R.id.batch_text);
        confidenceText = findViewById(R.id.confidence_text);
        queueText = findViewById(R.id.queueing_text);
        timeoutText = findViewById(R.id.timeout_text);
        noticeText = findViewById(R.id.notice_text);
        orderIdText = findViewById(R.id.order_id_text);
        createTimeText = findViewById(R.id.create_time_text);
        hourText = findViewById(R.id.hour_text);
        minuteText = findViewById(R.id.minute_text);
        brandProductText = findViewById(R.id.brand_product_text);
        secondText = findViewById(R.id.second_text);
        remarkText = findViewById(R.id.desult_remark);
        submitButton = findViewById(R.id.submit_Button);
        moneyText = findViewById(R.id.money_text);
        exampleRecycler = findViewById(R.id.example_img_list);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().replaceDisposable(null);
    }

}
