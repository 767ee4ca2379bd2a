/*
 * Shows one authentication order and lets the user act on it according to its status. onCreate
 * lays out the views, asks for the share-assistance record when the user is logged in, and
 * requests the order detail; every reply comes back through onResponse and is told apart by its
 * string tag. The DETAILS_1 reply sets orderStatus, which decides which panels show, whether the
 * queue count is fetched, and whether tapping an image re-shoots it or opens a preview.
 * Re-shooting runs requestCameraAndPick, then the CameraUtil callback, then uploadImage, and the
 * DETAILS_2 reply patches the adapter row at clickedPosition. While images are awaited, the action
 * button submits the order (DETAILS_3); on success it opens SuccessfulActivity and closes this
 * screen.
 */
package com.tortedor.app.UI.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.app.core.adapter.DiscernImageAdapter;
import lib.app.core.adapter.ExampleImageAdapter;
import lib.app.core.adapter.ProblemTagAdapter;
import lib.app.core.config.ApiConfig;
import lib.app.core.net.HttpCallback;
import lib.app.core.net.HttpManager;
import lib.app.core.ui.dialog.LoadingDialog;
import lib.app.core.ui.dialog.ShareDialog;

import c.a.p.e_2;

import com.google.gson.Gson;
import com.tortedor.app.R;
import com.tortedor.app.Bean.DeatilsResultBean;
import com.tortedor.app.Bean.WXShareEvent;
import com.tortedor.app.UI.View.ImageView.GlideRoundTransform;
import com.tortedor.app.Utils.CameraUtil;
import com.tortedor.app.Utils.PhoneUtils;
import com.tortedor.app.Utils.ToastUtils;
import com.tortedor.app.Utils.string.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import h.a.a.j;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 鉴别详情展示
 */
public class DetailsResultActivity extends BaseActivity implements HttpCallback {
    /**
     * Bound in initViews. The text and click handler of actionButton are replaced later, by the
     * status branch of the DETAILS_1 reply and again by the queue-count reply.
     */
    public TextView statusText, productText, dateText, creatorText, queueButton, tipText, messageText, labelText, nameText;
    public TextView actionButton;
    /**
     * Adapter row being re-shot. It is set only when a cropped file arrives and is read by the
     * DETAILS_2 reply to know which row to update, so a cancelled pick leaves the previous value
     * in place.
     */
    public int clickedPosition;

    public String discernOrderId;//鉴别订单id
    /**
     * Built as "brand-product" from the DETAILS_1 reply and passed on to ShareDialog and
     * SuccessfulActivity; it stays null until that reply has been handled.
     */
    public String productName;

    //当前状态，0待鉴别 1鉴别为真 2鉴别为假 3无法鉴别 4待补图 5已补图 6违规
    public String orderStatus;

    public ImageView exampleImage;
    public ImageView statusIcon, headImage;
    /**
     * Last parsed DETAILS_1 reply; only a reply with code "200" is acted on.
     */
    public DeatilsResultBean resultBean;
    /**
     * Receives a fresh ProblemTagAdapter each time setupTagLayout runs.
     */
    public TagFlowLayout tagLayout;
    /**
     * Assigned only when showExampleImages finds at least one example image.
     */
    public RecyclerView exampleList;
    public DiscernImageAdapter imageAdapter;//鉴别图片适配器
    public RecyclerView mainImageList;//鉴别图片列表
    /**
     * Created anew each time permissions are granted; onActivityResult hands every activity result
     * to it.
     */
    public CameraUtil cameraUtil;


    /**
     * 重新上传图片逻辑数据
     */
    public String selectedImgFlag;
    public String selectedImgName;//选择的图片类别名称
    public String selectedProductImgId;//选择图片类别id
    public String selectedIsFirst;//是否为列表中的第一张图片
    /**
     * Starts as "" and is replaced only by a successful SUCCESSFUL_3 reply. The queue page and the
     * share dialog therefore receive "" if the user is not logged in or that reply has not arrived
     * yet.
     */
    public String assistanceId="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up every view by id.
        setContentView(R.layout.activity_discern_details_result);
        setTitle("鉴别详情");//设置标题
        initViews();//设置控件 数据填充
        // bindListeners attaches to imageAdapter and queueButton, both created in initViews, so it
        // must run after it.
        bindListeners();
        // Paired with the call at onDestroy on the same object, each passing this activity.
        h.a.a.c_2.b().b(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        h.a.a.c_2.b().c(this);
    }

    /**
     * Only events whose type is 300 act; any other type is ignored. 300 is also the eventCode this
     * activity puts into the ShareDialog bundle.
     */
    @j(threadMode = ThreadMode.MAIN)
    public void ModiyPersonal(WXShareEvent event) {
        if (event.type == 300) {
            queryQueueProgress();//查看当前排队人数
        }
    }

    /**
     * Wires the two listeners that exist before any reply arrives. The action button's listeners
     * are attached later, in onResponse.
     */
    public final void bindListeners() {
        // 图片点击之后，补图或预览大图
        imageAdapter.setOnItemClickListener(new DiscernImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The row's exception flag. "2" marks an image that still needs replacing, and
                // "200" is the value the DETAILS_2 reply writes after a re-upload while the status
                // is "4".
                String imgFlag= imageAdapter.getData().get(position).getImgIsException();

                //判断点击类型
                if(orderStatus.equals("4")&&(imgFlag.equals("2")||imgFlag.equals("200")) ){
                    // Always "0" on this path; it is forwarded as the flag argument of the upload
                    // call.
                    selectedImgFlag = "0";
                    DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean bean=imageAdapter.getData().get(position);
                    selectedImgName = bean.getName();
                    selectedProductImgId = bean.getProductImgId();
                    // "1" only for the top row of the grid; every other row sends "0".
                    if(position==0){
                        selectedIsFirst = "1";
                    }else{
                        selectedIsFirst = "0";
                    }
                    //调用相机上传照片
                    requestCameraAndPick(position);
                }else {
                    //图片预览
                    showBigImage(position);
                }
            }
        });

        // Opens the queue page for this order together with whatever assistanceId is known at the
        // moment of the tap.
        queueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<Object, Object> params = new HashMap<>();
                params.put("discernOrderId", discernOrderId);
                params.put("assistanceId", assistanceId);
                startPageWithParams(DetailsResultActivity.this, QueuingDetailsActivity.class, params);
            }
        });
    }
    /**
     * Asks for camera and storage permissions. The tapped position is captured and copied into
     * clickedPosition only once a cropped file path comes back.
     */
    public void requestCameraAndPick(int position){
        new b.f.a.b_2(DetailsResultActivity.this).c(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).b(new e_2<Boolean>() {
            /**
             * Called with the value that was emitted.
             * @param aBoolean The value that was emitted.
             */
            @Override
            public void a(Boolean aBoolean) {
                // When permission is refused the user only gets a toast; when it is granted, a new
                // CameraUtil replaces any previous one.
                if (aBoolean) {
                    cameraUtil = CameraUtil.getCamera(DetailsResultActivity.this, new CameraUtil.OnCutFinishListener() {
                        @Override
                        public void onFinish(String filePath) {
                            //图片裁剪完成后上传图片
                            clickedPosition=position;
                            uploadImage(filePath);
                        }
                    });
                    // The cropped file path reaches onFinish above, which records the row and
                    // starts the upload.
                    cameraUtil.personalDialog();
                } else {
                    ToastUtils.showToast("未授权权限，功能不能使用");
                }
            }
        });
    }
    /**
     * Looks up the views, sets up the image grid, then fires the two start-up requests, whose
     * replies may arrive in either order.
     */
    public final void initViews() {
        statusText = (TextView) findViewById(R.id.status_text);
        productText = (TextView) findViewById(R.id.product_text);
        dateText = (TextView) findViewById(R.id.date_text);
        creatorText = (TextView) findViewById(R.id.creator_text);
        actionButton = (TextView) findViewById(R.id.action_button);
        tipText = (TextView) findViewById(R.id.tip_text);
        exampleImage = (ImageView) findViewById(R.id.example_image);
        labelText = (TextView) findViewById(R.id.label_text);
        queueButton = (TextView) findViewById(R.id.bt_queue);
        headImage = (ImageView) findViewById(R.id.head_image);
        nameText = (TextView) findViewById(R.id.name_text);
        messageText = (TextView) findViewById(R.id.message_text);
        statusIcon = (ImageView) findViewById(R.id.status_icon);
        tagLayout = (TagFlowLayout) findViewById(R.id.tag_layout);

        mainImageList = (RecyclerView) findViewById(R.id.image_list);
        // Four-column grid, configured the same way as the example grid in showExampleImages.
        GridLayoutManager glm = new GridLayoutManager(this, 4);
        glm.c(true);
        glm.a(true);
        mainImageList.setLayoutManager(glm);
        mainImageList.setHasFixedSize(true);
        mainImageList.setNestedScrollingEnabled(false);

        // The adapter starts without data; loadImageList fills it once the DETAILS_1 reply is
        // parsed.
        imageAdapter = new DiscernImageAdapter(this, null);
        mainImageList.setAdapter(imageAdapter);

        //鉴别详情 分享 查询鉴别详情
        discernOrderId = (String) getIntentMap().get("discernOrderId");
        // Only a logged-in user requests the share-assistance record. It goes to activityBaseUrl
        // rather than the default host, and its reply (SUCCESSFUL_3) fills assistanceId.
        if(PhoneUtils.isLogin(this)){
            Map<Object,Object> mapShared=new HashMap<>();
            mapShared.put("orderId",discernOrderId);
            HttpManager.getInstance().postToHost(this,new Gson().toJson(mapShared),"SUCCESSFUL_3",this, ApiConfig.activityBaseUrl,"activity/assistance/shareAssistance");
        }
        Map<Object, Object> params = new HashMap<>();
        params.put("discernOrderId", discernOrderId);
        // Detail request; its reply (DETAILS_1) drives everything the screen shows.
        HttpManager.getInstance().post(this, new Gson().toJson(params), "DETAILS_1", this, "discern/order/queryDiscernOrderDetail");
    }

    /**
     * Collects the full-size URL of every row, in adapter order, and passes the tapped index so
     * the viewer opens at that image.
     */
    public final void showBigImage(int position) {
        Map<Object, Object> params = new HashMap<>();
        List<String> imgList = new ArrayList<>();
        for (DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean img : imageAdapter.getData()) {
            imgList.add(img.getImgUrl());
        }
        params.put("list", imgList);
        params.put("currentPosition", position);
        startPageWithParams(DetailsResultActivity.this, BigDiagramActivity.class, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to cameraUtil first, so it can continue its capture and crop
        // flow, then the base class sees it.
        cameraUtil.onActivityResult(DetailsResultActivity.this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResponse(String response, String tag) {
        try {

            switch (tag) {
                case "DETAILS_1":
                    resultBean = new Gson().fromJson(response, DeatilsResultBean.class);
                    // Other codes are ignored silently, and orderStatus stays unset.
                    if (resultBean.getCode().equals("200")) {
                        DeatilsResultBean.DataBean data = resultBean.getData();
                        int status = data.getStatus();
                        // Stored as text, for example 4 becomes "4"; the click handler,
                        // loadImageList and the upload reply all compare against this string.
                        orderStatus = status + "";
                        imageAdapter.setStatus(orderStatus);
                        String orderId = data.getDiscernOrderId();
                        TextView orderIdText = (TextView) findViewById(R.id.order_id_text);
                        // An empty id shows a notice instead of a number, and "" is passed to the
                        // adapter. loadImageList reads that adapter value to decide whether
                        // optional images are merged, so setDiscernOrderId must run before it.
                        if (StringUtil.isEmpty(orderId)) {
                            orderId = "";
                            orderIdText.setText("仅本人可见");
                        } else {
                            orderIdText.setText(orderId);
                        }
                        imageAdapter.setDiscernOrderId(orderId);
                        loadImageList(data);
                        //设置沟通留言不可见
                        findViewById(R.id.bottom_layout).setVisibility(View.GONE);

                        // Each case sets which panels, texts and icons show. A status outside 0 to
                        // 6 leaves them as the layout defines.
                        switch (status) {
                            case 0:// 待鉴别
                                findViewById(R.id.result_panel).setVisibility(View.GONE);
                                findViewById(R.id.example_panel).setVisibility(View.VISIBLE);
                                //显示货品示意图
                                b.a.a.j.a(this).a(data.getProductExampleImg()).b(new GlideRoundTransform(this)).a(exampleImage);
                                statusText.setText("待 鉴 别");
                                statusIcon.setVisibility(View.INVISIBLE);
                                actionButton.setVisibility(View.VISIBLE);
                                // The reply (SUCCESSFUL_2) replaces the action button's text and
                                // click handler with the invite-friends prompt.
                                queryQueueProgress();//查看当前排队人数
                                break;
                            case 1:// 鉴别为真
                                findViewById(R.id.result_date_panel).setVisibility(View.VISIBLE);//鉴别结果时间
                                findViewById(R.id.result_panel).setVisibility(View.VISIBLE);
                                findViewById(R.id.example_panel).setVisibility(View.GONE);
                                statusText.setText("鉴 别 为 真");
                                statusIcon.setImageResource(R.drawable.authentic);
                                //分享相关
                                findViewById(R.id.share_line_1).setVisibility(View.VISIBLE);
                                findViewById(R.id.share_line_2).setVisibility(View.VISIBLE);
                                break;
                            case 2:// 鉴别为假
                                findViewById(R.id.result_panel).setVisibility(View.VISIBLE);
                                findViewById(R.id.result_date_panel).setVisibility(View.VISIBLE);
                                findViewById(R.id.conclution).setVisibility(View.VISIBLE);
                                findViewById(R.id.example_panel).setVisibility(View.GONE);
                                statusText.setText("鉴 别 为 假");
                                statusIcon.setImageResource(R.drawable.counterfeit);
                                labelText.setText("问题:");
                                List<DeatilsResultBean.DataBean.UcDiscernOrderProplemImgsBean> list = data.getUcDiscernOrderProplemImgs();
                                List<String> mVals = new ArrayList<>();
                                // One tag per problem image name, shown under the label "问题:".
                                for (DeatilsResultBean.DataBean.UcDiscernOrderProplemImgsBean img : list) {
                                    mVals.add(img.getName());
                                }
                                setupTagLayout(mVals);
                                break;
                            case 3:// 无法鉴别
                                findViewById(R.id.result_panel).setVisibility(View.VISIBLE);
                                findViewById(R.id.example_panel).setVisibility(View.GONE);
                                statusText.setText("无 法 鉴 别");
                                labelText.setText("审核结论:");
                                findViewById(R.id.result_date_panel).setVisibility(View.VISIBLE);
                                statusIcon.setImageResource(R.drawable.unable);
                                //标签结论显示
                                if (!StringUtil.isEmpty(data.getConclusion())) {
                                    List<String> tags = new ArrayList<>();
                                    // Example: a conclusion of "a,b" becomes two tags, "a" and
                                    // "b".
                                    String tmps[] = data.getConclusion().split(",");
                                    for (String tmp : tmps) {
                                        tags.add(tmp);
                                    }
                                    setupTagLayout(tags);
                                }
                                break;
                            case 4:// 待补图
                                findViewById(R.id.result_panel).setVisibility(View.GONE);
                                findViewById(R.id.example_panel).setVisibility(View.VISIBLE);
                                //显示货品示意图
                                b.a.a.j.a(this).a(data.getProductExampleImg()).b(new GlideRoundTransform(this)).a(exampleImage);
                                // Overwrites the notice written above with orderId, which is empty
                                // text when the reply had no id.
                                orderIdText.setText(orderId);
                                statusText.setText("待 补 图");
                                statusIcon.setVisibility(View.INVISIBLE);
                                actionButton.setText("提 交 鉴 别");
                                actionButton.setVisibility(View.VISIBLE);
                                labelText.setText("问题原因:");
                                List<String> tags4 = new ArrayList<>();
                                if (!StringUtil.isEmpty(data.getConclusion())) {
                                    String tmps[] = data.getConclusion().split(",");
                                    for (String tmp : tmps) {
                                        tags4.add(tmp);
                                    }
                                }
                                // Called even with an empty list, so tag_panel is always shown in
                                // this state.
                                setupTagLayout(tags4);
                                //显示沟通留言
                                showLeavingMessage(data);
                                showExampleImages(data);
                                // When triggered, the order is submitted with the image list from
                                // this reply; submitForRecognition refuses while any row still has
                                // flag "2".
                                b.c.a.b.a_2.a(actionButton).a(2, TimeUnit.SECONDS).b(new e_2<Object>() {
                                    @Override
                                    public void a(Object o) {
                                        //提交鉴别
                                        submitForRecognition(data.getMustucDiscernOrderImgs());
                                    }
                                });
                                break;
                            case 5:// 已补图
                                findViewById(R.id.result_panel).setVisibility(View.GONE);
                                findViewById(R.id.example_panel).setVisibility(View.VISIBLE);
                                tipText.setText("已 补 图");
                                findViewById(R.id.result_date_panel).setVisibility(View.VISIBLE);
                                statusText.setText("已 补 图");
                                statusIcon.setVisibility(View.INVISIBLE);
                                //显示货品示意图
                                b.a.a.j.a(this).a(data.getProductExampleImg()).b(new GlideRoundTransform(this)).a(exampleImage);
                                orderIdText.setText(orderId);
                                // Like state 0, state 5 fetches the queue count, so the action
                                // button becomes the invite prompt once that reply arrives.
                                queryQueueProgress();//查看当前排队人数
                                showLeavingMessage(data);
                                break;
                            case 6:// 违规
                                findViewById(R.id.result_panel).setVisibility(View.VISIBLE);
                                findViewById(R.id.example_panel).setVisibility(View.GONE);
                                statusText.setText("违规");
                                statusIcon.setBackgroundResource(R.drawable.icon_violation);
                                actionButton.setText("再 次 鉴 别");
                                actionButton.setVisibility(View.VISIBLE);
                                labelText.setText("违规原因");
                                List<String> tags6 = new ArrayList<>();
                                if (!StringUtil.isEmpty(data.getConclusion())) {
                                    String tmps[] = data.getConclusion().split(",");
                                    for (String tmp : tmps) {
                                        tags6.add(tmp);
                                    }
                                    setupTagLayout(tags6);
                                }
                                // A violating order cannot be resubmitted from here; the button
                                // opens brand selection with no parameters, which starts a new
                                // order.
                                actionButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startPageWithParams(DetailsResultActivity.this, SelectBrandActivity.class, null);
                                    }
                                });
                                break;
                        }
                        // Uses the authentication time when present and the creation time
                        // otherwise, keeping only the text before the first whitespace. For
                        // example, "D T" is shown as "日期: D".
                        if (StringUtil.isEmpty(data.getDiscernTime())) {
                            String date[] = data.getCreateTime().split("\\s+");
                            dateText.setText("日期: " + date[0]);
                        } else {
                            String date[] = data.getDiscernTime().split("\\s+");
                            dateText.setText("日期: " + date[0]);
                        }

                        creatorText.setText(data.getSysUserName());

                        // Hyphen-joined form, used later for sharing and for SuccessfulActivity.
                        productName = data.getBrandName() + "-" + data.getProductName();
                        // Example: brand "AB" and product "XYZ" give "AB XYZ", length 6. Bold
                        // covers 0 to 2; orange and 0.9 size cover 6 - 3 = 3 to 6, which is the
                        // product part.
                        SpannableString spannableString = new SpannableString(data.getBrandName() + " " + data.getProductName());
                        //设置样式
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, data.getBrandName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), spannableString.length() - data.getProductName().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new RelativeSizeSpan(0.9f), spannableString.length() - data.getProductName().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        productText.setText(spannableString);
                    }
                    break;
                case "DETAILS_2":
                    //图片上传接口
                    LoadingDialog.dismiss();
                    JSONObject json3=new JSONObject(response);
                    if(json3.getString("message").equals("success")){
                        String imgUrl=json3.getJSONObject("data").getString("imgUrl");
                        String thumbnailUrl;
                        // On the default host the full image URL doubles as the thumbnail; on any
                        // other host the reply's imgThumbnailUrl is used.
                        if(ApiConfig.baseUrl.equals(ApiConfig.defaultBaseUrl)) {
                            thumbnailUrl =json3.getJSONObject("data").getString("imgUrl");
                        }else {
                            thumbnailUrl =json3.getJSONObject("data").getString("imgThumbnailUrl");
                        }

                        // In state "4" the row is also given flag "200", which the click handler
                        // still accepts for another re-shoot and which no longer counts as "2" in
                        // the missing-image checks.
                        if(orderStatus.equals("4")){
                            imageAdapter.updateImageAndState(clickedPosition,imgUrl,thumbnailUrl,"200");
                        }else{
                            imageAdapter.updateImage(clickedPosition,imgUrl,thumbnailUrl);
                        }
                    }
                    break;
                case "SUCCESSFUL_1":
                    JSONObject json=new JSONObject(response);
                    if(json.getString("message").equals("success")){
                        json.getString("data");
                    }
                    break;
                case "SUCCESSFUL_2":
                    //排队人数
                    JSONObject json2=new JSONObject(response);
                    if(json2.getString("message").equals("success")){
                        String count=json2.getString("data");
                        actionButton.setText("去邀请好友,排队可前进" + count + "人>>");
                        actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareDialog dialog = new ShareDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("prepareDiscernOrderId", discernOrderId);
                                bundle.putString("productName", productName);
                                // Same code that ModiyPersonal checks for, so an event of this
                                // type brings a fresh queue count.
                                bundle.putInt("eventCode", 300);
                                bundle.putString("assistanceId", assistanceId);
                                dialog.m(bundle);
                                dialog.a(g(), "");
                            }
                        });
                    }
                    break;

                case "SUCCESSFUL_3":
                    JSONObject json1=new JSONObject(response);
                    if(json1.getString("message").equals("success")){
                        // Kept for the queue page and the share dialog; a non-success reply leaves
                        // it as before.
                        assistanceId=json1.getJSONObject("data").getString("assistanceId");
                    }
                    break;
                case "DETAILS_3":
                    //提交鉴别完成
                    LoadingDialog.dismiss();
                    JSONObject json4=new JSONObject(response);
                    if(!json4.optString("message").equals("success")){
                        ToastUtils.showToast(json4.optString("message"));
                        break;
                    }
                    Map<Object, Object> params = new HashMap<>();
                    params.put("prepareDiscernOrderId", discernOrderId);
                    params.put("productName", productName);
                    // false tells SuccessfulActivity this is a resubmission; finish removes this
                    // screen so Back does not return to the submitted order.
                    params.put("isFirstSubmit", false);
                    startPageWithParams(DetailsResultActivity.this, SuccessfulActivity.class, params);
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply, under tag SUCCESSFUL_2, rewrites the action button; it is called from states 0
     * and 5 and from share events with type 300.
     */
    public final void queryQueueProgress() {
        Map<Object, Object> param = new HashMap<>();
        param.put("discernOrderId", discernOrderId);
        HttpManager.getInstance().post(this, new Gson().toJson(param), "SUCCESSFUL_2", this,"discern/order/queryWaitingProgressiveNumber");
    }

    //显示沟通留言
    public final void showLeavingMessage(DeatilsResultBean.DataBean data) {
        // Without a message nothing changes and bottom_layout stays hidden, as set by the
        // DETAILS_1 handling.
        if (!StringUtil.isEmpty(data.getLeavingAmessage())) {
            findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
            b.a.a.j.a(this).a(data.getHeadImgUrl()).b(new d.a.a.a.a_2(this)).a(headImage);
            nameText.setText(data.getSysUserName());
            messageText.setText(data.getLeavingAmessage() + "");
        }
    }

    //显示示意图
    public final void showExampleImages(DeatilsResultBean.DataBean data) {
        // Called only in state 4. A null or empty list leaves example_img_panel as the layout
        // defines.
        List<DeatilsResultBean.DataBean.ExampleDiscernOrderImgsBean> imgs = data.getExampleDiscernOrderImgs();
        if (imgs != null && imgs.size() > 0) {
            findViewById(R.id.example_img_panel).setVisibility(View.VISIBLE);

            exampleList = (RecyclerView) findViewById(R.id.example_list);
            GridLayoutManager glm = new GridLayoutManager(this, 4);
            glm.c(true);
            glm.a(true);
            exampleList.setLayoutManager(glm);
            exampleList.setHasFixedSize(true);
            exampleList.setNestedScrollingEnabled(false);

            // Declared final so the click listener can read the adapter's data and build the URL
            // list for the viewer.
            final ExampleImageAdapter adapter = new ExampleImageAdapter(this, imgs);
            exampleList.setAdapter(adapter);

            adapter.setOnItemClickListener(new ExampleImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Map<Object, Object> params = new HashMap<>();
                    List<String> imgList = new ArrayList<>();
                    for (DeatilsResultBean.DataBean.ExampleDiscernOrderImgsBean img : adapter.getData()) {
                        imgList.add(img.getImgUrl());
                    }
                    params.put("list", imgList);
                    params.put("currentPosition", position);
                    startPageWithParams(DetailsResultActivity.this, BigDiagramActivity.class, params);
                }
            });
        }
    }

    //显示问题标签
    public final void setupTagLayout(List<String> mVals) {
        // Always reveals the tag panel, even for an empty list, and replaces any adapter set
        // before.
        findViewById(R.id.tag_panel).setVisibility(View.VISIBLE);
        final ProblemTagAdapter adapter = new ProblemTagAdapter(this, mVals);
        tagLayout.setAdapter(adapter);
    }

    //显示鉴别或者补图的图片列表
    public final void loadImageList(DeatilsResultBean.DataBean data) {
        // Required images form the grid. Optional images are appended only when the adapter holds
        // a non-empty order id, and any named "示意图" are left out.
        List<DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean> mustImages = data.getMustucDiscernOrderImgs();
        if(!StringUtil.isEmpty(imageAdapter.getDiscernOrderId())){
            //把选填图片（示意图除外）并入列表
            List<DeatilsResultBean.DataBean.SelectucDiscernOrderImgsBean> selectedImages = data.getSelectucDiscernOrderImgs();
            if (selectedImages != null && selectedImages.size() > 0) {
                for (DeatilsResultBean.DataBean.SelectucDiscernOrderImgsBean img : selectedImages) {
                  // Example: 3 required images plus 2 optional ones, one of them named "示意图", give
                  // 4 rows.
                  if(img.getName().equals("示意图")){
                      continue;
                  }else{
                      // Copies the optional image's fields into the required-image type so both
                      // kinds can share one adapter list.
                      DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean seletedMImg = new DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean();
                      seletedMImg.setId(img.getId());
                      seletedMImg.setImgIsException(img.getImgIsException());
                      seletedMImg.setImgThumbnailUrl(img.getImgThumbnailUrl());
                      seletedMImg.setImgUrl(img.getImgUrl());
                      seletedMImg.setName(img.getName());
                      seletedMImg.setType(img.getType());
                      seletedMImg.setProductImgId(img.getProductImgId());
                      mustImages.add(seletedMImg);
                  }
                }
            }
        }

        imageAdapter.setData(mustImages);
        // In state "4" the toast appears only when no row has flag "2", that is, when nothing is
        // left to replace.
        if (orderStatus.equals("4")) {
            boolean enableSubmit = true;
            for (DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean img : mustImages) {
                if (img.getImgIsException().equals("2")) {
                    enableSubmit = false;
                    break;
                }
            }
            if (enableSubmit) {
                ToastUtils.showToast("完成补图,请提交鉴别");
            }
        }

    }

    /**
     * Checks the given list for any flag "2"; only when none remains is the submit request sent,
     * under tag DETAILS_3.
     */
    public final void submitForRecognition(List<DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean> imgList) {
        //检查是否还有需要补图的图片
        boolean shouldUpload = false;
        for (DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean img : imgList) {
            if (img.getImgIsException().equals("2")) {
                shouldUpload = true;
                break;
            }
        }

        if (shouldUpload) {
            ToastUtils.showToast("请上传需要补图的图片");
        } else {
            //发起提交鉴别的请求
            LoadingDialog.show(this);
            Map<Object, Object> params = new HashMap<>();
            params.put("discernOrderId", discernOrderId);
            HttpManager.getInstance().post(this, new Gson().toJson(params), "DETAILS_3", this, "discern/order/submitStayGraphDiscernOrder");
        }
    }

    @Override
    public void onFailure(String msg) {
        // Shared failure path for every request. It dismisses the loading dialog, whichever
        // request failed, then shows the message.
        LoadingDialog.dismiss();
        ToastUtils.showToast(msg);
    }

    /**
     * Posts the upload to a Handler tied to the calling thread's looper. It sends the category
     * name, product image id, order id, flag and first-image marker chosen in the click handler,
     * under tag DETAILS_2.
     */
    public final void uploadImage(final String filePath) {
        final File file=new File(filePath);
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.showMessage(DetailsResultActivity.this,"图片上传中..");
                HttpManager client=HttpManager.getInstance();
                client.uploadImage(DetailsResultActivity.this,file, selectedImgName, selectedProductImgId, discernOrderId,selectedImgFlag,selectedIsFirst, "DETAILS_2", DetailsResultActivity.this,"discern/order/uploadOrderImage");
            }
        });

    }
}
