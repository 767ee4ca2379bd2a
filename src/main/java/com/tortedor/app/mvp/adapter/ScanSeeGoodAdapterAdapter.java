/*
 * Binds each scanned good into a row with its brand, name and specification on one line, the order
 * id as an identification number, and its image loaded into the head view.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.mail.ScanGoodMBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class ScanSeeGoodAdapterAdapter extends BaseScreenAdapter<ScanGoodMBean.DataBean> {

    /**
     * Keeps the context in the inherited field, which convert needs for image loading.
     */
    public ScanSeeGoodAdapterAdapter(Context context) {
        super(R.layout.item_scan_see_good);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanGoodMBean.DataBean item) {
        // The three title parts are joined with single spaces, and the order id is prefixed with
        // the "鉴别编号：" label.
        helper.setText(R.id.tv_title,
                 item.getBrandName()+" "+item.getCommodityName()+" "+item.getStandardValue())
                .setText(R.id.tv_No,"鉴别编号："+item.getCommodityOrderId());
        ImageView viewById = helper.getView(R.id.iv_head);
        GlideUtils.loadDefault(context,
                item.getImgUrl()).into(viewById);
    }
}
