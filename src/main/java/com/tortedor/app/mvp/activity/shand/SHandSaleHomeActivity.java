/*
 * Shows one seller's shop page: a header with the seller name, shop name and round avatar taken
 * from the launch intent, above a goods list fragment. start packs five string extras. initData
 * reads the two ids, fills the header and installs the fragment. Every page request from the
 * fragment goes to loadGoods, and the presenter's reply comes back through showShandGoodList to
 * the same fragment. initData writes to views that initUI binds, so initUI must have run first.
 */
package com.tortedor.app.mvp.activity.shand;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tortedor.app.R;
import com.tortedor.app.mvp.fragment.shand.ShandRecFragment;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.sgcore.model.bean.shand.ShandSaleGoodListBean;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * @function: 店铺主页
 */
public class SHandSaleHomeActivity extends BaseSHandActivity {
    private EaseTitleBar titleBar;

    private String sellerId;
    private String fackSellerId;
    private ShandRecFragment goodsFragment;
    private CircleImageView avatarView;
    private TextView sellerNameView;
    private TextView shopNameView;

    /**
     * Extras by key: value is the seller id, value1 an optional second id, value2 the seller name,
     * value3 the shop name and value4 the avatar URL. initData and initSellerInfo read them back
     * under the same keys.
     */
    public static void start(Activity activity, String value, String value1,
                             String value2, String value3,
                             String value4) {
        Intent intent = new Intent(activity, SHandSaleHomeActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("value1", value1);
        intent.putExtra("value2", value2);
        intent.putExtra("value3", value3);
        intent.putExtra("value4", value4);
        activity.startActivity(intent);
    }

    private void initTitleBar() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The fragment's page number, page size and parent are not forwarded, so every request carries
     * only the ids. fackSellerId is put in the map only when it is non-empty, so a null or ""
     * value leaves the key out.
     */
    private void loadGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("sellerId", sellerId);
        if (!TextUtils.isEmpty(fackSellerId)) {
            map.put("fackSellerId", fackSellerId);
        }
        getPresenter().loadOnSaleList(map);
    }

    private void initSellerInfo() {
        String sellerName = getIntent().getStringExtra("value2");
        String shopName = getIntent().getStringExtra("value3");
        String avatarUrl = getIntent().getStringExtra("value4");
        // A missing or empty name leaves the layout's own text in the view.
        if (!TextUtils.isEmpty(sellerName)) {
            sellerNameView.setText(sellerName);
        }
        if (!TextUtils.isEmpty(shopName)) {
            shopNameView.setText(shopName);
        }
        // The same drawable serves as the placeholder while loading and as the image when loading
        // fails.
        GlideUtils.loadDefault(this, avatarUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.nim_avatar_group)
                .error(R.drawable.nim_avatar_group)
                .into(avatarView);
    }

    @Override
    public void showShandGoodList(ShandSaleGoodListBean data) {
        // goodsFragment is created in initData, so a reply has to arrive after that. The list is
        // handed over whole, with a fixed second argument of 0.
        goodsFragment.onGoodsLoaded(data.getData(), 0);
    }

    @Override
    protected void initData() {
        sellerId = getIntent().getStringExtra("value");
        fackSellerId = getIntent().getStringExtra("value1");

        initTitleBar();
        initSellerInfo();
        goodsFragment = ShandRecFragment.newInstance(0, sellerId, 1);
        // Without this listener the fragment's requests would reach no presenter call. Each
        // request reloads through loadGoods, whatever page it asks for.
        goodsFragment.setGoodsListener(new ShandRecFragment.GoodsRequestListener() {
            @Override
            public void requestGoods(int pageNumber, int pageSize, String parent) {
                loadGoods();
            }
        });
        replaceFragment(R.id.fl_container, goodsFragment);
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);
        findViewById(R.id.flContainerTitle).setBackgroundColor(getResources().getColor(R.color.color_f5f5f9));
        titleBar.setLeftImageResource(R.drawable.icon_black_left_32);
        titleBar.getmTitleBar().setBackgroundColor(getResources().getColor(R.color.color_f5f5f9));
        avatarView = findViewById(R.id.civ_user_avatar);
        sellerNameView = findViewById(R.id.tv_user_name);
        shopNameView = findViewById(R.id.tv_shop_name);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shand_store_home;
    }

}
