/*
 * Lets the user create or edit a cosmetics record through a form and returns the saved record to
 * the caller. start launches it for a result with a CosmeticsBean extra. The methods called from
 * initData rely on initUI having bound the views: they wire the keyboard listener, the guarantee
 * grid and click handlers, then loadIntentData reads the extra and fillForm copies its fields into
 * the inputs. Date fields share one picker: each date view's click sets pickerTarget and
 * pickerValue, and applyPickedDate writes the chosen text to both the view and the bean. submit
 * validates the form, copies the text inputs into the bean and hands it to the presenter, whose
 * callbacks end the screen through finishWithResult.
 */
package com.tortedor.app.mvp.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.tortedor.app.R;
import com.tortedor.app.presenter.FeedbackCosmeticsPresenter;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.adapter.CosmeticsDateHorizontalAdapter;
import com.tortedor.app.utils.DateUtils;
import com.tortedor.app.widget.view.RecyclerView.GridSpacingItemDecoration;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.CosmeticsBean;
import com.tortedor.sgcore.model.bean.CosmeticsGetBean;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.tortedor.wjcommon.widget.helper.KeyboardHelper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 新增化妆台
 */
public class CosmeticsAddActivity extends BaseOtherActivity {
    /**
     * Record being edited. It is replaced by the intent extra in loadIntentData and by the
     * server's copy in showCosmeticsDetail, and it is what finishWithResult sends back.
     */
    private CosmeticsBean cosmetics = new CosmeticsBean();
    /**
     * Created on the first delete request and reused after that, together with dialogParams.
     */
    private TempleateDialog deleteDialog;
    private DialogConfig dialogParams = new DialogConfig();
    /**
     * Last picker built; the picker layout's own confirm button reads it to return the chosen date
     * and close.
     */
    private TimePickerView timePicker;
    /**
     * Which date field the shared picker writes to: 0 remind time (checked as the production date
     * in submit), 1 expiry, 2 purchase, 3 opening time, as matched in applyPickedDate.
     */
    private int pickerTarget;
    /**
     * Current text of the tapped date view, parsed by showDatePicker as year-month-day to
     * preselect that day.
     */
    private String pickerValue;

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    private CosmeticsDateHorizontalAdapter dateAdapter;
    /**
     * Position of the selected guarantee cell, kept so the previously selected cell can be redrawn
     * when the selection moves.
     */
    private int guaranteeIndex = 0;
    private EditText brandInput;
    private EditText nameInput;
    private EditText batchInput;
    private TextView remindTimeView;
    private TextView expiredTimeView;
    private EditText standardInput;
    private EditText capacityInput;
    private TextView purchaseTimeView;
    private EditText priceInput;
    private ImageView warrantyCheckIcon;
    private ImageView validityCheckIcon;
    private TextView openingTimeView;
    private boolean warrantyChecked;
    private boolean validityChecked;

    /**
     * A missing extra yields an empty bean, which means add mode. A non-empty id means edit mode
     * and shows the red delete text on the title bar's right. The same-add tip is hidden when an
     * id or a brand name is present, so a prefilled bean without an id also hides it.
     */
    private void loadIntentData() {
        cosmetics = (CosmeticsBean) this.getIntent().getSerializableExtra("value");
        if (cosmetics == null) {
            cosmetics = new CosmeticsBean();
        }
        if (!TextUtils.isEmpty(cosmetics.getId())) {
            titleBar.setText("化妆台");
            titleBar.getRightText().setVisibility(View.VISIBLE);
            titleBar.getRightText().setText("删除");
            titleBar.getRightText().setTextColor(getResources().getColor(R.color.wj_5daeff));
        } else {
            titleBar.setText("化妆台");
        }
        if (!TextUtils.isEmpty(cosmetics.getId()) || !TextUtils.isEmpty(cosmetics.getBrandName())) {
            findViewById(R.id.same_add_tip).setVisibility(View.GONE);
        }

        // Runs after initGuaranteeList, so the adapter list already exists when the saved
        // guarantee is matched against it.
        fillForm();
    }

    /**
     * Hides the commit button while the soft keyboard is up and shows it again when the keyboard
     * closes.
     */
    private void setupKeyboardListener() {
        new KeyboardHelper(this, new KeyboardHelper.OnKeyboardupImp() {
            @Override
            public void onUp(boolean isShowing) {
                if (isShowing) {
                    findViewById(R.id.tv_commit).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.tv_commit).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Three-column grid of guarantee choices taken from the ids string array; the entry strings
     * themselves are what the bean stores as its guarantee.
     */
    private void initGuaranteeList() {
        dateAdapter = new CosmeticsDateHorizontalAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 46, false));
        recyclerView.setAdapter(dateAdapter);

        String[] DATE = getResources().getStringArray(R.array.ids);
        dateAdapter.setList(Arrays.asList(DATE));
    }

    private void setListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete text is only shown in edit mode, and this id check also ignores taps
                // when there is no saved record.
                if (TextUtils.isEmpty(cosmetics.getId())) return;

                showDeleteDialog();
            }
        });

        dateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the selected cell does nothing. Otherwise both the new and the previous
                // positions are redrawn so only one cell shows as selected; for example, moving
                // from 0 to 2 redraws cells 2 and 0.
                if (dateAdapter.selectedPosition == position) return;

                dateAdapter.selectedPosition = position;
                dateAdapter.notifyItemChanged(dateAdapter.selectedPosition);
                dateAdapter.notifyItemChanged(guaranteeIndex);
                guaranteeIndex = position;
                // The chosen string goes into the bean at once rather than at submit.
                cosmetics.setGuarantee(dateAdapter.getItem(position));
            }
        });

        remindTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each date view records its target code and current text before opening the
                // shared picker; applyPickedDate uses the code when a date is picked.
                pickerTarget = 0;
                pickerValue = remindTimeView.getText().toString();
                showDatePicker();
            }
        });

        expiredTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerTarget = 1;
                pickerValue = expiredTimeView.getText().toString();
                showDatePicker();
            }
        });

        purchaseTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerTarget = 2;
                pickerValue = purchaseTimeView.getText().toString();
                showDatePicker();
            }
        });

        openingTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerTarget = 3;
                pickerValue = openingTimeView.getText().toString();
                showDatePicker();
            }
        });

        warrantyCheckIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state drives the icon and the replacement box's visibility, and is then
                // passed to onWarrantyToggled.
                warrantyChecked = !warrantyChecked;
                warrantyCheckIcon.setImageResource(warrantyChecked ? R.drawable.icon_line_order_selectall : R.drawable.icon_line_order_noselect);
                findViewById(R.id.box_replace).setVisibility(warrantyChecked ? View.VISIBLE : View.GONE);
                onWarrantyToggled(findViewById(R.id.box_replace), warrantyChecked);
            }
        });

        validityCheckIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateValidityView applies the flag to the icon, the editable box and the bean,
                // so submit sees the change.
                validityChecked = !validityChecked;
                updateValidityView();
            }
        });

        findViewById(R.id.btn_ask_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 opens the help web page and index 1 opens the query screen, as handled
                // in startToApp.
                startToApp(0);
            }
        });

        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        findViewById(R.id.btn_type_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToApp(1);
            }
        });
    }

    /**
     * Order matters: the adapter must exist before setListeners attaches its item listener and
     * before loadIntentData matches the saved guarantee.
     */
    @Override
    protected void initData() {
        setupKeyboardListener();
        initGuaranteeList();
        setListeners();
        loadIntentData();
    }

    /**
     * Binds every view field; the methods called from initData use these fields.
     */
    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(View.VISIBLE);

        recyclerView = findViewById(R.id.other_rv);
        brandInput = findViewById(R.id.tv_brand);
        nameInput = findViewById(R.id.tv_name);
        batchInput = findViewById(R.id.tv_batch_number);
        standardInput = findViewById(R.id.tv_standard_value);
        capacityInput = findViewById(R.id.tv_capacity);
        priceInput = findViewById(R.id.tv_pay_price);
        remindTimeView = findViewById(R.id.tv_remind_time);
        expiredTimeView = findViewById(R.id.tv_expired_time);
        purchaseTimeView = findViewById(R.id.tv_purchase_time);
        openingTimeView = findViewById(R.id.tv_opening_time);
        warrantyCheckIcon = findViewById(R.id.img_is_replace);
        validityCheckIcon = findViewById(R.id.img_is_eidt);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_other_cosmetics;
    }

    /**
     * Presenter callback after a save. An empty response or empty data keeps the screen open. The
     * toast picks add or edit wording from whether the bean had an id before saving. Only after
     * that is the bean replaced by the returned data, so the caller receives the server's copy.
     */
    @Override
    public void showCosmeticsDetail(CosmeticsGetBean cosmeticsGetBean) {
        hideLoading();
        if (cosmeticsGetBean == null || cosmeticsGetBean.getData() == null) return;

        ToastUtils.ShowToast(CosmeticsAddActivity.this, TextUtils.isEmpty(cosmetics.getId()) ? "添加成功" : "修改成功");
        cosmetics = cosmeticsGetBean.getData();
        finishWithResult();
    }

    /**
     * Callback after a delete; only non-empty data closes the screen, returning the current bean
     * with RESULT_OK.
     */
    @Override
    public void showTemplateUpdated(TemplateModel templateModel) {
        hideLoading();
        if (templateModel == null || templateModel.getData() == null) return;

        ToastUtils.ShowToast(CosmeticsAddActivity.this, "删除成功");
        finishWithResult();
    }

    /**
     * 删除化妆台
     */
    private void requestDelete() {
        // Only the record id is sent to the presenter.
        Map<String, Object> params = new HashMap<>();
        params.put("id", cosmetics.getId());
        getPresenter().deleteCosmetics(params);
    }

    @Override
    protected void startToApp(int idx) {
        // The base method runs first; after it, a tap is ignored while the enter flag is set, and
        // the flag is set before navigating.
        super.startToApp(idx);
        if (getIsEnter()) return;

        setIsEnter(true);
        switch (idx) {
            case 0:
                WebActivity.launch(this, "https://h5web.example/activity/946436235021255045", "开封保质期怎么看", -1, false);
                break;
            case 1:
                // The query screen replaces this one, so this path returns no result to the
                // caller.
                QueryNumberActivity.start(this);
                this.finish();
                break;
        }
    }

    //以下表单逻辑
    private void onWarrantyToggled(View view, boolean checked)
    {
    }

    /**
     * Copies each non-empty bean field into its view and leaves blank fields untouched. The price
     * goes through format2Price before display. A saved guarantee is looked up in the adapter's
     * list to select its cell. With none saved, the entry at guaranteeIndex (0 at first) is
     * written to the bean, so a new record starts with the first guarantee.
     */
    private void fillForm() {
        if(cosmetics == null) return;

        if (!TextUtils.isEmpty(cosmetics.getBrandName())) {
            brandInput.setText(cosmetics.getBrandName());
        }

        if (!TextUtils.isEmpty(cosmetics.getName())) {
            nameInput.setText(cosmetics.getName());
        }

        if (!TextUtils.isEmpty(cosmetics.getBatchNumber())) {
            batchInput.setText(cosmetics.getBatchNumber());
        }

        if (!TextUtils.isEmpty(cosmetics.getRemindTime())) {
            remindTimeView.setText(cosmetics.getRemindTime());
        }

        if (!TextUtils.isEmpty(cosmetics.getExpiredTime())) {
            expiredTimeView.setText(cosmetics.getExpiredTime());
        }

        if (!TextUtils.isEmpty(cosmetics.getStandardValue())) {
            standardInput.setText(cosmetics.getStandardValue());
        }

        if (!TextUtils.isEmpty(cosmetics.getCapacity())) {
            capacityInput.setText(cosmetics.getCapacity());
        }

        if (!TextUtils.isEmpty(cosmetics.getPurchaseTime())) {
            purchaseTimeView.setText(cosmetics.getPurchaseTime());
        }

        if (!TextUtils.isEmpty(cosmetics.getPayPrice())) {
            priceInput.setText(OtherUitls.format2Price(cosmetics.getPayPrice(), false, false));
        }

        if (!TextUtils.isEmpty(cosmetics.getOpeningTime())) {
            openingTimeView.setText(cosmetics.getOpeningTime());
        }

        if (!TextUtils.isEmpty(cosmetics.getGuarantee())) {
            int index = dateAdapter.getData().indexOf(cosmetics.getGuarantee());
            dateAdapter.selectedPosition = index;
            dateAdapter.notifyDataSetChanged();
            guaranteeIndex = index;
        } else {
            cosmetics.setGuarantee(dateAdapter.getItem(guaranteeIndex));
        }

        // Any non-zero validity counts as on; updateValidityView then stores it back in the bean
        // as 1 or 0.
        validityChecked = cosmetics.getValidity() != 0;
        updateValidityView();
    }

    /**
     * Keeps the switch icon, the editable box and the bean's validity in step with
     * validityChecked.
     */
    private void updateValidityView() {
        validityCheckIcon.setImageResource(validityChecked ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        findViewById(R.id.box_editable).setVisibility(validityChecked ? View.VISIBLE : View.GONE);
        cosmetics.setValidity(validityChecked ? 1 : 0);
    }

    /**
     * Checks required fields in order and stops at the first failure with a toast. Brand, name and
     * batch come from the inputs. Remind and expiry dates come from the bean, which only the
     * picker or fillForm sets. An opening date is needed when validity is 1. The optional
     * standard, capacity and price are copied as typed, possibly empty. The presenter is told to
     * update when an id exists and to add otherwise.
     */
    private void submit() {
        String brand = brandInput.getText().toString();
        if (TextUtils.isEmpty(brand)) {
            ShowToast("请输入品牌");
            return;
        }

        String name = nameInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ShowToast("请输入名称");
            return;
        }

        String batchNumber = batchInput.getText().toString();
        if (TextUtils.isEmpty(batchNumber)) {
            ShowToast("请输入批次号");
            return;
        }

        if (TextUtils.isEmpty(cosmetics.getRemindTime())) {
            ShowToast("请选择生产日期");
            return;
        }

        if (TextUtils.isEmpty(cosmetics.getExpiredTime())) {
            ShowToast("请选择过期日期");
            return;
        }

        if (cosmetics.getValidity() == 1 && TextUtils.isEmpty(cosmetics.getOpeningTime())) {
            ShowToast("请选择开封日期");
            return;
        }

        // The setters chain, each returning the bean, so one statement fills all the text fields.
        cosmetics.setBrandName(brand).setName(name).setBatchNumber(batchNumber)
                .setStandardValue(standardInput.getText().toString())
                .setCapacity(capacityInput.getText().toString())
                .setPayPrice(priceInput.getText().toString());

        FeedbackCosmeticsPresenter presenter = getPresenter();
        presenter.saveCosmetics(cosmetics, !TextUtils.isEmpty(cosmetics.getId()));
    }

    /**
     * Empty text is ignored. Otherwise the pickerTarget code routes the text: for example, target
     * 1 puts the picked year-month-day string into expiredTimeView and the bean's expiry time. Any
     * other code does nothing.
     */
    private void applyPickedDate(String text) {
        if (TextUtils.isEmpty(text)) return;

        if (pickerTarget == 0) {
            remindTimeView.setText(text);
            cosmetics.setRemindTime(text);
        } else if (pickerTarget == 1) {
            expiredTimeView.setText(text);
            cosmetics.setExpiredTime(text);
        } else if (pickerTarget == 2) {
            purchaseTimeView.setText(text);
            cosmetics.setPurchaseTime(text);
        } else if (pickerTarget == 3) {
            openingTimeView.setText(text);
            cosmetics.setOpeningTime(text);
        }
    }

    /**
     * Returns the bean under the same "value" key that start uses, with RESULT_OK, to the caller
     * that used request code 279.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("value", cosmetics);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 删除提示框
     */
    private void showDeleteDialog() {
        // Built once; the right button confirms and calls requestDelete, while the left button
        // only closes the dialog.
        if (deleteDialog == null) {
            deleteDialog = new TempleateDialog(this);
            deleteDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    requestDelete();
                }

                @Override
                public void onLeftClick() {
                }
            });
            dialogParams.setContent("是否确认删除");
            dialogParams.setLeftText("取消");
            dialogParams.setRightText("确定");
            dialogParams.setStyle(2);
        }
        deleteDialog.showDialog(dialogParams);
    }

    /**
     * Builds a fresh year-month-day picker on each call after hiding the soft keyboard. The
     * preselected day comes from pickerValue split on '-'. Exactly three numeric parts set the
     * calendar, with the month lowered by one because Calendar months start at 0; for example,
     * month 5 and day 9 give month index 4 and day 9. Other shapes, or parts that are not numbers,
     * leave today's date.
     */
    private void showDatePicker() {
        hideSoftKeyBoard();
        Calendar ca1 = Calendar.getInstance();
        ca1.set(2012, 0, 1);
        Calendar ca2 = Calendar.getInstance();
        ca2.set(2032, 0, 1);
        Calendar selectedDate = Calendar.getInstance();
        if (!TextUtils.isEmpty(pickerValue)) {
            String[] parts = pickerValue.split("-");
            try {
                if (parts.length == 3) {
                    selectedDate.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
                }
            } catch (Exception ignored) {
            }
        }
        // 时间选择器
        TimePickerBuilder builder = new TimePickerBuilder(CosmeticsAddActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is formatted as yyyy-MM-dd, the same shape showDatePicker parses
                // back from the view text.
                String text = DateUtils.dateToString(date, "yyyy-MM-dd");
                applyPickedDate(text);
            }
        });
        // Only the year, month and day wheels are shown.
        builder.setType(new boolean[]{true, true, true, false, false, false});

        builder.setLayoutRes(R.layout.calendar_picker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvfinish = v.findViewById(R.id.tv_commit);

                final FrameLayout timePickerFr = v.findViewById(R.id.timepicker);
                FrameLayout.LayoutParams layparmes = (FrameLayout.LayoutParams) timePickerFr.getLayoutParams();
                // The bottom margin equals the navigation bar height, keeping the wheels above
                // that bar.
                layparmes.bottomMargin = ImmersionBar.getNavigationBarHeight(CosmeticsAddActivity.this);
                timePickerFr.setLayoutParams(layparmes);
                tvfinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onTimeSelect with the wheels' date, then the dialog
                        // closes.
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
            }
        });

        builder.setLabel("", "", "", "", "", "");//设置空字符串以隐藏单位提示   hide label
        builder.setLineSpacingMultiplier(2.4F);
        builder.setDividerColor(0);
        builder.setDate(selectedDate);
        // The selectable range comes from ca1 and ca2, and setDate supplies the preselected day.
        builder.setRangDate(ca1, ca2);
        timePicker = builder.build();
        timePicker.show();
    }

    /**
     * Launches for a result with request code 279. Passing null makes getSerializableExtra return
     * null, so the screen opens in add mode.
     */
    public static void start(Activity activity, CosmeticsBean cosmeticsBean) {
        Intent intent = new Intent(activity, CosmeticsAddActivity.class);
        intent.putExtra("value", cosmeticsBean);
        activity.startActivityForResult(intent, 279);
    }
}
