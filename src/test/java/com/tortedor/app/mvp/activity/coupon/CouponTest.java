/*
 * Robolectric tests that seed JSON records into a shared StandinServer, open the coupon, lottery,
 * win and seckill activities, and wait for their asynchronous loads. Each test then checks what
 * the lists and buttons show and which records the server holds afterwards. The server starts once
 * per class with MallRoutes registered. Every test begins from a reset server and an empty
 * UserBean, and most then log in through AppTestSupport. Tests that move from one screen to the
 * next build the second activity from the intent the first one started, taken with nextStarted,
 * and tearDown stops background work after each test.
 */
package com.tortedor.app.mvp.activity.coupon;

import static com.tortedor.app.AppTestSupport.loggedIn;
import static com.tortedor.app.AppTestSupport.nextStarted;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.app.mvp.fragment.coupon.CouponFragment;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.CouponBean;
import com.tortedor.sgcore.model.bean.JackpotBean;
import com.tortedor.sgcore.model.bean.LotteryListBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.standin.MallRoutes;
import com.tortedor.standin.StandinServer;

import com.tortedor.app.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The coupon screens against the stand-in server: my unused coupons, claiming the coupon pack,
 * the ongoing free lotteries and joining one, and a won lottery's address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class CouponTest {

    /**
     * Shared by every test in the class: it is started once in startServer and emptied by reset in
     * setUp, so records seeded by one test are not seen by the next.
     */
    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        // The server starts before any test, and MallRoutes must be registered before an activity
        // sends its first request, or the screens get no answers.
        server = StandinServer.start();
        MallRoutes.register(server);
    }

    @Before
    public void setUp() {
        // The store is cleared first, and the new UserBean drops any login left from an earlier
        // test; tests that need a user then call loggedIn themselves.
        reset(server);
        NetApplication.getInstance().setUserBean(new UserBean());
    }

    /**
     * Adds one coupon to the "coupons" records with fixed type and amounts; the title is also used
     * as couponId, so two coupons with the same title in one test would share an id.
     */
    private static void coupon(String userId, String title, int status) {
        JsonObject c = new JsonObject();
        c.addProperty("couponId", title);
        c.addProperty("userId", userId);
        c.addProperty("title", title);
        c.addProperty("type", 2);
        c.addProperty("withAmount", 100);
        c.addProperty("usedAmount", 10);
        c.addProperty("status", status);
        server.records("coupons").add(c);
    }

    @After
    public void tearDown() {
        // Stops background work so a request still running from this test cannot complete against
        // the next test's freshly reset state.
        AppTestSupport.stopBackgroundWork();
    }

    @Test
    public void myCoupons_firstTabListsMyUnusedOnes() throws Exception {
        loggedIn("u1", "13800000001");
        // Four coupons are seeded, but only two belong to u1 with status 0, and the test expects
        // exactly those two in the order they were added.
        coupon("u1", "满100减10", 0);
        coupon("u1", "满200减20", 0);
        coupon("u1", "已用券", 1);
        coupon("u2", "别人的券", 0);
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // The tab fragment and its adapter appear asynchronously; unusedTab returns null until
        // then, so the null check must come before reading the size.
        waitUntil(() -> unusedTab(activity) != null && unusedTab(activity).getData().size() == 2);

        List<?> shown = unusedTab(activity).getData();
        assertEquals(2, shown.size());
        assertEquals("满100减10", ((CouponBean) shown.get(0)).getTitle());
        assertEquals("满200减20", ((CouponBean) shown.get(1)).getTitle());
    }

    /**
     * Returns the adapter of the CouponFragment whose "position" argument is 0 and whose view has
     * been created, or null when there is none yet; waitUntil keeps polling on null.
     */
    private static BaseQuickAdapter<?, ?> unusedTab(CouponActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponFragment && f.getView() != null
                    && f.getArguments().getInt("position") == 0) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                if (list.getAdapter() instanceof BaseQuickAdapter) {
                    return (BaseQuickAdapter<?, ?>) list.getAdapter();
                }
            }
        }
        return null;
    }

    @Test
    public void couponPack_claimedOnce_becomesMyCoupons() throws Exception {
        loggedIn("u1", "13800000001");
        // Seeds two pack entries with amounts 5 and 20, giving contents "5元券" and "20元券"; after
        // claiming, u1's coupons must carry those contents as titles, in the same order.
        for (int amount : new int[]{5, 20}) {
            JsonObject dict = new JsonObject();
            dict.addProperty("dictionaryId", "d" + amount);
            dict.addProperty("amount", amount);
            dict.addProperty("content", amount + "元券");
            dict.addProperty("type", 1);
            server.records("couponPack").add(dict);
        }
        CouponReceiveActivity1 activity = Robolectric.buildActivity(CouponReceiveActivity1.class).setup().get();
        final TextView action = activity.findViewById(R.id.tx_receive);
        // The button shows "立即领取" only after the pack has loaded, and it must be enabled before
        // the click can claim anything.
        waitUntil(() -> "立即领取".contentEquals(action.getText()));
        assertTrue(action.isEnabled());

        action.performClick();
        // After the claim the text becomes "已领取" and the button is disabled, so the pack cannot be
        // claimed a second time from this screen.
        waitUntil(() -> "已领取".contentEquals(action.getText()));

        assertEquals("已领取", action.getText().toString());
        assertFalse(action.isEnabled());
        List<JsonObject> mine = server.find("coupons", "userId", "u1");
        assertEquals(2, mine.size());
        assertEquals("5元券", mine.get(0).get("title").getAsString());
        assertEquals("20元券", mine.get(1).get("title").getAsString());
    }

    private static void prize(String prizeId, String status, String winNum) {
        JsonObject prize = AppTestSupport.record("prizeId", prizeId, "prizeName", "奖品" + prizeId, "prizeGoods", "香水" + prizeId,
                "status", status, "winNum", winNum, "openingTime", "2099-01-01 00:00:00");
        server.records("prizes").add(prize);
    }

    @Test
    public void lotteries_listTheOngoingOnes_andOneOpenedIsJoined() throws Exception {
        loggedIn("u1", "13800000001");
        // p1 and p3 have status "1" and p2 has status "2"; only p1 and p3 are expected in the
        // list, in seeding order, and the distant openingTime keeps them all unopened.
        prize("p1", "1", "000002");
        prize("p2", "2", "000001");
        prize("p3", "1", "000001");
        LotteryListActivity activity = Robolectric.buildActivity(LotteryListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.list_view);
        // Waits on laid-out child views rather than adapter data, so that getChildAt(0) returns a
        // row that can actually be clicked.
        waitUntil(() -> list.getChildCount() == 2);

        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(2, shown.size());
        assertEquals("p1", ((LotteryListBean.DataBean.ItemsBean) shown.get(0)).getPrizeId());
        assertEquals("p3", ((LotteryListBean.DataBean.ItemsBean) shown.get(1)).getPrizeId());

        list.getChildAt(0).performClick();
        // nextStarted returns the intent the row click started, so LotteryActivity opens with p1's
        // extras.
        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class, nextStarted(activity)).setup().get();
        TextView action = lottery.findViewById(R.id.invitation_another);
        waitUntil(() -> "点击参与抽奖".contentEquals(action.getText()));
        assertEquals("香水p1", ((TextView) lottery.findViewById(R.id.prize_goods)).getText().toString());
        // Before joining, tapping the code count only raises the toast "你没有抽奖码".
        lottery.findViewById(R.id.potopo_count_layout).performClick();
        assertEquals("你没有抽奖码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Joining stores one prizeTicks record for u1 with code "000001"; the screen then shows "
        // X 1" and "1人已参与", and the button switches to the invite text.
        action.performClick();
        waitUntil(() -> "邀请好友获取抽奖码".contentEquals(action.getText()));

        assertEquals(" X 1", ((TextView) lottery.findViewById(R.id.potopo_count)).getText().toString());
        assertEquals("1人已参与", ((TextView) lottery.findViewById(R.id.invitation_amount)).getText().toString());
        JsonObject tick = server.find("prizeTicks", "prizeId", "p1").get(0);
        assertEquals("u1", tick.get("userId").getAsString());
        assertEquals("000001", tick.get("code").getAsString());
        // Once a ticket exists, the same tap opens a dialog whose list must hold exactly
        // ["000001"].
        lottery.findViewById(R.id.potopo_count_layout).performClick();
        RecyclerView codes = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.my_lottery_tick_recyclerview);
        assertEquals(java.util.Collections.singletonList("000001"), ((BaseQuickAdapter<?, ?>) codes.getAdapter()).getData());
    }

    @Test
    public void myWins_aWonLotteryTakesTheAddressOnce() throws Exception {
        loggedIn("u1", "13800000001");
        // Both prizes have status "2". u1's ticket for p9 matches its winNum "000001", while the
        // p8 ticket "000002" does not match "000005", so the first row should have win 1 and the
        // second win 0.
        prize("p9", "2", "000001");
        prize("p8", "2", "000005");
        server.records("prizeTicks").add(AppTestSupport.record("prizeId", "p9", "userId", "u1", "code", "000001"));
        server.records("prizeTicks").add(AppTestSupport.record("prizeId", "p8", "userId", "u1", "code", "000002"));
        JackpotActivity wins = Robolectric.buildActivity(JackpotActivity.class).setup().get();
        RecyclerView list = wins.findViewById(R.id.rv_jackpot);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals(1, ((JackpotBean.DataBean.ItemsBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getWin());
        assertEquals(0, ((JackpotBean.DataBean.ItemsBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1)).getWin());

        list.getChildAt(0).performClick();
        // The win row opens LotteryActivity the same way the lottery list does, and for a won
        // prize the button asks for shipping details.
        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class, nextStarted(wins)).setup().get();
        TextView action = lottery.findViewById(R.id.invitation_another);
        waitUntil(() -> "马上填写收货信息".contentEquals(action.getText()));
        action.performClick();
        // Idling the main looper lets the dialog fragment shown by the click attach and create its
        // view before the fragment search below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Takes the first DialogFragment found, so the address form has to be the only dialog
        // fragment showing at this point.
        android.view.View form = lottery.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof androidx.fragment.app.DialogFragment).findFirst().get().getView();
        ((android.widget.EditText) form.findViewById(R.id.address_name)).setText("Alice");
        ((android.widget.EditText) form.findViewById(R.id.address_phone)).setText("13800000001");
        ((android.widget.EditText) form.findViewById(R.id.address_address_et)).setText("人民路1号");
        form.findViewById(R.id.lottery_wx_submit).performClick();
        // The text "收货信息已提交" marks a completed submit, after which one prizeAddresses record for
        // p9 must hold the user and the entered name and address.
        waitUntil(() -> "收货信息已提交".contentEquals(action.getText()));

        JsonObject kept = server.find("prizeAddresses", "prizeId", "p9").get(0);
        assertEquals("u1", kept.get("userId").getAsString());
        assertEquals("Alice", kept.get("userName").getAsString());
        assertEquals("人民路1号", kept.get("address").getAsString());
    }

    @Test
    public void seckill_listsTheProductsOfTheRunningSession() throws Exception {
        // Times use the same pattern with the CHINA locale. With a start one hour before now and
        // an end one hour after, the session is running when the activity loads.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
        JsonObject seckill = new JsonObject();
        seckill.addProperty("seckillId", "k1");
        seckill.addProperty("provideType", "0");
        seckill.addProperty("startTime", format.format(new java.util.Date(System.currentTimeMillis() - 3600_000L)));
        seckill.addProperty("endTime", format.format(new java.util.Date(System.currentTimeMillis() + 3600_000L)));
        com.google.gson.JsonArray current = new com.google.gson.JsonArray();
        for (String id : new String[]{"l1", "l2"}) {
            JsonObject g = new JsonObject();
            g.addProperty("logId", id);
            g.addProperty("singleId", "s-" + id);
            g.addProperty("commodityName", "秒杀" + id);
            g.addProperty("stock", 3);
            g.addProperty("seckillPrice", 9.9);
            g.addProperty("originalPrice", 99.0);
            current.add(g);
        }
        seckill.add("currentCommodityParams", current);
        // An empty array under the bean's own spelling "tommorrowCommodityParams" leaves the
        // current products as the only ones to list.
        seckill.add("tommorrowCommodityParams", new com.google.gson.JsonArray());
        server.records("seckills").add(seckill);
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), SeckillAcitivity.class);
        // The activity is asked for provide type 0, the same type the seeded session carries as
        // "0".
        intent.putExtra("provideType", 0);
        SeckillAcitivity activity = Robolectric.buildActivity(SeckillAcitivity.class, intent).setup().get();
        // The list view may not exist yet, so the null check comes before the adapter is cast and
        // its data counted.
        waitUntil(() -> activity.findViewById(R.id.commodityList) != null
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.commodityList)).getAdapter()).getData().size() == 2);

        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.commodityList)).getAdapter()).getData();
        assertEquals(2, shown.size());
        assertEquals("l1", ((com.tortedor.sgcore.model.bean.SeckillBean.DataBean.CurrentCommodityParamsBean) shown.get(0)).getLogId());
        assertEquals("l2", ((com.tortedor.sgcore.model.bean.SeckillBean.DataBean.CurrentCommodityParamsBean) shown.get(1)).getLogId());
    }
}
