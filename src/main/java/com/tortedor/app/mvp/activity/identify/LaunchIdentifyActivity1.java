/*
 * This is the screen for starting an online identification order for one product: it asks for a
 * prepared order and its picture slots, lets the user fill required main slots and optional
 * auxiliary slots with photos, uploads each picture, and then submits the order either free or
 * after payment. Loading runs requestProductDetail, then showLaunchIdentify, then
 * requestLatestVersion, then showWeekOrders, and the price area appears only at that last step. A
 * picture goes through pendingPicData, handleSelectedFile, the presenter's conversion,
 * showMediaUpload, uploadToOss, and finally showPicUpload or showPicNetData. speedType, showType,
 * shareRewarded and weekOrderData are shared by refreshPriceText and onSubmitClick, which apply
 * the same rules, so the button label matches what a tap does. Dialogs are built on first use and
 * reused, so each callback is attached only once.
 */
package com.tortedor.app.mvp.activity.identify;

import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.observers.DisposableObserver;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.tortedor.app.R;
import com.tortedor.app.minmodule.camera.WjCameraActivity;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.activity.other.NoviceReadActivity;
import com.tortedor.app.mvp.adapter.LaunchDetailsImgAdapter1;
import com.tortedor.app.utils.DataUtils;
import com.tortedor.app.widget.dialog.IdentifyDialog;
import com.tortedor.app.widget.dialog.LaunchOnLineFlowDialog;
import com.tortedor.app.widget.dialog.SeeInkindServiceDialog;
import com.tortedor.app.widget.dialog.ShareFreeOrderDialog;
import com.tortedor.app.widget.dialog.ShopMall.CouponIDialog;
import com.tortedor.app.widget.dialog.ShopMall.LaunchServicesDialog;
import com.tortedor.app.widget.dialog.ShopMall.PayChoiceDialog;
import com.tortedor.app.widget.dialog.ShopMall.TipReadFirstDialog;
import com.tortedor.app.widget.dialog.SourceBottonDialog;
import com.tortedor.app.widget.helper.Ooshepler;
import com.tortedor.app.widget.helper.ThreePayHelper;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.app.widget.view.ImageView.CornerTransform;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.CouponIBean;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.IdentifierFgBean;
import com.tortedor.sgcore.model.bean.Identifier.IdentifierPhpBean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.LaunchIdentifyBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.WebContentBean;
import com.tortedor.sgcore.model.bean.camera.CamerUpLoadEventBusBean;
import com.tortedor.sgcore.model.bean.camera.CameraEventBusBean;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WXShareEvent;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.model.bean.other.QueryUserWeekOrderBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.helper.KeyboardHelper;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter results come back through the overridden show* callbacks. Camera results arrive either
 * through onActivityResult or as EventBus/EventUtils messages, and both paths end in
 * handleSelectedFile.
 */
public class LaunchIdentifyActivity1 extends BaseIdentifyActivity
{
    /**
     * Id of the chosen identifier. It is first set from the teacher in showLaunchIdentify and
     * replaced by a choice in the identifier dialog. submitOrder refuses to run while it is empty,
     * and submitPayment sends it as sysUserId.
     */
    private String identifyId;

    /**
     * Prepared order id from showLaunchIdentify. It goes out with each file upload, with payment
     * as orderId, and with the submitted order, and the result page opens with it.
     */
    private String prepareOrderId;

    private EaseTitleBar titleBar2;

    /**
     * Toggles between 0 and 1 through the payTypeIcon click. It picks that icon's drawable and is
     * sent as showType with both the payment and the order.
     */
    private int showType = 0;

    /**
     * 0 prices with getPay and the free coupon list, 1 with getQuickPay and the fast coupon list.
     * refreshModeViews, refreshPriceText, onSubmitClick and showCouponDialog all branch on it.
     */
    private int speedType = 0;

    /**
     * Grid of required main slots. It shows a shimmer from requestProductDetail until
     * showLaunchIdentify or onError hides it.
     */
    private ShimmerRecyclerViewX picRecycler;

    /**
     * Grid of auxiliary slots. It stays hidden until showLaunchIdentify fills it.
     */
    private RecyclerView auxPicRecycler;

    private ImageView payTypeIcon;

    private EditText remarkEdit;

    private ImageView productImage;

    private TextView brandText;

    private TextView versionText;

    private CircleImageView teacherAvatar;

    private TextView teacherNameText;

    private TextView queueText;

    private TextView priceText;

    private TextView shareText;

    private ConstraintLayout freeLayout;
    private ConstraintLayout fastLayout;
    private TextView hintView;
    private TextView quickTabText;
    private TextView freeTabText;
    private ImageView payModeIcon;
    private TextView quickPayText;
    private TextView payText;
    /**
     * Identifiers offered in the chooser. It is loaded lazily from the cached preference JSON in
     * onNoData and stays null or empty when nothing is cached.
     */
    private List<IdentifierPhpBean> identifierList;

    /**
     * Notice text set by showWebContent. While it is empty, onSubmitClick re-sends status "11"
     * instead of showing the in-kind dialog.
     */
    private String noticeContent;

    /**
     * Describes the slot now being filled: its position, bean, image type "0" for main or "1" for
     * auxiliary, and the positive flag. selectMainPic or selectAuxPic must set it before
     * handleSelectedFile reads it.
     */
    private UpLoadPicNetDate pendingPicData = new UpLoadPicNetDate();
    /**
     * True after a gallery pick. handleSelectedFile then resolves the path from imageUri instead
     * of using localFilePath as it is.
     */
    private boolean isFromGallery;
    private Uri imageUri;
    /**
     * Path of the picture to convert. It is set from the gallery URI or by the camera event in
     * onResponse.
     */
    private String localFilePath;
    /**
     * Built once with oosType, so its success and failure callbacks are attached once and serve
     * every later upload.
     */
    private Ooshepler ossUploader;
    private int oosType = 0;
    private String materialProductId;
    /**
     * Set after a share is reported, either by the WXShareEvent type 400 or by the share dialog
     * timer. When weekOrderData offers sharing, it makes the order free in both refreshPriceText
     * and onSubmitClick.
     */
    private boolean shareRewarded;
    private ImageView officialUnionIcon;
    /**
     * Last converted file from showMediaUpload. uploadToOss reads its path and name, so it must be
     * replaced before each upload starts.
     */
    private DynamicMediaBean mediaBean = new DynamicMediaBean();
    /**
     * Stays null until showWeekOrders. While null, the price label, the share dialog and submit do
     * nothing.
     */
    private QueryUserWeekOrderBean.DataBean weekOrderData;

    private ImageView agreementIcon;
    /**
     * Starts as read, so the agreement check in onSubmitClick passes unless the user unticks it.
     */
    private boolean isAgreementRead = true;
    private TextView sourceText;
    private EditText otherChannelEdit;

    private EditText batchNumberEdit;
    /**
     * Set by the slot selectors. openCamera uses it to choose which adapter's list to hand the
     * camera page and which type to pass.
     */
    private boolean isMainPic;
    /**
     * Index of the last selected slot, passed to the camera page as its start position.
     */
    private int currentPicIndex;
    private LaunchDetailsImgAdapter1 auxPicAdapter;
    /**
     * Captured from sourceText in onSubmitClick. Later payment and coupon callbacks read this
     * captured value, not the live text.
     */
    private String channelWay;
    /**
     * When non-empty, the help button opens this web guide instead of the native novice page.
     */
    private String h5Link;
    private LaunchIdentifyBean.DataBean launchData;
    /**
     * Fixed page opened by startToApp(1) from the tipMix button.
     */
    private static final String sendhttp = "https://h5.shop.example/activity/822436004072786598";
    private ThreePayHelper payHelper;
    /**
     * Built by submitPayment and read by the pay-choice callback, so a payment always uses the
     * values from the latest submitPayment call.
     */
    private Map payParams;
    private String productId;
    private String productTitle;
    /**
     * Each dialog field below is created on first show and then reused.
     */
    private PayChoiceDialog payChoiceDialog;
    private ShareFreeOrderDialog shareOrderDialog;
    private LaunchDetailsImgAdapter1 mainPicAdapter;
    private IdentifyDialog identifyDialog;
    private TipReadFirstDialog tipReadDialog;
    private CouponIDialog couponDialog;
    private SourceBottonDialog sourceDialog;
    private LaunchOnLineFlowDialog onlineFlowDialog;
    private SeeInkindServiceDialog inkindDialog;
    private LaunchServicesDialog servicesDialog;
    
    /**
     * Needs weekOrderData to be loaded. After the dialog's callback fires, delayRefreshShare marks
     * the share as rewarded two seconds later.
     */
    private void showShareOrderDialog(){
        if(weekOrderData == null){
            return;
        }
        if (shareOrderDialog == null){
            shareOrderDialog = new ShareFreeOrderDialog(this);
            shareOrderDialog.setItemCallBackListener(new ShareFreeOrderDialog.DialogCallBack()
            {
                @Override
                public void ItemCallBack()
                {
                    delayRefreshShare();
                }
            });
        }
        shareOrderDialog.showDialog();
    }
    /**
     * Answer to requestLatestVersion. The pay area and price area become visible only when data
     * arrives, and the label and tabs are refreshed from it.
     */
    @Override
    public void showWeekOrders(QueryUserWeekOrderBean bean){
        hideLoading();
        if(bean != null && bean.getData() != null){
            weekOrderData = bean.getData();
            findViewById(R.id.pay_area).setVisibility(View.VISIBLE);
            findViewById(R.id.priceArea).setVisibility(View.VISIBLE);
            refreshPriceText();
            refreshModeViews();
        }
    }
    
    /**
     * Only the visibility of the free-text box changes here. The chosen text stays in sourceText
     * until onSubmitClick reads it into channelWay.
     */
    private void showSourceDialog()
    {
        if (sourceDialog == null)
        {
            sourceDialog = new SourceBottonDialog(this);
            sourceDialog.setItemCallBackListener(new SourceBottonDialog.DialogCallBack()
            {
                @Override
                public void ItemCallBack(String gz)
                {
                    sourceText.setText(gz);
                    // Choosing the "其他" (other) entry reveals the free-text channel box; any other
                    // entry hides it again and brings back the placeholder.
                    if (gz.equals("其他"))
                    {
                        findViewById(R.id.otherChannelEdit).setVisibility(View.VISIBLE);
                        findViewById(R.id.otherChannelPlaceholder).setVisibility(View.GONE);
                    }
                    else
                    {
                        findViewById(R.id.otherChannelEdit).setVisibility(View.GONE);
                        findViewById(R.id.otherChannelPlaceholder).setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        sourceDialog.showDialog();
    }
    
    /**
     * The productId extra is read back in initData and drives every later request.
     */
    public static void launch(Activity activity, String productId)
    {
        Intent intent = new Intent(activity, LaunchIdentifyActivity1.class);
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }
    
    /**
     * A non-empty aliPay string takes the Alipay path; otherwise the WeChat bean is used. A
     * successful payment submits the order with no coupon.
     */
    private void doPay(WxPayBeanBean.DataBean wxBean, String aliPay){
        if (payHelper == null){
            // The helper and its listener are created only on the first payment, so later calls
            // reuse them.
            payHelper = new ThreePayHelper(this);
            payHelper.setOnPayClickImp(new ThreePayHelper.OnPayClickImp()
            {
                @Override
                public void onSuccess(int openType)
                {
                    submitOrder(null);
                }
                
                @Override
                public void onDealing(int payWhat, String msg)
                {
                    // Only messages with text are shown as a toast.
                    if (!TextUtils.isEmpty(msg))
                    {
                        ToastUtils.ShowNormalToast(LaunchIdentifyActivity1.this,msg);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(aliPay)){
            payHelper.doAlipay(aliPay);
        }
        else{
            payHelper.doWXPay(wxBean);
        }
    }
    
    /**
     * Builds the payment parameters and opens the pay choice. Any early return leaves no dialog
     * shown.
     */
    private void submitPayment(String pricetext)
    {
        //点击购买支付
        UmengHelper.clickAgentEvent(this, "50303");
        // 先检查是否全部上传成功，只有全部上传成功才能继续。
        if (!mainPicAdapter.allUploaded())
        {
            // pendingName comes from the adapter and names a required slot that is not uploaded
            // yet.
            ShowToast("还有未上传的必填图,请上传(" + mainPicAdapter.pendingName + ")");
            return;
        }
        
        // A fresh map replaces the previous payParams, which the pay-choice callback will read.
        payParams = new HashMap();
        payParams.put("body", productTitle);
        payParams.put("ip", OtherUitls.getIPAddress(this));
        if (StringUtil.isEmpty(pricetext))
        {
            ShowToast("付款金额为空,请重新再试");
            return;
        }
        payParams.put("money", pricetext);
        payParams.put("showType", showType + "");
        payParams.put("speedType", speedType + "");
        payParams.put("openid", NetApplication.getInstance().getUserBean().getOpenId());
        payParams.put("orderId", prepareOrderId);
        payParams.put("sysUserId", identifyId);
        // Example: channelWay "其他" with box text "abc" sends "其他 abc". If the box is empty no
        // channelWay key is sent, and any other non-empty source is sent as it is.
        if (TextUtils.equals(channelWay, "其他"))
        {
            if (!StringUtil.isEmpty(otherChannelEdit.getText().toString().trim()))
            {
                payParams.put("channelWay", channelWay + " " + otherChannelEdit.getText().toString().trim());
            }
        }
        else
        {
            if (!TextUtils.isEmpty(channelWay))
            {
                payParams.put("channelWay", channelWay);
            }
        }
        // The batch number is always sent, even when it is an empty string.
        payParams.put("batchNumber", batchNumberEdit.getText().toString().trim());
        
        showPayChoice(pricetext);
    }
    
    /**
     * Sends the given status to loadCommodityAgreement. The code "11" is used from initData and
     * from onSubmitClick.
     */
    private void updateStatus(String bzt){
        Map map = new HashMap();
        map.put("status", bzt);
        getPresenter().loadCommodityAgreement(map);
    }
    /**
     * Asks the presenter for the prepared order, which arrives in showLaunchIdentify. The shimmer
     * starts here and stops there or in onError.
     */
    private void requestProductDetail()
    {
        Map map = new HashMap();
        map.put("productId", productId);
        getPresenter().prepareDiscernOrder(map);
        showAnimationRv(picRecycler);
    }
    
    /**
     * The result arrives in showWeekOrders. showLaunchIdentify calls this only after the product
     * is loaded.
     */
    private void requestLatestVersion(){
        Map map = new HashMap();
        map.put("productId", productId);
        map.put("newVersion",1);
        getPresenter().queryUserWeekOrderCount(map);
    }
    /**
     * Final order submission, with an optional coupon. Both the upload check and the identifier
     * check run again here, because doPay's success path and the coupon dialog reach this method
     * without passing through onSubmitClick.
     */
    private void submitOrder(CouponIBean iBean)
    {
        
        // 先检查是否全部上传成功，只有全部上传成功才能继续。
        if (!this.mainPicAdapter.allUploaded())
        {
            ShowToast("必填项不能为空");
            return;
        }
        if (TextUtils.isEmpty(identifyId))
        {
            ShowToast("请选择鉴别师");
            return;
        }
        // The "" + prefix turns a null value into the text "null" instead of a null entry in the
        // map.
        Map map = new HashMap();
        map.put("identifyId", "" + identifyId);
        map.put("prepareDiscernOrderId", "" + prepareOrderId);
        map.put("remark", "" + remarkEdit.getText().toString().trim());
        map.put("showType", "" + showType);
        map.put("speedType", "" + speedType);
        if (iBean != null && !TextUtils.isEmpty(iBean.getCouponId()))
        {
            map.put("couponId", iBean.getCouponId());
        }
        
        if (TextUtils.equals(channelWay, "其他"))
        {
            if (!StringUtil.isEmpty(otherChannelEdit.getText().toString().trim()))
            {
                map.put("channelWay", channelWay + " " + otherChannelEdit.getText().toString().trim());
            }
        }
        else
        {
            if (!TextUtils.isEmpty(channelWay))
            {
                map.put("channelWay", channelWay);
            }
        }
        map.put("batchNumber", batchNumberEdit.getText().toString().trim());
        // The price button view is handed to the presenter together with the order map.
        getPresenter().submitDiscernOrder(map, priceText);
    }
    
    /**
     * Screen setup. The adapters must exist before initListeners, which attaches item listeners to
     * them; otherwise it would hit null adapters.
     */
    @Override
    protected void initData()
    {
        SystemHelper systemHelper = new SystemHelper(this);
        productId = getIntent().getStringExtra("productId");
        EventBus.getDefault().register(this);
        // 初始化图片列表
        initRecyclerViews();
        // 点击事件
        initListeners();
        // Starts the chain that fills the slots and later the prices.
        requestProductDetail();
        initKeyboardListener();
        setResponse(true);
        
        // 是否第一次看在线鉴别流程说明
        if (!SpUtils.getBoolean("is_see_online_flow",false))
        {
            // openType 1 marks the automatic first-run display; the onlineFlow button passes 0.
            showOnlineFlowDialog(1);
        }
        // 判断是否点过在线服务,点过后再点提交时则不需要判断
        if (!SpUtils.getBoolean("is_select_inkind_services",false))
        {
            // Status "11" is requested up front so that noticeContent can be in place before the
            // first submit.
            updateStatus("11");
        }
    }
    
    private void initRecyclerViews()
    {
        // Both grids have four columns, and their layout managers refuse scrolling in either
        // direction.
        GridLayoutManager numLayoutManage = new GridLayoutManager(this, 4)
        {
            // 禁止滑动
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
            @Override
            public boolean canScrollHorizontally()
            {
                return false;
            }
        };
        picRecycler.setLayoutManager(numLayoutManage);
        // The second argument is true for the main adapter and false for the auxiliary one.
        mainPicAdapter = new LaunchDetailsImgAdapter1(this, true);
        picRecycler.setAdapter(mainPicAdapter);
        
        GridLayoutManager numLayoutManage2 = new GridLayoutManager(this, 4)
        {
            // 禁止滑动
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
            @Override
            public boolean canScrollHorizontally()
            {
                return false;
            }
        };
        // Hidden until showLaunchIdentify makes it visible.
        auxPicRecycler.setVisibility(View.GONE);
        auxPicRecycler.setLayoutManager(numLayoutManage2);
        auxPicAdapter = new LaunchDetailsImgAdapter1(this, false);
        auxPicRecycler.setAdapter(auxPicAdapter);
    }
    
    /**
     * 键盘监听
     */
    private void initKeyboardListener(){
        // When the helper reports neednomore as true, the pay bar is hidden; otherwise it is shown
        // again.
        KeyboardHelper keyboardHelper = new KeyboardHelper(this, new KeyboardHelper.OnKeyboardupImp()
        {
            @Override
            public void onUp(boolean neednomore)
            {
                if (neednomore)
                {
                    findViewById(R.id.pay_area).setVisibility(View.GONE);
                }
                else
                {
                    findViewById(R.id.pay_area).setVisibility(View.VISIBLE);
                }
            }
        });
    }
    
    /**
     * Wires every control on the page. throttleFirst over 3 seconds passes the first tap and drops
     * the taps that follow within that window.
     */
    private void initListeners()
    {
        titleBar2.setLeftLayoutClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        titleBar2.setRightLayoutClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startToApp(5);
            }
        });
        
        findViewById(R.id.tipText).setOnClickListener(view -> {
            onTipClick(view);
        });
    
        fastLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Returns early when this speed is already selected, which skips a redundant
                // refresh and, on the other tab, a repeat analytics event.
                if(speedType == 0){
                    return;
                }
                speedType = 0;
                refreshPriceText();
                refreshModeViews();
            }
        });
        freeLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(speedType == 1){
                    return;
                }
                UmengHelper.clickAgentEvent(AppContext.getContext(), "50301");
                speedType = 1;
                refreshPriceText();
                refreshModeViews();
            }
        });
        
        findViewById(R.id.payTypeIcon).setOnClickListener(view -> {
            toggleShowType(view);
        });
        
        findViewById(R.id.noviceExplains).setOnClickListener(view -> {
            onHelpClick(view);
        });
        findViewById(R.id.agreementBtn).setOnClickListener(view -> {
            toggleAgreement(view);
        });
        
        // 防止连点
        RxView.clicks(findViewById(R.id.grademen)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(object -> onHelpTimeout(object));
        // A slot tap records which slot it was and asks for permission with code 4. hasPermission
        // then calls startToApp(6), which opens the camera.
        mainPicAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
            {
                selectMainPic(position);
                requestPermisionLogic(4);
            }
        });
        auxPicAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
            {
                selectAuxPic(position);
                requestPermisionLogic(4);
            }
        });
        // The price text is the submit button, so repeated taps within 3 seconds cannot start two
        // submissions.
        RxView.clicks(priceText).throttleFirst(3L, TimeUnit.SECONDS).subscribe(object -> onSubmitTimeout(object));
        
        shareText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showShareOrderDialog();
            }
        });
    
        findViewById(R.id.chooseTeacher).setOnClickListener(view -> {
            onIdentifierClick(view);
        });
    
        findViewById(R.id.officialPanel).setOnClickListener(view -> {
            onOfficialClick(view);
        });
    
        findViewById(R.id.sourcePanel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showSourceDialog();
            }
        });
        findViewById(R.id.onlineFlow).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showOnlineFlowDialog(0);
            }
        });
        // 进入活动
        RxView.clicks(findViewById(R.id.tipMix)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(object -> onActivityClick(object));
        versionText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The version link opens only when both the description and the introduction are
                // present, the same case where showLaunchIdentify adds the " >" marker.
                if (launchData == null){
                    return;
                }
                if(launchData.getProduct() == null){
                    return;
                }
                if(TextUtils.isEmpty(launchData.getProduct().getVersionDescription())){
                    return;
                }
                if(TextUtils.isEmpty(launchData.getProduct().getVersionIntroduction())){
                    return;
                }
                startToApp(0);
            }
        });
    }
    
    /**
     * 辅图不足8张时补一个空位
     * @param list 当前辅图列表
     * @param forceinsert 最后一张未上传时也补位
     */
    private void addPlaceholderPic(List<LauchIdentifyPicBean> list, boolean forceinsert)
    {
        // Adds an empty auxiliary slot when the list is null or empty, or when it has fewer than 8
        // items and the last one is uploaded (or forceinsert is set). Example: 3 items with the
        // last uploaded becomes 4. With 8 or more items nothing is added, yet the add-item event
        // is still sent with the new bean.
        LauchIdentifyPicBean bean = new LauchIdentifyPicBean();
        if (list == null || list.isEmpty())
        {
            auxPicAdapter.addData(bean);
            EventUtils.sendEvent("action_event_camera_add_item", EventStatus.succeed, bean);
            return;
        }
        if (list.size() >= 8)
        {
            EventUtils.sendEvent("action_event_camera_add_item", EventStatus.succeed, bean);
            return;
        }
        if (list.get(list.size() - 1).isUpImg())
        {
            auxPicAdapter.addData(bean);
            EventUtils.sendEvent("action_event_camera_add_item", EventStatus.succeed, bean);
        }
        else if(forceinsert){
            auxPicAdapter.addData(bean);
            EventUtils.sendEvent("action_event_camera_add_item", EventStatus.succeed, bean);
        }
    }
    
    private void onTipClick(View view)
    {
        // openType 1 opens the tip dialog in its first mode.
        showTipDialog(1);
    }
    
    private void toggleShowType(View view)
    {
        // Flips between 0 and 1. The analytics event fires only when switching to 1.
        if (showType == 0){
            showType = 1;
    
            UmengHelper.clickAgentEvent(this, "50302");
        }
        else{
            showType = 0;
        }
        refreshModeViews();
    }
    
    private void onHelpClick(View view)
    {
        // Without an h5Link, the native novice page opens (4) instead of the web guide (3).
        if(TextUtils.isEmpty(h5Link)){
            startToApp(4);
            return;
        }
        startToApp(3);
    }
    
    private void toggleAgreement(View view)
    {
        // Flips the flag and swaps the icon to match. onSubmitClick blocks submission while the
        // flag is false.
        isAgreementRead = !isAgreementRead;
        agreementIcon.setImageResource(isAgreementRead ? R.drawable.ic_ident_agreement_read : R.drawable.ic_ident_agreement_unread);
    }
    
    /**
     * The throws clause matches RxJava's Consumer.accept, so this method can be the subscriber of
     * the throttled help clicks.
     */
    private void onHelpTimeout(Object object) throws Exception
    {
        startToApp(8);
    }
    
    private void onSubmitTimeout(Object object) throws Exception
    {
        // Called from the throttled price-button stream.
        onSubmitClick();
    }
    
    private void onIdentifierClick(View view)
    {
        // true lets onNoData reopen the chooser once cached identifiers have been loaded.
        showIdentifierDialog(true);
    }
    
    private void onOfficialClick(View view)
    {
        // Does nothing until data is loaded and an introduction link exists.
        if(launchData == null){
            return;
        }
        if(TextUtils.isEmpty(launchData.getOfficialUnionIntro())){
            return;
        }
        startToApp(2);
    }
    
    private void onActivityClick(Object o) throws Exception
    {
        startToApp(1);
    }
    
    // 价格

    private void refreshPriceText()
    {
        // Sets the button label with the same rules as onSubmitClick. The share button shows while
        // sharing is offered and not yet rewarded. A partner, or a rewarded share, gets a plain
        // start label. Otherwise the coupon list for the current speed decides: a null list shows
        // the price, a non-empty list shows the start label, and an empty list shows the price.
        // Example: speedType 1 with a null fast list shows "极速鉴别 ¥" followed by format2Price of
        // getQuickPay.
        if(weekOrderData == null){
            return;
        }
        if(weekOrderData.getShare() && !shareRewarded){
            shareText.setVisibility(View.VISIBLE);
        }
        else{
            shareText.setVisibility(View.GONE);
        }
        if(weekOrderData.isPartner() || (weekOrderData.getShare() && shareRewarded)){
            priceText.setText("发起鉴别");
            return;
        }
        List<CouponIBean> freeCoupon = weekOrderData.getFreeOnlineList();
        List<CouponIBean> fastCoupon = weekOrderData.getFastOnlineList();
        // The speedType test comes first in each clause, so size() is only called on the list that
        // belongs to the current speed.
        if((speedType == 0 && freeCoupon == null) || (speedType == 1 && fastCoupon == null)){
            priceText.setText((speedType == 1 ? "极速鉴别 ¥" : "付费鉴别 ¥") + OtherUitls.format2Price(speedType == 1 ? weekOrderData.getQuickPay() : weekOrderData.getPay(), false));
        }
        else if((speedType == 0 && freeCoupon.size() > 0) || (speedType == 1 && fastCoupon.size() > 0)){
            priceText.setText("发起鉴别");
        }
        else{
            priceText.setText((speedType == 1 ? "极速鉴别 ¥" : "付费鉴别 ¥") + OtherUitls.format2Price(speedType == 1 ? weekOrderData.getQuickPay() : weekOrderData.getPay(), false));
        }
    }
    /**
     * Redraws everything that depends on showType and speedType, so call it after changing either
     * one. The hint shows only while speedType is 1.
     */
    private void refreshModeViews()
    {
        GlideUtils.loadDefault(this, showType == 0 ? R.drawable.ic_ident_show_type_0 : R.drawable.ic_ident_show_type_1).into(payTypeIcon);
        freeLayout.setBackgroundResource(speedType == 0 ? R.drawable.bg_ident_speed_tab_selected : R.drawable.bg_ident_speed_tab_normal);
        fastLayout.setBackgroundResource(speedType == 0 ? R.drawable.bg_ident_speed_tab_normal : R.drawable.bg_ident_speed_tab_selected);
        hintView.setVisibility(speedType == 0 ? View.INVISIBLE : View.VISIBLE);
        freeTabText.setTextColor(getResources().getColor(speedType == 0 ? R.color.color_text_accent : R.color.ident_tab_text_normal));
        quickTabText.setTextColor(getResources().getColor(speedType == 0 ? R.color.ident_tab_text_normal : R.color.color_text_accent));
        payModeIcon.setImageResource(speedType == 0 ? R.drawable.ic_ident_pay_mode_normal : R.drawable.ic_ident_pay_mode_fast);
        
        // The two prices are shown as the raw strings from the server, or blank when missing.
        if(weekOrderData != null){
            quickPayText.setText(TextUtils.isEmpty(weekOrderData.getQuickPay()) ? "" : weekOrderData.getQuickPay());
            payText.setText(TextUtils.isEmpty(weekOrderData.getPay()) ? "" : weekOrderData.getPay());
        }
    }
    //////////////////////////////////////////////////////// 业务逻辑
    
    private void selectMainPic(int index)
    {
        // The selected slot becomes the pending main picture (type "0"). Only index 0 is marked
        // positive "1". If anything throws, such as a bad index, the exception is swallowed and
        // pendingPicData keeps its previous value.
        try
        {
            LauchIdentifyPicBean bean = (LauchIdentifyPicBean) mainPicAdapter.getData().get(index);
            pendingPicData = new UpLoadPicNetDate().setCurrentPosition(index).setlBean(bean).setmNew_productImgId(bean.getId()).setmNew_locationName(bean.getExampleImgName()).setmNew_imgType("0");
            if (index == 0)
            {
                pendingPicData.setmNew_positive("1");
            }
            else
            {
                pendingPicData.setmNew_positive("0");
            }
            currentPicIndex = index;
            isMainPic = true;
        }
        catch (Exception ignored)
        {
            
        }
    }
    
    /**
     * Auxiliary slots use type "1" and positive "0". A blank example name falls back to "附加辅助图". A
     * null bean, or an exception, leaves the previous pending selection unchanged.
     */
    private void selectAuxPic(int index)
    {
        try
        {
            LauchIdentifyPicBean bean = (LauchIdentifyPicBean) auxPicAdapter.getData().get(index);
            if (bean == null)
            {
                return;
            }
            String lname = TextUtils.isEmpty(bean.getExampleImgName()) ? "附加辅助图" : bean.getExampleImgName();
            pendingPicData = new UpLoadPicNetDate().setCurrentPosition(index).setlBean(bean).setmNew_productImgId(bean.getId()).setmNew_locationName(lname).setmNew_imgType("1").setmNew_positive("0");
            currentPicIndex = index;
            isMainPic = false;
        }
        catch (Exception ignored)
        {
            
        }
    }
    
    /**
     * Submit gates, in this order: data loaded, in-kind notice handled, agreement ticked, required
     * pictures uploaded, and channel text filled when "其他" is chosen. It then picks a free order,
     * the coupon dialog or payment, using the same branches as refreshPriceText.
     */
    private void onSubmitClick()
    {
        if (weekOrderData == null)
        {
            return;
        }
    
        // Until the preference flag is set, submit either re-requests the notice (when it is
        // missing) or shows the in-kind dialog, whose confirm button calls this method again.
        if (!SpUtils.getBoolean("is_select_inkind_services",false))
        {
            if (TextUtils.isEmpty(noticeContent))
            {
                // 上报服务状态
                updateStatus("11");
                return;
            }
            showInkindDialog();
            return;
        }
        // 同意鉴别需知
        if (!isAgreementRead)
        {
            ShowToast("请阅读并勾选《鉴别须知》");
            return;
        }
        // 先检查是否全部上传成功，只有全部上传成功才能继续。
        if (!mainPicAdapter.allUploaded())
        {
            ShowToast("必填项不能为空");
            return;
        }
        // Captured here because submitPayment, submitOrder and the coupon callback all read the
        // field later.
        channelWay = sourceText.getText().toString().trim();
        if (TextUtils.equals(channelWay, "其他") && StringUtil.isEmpty(otherChannelEdit.getText().toString().trim()))
        {
            ShowToast("请填写购买渠道");
            return;
        }
    
        // 提交订单
        if (weekOrderData.isPartner() || (weekOrderData.getShare() && shareRewarded))
        {
            submitOrder(null);
            return;
        }
        List<CouponIBean> freeCoupon = weekOrderData.getFreeOnlineList();
        List<CouponIBean> fastCoupon = weekOrderData.getFastOnlineList();
        if((speedType == 0 && freeCoupon == null) || (speedType == 1 && fastCoupon == null)){
            submitPayment(speedType == 1 ? weekOrderData.getQuickPay() : weekOrderData.getPay());
        }
        else if((speedType == 0 && freeCoupon.size() > 0) || (speedType == 1 && fastCoupon.size() > 0)){
            showCouponDialog();
        }
        else{
            submitPayment(speedType == 1 ? weekOrderData.getQuickPay() : weekOrderData.getPay());
        }
    }
    
    /**
     * 上传文件到阿里云
     *
     * @param oosbean
     * @param netDate
     */
    private void uploadToOss(OosPhpBean oosbean, UpLoadPicNetDate netDate)
    {
        if (ossUploader == null){
            ossUploader = new Ooshepler(this,oosType);
            ossUploader.setOnUploadFile(new Ooshepler.OnUploadFile()
            {
                // The callback is built once, so it must use the netDate passed back with each
                // upload. That parameter shadows the outer netDate on purpose.
                @Override
                public void onSuccess(String objectKey,UpLoadPicNetDate netDate)
                {
                    if (!TextUtils.equals(netDate.getmNew_imgType(),"0") && netDate.getlBean() != null && TextUtils.isEmpty(netDate.getlBean().getId()) && netDate.isPicOosCover())
                    {
                        //默认图上传成功后直接把路径回显到界面，其余图片再提交图片信息
                        netDate.setPicOosCover(false);
                        UpLoadBean data = new UpLoadBean();
                        UpLoadBean.DataBean dataBean = new UpLoadBean.DataBean();
                        dataBean.setImgUrl(netDate.getlBean().getDiscernImgUrl());
                        data.setData(dataBean);
                        if (netDate.getlBean() != null){
                            netDate.getlBean().setIsMulLubanPath(netDate.getLocalZipPath());
                        }
                        showPicUpload(data,netDate.getmNew_imgType(),netDate.getCurrentPosition(),netDate.getlBean());
                    }
                    else{
                        if (netDate.getlBean() != null){
                            netDate.getlBean().setIsMulLubanPath(netDate.getLocalZipPath());
                        }
                        getPresenter().uploadIdentifyFile(objectKey, netDate.getmNew_locationName(), netDate.getmNew_productImgId(), prepareOrderId, netDate.getmNew_imgType(), netDate.getmNew_positive(), netDate.getCurrentPosition(), netDate,oosType);
                    }
                }
                
                @Override
                public void onFailed(String errorInfo,UpLoadPicNetDate netDate)
                {
                    // A failed upload marks the slot as failed and notifies the camera page
                    // through showPicNetData.
                    hideLoading();
                    showPicNetData(netDate);
                }
            });
        }
        //判断是否是默认图片上传
        if (netDate != null && !TextUtils.equals(netDate.getmNew_imgType(),"0") && netDate.getlBean() != null)
        {
            LauchIdentifyPicBean lBean = netDate.getlBean();
            if (TextUtils.isEmpty(lBean.getId()) && !TextUtils.isEmpty(lBean.getDiscernImgUrl()) && OtherUitls.isNetUrl(lBean.getDiscernImgUrl()))
            {
                String[] split = lBean.getDiscernImgUrl().split("/");
                // More than two parts guarantees that index length-3 exists.
                if (split.length > 2)
                {
                    String locationpic = split[split.length - 1];
                    String dir = split[split.length - 3] + "/" + split[split.length - 2];
                    netDate.setPicOosCover(true);
                    ossUploader.uploadFile(oosbean.getBucketName(), dir + "/" + locationpic, mediaBean.getFilePath(), netDate,false);
                    return;
                }
            }
        }
       
        ossUploader.uploadFile(oosbean.getBucketName(), oosbean.getDir() + "/" + mediaBean.getFileName(), mediaBean.getFilePath(), netDate,false);
    }
    
    /**
     * Starts converting the picked file. A gallery result resolves the real path from the URI. A
     * camera activity result keeps localFilePath as it is, and camera events set it before calling
     * with false. The slot is marked status 1 and redrawn before conversion; showPicUpload later
     * sets 2 and showPicNetData sets 3.
     */
    private void handleSelectedFile(boolean fromActivityResult)
    {
        if (fromActivityResult)
        {
            localFilePath = isFromGallery ? UriUtiles.getRealPathFromUri(this, imageUri) : localFilePath;
        }
        
        if (!TextUtils.isEmpty(localFilePath))
        {
            if (pendingPicData.getlBean() != null)
            {
                pendingPicData.getlBean().setUpLoadStatus(1);
            }
            // The type decides which adapter owns the position: "0" is the main grid, anything
            // else the auxiliary grid.
            if (TextUtils.equals(pendingPicData.getmNew_imgType(), "0"))
            {
                mainPicAdapter.setData(pendingPicData.getCurrentPosition(), pendingPicData.getlBean());
            }
            else
            {
                auxPicAdapter.setData(pendingPicData.getCurrentPosition(), pendingPicData.getlBean());
            }
            // The converted file comes back in showMediaUpload together with pendingPicData.
            getPresenter().convertImageForUpload(this, localFilePath, pendingPicData, new LubanSizeBean());
        }
        else
        {
            ShowToast(getString(R.string.photo_faill));
        }
    }
    
    private void openCamera()
    {
        // The camera page receives the whole current slot list as JSON, plus the type (0 main, 1
        // auxiliary) and the start index.
        String list_s = GsonUtils.toJson((isMainPic ? mainPicAdapter.getData() : auxPicAdapter.getData()));
        WjCameraActivity.start(this, 0, (isMainPic ? 0 : 1), 0, list_s, currentPicIndex, 8);
    }
    
    /**
     * The list shown matches speedType. The chosen coupon goes straight to submitOrder.
     */
    private void showCouponDialog(){
        if (couponDialog == null)
        {
            couponDialog = new CouponIDialog(this);
            couponDialog.setItemCallBackListener(new CouponIDialog.ItemCallBack()
            {
                @Override
                public void onClick(CouponIBean bean)
                {
                    submitOrder(bean);
                }
            });
        }
        couponDialog.showDialog(speedType == 0 ? weekOrderData.getFreeOnlineList() : weekOrderData.getFastOnlineList());
    }
    
    
    ///////////////////////////////////////////////////////////////// 弹窗
    
    private void showTipDialog(int openType)
    {
        // Builds the tip dialog once and reuses it.
        if (tipReadDialog == null)
        {
            tipReadDialog = new TipReadFirstDialog(this);
        }
        tipReadDialog.showDialog(openType);
    }
    
    
    
    /**
     * Waits 2 seconds on the io scheduler, then on the main thread marks the share as rewarded and
     * refreshes the label. Errors are ignored.
     */
    private void delayRefreshShare()
    {
        Observable.timer(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>()
        {
            @Override
            public void onNext(Long that)
            {
                shareRewarded = true;
                refreshPriceText();
            }
            
            @Override
            public void onError(Throwable e)
            {
            }
            
            @Override
            public void onComplete()
            {
            }
        });
    }
    /**
     * With no identifiers loaded, onNoData tries the cache. When ischoice is true and the cache
     * has entries, this method runs once more with the list now non-empty, so it does not loop. A
     * choice updates identifyId, the avatar and the name. A name that starts with "平台" hides the
     * queue count.
     */
    private void showIdentifierDialog(boolean ischoice){
        if(identifierList == null || identifierList.isEmpty()){
            onNoData(ischoice);
            return;
        }
        
        if (identifyDialog == null){
            identifyDialog = new IdentifyDialog(this);
            identifyDialog.setItemCallBackListener(new IdentifyDialog.ItemCallBack()
            {
                @Override
                public void ItemCallBack(IdentifierPhpBean bean)
                {
                    ImageLoader2.with(LaunchIdentifyActivity1.this).load(bean.getHeadImgUrl()).into(teacherAvatar);
                    identifyId = bean.getSysUserId();
                    if(!TextUtils.isEmpty(bean.getNickName()) && bean.getNickName().startsWith("平台")){
                        queueText.setVisibility(View.GONE);
                        teacherNameText.setText(bean.getNickName());
                    }
                    else{
                        teacherNameText.setText("鉴别师: " + bean.getNickName());
                        queueText.setVisibility(View.VISIBLE);
                        queueText.setText("排队: " + bean.getQueue() + "单");
                    }
                }
            });
        }
        identifyDialog.showDialog(identifierList,identifyId);
    }
    /**
     * The preference default "{}" parses to a bean whose list may be null, and then identifierList
     * stays null.
     */
    private void onNoData(boolean ischoice){
        // the identifiers the 首页 tab keeps (TabIdentifierFragment1.showIdentifierFragment)
        identifierList = GsonUtils.toBean(SpUtils.getString("identifier_fg_sequest", "{}"), IdentifierFgBean.class).getData();
        if (ischoice && identifierList != null && !identifierList.isEmpty()) {
            showIdentifierDialog(true);
        }
    }
    /**
     * Builds the flow dialog once and shows it with the given openType.
     */
    private void showOnlineFlowDialog(int openType){
        if (onlineFlowDialog == null)
        {
            onlineFlowDialog = new LaunchOnLineFlowDialog(this);
        }
        onlineFlowDialog.showDialog(openType);
    }
    
    /**
     * Confirming opens the in-kind order page with materialProductId, which showLaunchIdentify
     * sets before it shows this dialog.
     */
    private void showServicesDialog(String content){
        if (servicesDialog == null)
        {
            servicesDialog = new LaunchServicesDialog(this);
            servicesDialog.setItemCallBackListener(new LaunchServicesDialog.DialogCallBack()
            {
                @Override
                public void ItemCallBack()
                {
                    InKindConfirmOrderActivity.launch(LaunchIdentifyActivity1.this, materialProductId);
                }
            });
        }
        servicesDialog.showDialog(content);
    }
    
    /**
     * Empty money shows nothing. The amount is parsed to a double for display. The chosen method
     * sends payParams: 0 goes to payWeixinType2 and 1 to payAlipay. The answers arrive in
     * showWxPay and showAliPayCoupon.
     */
    private void showPayChoice(String money){
        if(TextUtils.isEmpty(money)){
            return;
        }
        if (payChoiceDialog == null)
        {
            payChoiceDialog = new PayChoiceDialog(this);
            payChoiceDialog.setItemCallBackListener(new PayChoiceDialog.DialogCallBack()
            {
                @Override
                public void ItemCallBack(int payType, int who)
                {
                    // 0 微信 1 支付宝
                    if (payType == 0){
                        getPresenter().payWeixinType2(payParams);
                    }
                    else if (payType == 1){
                        getPresenter().payAlipay(payParams, 2, null, true);
                    }
                }
            });
        }
        payChoiceDialog.showDialog(DataUtils.stringToDouble(money), 2, null, null);
    }
    
    /**
     * The dialog shows noticeContent, and its confirm button runs onSubmitClick again.
     */
    private void showInkindDialog(){
        if (inkindDialog == null)
        {
            inkindDialog = new SeeInkindServiceDialog(this);
            inkindDialog.setListener(new SeeInkindServiceDialog.Imp()
            {
                @Override
                public void onclick()
                {
                    onSubmitClick();
                }
            });
        }
        inkindDialog.showDialog(noticeContent, 0);
    }
    
    
    /**
     * Fills the page from the prepared order. Example labels: brand "X", name "Y" and description
     * "V" give "X Y" and "V", or "V >" when an introduction exists. Without a description they
     * give "X" and "Y". A material product id together with genuineFake "1" shows the services
     * dialog. Union mode 1 swaps the teacher panel for the official panel.
     */
    @Override
    public void showLaunchIdentify(LaunchIdentifyBean bean) {
        hideLoading();
        hideAnimationRv(picRecycler);
        if (bean != null && bean.getData() != null){
            launchData = bean.getData();
            // Stored for the uploads, the payment and the order that follow.
            prepareOrderId = launchData.getPrepareDiscernOrderId();
            h5Link = launchData.getH5Link();
            LaunchIdentifyBean.DataBean.ProductBean productBean = launchData.getProduct();
            if (productBean != null)
            {
                if (!TextUtils.isEmpty(productBean.getBrandName()))
                {
                    brandText.setText(productBean.getBrandName() + (TextUtils.isEmpty(productBean.getVersionDescription()) ? "" : (" " + productBean.getName())));
                }
                if (!TextUtils.isEmpty(productBean.getVersionDescription()) && !TextUtils.isEmpty(productBean.getVersionIntroduction()))
                {
                    versionText.setText(productBean.getVersionDescription() + " >");
                }
                else if (!TextUtils.isEmpty(productBean.getVersionDescription())){
                    versionText.setText(productBean.getVersionDescription());
                }
                else if(!TextUtils.isEmpty(productBean.getName())){
                    versionText.setText(productBean.getName());
                }
                
                // 产品名称。
                productTitle = productBean.getBrandName() + "-" + productBean.getName();
                ImageLoader2.with(this).load(productBean.getImageUrl()).apply(RequestOptions.bitmapTransform(new CornerTransform(this, OtherUitls.dp2px(this, 2.0F)))).into(productImage);
                // 显示服务弹窗
                String title = productBean.getBrandName() + " " + productBean.getName();
                if (!TextUtils.isEmpty(launchData.getMaterialProductId()) && TextUtils.equals(launchData.getGenuineFake(), "1"))
                {
                    materialProductId = launchData.getMaterialProductId();
                    showServicesDialog("您要鉴别的【" + title + "系列】，线上拍照鉴别仅能得到外观结果");
                }
            }
            // 如果是联合鉴别
            if (launchData.getOfficialUnion() == 1)
            {
                findViewById(R.id.teacherPanel).setVisibility(View.GONE);
                findViewById(R.id.officialPanel).setVisibility(View.VISIBLE);
                GlideUtils.loadImages(this, launchData.getOfficialUnionImg(), officialUnionIcon);
                findViewById(R.id.introText).setVisibility(TextUtils.isEmpty(launchData.getOfficialUnionIntro()) ? View.GONE : View.VISIBLE);
            }
            else
            {
                findViewById(R.id.teacherPanel).setVisibility(View.VISIBLE);
                findViewById(R.id.officialPanel).setVisibility(View.GONE);
            }
            // 鉴别师
            LaunchIdentifyBean.DataBean.IdentifyTeacherBean teacherBean = launchData.getIdentifyTeacher();
            if (teacherBean != null)
            {
                identifyId = teacherBean.getIdentifyId();
                if(!TextUtils.isEmpty(teacherBean.getNickName()) && teacherBean.getNickName().startsWith("平台")){
                    queueText.setVisibility(View.GONE);
                    teacherNameText.setText(teacherBean.getNickName());
                }
                else{
                    teacherNameText.setText("鉴别师: " + teacherBean.getNickName());
                    queueText.setVisibility(View.VISIBLE);
                    queueText.setText("排队: " + teacherBean.getQueue() + "单");
                }
                ImageLoader2.with(this).load(teacherBean.getHeadImageUrl()).into(teacherAvatar);
            }
    
            // The main slots come straight from the server list, with no cap.
            mainPicAdapter.setNewInstance(launchData.getProductModelList());
            auxPicRecycler.setVisibility(View.VISIBLE);
            // 最多只能8张
            List<LauchIdentifyPicBean> auxList = launchData.getProductChoseModelList();
            // Only the first 8 auxiliary items are kept, with no placeholder. A list of 8 or fewer
            // is passed to addPlaceholderPic, which adds a slot only below 8.
            if (auxList != null && auxList.size() > 8){
                List<LauchIdentifyPicBean> newlist = new ArrayList<>();
                for (int i = 0; i < 8; i++)
                {
                    newlist.add(auxList.get(i));
                }
                auxPicAdapter.setNewInstance(newlist);
            }
            else{
                auxPicAdapter.setNewInstance(auxList);
                addPlaceholderPic(auxList, true);
            }
            
            // 查询一次最新版本。
            requestLatestVersion();
            
            // false loads the cached identifiers ahead of time without opening the chooser.
            onNoData(false);
        }
    }
    
    //////////////////////////////////////////////////////////////////////// common callback
    
    /**
     * 上传调用方法
     * @param phpBean
     * @param photoType 0主图，1副图
     * @param index
     * @param picBean
     */
    @Override
    public void showPicUpload(UpLoadBean phpBean, String photoType,int index,LauchIdentifyPicBean picBean)
    {
        // Marks a slot as uploaded (status 2) with its URL, tells the camera page, and redraws the
        // slot. It is reached from the presenter and from the re-upload path in uploadToOss. In
        // the auxiliary grid a new empty slot follows only when the last item is now uploaded,
        // because forceinsert is false.
        hideLoading();
        if (phpBean == null || phpBean.getData() == null){
            return;
        }
        picBean.setDiscernImgUrl(phpBean.getData().getImgUrl());
        picBean.setUpImg(true);
        picBean.setUpLoadStatus(2);
    
        //上传成功后把图片信息发给拍照页
        EventUtils.sendEvent("action_event_camera_pic", EventStatus.succeed, new CamerUpLoadEventBusBean(picBean,index));
        if (TextUtils.equals(photoType,"0")){
            mainPicAdapter.setData(index, picBean);
        }else{
            auxPicAdapter.setData(index, picBean);
            addPlaceholderPic(auxPicAdapter.getData(), false);
        }
    }
    
    
    /**
     * Runs on the main thread. Only type 400 marks the share as rewarded. Registration happens in
     * initData and is removed in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ModiyPersonal(WXShareEvent msgFloat)
    {
        if (msgFloat.type == 400)
        {
            shareRewarded = true;
            refreshPriceText();
        }
    }
    
    /**
     * Status errors only close the loading state and show the message.
     */
    @Override
    public void showStatusText(String str,int codes)
    {
        hideLoading();
        ShowToast(str);
    }
    
    /**
     * Opens the result page through startToApp(7), which also finishes this screen.
     */
    @Override
    public void showPictureTemplate(TemplateModel model)
    {
        hideLoading();
        startToApp(7);
    }
    
    @Override
    public void showPhotoStatus(String str, int codes)
    {
        hideLoading();
        ShowToast(str);
    }
    
    /**
     * A null bean or null data keeps the previous noticeContent.
     */
    @Override
    public void showWebContent(WebContentBean bean)
    {
        hideLoading();
        if(bean != null && bean.getData() != null){
            noticeContent = bean.getData().getContent();
        }
    }
    
    /**
     * 上传文件一，成功后调用上传图片到阿里云
     *
     * @param netDate
     */
    @Override
    public void showMediaUpload(DynamicMediaBean mediaBean, UpLoadPicNetDate netDate)
    {
        // mediaBean is stored first because uploadToOss reads it. When the cached storage config
        // has a bucket name, the upload starts now; otherwise the config is loaded and the upload
        // continues in showOssResult.
        this.mediaBean = mediaBean;
        LogUtil.d("tester DynamicMediaBean="+mediaBean.getFileName()+"     ");
        OosPhpBean oosPhpBean = NetApplication.getInstance().getOosPhpBean(oosType);
        if (oosPhpBean != null && !TextUtils.isEmpty(oosPhpBean.getBucketName())){
            uploadToOss(oosPhpBean, netDate);
        }
        else{
            getPresenter().loadOosConfig(netDate, oosType);
        }
    }
    
    /**
     * 获取OSS配置信息后上传图片到阿里云
     * @param oosbean
     * @param netDate
     */
    @Override
    public void showOssResult(OosPhpBean oosbean, UpLoadPicNetDate netDate)
    {
        // The same upload path as a cached config, run once the presenter has returned the config.
        uploadToOss(oosbean,netDate);
    }
    
    /**
     * 请求 阿里云失败 回调
     * @param netDate
     */
    @Override
    public void showPicNetData(UpLoadPicNetDate netDate)
    {
        // Marks the slot as failed (status 3), redraws it in the grid that matches its type, and
        // sends a fault event to the camera page.
        hideLoading();
        if (netDate.getlBean() != null) netDate.getlBean().setUpLoadStatus(3);
        if (TextUtils.equals(netDate.getmNew_imgType(),"0")){
            mainPicAdapter.setData(netDate.getCurrentPosition(),netDate.getlBean());
        }else{
            auxPicAdapter.setData(netDate.getCurrentPosition(),netDate.getlBean());
        }
        EventUtils.sendEvent("action_event_camera_pic", EventStatus.fault, new CamerUpLoadEventBusBean(netDate.getlBean(),netDate.getCurrentPosition()));
    }
    
    /**
     * Opens the camera only when the perms list holds both the camera and the storage permission
     * names. isAllGranted is only passed to the base class.
     */
    @Override
    public void hasPermission(int requestCode, List<String> perms, boolean isAllGranted)
    {
        super.hasPermission(requestCode, perms, isAllGranted);
        if(perms.contains("android.permission.CAMERA") && perms.contains("android.permission.READ_EXTERNAL_STORAGE")){
            startToApp(6);
        }
    }
    
    /**
     * A WeChat order result goes to doPay with an empty Alipay string, so the WeChat path is
     * taken.
     */
    @Override
    public void showWxPay(WxPayBeanBean wxPayBeanBean)
    {
        hideLoading();
        if (wxPayBeanBean != null && wxPayBeanBean.getData() != null){
            doPay(wxPayBeanBean.getData(), "");
        }
    }
    
    /**
     * Passes the Alipay SDK string with no WeChat bean. The coupon argument is not read here.
     */
    @Override
    public void showAliPayCoupon(AlPayBean bean, CouponIBean coupon)
    {
        hideLoading();
        if (bean != null && bean.getData() != null){
            doPay(null, bean.getData().getAlipaySdk());
        }
    }
    
    @Override
    public void showUploadProgress(String progress,int who)
    {
        hideLoading();
        ShowToast(progress);
    }
    
    /**
     * Besides the base handling, stops the slot shimmer so that a failed prepare request does not
     * leave it running.
     */
    @Override
    public void onError(Throwable t, String errorMsg, int who)
    {
        super.onError(t, errorMsg, who);
        hideAnimationRv(picRecycler);
    }
    
    @Override
    protected int getRootViewId()
    {
        return R.layout.activity_launch_identify;
    }
    /**
     * Binds the view fields that initData and the listeners use.
     */
    @Override
    protected void initUI()
    {
        titleBar2 = findViewById(R.id.titleBar2);
        picRecycler = findViewById(R.id.picRecycler);
        auxPicRecycler = findViewById(R.id.auxPicRecycler);
        payTypeIcon = findViewById(R.id.payTypeIcon);
        remarkEdit = findViewById(R.id.remarkEdit);
        productImage = findViewById(R.id.productImage);
        brandText = findViewById(R.id.brandText);
        versionText = findViewById(R.id.versionText);
        teacherAvatar = findViewById(R.id.teacherAvatar);
        teacherNameText = findViewById(R.id.teacherNameText);
        queueText = findViewById(R.id.queueText);
        priceText = findViewById(R.id.priceText);
        shareText = findViewById(R.id.shareText);
        freeLayout = findViewById(R.id.freeLayout);
        fastLayout = findViewById(R.id.fastLayout);
        hintView = findViewById(R.id.hintText);
        quickTabText = findViewById(R.id.quickTabText);
        freeTabText = findViewById(R.id.freeTabText);
        payModeIcon = findViewById(R.id.payModeIcon);
        quickPayText = findViewById(R.id.quickPayText);
        payText = findViewById(R.id.payText);
        officialUnionIcon = findViewById(R.id.officialUnionIcon);
        agreementIcon = findViewById(R.id.agreementIcon);
        sourceText = findViewById(R.id.sourceText);
        otherChannelEdit = findViewById(R.id.otherChannelEdit);
        batchNumberEdit = findViewById(R.id.batchNumberEdit);
        
    }
    
    /**
     * super runs first. The method then returns while getIsEnter() is true and sets the flag
     * before dispatching, so a second tap cannot open a second page while the flag stays set.
     * Codes: 0 version notes, 1 activity page, 2 official intro, 3 web guide, 4 novice page, 5
     * customer service, 6 camera, 7 result page and finish, 8 web page of type 11.
     */
    @Override
    protected void startToApp(int who)
    {
        super.startToApp(who);
        if(getIsEnter()){
            return;
        }
        setIsEnter(true);
        switch (who)
        {
            default:
                break;
            case 0:
                //版本说明
                WebActivity.launch(LaunchIdentifyActivity1.this, launchData.getProduct().getVersionIntroduction(), "版本说明", -2,false);
                break;
            case 1:
                //进入活动
                WebActivity.launch(LaunchIdentifyActivity1.this, sendhttp, getString(R.string.identify_service_agreement), -2,false);
                break;
            case 2:
                //查看官方联合鉴别简单介绍
                WebActivity.launch(LaunchIdentifyActivity1.this, launchData.getOfficialUnionIntro(), "官方联合鉴别介绍", -2,false);
                
                break;
            
            case 3:
                //进入新手指南
                WebActivity.launch(LaunchIdentifyActivity1.this, h5Link, "新手指南", -2,false);
                break;
            case 4:
                //新手指南,新手必读
                NoviceReadActivity.start(this);
                break;
            case 5:
                //客服
                CustomerActivity.start(this,2);
                break;
            case 6:
                //点击拍照按钮
                openCamera();
                break;
            case 7:
                //提交成功，进入鉴别结果页
                DetailsResultActivity1.startDetailsActivity(this, 1, prepareOrderId, true, true,false);
                finish();
                break;
            case 8:
                WebActivity.launch(LaunchIdentifyActivity1.this, "", "", 11,false);
                break;
        }
    }
    /**
     * Any exception during result handling is swallowed. A camera result does not use imageUri,
     * because handleSelectedFile resolves the URI only for gallery picks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        try
        {
            // 260 相册选图，257 拍照
            if (requestCode == 260 && resultCode == Activity.RESULT_OK && data != null) {
                imageUri = data.getData();
                isFromGallery = true;
                handleSelectedFile(true);
            }
            else if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
                imageUri = SystemUtils.IMAGE_URI;
                isFromGallery = false;
                // 直接检查上传OSS
                handleSelectedFile(true);
            }
        }
        catch (Exception e)
        {
        
        }
    }
    
    /**
     * Matches the EventBus registration in initData, so the destroyed screen no longer receives
     * share events.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * Takes successful camera-page results. The instanceof check ignores the
     * CamerUpLoadEventBusBean payloads that this class sends under the same action. The slot is
     * selected before localFilePath is set, and handleSelectedFile gets false so that the path is
     * not re-resolved from a URI.
     */
    @Override
    protected void onResponse(EventMessage eventMessage)
    {
        super.onResponse(eventMessage);
        if (TextUtils.equals(eventMessage.getAction(), "action_event_camera_pic") && eventMessage.getStatus() == EventStatus.succeed && eventMessage.getData() instanceof CameraEventBusBean)
        {
            CameraEventBusBean eventBean = (CameraEventBusBean) eventMessage.getData();
            // 0 主图，1 辅图
            if (eventBean.getType() == 0)
            {
                selectMainPic(eventBean.getPosition());
                localFilePath = eventBean.getmFilePath();
        
                handleSelectedFile(false);
            }
            else if (eventBean.getType() == 1)
            {
                selectAuxPic(eventBean.getPosition());
                localFilePath = eventBean.getmFilePath();
        
                handleSelectedFile(false);
            }
        }
    }
    
    /**
     * Only calls the base class.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
    }
}
