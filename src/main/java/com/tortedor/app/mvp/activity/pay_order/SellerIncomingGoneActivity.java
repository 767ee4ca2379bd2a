/*
 * Shows the result of the seller identity check. On every resume, if NetApiConstants.mCertifyId
 * holds an id, it asks the presenter to query that id; otherwise it shows an error text at once.
 * The query's answer arrives in showServiceTemplate. That method draws the pass or fail screen and
 * writes the outcome back into the cached user bean. The button closes both this screen and
 * SellerIncomingActivity.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortedor.app.R;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.HashMap;
import java.util.Map;

public class SellerIncomingGoneActivity extends BaseAliPayActivity {

    ImageView statusImage;
    TextView statusText;
    TextView actionButton;

    private void bindListeners() {
        actionButton.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        // Closing SellerIncomingActivity as well means the back path skips the application form
        // entirely.
        AppContext.getInstance().finishActivity(true, SellerIncomingActivity.class);
        finish();
    }

    @Override
    public void showServiceTemplate(TemplateModel templateModel) {
        hideLoading();
        // Both "1" and "1.0" count as a pass, so a status that comes through in decimal form still
        // passes; any other non-empty value is shown as a rejection.
        String faceAuditStatus = OtherUitls.getTransferStr(templateModel.getData());
        // An empty status returns after the loading view is hidden, leaving the image, text and
        // button as they were.
        if (TextUtils.isEmpty(faceAuditStatus)) {
            return;
        }

        statusImage.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        if (TextUtils.equals(faceAuditStatus, "1") || TextUtils.equals(faceAuditStatus, "1.0")) {
            GlideUtils.loadDefault(this, R.drawable.resultico).into(statusImage);
            statusText.setText("您的身份认证通过，恭喜您成为示例App的卖家");
            actionButton.setText("返 回");
        } else {
            GlideUtils.loadDefault(this, R.drawable.page_rejected).into(statusImage);
            statusText.setText("您的身份认证不通过，请重新返回提交");
            actionButton.setText("返 回");
        }

        // The stored flag follows the same test as the screen: "1" or "1.0" gives 1, and anything
        // else, such as "2", gives 0. The bean is then set back on NetApplication.
        UserBean userBean = NetApplication.getInstance().getUserBean();
        userBean.setSellerValidate(TextUtils.equals(faceAuditStatus, "1") || TextUtils.equals(faceAuditStatus, "1.0") ? 1 : 0);
        NetApplication.getInstance().setUserBean(userBean);
    }

    @Override
    protected void initData() {
        setBar("卖家入驻申请");
        bindListeners();
    }

    @Override
    protected void initUI() {
        statusImage = findViewById(R.id.status_image);
        statusText = findViewById(R.id.status_text);
        actionButton = findViewById(R.id.action_button);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on each resume, coming back from the certification step re-sends the
        // query with the single key "certifyId".
        if (!StringUtil.isEmpty(NetApiConstants.mCertifyId)) {
            Map map = new HashMap<>();
            map.put("certifyId", NetApiConstants.mCertifyId);
            getPresenter().queryCertAuthentication(map);
        } else {
            statusImage.setVisibility(View.VISIBLE);
            statusText.setText("您的身份证有误请重新提交");
            actionButton.setText("返回");
        }

    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_seller_incoming_result;
    }
}
