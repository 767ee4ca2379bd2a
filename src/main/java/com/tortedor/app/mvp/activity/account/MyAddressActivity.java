/*
 * Lists the user's addresses and lets them add, edit, delete or set a default one. When started
 * with type "0", it also works as a picker that returns one address to the caller. onResume
 * reloads the list through the presenter, whose callbacks fill the adapter (showAddress) or report
 * a delete (showHomeTemplate) or a default change (showHeaderTemplate), each followed by a reload.
 * Add and edit open NewAddressActivity with request code 3000, and an OK result there sets
 * addressListChanged. onBackPressed uses that flag and the preset ID to choose what to return.
 */
package com.tortedor.app.mvp.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.AddressAdapter;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.MyAddressBean;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAddressActivity extends BaseAccountActivity {

    private RecyclerView recyclerView;
    private EaseTitleBar titleBar;
    private AddressAdapter addressAdapter;
    /**
     * The last address tapped in any row, or the one chosen by onBackPressed; every action below
     * works on this item.
     */
    private MyAddressBean.DataBean selectedAddress;
    /**
     * Set when NewAddressActivity returns OK, so that on back, picker mode falls back to the first
     * address if nothing else is selected.
     */
    private boolean addressListChanged;
    /**
     * The ID passed in as "value"; on back it is matched against the loaded list to choose a
     * default return.
     */
    private String presetAddressId;
    private String addressType;

    /**
     * 返回选中的地址给上级 Activity
     */
    private void returnSelectedAddress() {
        // With no selection or no ID, the screen closes without calling setResult, so the caller
        // gets no address.
        if (selectedAddress == null || TextUtils.isEmpty(selectedAddress.getAddressId())) {
            finish();
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("addressId", selectedAddress.getAddressId());
        bundle.putString("content", selectedAddress.getContent());
        bundle.putString("district", selectedAddress.getDistrict());
        bundle.putString("mobileNo", selectedAddress.getMobileNo());
        bundle.putString("name", selectedAddress.getName());
        // status is an int and is sent as its decimal string, for example 1 becomes "1".
        bundle.putString("status", selectedAddress.getStatus() + "");
        /*把数据放到Intent里*/
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 初始化 Adapter
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list's own size does not depend on how many items it holds, which is what
        // setHasFixedSize assumes.
        recyclerView.setHasFixedSize(true);
        addressAdapter = new AddressAdapter(this);
        recyclerView.setAdapter(addressAdapter);
    }

    /**
     * 请求地址列表
     */
    private void loadAddresses() {
        getPresenter().fetchAddressList();
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAddressActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.addAddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAddressActivity.this, NewAddressActivity.class);
                Bundle bundle = new Bundle();//创建Bundle对象
                // Type "0" tells NewAddressActivity to add a new address; editAddress passes "1"
                // together with the current fields.
                bundle.putString("type", "0");
                intent.putExtras(bundle);//装入我们的打包的数据
                startActivityForResult(intent, 3000);
            }
        });
        // 设置子View的点击事件
        addressAdapter.addChildClickViewIds(R.id.item_liner, R.id.addressState, R.id.editState, R.id.deleteState);
        addressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped item is stored before dispatch, so every handler below, and a later
                // back press, sees it.
                selectedAddress = (MyAddressBean.DataBean) adapter.getItem(position);
                if (view.getId() == R.id.addressState) { // 设置默认地址
                    setDefaultAddress();
                } else if (view.getId() == R.id.editState) { // 编辑地址
                    editAddress();
                } else if (view.getId() == R.id.deleteState) { // 删除地址
                    deleteAddress();
                } else if (view.getId() == R.id.item_liner && TextUtils.equals(addressType, "0")) {
                    returnSelectedAddress();
                }
            }
        });
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress() {
        // Only a non-default address (status 0) is sent; tapping the current default (status 1)
        // does nothing.
        if (selectedAddress.getStatus() != 0) {
            return;
        }
        // The update sends every field of the address, with status forced to "1", not just the
        // status change.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobileNo", selectedAddress.getMobileNo());
        paramsMap.put("district", selectedAddress.getDistrict());
        paramsMap.put("content", selectedAddress.getContent());
        paramsMap.put("name", selectedAddress.getName());
        paramsMap.put("status", "1");
        paramsMap.put("addressId", selectedAddress.getAddressId());
        getPresenter().updateUserAddress(paramsMap);
    }

    /**
     * 删除地址
     */
    private void deleteAddress() {
        // The default address is refused locally, so no delete request is sent for it.
        if (selectedAddress.getStatus() == 1) {
            ShowToast("默认地址不能删除");
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("addressId", selectedAddress.getAddressId());
        getPresenter().deleteUserAddress(paramsMap);
    }

    /**
     * 编辑地址
     */
    private void editAddress() {
        Intent intent = new Intent(this, NewAddressActivity.class);
        Bundle bundle = new Bundle();//创建Bundle对象
        bundle.putString("type", "1");
        bundle.putString("addressId", selectedAddress.getAddressId());
        bundle.putString("content", selectedAddress.getContent());
        bundle.putString("district", selectedAddress.getDistrict());
        bundle.putString("mobileNo", selectedAddress.getMobileNo());
        bundle.putString("name", selectedAddress.getName());
        bundle.putString("status", selectedAddress.getStatus() + "");
        intent.putExtras(bundle);
        startActivityForResult(intent, 3000);
    }

    /**
     * 空白页
     */
    private void showEmptyView() {

        // The empty view is set only when the adapter has no items after a load.
        if (addressAdapter.getItemCount() == 0) {
            View headerView = getLayoutInflater().inflate(R.layout.empty_view, recyclerView, false);
            ImageView imageView = headerView.findViewById(R.id.empty_image);
            TextView textView = headerView.findViewById(R.id.empty_text);
            GlideUtils.loadDefault(MyAddressActivity.this, R.drawable.zwsj).into(imageView);
            textView.setText("暂无地址");
            addressAdapter.setEmptyView(headerView);/// 显示暂无数据页面
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_my_address;
    }

    public static void start(Activity activity, String value, String type) {
        Intent intent = new Intent(activity, MyAddressActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        initRecyclerView();
        bindListeners();
        presetAddressId = getIntent().getStringExtra("value"); // 预设地址 ID
        addressType = getIntent().getStringExtra("type"); // 0 选择地址
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.rv_addresses);
    }

    @Override
    public void showAddress(MyAddressBean myAddressBean) {
        hideLoading();
        // A null response leaves the current list on screen unchanged.
        if (myAddressBean == null) {
            return;
        }
        addressAdapter.setList(myAddressBean.getData());
        showEmptyView();
    }

    @Override
    public void showHomeTemplate(TemplateModel templateModel) {
        hideLoading();
        // The deleted item is cleared so a later back press cannot return it.
        selectedAddress = null;
        loadAddresses();
        ShowToast("删除地址成功");
    }

    @Override
    public void showHeaderTemplate(TemplateModel templateModel) {
        hideLoading();
        ShowToast("设置默认地址成功");
        loadAddresses();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK &&
                requestCode == 3000) {
            // Request 3000 covers both adding and editing, so either one marks the list as
            // changed.
            addressListChanged = true;
        }
    }

    @Override
    public void onBackPressed() {
        List<MyAddressBean.DataBean> data = addressAdapter.getData();
        // 如果地址列表为空时，直接返回
        if (data == null || data.isEmpty()) {
            finish();
            return;
        }
        // 选择地址时
        if (TextUtils.equals(addressType, "0")) {
            // 从已加载的地址 List 中查找预设地址
            for (MyAddressBean.DataBean dataBean : data) {
                if (TextUtils.equals(dataBean.getAddressId(), presetAddressId)) {
                    selectedAddress = dataBean;
                }
            }
            // 如果地址列表发生改变，并且未选中地址时，默认选第一个
            if (addressListChanged && selectedAddress == null) {
                selectedAddress = data.get(0);
            }
            returnSelectedAddress();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from NewAddressActivity,
        // and also covers the first load.
        loadAddresses();
    }
}
