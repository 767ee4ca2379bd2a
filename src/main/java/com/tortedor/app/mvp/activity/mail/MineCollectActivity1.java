/*
 * Shows the user's saved items in two swipeable tabs, second-hand goods first and articles second,
 * and passes paging and like requests from each tab's fragment on to the presenter. initUI binds
 * the views and reads the tab titles. initData then builds both fragments and the pager adapter,
 * records the selected page in tabIndex, and starts the first goods load. tabIndex decides which
 * list query loadCollects sends and which fragment receives an error. showSaleGoodList and
 * showFindList hand results to the goods and article fragments. setLoading and showRefreshState
 * report the outcome of a like toggle.
 */
package com.tortedor.app.mvp.activity.mail;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortedor.app.R;
import com.tortedor.app.mvp.fragment.collect.CollectArticleFragment;
import com.tortedor.app.mvp.fragment.collect.CollectShandFragment;
import com.tortedor.app.widget.NoScrollViewPager;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.commun.FindListBean;
import com.tortedor.sgcore.model.bean.shand.ShandAllSaleGoodListBean;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏：商品与文章两个标签页
 */
public class MineCollectActivity1 extends BaseMailActivity {
  private EaseTitleBar titleBar;

  private TabLayout tabLayout;
  private NoScrollViewPager viewPager;
  private String[] tabTitles;
  private List<Fragment> fragments;
  /**
   * Index of the selected page: 0 is the goods tab and 1 is the articles tab. It starts at 0 to
   * match the pager's first page, and it is read by loadCollects and onError.
   */
  private int tabIndex;
  private CollectShandFragment shandFragment;
  private CollectArticleFragment articleFragment;

  public static void start(Context context) {
    context.startActivity(new Intent(context, MineCollectActivity1.class));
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
   * The page number is sent as a string, while the page size is fixed at 20. The request is chosen
   * by tabIndex rather than by which fragment asked, so a page change is always answered with the
   * selected tab's list.
   */
  private void loadCollects(int pageNumber) {
    Map<String, Object> map = new HashMap<>();
    map.put("pageNumber", "" + pageNumber);
    map.put("pageSize", 20);
    map.put("userId", NetApplication.getInstance().getUserBean().getUserId());

    if (tabIndex == 0) {
      getPresenter().getShandAllCollections(map);

    } else if (tabIndex == 1) {
      getPresenter().getMyAllCollections(map);
    }
  }

  /**
   * The order in which fragments are added must match the tab title order and the tabIndex values
   * 0 and 1 used by loadCollects and onError.
   */
  private void setupTabs() {
    fragments = new ArrayList<>();
    shandFragment=CollectShandFragment.newInstance();
    shandFragment.setListener(new CollectShandFragment.ShandPageListener() {
      @Override
      public void onPageChanged(int page) {

        loadCollects(page);
      }
    });
    articleFragment=CollectArticleFragment.newInstance();
    articleFragment.setListener(new CollectArticleFragment.ArticleActionListener() {
      @Override
      public void onPageChanged(int page) {
        loadCollects(page);
      }

      @Override
      public void onPraiseChanged(String id, String articleId, boolean isPraise) {
        // Only the article id and the new praise state are sent; the first id the fragment passes
        // is not used.
        getPresenter().submitPraise("articleId", articleId, isPraise);
      }
    });

    fragments.add(shandFragment);
    fragments.add(articleFragment);
    // Tab titles come from tabTitles, so initUI must have filled it before this runs.
    viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabTitles)));
    tabLayout.setupWithViewPager(viewPager);
  }

  @Override
  protected int getRootViewId() {
    return R.layout.activity_mine_collect1;
  }

  @Override
  public void showSaleGoodList(ShandAllSaleGoodListBean bean) {
    // The goods fragment gets the item list from the response; bean.getData() is read without a
    // null check.
    hideLoading();
    if (shandFragment != null)
      shandFragment.onLoadSuccess(bean.getData().getItems());
  }

  @Override
  public void showRefreshState(boolean isCollect) {
    if (isCollect)
      ShowToast("点赞失败");
    else
      ShowToast("取消点赞失败");
  }

  //点赞返回
  @Override
  public void setLoading(boolean refresh) {
    // Handles a successful like toggle: the flag is the new praise state, which is pushed to the
    // article fragment before the toast confirms it.
    if (articleFragment != null)
      articleFragment.updatePraise(refresh);
    ShowToast(refresh ? "点赞成功" : "取消点赞");
  }

  @Override
  protected void initUI() {
    titleBar = findViewById(R.id.title_bar);
    titleBar
        .setLineVisible(View.VISIBLE);
    tabLayout = findViewById(R.id.collect_table_layout);
    // A transparent ripple colour removes the press ripple on tabs.
    tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
    viewPager =findViewById(R.id.collect_viewpager);

    tabTitles = getResources().getStringArray(R.array.tabs_sale_collect);
  }

  @Override
  public void onError(Throwable e, String code, int showtype) {
    super.onError(e, code, showtype);

    hideLoading();
    // The error goes only to the fragment of the selected tab, so it reaches the tab whose request
    // was most recently sent.
    if (tabIndex == 0) {
      if (shandFragment != null)
        shandFragment.onError(e, code, showtype);
    } else if (tabIndex == 1) {
      if (articleFragment != null)
        articleFragment.onError(e, code, showtype);
    }
  }

  @Override
  public void showFindList(FindListBean bean) {
    hideLoading();
    if (articleFragment != null)
      articleFragment.onLoadSuccess(bean.getData().getItems());

  }

  @Override
  protected void initData() {
    initTitleBar();

    setupTabs();

    viewPager.setOffscreenPageLimit(0);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Reselecting the current page does nothing, which avoids reloading a tab that is already
        // shown.
        if (tabIndex == position) {
          return;
        }
        tabIndex = position;
        //在切换的时候加载一次数据
        if (tabIndex == 1 && articleFragment != null && !articleFragment.requested) {
          // The article tab loads on its first visit only; its requested flag stops any reload
          // when the user returns to it later.
          articleFragment.refreshData(true);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    // Only the goods list loads at start; articles wait until their tab is first selected.
    shandFragment.refreshData(true);
  }
}
