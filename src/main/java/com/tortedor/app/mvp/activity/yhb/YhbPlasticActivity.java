/*
 * Drives a plastic-sealing screen with three list tabs and a scan flow that can end at the shelf
 * screen. Fragments ask for pages through loadListPage, which picks the presenter request by the
 * selected tab and marks it pending, and show callbacks or onError clear the mark. The flow scans
 * an order code, then a console number that submitConsoleNumber sends. showIdentSubmitNamed may
 * then send a shelf number and shows a result dialog whose button, for order types other than 2,
 * opens YhbShelvesActivity. startToApp launches the scanner for types 0 and 1 and the shelf screen
 * for type 2, with scanMode recording which scan step is active.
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
import com.tortedor.app.mvp.fragment.ident.ShandIFragment;
import com.tortedor.app.mvp.fragment.ident.ShopMailIFragment;
import com.tortedor.app.mvp.fragment.ident.YhbIFragment;
import com.tortedor.app.widget.NoScrollViewPager;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.shand.ShandIdentOrdersAllBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanPlasticBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSubmitIdentBean;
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

public class YhbPlasticActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;

    @Override
    protected void initData() {
        setupListeners();
        setupTabs();
        // A limit of 2 with three pages keeps every fragment alive across tab switches.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (currentPage == position) {
                    return;
                }

                currentPage = position;

                // Only tabs 1 and 2 reload on selection, and only when their fragment is not
                // already loading, while tab 0 is loaded once at the end of initData.
                if (currentPage == 1) {
                    if (shopMailFragment != null) {
                        if (!shopMailFragment.loading) {
                            shopMailFragment.refresh(true);
                        }
                    }
                } else if (currentPage == 2) {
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
        titleBar = findViewById(R.id.act_yhb_plastic_titleBar);
        titleBar.setLineVisible(0);
        tabLayout = findViewById(R.id.act_yhb_plastic_tl);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        viewPager = findViewById(R.id.act_yhb_plastic_vp);
        // Read before initData builds the pager adapter, and the array needs one title per
        // fragment.
        tabTitles = getResources().getStringArray(R.array.yhb_plastic_tabs);
    }

    /*------------------------consts params--------------------------------------*/
    private static final int MODE_SCAN = 0;

    /**
     * These values equal the startToApp types 0 and 1, which is why the right title button can
     * pass 0 directly.
     */
    private static final int MODE_CONSOLE = 1;

    /*-----------------------private param---------------------------------------*/
    private YhbIFragment yhbFragment;
    private ShopMailIFragment shopMailFragment;
    private ShandIFragment shandFragment;
    private List<Fragment> fragments;
    /**
     * Index of the selected tab. loadListPage routes requests by it, so it must follow the add
     * order in setupTabs.
     */
    private int currentPage;
    private String[] tabTitles;
    private DialogConfig dialogInfo = new DialogConfig();
    /**
     * Order code from the first scan, reused for the console submit, the shelf submit and the
     * shelf screen.
     */
    private String orderId;
    /**
     * Starts at 2 and is replaced by each handled scanner result. It chooses the submit request,
     * whether a shelf number is sent and the dialog's button text.
     */
    private int orderType = 2;
    private TempleateDialog templateDialog;
    private int scanMode;
    /** Tabs whose list request has not answered yet. */
    private final Set<Integer> pendingTabs = new HashSet<>();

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
                startToApp(0);
            }
        });
    }

    private void loadListPage(int page) {
        // Any list request puts scanMode back to MODE_SCAN and marks the selected tab pending for
        // onError.
        scanMode = MODE_SCAN;
        Map<String, String> params = new HashMap<>();
        params.put("pageNumber", "" + page);
        params.put("pageSize", "20");
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        pendingTabs.add(currentPage);
        if (currentPage == 0) {
            getPresenter().loadYhbPlasticList(params);
        } else if (currentPage == 1) {
            getPresenter().loadShopMailPlasticList(params);
        } else if (currentPage == 2) {
            getPresenter().loadShandPlasticList(params);
        }
    }

    private void submitConsoleNumber(String consoleNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("consoleNumber", consoleNumber);
        // As an example, an order code scanned with type 4 followed by console "C3" sends
        // commodityOrderId to submitCommodityPlasticConsole, which gets no console number or type.
        // Type 5 sends the same key to submitPlasticConsole, and every other type, including the
        // default 2, sends discernOrderId.
        if (orderType == 4) {
            params.put("commodityOrderId", orderId);
            getPresenter().submitCommodityPlasticConsole(params);
        } else if (orderType == 5) {
            params.put("commodityOrderId", orderId);
            getPresenter().submitPlasticConsole(params, consoleNumber, orderType);
        } else {
            params.put("discernOrderId", orderId);
            getPresenter().submitPlasticConsole(params, consoleNumber, orderType);
        }
    }

    /**
     * The orderId parameter hides the field. The id always goes out as discernOrderId, and the
     * current orderType is passed along.
     */
    private void submitShelfNumber(String orderId, String shelfNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("discernOrderId", orderId);
        params.put("shelfNumber", shelfNumber);

        getPresenter().updateShelfNumber(params, orderType, false);
    }

    /*--------------------------internal methods-------------------------------------*/

    private void setupTabs() {
        // The add order below fixes the tab indices 0 to 2 used by loadListPage, onPageSelected
        // and the show callbacks.
        fragments = new ArrayList<>();
        yhbFragment = YhbIFragment.newInstance(1);
        yhbFragment.setListener(new YhbIFragment.OnYhbPageRequestListener() {
            @Override
            public void onPageRequested(int nextPage) {
                loadListPage(nextPage);
            }
        });
        shopMailFragment = ShopMailIFragment.newInstance(3);
        shopMailFragment.setPageListener(new ShopMailIFragment.OnPageLoadListener() {
            @Override
            public void loadPage(int nextPage) {
                loadListPage(nextPage);
            }
        });
        shandFragment = ShandIFragment.newInstance(3);
        shandFragment.setPageListener(new ShandIFragment.OnPageLoadListener() {
            @Override
            public void loadPage(int nextPage) {
                loadListPage(nextPage);
            }
        });
        fragments.add(yhbFragment);
        fragments.add(shopMailFragment);
        fragments.add(shandFragment);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabTitles));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void showResultDialog(String msg) {
        // Built once and reused. The click listener reads scanMode at click time, so one listener
        // serves both dialog states.
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    if (scanMode == MODE_SCAN) {
                        startToApp(MODE_CONSOLE);
                    } else if (scanMode == MODE_CONSOLE) {
                        // After a console entry the flow returns to scan mode, and order types
                        // other than 2 then go to the shelf screen. Type 2 has already had its
                        // shelf number sent from showIdentSubmitNamed when one came back.
                        scanMode = MODE_SCAN;
                        if (orderType != 2) {
                            startToApp(2);
                        }
                    }
                }
            });
        }

        // The dialog text follows scanMode at show time. In scan mode it asks for the console
        // step, and in console mode it reports success with button text that depends on whether
        // orderType is 2.
        if (scanMode == MODE_SCAN) {
            dialogInfo.setTitle("塑封完成后请录入操作台信息");
            dialogInfo.setLeftText("");
            dialogInfo.setRightText("录入操作台信息");
            dialogInfo.setType(5);
        } else if (scanMode == MODE_CONSOLE) {
            dialogInfo.setTitle("录入成功");
            dialogInfo.setLeftText("");
            dialogInfo.setRightText(orderType == 2 ? "确认" : "到达货架，更新货架信息");
            dialogInfo.setType(5);
        }
        dialogInfo.setContent(msg);
        templateDialog.showDialog(dialogInfo);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, YhbPlasticActivity.class);
        context.startActivity(intent);
    }

    /*-------------------------ui operations---------------------------------------*/

    @Override
    public void showScanPlastic(YhbScanPlasticBean bean) {
        hideLoading();
        // Each show callback clears its own tab index, and remove takes the boxed value here, not
        // a position.
        pendingTabs.remove(0);
        if (yhbFragment != null) {
            yhbFragment.onLoadSuccess(bean.getData().getItems());
        }
    }

    @Override
    public void showShopMailPackOrders(ShopMailIdentOrPackOrdersAllBean bean) {
        hideLoading();
        pendingTabs.remove(1);
        if (shopMailFragment != null) {
            shopMailFragment.onListLoaded(bean.getData().getItems());
        }
    }

    @Override
    public void showShandIdentAll(ShandIdentOrdersAllBean bean) {
        hideLoading();
        pendingTabs.remove(2);
        if (shandFragment != null) {
            shandFragment.onListLoaded(bean.getData().getItems());
        }
    }

    @Override
    public void showIdentSubmitNamed(YhbSubmitIdentBean bean, String shelfNum) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            // The shelf number is sent only for type 2 with a non-empty value, using the order id
            // from the first scan. The result dialog shows whenever data is present, with the
            // response's message as content.
            if (orderType == 2 && !TextUtils.isEmpty(shelfNum)) {
                submitShelfNumber(orderId, shelfNum);
            }

            showResultDialog(bean.getData().getMessage());
        }
    }

    @Override
    public void showTemplateUnlocked(TemplateModel bean) {
        hideLoading();
        // Resets to scan mode and opens the shelf screen for the remembered order.
        scanMode = MODE_SCAN;
        startToApp(2);
    }

    @Override
    public void onError(Throwable errror, String msg, int code) {
        super.onError(errror, msg, code);
        // A tab is told only while marked, and its mark is cleared as it is told, so each pending
        // fragment gets one error at most.
        hideLoading();
        // Each fragment with a list request still pending is told, since the error does not say
        // which request failed.
        if (pendingTabs.remove(0) && yhbFragment != null) {
            yhbFragment.onError(errror, msg, code);
        }
        if (pendingTabs.remove(1) && shopMailFragment != null) {
            shopMailFragment.onError(errror, msg, code);
        }
        if (pendingTabs.remove(2) && shandFragment != null) {
            shandFragment.onError(errror, msg, code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 280 that carries data is handled.
        if (requestCode == 280) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        String result = data.getStringExtra("result_code_scan");
                        // orderType is overwritten even when the scanned text is empty, defaulting
                        // to 2. Scan mode then keeps the text as orderId and opens the prompt
                        // dialog, console mode submits it, and empty text resets to scan mode.
                        orderType = data.getIntExtra("result_type_order_scan", 2);
                        if (!TextUtils.isEmpty(result) && scanMode == MODE_SCAN) {
                            orderId = result;
                            showResultDialog(result);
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
        super.startToApp(type);

        // Returns early while getIsEnter reports true, and the flag is set before any screen
        // opens.
        if (getIsEnter()) {
            return;
        }

        setIsEnter(true);

        if (type == 0) {
            // scanMode is set before each scanner launch so the result is read as an order code or
            // a console number.
            scanMode = MODE_SCAN;
            YhbScanActivity.start(this, 6, orderType, "");
        } else if (type == 1) {
            scanMode = MODE_CONSOLE;
            YhbScanActivity.start(this, 7, orderType, "");
        } else if (type == 2) {
            // The shelf screen gets the stored order id and type, and scanMode is left untouched.
            YhbShelvesActivity.launch(this, orderId, 0, orderType);
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.act_yhb_plastic;
    }
}
