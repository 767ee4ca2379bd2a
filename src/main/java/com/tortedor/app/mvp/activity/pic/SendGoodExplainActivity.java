/*
 * Shows a shipping-mode explanation screen: a title bar, a customer-service button on the right,
 * and one explanation image. The image host is picked from the debug flag, and the fixed image
 * path is appended to it. initData loads the image into the view that initUI looks up, so initUI
 * must have run first.
 */
package com.tortedor.app.mvp.activity.pic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.base.SimpleActivity;
import com.tortedor.app.widget.view.ImageView.ResizableImageView;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.wjcommon.ImageLoader2;

public class SendGoodExplainActivity extends SimpleActivity {
    private ResizableImageView explainImage;
    public static void start(Activity context) {
        Intent intent = new Intent(context, SendGoodExplainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts the customer-service icon on the right of the title bar and wires its tap to
     * openCustomerService.
     */
    private void initRightButton() {
        setRightString(R.drawable.img_t_customer_service,this::openCustomerService);
    }

    private void openCustomerService(View view) {
        CustomerActivity.start(this,0);
    }

    @Override
    protected void initData() {
        setBar("发货模式说明");
        initRightButton();
        // A debug build loads the image from the test host and any other build from the live host,
        // so both hosts must serve the same path.
        String url = NetApiConstants.getDebug()?"http://testimages.shop.example":"http://other.shop.example";
        // If initUI has not run yet, explainImage is still null at this point.
        ImageLoader2.with(this).load(url+"/Other/lightningDetail.png").into(explainImage);
    }

    @Override
    protected void initUI() {
     explainImage= ((ResizableImageView) findViewById(R.id.riv_goods_pic));

    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_lightning_advan;
    }
}
