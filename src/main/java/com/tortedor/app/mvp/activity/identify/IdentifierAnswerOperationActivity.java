/*
 * Loads one order's detail by its discernOrderId and shows the brand, product, discerner name and
 * a grid of images. The user then picks one of two conclusions. Choosing the second conclusion
 * opens a tag list of disputed images, and at least one must be picked. Submitting builds a
 * parameter map and sends it through the presenter. On success, showCardTemplate hands the order
 * id and the chosen status back to the caller. showAnswerStatus instead closes both this screen
 * and IdentifierAnswerActivity. Tapping an image opens the big-image viewer at the same index.
 */
package com.tortedor.app.mvp.activity.identify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.pic.BigDiagramActivity;
import com.tortedor.app.mvp.adapter.DetailsOperationAdapter;
import com.tortedor.app.mvp.adapter.OperationHorizontalAdapter;
import com.tortedor.app.mvp.adapter.SearchTagFlowAdapter;
import com.tortedor.app.widget.view.RecyclerView.GridSpacingItemDecoration;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.OperationBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 答题页面
 */
public class IdentifierAnswerOperationActivity extends BaseIdentifyActivity {

    // id
    private String answerId;
    // 图片列表adapter
    private DetailsOperationAdapter detailsAdapter;
    private RecyclerView detailsRecyclerView;
    // 鉴别结果adapter
    private OperationHorizontalAdapter conclusionAdapter;
    // 鉴别结果列表
    private RecyclerView horizontalRecyclerView;
    // 争议图片
    private List<OperationBean.DataBean.DisputedImageListBean> disputedImages;
    // 答案类型
    private int answerStatus;
    /**
     * Rebuilt on each submit tap and filled only as far as validation gets. It is null before the
     * first tap.
     */
    private Map submitParams;

    // 列表中点击的index
    private int clickedPosition;

    // 标题
    private EaseTitleBar titleBar;
    // 品牌名称
    private TextView brandText;
    // 产品名称
    private TextView productNameText;
    // 鉴别人员
    private TextView discernerText;
    // 首张图片
    private ImageView pictureView;
    // 提交
    private TextView submitButton;
    // 问题图片选择
    private TagFlowLayout tagLayout;
    // 产品图片地址
    private ArrayList<String> imageUrls;
    // 争议点名称
    private List<String> disputedNames;

    /**
     * The order detail from showOperation. It stays null until a non-null response arrives, which
     * is why showBrandInfo checks it.
     */
    private OperationBean.DataBean data;
    /**
     * Read from the "value1" extra and handed to DetailsOperationAdapter when it is built.
     */
    private int answerType;

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Taps on submit after the first are ignored for three seconds, so one burst of taps sends
        // one request.
        RxView.clicks(submitButton).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> onSubmitClick(o));

        detailsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes both the adapter list and imageUrls, because fillImages
                // builds both from the same list in the same order.
                clickedPosition = position;
                startToApp(0);
            }
        });

        conclusionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position is 0 or 1, the index of the two conclusion labels set up in
                // initAdapters.
                updateConclusion(position);
            }
        });

    }

    /**
     * 提交答案
     * @param o Object
     * @throws Exception e
     */
    private void onSubmitClick(Object o) throws Exception {
        prepareSubmit();
    }

    /**
     * 获取选择图片ids
     */
    private String getSelectedIds(Set<Integer> selectedList, int type) {
        String ids = "";
        if (selectedList != null && selectedList.size() != 0) {
            // Only type 1 is mapped. Each index is a position in disputedNames, which
            // showOperation fills in the same order as disputedImages.
            if (type == 1) {
                for (int a : selectedList) {
                    ids += disputedImages.get(a).getId() + ",";
                }
            }
            // Drops the trailing comma. For example, selected positions {0, 2} with image ids 11
            // and 15 give "11,15," and then "11,15". The id order follows the set's iteration
            // order.
            return ids.substring(0, ids.length() - 1);
        }

        return "";

    }

    private void initAdapters() {
        // A four-column image grid with a spacing of 13 between cells.
        int spanCount = 4;
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        detailsRecyclerView.setLayoutManager(manager);
        detailsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, 13, true));
        detailsRecyclerView.setHasFixedSize(true);
        detailsRecyclerView.setNestedScrollingEnabled(false);
        detailsAdapter = new DetailsOperationAdapter(this,answerType);
        detailsRecyclerView.setAdapter(detailsAdapter);

        // Positions 0 and 1 of this list are the indexes that a click passes to updateConclusion.
        List<String> strings = new ArrayList<>();
        strings.add("鉴别为真");
        strings.add("鉴别为假");
        horizontalRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        horizontalRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 33, true));
        conclusionAdapter = new OperationHorizontalAdapter(this);
        horizontalRecyclerView.setAdapter(conclusionAdapter);
        conclusionAdapter.setList(strings);
    }

    private void postSubmit() {
        // Does nothing while submitParams is still null.
        if(submitParams != null) getPresenter().submitIdentifierAnswer(submitButton,submitParams);

    }

    /**
     * 填充图片
     */
    private void fillImages() {
        List<OperationBean.DataBean.DiscernOrderImageListBean> discernOrderImageList = data.getDiscernOrderImageList();
        // A null list is replaced by an empty one so complement images can still be appended and
        // the adapter still gets a list.
        if (discernOrderImageList == null) discernOrderImageList = new ArrayList<>();
        List<OperationBean.DataBean.HistoryComplementImageListBean> historyComplementImageList = data.getHistoryComplementImageList();
        if (historyComplementImageList != null && historyComplementImageList.size() >0){
            for (OperationBean.DataBean.HistoryComplementImageListBean o :historyComplementImageList){
                // Each history complement image is copied into an order-image bean with type 99.
                // The copies are appended after the order's own images so they share one grid.
                OperationBean.DataBean.DiscernOrderImageListBean bean = new OperationBean.DataBean.DiscernOrderImageListBean();
                bean.setDiscernDataFlag(o.getDiscernDataFlag());
                bean.setId(o.getId());
                bean.setImgIsException(o.getImgIsException());
                bean.setImgThumbnailUrl(o.getImgThumbnailUrl());
                bean.setImgUrl(o.getImgUrl());
                bean.setName(o.getName());
                bean.setType(99); // 补图
                discernOrderImageList.add(bean);
            }
        }

        // imageUrls runs parallel to the adapter list. For example, 3 order images and 2
        // complement images give 5 URLs, and position 4 is the second complement image.
        imageUrls = new ArrayList<>();
        for (OperationBean.DataBean.DiscernOrderImageListBean o : discernOrderImageList) {
            imageUrls.add(o.getImgUrl());
        }

        detailsAdapter.setList(discernOrderImageList);

        if (discernOrderImageList != null && discernOrderImageList.size() >0){
            // The first image, if there is one, is also loaded into the large preview.
            ImageLoader2.with(this).load(discernOrderImageList.get(0).getImgUrl()).into(pictureView);
        }

    }

    private void requestDetail() {
        Map map = new HashMap();
        map.put("discernOrderId", answerId);
        // The request carries the order id and recheck set to 0.
        map.put("recheck", 0);
        getPresenter().loadIdentifierAnswerOrderDetail(map);
    }

    /**
     * 更新结论
     */
    private void updateConclusion(int index) {

        switch (index) {
            case 1:
                // Index 1 shows the option panel and builds a new tag adapter from disputedNames
                // on every selection.
                findViewById(R.id.rl_conclusion_option).setVisibility(View.VISIBLE);
                SearchTagFlowAdapter flowAdapter = new SearchTagFlowAdapter(this, disputedNames);
                tagLayout.setAdapter(flowAdapter);
                break;
            case 2:
                break;
            case 0:
                // Index 0 hides the option panel again.
                findViewById(R.id.rl_conclusion_option).setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The adapter stores the new position and is fully redrawn, so the previous highlight is
        // cleared.
        conclusionAdapter.setSelectedPosition(index);
        conclusionAdapter.notifyDataSetChanged();
    }



    /**
     * 提交答案参数准备
     */
    private void prepareSubmit() {

        // A fresh map on each tap means keys from an earlier, rejected attempt never carry over.
        submitParams = new HashMap();
        answerStatus = conclusionAdapter.getNextPosition();
        // A value of 0 stops the submit with a toast before any key is put.
        if (answerStatus == 0) {
            ShowToast("请选择鉴别结果");
            return;
        }

        submitParams.put("discernOrderId", answerId);

        submitParams.put("status", answerStatus);

        switch (answerStatus) {
            // Status 2 needs at least one selected disputed image. The ids are joined by
            // getSelectedIds, and an empty result stops the submit with a toast.
            case 2:
                String flaws = getSelectedIds(tagLayout.getSelectedList(), 1);

                if (StringUtil.isEmpty(flaws)) {

                    ShowToast("问题图片不能为空");
                    return;
                }
                submitParams.put("picture", flaws);
                break;
            case 1:
                // Status 1 sends an empty picture. Any status other than 1 or 2 leaves the picture
                // key out.
                submitParams.put("picture", "");
                break;
        }
        // These three keys are always sent as empty strings.
        submitParams.put("conclusion", "");
        submitParams.put("examplePicture", "");
        submitParams.put("isNewVersion", "");

        // Reached only after every check above has passed.
        postSubmit();
    }


    /**
     * 显示品牌信息
     */
    private void showBrandInfo() {
        if (data == null) return;

        // A null or empty brand name or product name is shown as empty text.
        String brand = TextUtils.isEmpty(data.getBrandName()) ? "" : data.getBrandName();
        String product = !TextUtils.isEmpty(data.getProductName()) ? data.getProductName() : "";

        brandText.setText(brand);
        productNameText.setText(product);
        // The discerner name is passed through StringUtil.setHtmlText before it is set.
        discernerText.setText(StringUtil.setHtmlText(data.getDiscernerName()));
    }

    public static void start(Activity activity, String discernOrderId, int type) {
        Intent intent = new Intent(activity, IdentifierAnswerOperationActivity.class);
        intent.putExtra("value", discernOrderId);
        intent.putExtra("value1", type);
        // 293 is the request code that IdentifierAnswerActivity.onActivityResult checks for.
        activity.startActivityForResult(intent, 293);
    }

    /**
     * 初始化
     */
    @Override
    protected void initData() {
        answerId = getIntent().getStringExtra("value");
        // answerType must be read before initAdapters, because it is passed into the
        // DetailsOperationAdapter constructor.
        answerType = getIntent().getIntExtra("value1",0);
        initAdapters();
        initListeners();
        requestDetail();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_identifer_answer_operation;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(View.VISIBLE);

        brandText = findViewById(R.id.tv_brand);
        productNameText = findViewById(R.id.tv_product);
        discernerText = findViewById(R.id.tv_discernerName);
        tagLayout = findViewById(R.id.tag_layout);
        pictureView = findViewById(R.id.iv_mirror);
        detailsRecyclerView = findViewById(R.id.rv_image);
        horizontalRecyclerView = findViewById(R.id.rv_conclusion);
        submitButton = findViewById(R.id.btn_submit);
    }


    @Override
    public void showOperation(OperationBean model) {
        hideLoading();

        // A null response returns early, which leaves the screen empty and data null.
        if (model == null || model.getData() == null) {
            return;
        }

        data = model.getData();
        showBrandInfo();
        fillImages();

        // 争议点
        if (data.getStatus() == 0) {
            findViewById(R.id.rl_conflict).setVisibility(View.VISIBLE);
            disputedImages = data.getDisputedImageList();
            disputedNames = new ArrayList<>();
            for (OperationBean.DataBean.DisputedImageListBean o :disputedImages){
                disputedNames.add(o.getName());
            }
        }

    }



    @Override
    public void showCardTemplate(TemplateModel model) {
        hideLoading();
        // A successful submit returns its result to the caller through finishWithResult.
        finishWithResult();
    }

    /**
     * 提交成功后结果回传
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        // The keys "value" and "value1" are the ones IdentifierAnswerActivity reads in
        // onActivityResult to update the tapped row.
        intent.putExtra("value", answerId);
        intent.putExtra("value1", answerStatus);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showAnswerStatus(String message, int status) {
        hideLoading();

        ShowToast(message);
        // Asks AppContext to finish IdentifierAnswerActivity, then closes this screen after
        // showing the message.
        AppContext.getInstance().finishActivity(true, IdentifierAnswerActivity.class);
        finish();
    }

    @Override
    protected void startToApp(int id) {
        super.startToApp(id);
        // Returns while the enter flag is set. The flag is set before the viewer opens, so
        // repeated taps open it once.
        if (getIsEnter()){
            return;
        }
        setIsEnter(true);

        // The big-image viewer receives the tapped index and the full URL list, so it opens on the
        // same image. 291 is the request code passed along.
        if (id == 0){
            // 查看大图
            BigDiagramActivity.start(IdentifierAnswerOperationActivity.this,clickedPosition,"2",imageUrls,291);
        }
    }
}
