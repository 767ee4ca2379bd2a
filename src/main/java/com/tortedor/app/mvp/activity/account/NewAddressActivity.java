/*
 * Add-or-edit form for a delivery address: initData reads the "type" extra, where "0" means add
 * and any other value means edit with fields prefilled from intent extras, and then asks the
 * presenter for region data. showAreaData stores that data as three parallel nested lists, and the
 * region picker turns the chosen wheel positions back into a space-separated district string.
 * submitAddress validates the four fields in order and sends either an add request or an update
 * request carrying addressId. The presenter callbacks toast, optionally return a result, and
 * finish the screen.
 */
package com.tortedor.app.mvp.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.JsonBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewAddressActivity extends BaseAccountActivity {

    private EaseTitleBar titleBar;

    private EditText nameEdit;

    private EditText mobileEdit;

    private EditText detailEdit;

    private TextView districtView;

    private OptionsPickerView pickerView;

    /**
     * Text of the chosen region, written by the picker and then re-read from districtView on
     * submit, so a district prefilled in edit mode is also sent.
     */
    private String district = "";

    /**
     * Provinces, where the index is the first wheel position; each list starts empty and is
     * replaced by reference in showAreaData.
     */
    private List<JsonBean> provinceList = new ArrayList<>();

    /**
     * cityList.get(p) holds the city names of province p, so its outer index must line up with
     * provinceList.
     */
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();

    /**
     * areaList.get(p).get(c) holds the area names of city c in province p, parallel to cityList.
     */
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();

    /**
     * Must be non-null before submitAddress or showHeaderTemplate run, since both call equals on
     * it directly.
     */
    private String addressType;

    /**
     * Sent as status "1" or "0", and it blocks deletion when true.
     */
    private boolean isDefault;

    private String addressId;

    /**
     * Static, so it is shared by every instance; showAreaData sets it and onRegionClick gates the
     * picker on it.
     */
    private static boolean addressDataLoaded;

    /**
     * Captured by submitAddress so that showHeaderTemplate can echo the saved values back to the
     * caller.
     */
    private String receiverName;

    private String mobileNo;

    private String detailAddress;

    /**
     * Checks name, mobile, detail and district in that order, and stops at the first failure with
     * a toast and no request; an empty name and an illegal name share one message, as do the two
     * mobile checks.
     */
    private void submitAddress() {
        receiverName = nameEdit.getText().toString().trim();
        if (StringUtil.isEmpty(receiverName)) {
            ShowToast("收货人姓名为2-25个中文或英文");
            return;
        }
        if (!StringUtil.isLegalName(receiverName)) {
            ShowToast("收货人姓名为2-25个中文或英文");
            return;
        }

        mobileNo = mobileEdit.getText().toString().trim();
        if (StringUtil.isEmpty(mobileNo)) {
            ShowToast("请输入11位有效的手机号");
            return;
        }
        if (!StringUtil.isMobileNO(mobileNo)) {
            ShowToast("请输入11位有效的手机号");
            return;
        }

        detailAddress = detailEdit.getText().toString().trim();
        if (StringUtil.isEmpty(detailAddress)) {
            ShowToast("收货人详细地址不能为空");
            return;
        }

        // trim removes the trailing space the picker appends, so "A B C " is sent as "A B C".
        district = districtView.getText().toString().trim();
        if (StringUtil.isEmpty(district)) {
            ShowToast("收货人所在地区不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobileNo", mobileNo);
        params.put("district", district);
        params.put("content", detailAddress);
        params.put("name", receiverName);

        params.put("status", isDefault ? "1" : "0");
        // Add mode sends no addressId; every other type updates the address identified by the
        // addressId extra.
        if (addressType.equals("0")) {
            getPresenter().addUserAddress(params);
        } else {
            params.put("addressId", addressId);
            getPresenter().updateUserAddress(params);
        }
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        nameEdit = findViewById(R.id.name_edit);
        mobileEdit = findViewById(R.id.mobile_edit);
        detailEdit = findViewById(R.id.detail_edit);
        districtView = findViewById(R.id.district_view);
        // Starts as not default; fillFromIntent overrides it in edit mode.
        isDefault = false;
    }

    @Override
    protected void initData() {
        // Read before fillFromIntent, which branches on it.
        addressType = getIntent().getStringExtra("type");

        bindListeners();

        fillFromIntent();

        // Requested last; until showAreaData runs, the region row only shows a wait toast.
        getPresenter().loadCityData();
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.submit_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAddress();
            }
        });
        findViewById(R.id.delete_address_view).setOnClickListener(v -> deleteAddress(v));

        findViewById(R.id.district_layout).setOnClickListener(view -> onRegionClick(view));
    }

    private void fillFromIntent() {
        // TextUtils.equals tolerates a null type, so a missing extra falls into the edit branch.
        boolean edittype = TextUtils.equals(addressType, "0");
        if (edittype) {//添加
            titleBar.setText("添加新地址");
            findViewById(R.id.delete_address_view).setVisibility(View.GONE);
        } else {//编辑
            titleBar.setText("编辑地址");
            findViewById(R.id.delete_address_view).setVisibility(View.VISIBLE);
            // Kept for the update and delete requests and for the result bundle in
            // showHeaderTemplate.
            addressId = getIntent().getStringExtra("addressId");

            String detailAddress = getIntent().getStringExtra("content");
            if (!TextUtils.isEmpty(detailAddress)) {
                detailEdit.setText(detailAddress);
            }
            String districtS = getIntent().getStringExtra("district");
            if (!TextUtils.isEmpty(districtS)) {
                districtView.setText(districtS);
            }

            String phoneText = getIntent().getStringExtra("mobileNo");
            if (!TextUtils.isEmpty(phoneText)) {
                mobileEdit.setText(phoneText);
            }
            String nameText = getIntent().getStringExtra("name");
            if (!TextUtils.isEmpty(nameText)) {
                nameEdit.setText(nameText);
                // Puts the cursor after the prefilled name.
                nameEdit.setSelection(nameText.length());
            }
            // Only an exact "1" marks the address as default; an absent or other status leaves it
            // non-default.
            boolean isD = TextUtils.equals(getIntent().getStringExtra("status"), "1");
            if (isD) {
                isDefault = true;
            } else {
                isDefault = false;
            }
        }
    }

    /**
     * Toasts that the address was saved, then returns RESULT_OK with no data and closes.
     */
    @Override
    public void showAgreementTemplate(TemplateModel responseData) {
        hideLoading();
        ShowToast("地址保存成功");
        setResult(RESULT_OK, null);
        finish();
    }

    //删除地址
    private void deleteAddress(View view) {
        // The default address is refused locally and no delete request is sent.
        if (isDefault) {
            ShowToast("默认地址不能删除");
            return;
        }
        //调用删除接口
        Map<String, String> params = new HashMap<>();
        params.put("addressId", addressId);
        getPresenter().deleteUserAddress(params);
    }

    /**
     * Closes without setting a result after the delete toast.
     */
    @Override
    public void showHomeTemplate(TemplateModel responseData) {
        hideLoading();
        ShowToast("删除地址成功");
        finish();
    }

    private void onRegionClick(View view) {
        // Hides the soft keyboard before the picker opens, and also before the wait toast.
        hideInput();
        if (addressDataLoaded) {
            showRegionPicker();
        } else {
            ShowToast("数据请求,请稍后再试");
        }
    }

    /**
     * Builds a new picker on every call, with a custom layout whose own buttons drive confirm and
     * cancel.
     */
    private void showRegionPicker() {
        // Each level falls back to "" when its list is empty, so an empty city list gives "P" + "
        // " + "" + " " + townS + " ".
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String provinceS = provinceList.size() > 0 ?
                        provinceList.get(options1).getPickerViewText() : "";

                String cityS = cityList.size() > 0 && cityList.get(options1).size() > 0 ?
                        cityList.get(options1).get(options2) : "";
                String townS;
                // The area lookup is guarded by cityList's size together with the area sizes for
                // the selected province and city.
                if (cityList.size() > 0 && areaList.get(options1).size() > 0 && areaList.get(options1).get(options2).size() > 0) {
                    townS = areaList.get(options1).get(options2).get(options3);
                } else {
                    townS = "";
                }

                district = provinceS + " " + cityS + " " + townS + " ";
                districtView.setText(district);
            }
        });
        pickerBuilder.setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView picker_submit = v.findViewById(R.id.tv_picker_submit);
                TextView picker_cancel = v.findViewById(R.id.tv_picker_cancel);
                FrameLayout pickerLayout = v.findViewById(R.id.wheel_container);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                // When getNavigationBarHeight returns a positive value, a 22dp bottom margin is set on the root
                // view's params, and those params are then applied to the wheel container.
                if (ImmersionBar.getNavigationBarHeight(NewAddressActivity.this) > 0) {
                    layoutParams.bottomMargin = OtherUitls.dp2px(NewAddressActivity.this, 22.0F);
                    pickerLayout.setLayoutParams(layoutParams);
                }

                // The pickerView field is read only when a button is clicked, after build() has
                // assigned it below.
                picker_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel positions to the select listener
                        // above, which fills the district before the picker closes.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                picker_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        });

        pickerBuilder.setItemVisibleCount(9);
        pickerBuilder.setLineSpacingMultiplier(2.0F);
        pickerBuilder.setDividerColor(Color.BLACK);

        pickerView = pickerBuilder.build();
        // The three lists give linked wheels, where province p selects cityList[p] and province p
        // with city c selects areaList[p][c].
        pickerView.setPicker(provinceList, cityList, areaList);
        pickerView.show();
    }

    /**
     * Replaces the lists wholesale and opens the picker gate; the lists are not copied.
     */
    @Override
    public void showAreaData(List<JsonBean> response, ArrayList<ArrayList<String>> areaCity, ArrayList<ArrayList<ArrayList<String>>> areaTown) {
        hideLoading();
        addressDataLoaded = true;
        provinceList = response;
        cityList = areaCity;
        areaList = areaTown;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.account_activity_new_address;
    }

    /**
     * Type "2" returns the saved fields as RESULT_OK extras, using the same keys that
     * fillFromIntent reads; any other type just closes.
     */
    @Override
    public void showHeaderTemplate(TemplateModel responseData) {
        hideLoading();
        ShowToast("地址修改成功");
        if (addressType.equals("2")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("addressId", addressId);
            bundle.putString("content", detailAddress);
            bundle.putString("district", district);
            bundle.putString("mobileNo", mobileNo);
            bundle.putString("name", receiverName);
            // Encoded the same way as the status request parameter.
            bundle.putString("status", isDefault ? "1" : "0");
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }
}
