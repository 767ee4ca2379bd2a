/*
 * Drives a packing screen made of four list tabs in a pager plus a two-step scan flow. Each tab
 * fragment asks for pages through a listener that calls loadListPage, which picks the presenter
 * request by the selected tab and marks that tab pending. The matching show callback hands the
 * items back and clears the mark, and onError reports to every tab still marked. The title bar's
 * right button opens the scanner for an order code, and the dialog that follows opens it again for
 * a console number, which submitConsoleNumber sends with the remembered order id. scanMode, set
 * just before each scanner launch, decides how onActivityResult reads the result.
 */
package com.tortedor.app.mvp.activity.yhb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortedor.app.R;
import com.tortedor.app.mvp.fragment.ident.MaterialIFragment;
import com.tortedor.app.mvp.fragment.ident.ShandIFragment;
import com.tortedor.app.mvp.fragment.ident.ShopMailIFragment;
import com.tortedor.app.mvp.fragment.ident.YhbIFragment;
import com.tortedor.app.widget.NoScrollViewPager;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.InKindListBean;
import com.tortedor.sgcore.model.bean.shand.ShandIdentOrdersAllBean;
import com.tortedor.sgcore.model.bean.yhb.YhbWaitIdentListBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentOrPackOrdersAllBean;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.mvp.adater.MyFragmentPagerAdapter;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YhbPackActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private String[] tabTitles;
    private List<Fragment> fragments;
    /**
     * Index of the selected tab, starting at 0. loadListPage chooses its request from this value,
     * not from the fragment that asked, so the tab order in setupTabs must match the branches
     * there.
     */
    private int currentPage;
    private TempleateDialog templateDialog;
    private DialogConfig dialogInfo = new DialogConfig();
    /**
     * Order code from the first scan, kept until the console number scan so submitConsoleNumber
     * can send both together.
     */
    private String orderId;
    /**
     * Starts at 2 and is overwritten by every handled scanner result. It picks the id key in
     * submitConsoleNumber and is passed to the scanner on the next launch.
     */
    private int orderType = 2;
    private YhbIFragment yhbFragment;
    private MaterialIFragment materialFragment;
    private ShopMailIFragment shopMailFragment;
    private ShandIFragment shandFragment;
    /**
     * Holds MODE_SCAN or MODE_CONSOLE and tells onActivityResult whether a scanned string is an
     * order code or a console number.
     */
    private int scanMode;
    /** Tabs whose list request has not answered yet. */
    private final Set<Integer> pendingTabs = new HashSet<>();

    @Override
    protected void initData() {
        setupListeners();
        setupTabs();
        // With four pages, a limit of 3 keeps every fragment alive, so lists and loading flags
        // survive switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reselecting the current tab does not reload it.
                if (currentPage == position) {
                    return;
                }

                currentPage = position;

                // Only tabs 1 to 3 reload when selected, while tab 0 is loaded once at the end of
                // initData and not again on return. A fragment that is already loading is skipped
                // so it sends no second request.
                if (currentPage == 1) {
                    if (materialFragment != null) {
                        if (!materialFragment.loading) {
                            materialFragment.refresh(true);
                        }
                    }
                } else if (currentPage == 2) {
                    if (shopMailFragment != null) {
                        if (!shopMailFragment.loading) {
                            shopMailFragment.refresh(true);
                        }
                    }
                } else if (currentPage == 3) {
                    if (shandFragment != null) {
                        if (!shandFragment.loading) {
                            shandFragment.refresh(true);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //默认加载第一个标签页的列表
        yhbFragment.refresh();
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.act_yhb_pack_titleBar);
        titleBar.setLineVisible(0);
        tabLayout = findViewById(R.id.act_yhb_pack_tl);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        viewPager = findViewById(R.id.act_yhb_pack_vp);
        // Titles are read here, before initData builds the pager adapter from them, and the array
        // needs one entry per fragment.
        tabTitles = getResources().getStringArray(R.array.yhb_bed_tabs);
    }

    /*------------------------consts params--------------------------------------*/
    private static final int MODE_SCAN = 0;

    /**
     * Passed to startToApp and stored in scanMode to mark which scan step the scanner is serving.
     */
    private static final int MODE_CONSOLE = 1;

    /*------------------------private methods---------------------------------------*/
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
                startToApp(MODE_SCAN);
            }
        });
    }

    private void loadListPage(int page) {
        // Any list request puts scanMode back to MODE_SCAN, so a later scanner result is read as a
        // new order code.
        scanMode = MODE_SCAN;
        Map<String, String> params = new HashMap<>();
        params.put("pageNumber", "" + page);
        params.put("pageSize", "20");
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        // The tab is marked before the request so onError can reach it. A second request from the
        // same tab adds no duplicate because this is a set.
        pendingTabs.add(currentPage);
        if (currentPage == 0) {
            getPresenter().loadYhbPackList(params);
        } else if (currentPage == 1) {
            getPresenter().loadMaterialPackList(params);
        } else if (currentPage == 2) {
            getPresenter().loadShopMailPackList(params);
        } else if (currentPage == 3) {
            getPresenter().loadShandPackList(params);
        }
    }

    private void submitConsoleNumber(String consoleNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("consoleNumber", consoleNumber);
        // orderType 1 sends the id as materialOrderId, 4 or 5 as commodityOrderId, and anything
        // else, including the default 2, as discernOrderId. A scan that reported type 5 therefore
        // yields commodityOrderId plus the console number.
        if (orderType == 1) {
            params.put("materialOrderId", orderId);
        } else if (orderType == 4 || orderType == 5) {
            params.put("commodityOrderId", orderId);
        } else {
            params.put("discernOrderId", orderId);
        }
        getPresenter().submitPackConsole(params, orderType);
    }

    /*--------------------------internal methods-------------------------------------*/

    private void setupTabs() {
        // All four page listeners route to loadListPage, and the add order below fixes the tab
        // indices 0 to 3 that loadListPage, onPageSelected and the show callbacks rely on.
        fragments = new ArrayList<>();
        yhbFragment = YhbIFragment.newInstance(2);
        yhbFragment.setListener(new YhbIFragment.OnYhbPageRequestListener() {
            @Override
            public void onPageRequested(int nextPage) {
                loadListPage(nextPage);
            }
        });
        materialFragment = MaterialIFragment.newInstance(1);
        materialFragment.setPageListener(new MaterialIFragment.OnPageLoadListener() {
            @Override
            public void loadPage(int nextPage) {
                loadListPage(nextPage);
            }
        });
        shopMailFragment = ShopMailIFragment.newInstance(1);
        shopMailFragment.setPageListener(new ShopMailIFragment.OnPageLoadListener() {
            @Override
            public void loadPage(int nextPage) {
                loadListPage(nextPage);
            }
        });
        shandFragment = ShandIFragment.newInstance(1);
        shandFragment.setPageListener(new ShandIFragment.OnPageLoadListener() {
            @Override
            public void loadPage(int nextPage) {
                loadListPage(nextPage);
            }
        });

        fragments.add(yhbFragment);
        fragments.add(materialFragment);
        fragments.add(shopMailFragment);
        fragments.add(shandFragment);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabTitles));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void showScanDialog(String msg) {
        // The dialog and its click listener are built once and reused, while dialogInfo is
        // rewritten on every call.
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    // The right button moves on to the console scan, and the left one does
                    // nothing.
                    startToApp(MODE_CONSOLE);
                }
            });
        }

        dialogInfo.setTitle("打包完成后请录入操作台信息");
        dialogInfo.setContent(msg);
        dialogInfo.setLeftText("");
        dialogInfo.setRightText("录入操作台信息");
        dialogInfo.setType(5);
        templateDialog.showDialog(dialogInfo);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, YhbPackActivity.class);
        context.startActivity(intent);
    }

    /*-------------------------ui operations---------------------------------------*/

    @Override
    public void showShandIdentOrders(ShandIdentOrdersAllBean bean) {
        // Each show callback clears its own tab index. pendingTabs is a Set, so remove(3) removes
        // the value 3, not the element at a position.
        hideLoading();
        pendingTabs.remove(3);
        if (shandFragment != null) {
            shandFragment.onListLoaded(bean.getData().getItems());
        }
    }

    @Override
    public void showWaitIdentList(YhbWaitIdentListBean bean) {
        hideLoading();
        pendingTabs.remove(0);
        if (yhbFragment != null) {
            yhbFragment.onLoadSuccess(bean.getData().getItems());
        }
    }

    @Override
    public void showTemplateDraft(TemplateModel bean) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            // A response with data returns the flow to scanning order codes, while a null bean or
            // data only hides the loading indicator.
            scanMode = MODE_SCAN;

            ShowToast("打包成功");
        }
    }

    @Override
    public void showShopMailIdentPack(ShopMailIdentOrPackOrdersAllBean bean) {
        hideLoading();
        pendingTabs.remove(2);
        if (shopMailFragment != null) {
            shopMailFragment.onListLoaded(bean.getData().getItems());
        }
    }

    @Override
    public void showInKindListMore(InKindListBean bean) {
        hideLoading();
        pendingTabs.remove(1);
        if (materialFragment != null) {
            materialFragment.onListLoaded(bean);
        }
    }

    @Override
    public void onError(Throwable errror, String msg, int code) {
        super.onError(errror, msg, code);
        // remove returns true only for a marked tab, so each pending tab is told once and its mark
        // cleared. A later error finds no mark and reaches no fragment.
        hideLoading();
        // Errors go to each fragment with a list request still pending, since the error does not
        // say which request failed.
        if (pendingTabs.remove(0) && yhbFragment != null) {
            yhbFragment.onError(errror, msg, code);
        }
        if (pendingTabs.remove(1) && materialFragment != null) {
            materialFragment.onError(errror, msg, code);
        }
        if (pendingTabs.remove(2) && shopMailFragment != null) {
            shopMailFragment.onError(errror, msg, code);
        }
        if (pendingTabs.remove(3) && shandFragment != null) {
            shandFragment.onError(errror, msg, code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 280 that carries data is handled, and other results
        // leave all state as it is.
        if (requestCode == 280) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        String result = data.getStringExtra("result_code_scan");
                        // orderType is replaced on every handled result, falling back to 2 when
                        // the extra is absent, even if the scanned text is empty.
                        orderType = data.getIntExtra("result_type_order_scan", 2);
                        // In scan mode the text becomes the order id and opens the prompt dialog.
                        // In console mode it is submitted with that id, and empty text resets the
                        // flow to scan mode.
                        if (!TextUtils.isEmpty(result) && scanMode == MODE_SCAN) {
                            orderId = result;
                            showScanDialog(result);
                        } else if (!TextUtils.isEmpty(result) && scanMode == MODE_CONSOLE) {
                            submitConsoleNumber(result);
                        } else {
                            scanMode = MODE_SCAN;
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    @Override
    protected void startToApp(int type) {
        // Returns early while getIsEnter reports true, and sets the flag before the scanner opens.
        super.startToApp(type);

        if (getIsEnter()) {
            return;
        }

        setIsEnter(true);

        if (type == MODE_SCAN) {
            // scanMode is set before launching so the result is read in the matching mode, and the
            // last known orderType goes along to the scanner.
            scanMode = MODE_SCAN;
            YhbScanActivity.start(this, 8, orderType, "");
        } else if (type == MODE_CONSOLE) {
            scanMode = MODE_CONSOLE;
            YhbScanActivity.start(this, 9, orderType, "");
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.act_yhb_pack;
    }
}
