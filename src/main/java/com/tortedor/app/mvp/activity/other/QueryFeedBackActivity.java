/*
 * Collects a brand name, a batch number and an optional remark, then sends them through the
 * presenter as a feedback submission. start puts the two prefill values into the Intent, and
 * initGetIntent copies them into the fields after the listeners are bound. Each input has a clear
 * icon that its text watcher shows only while the field is non-empty. submit checks the two
 * required fields and passes a three-key map to submitFeedbackBatch; showTemplateSaved hides
 * loading, shows a toast and closes the screen.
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

import com.tortedor.app.R;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

public class QueryFeedBackActivity extends BaseOtherActivity {

  private EditText etBrandName,etBatchNumber;
  private TextView tvRemark;

  private ImageView ivClearNumber,ivClearBrandName;

  private EaseTitleBar titleBar;


  /**
   * The back arrow simply finishes the activity. Each watcher re-evaluates its clear icon after
   * every edit, whether it comes from typing, a prefill or a clear click.
   */
  private void bindListener() {
    titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    etBatchNumber.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String mContent = s.toString();
        ivClearNumber.setVisibility(mContent.length() > 0 ? View.VISIBLE : View.INVISIBLE);
      }
    });

    etBrandName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String etBrandName = s.toString();
        ivClearBrandName.setVisibility(etBrandName.length() > 0 ? View.VISIBLE : View.INVISIBLE);
      }
    });

    ivClearNumber.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Setting empty text fires afterTextChanged, which then hides this same clear icon.
        etBatchNumber.setText("");
      }
    });

    ivClearBrandName.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        etBrandName.setText("");
      }
    });

    findViewById(R.id.btn_sign).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submit();
      }
    });
  }


  /**
   * Runs after bindListener in initData, so prefilled text passes through the watchers and shows
   * the clear icons straight away. Missing or empty extras leave the fields untouched.
   */
  private void initGetIntent(){
    String tmb = getIntent().getStringExtra("value");
    String batchNumber = getIntent().getStringExtra("value1");
    if (!TextUtils.isEmpty(tmb)){
      etBrandName.setText(tmb);
    }
    if (!TextUtils.isEmpty(batchNumber)){
      etBatchNumber.setText(batchNumber);
    }
  }


  /**
   * 提交
   */
  private void submit() {
    String mBrandName = etBrandName.getText().toString();
    // Brand name is checked before batch number, so when both are empty only the brand-name toast
    // appears. Values are not trimmed, so a field holding only spaces passes.
    if (TextUtils.isEmpty(mBrandName)) {
      ShowToast(getString(R.string.account_brandNameEmpty));
      return;
    }
    String number = etBatchNumber.getText().toString();
    if (TextUtils.isEmpty(number)) {
      ShowToast(getString(R.string.account_numberEmpty));
      return;
    } else {
      String Bn = number;
      // The remark is not validated and may be sent as an empty string.
      String content = tvRemark.getText().toString();

      Map<String, Object> params = new HashMap<>();
      params.put("batchNumber", Bn);
      params.put("brandName", mBrandName);
      params.put("content", content);
      getPresenter().submitFeedbackBatch(params);
    }
  }


  /**
   * The extra keys "value" and "value1" must match the ones read in initGetIntent. Null arguments
   * are allowed and simply leave the fields empty.
   */
  public static void start(Activity activity, String brandName,String batchNumber) {
    Intent intent = new Intent(activity, QueryFeedBackActivity.class);
    intent.putExtra("value",brandName);
    intent.putExtra("value1",batchNumber);
    activity.startActivity(intent);
  }

  @Override
  public void showTemplateSaved(TemplateModel model) {
    hideLoading();
    ShowToast("反馈成功");
    finish();
  }

  @Override
  protected void initData() {
    super.initData();
    bindListener();
    initGetIntent();
  }

  @Override
  protected void initUI() {
    super.initUI();
    titleBar = findViewById(R.id.title_sg_bar);
    etBrandName = findViewById(R.id.et_brand_name);
    etBatchNumber = findViewById(R.id.et_batch_number);
    ivClearNumber = findViewById(R.id.iv_clear_number);
    ivClearBrandName = findViewById(R.id.iv_clear_brand_name);
    tvRemark =findViewById(R.id.et_remark);
  }

  @Override
  protected int getRootViewId() {
    return R.layout.activity_query_feed_back;
  }
}
