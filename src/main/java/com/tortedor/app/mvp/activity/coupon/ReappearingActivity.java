/*
 * Shows a screen whose title bar's left area finishes it, plus two text entries that each open the
 * same in-app web page through WebActivity.launch, with a different type query value and title;
 * the static start method launches it from any activity.
 */
package com.tortedor.app.mvp.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.base.SimpleActivity;
import com.tortedor.wjcommon.widget.EaseTitleBar;

public class ReappearingActivity extends SimpleActivity {


    private EaseTitleBar titleBar;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_reappearing;
    }

    @Override
    protected void initUI() {
        super.initUI();
        titleBar=findViewById(R.id.titleBar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The two entries differ only in the type query value and title passed to the page: 1 for
        // the review entry, 0 for the identify entry.
        findViewById(R.id.tvShow).setOnClickListener(v->openReviewShowPage(v));
        findViewById(R.id.tvRecognition).setOnClickListener(v->openFreeIdentifyPage(v));
    }
    //打开评价晒单页面
    private void openReviewShowPage(View v){
        WebActivity.launch(this,"https://www.mallapp.example/app-static/reflow.html?type=1","评价晒单",-2,false);
    }
    //打开帖吧返免费鉴别
    private void openFreeIdentifyPage(View v){
        WebActivity.launch(this,"https://www.mallapp.example/app-static/reflow.html?type=0","帖吧返免费鉴别",-2,false);
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,ReappearingActivity.class));
    }

}
