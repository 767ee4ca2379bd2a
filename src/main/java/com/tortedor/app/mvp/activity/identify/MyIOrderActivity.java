/*
 * Hosts a tabbed list of identification orders, with one IOrderFragment per title in
 * identify_status_filter_array and a date filter that applies only to the first tab. The launch
 * extra picks the starting tab. currentPosition tracks the visible tab, so the date-filter bar is
 * shown only on tab 0 and order-status events go to the visible fragment. Tapping the filter bar
 * opens a year/month/day picker whose two footer buttons either apply the picked date or clear it;
 * either way the first fragment gets the new filter and refreshes. The title bar's right button
 * opens the customer screen behind an enter flag.
 */
package com.tortedor.app.mvp.activity.identify;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.fragment.IOrderFragment;
import com.tortedor.app.utils.DateUtils;
import com.tortedor.app.widget.NoScrollViewPager;
import com.tortedor.sgcore.model.bean.event.EventPostIdentOderBean;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的鉴别订单
 */
public class MyIOrderActivity extends BaseIdentifyActivity {

    private EaseTitleBar titleBar;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;

    private List<Fragment> fragments;
    private String[] tabTitles;

    /**
     * Index of the visible tab; it is also an index into fragments, because there is one fragment
     * per title in the same order.
     */
    private int currentPosition;

    private ConstraintLayout dateFilterLayout;
    private TimePickerView pickerView;
    /**
     * The footer button that closed the picker; onTimeSelect reads its id to decide whether to
     * apply or clear the date.
     */
    private View lastClickedView;

    /**
     * An empty value means no date filter; a non-empty value is also preselected the next time the
     * picker opens.
     */
    private String selectedDate;//筛选的日期

    public static void start(Activity act, int type){
        Intent intent = new Intent(act, MyIOrderActivity.class);
        intent.putExtra("type", type);
        act.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_my_iorder;
    }

    @Override
    protected void initData() {
        // The extra is used directly as the tab index, so it must lie between 0 and the title
        // count minus one, or the later fragments.get(currentPosition) call fails.
        currentPosition = getIntent().getIntExtra("type", 0);
        initListeners();
        setupViewPager();
        // This runs after the adapter is set; if it fires onPageSelected, currentPosition already
        // matches and the listener returns early.
        viewPager.setCurrentItem(currentPosition);
        dateFilterLayout.setVisibility(currentPosition != 0 ? View.GONE : View.VISIBLE);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This skips repeat selections of the same page, so the filter bar's visibility
                // only changes on a real tab switch.
                if (currentPosition == position){
                    return;
                }
                currentPosition = position;
                dateFilterLayout.setVisibility(currentPosition != 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        setResponse(true);
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setLineVisible(View.VISIBLE);
        tabLayout = findViewById(R.id.tablayout);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.tab_layout_filter_selector_bg)));

        viewPager = findViewById(R.id.viewpager);

        // The number of titles in this array sets the number of tabs and fragments.
        tabTitles = getResources().getStringArray(R.array.identify_status_filter_array);

        dateFilterLayout = findViewById(R.id.cl_date_filter);
    }


    private void initListeners(){
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToApp(0);
            }
        });
        dateFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
    }

    /**
     * 刷新第一页的Fragment
     * @param timeFilter --筛选的日期
     */
    private void refreshFragments(String timeFilter) {
        // fragments is null until setupViewPager has run.
        if (fragments == null)
            return;

        // Only the first fragment receives the date filter; the other tabs are never refreshed
        // from here.
        if (fragments.get(0) instanceof IOrderFragment) {
            IOrderFragment iOrderFragment = (IOrderFragment) fragments.get(0);
            iOrderFragment.setCreateTime(timeFilter);
            iOrderFragment.refreshData(false);
        }
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // Fragment i is created with index i, so each tab's status matches its position in the
            // title array.
            IOrderFragment fragment = IOrderFragment.newInstance(i);
            fragments.add(fragment);
            titles.add(tabTitles[i]);
        }

        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResponse(EventMessage response) {
        super.onResponse(response);
        // Only succeed events with action "action_event_order_status_change" reach the current
        // fragment.
        if (!TextUtils.equals(response.getAction(), "action_event_order_status_change"))
            return;

        if (response.getStatus() == EventStatus.succeed) {
            if (fragments == null) {
                return;
            }
            // A payload of another type throws on the cast, and the catch ignores it along with
            // any other exception.
            try {
                EventPostIdentOderBean orderInfo = (EventPostIdentOderBean)response.getData();
                if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getOrderId()) && fragments.get(currentPosition) instanceof IOrderFragment) {
                    IOrderFragment iOrderFragment = (IOrderFragment) fragments.get(currentPosition);
                    iOrderFragment.onOrderEvent(orderInfo);
                }
            }catch (Exception ex) { }
        }
    }

    /**
     * 显示时间选择框
     */
    private void showDatePicker(){

        hideSoftKeyBoard();

        // currentDate serves as "today" for the range and as the default wheel selection, and it
        // is overwritten by selectedDate when that date parses.
        Calendar currentDate = Calendar.getInstance();
        String finalDateStr = DateUtils.dateToString(currentDate.getTime(), "yyyy-MM-dd");
        // Formatting and then splitting gives year, month and day strings; the month part drops by
        // one for Calendar's zero-based months, so "03" becomes 2.
        String[] finalDateSplit = finalDateStr.split("-");
        // 起始时间 ---结束时间起始点
        Calendar startCal = Calendar.getInstance();
        // The start of the range is the same day one year earlier, and the end is today, so the
        // wheels cover the past year.
        startCal.set(Integer.parseInt(finalDateSplit[0])-1, Integer.parseInt(finalDateSplit[1]) - 1, Integer.parseInt(finalDateSplit[2]));// 去年
        // 结束时间  --- 选择时间结束点
        Calendar endCal = Calendar.getInstance();
        endCal.set(Integer.parseInt(finalDateSplit[0]), Integer.parseInt(finalDateSplit[1])-1, Integer.parseInt(finalDateSplit[2]));
        // 已筛选过日期时默认选中该日期
        if (!TextUtils.isEmpty(selectedDate)) {
            String[] split = selectedDate.split("-");
            try {
                // Only a three-part string changes the default; a part that is not a number
                // throws, is caught, and today stays selected.
                if (split.length == 3) {
                    currentDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1])-1, Integer.parseInt(split[2]));
                }
            }catch (Exception e) {

            }
        }

        TimePickerBuilder selectFuncBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The start button applies the wheel date and the end button clears the filter to
                // empty; if neither id matches, selectedDate is kept and the refresh still runs.
                if (lastClickedView != null && lastClickedView.getId() == R.id.tv_start_time){
                    selectedDate = DateUtils.dateToString(date, "yyyy-MM-dd");
                }else if (lastClickedView != null && lastClickedView.getId() == R.id.tv_end_time){
                    selectedDate = "";
                }
                // 点击日期 ---重新加载数据
                refreshFragments(selectedDate);
            }
        });
        // Only the year, month and day wheels are shown; there are no time columns.
        selectFuncBuilder.setType(new boolean[]{true, true, true,  false, false, false});
        selectFuncBuilder.setLayoutRes(R.layout.pickerview_foot_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvStartTime = v.findViewById(R.id.tv_start_time);
                TextView tvEndTime = v.findViewById(R.id.tv_end_time);
                FrameLayout bottomLayout = v.findViewById(R.id.fl_bottom);
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) bottomLayout.getLayoutParams();
                // The footer's bottom margin equals the navigation bar height, which keeps the
                // buttons above that bar.
                flp.bottomMargin = ImmersionBar.getNavigationBarHeight(MyIOrderActivity.this);
                bottomLayout.setLayoutParams(flp);

                tvStartTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // lastClickedView is set before returnData triggers onTimeSelect, so the
                        // callback can tell the two buttons apart; pickerView is assigned by
                        // build() before show, so it is set when these clicks fire.
                        lastClickedView = v;
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });

                tvEndTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lastClickedView = v;
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
            }
        });
        selectFuncBuilder.setLabel("", "", "", "", "", "");
        selectFuncBuilder.setLineSpacingMultiplier(2.4f);
        selectFuncBuilder.setDividerColor(0);
        // 默认选中的日期
        selectFuncBuilder.setDate(currentDate);
        // 起始时间 --- 结束时间
        selectFuncBuilder.setRangDate(startCal, endCal);
        // A new picker is built each time, and pickerView is replaced with it.
        pickerView = selectFuncBuilder.build();
        pickerView.show();
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // The enter flag is set before launching, so later calls made while it is still true
        // return without opening another screen; nothing in this class clears it.
        if (getIsEnter()){
            return;
        }
        setIsEnter(true);
        // Only type 0 opens the customer screen, passing 2 as its argument.
        if (type == 0) {
            CustomerActivity.start(MyIOrderActivity.this, 2);
        }
    }

}
