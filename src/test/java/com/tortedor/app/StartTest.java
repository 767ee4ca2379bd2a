package com.tortedor.app;

import static com.tortedor.app.AppTestSupport.callsTo;
import static com.tortedor.app.AppTestSupport.listSize;
import static com.tortedor.app.AppTestSupport.nextStarted;
import static com.tortedor.app.AppTestSupport.record;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortedor.app.mvp.activity.GuideActivity1;
import com.tortedor.app.mvp.activity.MainActivity;
import com.tortedor.app.mvp.activity.SplashActivity;
import com.tortedor.app.mvp.activity.yhb.YhbWorkActivity1;
import com.tortedor.app.mvp.activity.yhb.zss.ZssWorkActivity;
import com.tortedor.app.mvp.adapter.MineSubAdapter;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.StandinServer;
import com.tortedor.standin.StartRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start path: the consent dialog on a first start (agreeing opens the guide, whose last page
 * opens the main screen; refusing twice closes the app), a later start straight to the main screen,
 * and each tab of the main screen showing what the stand-in server holds (the Mine tab's staff
 * entries as the user's record gives them); a pull on the shop tab while offline ends its refresh,
 * and leaving with back twice from another tab puts the main screen back on home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class StartTest {

    /**
     * Shared by every test; its store is cleared per test by reset, but its route registrations
     * stay.
     */
    private static StandinServer server;

    /** Starts the stand-in before the Application reads its base URL. */
    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
        // Adds the answers for the paths these screens call.
        StartRoutes.register(server);
    }

    @Before
    public void setUp() {
        // reset opens the settings store with SpUtils.init, so the puts below must come after it.
        reset(server);
        // a fresh install: the store may keep what an earlier test wrote
        SpUtils.putBoolean("PlatformServices", false);
        // True sends an agreed first start to the guide.
        SpUtils.putBoolean("save_chche_data_first_login", true);
        // Type 0 keeps the shop slot of the bottom bar hidden; only the shop tests set 2.
        SpUtils.putInt("save_chche_data_new_user_type", 0);
        // A static field survives from one test to the next, so it is put back to 2, the home tab.
        MainActivity.currentTab = 2;
    }

    // ---- start ------------------------------------------------------------------------------

    @After
    public void tearDown() {
        // Restarting the RxJava schedulers drops timers and requests still pending from this test.
        AppTestSupport.stopBackgroundWork();
    }

    @Test
    public void firstStart_consentAgreed_opensGuide_thenMainScreen() throws Exception {
        // setup runs create, start and resume, during which the splash shows the consent dialog.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.tv_confirm).performClick();
        // The flag is read straight after the click with no idling, so agreeing stores it
        // synchronously.
        assertTrue(SpUtils.getBoolean("PlatformServices", false));

        Intent guideIntent = nextStarted(splash);
        assertEquals(GuideActivity1.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity1 guide = Robolectric.buildActivity(GuideActivity1.class, guideIntent).setup().get();
        // The guide clears the first-login flag as it is set up, so a later start skips it.
        assertFalse(SpUtils.getBoolean("save_chche_data_first_login", true));
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Jumps without animation, and the idle that follows lets the pager attach the fourth
        // page, index 3, so its view exists for the click.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment lastPage = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        lastPage.getView().findViewById(R.id.tv_identify).performClick();

        // No wait here, so the click on the last page starts the main screen synchronously.
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void firstStart_consentRefusedTwice_closesTheApp() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        // The first refusal dismisses that dialog and shows a second, different one; only the
        // second refusal closes the splash.
        first.findViewById(R.id.tv_cancel).performClick();
        assertFalse(first.isShowing());

        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        second.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Refusing leaves consent unstored, and the splash finishes without starting any screen.
        assertFalse(SpUtils.getBoolean("PlatformServices", false));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterStart_goesStraightToMainScreen() throws Exception {
        // Consent given and first login done, so no dialog shows.
        SpUtils.putBoolean("PlatformServices", true);
        SpUtils.putBoolean("save_chche_data_first_login", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());

        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // setUp stored type 0, so reading 2 shows that a later start writes the user type itself.
        assertEquals(2, SpUtils.getInt("save_chche_data_new_user_type"));
    }

    // ---- the six tabs -----------------------------------------------------------------------

    private MainActivity openMain() {
        // Skips consent and the guide, so MainActivity builds straight into its tabs.
        SpUtils.putBoolean("PlatformServices", true);
        SpUtils.putBoolean("save_chche_data_first_login", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Whether the bottom bar's label of that id shows as the selected tab. */
    private static boolean selected(MainActivity main, int label) {
        // A tab counts as selected when its label's current color equals auth_text3.
        return ((TextView) main.findViewById(label)).getCurrentTextColor() == main.getResources().getColor(R.color.auth_text3);
    }

    private static View tabView(MainActivity main, String tag) {
        // Idling first lets a pending tab switch commit. The tag is the assertion message, so a
        // failure names the tab.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, tab);
        assertTrue(tag, tab.isVisible());
        return tab.getView();
    }

    @Test
    public void homeTab_showsTheNewestArticles() throws Exception {
        // Three articles are seeded, but the home list is expected to show two: the one of type
        // "1" is not listed.
        server.records("articles").add(record("articleId", "a1", "title", "口红怎么辨真假", "type", "0"));
        server.records("articles").add(record("articleId", "a2", "title", "香水鉴别", "type", "0"));
        server.records("articles").add(record("articleId", "a3", "title", "粉底液", "type", "1"));
        final MainActivity main = openMain();

        final View home = tabView(main, "HOMEFRAGMENTTAG");
        final RecyclerView dyna = home.findViewById(R.id.v1_qapp_tab_ident_fg_recent_dyna_rlv);
        waitUntil(() -> dyna.getAdapter() != null && listSize(dyna) > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.v8_qapp_tab_ident_fg_recent_dynament_root).getVisibility());
        assertEquals(2, listSize(dyna));
        assertTrue(selected(main, R.id.third_text));
        assertFalse(selected(main, R.id.first_text));
        // the 商城 slot shows only for a stored user type 2
        assertEquals(View.GONE, main.findViewById(R.id.second_bottom).getVisibility());
    }

    @Test
    public void findTab_showsTheHotTopics() throws Exception {
        // Two topics seeded, two rows expected.
        server.records("conversations").add(record("name", "口红", "conversationId", "c1"));
        server.records("conversations").add(record("name", "香水", "conversationId", "c2"));
        final MainActivity main = openMain();
        main.findViewById(R.id.first_bottom).performClick();
        assertTrue(selected(main, R.id.first_text));
        assertFalse(selected(main, R.id.third_text));

        final View find = tabView(main, "SQUAREFRAGMENTTAG");
        final RecyclerView hot = find.findViewById(R.id.recycler_view);
        waitUntil(() -> listSize(hot) > 0);
        assertEquals(2, listSize(hot));
    }

    @Test
    public void shopTab_showsTheGoods() throws Exception {
        for (int i = 1; i <= 3; i++) {
            server.records("goods").add(record("commodityId", "g" + i, "commodityName", "商品" + i, "imgUrl", ""));
        }
        // Type 2 makes the shop slot visible, which the next line checks before clicking it.
        SpUtils.putInt("save_chche_data_new_user_type", 2);
        final MainActivity main = openMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.second_bottom).getVisibility());
        main.findViewById(R.id.second_bottom).performClick();
        assertTrue(selected(main, R.id.second_text));
        assertFalse(selected(main, R.id.third_text));

        final View shop = tabView(main, "MIDENTIFIERTAG");
        final RecyclerView goods = shop.findViewById(R.id.shimmer_recycler_view);
        waitUntil(() -> listSize(goods) > 0);
        assertEquals(3, listSize(goods));
    }

    @Test
    public void shopTab_pulledOffline_endsTheRefresh() throws Exception {
        server.records("goods").add(record("commodityId", "g1", "commodityName", "商品1", "imgUrl", ""));
        SpUtils.putInt("save_chche_data_new_user_type", 2);
        final MainActivity main = openMain();
        main.findViewById(R.id.second_bottom).performClick();
        final View shop = tabView(main, "MIDENTIFIERTAG");
        final RecyclerView goods = shop.findViewById(R.id.shimmer_recycler_view);
        // The first load must finish before the pull, or its answer could end the refresh and hide
        // the offline case.
        waitUntil(() -> listSize(goods) > 0);
        SmartRefreshLayout refresh = shop.findViewById(R.id.old_shopmall_lay);

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline to ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);
        // autoRefresh returns true when it starts a refresh. A single idle then has to end it, so
        // the offline path ends the refresh on the main looper without waiting for the server.
        assertTrue(refresh.autoRefresh());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void backTwiceOnAnotherTab_leavesTheMainScreenOnHome() throws Exception {
        final MainActivity main = openMain();
        main.switchTab(3);
        tabView(main, "MINEFRAGMENTTAG");
        // Both presses from tab 3 must be consumed, returning true, so that the screen stays open.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));

        // the tab shown is the one the screen counts as current
        tabView(main, "HOMEFRAGMENTTAG");
        assertTrue(selected(main, R.id.third_text));
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("MINEFRAGMENTTAG").isVisible());
        assertEquals(2, MainActivity.currentTab);
    }

    @Test
    public void mineTab_showsTheMenuForAGuest() throws Exception {
        final MainActivity main = openMain();
        main.switchTab(3);

        final View mine = tabView(main, "MINEFRAGMENTTAG");
        final RecyclerView menu = mine.findViewById(R.id.recycler_mine_sub);
        waitUntil(() -> menu.getAdapter() != null && listSize(menu) > 0);
        // A guest gets the four base entries and the register/login label; the count badge stays
        // hidden.
        assertEquals(4, listSize(menu));
        assertEquals("注册/登录", ((TextView) mine.findViewById(R.id.tv_nickname)).getText().toString());
        assertTrue(mine.findViewById(R.id.tv_nickname).isShown());
        assertFalse(mine.findViewById(R.id.dv_count).isShown());
    }

    @Test
    public void mineTab_showsTheStaffEntriesToStaffOnly_eachOpeningItsScreen() throws Exception {
        // A staff user: its record's types give the three staff entries checked in the loop below.
        server.records("users").add(record("userId", "s1", "authType", "3,7", "type", "1"));
        // headImgRemoved set to true is what makes the buyer's screen ask for a new head picture.
        server.records("users").add(record("userId", "b1", "nickName", "Bea", "headImgUrl", "http://thirdwx.qlogo.cn/mmopen/b1/132", "headImgRemoved", "true"));
        // Three coupons, two of status 0, which the header shows as 2 below.
        for (String status : new String[]{"0", "0", "1"}) {
            server.records("coupons").add(record("userId", "b1", "status", status));
        }
        // Five orders in five statuses, of which the header badge shows 3 below.
        for (String status : new String[]{"0", "3", "5", "7", "8"}) {
            server.records("commodityOrders").add(record("userId", "b1", "status", status));
        }
        // The session must exist before the screen is built, so its first load is made as that
        // user.
        AppTestSupport.loggedIn("s1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.switchTab(3);
        final RecyclerView menu = tabView(main, "MINEFRAGMENTTAG").findViewById(R.id.recycler_mine_sub);
        String[][] opened = {{"在线工作台", YhbWorkActivity1.class.getName()},
                {"实物工作台", YhbWorkActivity1.class.getName()}, {"妆收收", ZssWorkActivity.class.getName()}};
        for (int i = 0; i < 3; i++) {
            // Waits again in each round, because coming back through pause and resume may reload
            // the menu. Seven rows means the four base entries plus the three staff entries at
            // positions 4 to 6.
            waitUntil(() -> listSize(menu) == 7);
            MineSubBean item = ((MineSubAdapter) menu.getAdapter()).getData().get(4 + i);
            assertEquals(opened[i][0], item.getTitle());
            // The row must be laid out to have a holder. nextStarted hands each started intent out
            // once, so each round checks its own click.
            menu.findViewHolderForAdapterPosition(4 + i).itemView.performClick();
            assertEquals(opened[i][1], nextStarted(main).getComponent().getClassName());
            // Returns to the screen as leaving the started one would.
            controller.pause().resume();
        }
        // Destroys the staff screen so its late answers cannot change the buyer's screen.
        controller.pause().stop().destroy();

        // a buyer: the answer, on a new main screen, leaves the base menu; the header counts the
        // buyer's unused coupons and orders waiting for pay or under way, and asks for a new head
        // picture in place of the removed one
        AppTestSupport.loggedIn("b1");
        MainActivity buyer = openMain();
        buyer.switchTab(3);
        final View mine = tabView(buyer, "MINEFRAGMENTTAG");
        final RecyclerView base = mine.findViewById(R.id.recycler_mine_sub);
        // Waits for a call made with the buyer's header, so answers to the staff session no longer
        // count.
        waitUntil(() -> server.calls.stream().anyMatch(c -> c.path.endsWith("getQualification4DiscernAuth") && "b1".equals(c.header("userId"))));
        // The condition never holds, so this always runs all 20 rounds, about 200 ms, letting the
        // buyer's answers be applied.
        waitUntil(20, () -> false);
        // Waits for both the head-picture dialog and the count of 3, which arrive separately.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && "3".contentEquals(((TextView) mine.findViewById(R.id.dv_count)).getText()));
        assertEquals(4, listSize(base));
        assertEquals("Bea", ((TextView) mine.findViewById(R.id.tv_nickname)).getText().toString());
        assertTrue(mine.findViewById(R.id.tv_nickname).isShown());
        assertEquals("2", ((TextView) mine.findViewById(R.id.tv_coupon)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.dv_count).getVisibility());
        assertEquals("请前往更新您的头像,以便星辰更好的认识你",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void secondHandTab_showsTheSeriesAndTheirGoods() throws Exception {
        // One series is seeded, so two tabs are expected: "全部" plus one tab per series.
        server.records("shandSeries").add(record("name", "口红", "seriesId", "s1"));
        server.records("shandGoods").add(record("inventoryId", "i1", "seriesId", "s1", "commodityName", "A"));
        // This good's series was not seeded, yet the all list still shows it.
        server.records("shandGoods").add(record("inventoryId", "i2", "seriesId", "s2", "commodityName", "B"));
        final MainActivity main = openMain();
        main.switchTab(4);

        final View market = tabView(main, "SHANDMARKETTAG");
        final TabLayout tabs = market.findViewById(R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("口红", tabs.getTabAt(1).getText().toString());

        // the "全部" tab's list: no seriesId sent, so both goods
        final RecyclerView[] all = new RecyclerView[1];
        // The pager creates the page's list later, so the lookup is repeated until it exists. The
        // array lets the lambda keep the found view.
        waitUntil(() -> (all[0] = market.findViewById(R.id.goods_rec_rv)) != null
                && all[0].getAdapter() != null && listSize(all[0]) > 0);
        assertEquals(2, listSize(all[0]));
    }

    @Test
    public void queryNumberTab_showsTheLookupHistory() throws Exception {
        // Two lookups seeded, two history rows expected.
        server.records("batchReminds").add(record("brandName", "兰蔻", "batchNumber", "38A201"));
        server.records("batchReminds").add(record("brandName", "雅诗兰黛", "batchNumber", "A12"));
        final MainActivity main = openMain();
        main.switchTab(5);

        final View query = tabView(main, "QUERYNUMBERFRAGMENTTAG");
        final RecyclerView history = query.findViewById(R.id.history_list);
        waitUntil(() -> listSize(history) > 0);
        assertEquals(2, listSize(history));
    }
}
