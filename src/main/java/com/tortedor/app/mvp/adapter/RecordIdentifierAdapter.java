/*
 * Binds one identification record per row: its time, a status label, an optional strip of problem
 * images and an optional conclusion. The record type set through setRecordType changes how rows
 * render. For types 0 and 5 the true/false verdict shows as "*" and the conclusion block is
 * hidden, so the type must be set before the list binds, or the list refreshed after changing it.
 * Problem images arrive as one comma-separated string that is split into tags for
 * ScaledTagFlowAdapter.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.sgcore.model.bean.OperationBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

public class RecordIdentifierAdapter extends BaseScreenAdapter<OperationBean.DataBean.DiscernOrderRecordListBean> {
    /**
     * Starts at -1 until setRecordType is called; that matches neither masked type, so verdicts
     * and conclusions are shown by default.
     */
    private int recordType = -1;

    public RecordIdentifierAdapter(Context context) {
        super(R.layout.item_record_identifier);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OperationBean.DataBean.DiscernOrderRecordListBean bean) {
        // The status color is reset on every bind because rows are recycled. Without this, a row
        // that last showed a status-1 verdict would keep that color. Statuses that set no color of
        // their own, such as 2, rely on this default.
        holder.setText(R.id.item_record_identifier_time, bean.getDiscernTime())
                .setTextColor(R.id.item_record_identifier_status, context.getResources().getColor(R.color.color_verdict_masked));
        TextView tv_normal_view = holder.getView(R.id.item_record_identifier_status);

        switch (bean.getStatus()){
            case  0://0：待鉴别   1：鉴别为真 2：鉴别为假 3：无法鉴别
                tv_normal_view.setText("待鉴别");
                break;
            case 1: // 1：鉴别为真
                // With recordType 0 or 5, status 1 reads "鉴别为*" in the masked color. Any other
                // type reads "鉴别为真" in the pay-on-delivery color.
                tv_normal_view.setText("鉴别为"+ (recordType==0||recordType==5? "*":"真"));
                tv_normal_view.setTextColor(context.getResources().getColor(recordType==0||recordType==5? R.color.color_verdict_masked: R.color.color_text_pay_on_delivery));
                break;
            case 2: // 2：鉴别为假
                tv_normal_view.setText("鉴别为"+(recordType==0||recordType==5? "*":"假"));
                break;
            case 3:// 3：无法鉴别
                tv_normal_view.setText("无法鉴别");
                break;
            case 4:
                tv_normal_view.setText("待补图");
                break;
            case 5:
                tv_normal_view.setText("已补图");
                break;
            case 6:
                tv_normal_view.setText("违规");
                break;
            default:
                break;
        }
        LinearLayout ll_image_view = holder.getView(R.id.ucDiscernOrderProplemImgs_layout);
        LinearLayout ll_conc_view = holder.getView(R.id.ucDiscernOrderProplemImgs_layout2);
        TagFlowLayout tagFlowLayout_view = holder.getView(R.id.id_ucDiscernOrderProplemImgs_flowlayout);
        TextView tv_conclustion_view = holder.getView(R.id.item_record_identifier_record);
        String imgUrls = bean.getProblemImages();
        if (!StringUtil.isEmpty(imgUrls)) {
            ll_image_view.setVisibility(View.VISIBLE);
            // For "a.jpg,b.jpg" this gives two entries, one tag each; the list from Arrays.asList
            // is fixed-size.
            List<String> mVals = Arrays.asList(imgUrls.split(","));
            tagFlowLayout_view.setAdapter(new ScaledTagFlowAdapter(context, mVals));
        } else {
            ll_image_view.setVisibility(View.GONE);
        }

        // The conclusion shows only when it is non-empty and the record type is neither 0 nor 5;
        // otherwise the whole second layout is gone.
        if (!StringUtil.isEmpty(bean.getConclusion())&&(recordType!=0&&recordType!=5)) {
            ll_conc_view.setVisibility(View.VISIBLE);
            tv_conclustion_view.setText(bean.getConclusion());
        } else {
            ll_conc_view.setVisibility(View.GONE);
        }
    }

    /**
     * Only affects rows bound afterwards; rows already on screen keep their rendering until they
     * are rebound.
     */
    public void setRecordType(int recordType){
        this.recordType=recordType;
    }
}
