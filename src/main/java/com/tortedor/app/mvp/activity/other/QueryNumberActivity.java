/*
 * Runs the batch-number lookup screen: the user picks a brand, types a batch number and sends both
 * to the presenter, and the reply opens a success or failure dialog. A paged history of past
 * queries sits below. The history is reloaded from page 1 after each successful lookup and
 * appended one page at a time on scroll, with hasMore and pageNumber shared between the scroll
 * listener and the reply handlers. Navigation to brand selection, feedback, adding a cosmetic or
 * the help page all goes through startToApp, and the dialog callbacks store the values that this
 * navigation reads.
 */
package com.tortedor.app.mvp.activity.other;

import android.app.Activity;
import android.content.Intent;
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

/**
 * *****************************************************
 *
 * @简述: 查询批次号页面
 */
public class QueryNumberActivity extends BaseOtherActivity {
    private EaseTitleBar titleBar;
    private TextView brandTextView;//选择品牌框
    private EditText batchNumberInput;//批次号输入框
    private ImageView clearButton;//清除按钮
    private RecyclerView historyRecycler; //查询历史列表
    private QueryBatchHisAdapter historyAdapter;
    private LooperTextView noticeView;//广播文字
    /**
     * Set only from the selection result in onActivityResult; showBatchNumber passes it to the
     * result dialogs, so the dialogs show the chosen brand rather than whatever the text view
     * holds.
     */
    private String brandName; //品牌名称
    private String brandId;  //品牌Id
    /**
     * Captured from the input in queryBatch just before the request, and reused by showBatchNumber
     * when the reply arrives.
     */
    private String batchNumber;//批次号
    /**
     * Gates paging: onBottom clears it before requesting the next page so that repeated scroll
     * events send one request, and showBatchRemind sets it again only when a page brings at least
     * 20 items.
     */
    private boolean hasMore = true;
    /**
     * Page of history being loaded; 1 means the reply replaces the list, any higher value means it
     * is appended.
     */
    private int pageNumber = 1;

    private TempleateStyle1Dialog templateDialog; //按钮对话框
    private QueryBatchBrandFailedDialog brandFailedDialog; //失败弹框
    private QueryBatchBrandSuccessDialog brandSuccessDialog; //成功弹框
    /**
     * Filled by either result dialog's feedback callback right before startToApp(2) reads them.
     */
    private String feedBackBatchNumber,feedBackBrand; //反馈用的品牌和批次号
    /**
     * Replaced each time the success dialog is shown, so startToApp(3) passes the most recently
     * shown result to CosmeticsAddActivity.
     */
    private CosmeticsBean cosmetics = new CosmeticsBean();

    /**
     * 绑定监听
     */
    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QueryNumberActivity.this.finish();
            }
        });
        findViewById(R.id.reason_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startToApp(1);
            }
        });
        // Shows the clear button only while the input holds text; INVISIBLE keeps its layout space
        // so the input does not shift.
        batchNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String res = s.toString();
                if (res.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                batchNumberInput.setText("");
            }
        });
        findViewById(R.id.tv_why_use_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startToApp(0);
            }
        });
        findViewById(R.id.re_im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTemplateDialog();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryBatch();
            }
        });
        // Example: on page 1 with hasMore true, reaching the bottom sets hasMore false and
        // requests page 2; further bottom events do nothing until a reply of 20 or more items sets
        // it back to true.
        historyRecycler.addOnScrollListener(new OnRcvPreloadScrollListener() {
            @Override
            public void onBottom() {
                if (hasMore) {
                    hasMore = false;
                    pageNumber++;
                    loadHistory();
                }
            }
        });
        // Reopens the success dialog from a stored history row without sending a new query; this
        // also refreshes cosmetics from that row.
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                QueryBatchRemindItemBean remind = historyAdapter.getData().get(position);
                showBrandSuccessDialog(remind.getBrandName(),remind.getBatchNumber(),remind.getManufactureTime(),
                        remind.getExpiredTime(),remind.getGuaranteeTime());
            }
        });
    }

    /**
     * 加载查询记录列表
     */
    private void showRemindList(List<QueryBatchRemindItemBean> lists) {
        // The first page replaces the adapter data and shows the clear-all entry only if at least
        // one record came back.
        if (pageNumber == 1) {
            historyAdapter.setNewInstance(lists);
            if (lists != null && !lists.isEmpty())
                findViewById(R.id.clear_all).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.clear_all).setVisibility(View.INVISIBLE);
        } else {
            // Later pages are appended only when non-empty, and clear_all keeps the state the
            // first page gave it.
            if (lists != null && !lists.isEmpty())
                historyAdapter.addData(lists);
        }
    }

    /**
     * 查询批次号
     */
    private void queryBatch() {
        // The brand check reads the displayed text, which onActivityResult fills together with
        // brandId.
        String brandStr = brandTextView.getText().toString();
        if (TextUtils.isEmpty(brandStr)) {
            ShowToast(getString(R.string.query_batch_tip9));
            return;
        }
        // The batch number is sent as typed, without trimming; only an empty string is rejected.
        batchNumber = batchNumberInput.getText().toString();
        if (TextUtils.isEmpty(batchNumber)) {
            ShowToast(getString(R.string.query_batch_tip7));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("batchNumber", batchNumber);
        params.put("brandId", brandId);
        // The reply is handled in showBatchNumber.
        getPresenter().loadBatchNumber(params);
    }

    /**
     * 显示模板框
     */
    private void showTemplateDialog() {
        // Created once and reused; the listener is attached only on first creation.
        if (templateDialog == null) {
            templateDialog = new TempleateStyle1Dialog(this);
            templateDialog.setOnTemClickIpm(new TempleateStyle1Dialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {

                }

                @Override
                public void onLeftClick() {
                    // The left button asks the presenter to delete the query logs, sending an
                    // empty parameter map.
                    HashMap<String, Object> params = new HashMap<>();
                    getPresenter().deleteBatchRemindLogs(params);
                }
            });
        }
        templateDialog.showDialog();
    }

    /**
     * 失败反馈
     */
    private void showBrandFailedDialog(String brandName, String batchNumber, String imgUrl, String description) {
        // Built once; its right-button callback uses the brand and batch values the dialog hands
        // back, not the arguments of this call.
        if (brandFailedDialog == null) {
            brandFailedDialog = new QueryBatchBrandFailedDialog(this);
            brandFailedDialog.setOnTemClickIpm(new QueryBatchBrandFailedDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String brand, String batch) {
                    feedBackBrand = brand;
                    feedBackBatchNumber = batch;
                    startToApp(2);
                }

                @Override
                public void onLeftClick() {

                }
            });
        }
        brandFailedDialog.showDialog(brandName, batchNumber, imgUrl, description);
    }

    /**
     * 成功反馈
     */
    private void showBrandSuccessDialog(String brandName, String batchNumber, String manufactureTime,
                                        String expiredTime, String guaranteeTime) {
        if (brandSuccessDialog == null) {
            brandSuccessDialog = new QueryBatchBrandSuccessDialog(this);
            brandSuccessDialog.setOnTemClickIpm(new QueryBatchBrandSuccessDialog.OnTemClickIpm() {
                @Override
                public void onAdd() {
                    startToApp(3);
                }

                @Override
                public void onFeedBack(String brandName, String batchNumber, String manufactureTime,
                                       String expiredTime, String guaranteeTime) {
                    feedBackBrand = brandName;
                    feedBackBatchNumber = batchNumber;
                    startToApp(2);
                }
            });
        }
        brandSuccessDialog.showDialog(brandName, batchNumber, manufactureTime, expiredTime, guaranteeTime);
        // remindTime takes the manufacture time; the guarantee time is shown in the dialog but is
        // not copied into cosmetics.
        cosmetics = new CosmeticsBean().setBrandName(brandName).setBatchNumber(batchNumber).setRemindTime(manufactureTime).setExpiredTime(expiredTime);
    }


    public static void start(Activity mContext) {
        Intent starter = new Intent(mContext, QueryNumberActivity.class);
        mContext.startActivity(starter);
    }

    /**
     * 加载查询历史
     */
    private void loadHistory() {
        HashMap<String, Object> params = new HashMap<>();
        // The page number is sent as a string; the reply is handled in showBatchRemind.
        params.put("pageNumber", pageNumber + "");
        getPresenter().loadGuaranteeReminds(params);
    }

    /**
     * 加载广播
     */
    private void loadNoticesIfOnline() {
        // When offline, no request is sent at all, so the notice strip stays as the layout defines
        // it.
        if (SystemUtils.isNetWorkAvailable(this))
            getPresenter().loadQueryNumberBo();
    }

    /**
     * 初始化适配器
     */
    private void initHistoryList() {
        // Must run before bindListeners, which registers listeners on historyAdapter.
        historyAdapter = new QueryBatchHisAdapter(this);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setAdapter(historyAdapter);
    }

    /**
     * 键盘监听调整布局
     */
    private void setupKeyboardListener() {
        new KeyboardHelper(this, new KeyboardHelper.OnKeyboardupImp() {
            @Override
            public void onUp(boolean isUp) {
                // Hides the bottom bar while the keyboard is up and restores it when the keyboard
                // closes.
                if (isUp) {
                    findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                } else
                    findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showBatchRemind(QueryBatchRemindBean data) {
        hideLoading();
        // On a missing body nothing changes, so after a load-more hasMore stays false and paging
        // stops.
        if (data == null || data.getData() == null) return;
        List<QueryBatchRemindItemBean> lists = data.getData().getItems();
        // A full page of 20 or more items re-enables loading the next page, while a shorter page
        // leaves hasMore unchanged; both branches show the list the same way.
        if (lists != null && lists.size() >= 20) {
            hasMore = true;
            showRemindList(lists);
        } else
            showRemindList(lists);
    }

    @Override
    public void showBatchNumber(QueryBatchNumberBean data) {
        hideLoading();
        if (data == null || data.getData() == null) return;
        QueryBatchNumberBean.DataBean result = data.getData();
        //更新列表,显示成功弹框
        if (TextUtils.isEmpty(result.getDateOfManufacture()) || TextUtils.isEmpty(result.getExpirationDate())) {
            showBrandFailedDialog(brandName,batchNumber,result.getImgUrl(),result.getDescription());
        } else {
            showBrandSuccessDialog(brandName, batchNumber, result.getDateOfManufacture(),
                    result.getExpirationDate(), result.getQualityGuaranteePeriod());
            // After a success, paging is reset and page 1 is requested again, so the reply
            // replaces the whole history list.
            hasMore = true;
            pageNumber = 1;
            loadHistory();
        }
    }

    @Override
    public void showBatchGuangBoList(List<QueryBatchGuangBoBean.DataBean> datas) {
        hideLoading();
        if (datas != null && !datas.isEmpty()) {
            findViewById(R.id.guangbo_rl).setVisibility(View.VISIBLE);
            List<String> notices = new ArrayList<>();
            // Only each notice's content text is shown, in the order the list arrived.
            for (QueryBatchGuangBoBean.DataBean bean : datas) {
                notices.add(bean.getContent());
            }
            noticeView.setmCurrentTextColor("#F0364E");
            noticeView.setTipList(notices);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Order matters: the adapter must exist before bindListeners uses it, and the first
        // history request goes out with pageNumber still 1, so its reply replaces the list.
        initHistoryList();
        bindListeners();
        loadHistory();
        setupKeyboardListener();
        loadNoticesIfOnline();

    }

    @Override
    protected void initUI() {
        super.initUI();
        titleBar = findViewById(R.id.title_bar_view);
        brandTextView = findViewById(R.id.tv_brand_query);
        batchNumberInput = findViewById(R.id.et_batch_number);
        clearButton = findViewById(R.id.iv_delete);
        historyRecycler = findViewById(R.id.recycler_history);
        noticeView = findViewById(R.id.guangbo_text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with request code 277 is used; the extras "value" and "value1"
        // carry the brand id and name.
        if (resultCode == Activity.RESULT_OK && requestCode == 277) {
            if (data != null) {
                brandId = data.getStringExtra("value");
                brandName = data.getStringExtra("value1");
                // The name is shown only when non-empty, but brandId is stored as returned, even
                // if it is null.
                if (!TextUtils.isEmpty(brandName))
                    brandTextView.setText(brandName);
            }
        }
    }

    @Override
    protected void startToApp(int code) {
        super.startToApp(code);
        // Navigation is skipped while the enter flag is already set, and the flag is set before
        // the next screen starts, so a second quick tap returns here.
        if (getIsEnter()) return;
        setIsEnter(true);
        switch (code) {
            case 1:
                SelectBrandActivity.start(this, null, 2, null);
                break;
            case 2:
                // Uses the brand and batch stored by whichever result dialog triggered the
                // feedback.
                QueryFeedBackActivity.start(QueryNumberActivity.this, feedBackBrand, feedBackBatchNumber);
                break;
            case 3:
                // Logs a click event before opening the add screen with the last shown result.
                UmengHelper.clickAgentEvent(this, "30211");
                CosmeticsAddActivity.start(QueryNumberActivity.this, cosmetics);
                break;
            case 0:
                WebActivity.launch(this, "https://h5web.app.example/activity/822436004072786598", getString(R.string.why_use_query), -2, false);
                break;
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_query_number;
    }

    @Override
    public void showTemplateCopied(TemplateModel data) {
        // Reply to the delete-all request. It empties the list, resets paging and hides the
        // clear-all entry.
        hideLoading();
        ShowToast("删除成功");
        // Passing null to setNewInstance leaves the adapter with an empty list.
        historyAdapter.setNewInstance(null);
        hasMore = true;
        pageNumber = 1;
        findViewById(R.id.clear_all).setVisibility(View.INVISIBLE);
    }
}
