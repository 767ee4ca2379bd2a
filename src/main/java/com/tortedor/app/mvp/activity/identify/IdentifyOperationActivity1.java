/*
 * Shows one identification order and lets the reviewer pick a verdict, choose problem images and
 * conclusion reasons, attach supplementary pictures, and submit. initUI finds the views, then
 * initData reads the intent extras, builds the title, lists and listeners, and asks the presenter
 * for the order. The presenter answers through the show* callbacks: showOperationDetail clears the
 * screen and rebuilds it from orderData. Tapping a result option calls switchResultMode, which
 * decides which tag panels appear and which conclusion list is built. submitIdentification checks
 * the selections into submitParams, may first ask a yes/no dialog, and then hands the map to the
 * presenter; after success it either fetches and reloads the next order in place or finishes.
 */
package com.tortedor.app.mvp.activity.identify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.pic.BigDiagramActivity;
import com.tortedor.app.mvp.activity.pic.SelectedPictureActivity;
import com.tortedor.app.mvp.adapter.AddImgAdapter;
import com.tortedor.app.mvp.adapter.DetailsOperationAdapter;
import com.tortedor.app.mvp.adapter.OperationHorizontalAdapter;
import com.tortedor.app.mvp.adapter.RecordIdentifierAdapter;
import com.tortedor.app.mvp.adapter.SearchTagFlowAdapter;
import com.tortedor.app.mvp.fragment.ident.YhbUpLoadPicFragment;
import com.tortedor.app.widget.dialog.yhb.YhbInputExpirTemDialog;
import com.tortedor.app.widget.view.RecyclerView.GridSpacingItemDecoration;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.Identifier.AllAppStatisticsBuBatchNumber;
import com.tortedor.sgcore.model.bean.OperationBean;
import com.tortedor.sgcore.model.bean.PictureBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.ident.AllIdentTemplatePicBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentBrandBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * Relies on BaseIdentifyActivity for getPresenter, loading and toast helpers, replaceFragment and
 * the getIsEnter guard used by startToApp.
 */
public class IdentifyOperationActivity1 extends BaseIdentifyActivity {

    private EaseTitleBar titleBar;

    /**
     * Read from the "discernOrderId" extra and replaced when showTemplateWithTitle accepts a new
     * order; typeDetail 23–26 send it under the "orderId" key instead.
     */
    private String discernOrderId;
    /**
     * Read from the "type" extra; "0" and "3" enable the editing sections, "1" and "2" only change
     * the title, and "3" together with getYHB makes a successful submit fetch the next order.
     */
    private String orderType;
    /**
     * Read from the "typeDetail" extra, defaulting to 0; values 23–26 switch many fields to their
     * alternate getters, and 27 adds the recheck flag and the recheck row.
     */
    private int typeDetail;
    /**
     * Gson JSON of the picture items built just before startToApp(1), which passes it to
     * SelectedPictureActivity.
     */
    private String picJson;
    /**
     * Null until showOperationDetail stores the response and reset to null when another order is
     * fetched; many methods dereference it without a check, so they must only run after an order
     * has loaded.
     */
    private OperationBean.DataBean orderData;

    /**
     * Filled by showIdentBrands; submitIdentification uses it only when it holds exactly one
     * brand.
     */
    private List<ShopMailIdentBrandBean.BrandBean> brandList;

    private TextView brandNameText;
    private TextView productNameText;
    private TextView discernerNameText;
    private TextView discernOrderIdText;
    private TextView remarkText;
    private TextView problemTitleText;
    private TagFlowLayout problemTagLayout;
    private TagFlowLayout conclusionTagLayout;
    private ImageView mainImageView;
    private TextView submitCountText;
    private TextView sameSeriesText;

    private RecyclerView detailRecycler;
    private RecyclerView resultRecycler;
    private RecyclerView recordRecycler;
    private RecyclerView addImgRecycler;

    private DetailsOperationAdapter detailAdapter;
    private OperationHorizontalAdapter resultAdapter;
    private RecordIdentifierAdapter recordAdapter;
    private AddImgAdapter addImgAdapter;

    private EditText remarkEditText;
    private TextView batchNumberText;
    private TextView batchNumberHint;

    /**
     * Tag positions in problemTagLayout index straight into this list, because problemNames is
     * built from it in the same order.
     */
    private List<OperationBean.DataBean.DisputedImageListBean> disputedImages;
    private List<String> problemNames;
    private List<String> conclusionNames;
    /**
     * Server pictures from showPicture; they are merged with the current tiles before the picture
     * picker opens.
     */
    private List<PictureBean.DataBean.ItemsBean> selectableItems;

    /**
     * Sent as a string to BigDiagramActivity: 2 by default and 0 once loadDisputedPictures finds
     * the order editable (type "0" or "3", status 0 or 5).
     */
    private int bigDiagramMode = 2;

    /**
     * Set when a detail image is tapped and again from result code 291; onUploadSuccess builds the
     * new tile from the bean's name and id.
     */
    private int selectedImageIndex;
    private OperationBean.DataBean.DiscernOrderImageListBean selectedImageBean;
    /**
     * Parallel to the detail adapter's list, so a tapped position doubles as the start index in
     * BigDiagramActivity.
     */
    private ArrayList<String> imageUrls;

    private YhbInputExpirTemDialog expireTemplateDialog;
    private TempleateDialog templateDialog;
    /**
     * One config object reused by every showing of the genuine/fake dialog.
     */
    private DialogConfig dialogConfig = new DialogConfig();
    /**
     * Rebuilt at the start of each submit; the dialog callbacks add "genuineFake" to the same map
     * before sending it.
     */
    private Map submitParams;
    /**
     * Only 0 is ever assigned; the dialog's buttons and text act only at stage 0.
     */
    private int dialogStage;
    /**
     * The submit button, stored by onSubmitTick and passed to the presenter with the commit and
     * next-order requests.
     */
    private View anchorView;
    /**
     * Set in initData when the user bean's getYHB is false; it hides the order id, the same-series
     * count and the batch hint, and stops the product-picture query.
     */
    private boolean readOnly;
    private YhbUpLoadPicFragment uploadFragment;
    private RelativeLayout recheckLayout;
    /**
     * Reset by every switchResultMode call and set only for position 2 under the conditions
     * checked there; while true, submitIdentification refuses to send.
     */
    private boolean normalOrderLimited = false;

    /**
     * Sends only the current order id, with the flag argument true; it is triggered by the
     * throttled batch-query button.
     */
    private void requestOrderDetail(View target) {
        Map<String, Object> params = new HashMap<>();
        params.put("discernOrderId", discernOrderId);
        getPresenter().loadRejectBrushSingleOrder(target, params, true);
    }

    /**
     * Always replaces the list rather than appending: mode 0 gives ten reasons, mode 4 gives two,
     * and every other mode (1 is used) gives the ten photo-retake reasons. Tag positions picked in
     * conclusionTagLayout are read back against this list by joinSelectedItems, so it must match
     * the adapter currently shown.
     */
    private void buildConclusionOptions(int resultMode) {
        this.conclusionNames = new ArrayList<>();
        if (resultMode == 0) {
            this.conclusionNames.add("该产品缺少致命点");
            this.conclusionNames.add("品控问题");
            this.conclusionNames.add("图片模糊");
            this.conclusionNames.add("该产品暂不支持中小样");
            this.conclusionNames.add("请发布到正确产品系列");
            this.conclusionNames.add("该版本暂时无法鉴别");
            this.conclusionNames.add("拼图");
            this.conclusionNames.add("超时未补图");
            this.conclusionNames.add("图片与产品不符");
            this.conclusionNames.add("疑似真瓶假质地");
        } else if (resultMode != 4) {
            this.conclusionNames.add("麻烦对焦清晰拍摄");
            this.conclusionNames.add("疑似真瓶假质地，建议您实物鉴别");
            this.conclusionNames.add("麻烦上传原图");
            this.conclusionNames.add("请联系客服补图");
            this.conclusionNames.add("请贴近底标对焦清晰拍摄");
            this.conclusionNames.add("请点击带感叹号的图片即可重拍");
            this.conclusionNames.add("请打开闪光灯拍摄");
            this.conclusionNames.add("请贴近批号对焦清晰拍摄");
            this.conclusionNames.add("请按照示例图拍摄");
            this.conclusionNames.add("请勿添加带水印的图片");
        } else {
            this.conclusionNames.add("图片带上水印");
            this.conclusionNames.add("上传与产品无关的图片");
        }
    }

    /**
     * Asks for the first page of up to 20 product pictures; an empty id sends nothing. The reply
     * reaches showTemplatePics, which shows or hides the jump_detail link.
     */
    private void queryProductPictures(String productId) {
        if (!TextUtils.isEmpty(productId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("productId", productId);
            params.put("pageNumber", "1");
            params.put("pageSize", "20");
            getPresenter().loadTemplatePicsByProduct(params, false);
        }
    }

    /**
     * Dereferences orderData for the product id, so it must only run once an order has loaded. The
     * reply reaches showBatchStatistics, which stores the batch number only if the server returns
     * a message.
     */
    private void submitBatchNumber(String batchNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("batchNumber", batchNumber);
        params.put("productId", orderData.getProductId());
        getPresenter().queryAppStatisticsByBatchNumber(params, batchNumber);
    }

    /**
     * Turns selected tag positions into a comma list: mode 1 maps them to disputed image ids, mode
     * 2 to conclusion texts. For example, ids 11 and 13 at positions 0 and 2 with {0, 2} selected
     * give "11,13,", and the last character is cut to "11,13". A null or empty set gives "".
     */
    private String joinSelectedItems(Set<Integer> selectedSet, int mode) {
        String joinedText = "";
        if (selectedSet != null && selectedSet.size() != 0) {
            if (mode == 1) {
                for(Integer i:selectedSet){
                    joinedText += disputedImages.get(i).getId() + ",";
                }
            } else if (mode == 2) {
                for(Integer i:selectedSet){
                    joinedText += conclusionNames.get(i) + ",";
                }
            }

            return joinedText.substring(0, joinedText.length() - 1);
        } else {
            return "";
        }
    }

    /**
     * Empty names send nothing; the matching brands come back through showIdentBrands.
     */
    private void searchBrand(String brandName) {
        if (!TextUtils.isEmpty(brandName)) {
            Map<String, Object> params = new HashMap<>();
            params.put("keyword", brandName);
            getPresenter().loadShopMailBrands(params);
        }
    }

    /**
     * Must run after typeDetail is read, because the detail adapter takes it and the result
     * options depend on it. For typeDetail 27 there are two options, for 23–26 four, and otherwise
     * five. Positions in this list are what switchResultMode receives.
     */
    private void initRecyclerViews() {
        GridLayoutManager detailLayoutManager = new GridLayoutManager(this, 4);
        detailLayoutManager.setSmoothScrollbarEnabled(true);
        detailLayoutManager.setAutoMeasureEnabled(true);
        detailRecycler.setLayoutManager(detailLayoutManager);
        detailRecycler.addItemDecoration(new GridSpacingItemDecoration(4, 13, true));
        detailRecycler.setHasFixedSize(true);
        detailRecycler.setNestedScrollingEnabled(false);
        detailAdapter = new DetailsOperationAdapter(this, typeDetail);
        detailRecycler.setAdapter(detailAdapter);
        List<String> resultOptions = new ArrayList<>();
        if (typeDetail == 23 || typeDetail == 24 || typeDetail == 25 || typeDetail == 26 || typeDetail == 27) {
            resultOptions.add("鉴别为真");
            resultOptions.add("鉴别为假");
            if (typeDetail != 27) {
                resultOptions.add("无法鉴别");
                resultOptions.add("补充采集");
            }
        } else {
            resultOptions.add("鉴别为真");
            resultOptions.add("鉴别为假");
            resultOptions.add("无法鉴别");
            resultOptions.add("待补图");
            resultOptions.add("违规");
        }

        resultAdapter = new OperationHorizontalAdapter(this);
        resultRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        resultRecycler.addItemDecoration(new GridSpacingItemDecoration(3, 33, true));
        resultRecycler.setAdapter(resultAdapter);
        resultAdapter.setList(resultOptions);

        recordAdapter = new RecordIdentifierAdapter(this);
        recordRecycler.setLayoutManager(new LinearLayoutManager(this));
        recordRecycler.setAdapter(recordAdapter);

        // This recycler is looked up here, not in initUI, so it is null until this method has run.
        addImgRecycler = findViewById(R.id.detail_yhb_flow_picture);
        GridLayoutManager pictureLayoutManager = new GridLayoutManager(this, 4);
        pictureLayoutManager.setSmoothScrollbarEnabled(true);
        pictureLayoutManager.setAutoMeasureEnabled(true);
        addImgRecycler.setLayoutManager(pictureLayoutManager);
        addImgRecycler.addItemDecoration(new GridSpacingItemDecoration(4, 10, true));
        addImgAdapter = new AddImgAdapter(this);
        addImgRecycler.setHasFixedSize(true);
        addImgRecycler.setNestedScrollingEnabled(false);
        addImgRecycler.setAdapter(addImgAdapter);
    }

    /**
     * Needs the adapters created in initRecyclerViews and the views from initUI, so initData calls
     * it after both.
     */
    private void bindListeners() {
        this.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The handler opens the series search only when orderData reports same-series orders and
        // the user is not readOnly.
        findViewById(R.id.identifier_series_product).setOnClickListener(v -> openSeriesSearch(v));

        findViewById(R.id.jump_detail).setOnClickListener(v -> openProductDetail(v));
        // 3秒 防抖
        RxView.clicks(findViewById(R.id.identifier_query_batch)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> {
            onBrandSearchTick(o);
        });

        // The submit button uses the same three-second throttleFirst window, so a quick second tap
        // does not trigger a second submission.
        RxView.clicks(findViewById(R.id.operation_submit)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> {
            onSubmitTick(o);
        });

        detailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Both index and bean are stored before navigating, because BigDiagramActivity
                // opens at this index and the upload callback needs the bean.
                selectedImageIndex = position;
                selectedImageBean = (OperationBean.DataBean.DiscernOrderImageListBean) detailAdapter.getItem(position);
                startToApp(2);
            }
        });

        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switchResultMode(position);
            }
        });

        // Child-click events fire only for view ids registered here: the picture itself and its
        // delete button.
        addImgAdapter.addChildClickViewIds(R.id.item_yhb_identification_pic, R.id.yhb_flow_del);
        addImgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                PictureBean.DataBean.ItemsBean itemsBean = (PictureBean.DataBean.ItemsBean) addImgAdapter.getItem(position);
                if (view.getId() == R.id.item_yhb_identification_pic) {
                    // Only the last tile, the empty placeholder appended after each load, opens
                    // the picker; taps on other pictures are ignored.
                    if (position != addImgAdapter.getData().size() - 1) {
                        return;
                    } else {
                        List<PictureBean.DataBean.ItemsBean> items = new ArrayList<>();
                        List<PictureBean.DataBean.ItemsBean> uploaded;
                        List<PictureBean.DataBean.ItemsBean> other;
                        List<PictureBean.DataBean.ItemsBean> currentItems;
                        // showPicture may not have arrived yet, so an empty list stands in to
                        // avoid a null loop below.
                        if (selectableItems == null) {
                            selectableItems = new ArrayList<>();
                        }

                        currentItems = addImgAdapter.getData();
                        Map<String, PictureBean.DataBean.ItemsBean> currentItemMap;
                        if (currentItems != null && !currentItems.isEmpty()) {
                            currentItemMap = new LinkedHashMap<>();
                            other = new ArrayList<>();
                            uploaded = new ArrayList<>();

                            // Tiles with both id and url are keyed by id, tiles with a url but no
                            // id are kept as they are in "other", and tiles without a url, such as
                            // the placeholder, are dropped.
                            for (PictureBean.DataBean.ItemsBean current : currentItems) {
                                if (!TextUtils.isEmpty(current.getId()) || TextUtils.isEmpty(current.getImgUrl())) {
                                    if (!TextUtils.isEmpty(current.getId()) && !TextUtils.isEmpty(current.getImgUrl())) {
                                        currentItemMap.put(current.getId(), current);
                                    }
                                } else {
                                    other.add(current);
                                }
                            }

                            // Each server picture with an id and url is marked selected when a
                            // current tile has the same id. The result lists server pictures
                            // first, then the id-less tiles. setSelected changes the stored
                            // selectableItems objects themselves.
                            for (PictureBean.DataBean.ItemsBean selectable : selectableItems) {
                                if (!TextUtils.isEmpty(selectable.getId()) && !TextUtils.isEmpty(selectable.getImgUrl())) {
                                    PictureBean.DataBean.ItemsBean existing = currentItemMap.get(selectable.getId());
                                    selectable.setSelected(existing != null);

                                    uploaded.add(selectable);
                                }
                            }

                            items.addAll(uploaded);
                            items.addAll(other);
                        } else {
                            // With no tiles at all, the server list is passed on with whatever
                            // selection flags it already carries.
                            items.addAll(selectableItems);
                        }

                        // 传递到新页面上
                        picJson = new Gson().toJson(items);
                        // startToApp(1) reads picJson, so the JSON must be assigned first.
                        startToApp(1);
                        return;
                    }
                } else if (view.getId() == R.id.yhb_flow_del) {
                    // Removes whichever tile's delete button was tapped, including one that came
                    // from an upload.
                    addImgAdapter.remove(itemsBean);
                }
            }
        });

        findViewById(R.id.bt_query_batch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 matters: the dialog's right-click handler submits the typed value as a
                // batch number only when it reports type 1.
                showBatchDialog(1);
            }
        });

        recheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case 0 of startToApp reads getSourceDiscernOrderId, so nothing happens before an
                // order has loaded.
                if (orderData == null) return;
                startToApp(0);
            }
        });
    }

    private void initUploadFragment() {
        // The fragment's upload results come back only through the callback registered next, and
        // it is placed in the layout by replaceFragment at the end of this method.
        this.uploadFragment = YhbUpLoadPicFragment.newInstance(0,7, 1, false);
        uploadFragment.setUploadCallback(new YhbUpLoadPicFragment.UploadCallback() {
            @Override
            public void onUploadFailed(String errorMsg, UpLoadPicNetDate deleteDate) {
                uploadFragment.hideUploadLoading();
                ShowToast(errorMsg);
            }

            @Override
            public void onUploadSuccess(String url, UpLoadPicNetDate deleteDate) {
                uploadFragment.hideUploadLoading();
                // A failed or empty upload, or one with no image chosen from the detail list,
                // leaves the tiles unchanged.
                if (TextUtils.isEmpty(url) || selectedImageBean == null) return;
                // The returned url is relative; the header url from NetApplication is prefixed to
                // form the stored address.
                String headUrl = NetApplication.getInstance().getOosHeaderUrl(1);
                String imgUrl = headUrl + url;
                PictureBean.DataBean.ItemsBean file = new PictureBean.DataBean.ItemsBean(selectedImageBean.getName(), imgUrl, selectedImageBean.getId(), true);
                List<PictureBean.DataBean.ItemsBean> liveItems = addImgAdapter.getData();
                if (liveItems != null && !liveItems.isEmpty()) {
                    int pos;
                    // If a tile already has the same non-empty getAddUpLoadId as the new item,
                    // that tile is overwritten and the method returns early, so no placeholder is
                    // added and the result panel is left as it is.
                    for (pos = 0; pos < liveItems.size(); ++pos) {
                        if (!TextUtils.isEmpty(((PictureBean.DataBean.ItemsBean)liveItems.get(pos)).getAddUpLoadId()) && TextUtils.equals(((PictureBean.DataBean.ItemsBean)liveItems.get(pos)).getAddUpLoadId(), file.getAddUpLoadId())) {
                            addImgAdapter.setData(pos, file);
                            return;
                        }
                    }

                    // Otherwise the trailing tile is filled when it has no url (the placeholder)
                    // or the new item is appended. For example, [A, placeholder] becomes [A, new],
                    // and the line after this block adds a fresh placeholder to give [A, new,
                    // placeholder].
                    pos = liveItems.size() - 1;
                    PictureBean.DataBean.ItemsBean lastItem = (PictureBean.DataBean.ItemsBean)liveItems.get(pos);
                    if (TextUtils.isEmpty(lastItem.getImgUrl())) {
                        addImgAdapter.setData(pos, file);
                    } else {
                        addImgAdapter.addData(file);
                    }
                } else {
                    addImgAdapter.addData(file);
                }

                addImgAdapter.addData(new PictureBean.DataBean.ItemsBean("", false));
                // Uploading a supplementary picture switches the result panel to position 3,
                // showing the problem, conclusion and supplement sections.
                switchResultMode(3);
            }
            @Override
            public void onUploadStarted() {}
            @Override
            public void onUploadFinished() {}
        });

        replaceFragment(R.id.complaint_order_fragment,uploadFragment);
    }

    private void openSeriesSearch(View target) {
        // Same condition that makes fillOrderFields show the same-series count, so the link only
        // works when that count is visible.
        if (orderData != null && orderData.getSubmitCount() > 0 && !readOnly) {
            startToApp(3);
        }
    }

    private void openProductDetail(View target) {
        // Requires a product id because case 4 of startToApp passes it on.
        if (orderData != null && !TextUtils.isEmpty(orderData.getProductId())) {
            startToApp(4);
        }
    }

    /**
     * Declared to throw Exception so it can be called from the RxJava consumer lambda.
     */
    private void onBrandSearchTick(Object unused) throws Exception {
        this.requestOrderDetail(findViewById(R.id.identifier_query_batch));
    }

    private void onSubmitTick(Object unused) throws Exception {
        // Stored before submitting so the presenter callbacks receive the submit button as their
        // target view.
        anchorView = findViewById(R.id.operation_submit);
        submitIdentification();
    }

    /**
     * Sends the batch number, brand id and order id together; submitIdentification calls it only
     * when exactly one brand matched.
     */
    private void submitBrandChoice(String batch, String brandId) {
        Map<String, Object> data = new HashMap<>();
        data.put("batchNumber", batch);
        data.put("brandId", brandId);
        data.put("discernOrderId", this.discernOrderId);
        getPresenter().queryDiscernBatchNumber(data, batch);
    }

    private void submitResult() {
        // Does nothing until submitIdentification has built the map. typeDetail is passed along so
        // the presenter can tell the order kinds apart.
        if (this.submitParams != null) {
            this.submitParams.put("isNewVersion", "4");// 新版本
            getPresenter().commitDiscernResult(anchorView, this.submitParams, typeDetail);
        }

    }

    /**
     * Runs last in showOperationDetail because it starts requests that read orderData. For status
     * 0 or 5 with typeDetail 0, 5, 9, 19 or 20, the batch row is shown, any stored batch number is
     * checked again, and for type "0" or "3" with typeDetail 0 a brand search is started.
     */
    private void updateActionViews() {
        if (orderData.getStatus() == 0 || orderData.getStatus() == 5) {
            if (typeDetail == 0 || typeDetail == 5 || typeDetail == 9 || typeDetail == 19 || typeDetail == 20 ) {
                findViewById(R.id.identifier_batch_container).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderData.getBatchNumber())) {
                    submitBatchNumber(orderData.getBatchNumber());
                }

                if ((TextUtils.equals(this.orderType,"0") || TextUtils.equals(this.orderType,"3")) && typeDetail == 0) {
                    searchBrand(orderData.getBrandName());
                }
            }
        }

        // Hidden first; showTemplatePics reveals it only if the product-picture query below
        // returns items, so orders that skip the query keep it hidden.
        findViewById(R.id.jump_detail).setVisibility(View.GONE);
        if (!readOnly && orderData.getStatus() == 0 && (typeDetail == 0 || typeDetail == 9 || typeDetail == 10 || typeDetail == 27)
                && (TextUtils.equals(this.orderType, "0") || TextUtils.equals(this.orderType, "3"))) {
            queryProductPictures(orderData.getProductId());
        }

    }

    /**
     * orderType is checked before typeDetail, so types "1" and "2" keep their own titles whatever
     * typeDetail says. It runs in initData before any order data exists, and only typeDetail 27
     * also shows the recheck row.
     */
    private void updateTitle() {
        if (TextUtils.equals(this.orderType, "1")) {
            titleBar.setText("同类型订单详情");
        } else if (TextUtils.equals(this.orderType, "2")) {
            titleBar.setText("鉴别详情");
        } else if (typeDetail == 1) {
            titleBar.setText("鉴别为真");
        } else if (typeDetail == 2) {
            titleBar.setText("鉴别为假");
        } else if (typeDetail == 3) {
            titleBar.setText("无法鉴别");
        } else if (typeDetail == 4) {
            titleBar.setText("待补图");
        } else if (typeDetail == 5) {
            titleBar.setText("已补图");
        } else if (typeDetail == 6) {
            titleBar.setText("违规");
        } else if (typeDetail == 23) {
            titleBar.setText("Nice鉴别详情");
        } else if (typeDetail == 24) {
            titleBar.setText("海豚家鉴别详情");
        } else if (typeDetail == 25) {
            titleBar.setText("Get鉴别详情");
        } else if (typeDetail == 26) {
            titleBar.setText("Lagola鉴别详情");
        } else if (typeDetail == 27) {
            titleBar.setText("复检鉴别详情");
            recheckLayout.setVisibility(View.VISIBLE);
        } else {
            titleBar.setText("鉴别报告");
        }

    }

    private void bindImages() {
        // Supplementary images from earlier rounds are copied into the same bean type, marked with
        // type 99, and added after the order's own images. When the order list is not null, they
        // are added to the list held by orderData itself.
        List<OperationBean.DataBean.DiscernOrderImageListBean> images = orderData.getDiscernOrderImageList();
        if (images == null) images = new ArrayList<>();
        List<OperationBean.DataBean.HistoryComplementImageListBean> historyImages = orderData.getHistoryComplementImageList();
        if (historyImages != null && historyImages.size() > 0) {
            for(OperationBean.DataBean.HistoryComplementImageListBean oldFileBean:historyImages){
                OperationBean.DataBean.DiscernOrderImageListBean fileBean = new OperationBean.DataBean.DiscernOrderImageListBean();
                fileBean.setDiscernDataFlag(oldFileBean.getDiscernDataFlag());
                fileBean.setId(oldFileBean.getId());
                fileBean.setImgIsException(oldFileBean.getImgIsException());
                fileBean.setImgThumbnailUrl(oldFileBean.getImgThumbnailUrl());
                fileBean.setImgUrl(oldFileBean.getImgUrl());
                fileBean.setName(oldFileBean.getName());
                fileBean.setType(99);
                images.add(fileBean);
            }
        }

        imageUrls = new ArrayList<>();
        // typeDetail 23–26 use getExamineImg instead of getImgUrl. Both here and for the main
        // image below, the urls stay in adapter order so a tapped position matches its url.
        for(OperationBean.DataBean.DiscernOrderImageListBean bean:images){
            if (typeDetail == 23 || typeDetail == 24 || typeDetail == 25 || typeDetail == 26) {
                imageUrls.add(bean.getExamineImg());
            } else {
                imageUrls.add(bean.getImgUrl());
            }
        }

        detailAdapter.setList(images);
        mainImageView.setVisibility(View.VISIBLE);
        if (images != null && images.size() > 0) {
            if (typeDetail == 23 || typeDetail == 24 || typeDetail == 25 || typeDetail == 26) {
                ImageLoader2.with(this).load(images.get(0).getExamineImg()).into(mainImageView);
            } else {
                ImageLoader2.with(this).load(images.get(0).getImgUrl()).into(mainImageView);
            }
        }

    }

    /**
     * Clears every section and the per-order lists, so nothing from a previous order survives into
     * the next one; it also runs on a failed count result. switchResultMode(-1) hides all tag
     * panels and clears the result selection and normalOrderLimited.
     */
    private void resetViews() {
        this.brandNameText.setText("");
        this.productNameText.setText("");
        this.discernerNameText.setText("");
        findViewById(R.id.ll_discern_order_id).setVisibility(View.GONE);
        this.submitCountText.setText("");
        this.sameSeriesText.setText("无同系列订单");
        findViewById(R.id.identifier_order_same_series).setVisibility(View.GONE);
        this.remarkText.setVisibility(View.GONE);
        imageUrls = null;
        this.detailAdapter.setList(null);
        this.mainImageView.setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_operation_container).setVisibility(View.GONE);
        findViewById(R.id.identifier_query_batch).setVisibility(View.GONE);
        this.recordAdapter.setRecordType(-1);
        this.bigDiagramMode = 2;
        this.disputedImages = null;
        this.problemNames = null;
        this.selectableItems = null;
        this.addImgAdapter.setList(null);
        this.switchResultMode(-1);
        findViewById(R.id.identifier_process_title).setVisibility(View.VISIBLE);
        this.recordAdapter.setList(null);
        findViewById(R.id.identifier_batch_container).setVisibility(View.GONE);
        this.batchNumberHint.setText("");
        this.batchNumberText.setText("点击填写/修改批次号");
        this.brandList = null;
        this.remarkEditText.setText("");
        findViewById(R.id.jump_detail).setVisibility(View.GONE);

    }

    /**
     * typeDetail 23–26 send the id as "orderId", 27 adds "recheck" = 1, and all others send
     * "discernOrderId"; the reply arrives in showOperationDetail.
     */
    private void requestOrderInfo() {
        Map<String, Object> params = new HashMap<>();
        if (typeDetail != 23 && typeDetail != 24 && typeDetail != 25 && typeDetail != 26) {
            if (typeDetail == 27) {
                params.put("discernOrderId", discernOrderId);
                params.put("recheck", 1);
            } else {
                params.put("discernOrderId", discernOrderId);
            }
        } else {
            params.put("orderId", discernOrderId);
        }
        getPresenter().loadIdentifyView(params, typeDetail);
    }

    private void bindRecords() {
        List<OperationBean.DataBean.DiscernOrderRecordListBean> records = orderData.getDiscernOrderRecordList();
        // Status 0 or 5 always hides the history, even when the order has records.
        if (orderData.getStatus() == 0 || orderData.getStatus() == 5) {
            records = new ArrayList<>();
        }

        if (records == null || records.size() == 0) {
            findViewById(R.id.identifier_process_title).setVisibility(View.GONE);
        }

        recordAdapter.setList(records);
    }

    /**
     * Chooses the panels for a result position. 1 shows problem images, 2 shows conclusions from
     * list 0, 3 shows problem images, conclusions from list 1 and supplements, and 4 shows the
     * two-item list; 0 hides both panels; other values hide every panel. For typeDetail 23–26,
     * positions 1 and 2 hide their panels. The flag is cleared first so that only the position-2
     * case below can set it.
     */
    private void switchResultMode(int resultType) {
        normalOrderLimited = false;
        if (resultType != 0) {
            if (resultType != 1) {
                if (resultType == 2) {
                    findViewById(R.id.ll_problem_tab_container).setVisibility(View.GONE);
                    findViewById(R.id.ll_supplement_container).setVisibility(View.GONE);

                    buildConclusionOptions(0);
                    if (typeDetail == 23 || typeDetail == 24 || typeDetail == 25 || typeDetail == 26) {
                        findViewById(R.id.ll_conclusion_container).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.ll_conclusion_container).setVisibility(View.VISIBLE);
                        SearchTagFlowAdapter adapter = new SearchTagFlowAdapter(this, conclusionNames);
                        conclusionTagLayout.setAdapter(adapter);
                    }

                    // Blocks submission for type "3", a getYHB user, typeDetail 0 and an order
                    // with speedType 0; submitIdentification then shows the "not allowed" toast
                    // instead of sending.
                    if (TextUtils.equals(this.orderType, "3") && AppContext.getInstance().getUserBean().getYHB() && typeDetail == 0) {
                        if (orderData != null && orderData.getSpeedType() == 0) {
                            normalOrderLimited = true;
                        }
                    }
                } else if (resultType == 3) {
                    findViewById(R.id.ll_problem_tab_container).setVisibility(View.VISIBLE);
                    problemTitleText.setText("需补充图片");
                    SearchTagFlowAdapter problemAdapter = new SearchTagFlowAdapter(this, problemNames);
                    problemTagLayout.setAdapter(problemAdapter);
                    findViewById(R.id.ll_conclusion_container).setVisibility(View.VISIBLE);
                    buildConclusionOptions(1);
                    SearchTagFlowAdapter conclusionAdapter = new SearchTagFlowAdapter(this, conclusionNames);
                    conclusionTagLayout.setAdapter(conclusionAdapter);
                    findViewById(R.id.ll_supplement_container).setVisibility(View.VISIBLE);
                } else if (resultType == 4) {
                    findViewById(R.id.ll_problem_tab_container).setVisibility(View.GONE);
                    findViewById(R.id.ll_supplement_container).setVisibility(View.GONE);
                    findViewById(R.id.ll_conclusion_container).setVisibility(View.VISIBLE);
                    this.buildConclusionOptions(4);
                    SearchTagFlowAdapter packageAdapter = new SearchTagFlowAdapter(this, conclusionNames);
                    conclusionTagLayout.setAdapter(packageAdapter);
                } else {
                    findViewById(R.id.ll_problem_tab_container).setVisibility(View.GONE);
                    findViewById(R.id.ll_conclusion_container).setVisibility(View.GONE);
                    findViewById(R.id.ll_supplement_container).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.ll_conclusion_container).setVisibility(View.GONE);
                findViewById(R.id.ll_supplement_container).setVisibility(View.GONE);
                if (typeDetail == 23 || typeDetail == 24 || typeDetail == 25 || typeDetail == 26) {
                    findViewById(R.id.ll_problem_tab_container).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.ll_problem_tab_container).setVisibility(View.VISIBLE);
                    problemTitleText.setText("问题图片");
                    SearchTagFlowAdapter adapter = new SearchTagFlowAdapter(this, problemNames);
                    problemTagLayout.setAdapter(adapter);
                }
            }
        } else {
            findViewById(R.id.ll_problem_tab_container).setVisibility(View.GONE);
            findViewById(R.id.ll_conclusion_container).setVisibility(View.GONE);
            this.buildConclusionOptions(resultType);
            findViewById(R.id.ll_supplement_container).setVisibility(View.GONE);
        }
        // The adapter is fully refreshed so the highlighted option follows the new position,
        // including -1 from resetViews.
        resultAdapter.setSelectedPosition(resultType);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Only for type "0" or "3" at status 0 or 5; other orders keep bigDiagramMode 2 and leave the
     * operation area hidden. The batch-query button also needs getYHB and either type "3" or
     * typeDetail 9.
     */
    private void loadDisputedPictures() {
        this.bigDiagramMode = 2;
        if (TextUtils.equals(this.orderType, "0") || TextUtils.equals(this.orderType, "3")) {
            int status = orderData.getStatus();
            if (status == 0 || status == 5) {
                findViewById(R.id.ll_operation_container).setVisibility(View.VISIBLE);
                findViewById(R.id.identifier_query_batch).setVisibility((TextUtils.equals(this.orderType, "3") || typeDetail == 9) && AppContext.getInstance().getUserBean().getYHB() ? View.VISIBLE : View.GONE);
                recordAdapter.setRecordType(orderData.getStatus());
                this.bigDiagramMode = 0;
                this.disputedImages = orderData.getDisputedImageList();
                this.problemNames = new ArrayList<>();

                // Names are added in list order, so tag position i refers to disputedImages.get(i)
                // when joinSelectedItems reads the selection.
                for(OperationBean.DataBean.DisputedImageListBean image:this.disputedImages){
                    problemNames.add(image.getName());
                }

                Map<String, Object> params;
                params = new HashMap<>();
                String productName;
                if (typeDetail != 23 && typeDetail != 24 && typeDetail != 25 && typeDetail != 26) {
                    productName = orderData.getBrandName();
                } else {
                    productName = orderData.getBrandInfoName();
                }

                // A name with exactly one slash keeps the part after it: "A/B" becomes "B"; names
                // with no slash or several slashes are sent unchanged.
                if (!TextUtils.isEmpty(productName)) {
                    String[] ps = productName.split("/");
                    if (ps.length == 2) {
                        productName = ps[1];
                    }
                }

                params.put("brandOrSeries", productName);
                params.put("type", 3);
                // A type 3 picture query; its reply in showPicture fills selectableItems and adds
                // the placeholder tile.
                getPresenter().queryPictureList(params);
            }
        }
    }

    /**
     * The map is replaced before anything else, so a stale map cannot be reused. Checks run in
     * this order: a verdict is chosen, the normal-order limit, then the tag selections the verdict
     * needs, then the batch number. Any failure shows a toast and returns before the presenter is
     * called.
     */
    private void submitIdentification() {
        submitParams = new HashMap<>();
        if (orderData == null) return;
        int resultType = this.resultAdapter.getNextPosition();
        // A value of 0 from getNextPosition is treated as no verdict chosen.
        if (resultType == 0) {
            this.ShowToast("请选择鉴别结果");
            return;
        }

        if (normalOrderLimited) {
            this.ShowToast("普通订单一检二检不允许无法鉴别");
            return;
        }

        String remark = remarkEditText.getText().toString().trim();
        if (typeDetail != 23 && typeDetail != 24 && typeDetail != 25 && typeDetail != 26) {
            submitParams.put("discernOrderId", discernOrderId);
            submitParams.put("status", resultType);
            submitParams.put("remark", TextUtils.isEmpty(remark) ? "" : remark);
            String pData;
            // The verdict value goes out as "status". 1 sends empty picture and conclusion fields,
            // 2 needs problem images, 3 and 6 need conclusions, and 4 needs both plus the selected
            // supplement urls. Any other value adds no picture or conclusion keys.
            switch (resultType) {
                case 1:
                    submitParams.put("picture", "");
                    submitParams.put("conclusion", "");
                    submitParams.put("examplePicture", "");
                    break;
                case 2:
                    pData = joinSelectedItems(problemTagLayout.getSelectedList(), 1);
                    if (StringUtil.isEmpty(pData)) {
                        this.ShowToast("问题图片不能为空");
                        return;
                    }

                    submitParams.put("picture", pData);
                    submitParams.put("conclusion", "");
                    submitParams.put("examplePicture", "");
                    break;
                case 3:
                case 6:
                    pData = this.joinSelectedItems(this.conclusionTagLayout.getSelectedList(), 2);
                    if (StringUtil.isEmpty(pData)) {
                        this.ShowToast("结论原因不能为空");
                        return;
                    }

                    this.submitParams.put("conclusion", pData);
                    this.submitParams.put("picture", "");
                    this.submitParams.put("examplePicture", "");
                    break;
                case 4:
                    pData = this.joinSelectedItems(this.problemTagLayout.getSelectedList(), 1);
                    if (StringUtil.isEmpty(pData)) {
                        this.ShowToast("问题图片不能为空");
                        return;
                    }

                    this.submitParams.put("picture", pData);
                    pData = this.joinSelectedItems(this.conclusionTagLayout.getSelectedList(), 2);
                    if (StringUtil.isEmpty(pData)) {
                        this.ShowToast("结论原因不能为空");
                        return;
                    }

                    this.submitParams.put("conclusion", pData);
                    this.submitParams.put("examplePicture", this.joinSelectedImageUrls());
            }
        } else {
            // typeDetail 23–26 use the examine keys; only verdict 4 adds pictures, and typeDetail
            // 24, 25 and 26 each put the problem ids under their own key instead of "picture".
            submitParams.put("orderId", discernOrderId);
            if (!TextUtils.isEmpty(remark)) {
                submitParams.put("examineRemarks", remark);
            }

            submitParams.put("examineResult", resultType);
            if (resultType == 4) {
                String pData = joinSelectedItems(problemTagLayout.getSelectedList(), 1);
                if (StringUtil.isEmpty(pData)) {
                    this.ShowToast("问题图片不能为空");
                    return;
                }

                if (typeDetail == 24) {
                    submitParams.put("WJIdentifySourceDolphin", pData);
                } else if (typeDetail == 25) {
                    submitParams.put("WJIdentifySourceGet", pData);
                } else if (typeDetail == 26) {
                    submitParams.put("WJIdentifySourceLagola", pData);
                } else {
                    submitParams.put("picture", pData);
                }

                pData = joinSelectedItems(conclusionTagLayout.getSelectedList(), 2);
                if (StringUtil.isEmpty(pData)) {
                    this.ShowToast("结论原因不能为空");
                    return;
                }

                submitParams.put("conclusion", pData);
                if (addImgAdapter != null) {
                    submitParams.put("examplePicture", this.joinSelectedImageUrls());
                }
            }
        }

        if (this.typeDetail == 20) {
            this.submitParams.put("fromType", "1");
        }

        // For status 0 or 5, typeDetail 0, 5, 9 and 19 must already have a batch number accepted
        // by showBatchStatistics; typeDetail 20 sends one if present but may submit without it.
        if (this.orderData.getStatus() == 0 || this.orderData.getStatus() == 5) {
            if (this.typeDetail == 0 || this.typeDetail == 5 || this.typeDetail == 9 || this.typeDetail == 19 ||  this.typeDetail ==20) {
                if (!TextUtils.isEmpty(orderData.getBatchNumber())) {
                    this.submitParams.put("batchNumber", orderData.getBatchNumber());
                } else if (this.typeDetail == 0 || this.typeDetail == 5 || this.typeDetail == 9 || this.typeDetail == 19) {
                    ShowToast("请填写批次号");
                    return;
                }
            }
        }

        // When the brand search matched exactly one brand, its id is sent in a separate request
        // before the verdict is committed.
        if (brandList != null && !brandList.isEmpty() && brandList.size() == 1 && !TextUtils.isEmpty(orderData.getBatchNumber()) && (TextUtils.equals(orderType, "0") || TextUtils.equals(orderType, "3")) && typeDetail == 0 && this.orderData != null && orderData.getStatus() == 0) {
            this.submitBrandChoice(orderData.getBatchNumber(), this.brandList.get(0).getBrandId());
        }

        // For verdict 2 with these typeDetails, sending is left to the dialog buttons, which add
        // genuineFake and call submitResult; closing the dialog without a button sends nothing.
        if (resultType == 2) {
            if (typeDetail == 0 || typeDetail == 9 || typeDetail == 20 || typeDetail == 19 || typeDetail == 27) {
                dialogStage = 0;
                showGenuineFakeDialog();
                return;
            }
        }

        submitResult();
    }

    /**
     * typeDetail 23–26 read brand, category and order id from their alternate getters; readOnly
     * users never see the order id row.
     */
    private void fillOrderFields() {
        if (this.orderData == null) {
            return;
        }

        if (typeDetail != 23 && typeDetail != 24 && typeDetail != 25 && typeDetail != 26) {
            this.brandNameText.setText(TextUtils.isEmpty(orderData.getBrandName()) ? "" : orderData.getBrandName());
            this.productNameText.setText(TextUtils.isEmpty(orderData.getProductName()) ? "" : orderData.getProductName());
            this.discernerNameText.setText(StringUtil.setHtmlText(orderData.getDiscernerName()));
            if (readOnly) {
                findViewById(R.id.ll_discern_order_id).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_discern_order_id).setVisibility(View.VISIBLE);
                discernOrderIdText.setText(orderData.getDiscernOrderId() + "");
            }
        } else {
            this.brandNameText.setText(TextUtils.isEmpty(this.orderData.getBrandInfoName()) ? "" : this.orderData.getBrandInfoName());
            this.productNameText.setText(TextUtils.isEmpty(this.orderData.getCategoryName()) ? "" : this.orderData.getCategoryName());
            this.discernerNameText.setText(StringUtil.setHtmlText(this.orderData.getDiscernerName()));
            if (readOnly) {
                findViewById(R.id.ll_discern_order_id).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_discern_order_id).setVisibility(View.VISIBLE);
                discernOrderIdText.setText(orderData.getOrderId() + "");
            }
        }

        // The count and its label appear only for editable users with at least one same-series
        // order, matching the check in openSeriesSearch.
        if (orderData.getSubmitCount() > 0 && !readOnly) {
            this.submitCountText.setText(orderData.getSubmitCount() + "");
            sameSeriesText.setText("张同系列订单");
            findViewById(R.id.identifier_order_same_series).setVisibility(View.VISIBLE);
        }

        if (StringUtil.isEmpty(orderData.getRemark())) {
            this.remarkText.setVisibility(View.GONE);
        } else {
            this.remarkText.setVisibility(View.VISIBLE);
            this.remarkText.setText("用户备注: " + orderData.getRemark());
        }

    }

    private void showGenuineFakeDialog() {
        // Built once and reused. The listener reads the submitParams field when a button is
        // clicked, so it always sends the map from the latest submit attempt: the left button adds
        // "0", the right "1".
        if (this.templateDialog == null) {
            this.templateDialog = new TempleateDialog(this);
            this.templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                    if (dialogStage == 0) {
                        submitParams.put("genuineFake", "0");
                        submitResult();
                    }
                }

                @Override
                public void onRightClick() {
                    if (dialogStage == 0) {
                        submitParams.put("genuineFake", "1");
                        submitResult();
                    }
                }
            });
        }

        if (dialogStage == 0) {
            dialogConfig.setTitle("");
            dialogConfig.setLeftText("否");
            dialogConfig.setRightText("是");
            dialogConfig.setButtonCount(2);
        }

        if (dialogStage == 0) {
            dialogConfig.setContent("是否为真瓶假质地");
        }

        this.templateDialog.showDialog(dialogConfig);
    }

    private void showBatchDialog(int mode) {
        // Created once; only a right click reporting type 1 sends the typed value to
        // submitBatchNumber.
        if (this.expireTemplateDialog == null) {
            this.expireTemplateDialog = new YhbInputExpirTemDialog(this);
            this.expireTemplateDialog.setOnTemClickIpm(new YhbInputExpirTemDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String value, int type) {
                    if (type == 1) {
                        submitBatchNumber(value);
                    }

                }
            });
        }

        this.expireTemplateDialog.showDialog(mode);
    }

    /**
     * The extra keys here must match the ones read in initData; startToApp uses it to open a
     * source order or to relaunch this screen.
     */
    public static void launch(Activity currentActivity, String discernOrderId, String type, int typeDetail) {
        Intent intent = new Intent(currentActivity, IdentifyOperationActivity1.class);
        intent.putExtra("discernOrderId", discernOrderId);
        intent.putExtra("type", type);
        intent.putExtra("typeDetail", typeDetail);
        currentActivity.startActivity(intent);
    }

    /**
     * Requests a new order with status 0; the reply comes to showTemplateWithTitle, which reloads
     * this screen with it.
     */
    private void submitNextOrder(View target) {
        Map<String, Object> data = new HashMap<>();
        data.put("status", 0);
        getPresenter().loadBrushSingleOrder(target, data, false);
    }

    /**
     * Joins the urls of the selected tiles with commas, for example "a,b" for two selected tiles a
     * and b. The trailing comma is cut only when something was added; with nothing selected the
     * result is "".
     */
    public String joinSelectedImageUrls() {
        if (addImgAdapter == null) {
            return "";
        }

        List<PictureBean.DataBean.ItemsBean> items = addImgAdapter.getData();
        String joinedText = "";
        if (items != null && !items.isEmpty()) {
            for(PictureBean.DataBean.ItemsBean item:items){
                if (item.isSelected()) {
                    joinedText += item.getImgUrl() + ",";
                }
            }

            if (joinedText.length() > 1) {
                joinedText = joinedText.substring(0, joinedText.length() - 1);
            }
        }

        return joinedText;
    }

    @Override
    public void showIdentBrands(List<ShopMailIdentBrandBean.BrandBean> brands) {
        this.brandList = brands;
    }

    /**
     * Success requires model data and an empty error message. Type "3" users with getYHB then go
     * on to the next order, while all others leave the screen.
     */
    @Override
    public void showTemplateView(View target, TemplateModel templateModel, String errorMsg, int code) {
        hideLoading();
        if (templateModel != null && templateModel.getData() != null && TextUtils.isEmpty(errorMsg)) {
            if (TextUtils.equals(this.orderType, "3") && AppContext.getInstance().getUserBean().getYHB()) {
                showLoading("提交成功,正在刷下一单");
                submitNextOrder(target);
            } else {
                finish();
            }
        } else {
            ShowToast(errorMsg);
        }
    }

    @Override
    public void showTemplatePics(AllIdentTemplatePicBean templatePicBean) {
        // The product link stays visible only when the first page of product pictures has at least
        // one item.
        if (templatePicBean != null && templatePicBean.getData() != null && templatePicBean.getData().getItems() != null && !templatePicBean.getData().getItems().isEmpty()) {
            findViewById(R.id.jump_detail).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.jump_detail).setVisibility(View.GONE);
        }
    }

    @Override
    public void showCountResult(String errorMsg, int code) {
        hideLoading();
        // On a failed count request the screen is cleared but not closed.
        this.resetViews();
        ShowToast(errorMsg);
    }

    @Override
    public void showOperationDetail(OperationBean operationDetailBean) {
        hideLoading();
        // resetViews runs before orderData is replaced so no earlier state survives. The later
        // steps depend on each other: loadDisputedPictures fills problemNames for the tag panels,
        // and updateActionViews comes last because it starts requests that read the new order.
        if (operationDetailBean != null && operationDetailBean.getData() != null) {
            this.resetViews();
            orderData = operationDetailBean.getData();
            this.fillOrderFields();
            this.bindImages();
            this.loadDisputedPictures();
            this.bindRecords();
            this.updateActionViews();
        }
    }

    @Override
    public void showViewTemplate(View buttonView, TemplateModel templateModel) {
        hideLoading();
        // Same branching as showTemplateView, but with no data check: any call counts as a
        // successful submit.
        if (TextUtils.equals(this.orderType, "3") && AppContext.getInstance().getUserBean().getYHB()) {
            showLoading("提交成功,正在刷下一单");
            this.submitNextOrder(buttonView);
        } else {
            ShowToast("提交成功");
            finish();
        }
    }

    @Override
    public void showTagResult(String errorMsg, int status) {
        hideLoading();
        // Status 991 shows the server's message; every other status shows a generic failure text.
        ShowToast(status == 991 ? errorMsg : "提交失败,请重新再试");
    }

    @Override
    public void showBatchStatistics(AllAppStatisticsBuBatchNumber statsBean, String batchNumber) {
        hideLoading();
        // A batch number counts as accepted only when the server sends a message. It is written
        // into orderData, which submitIdentification then sends; readOnly users get the number but
        // not the hint.
        if (statsBean != null && statsBean.getData() != null && !TextUtils.isEmpty(statsBean.getData().getMessage())) {
            if (!readOnly) batchNumberHint.setText(statsBean.getData().getMessage());
            batchNumberText.setText(batchNumber);
            orderData.setBatchNumber(batchNumber);
        }
    }

    @Override
    protected void initData() {
        this.discernOrderId = getIntent().getStringExtra("discernOrderId");
        this.orderType = getIntent().getStringExtra("type");
        this.typeDetail = getIntent().getIntExtra("typeDetail", 0);
        if (!NetApplication.getInstance().getUserBean().getYHB()) {
            readOnly = true;
        }
        this.updateTitle();
        this.initRecyclerViews();
        this.bindListeners();
        this.requestOrderInfo();
        this.initUploadFragment();
    }

    @Override
    protected void initUI() {
        this.titleBar = findViewById(R.id.et_title);
        this.titleBar.setLineVisible(View.VISIBLE);
        this.brandNameText = findViewById(R.id.identification_details_brand);
        this.productNameText = findViewById(R.id.identification_details_product);
        this.discernerNameText = findViewById(R.id.identification_details_discerner);
        this.discernOrderIdText = findViewById(R.id.identification_details_order_id);
        this.remarkText = findViewById(R.id.label_remark);
        this.problemTitleText = findViewById(R.id.tv_problem_title);
        this.problemTagLayout = findViewById(R.id.problemTagFlowLayout);
        this.conclusionTagLayout = findViewById(R.id.conclusionTagFlowLayout);
        this.mainImageView = findViewById(R.id.iv_big_image);
        this.detailRecycler = findViewById(R.id.REC_details_operate);
        this.resultRecycler = findViewById(R.id.result_KV);
        this.recordRecycler = findViewById(R.id.operating_log);
        this.remarkEditText = findViewById(R.id.edit_remark);
        this.batchNumberText = findViewById(R.id.tv_batch_number);
        this.batchNumberHint = findViewById(R.id.tip_batch_number);
        this.recheckLayout = findViewById(R.id.layout_Recheck_ui);
        this.sameSeriesText = findViewById(R.id.tv_same_series);
        this.submitCountText = findViewById(R.id.tv_submit_count);
    }

    @Override
    public void showPicture(PictureBean pictureBean) {
        hideLoading();
        // The reply is assumed to carry data; the placeholder tile added here is the one whose tap
        // opens the picker in bindListeners.
        this.selectableItems = pictureBean.getData().getItems();
        addImgAdapter.addData(new PictureBean.DataBean.ItemsBean("", false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String value;
        // Code 290 returns a JSON list of picture items that replaces every tile, followed by a
        // fresh placeholder; an empty value leaves the tiles unchanged.
        if (requestCode == 290 && resultCode == RESULT_OK && data != null) {
            value = data.getStringExtra("value");
            if (TextUtils.isEmpty(value)) return;
            List<PictureBean.DataBean.ItemsBean> items = new Gson().fromJson(value, new TypeToken<List<PictureBean.DataBean.ItemsBean>>() {
            }.getType());
            addImgAdapter.setList(items);
            addImgAdapter.addData(new PictureBean.DataBean.ItemsBean("", false));
        } else if (requestCode == 291 && resultCode == RESULT_OK && data != null) {
            value = data.getStringExtra("value");
            selectedImageIndex = data.getIntExtra("value1", 0);
            if (detailAdapter.getData().size() < selectedImageIndex) return;
            selectedImageBean = (OperationBean.DataBean.DiscernOrderImageListBean) detailAdapter.getData().get(selectedImageIndex);
            if (uploadFragment != null && !TextUtils.isEmpty(value)) {
                uploadFragment.showUploadLoading("上传中...");
                uploadFragment.uploadPicture(value);
            }
        }
    }

    @Override
    public void showTemplateWithTitle(TemplateModel templateModel, String s, int i) {
        hideLoading();
        if(templateModel != null && templateModel.getData() != null){
            // An order id taken from the response is accepted only if it is non-empty, not "0" and
            // different from the current id. The screen then reloads in place through
            // requestOrderInfo; in every other case it finishes with a "no order" toast.
            String nextOrderNumber = OtherUitls.getTransferStr(templateModel.getData());
            if (!TextUtils.isEmpty(nextOrderNumber) && !TextUtils.equals(nextOrderNumber,"0") && !TextUtils.equals(discernOrderId,nextOrderNumber)) {
                orderData = null;
                discernOrderId = nextOrderNumber;
                ShowToast("刷到一单");
                requestOrderInfo();
            }else{
                ShowToast("暂没有订单");
                finish();
            }
        }else{
            ShowToast("暂没有订单");
            finish();
        }
    }

    @Override
    protected void startToApp(int index) {
        super.startToApp(index);
        if(getIsEnter()){
            return;
        }else{
            setIsEnter(true);
        }
        switch (index){
            case 0:
                launch(this, this.orderData.getSourceDiscernOrderId(), "2",0);
                break;
            case 1:
                SelectedPictureActivity.start(this,picJson);
                break;
            case 2:
                BigDiagramActivity.start(this,selectedImageIndex,bigDiagramMode+"",imageUrls,291);
                break;
            case 3:
                OrderSearchActivity.start(this,"1",discernOrderId);
                break;
            case 4:
                IdentTemplatePicActivity.start(this,orderData.getProductId(),GsonUtils.toJson(detailAdapter.getData()));
                break;
            case 5:
                // The intent already holds the id, so clearing the field afterwards does not
                // affect the new screen.
                launch(this,discernOrderId,"3",0);
                discernOrderId = "";
                finish();
                break;
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_details_operation;
    }
}
