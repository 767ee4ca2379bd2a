/*
 * Builds a four-tab bottom navigation bar from the custom_bottombar layout, where each tab has a
 * clickable container, an icon, a label and an indicator view. A tap or a call to setBottomView
 * first reports the tab to the registered OnBottonbarClick listener. Then initView resets all four
 * tabs to the normal look and the chosen tab is highlighted. Nothing happens, not even the
 * highlight, until a listener is set through setOnBottombarOnclick, so it must be registered
 * before a tab is selected in code.
 */
package com.tortedor.app.UI.View;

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
     * Clickable container for each tab; taps on these drive the selection.
     */
    public RelativeLayout mFirst_bottom, mSecond_bottom, mThird_bottom, mFouth_bottom;
    public ImageView mFirst_img, mSecond_img, mThird_img, mFouth_img;
    public TextView mFirst_text, mSecond_text, mThird_text, mFouth_text;
    /**
     * Indicator views, hidden on every tab except the selected one.
     */
    public View mFirst_View, mSecond_View, mThird_View, mFouth_View;
    public OnBottonbarClick mOnBottonbarClick;
    public Context mContext;

    public BottomBar(Context context) {
        super(context);
        init(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this bar, which is
     * what lets findViewById in initId find them; initId must run before onBottomBarClick because
     * the listeners attach to the fields it fills.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.custom_bottombar, this,
                true);
        initId();
        onBottomBarClick();

    }

    private void initId() {

        mFirst_bottom = (RelativeLayout) findViewById(R.id.nav_bottom_firstRelativeLayout);
        mSecond_bottom = (RelativeLayout) findViewById(R.id.nav_bottom_seconfRelativeLayout);
        mThird_bottom = (RelativeLayout) findViewById(R.id.nav_bottom_thirdRelativeLayout);
        mFouth_bottom = (RelativeLayout) findViewById(R.id.nav_bottom_fouthRelativeLayout);
        mFirst_img = (ImageView) findViewById(R.id.nav_bottom_firstImageView);
        mSecond_img = (ImageView) findViewById(R.id.nav_bottom_secondImageView);
        mThird_img = (ImageView) findViewById(R.id.nav_bottom_thirdImageView);
        mFouth_img = (ImageView) findViewById(R.id.nav_bottom_fouthImageView);
        mFirst_text = (TextView) findViewById(R.id.nav_bottom_firstTextView);
        mSecond_text = (TextView) findViewById(R.id.nav_bottom_secondTextView);
        mThird_text = (TextView) findViewById(R.id.nav_bottom_thirdTextView);
        mFouth_text = (TextView) findViewById(R.id.nav_bottom_fouthTextView);
        mFirst_View = findViewById(R.id.nav_bottom_firstView);
        mSecond_View = findViewById(R.id.nav_bottom_secondView);
        mThird_View = findViewById(R.id.nav_bottom_thirdView);
        mFouth_View = findViewById(R.id.nav_bottom_fouthView);
    }

    private void onBottomBarClick() {
        mFirst_bottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                FirstClick();
            }
        });
        mSecond_bottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SecondClick();
            }
        });
        mThird_bottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ThirdClick();
            }
        });
        mFouth_bottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                FouthClick();
            }
        });
    }

    /**
     * Puts all four tabs back to the unselected state: white_40 label colour, the normal icon and
     * an invisible indicator; each click handler calls this before highlighting its own tab, so
     * only one tab shows as selected.
     */
    private void initView() {
        mFirst_text.setTextColor(getResources().getColor(R.color.white_40));
        mSecond_text.setTextColor(getResources().getColor(R.color.white_40));
        mThird_text.setTextColor(getResources().getColor(R.color.white_40));
        mFouth_text.setTextColor(getResources().getColor(R.color.white_40));
        mFirst_img.setImageResource(R.drawable.mine_home_normal);
        mSecond_img.setImageResource(R.drawable.msg_home_normal);
        mThird_img.setImageResource(R.drawable.forum_home_normal);
        mFouth_img.setImageResource(R.drawable.my_home_normal);
        mFirst_View.setVisibility(View.INVISIBLE);
        mSecond_View.setVisibility(View.INVISIBLE);
        mThird_View.setVisibility(View.INVISIBLE);
        mFouth_View.setVisibility(View.INVISIBLE);
    }

    /**
     * Notifies the listener before changing the visuals, and runs again on a repeat tap of the
     * already selected tab, so the callback can fire several times for the same tab.
     */
    private void FirstClick() {
        if (mOnBottonbarClick != null) {
            mOnBottonbarClick.onFirstClick();
            initView();
            mFirst_View.setVisibility(View.VISIBLE);
            mFirst_text.setTextColor(getResources().getColor(R.color.blue_33));
            mFirst_img.setImageResource(R.drawable.mine_home_press);
        }
    }

    private void SecondClick() {
        if (mOnBottonbarClick != null) {
            mOnBottonbarClick.onSecondClick();
            initView();
            mSecond_View.setVisibility(View.VISIBLE);
            mSecond_text.setTextColor(getResources().getColor(R.color.blue_33));
            mSecond_img.setImageResource(R.drawable.msg_home_press);
        }
    }

    private void ThirdClick() {
        if (mOnBottonbarClick != null) {
            mOnBottonbarClick.onThirdClick();
            initView();
            mThird_View.setVisibility(View.VISIBLE);
            mThird_text.setTextColor(getResources().getColor(R.color.blue_33));
            mThird_img.setImageResource(R.drawable.forum_home_press);
        }
    }

    private void FouthClick() {
        if (mOnBottonbarClick != null) {
            mOnBottonbarClick.onFouthClick();
            initView();
            mFouth_View.setVisibility(View.VISIBLE);
            mFouth_text.setTextColor(getResources().getColor(R.color.blue_33));
            mFouth_img.setImageResource(R.drawable.my_home_press);
        }
    }

    public void setOnBottombarOnclick(OnBottonbarClick onBottonbarClick) {
        this.mOnBottonbarClick = onBottonbarClick;
    }

    /**
     * Selects a tab by zero-based index, 0 for the first through 3 for the fourth, exactly as a
     * tap would, listener callback included; any other value, such as 4 or -1, is ignored and
     * leaves the bar unchanged.
     */
    public void setBottomView(int i) {
        switch (i) {
            case 0:
                FirstClick();
                break;
            case 1:
                SecondClick();
                break;
            case 2:
                ThirdClick();
                break;
            case 3:
                FouthClick();
                break;
            default:
                break;
        }
    }

    /**
     * Callback receiving one call per tab selection, whether from a tap or from setBottomView.
     */
    public interface OnBottonbarClick {
        public void onFirstClick();

        public void onSecondClick();

        public void onThirdClick();

        public void onFouthClick();
    }

}
