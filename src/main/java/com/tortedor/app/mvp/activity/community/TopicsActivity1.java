/*
 * Shows a series of community topics in two tabs, each backed by a TopicSubFragment, under a
 * collapsing header that carries the title and a view count. A fragment asks for a page through
 * its listener, loadTopics sends the request to the presenter, and showCommunityList hands the
 * result to tab 0 or tab 1 by its type string. The first picture seen on page 1 is kept as
 * shareLogo, and the share dialog refuses to open until it is set. The series title and id arrive
 * as Intent extras from start(), and the header text switches to floating copies once the header
 * scrolls away.
 */
package com.tortedor.app.mvp.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.tortedor.app.R;
import com.tortedor.app.mvp.fragment.TopicSubFragment;
import com.tortedor.app.widget.MyTabLayout;
import com.tortedor.app.widget.dialog.ShareDialog;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.commun.FindBean;
import com.tortedor.sgcore.model.bean.commun.FindListBean;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicsActivity1 extends BaseCommunityActivity {

    private static final String INTENT_TITLE = "title";
    private static final String INTENT_SERIES_ID = "seriesId";
    /**
     * The float views repeat the title and count, and setupListeners shows them only while the
     * header is scrolled out of sight.
     */
    private TextView titleView, viewCountView, floatTitleView, floatViewCountView;
    private EaseTitleBar titleBar;
    private MyTabLayout tabLayout;
    private ViewPager viewPager;
    private AppBarLayout appBarLayout;

    /**
     * One tab and one TopicSubFragment are made for each entry of this array, in the same order.
     */
    private String[] tabTitles;
    private List<Fragment> fragments;
    /**
     * shareLogo stays empty until a page-1 result with a picture arrives; once it is set, later
     * results do not change it.
     */
    private String title, seriesId, shareLogo;
    /**
     * Index of the selected tab; it starts at 0, matching the pager's first item.
     */
    private int currentPage;

    /**
     * Created on the first share and reused after that, with its arguments replaced each time.
     */
    private ShareDialog shareDialog;


    // The first picture of the first item on page 1 becomes the share logo
    private void saveShareLogo(FindListBean.DataBean dataBean, int page) {
        // A null result or an empty item list leaves shareLogo as it is.
        if (dataBean == null || dataBean.getItems() == null || dataBean.getItems().isEmpty())
            return;
        // Only page 1 counts, and only while no logo is stored yet, so later pages and refreshes
        // never replace it.
        if (page == 1 && TextUtils.isEmpty(shareLogo)) {
            String pictures = ((FindBean) dataBean.getItems().get(0)).getPictures();
            if (!TextUtils.isEmpty(pictures)) {
                // For "a.jpg;b.jpg" the logo is "a.jpg"; a string that starts with ';' has index
                // 0, fails this test and is kept whole.
                if (pictures.indexOf(";") > 0) {
                    shareLogo = pictures.split(";")[0];
                } else {
                    shareLogo = pictures;
                }
            }
        }
    }


    /**
     * Builds the list query for one tab and page; the result comes back through showCommunityList
     * with the same type and page.
     */
    private void loadTopics(int page, int currentPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", page);
        params.put("pageSize", "20");
        // Tab 0 asks for type "1" and every other tab for type "2"; the same string is passed
        // again so the reply can be routed back to its tab.
        params.put("type", currentPage == 0 ? "1" : "2");
        params.put("seriesId", seriesId);
        // userId is added only for a logged-in user, so a guest's query has no userId key.
        if (checkLogin())
            params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        getPresenter().loadFindList(false, params, currentPage == 0 ? "1" : "2", page);
    }

    /**
     * The fragment calls loadPage(tab, page), and the arguments are passed to loadTopics in the
     * opposite order, which that method expects.
     */
    private void bindFragmentCallback(TopicSubFragment fragment) {
        fragment.setPageListener(new TopicSubFragment.PageRequestListener() {
            @Override
            public void loadPage(int currentPage, int page) {
                loadTopics(page, currentPage);
            }
        });
    }

    private void setupListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        // Puts the pager on tab 0, the same value currentPage starts with.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reselecting the same tab does nothing, so the list is refreshed only on a real
                // switch.
                if (currentPage == position)
                    return;
                currentPage = position;
                refreshCurrentFragment();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both floating views start hidden, because the header is fully expanded at first.
        floatTitleView.setVisibility(View.INVISIBLE);
        floatViewCountView.setVisibility(View.INVISIBLE);
        // Show the collapsed title once the view count line has scrolled out
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero or negative while collapsing; e.g. an offset of -200
                // against a count view bottom of 180 gives 200 >= 180, so the floating views
                // appear.
                int totalScrollRange = Math.abs(verticalOffset);
                int viewCountHeight = viewCountView.getBottom();
                if (totalScrollRange >= viewCountHeight) {
                    // The visibility checks skip setVisibility when the views are already in the
                    // target state, since this listener fires on every scroll step.
                    if (floatTitleView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    floatTitleView.setVisibility(View.VISIBLE);
                    floatViewCountView.setVisibility(View.VISIBLE);
                    return;
                }
                if (floatTitleView.getVisibility() == View.INVISIBLE) {
                    return;
                }
                floatTitleView.setVisibility(View.INVISIBLE);
                floatViewCountView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Does nothing until setupViewPager has built the list; after that currentPage must be a valid
     * index in it.
     */
    private void refreshCurrentFragment() {
        if (fragments == null)
            return;
        TopicSubFragment fragment = (TopicSubFragment) fragments.get(currentPage);
        fragment.refreshList();
    }


    /**
     * Each fragment gets its tab index and a page listener before the adapter takes the list.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            TopicSubFragment fragment = TopicSubFragment.newInstance(i);
            fragments.add(fragment);
            bindFragmentCallback(fragment);
            titles.add(tabTitles[i]);
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTitle(titles, 0);
    }


    /**
     * Both values are read back in initData; a null or empty title leaves the title views
     * unchanged.
     */
    public static void start(Activity activity, String title, String seriesId) {
        Intent intent = new Intent(activity, TopicsActivity1.class);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_SERIES_ID, seriesId);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_topics1;
    }

    @Override
    public void showCommunityList(FindListBean.DataBean data, String type, int page) {
        hideLoading();
        if (fragments != null && TextUtils.equals("1", type)) {
            TopicSubFragment fragment = (TopicSubFragment) fragments.get(0);
            fragment.onDataLoaded(data, page);
        } else if (fragments != null && TextUtils.equals("2", type)) {
            TopicSubFragment fragment = (TopicSubFragment) fragments.get(1);
            fragment.onDataLoaded(data, page);
        }
        saveShareLogo(data, page);
    }

    @Override
    public void onError(Throwable e, String message, int code) {
        super.onError(e, message, code);
        // A failed next page of a tab is asked for again on its next scroll.
        if (fragments != null) {
            // The failure is passed to every tab, not only the tab that made the request.
            for (Fragment fragment : fragments) ((TopicSubFragment) fragment).onPageFailed();
        }
    }

    @Override
    public void showRecommendTemplate(TemplateModel data) {
        hideLoading();
        try {
            String result = OtherUitls.getTransferStr(data.getData());
            if (TextUtils.isEmpty(result))
                return;
            viewCountView.setText(result + "次浏览");
            floatViewCountView.setText(result + "次浏览");
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        setupViewPager();
        setupListeners();
        title = getIntent().getStringExtra(INTENT_TITLE);
        seriesId = getIntent().getStringExtra(INTENT_SERIES_ID);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            floatTitleView.setText(title);
        }
        loadSeriesDetail();
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);
        titleView = findViewById(R.id.titleView);
        viewCountView = findViewById(R.id.viewCountView);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.user_vip2_color)));
        viewPager = findViewById(R.id.viewPager);
        tabTitles = getResources().getStringArray(R.array.topics_page);
        floatTitleView = findViewById(R.id.floatTitleView);
        floatViewCountView = findViewById(R.id.floatViewCountView);
        appBarLayout = findViewById(R.id.appBarLayout);
    }

    /**
     * Asks the presenter for a count for this series, using the seriesId read from the Intent.
     */
    public void loadSeriesDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("seriesId", seriesId);
        getPresenter().loadConversationsCount(params);
    }


    /**
     * Opens only after a share logo exists; otherwise it shows a toast instead.
     */
    public void showShareDialog() {
        try {
            if (!TextUtils.isEmpty(shareLogo)) {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog();
                    shareDialog.setItemCallBackListener(new ShareDialog.DialogCallBack() {
                        @Override
                        public void ItemCallBack() {

                        }

                        @Override
                        public void share(Map params) {
                            // The dialog's share action is passed on to the presenter's
                            // shareCommunity.
                            getPresenter().shareCommunity(params);
                        }
                    });
                }
                // The arguments are rebuilt on each call, so the dialog always gets the current
                // title, id and logo.
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("seriesId", seriesId);
                bundle.putString("name", title);
                bundle.putString("type", "2");
                bundle.putString("shareLogo", shareLogo);
                bundle.putString("userName", "");
                shareDialog.setArguments(bundle);
                // An instance that is still added is dismissed first so that it can be shown again
                // under the same manager.
                if (shareDialog.isAdded()) {
                    shareDialog.dismiss();
                }
                shareDialog.show(getSupportFragmentManager(), "");
            } else {
                ShowToast("没有可以分享数据");
            }
        } catch (Exception e) {

        }
    }


}
