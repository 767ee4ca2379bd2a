/*
 * Collects a brand and a series name and submits them as feedback, with sale wording when the
 * "type" extra is "2". submit trims and checks both fields, then calls addCommodityFeedback for
 * type "2", or loadMyNeedFeedback with the type added for any other type. Either success callback
 * shows a toast and closes the screen.
 */
package com.tortedor.app.mvp.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tortedor.app.R;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.utils.StringUtil;

import java.util.HashMap;

/**
 * *****************************************************
 *
 * @简述: 品牌系列反馈
 */
public class SeriesFeedbackActivity extends BaseOtherActivity {
    private EditText brandInput,seriesInput;
    private TextView hintView;

    private String type; //为"2"时是出售反馈

    public static void start(Activity mContext,String type){
        Intent intent=new Intent(mContext,SeriesFeedbackActivity.class);
        intent.putExtra("type",type);
        mContext.startActivity(intent);
    }


    private void submit(View view){
        String brand=brandInput.getText().toString().trim();
        String series=seriesInput.getText().toString().trim();
        // The brand is checked before the series, so with both empty only the brand message
        // appears; the wording of each message depends on type.
        if(StringUtil.isEmpty(brand)){
            if(TextUtils.equals(type,"2"))
                ShowToast("想要出售的品牌不能为空");
            else ShowToast("鉴别的品牌不能为空");
            return;
        }
        if(StringUtil.isEmpty(series)){
            if(TextUtils.equals(type,"2"))
                ShowToast("想要出售的系列不能为空");
            else ShowToast("鉴别的系列不能为空");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("seriesName",series);
        params.put("brandName",brand);
        // Only the non-sale request carries type among its parameters.
        if(TextUtils.equals(type,"2"))
            getPresenter().addCommodityFeedback(params);
        else {
            params.put("type", type);
            getPresenter().loadMyNeedFeedback(params);
        }
    }

    @Override
    public void showTemplateGot(TemplateModel data) {
        hideInput();
        ShowToast("反馈成功");
        finish();
    }

    @Override
    public void showTemplateDeleted(TemplateModel data) {
        hideLoading();
        ShowToast("反馈成功");
        finish();
    }


    @Override
    protected void initData() {
        type=getIntent().getStringExtra("type");
        setBar("意见反馈");
        // Only type "2" replaces the hint texts; other types keep the layout's defaults.
        if(TextUtils.equals(type,"2")){
            hintView.setText("未找到想要出售的品牌/系列*");
            brandInput.setHint("请填写要出售的品牌,例如香奈儿");
            seriesInput.setHint("请填写要出售的系列,例如格子系列");
        }
        // The submit method reference receives the clicked view, which it ignores.
        findViewById(R.id.feed_back_submit).setOnClickListener(this::submit);
    }

    @Override
    protected void initUI() {
        hintView =findViewById(R.id.feedback_model);
        brandInput=findViewById(R.id.reason_1);
        seriesInput=findViewById(R.id.reason_2);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_series_feedback;
    }
}
