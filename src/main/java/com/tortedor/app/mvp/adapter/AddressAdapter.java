/*
 * Binds the user's saved addresses to rows showing name, phone, district plus street text, and a
 * checkbox-style status icon.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.MyAddressBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class AddressAdapter extends BaseScreenAdapter<MyAddressBean.DataBean> {


    public AddressAdapter(Context context) {
        super(R.layout.item_my_address);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressBean.DataBean item) {

        // Status 1 shows the checked icon and any other value shows the unchecked one. The address
        // line is the district, a space, then the content.
        helper.setText(R.id.tvName, StringUtil.mUserNameAddress(item.getName())).setText(R.id.tv_phone, item.getMobileNo()).setText(R.id.tv_address, item.getDistrict() + " " + item.getContent()).setImageResource(R.id.img_status, item.getStatus() == 1 ? R.drawable.btn_checked : R.drawable.btn_uncheck);
    }
}
