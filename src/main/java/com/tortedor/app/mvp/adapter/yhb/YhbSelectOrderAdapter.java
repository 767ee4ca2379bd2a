/*
 * Binds one line of text per order. The caller-set mode, and for mode 12 displayType, choose which
 * fields make up the line.
 */
package com.tortedor.app.mvp.adapter.yhb;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class YhbSelectOrderAdapter extends BaseScreenAdapter<YhbScanBean> {
    /**
     * Caller-set display mode read on every bind. A change affects only rows bound afterwards,
     * unless the list is refreshed.
     */
    public int mode;
    public int displayType;

    public YhbSelectOrderAdapter(Context context) {
        super(R.layout.item_yhb_select_order);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, YhbScanBean item) {

        TextView name_tv;
        name_tv = helper.getView(R.id.tv_content);

        switch (mode) {
            case 0:
            case 11:
                // Modes 0 and 11 append a progress word. Signed and uploaded gives "待鉴别" (awaiting
                // authentication), signed but not uploaded gives "待拍照" (awaiting photos), and not
                // signed gives "待签收" (awaiting receipt). Together these cover every combination.
                if (item.isSign() && item.isUploaded()) {
                    name_tv.setText(item.getBrandName() + " " + item.getProductName() + " 待鉴别");
                } else if (item.isSign() && !item.isUploaded()) {
                    name_tv.setText(item.getBrandName() + " " + item.getProductName() + " 待拍照");
                } else if (!item.isSign()) {
                    name_tv.setText(item.getBrandName() + " " + item.getProductName() + " 待签收");
                }
                break;
            case 6:
            case 8:
                name_tv.setText(item.getBrandName() + " " + item.getProductName());
                break;

            case 12:
                // In mode 12, displayType 1 adds the mail number to brand and product, 3 uses the
                // commodity name with the mail number, and 4 uses the product with the order id.
                // Any other displayType falls back to brand and product.
                switch (displayType) {
                    case 1:
                        name_tv.setText(item.getBrandName() + " " + item.getProductName()+" "+item.getSeller2acMailNo()+"" );
                        break;
                    case 3:
                        name_tv.setText(item.getCommodityName() + " " + item.getSeller2acMailNo() + "");
                        break;
                    case 4:
                        name_tv.setText(item.getProductName() + " " + item.getDiscernOrderId()+ "");
                        break;
                    default:
                        name_tv.setText(item.getBrandName() + " " + item.getProductName());
                        break;
                }
                break;
            case 101:
            case 102:
                // Modes 101 and 102 show the brand alone.
                name_tv.setText(item.getBrandName() );
                break;
            default:
                name_tv.setText(item.getBrandName() + " " + item.getProductName());
                break;
        }

    }

}
