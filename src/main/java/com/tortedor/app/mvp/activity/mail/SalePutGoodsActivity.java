/*
 * Runs the screen where a seller lists goods for sale, turning a typed price and item count into
 * fees, per-item and total income, and a deposit. initData reads the intent extras, wires the
 * listeners and asks the presenter for the goods detail. showPutGood stores goodsData and its
 * rules, fills the screen and then requests the seller's privilege detail. The price and count
 * watchers feed calculateByPrice and updateIncome, which keep the shared money fields current.
 * submitPut validates those fields and sends them to saveNewInventory, and showLabelTemplate opens
 * the confirm-order screen. pendingRefresh makes onResume query the privilege again after the
 * seller returns from the privilege or recharge screens.
 */
package com.tortedor.app.mvp.activity.mail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.activity.pay_order.SalePayPrivilege1Activity;
import com.tortedor.app.mvp.activity.pay_order.SalePayPrivilegeActivity;
import com.tortedor.app.mvp.activity.pay_order.SalePutConfirmOrderActivity;
import com.tortedor.app.utils.DataUtils;
import com.tortedor.app.utils.DateUtils;
import com.tortedor.app.widget.dialog.SaleOpenPrivilegeDialog;
import com.tortedor.app.widget.dialog.ShopMall.SalePutGuideDialog;
import com.tortedor.app.widget.view.ImageView.ResizableImageView;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.SalePutGoodBean;
import com.tortedor.sgcore.model.bean.mail.SalePayMyPrivilegeBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Most money fields are shared by the two text watchers, calculateByPrice, updateIncome and
 * submitPut. A value stays whatever the last calculation left, until another calculation replaces
 * it.
 */
public class SalePutGoodsActivity extends BaseMailActivity {

    private ImageView agreeIcon;

    private EaseTitleBar titleBar;
    private ImageView productImage;

    private TextView incomeText;
    private TextView totalIncomeText;

    private TextView nameText;
    private TextView minPriceText;
    private EditText priceEdit;
    private EditText countEdit;

    private TextView identificationFeeText, inspectionFeeText, packagingFeeText;

    private TextView technicalFeeLabel;
    private TextView transferFeeLabel;
    private TextView technicalFeeText;
    private TextView transferFeeText;
    private TextView salePriceText;
    /**
     * Raw text of the price field, as typed. submitPut sends this string unchanged, while the
     * calculations use the parsed inputPrice.
     */
    private String salePrice;
    private TextView tipText;
    private TextView countText;

    private TextView incomeFormulaText;
    private TextView depositFormulaText;
    private TextView totalDepositText;

    private TextView submitButton;

    private String inventoryId;
    private String singleId;
    /**
     * Parsed form of salePrice; calculateByPrice sets it to 0 when the text is not a number.
     */
    private double inputPrice;
    private String standardValue;

    private double totalIncome;
    private double singleIncome;
    private double transferFee;
    /**
     * Stays 0 until calculateByPrice first runs with non-empty text, because from then on it is
     * raised to at least 10. submitPut uses a 0 here to refuse a listing whose price was never
     * calculated.
     */
    private double technicalServiceFee = 0;
    private double inspectionFee, servicePackagingFee, identificationFee;
    /**
     * Fractions, not percentages: showFees divides the server percentages by 100, so 0.6 becomes
     * 0.006.
     */
    private double transferRate;
    private double technicalRate;

    private SalePutGoodBean.DataBean goodsData;

    /**
     * Whole-currency deposit per item, taken from the first matching rule. If no rule matches a
     * new price, it keeps its previous value.
     */
    private int securityDeposit;
    /**
     * A value of 0 means no minimum price is known; the screen then shows a dash and hides
     * cheap_icon.
     */
    private int minSalePrice;
    private String goodsName;

    private List<SalePutGoodBean.RulesBean> rules;

    private SaleOpenPrivilegeDialog openPrivilegeDialog;

    private SalePutGuideDialog guideDialog;

    /**
     * Set just before leaving for a privilege or recharge screen, so that onResume re-queries the
     * privilege once and then clears the flag.
     */
    private boolean pendingRefresh;

    private TempleateDialog rechargeDialog;

    /**
     * Null until showPrivilege receives data. With status 1 and discernStatus other than "0", it
     * changes the submit label, adds the balance check and sets isGotoPay.
     */
    private SalePayMyPrivilegeBean.DataBean privilegeData;

    /**
     * Starts as agreed. Each tap on the protocol row flips it, and submitPut blocks while it is
     * false.
     */
    private boolean agreed = true;

    private DialogConfig dialogConfig = new DialogConfig();

    @Override
    protected void initData() {
        // The three extras are stored as they come; a missing one stays null and is put into the
        // submit map as null.
        inventoryId = getIntent().getStringExtra("inventoryId");
        singleId = getIntent().getStringExtra("singleId");
        standardValue = getIntent().getStringExtra("standardValue");
        // Called before bindListeners, so the count watcher does not yet react to this first
        // value.
        setCount("1");
        bindListeners();
        loadGoodsDetail();
        showGuideIfNeeded();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_sale_put_goods;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.getRightText().setVisibility(View.VISIBLE);
        titleBar.getRightText().setTextColor(Color.parseColor("#848484"));

        agreeIcon = findViewById(R.id.protocol_icon);
        productImage = findViewById(R.id.product_image);
        nameText = findViewById(R.id.product_name_text);

        minPriceText = findViewById(R.id.product_min_price);
        priceEdit = findViewById(R.id.sale_price_edit);
        countEdit = findViewById(R.id.sale_count_text);

        identificationFeeText = findViewById(R.id.auth_fee_text);
        inspectionFeeText = findViewById(R.id.check_fee_text);
        packagingFeeText = findViewById(R.id.package_fee_text);

        technicalFeeLabel = findViewById(R.id.technical_fee_label);
        transferFeeLabel = findViewById(R.id.transfer_fee_label);

        technicalFeeText = findViewById(R.id.technical_fee_text);
        transferFeeText = findViewById(R.id.transfer_fee_text);
        salePriceText = findViewById(R.id.sale_price_text);

        incomeText = findViewById(R.id.single_income_text);
        totalIncomeText = findViewById(R.id.total_income_text);

        incomeFormulaText = findViewById(R.id.income_formula_text);
        depositFormulaText = findViewById(R.id.good_deposit_text3);
        totalDepositText = findViewById(R.id.good_deposit_text2);

        submitButton = findViewById(R.id.btn_submit);
        countText = findViewById(R.id.tv_sale_count);
        tipText = findViewById(R.id.tipsText);
    }

    /**
     * Copies the three flat fees into fields so the income formula can subtract them. The two
     * percentage fees are turned into rates: a technical fee of 5 gives technicalRate 0.05.
     */
    private void showFees() {
        inspectionFee = goodsData.getInspectionFee();
        identificationFee = goodsData.getIdentificationFee();
        servicePackagingFee = goodsData.getServicePackagingFee();

        inspectionFeeText.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(goodsData.getInspectionFee())));
        identificationFeeText.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(goodsData.getIdentificationFee())));
        packagingFeeText.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(goodsData.getServicePackagingFee())));

        transferFeeLabel.setText("转账手续费  " + DataUtils.format2Decimals(goodsData.getTransferFee()) + "% ");
        // The label promises a minimum of 10, which calculateByPrice enforces.
        technicalFeeLabel.setText(StringUtil.setTextPrice("技术服务费  " + DataUtils.format2Decimals(goodsData.getTechnicalServiceFee()) + "%（最低¥10.00） "));

        transferRate = goodsData.getTransferFee() / 100.0;
        technicalRate = goodsData.getTechnicalServiceFee() / 100.0;
    }

    private void showGoodsInfo() {
        ImageLoader2.with(this)
                .load(goodsData.getProductUrl())
                .into(productImage);

        // Brand and commodity are separated by a space, but the standard value is appended with no
        // separator.
        goodsName = goodsData.getBrandName() + " " + goodsData.getCommodityName() + goodsData.getStandardValue();
        nameText.setText(goodsName);

        // A parse failure is only printed, so minSalePrice keeps its previous value, which is 0 on
        // first load.
        try {
            if (!TextUtils.isEmpty(goodsData.getMinSalePrice())) {
                minSalePrice = Integer.parseInt(OtherUitls.format2Price(goodsData.getMinSalePrice(), false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (0 == minSalePrice) {
            minPriceText.setText(StringUtil.setTextPrice("现货最低售价¥ -"));
        } else {
            minPriceText.setText(StringUtil.setTextPrice("现货最低售价¥" + minSalePrice));
        }
        if (!TextUtils.isEmpty(goodsName)) {
            // A product whose name contains the sample marker gets its own tip text; otherwise the
            // layout's tip is left as it is.
            if (goodsName.contains("小样")) {
                tipText.setText("商品全新包装，有效期七个月以上，同意拆封质检");
            }
        }
    }

    /**
     * Sends only singleId. showPutGood, the view callback that receives a SalePutGoodBean, fills
     * the screen.
     */
    private void loadGoodsDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("singleId", singleId);
        getPresenter().querySingleDetailToSeller(map);
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerActivity.start(SalePutGoodsActivity.this, 0);
            }
        });

        findViewById(R.id.to_order_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToApp(0);
            }
        });

        // The icon mapping is the reverse of what the names suggest: the agreed state shows
        // select_normal_icon.
        findViewById(R.id.protocol_check_layout)
                .setOnClickListener(v -> {
                    agreed = !agreed;
                    agreeIcon.setImageResource(agreed ? R.mipmap.select_normal_icon : R.mipmap.select_icon);
                });

        // throttleFirst passes only the first click in each 3-second window, so quick repeated
        // taps do not open the page twice.
        RxView.clicks(findViewById(R.id.buyer_protocol_text))
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> openTransactionRule(o));
        RxView.clicks(findViewById(R.id.person_seller_text))
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> openSellerRule(o));
        RxView.clicks(findViewById(R.id.protocol_icon_text2))
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> openEntryRule(o));
        RxView.clicks(findViewById(R.id.protocol_icon_text))
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> openDepositRule(o));

        // Keeps the count within 1 to 99. setCount changes this same field, so each correction
        // runs this watcher again, synchronously, before the outer call continues.
        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // setCount("0") re-enters this watcher, which turns the 0 into 1 and shows a
                // toast. The clearing below then runs afterwards, in the outer call.
                if (TextUtils.isEmpty(text)) {
                    setCount("0");
                    singleIncome = 0;
                    totalIncome = 0;
                    transferFeeText.setText("");
                    technicalFeeText.setText("");
                    incomeText.setText("");
                    totalIncomeText.setText("");
                    incomeFormulaText.setText("");
                    depositFormulaText.setText("");
                    totalDepositText.setText(StringUtil.setTextPrice("¥0"));
                    updateSubmitText("");
                    return;
                }

                // Integer.parseInt here assumes the field holds only digits.
                int currentCount = Integer.parseInt(text);
                if (0 == currentCount) {
                    setCount("1");
                    ShowToast("售件数不可以小于1件");
                } else if (currentCount > 99) {
                    setCount("99");
                    ShowToast("售件数最多99件");
                } else {
                    countText.setText("件数： " + currentCount);
                }
                // updateIncome reuses the singleIncome from the last price calculation.
                // calculateByPrice then recomputes the deposit total and the income for the new
                // count, but only when a price has been typed.
                updateIncome(inputPrice);
                if (!StringUtil.isEmpty(salePrice)) {
                    calculateByPrice(salePrice);
                }
            }
        });

        findViewById(R.id.price_jian).setOnClickListener(v -> decreaseCount(v));
        findViewById(R.id.price_jia).setOnClickListener(v -> increaseCount(v));

        // Each price edit stores the raw text and recalculates everything that depends on it.
        // Clearing the field goes through the else branch of calculateByPrice.
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                salePrice = s.toString();
                if (StringUtil.isEmpty(salePrice)) {
                    salePriceText.setText("");
                } else {
                    salePriceText.setText(StringUtil.setTextPrice("¥" + salePrice));
                }

                calculateByPrice(salePrice);
            }
        });

        findViewById(R.id.btn_clear_price).setOnClickListener(v -> clearPrice(v));

        // Throttled like the rule links, so taps within 3 seconds of a submit are dropped.
        RxView.clicks(submitButton)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> submitPut(o));
    }

    /**
     * The four rule handlers differ only in the integer type passed to WebActivity.launch; url and
     * title are empty in each.
     */
    private void openTransactionRule(Object o) throws Exception {
        WebActivity.launch(this, "", "", 2, false);
    }

    private void openSellerRule(Object o) throws Exception {
        WebActivity.launch(this, "", "", 12, false);
    }

    private void openEntryRule(Object o) throws Exception {
        WebActivity.launch(this, "", "", 13, false);
    }

    private void openDepositRule(Object o) throws Exception {
        WebActivity.launch(this, "", "", 1, false);
    }

    /**
     * Lower bound of 1. setCount then runs the count watcher, which recalculates.
     */
    private void decreaseCount(View view) {
        int countNum = getCount();
        if (countNum > 1) {
            countNum--;
            setCount(countNum + "");
        } else {
            ShowToast("售件数不可以小于1件");
        }
    }

    /**
     * Upper bound of 99, matching the cap in the count watcher.
     */
    private void increaseCount(View view) {
        int countNum = getCount();
        if (countNum < 99) {
            countNum++;
            setCount(countNum + "");
        } else {
            ShowToast("售件数最多99件");
        }
    }

    private void clearPrice(View view) {
        priceEdit.setText("");
    }

    /**
     * Checks run in this order: goods loaded, agreement given, price entered, count non-zero, then
     * fees and income non-zero. Each failing check shows a toast and stops.
     */
    private void submitPut(Object o) throws Exception {
        if (null == goodsData) return;
        if (!agreed) {
            ShowToast("请阅读并同意 个人卖家交易规则 个人卖家入驻规则");
            return;
        }
        if (StringUtil.isEmpty(priceEdit.getText().toString().trim())) {
            ShowToast("请输入金额");
            return;
        }
        String count = countEdit.getText().toString();
        if (TextUtils.isEmpty(count) || TextUtils.equals(count, "0")) {
            ShowToast("请输入准确数量");
            return;
        }

        // singleIncome is 0 when the fees eat the whole price. For example, price 20 with the
        // minimum technical fee of 10 and flat fees of 15 gives a negative income, which is
        // clamped to 0 and refused here.
        if (0D == technicalServiceFee || 0D == singleIncome || 0D == totalIncome) {
            ShowToast("请输入准确的金额");
            return;
        }

        // Drops the amount from the button label before the request is sent.
        updateSubmitText("");
        int confirmCount = getCount();
        // Privileged sellers pay from an existing balance. With deposit 200 and 3 items, a
        // payPrice of 500 is below 600, so the recharge dialog opens instead of submitting.
        if (null != privilegeData) {
            if (privilegeData.getStatus() == 1 && !TextUtils.equals(privilegeData.getDiscernStatus(), "0")) {
                if (privilegeData.getPayPrice() < confirmCount * securityDeposit) {
                    showRechargeDialog();
                    return;
                }
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("brandId", goodsData.getBrandId());
        map.put("singleId", singleId);
        map.put("commodityId", goodsData.getCommodityId());
        map.put("whitelistId", goodsData.getWhitelistId());

        // This check comes after the map is partly built; returning here simply discards that map.
        if (0 == securityDeposit) {
            ShowToast("保证金不能等于0元");
            return;
        }
        map.put("securityDeposit", securityDeposit + "");
        // Integer arithmetic: deposit 200 times count 3 is sent as "600".
        map.put("totalDeposit", securityDeposit * confirmCount + "");

        map.put("stock", confirmCount + "");
        map.put("salePrice", salePrice);
        map.put("singleIncome", singleIncome + "");
        map.put("totalIncome", totalIncome + "");

        map.put("identificationFee", identificationFee + "");
        map.put("inspectionFee", inspectionFee + "");
        map.put("servicePackagingFee", servicePackagingFee + "");

        // Only the transfer fee is formatted to two decimals. The other doubles are sent through
        // plain string concatenation, for example "10.0".
        map.put("transferFee", DataUtils.format2Decimals(transferFee) + "");
        map.put("technicalServiceFee", technicalServiceFee + "");
        if (!StringUtil.isEmpty(inventoryId)) {
            map.put("inventoryId", inventoryId);
        }

        map.put("standardValue", standardValue);
        map.put("commodityName", goodsName);

        // Uses the same privilege condition as the balance check and the submit label. Sellers
        // without privilege data send 0.
        int isGotoPay = 0;
        if (null != privilegeData) {
            if (privilegeData.getStatus() == 1 && !TextUtils.equals(privilegeData.getDiscernStatus(), "0")) {
                isGotoPay = 1;
            }
        }
        getPresenter().saveNewInventory(map, isGotoPay);
    }

    /**
     * Does nothing unless the price is positive. With singleIncome 69.4 and a count of 3,
     * totalIncome becomes 208.2 and the formula shows 69.40 times 3.
     */
    private void updateIncome(Double price) {
        if (price > 0D) {
            totalIncome = singleIncome * getCount();
            totalIncomeText.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(totalIncome)));
            incomeFormulaText.setText(StringUtil.setTextPrice("（¥" + DataUtils.format2Decimals(singleIncome) + "*" + getCount() + "件）"));
        }
    }

    /**
     * Once bindListeners has run, setting countEdit fires the count watcher. The count label is
     * also updated directly, because the watcher skips it on its corrective paths.
     */
    private void setCount(String text) {
        countEdit.setText(text);
        countText.setText("件数： " + text);
    }

    /**
     * Privileged sellers always see the sell-now label without an amount. Everyone else sees the
     * pay-deposit label, followed by the amount when price is non-empty.
     */
    private void updateSubmitText(String price) {
        if (privilegeData != null) {
            if (privilegeData.getStatus() == 1 && !TextUtils.equals(privilegeData.getDiscernStatus(), "0")) {
                submitButton.setText("立 即 出 售");
                return;
            }
        }
        submitButton.setText("支 付 保 证 金" + (TextUtils.isEmpty(price) ? "" : "¥" + price));
    }

    /**
     * Recomputes every price-derived value. For example, price 100 with a 5% technical rate gives
     * 5, which is raised to 10; a 0.6% transfer rate gives 0.6. With flat fees of 10, 5 and 5,
     * singleIncome is 100 - 0.6 - 10 - 10 - 5 - 5 = 69.4.
     */
    private void calculateByPrice(String rawPrice) {
        if (rawPrice.length() > 0) {
            findViewById(R.id.btn_clear_price).setVisibility(View.VISIBLE);
            try {
                inputPrice = Double.valueOf(rawPrice);
            } catch (NumberFormatException e) {
                // An unparseable price becomes 0, but the technical fee below is still raised to
                // 10, so singleIncome is clamped to 0.
                inputPrice = 0D;
            }
            if (0 == minSalePrice) {
                findViewById(R.id.cheap_icon).setVisibility(View.GONE);
            } else {
                // The cheap icon is shown only when the price is above the known minimum sale
                // price.
                findViewById(R.id.cheap_icon).setVisibility(inputPrice > minSalePrice ? View.VISIBLE : View.GONE);
            }

            technicalServiceFee = inputPrice * technicalRate;
            if (technicalServiceFee < 10) {
                technicalServiceFee = 10;
            }
            technicalFeeText.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(technicalServiceFee)));

            transferFee = inputPrice * transferRate;
            transferFeeText.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(transferFee)));
            singleIncome = inputPrice - transferFee - technicalServiceFee - identificationFee - inspectionFee - servicePackagingFee;
            if (singleIncome < 0) {
                singleIncome = 0;
            }
            // the deposit comes from the first rule whose price range holds the price
            if (rules != null && rules.size() > 0) {
                for (SalePutGoodBean.RulesBean item :
                        rules) {
                    // Both bounds are inclusive. A price equal to one rule's end and the next
                    // rule's start therefore takes the earlier rule.
                    if (item.getBondStart() <= inputPrice && item.getBondEnd() >= inputPrice) {
                        securityDeposit = item.getSecurityDeposit();
                        LogUtil.e("动态获取保证金", inputPrice + " -> 动态获取保证金 = " + securityDeposit);
                        break;
                    }
                }
            }

            // The deposit is an int, so the total is exact: 200 times 3 shows 600.
            depositFormulaText.setText(StringUtil.setTextPrice("（¥" + securityDeposit + "*" + getCount() + "件）"));
            totalDepositText.setText(StringUtil.setTextPrice("¥" + securityDeposit * getCount()));

            updateSubmitText("" + securityDeposit * getCount());
            incomeText.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(singleIncome)));
            updateIncome(inputPrice);
        } else {
            findViewById(R.id.cheap_icon).setVisibility(View.GONE);
            findViewById(R.id.btn_clear_price).setVisibility(View.GONE);
            depositFormulaText.setText("");
            totalDepositText.setText(StringUtil.setTextPrice("¥0"));
            updateSubmitText("");
            singleIncome = 0D;
            totalIncome = 0D;
            transferFeeText.setText("");
            technicalFeeText.setText("");
            incomeText.setText("");
            totalIncomeText.setText("");
            incomeFormulaText.setText("");
        }
    }

    /**
     * The dialog and its config are built once and then reused. Leaving later does nothing, while
     * going now sets pendingRefresh and opens type 2.
     */
    private void showRechargeDialog() {
        if (null == rechargeDialog) {
            rechargeDialog = new TempleateDialog(this);
            rechargeDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    SalePutGoodsActivity.this.pendingRefresh = true;
                    SalePutGoodsActivity.this.startToApp(2);
                }
            });
            // dialogConfig is only set up on first creation. Later calls reuse the same field
            // unchanged.
            dialogConfig.setTitle("");
            dialogConfig.setLeftText("稍后充值");
            dialogConfig.setRightText("立即前往");
            dialogConfig.setContent("剩余可用保证金不足，请前往充值");
            dialogConfig.setStyle(3);
        }
        rechargeDialog.showDialog(dialogConfig);
    }

    /**
     * A ticked box in either button stores the no-tip flag, which showPrivilege reads to skip this
     * dialog. Only the submit button leaves for the privilege screen, type 1.
     */
    private void showOpenPrivilegeDialog() {
        if (null == openPrivilegeDialog) {
            openPrivilegeDialog = new SaleOpenPrivilegeDialog(this);
            openPrivilegeDialog.setOnTemClickIpm(new SaleOpenPrivilegeDialog.OnTemClickIpm() {
                @Override
                public void onAfterContinu(boolean isCheck) {
                    if (isCheck) {
                        SpUtils.putBoolean("is_open_privile_no_tip", true);
                    }
                }

                @Override
                public void onSubmit(boolean isCheck) {
                    if (isCheck) {
                        SpUtils.putBoolean("is_open_privile_no_tip", true);
                    }
                    pendingRefresh = true;
                    startToApp(1);
                }
            });
        }
        openPrivilegeDialog.showDialog();
    }

    /**
     * Shows the guide at most once per day string returned by DateUtils. The stored day is updated
     * after showing, so later visits that day return early.
     */
    private void showGuideIfNeeded() {
        String day = SpUtils.getString("save_chche_data_today");
        String today = DateUtils.ransformToday(System.currentTimeMillis());
        LogUtil.d("tortedor day=" + day + "     currentDay=" + today);
        if (TextUtils.equals(day, today)) return;
        if (null == guideDialog) {
            guideDialog = new SalePutGuideDialog(this);
            guideDialog.setOnTemClickIpm(new SalePutGuideDialog.OnImp() {
                @Override
                public void onKnow() {
                    startToApp(0);
                }
            });
        }
        guideDialog.showDialog();
        SpUtils.putString("save_chche_data_today", today);
    }

    /**
     * The subsidy image address depends on NetApiConstants.getDebug(); any allowances value other
     * than 1 hides the tip text.
     */
    private void showSubsidy() {
        if (goodsData.getAllowances() == 1) {
            findViewById(R.id.red_tips_text).setVisibility(View.VISIBLE);
            ResizableImageView imageView = findViewById(R.id.red_icon);
            if (NetApiConstants.getDebug())
                ImageLoader2.with(this)
                        .load("https://test-fqzy.oss-cn-shenzhen.aliyuncs.com/Other/subsidy.png")
                        .into(imageView);
            else
                ImageLoader2.with(this)
                        .load("https://other.weijianapp.com/Other/subsidy.png")
                        .into(imageView);
        } else {
            findViewById(R.id.red_tips_text).setVisibility(View.GONE);
        }
    }

    /**
     * An empty or non-numeric field counts as 1, so decreaseCount and the calculations go on
     * working while the field is blank.
     */
    public int getCount() {
        String text = countEdit.getText().toString();
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * A null result or null data leaves any earlier privilegeData in place. The open-privilege
     * prompt appears only for status 0 when the no-tip flag is unset.
     */
    @Override
    public void showPrivilege(SalePayMyPrivilegeBean result) {
        hideLoading();
        if (result != null) {
            if (result.getData() != null) {
                privilegeData = result.getData();
                updateSubmitText("");
                boolean isCheck = SpUtils.getBoolean("is_open_privile_no_tip", false);
                if (privilegeData.getStatus() == 0 && !isCheck) {
                    showOpenPrivilegeDialog();
                }
            }
        }
    }

    /**
     * Resets the button to the pay-deposit label with no amount.
     */
    @Override
    public void showStatusResult(String baseModel, int flag) {
        hideLoading();
        submitButton.setText("支 付 保 证 金");
    }

    /**
     * goodsData must be set before showGoodsInfo, showSubsidy and showFees read it. The privilege
     * request is chained here, so the submit label and balance check wait for the goods detail.
     */
    @Override
    public void showPutGood(SalePutGoodBean result) {
        hideLoading();
        if (result != null) {
            if (result.getData() != null) {
                submitButton.setVisibility(View.VISIBLE);
                goodsData = result.getData();
                // Kept separately for calculateByPrice; a null list leaves securityDeposit
                // unchanged.
                rules = goodsData.getRules();
                showGoodsInfo();
                showSubsidy();
                showFees();
                getPresenter().getMyPrivilegeDetail(new HashMap());
            }
        }
    }

    /**
     * Re-queries the privilege only once after returning, so the recharge or opening done
     * elsewhere is reflected in the label and the checks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            getPresenter().getMyPrivilegeDetail(new HashMap());
        }
    }

    /**
     * The base class handles the call first. The enter flag then lets only the first navigation
     * through, and it is set even for types other than 0 to 2.
     */
    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        if (getIsEnter()) return;
        setIsEnter(true);
        switch (type) {
            case 0:
                // Type 0 opens a fixed web page titled with the mail_order string, used by the
                // order-manage link and the guide dialog.
                WebActivity.launch(this, "https://h5web.weijianapp.com/activity/817827064072636157", getString(R.string.mail_order), -2, false);
                break;
            case 1:
                SalePayPrivilegeActivity.start(this);
                break;
            case 2:
                SalePayPrivilege1Activity.launch(this);
                break;
        }
    }

    /**
     * Turns the returned template data into an id string through getTransferStr and passes it as
     * inventoryId, with isGotoPay always true here. Calling finish keeps this form off the back
     * stack.
     */
    @Override
    public void showLabelTemplate(TemplateModel model) {
        hideLoading();
        String ids = OtherUitls.getTransferStr(model.getData());
        Intent intent = new Intent(SalePutGoodsActivity.this, SalePutConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("inventoryId", ids);
        bundle.putBoolean("isGotoPay", true);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
