/*
 * Shows the saved record of one purchased good and lets the user share it. start packs the good's
 * JSON, a product index and an id into the extras "value", "value1" and "value2". In initData,
 * bindProductData reads these back, builds the share link from the id and the index, parses the
 * JSON and fills each view, skipping fields that are empty. The title bar's right action opens a
 * share dialog that is created once, using the image URL and link kept from binding.
 */
package com.tortedor.app.mvp.activity.mail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortedor.app.R;
import com.tortedor.app.widget.dialog.ShopMallShareDialog;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.mail.ScanGoodMBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;

public class ScanIdentifyerCerActivity extends BaseMailActivity {

    private EaseTitleBar titleBar;
    private TextView nicknameView, dateView;
    private ImageView productImage, thumbnailImage;
    private TextView titleView, specView, originalPriceView, payPriceView, orderIdView, queryCountView, lastQueryView, nowQueryView;


    /**
     * Built before the JSON is checked, so the link is set even when the good data is missing.
     */
    private String shareUrl;
    private String imgUrl;
    private ShopMallShareDialog shareDialog;

    /**
     * 商品信息
     */
    private void bindProductData() {
        String data = getIntent().getStringExtra("value");
        int type = getIntent().getIntExtra("value1", 0);
        String id = getIntent().getStringExtra("value2");
        // Example: id "A7" and index 2 give "<host>/mall-order-sharing/?id=A7&productIndex=2",
        // with the host chosen by the debug flag.
        shareUrl = (NetApiConstants.getDebug() ? "https://test-www.app.example" : "https://www.app.example") + "/mall-order-sharing/?id=" + id + "&productIndex=" + type;
        if (TextUtils.isEmpty(data)) return;
        // If parsing fails to produce a bean, every view keeps its layout default.
        ScanGoodMBean.DataBean dataBean = GsonUtils.toBean(data, ScanGoodMBean.DataBean.class);
        if (dataBean == null) return;
        if (!TextUtils.isEmpty(dataBean.getNickName())) {
            nicknameView.setText("@" + StringUtil.toRecentTransferStr(dataBean.getNickName()));
        }
        if (dataBean.getCreateTime() != null) {
            String str = dataBean.getCreateTime();
            // Keeps only the text before the first whitespace, such as a date without its time; a
            // value that starts with whitespace splits to an empty first piece, and then the full
            // value is shown.
            String[] strs = str.split("\\s+");
            if (!TextUtils.isEmpty(strs[0])) {
                dateView.setText(strs[0] + "｜购于示例App");
            } else {
                dateView.setText(dataBean.getCreateTime() + "｜购于示例App");
            }
        }
        if (!TextUtils.isEmpty(dataBean.getBrandName())) {
            titleView.setText(dataBean.getBrandName() + " " + dataBean.getCommodityName());
        } else if (!TextUtils.isEmpty(dataBean.getCommodityName())) {
            titleView.setText(dataBean.getCommodityName());
        }
        if (!TextUtils.isEmpty(dataBean.getStandardValue())) {
            specView.setText(dataBean.getStandardValue());
        }
        if (!TextUtils.isEmpty(dataBean.getOriginalPrice())) {
            originalPriceView.setText(OtherUitls.format2Price(dataBean.getOriginalPrice(), true));
        }
        if (!TextUtils.isEmpty(dataBean.getPayPrice())) {
            payPriceView.setText(OtherUitls.format2Price(dataBean.getPayPrice(), true));
        }
        // Cleared explicitly so that no placeholder text from the layout is left showing.
        if (!TextUtils.isEmpty(dataBean.getCommodityOrderId())) {
            orderIdView.setText(dataBean.getCommodityOrderId());
        } else {
            orderIdView.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.getQueryCount())) {
            queryCountView.setText("共查询" + dataBean.getQueryCount() + "次：");
        }
        // Each query-time line is hidden when its value is empty, so no bare label is shown.
        if (!TextUtils.isEmpty(dataBean.getLastQueryTime())) {
            lastQueryView.setVisibility(View.VISIBLE);
            lastQueryView.setText("上次查询时间 " + dataBean.getLastQueryTime());
        } else {
            lastQueryView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dataBean.getNowQueryTime())) {
            nowQueryView.setVisibility(View.VISIBLE);
            nowQueryView.setText("当前查询时间 " + dataBean.getNowQueryTime());
        } else {
            nowQueryView.setVisibility(View.GONE);
        }
        // Kept for the share dialog; the same image fills both the large view and the thumbnail.
        imgUrl = dataBean.getImgUrl();
        GlideUtils.loadDefault(this, dataBean.getImgUrl()).into(productImage);
        GlideUtils.loadDefault(this, dataBean.getImgUrl()).into(thumbnailImage);
    }

    private void showShareDialog(String title, String content, String imageUrl, String linkUrl, int type) {
        // Created once and reused for later shares.
        if (shareDialog == null) {
            shareDialog = new ShopMallShareDialog(this);
        }
        shareDialog.showDialog(title, content, imageUrl, linkUrl, type);
    }

    /**
     * chooseIndex becomes productIndex in the share link, and id becomes its id parameter.
     */
    public static void start(Context context, String simpleBean, int chooseIndex, String id) {
        Intent intent = new Intent(context, ScanIdentifyerCerActivity.class);
        intent.putExtra("value", simpleBean);
        intent.putExtra("value1", chooseIndex);
        intent.putExtra("value2", id);
        context.startActivity(intent);
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(v -> finish());
        titleBar.setRightLayoutClickListener(v -> showShareDialog("Hey~这是我刚抢到的美妆好物！", "【示例App】正品保障 逐件查验 假一赔十", imgUrl, shareUrl, 2));
    }


    @Override
    protected int getRootViewId() {
        return R.layout.activity_goods_identifyer_cer;
    }

    @Override
    protected void initData() {
        // Listeners are set before binding; shareUrl and imgUrl are still read only when the share
        // action is clicked, after binding has run.
        initListeners();
        bindProductData();
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);

        nicknameView = findViewById(R.id.nickname);
        dateView = findViewById(R.id.datetime);

        productImage = findViewById(R.id.imageViewLeft);
        thumbnailImage = findViewById(R.id.imageViewCenter);

        titleView = findViewById(R.id.title_view);
        specView = findViewById(R.id.promise_view);
        originalPriceView = findViewById(R.id.v_original_price);
        payPriceView = findViewById(R.id.v_pay_price);
        orderIdView = findViewById(R.id.v_order_id);

        queryCountView = findViewById(R.id.search_count);
        lastQueryView = findViewById(R.id.last_search_time);
        nowQueryView = findViewById(R.id.now_search_time);
    }
}
