/*
 * Bottom navigation bar with six tabs inflated from layout_contact_bottom. A tab is selected
 * either by a tap on its container or by setBottomView with its index, and both paths run the same
 * selection method. That method notifies the registered OnBottonbarClick, resets every tab to grey
 * with its unselected icon, and then highlights the chosen tab. The listener must be set before
 * any selection, because without it a selection neither notifies anyone nor changes the styling.
 * Callers can also reach the extra view_mine view and force the second tab visible.
 */
package com.tortedor.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortedor.app.R;

public class BottomBar extends LinearLayout {

    /**
     * Each of the six tabs is held as a container, an icon, a label and an extra view, all looked
     * up in initId; the tabs map to setBottomView indices 0 to 5 in declaration order.
     */
    private RelativeLayout mFirst_bottom;
    private ImageView mFirst_img;
    private TextView mFirst_text;
    private View mFirst_View;
    private RelativeLayout mSecond_bottom;
    private ImageView mSecond_img;
    private TextView mSecond_text;
    private View mSecond_View;
    private RelativeLayout mThird_bottom;
    private ImageView mThird_img;
    private TextView mThird_text;
    private View mThird_View;
    private RelativeLayout mFouth_bottom;
    private ImageView mFouth_img;
    private TextView mFouth_text;
    private View mFouth_View;
    private RelativeLayout mFive_bottom;
    private ImageView mFive_img;
    private TextView mFive_text;
    private View mFive_View;
    /**
     * Belongs to no tab; it is exposed through getView_mine for callers.
     */
    private View view_mine;
    private RelativeLayout mSix_bottom;
    private ImageView mSix_img;
    private TextView mSix_text;
    private View mSix_View;

    /**
     * Single listener, null until setOnBottombarOnclick is called; while it is null every
     * selection is ignored.
     */
    private OnBottonbarClick mOnBottonbarClick;

    private Context mContext;

    public BottomBar(Context context) {
        super(context);
        init(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    //初始化控件
    private void init(Context context) {
        mContext = context;
        // The layout is attached to this LinearLayout, so the tab views become its children and
        // findViewById can find them. initId must run after this and before onBottomBarClick,
        // which dereferences the containers.
        LayoutInflater.from(mContext).inflate(R.layout.layout_contact_bottom, this, true);
        initId();
        onBottomBarClick();
    }

    //查找ID
    private void initId() {
        mFirst_bottom = findViewById(R.id.first_bottom);
        mSecond_bottom = findViewById(R.id.second_bottom);
        mThird_bottom = findViewById(R.id.third_bottom);
        mFouth_bottom = findViewById(R.id.fouth_bottom);
        mFive_bottom = findViewById(R.id.five_bottom);
        mSix_bottom = findViewById(R.id.six_bottom);

        mFirst_img = findViewById(R.id.first_img);
        mSecond_img = findViewById(R.id.second_img);
        mThird_img = findViewById(R.id.third_img);
        mFouth_img = findViewById(R.id.fouth_img);
        mFive_img = findViewById(R.id.five_img);
        mSix_img = findViewById(R.id.six_img);

        mFirst_text = findViewById(R.id.first_text);
        mSecond_text = findViewById(R.id.second_text);
        mThird_text = findViewById(R.id.third_text);
        mFouth_text = findViewById(R.id.fouth_text);
        mFive_text = findViewById(R.id.five_text);
        mSix_text = findViewById(R.id.six_text);

        mFirst_View = findViewById(R.id.first_view);
        mSecond_View = findViewById(R.id.second_view);
        mThird_View = findViewById(R.id.third_view);
        mFouth_View = findViewById(R.id.fouth_view);
        mFive_View = findViewById(R.id.five_view);
        mSix_View = findViewById(R.id.six_view);

        view_mine = findViewById(R.id.view_mine);
    }

    //添加点击事件
    private void onBottomBarClick() {
        // Each container forwards to the same private method that setBottomView uses, so a tap and
        // a programmatic selection behave the same, including firing the callback again when the
        // tab is already selected.
        mFirst_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FindClick();
                //  To Find
            }
        });

        mSecond_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopClick();
                //    To Shop
            }
        });

        mThird_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeClick();
                //    To Home
            }
        });

        mFouth_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MineClick();
                //To Mine
            }
        });

        mFive_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SHandClick();
                //To SHand
            }
        });

        mSix_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                queryNumberClick();
                //号码查询
            }
        });
    }

    //which Bottom in opection
    public void setBottomView(int pos) {
        // Indices 0 to 5 map to the six tabs in order, and any other value matches no case and
        // changes nothing. For example, setBottomView(2) calls onHomeClick, resets all tabs, then
        // colours the third label auth_text3 and sets its icon to home_main_bottom_sp.
        switch (pos) {
            case 0:
                FindClick();
                break;
            case 1:
                ShopClick();
                break;
            case 2:
                HomeClick();
                break;
            case 3:
                MineClick();
                break;
            case 4:
                SHandClick();
                break;
            case 5:
                queryNumberClick();
                break;
        }
    }

    public View getView_mine() {
        return view_mine;
    }

    //点击发现，设置导航栏样式
    private void FindClick() {
        // The callback runs before the restyle, so the listener still sees the previous tab
        // highlighted; if the callback throws, the bar keeps its old look.
        if (mOnBottonbarClick != null) {
            mOnBottonbarClick.onFindClick();
            // initView greys out all six tabs first, so exactly one tab is highlighted after each
            // selection.
            initView();
            mFirst_text.setTextColor(getResources().getColor(R.color.auth_text3));
            mFirst_img.setImageResource(R.mipmap.foot_find_select);
        }
    }

    //点击商城，设置导航栏样式
    private void ShopClick() {
        if (mOnBottonbarClick != null) {
            mOnBottonbarClick.onShopMallClick();
            initView();
            mSecond_text.setTextColor(getResources().getColor(R.color.auth_text3));
            mSecond_img.setImageResource(R.mipmap.foot_shop_select);
        }
    }

    //点击首页，设置导航栏样式
    private void HomeClick() {
        if (mOnBottonbarClick != null) {
            mOnBottonbarClick.onHomeClick();
            initView();
            mThird_text.setTextColor(getResources().getColor(R.color.auth_text3));
            mThird_img.setImageResource(R.mipmap.home_main_bottom_sp);
        }
    }

    //点击我的，设置导航栏样式
    private void MineClick() {
        if (mOnBottonbarClick != null) {
            mOnBottonbarClick.onMineClick();
            initView();
            mFouth_text.setTextColor(getResources().getColor(R.color.auth_text3));
            mFouth_img.setImageResource(R.mipmap.home_mine);
        }
    }

    //点击闲置，设置导航栏样式
    private void SHandClick() {
        if (mOnBottonbarClick != null) {
            mOnBottonbarClick.onSHandClick();
            initView();
            mFive_text.setTextColor(getResources().getColor(R.color.auth_text3));
            mFive_img.setImageResource(R.mipmap.home_xianhuo_sp);
        }
    }

    //点击号码查询，设置导航栏样式
    private void queryNumberClick() {
        if (mOnBottonbarClick != null) {
            mOnBottonbarClick.onQueryNumber();
            initView();
            mSix_text.setTextColor(getResources().getColor(R.color.auth_text3));
            mSix_img.setImageResource(R.mipmap.query_phone_icon);
        }
    }

    //设置导航栏样式
    private void initView() {
        // Sets every label to colorgreyoxff and every icon to its unselected drawable; the
        // selection methods rely on this running before they apply the highlight.
        mFirst_text.setTextColor(getResources().getColor(R.color.colorgreyoxff));
        mSecond_text.setTextColor(getResources().getColor(R.color.colorgreyoxff));
        mThird_text.setTextColor(getResources().getColor(R.color.colorgreyoxff));
        mFouth_text.setTextColor(getResources().getColor(R.color.colorgreyoxff));
        mFive_text.setTextColor(getResources().getColor(R.color.colorgreyoxff));
        mSix_text.setTextColor(getResources().getColor(R.color.colorgreyoxff));

        mFirst_img.setImageResource(R.mipmap.foot_find);
        mSecond_img.setImageResource(R.mipmap.foot_find_sp);
        mThird_img.setImageResource(R.mipmap.bottom_shop);
        mFouth_img.setImageResource(R.mipmap.home_mine_bottom);
        mFive_img.setImageResource(R.mipmap.home_xianhuo);
        mSix_img.setImageResource(R.mipmap.bottom_query);
    }

    //Set on Bottombar is clicklisnter
    public void setOnBottombarOnclick(OnBottonbarClick onBottonbarClick) {
        // Replaces any earlier listener; passing null makes every later selection a no-op.
        this.mOnBottonbarClick = onBottonbarClick;
    }

    public void setShowShopView() {
        // Only makes the second tab visible; no code here hides it again.
        mSecond_bottom.setVisibility(VISIBLE);
    }

    /**
     * One callback per tab, each called from the matching selection method before the bar updates
     * its styling.
     */
    public interface OnBottonbarClick {

        void onMineClick();

        void onSHandClick();

        void onFindClick();

        void onShopMallClick();

        void onHomeClick();

        void onQueryNumber();
    }
}
