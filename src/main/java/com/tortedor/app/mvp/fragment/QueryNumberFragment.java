/*
 * Lets the user pick a brand, type a batch number and look up its manufacture and expiry dates,
 * with a paged history of past lookups and a rotating tip banner. Requests go through the
 * presenter, and results return through showBatchNumber, showBatchRemind, showBatchGuangBo and
 * showTemplate. pageNo and hasMore drive history paging: a scroll to the bottom clears hasMore and
 * raises pageNo before requesting, and a full page, a successful lookup or a deletion sets hasMore
 * again. onPermissionResult codes 0 to 3 lead to the help page, brand selection, feedback and
 * adding a cosmetic. The needRefresh flag gates these, and onRefresh clears it.
 */
package com.tortedor.app.mvp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.mail.SelectBrandActivity;
import com.tortedor.app.mvp.activity.other.CosmeticsAddActivity;
import com.tortedor.app.mvp.activity.other.QueryFeedBackActivity;
import com.tortedor.app.mvp.adapter.QueryBatchHisAdapter;
import com.tortedor.app.widget.dialog.QueryBatchBrandFailedDialog;
import com.tortedor.app.widget.dialog.QueryBatchBrandSuccessDialog;
import com.tortedor.app.widget.dialog.TempleateStyle1Dialog;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.view.LooperTextView;
import com.tortedor.app.widget.view.OnRcvPreloadScrollListener;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.CosmeticsBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchGuangBoBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchNumberBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchRemindBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchRemindItemBean;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.helper.KeyboardHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryNumberFragment extends BaseOtherFragment {

    private EaseTitleBar titleBar;
    private TextView brandText;
    private EditText numberEdit;
    private ImageView clearImage;
    private RecyclerView historyList;
    private LooperTextView tipView;

    private QueryBatchHisAdapter historyAdapter;
    private QueryBatchBrandSuccessDialog successDialog;
    private QueryBatchBrandFailedDialog failedDialog;
    private TempleateStyle1Dialog deleteDialog;

    /**
     * Gate for scroll paging; it is cleared before each next-page request and set again by a
     * 20-item page, a successful lookup or a deletion.
     */
    private boolean hasMore = true;
    /**
     * 1-based history page; 1 makes showHistory replace the list rather than append.
     */
    private int pageNo = 1;

    /**
     * Taken from the "value" argument; 0 hides the title bar's back icon.
     */
    private int fromType;

    /**
     * Filled from the brand selection result in onActivityResult; brandId goes into each lookup,
     * and brandName goes to the result dialogs.
     */
    private String brandId;
    private String brandName;
    /**
     * Stored by queryBatch before the request, so showBatchNumber can pass the same number to the
     * dialogs.
     */
    private String batchNumber;

    /**
     * Set by either dialog's feedback callback just before onPermissionResult(2) opens the
     * feedback screen with them.
     */
    private String feedbackBrand;
    private String feedbackBatch;

    /**
     * Passed to CosmeticsAddActivity; showSuccessDialog replaces it each time, so it always holds
     * the last result shown.
     */
    private CosmeticsBean cosmetics = new CosmeticsBean();

    /**
     * Only the page number is sent; the result arrives in showBatchRemind.
     */
    private void requestHistory() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", "" + pageNo);
        getPresenter().loadGuaranteeReminds(map);
    }

    private void requestRemind() {
        // When offline, no banner request is made and the tip area stays hidden.
        if (SystemUtils.isNetWorkAvailable(getActivity())) {
            getPresenter().loadGuangBoInfo();
        }
    }

    private void initHistoryList() {
        historyAdapter = new QueryBatchHisAdapter(getActivity());
        historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyList.setAdapter(historyAdapter);
    }

    /**
     * Hides the bottom area while the soft keyboard is shown.
     */
    private void initKeyboard() {
        // The bottom area is hidden while the keyboard is up and shown again once the keyboard
        // goes down.
        new KeyboardHelper(getActivity(), new KeyboardHelper.OnKeyboardupImp() {
            @Override
            public void onUp(boolean isUp) {
                if (isUp) {
                    rootView.findViewById(R.id.lin_bottom_layout).setVisibility(View.GONE);
                } else {
                    rootView.findViewById(R.id.lin_bottom_layout).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The int argument is read into fromType in onViewReady.
     */
    public static QueryNumberFragment newInstance(int value) {
        QueryNumberFragment fragment = new QueryNumberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("value", value);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showHistory(List<QueryBatchRemindItemBean> items) {
        // The first page replaces the list even with null and shows or hides the history header;
        // INVISIBLE keeps its space. On later pages, empty results are ignored.
        if (pageNo == 1) {
            historyAdapter.setNewInstance(items);
            if (items != null && !items.isEmpty()) {
                rootView.findViewById(R.id.cl_history_head).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.cl_history_head).setVisibility(View.INVISIBLE);
            }
        } else {
            if (items == null || items.isEmpty()) {
                return;
            }
            historyAdapter.addData(items);
        }
    }

    private void queryBatch() {
        // The check uses the brand label shown on screen, so a brand must have been chosen and
        // displayed first. Example: a brand is set but the field is empty, so a toast appears and
        // no request is made.
        String tempBrandName = brandText.getText().toString();
        if (TextUtils.isEmpty(tempBrandName)) {
            showToast(getString(R.string.tortedor_select_brand_first));
            return;
        }
        batchNumber = numberEdit.getText().toString();
        if (TextUtils.isEmpty(batchNumber)) {
            showToast(getString(R.string.tortedor_please_input_number));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("batchNumber", batchNumber);
        map.put("brandId", brandId);
        getPresenter().loadBatchNumber(map);
    }

    private void showDeleteDialog() {
        // Created once and reused. The left button asks the presenter to delete all reminder logs
        // with empty parameters, and showTemplate handles the result.
        if (deleteDialog == null) {
            deleteDialog = new TempleateStyle1Dialog(getActivity());
            deleteDialog.setOnTemClickIpm(new TempleateStyle1Dialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                    getPresenter().deleteRemindLogs(new HashMap());
                }

                @Override
                public void onRightClick() {
                }
            });
        }
        deleteDialog.showDialog();
    }

    private void showFailedDialog(String brandName, String batchNumber, String qualityPic, String qualitySpe) {
        // Created lazily. Its right button takes the brand and batch from the dialog, not from the
        // fields, and opens feedback.
        if (failedDialog == null) {
            failedDialog = new QueryBatchBrandFailedDialog(getActivity());
            failedDialog.setOnTemClickIpm(new QueryBatchBrandFailedDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String brandName, String batchNumber) {
                    feedbackBrand = brandName;
                    feedbackBatch = batchNumber;
                    onPermissionResult(2);
                }

                @Override
                public void onLeftClick() {
                }
            });
        }
        failedDialog.showDialog(brandName, batchNumber, qualityPic, qualitySpe);
    }

    private void showSuccessDialog(String brandName, String batchNumber, String remindTime, String expiredTime, String guaranteeTime) {
        // Both callers pass the manufacture date as remindTime. The guarantee time is shown in the
        // dialog but is not copied into cosmetics.
        if (successDialog == null) {
            successDialog = new QueryBatchBrandSuccessDialog(getActivity());
            successDialog.setOnTemClickIpm(new QueryBatchBrandSuccessDialog.OnTemClickIpm() {
                @Override
                public void onAdd() {
                    onPermissionResult(3);
                }

                @Override
                public void onFeedBack(String brandName, String batchNumber, String remindTime, String expiredTime, String guaranteeTime) {
                    feedbackBrand = brandName;
                    feedbackBatch = batchNumber;
                    onPermissionResult(2);
                }
            });
        }
        successDialog.showDialog(brandName, batchNumber, remindTime, expiredTime, guaranteeTime);
        cosmetics = new CosmeticsBean().setBrandName(brandName).setBatchNumber(batchNumber).setRemindTime(remindTime).setExpiredTime(expiredTime);
    }

    @Override
    public void showBatchRemind(QueryBatchRemindBean response) {
        hideLoading();
        // hasMore returns to true only for a full page of 20. Example: page 1 with 20 items allows
        // scrolling on, and page 2 with 7 leaves hasMore false, so paging stops. A missing
        // response only hides loading.
        if (response != null && response.getData() != null) {
            List<QueryBatchRemindItemBean> items = response.getData().getItems();
            if (items != null && items.size() >= 20) {
                hasMore = true;
                showHistory(items);
            } else {
                showHistory(items);
            }
        }
    }

    @Override
    protected void onViewReady() {
        // Arguments are read here, after initContentView has bound titleBar.
        fromType = getArguments().getInt("value");
        if (fromType == 0) {
            titleBar.setIvLeftVisible(View.INVISIBLE);
        }
        // The adapter must exist before requestHistory, so its results have a list to fill.
        initHistoryList();
        requestHistory();
        initKeyboard();
        requestRemind();
    }

    @Override
    protected void onDataReady() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        rootView.findViewById(R.id.brand_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPermissionResult(1);
            }
        });
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                // The clear icon is visible only while the field holds text.
                clearImage.setVisibility(value.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberEdit.setText("");
            }
        });
        rootView.findViewById(R.id.num_ques_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPermissionResult(0);
            }
        });
        rootView.findViewById(R.id.img_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog();
            }
        });
        rootView.findViewById(R.id.query_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryBatch();
            }
        });
        historyList.addOnScrollListener(new OnRcvPreloadScrollListener() {
            @Override
            public void onBottom() {
                // Clearing hasMore first stops repeated bottom events from requesting the same
                // page twice before the answer arrives.
                if (hasMore) {
                    hasMore = false;
                    ++pageNo;
                    requestHistory();
                }
            }
        });
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Reopens the success dialog with the stored dates, which also replaces cosmetics
                // with this entry.
                QueryBatchRemindItemBean bean = (QueryBatchRemindItemBean) historyAdapter.getData().get(position);
                showSuccessDialog(bean.getBrandName(), bean.getBatchNumber(), bean.getManufactureTime(), bean.getExpiredTime(), bean.getGuaranteeTime());
            }
        });
    }

    @Override
    protected void initContentView() {
        titleBar = rootView.findViewById(R.id.title_bar);
        brandText = rootView.findViewById(R.id.tv_brand_name);
        numberEdit = rootView.findViewById(R.id.et_num);
        clearImage = rootView.findViewById(R.id.iv_clear_text);
        historyList = rootView.findViewById(R.id.history_list);
        tipView = rootView.findViewById(R.id.tip_tv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tortedor_fragment_query_number_view;
    }

    @Override
    public void showBatchNumber(QueryBatchNumberBean response) {
        hideLoading();
        // A missing response only hides loading, and no dialog appears.
        if (response == null || response.getData() == null) {
            return;
        }
        QueryBatchNumberBean.DataBean data = response.getData();
        // A missing manufacture or expiry date counts as failure and shows the image and
        // description from the response.
        if (TextUtils.isEmpty(data.getDateOfManufacture()) || TextUtils.isEmpty(data.getExpirationDate())) {
            showFailedDialog(brandName, batchNumber, data.getImgUrl(), data.getDescription());
        } else {
            showSuccessDialog(brandName, batchNumber, data.getDateOfManufacture(), data.getExpirationDate(), data.getQualityGuaranteePeriod());
            // After a success, paging is reset and page 1 is reloaded so the new lookup appears in
            // the history.
            hasMore = true;
            pageNo = 1;
            requestHistory();
        }
    }

    @Override
    protected void onPermissionResult(int requestCode) {
        super.onPermissionResult(requestCode);
        // Same one-shot gate as elsewhere: after one launch, further codes are ignored until
        // onRefresh calls setNeedRefresh(false).
        if (isNeedRefresh()) {
            return;
        }
        setNeedRefresh(true);
        if (requestCode == 0) {
            // Code 0 opens the help web page with a localized title.
            WebActivity.launch(getActivity(), "https://h5.app.example/activity/822436004072786598",
                    getString(R.string.tortedor_home_shuoming), -2, false);
        } else if (requestCode == 1) {
            SelectBrandActivity.start(getActivity(), null, 2, null);
        } else if (requestCode == 2) {
            QueryFeedBackActivity.start(getActivity(), feedbackBrand, feedbackBatch);
        } else if (requestCode == 3) {
            // Records an analytics click event before opening the add screen with the last
            // successful result.
            UmengHelper.clickAgentEvent(getActivity(),"30211");
            CosmeticsAddActivity.start(getActivity(), cosmetics);
        }
    }

    @Override
    public void showBatchGuangBo(List<QueryBatchGuangBoBean.DataBean> response) {
        hideLoading();
        // The banner stays hidden for an empty list; otherwise each entry's content is rotated in
        // order in the tip view.
        if (response == null || response.isEmpty()) {
            return;
        }
        rootView.findViewById(R.id.tip_lay).setVisibility(View.VISIBLE);
        List<String> contents = new ArrayList<>();
        for (QueryBatchGuangBoBean.DataBean bean : response) {
            contents.add(bean.getContent());
        }
        tipView.setmCurrentTextColor("#F0364E");
        tipView.setTipList(contents);
    }

    public void onRefresh(boolean isFirstSelect) {
        // Reopens the navigation gate. On the first selection it reloads history for the current
        // pageNo, which is not reset here, and the banner.
        setNeedRefresh(false);
        if (isFirstSelect) {
            requestHistory();
            requestRemind();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only results with request code 0x115 are used: "value" holds the brand id and
            // "value1" the name, and an empty name leaves the label unchanged.
            if (requestCode == 0x115) {
                if (data == null) {
                    return;
                }
                brandId = data.getStringExtra("value");
                brandName = data.getStringExtra("value1");
                if (!TextUtils.isEmpty(brandName)) {
                    brandText.setText(brandName);
                }
            }
        }
    }

    @Override
    public void showTemplate(TemplateModel response) {
        hideLoading();
        // Called after the delete request: the list is emptied, paging starts again from page 1
        // and the history header is hidden.
        showToast("删除成功");
        historyAdapter.setNewInstance(null);
        pageNo = 1;
        hasMore = true;
        rootView.findViewById(R.id.cl_history_head).setVisibility(View.INVISIBLE);
    }

}
