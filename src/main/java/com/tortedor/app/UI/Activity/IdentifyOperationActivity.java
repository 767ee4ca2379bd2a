/*
 * Shows one identification order, fetched by its discernOrderId, and lets the identifier submit a
 * verdict. initViews sets up the lists, reads the id from the intent map and sends the
 * IDENTIFY_OPERATION_1 request. onResponse fills the views and, when the order status is 0 or 5,
 * collects the disputed images and asks for sample pictures as IDENTIFY_OPERATION_3. Tapping a
 * result tag changes which sections are visible and what the tag layouts list, and the commit view
 * sends IDENTIFY_OPERATION_2 with fields chosen by the selected status. joinSelected turns tag
 * selections back into ids or text, so disputedImages, disputedNames and conclusionOptions must
 * stay in the same order as the tags shown.
 */
package com.tortedor.app.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.a.a.j;
import app.core.common.adapter.ExamplePictureAdapter;
import app.core.common.adapter.OrderImageAdapter;
import app.core.common.adapter.RecordAdapter;
import app.core.common.adapter.ResultTagAdapter;
import app.core.common.adapter.TagTextAdapter;
import app.core.common.http.HttpCallback;
import app.core.common.http.HttpManager;
import app.core.common.widget.dialog.LoadingDialog;

import c.a.p.e_2;

import com.google.gson.Gson;
import com.tortedor.app.Bean.OperationBean;
import com.tortedor.app.Bean.PictureBean;
import com.tortedor.app.R;
import com.tortedor.app.UI.View.ImageView.GridSpacingItemDecoration;
import com.tortedor.app.Utils.ToastUtils;
import com.tortedor.app.Utils.string.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The activity is its own HttpCallback, so every request it sends comes back through onResponse or
 * onFailure, told apart only by the request tag string.
 */
public class IdentifyOperationActivity extends BaseActivity implements HttpCallback {

    public TextView brandText;
    public TextView productNameText;
    public TextView orderIdText;
    public RecyclerView imageRecycler;
    public OrderImageAdapter imageAdapter;
    public RecyclerView resultRecycler;
    public ResultTagAdapter resultTagAdapter;
    public EditText remarkInput;
    public RecyclerView recordRecycler;
    public RecordAdapter recordAdapter;
    public TextView commitView;
    public RecyclerView pictureRecycler;
    public ExamplePictureAdapter pictureAdapter;
    public TextView tipTextView;
    public TagFlowLayout pictureTagLayout;
    public TagFlowLayout conclusionTagLayout;
    public ImageView firstImage;
    public TextView discernerNameText;

    /**
     * Read from the intent map in initViews and sent with both the view request and the commit
     * request.
     */
    public String discernOrderId;
    /**
     * Built from the image list of the first response, in the same order as the image adapter's
     * items, so a tapped position points at the same image in the full-size viewer; it stays null
     * until that response arrives.
     */
    public List<String> discernImageUrls;
    /**
     * Set only when the order status is 0 or 5; joinSelected with type 1 reads ids from it by tag
     * index.
     */
    public List<OperationBean.DataBean.DisputedImageListBean> disputedImages;
    /**
     * Holds the names of disputedImages in the same order and serves as the tag labels, so tag
     * index i maps to disputedImages.get(i).
     */
    public List<String> disputedNames;
    /**
     * Filled by the IDENTIFY_OPERATION_3 response; while it is null, tapping the picture grid only
     * shows a toast.
     */
    public List<PictureBean.DataBean.ItemsBean> sampleItems;
    /**
     * Each loadConclusionOptions call replaces this list, and joinSelected type 2 reads the
     * current one, so the conclusion tags shown must come from the same call or selected indexes
     * point at the wrong text.
     */
    public List<String> conclusionOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_operation);
        setTitle("鉴别详情");
        initViews();
    }

    public final void initViews() {
        brandText = findViewById(R.id.brandTextView);
        productNameText = findViewById(R.id.productNameTextView);
        discernerNameText = findViewById(R.id.discernerNameTextView);
        orderIdText = findViewById(R.id.orderIdTextView);
        commitView = findViewById(R.id.commitView);
        tipTextView = findViewById(R.id.tipTextView);
        pictureTagLayout = findViewById(R.id.pictureTagLayout);
        conclusionTagLayout = findViewById(R.id.conclusionTagLayout);
        firstImage = findViewById(R.id.firstImage);

        // The adapters are created before the request below is sent, because onResponse writes
        // straight into them.
        initImageList();
        initResultGrid();
        initRecordList();
        initPictureGrid();

        remarkInput = findViewById(R.id.remarkEditText);

        // The id is cast to String, so the caller must have put it in the intent map as a String.
        discernOrderId = (String) getIntentMap().get("discernOrderId");

        // The dialog is dismissed in onResponse for this tag or in onFailure.
        LoadingDialog.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("discernOrderId", discernOrderId);
        HttpManager.getInstance().request(this, new Gson().toJson(params), "IDENTIFY_OPERATION_1", this, "user/discernOrder/getIdentifyView");

        // The commit view is handed to this chain together with a two-second value; the lambda
        // builds a fresh commit request from the current selections each time it runs.
        b.c.a.b.a_2.a(commitView).a(2L, TimeUnit.SECONDS).b((e_2<Object>) o -> {
            LoadingDialog.show(IdentifyOperationActivity.this);
            Map<String, Object> commitParams = new HashMap<>();
            // Status comes from the result adapter's own selection, not from the position handled
            // in initResultGrid.
            int status = resultTagAdapter.getSelectedStatus();
            commitParams.put("discernOrderId", discernOrderId);
            commitParams.put("status", status);
            String remark = remarkInput.getText().toString();
            // The remark key is left out entirely when the input is empty.
            if (!StringUtil.isEmpty(remark))
                commitParams.put("remark", remark);
            // Status 4 adds picture, conclusion and examplePicture, 6 and 3 add conclusion only, 2
            // adds picture only, and any other status adds neither; an empty selection still sends
            // the key with an empty string.
            switch (status) {
                case 6:
                    commitParams.put("conclusion", joinSelected(conclusionTagLayout.getSelectedList(), 2));
                    break;
                case 4:
                    commitParams.put("picture", joinSelected(pictureTagLayout.getSelectedList(), 1));
                    commitParams.put("conclusion", joinSelected(conclusionTagLayout.getSelectedList(), 2));
                    commitParams.put("examplePicture", pictureAdapter.getExamplePicture());
                    break;
                case 3:
                    commitParams.put("conclusion", joinSelected(conclusionTagLayout.getSelectedList(), 2));
                    break;
                case 2:
                    commitParams.put("picture", joinSelected(pictureTagLayout.getSelectedList(), 1));
                    break;
            }
            HttpManager.getInstance().request(IdentifyOperationActivity.this, new Gson().toJson(commitParams), "IDENTIFY_OPERATION_2", IdentifyOperationActivity.this, "discern/order/commitDiscernResult");
        });
    }

    @Override
    public void onResponse(String response, String requestTag) {
        // Any exception, such as a JSON parse error, is caught below and only printed.
        try {
            switch (requestTag) {
                case "IDENTIFY_OPERATION_1":
                    LoadingDialog.dismiss();
                    OperationBean operationBean = new Gson().fromJson(response, OperationBean.class);
                    // Only code "200" fills the screen; for other codes the dialog is dismissed
                    // and the views keep their initial state.
                    if (operationBean.getCode().equals("200")) {
                        brandText.setText(operationBean.getData().getBrandName());
                        productNameText.setText(operationBean.getData().getProductName());
                        discernerNameText.setText(operationBean.getData().getDiscernerName());
                        orderIdText.setText("订单编号:  " + operationBean.getData().getDiscernOrderId());
                        List<OperationBean.DataBean.DiscernOrderImageListBean> discernOrderImageList = operationBean.getData().getDiscernOrderImageList();
                        // Rebuilt on every view response; a null image list leaves it empty while
                        // the adapter is given null.
                        discernImageUrls = new ArrayList<>();
                        if (discernOrderImageList != null) {
                            for (OperationBean.DataBean.DiscernOrderImageListBean bean : discernOrderImageList) {
                                discernImageUrls.add(bean.getImgUrl());
                            }
                        }
                        imageAdapter.setData(discernOrderImageList);
                        /**第一张图片单独显示**/
                        if (discernOrderImageList != null && discernOrderImageList.size() > 0)
                            j.a(this).a(discernOrderImageList.get(0).getImgUrl()).a(firstImage);

                        int status = operationBean.getData().getStatus();
                        // Only orders in status 0 or 5 show the product image layout, collect
                        // disputed images and ask for sample pictures; for any other status
                        // sampleItems stays null.
                        if (status == 0 || status == 5) {
                            findViewById(R.id.prodectImageLayout).setVisibility(View.VISIBLE);
                            disputedImages = operationBean.getData().getDisputedImageList();
                            disputedNames = new ArrayList<>();
                            for (OperationBean.DataBean.DisputedImageListBean bean : disputedImages) {
                                disputedNames.add(bean.getName());
                            }

                            /**请求服务器,获取示例图片**/
                            Map<String, Object> params = new HashMap<>();
                            // Sample pictures are looked up by the order's brand name with type 2.
                            params.put("brandOrSeries", operationBean.getData().getBrandName());
                            params.put("type", 2);
                            HttpManager.getInstance().request(this, new Gson().toJson(params), "IDENTIFY_OPERATION_3", this, "user/discernOrder/queryPictureList");
                        }
                        List<OperationBean.DataBean.DiscernOrderRecordListBean> discernOrderRecordList = operationBean.getData().getDiscernOrderRecordList();
                        // The record section is hidden when the list is null or empty, but the
                        // adapter is still given the list.
                        if (discernOrderRecordList == null || discernOrderRecordList.size() == 0) {
                            findViewById(R.id.recordLayout).setVisibility(View.GONE);
                        }
                        /**加载数据**/
                        recordAdapter.setData(discernOrderRecordList);
                    }
                    break;
                case "IDENTIFY_OPERATION_2":
                    LoadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // Success is judged by the message field rather than the code field the other
                    // two responses use; on success the screen closes, otherwise a retry toast is
                    // shown.
                    if (jsonObject.getString("message").equals("success")) {
                        finish();
                    } else {
                        ToastUtils.showToast("提交失败,请重新再试");
                    }
                    break;
                case "IDENTIFY_OPERATION_3":
                    // There is no dismiss here because no loading dialog is shown when this
                    // request is sent.
                    PictureBean pictureBean = new Gson().fromJson(response, PictureBean.class);
                    if (pictureBean.getCode().equals("200")) {
                        sampleItems = pictureBean.getData().getItems();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the result of the SelectedPictureActivity started with code 2000 from the
        // picture grid; the chosen items replace the grid's data.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            List<PictureBean.DataBean.ItemsBean> list = (List<PictureBean.DataBean.ItemsBean>) bundle.getSerializable("result");
            pictureAdapter.setData(list);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFailure(String error) {
        // All requests share this handler, so it cannot tell which one failed and always shows the
        // same toast.
        LoadingDialog.dismiss();
        ToastUtils.showToast("请求失败,请重新再试");
    }

    public final void initImageList() {
        imageRecycler = findViewById(R.id.imageRecycler);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.c(true);
        layoutManager.a(true);
        imageRecycler.setLayoutManager(layoutManager);
        imageRecycler.setHasFixedSize(true);
        imageRecycler.setNestedScrollingEnabled(false);
        imageAdapter = new OrderImageAdapter(this, null);
        imageAdapter.setImageType("-1");
        imageRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new OrderImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the full-size viewer with the whole URL list and the tapped position.
                Map<Object, Object> parament = new HashMap<>();
                parament.put("list", discernImageUrls);
                parament.put("currentPosition", position);
                startPageWithParams(IdentifyOperationActivity.this, BigDiagramActivity.class, parament);
            }
        });
    }

    /**
     * Fills conclusionOptions for one result kind: type 0 gives seven options, type 4 gives two,
     * and every other value, including the 1 used for the supplement case, gives six.
     */
    public final void loadConclusionOptions(int type) {
        conclusionOptions = new ArrayList<>();
        if (type == 0) {
            conclusionOptions.add("缺少致命点清晰图片");
            conclusionOptions.add("品控问题");
            conclusionOptions.add("图片模糊");
            conclusionOptions.add("暂不支持小样");
            conclusionOptions.add("根据描述气味,疑似真屏假物,建议不要使用");
            conclusionOptions.add("非鉴别范围");
            conclusionOptions.add("拼图");
        } else if (type == 4) {
            conclusionOptions.add("图片带上水印");
            conclusionOptions.add("上传与产品无关的图片");
        } else {
            conclusionOptions.add("请联系客服补图");
            conclusionOptions.add("请贴近底标对焦清晰拍摄");
            conclusionOptions.add("请点击带感叹号的图片即可重拍");
            conclusionOptions.add("请打开闪光灯拍摄");
            conclusionOptions.add("请贴近批号对焦清晰拍摄");
            conclusionOptions.add("请按照示例图拍摄");
        }
    }

    public final void initRecordList() {
        recordRecycler = findViewById(R.id.recordRecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.i(RecyclerView.VERTICAL);
        recordRecycler.setLayoutManager(linearLayoutManager);
        recordAdapter = new RecordAdapter(this, null);
        recordRecycler.setAdapter(recordAdapter);
    }

    /**
     * Sets up a four-column grid of example pictures; tapping any cell opens the sample picker.
     */
    public final void initPictureGrid() {
        pictureRecycler = findViewById(R.id.pictureRecycler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.c(true);
        layoutManager.a(true);
        pictureRecycler.setLayoutManager(layoutManager);
        pictureRecycler.a(new GridSpacingItemDecoration(4, 10, true));
        pictureAdapter = new ExamplePictureAdapter(this, null);
        pictureRecycler.setHasFixedSize(true);
        pictureRecycler.setNestedScrollingEnabled(false);
        pictureRecycler.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new ExamplePictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String type, boolean outer) {
                if (sampleItems != null) {
                    Intent intent = new Intent(IdentifyOperationActivity.this, SelectedPictureActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) sampleItems);
                    // With more than one image in the grid, the current data is passed along and
                    // isdata is 1; otherwise isdata is 0 and only the sample list is sent.
                    if (pictureAdapter.getImageCount() > 1) {
                        bundle.putInt("isdata", 1);
                        bundle.putSerializable("data", (Serializable) pictureAdapter.getData());
                    } else {
                        bundle.putInt("isdata", 0);
                    }
                    intent.putExtras(bundle);
                    // The picked items come back through onActivityResult with request code 2000.
                    startActivityForResult(intent, 2000);
                } else {
                    ToastUtils.showToast("暂无示例图片,请重新再试...");
                }
            }
        });
    }

    /**
     * Builds the five result tags in fixed order; the tapped position, not the submitted status,
     * decides which sections are visible and which tag lists are loaded.
     */
    public final void initResultGrid() {
        resultRecycler = findViewById(R.id.resultRecycler);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        resultRecycler.setLayoutManager(layoutManager);
        resultRecycler.a(new GridSpacingItemDecoration(3, 33, true));
        List<String> tagResults = new ArrayList<>();
        tagResults.add("鉴别为真");
        tagResults.add("鉴别为假");
        tagResults.add("无法鉴别");
        tagResults.add("待补图");
        tagResults.add("违规");
        resultTagAdapter = new ResultTagAdapter(this, tagResults);
        resultRecycler.setAdapter(resultTagAdapter);
        resultTagAdapter.setOnItemClickListener(new ResultTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions follow tagResults order: 1 shows the conclusion layout with the
                // disputed-image tags and loads no new conclusion options, 3 shows both sections
                // with the six supplement options, 0 and 4 share the two-option list, and 2 uses
                // the seven-option list.
                switch (position) {
                    case 1:
                        findViewById(R.id.conclusionLayout).setVisibility(View.VISIBLE);
                        findViewById(R.id.pictureLayout).setVisibility(View.GONE);
                        findViewById(R.id.noPictureLayout).setVisibility(View.GONE);
                        tipTextView.setText("问题图片");
                        TagTextAdapter tagAdapter = new TagTextAdapter(IdentifyOperationActivity.this, disputedNames);
                        pictureTagLayout.setAdapter(tagAdapter);
                        break;
                    case 3:
                        findViewById(R.id.conclusionLayout).setVisibility(View.VISIBLE);
                        tipTextView.setText("需补充图片");
                        TagTextAdapter supplementAdapter = new TagTextAdapter(IdentifyOperationActivity.this, disputedNames);
                        pictureTagLayout.setAdapter(supplementAdapter);
                        findViewById(R.id.pictureLayout).setVisibility(View.VISIBLE);
                        // Type 1 takes the default branch of loadConclusionOptions.
                        loadConclusionOptions(1);
                        TagTextAdapter conclusionAdapter = new TagTextAdapter(IdentifyOperationActivity.this, conclusionOptions);
                        conclusionTagLayout.setAdapter(conclusionAdapter);
                        findViewById(R.id.noPictureLayout).setVisibility(View.VISIBLE);
                        break;
                    case 4:
                    case 0:
                        findViewById(R.id.conclusionLayout).setVisibility(View.GONE);
                        findViewById(R.id.pictureLayout).setVisibility(View.VISIBLE);
                        loadConclusionOptions(4);
                        TagTextAdapter tagAdapter2 = new TagTextAdapter(IdentifyOperationActivity.this, conclusionOptions);
                        conclusionTagLayout.setAdapter(tagAdapter2);
                        findViewById(R.id.noPictureLayout).setVisibility(View.GONE);
                        break;
                    case 2:
                        findViewById(R.id.conclusionLayout).setVisibility(View.GONE);
                        findViewById(R.id.pictureLayout).setVisibility(View.VISIBLE);
                        findViewById(R.id.noPictureLayout).setVisibility(View.GONE);
                        loadConclusionOptions(0);
                        TagTextAdapter conclusionAdapter1 = new TagTextAdapter(IdentifyOperationActivity.this, conclusionOptions);
                        conclusionTagLayout.setAdapter(conclusionAdapter1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Joins the items behind the selected tag indexes with commas: type 1 takes ids from
     * disputedImages and type 2 takes text from conclusionOptions. For example, selection {0, 2}
     * with type 2 gives option0 + "," + option2 + ",", and the trailing comma is then cut; the
     * order follows the set's iteration order.
     */
    public final String joinSelected(Set<Integer> set, int type) {
        String logo = "";
        // Returning early matters, because the comma cut below would otherwise call substring(0,
        // -1) on an empty string.
        if (set == null || set.size() == 0)
            return "";
        switch (type) {
            case 1:
                for (int i : set) {
                    logo += (disputedImages.get(i).getId() + ",");
                }
                break;
            case 2:
                for (int i : set) {
                    logo += (conclusionOptions.get(i) + ",");
                }
                break;
        }
        // Removes the trailing comma the loop leaves after the last item.
        logo = logo.substring(0, logo.length() - 1);
        return logo;
    }
}
