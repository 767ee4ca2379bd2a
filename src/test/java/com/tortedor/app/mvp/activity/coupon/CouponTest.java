package com.tortedor.app.mvp.activity.coupon;

import static com.tortedor.app.AppTestSupport.loggedIn;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
 * and the list of ongoing free lotteries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class CouponTest {

    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
        MallRoutes.register(server);
    }

    @Before
    public void setUp() {
        reset(server);
        NetApplication.getInstance().setUserBean(new UserBean());
    }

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
        AppTestSupport.stopBackgroundWork();
    }

    @Test
    public void myCoupons_firstTabListsMyUnusedOnes() throws Exception {
        loggedIn("u1", "13800000001");
        coupon("u1", "满100减10", 0);
        coupon("u1", "满200减20", 0);
        coupon("u1", "已用券", 1);
        coupon("u2", "别人的券", 0);
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        waitUntil(() -> unusedTab(activity) != null && unusedTab(activity).getData().size() == 2);

        List<?> shown = unusedTab(activity).getData();
        assertEquals(2, shown.size());
        assertEquals("满100减10", ((CouponBean) shown.get(0)).getTitle());
        assertEquals("满200减20", ((CouponBean) shown.get(1)).getTitle());
    }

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
        waitUntil(() -> "立即领取".contentEquals(action.getText()));
        assertTrue(action.isEnabled());

        action.performClick();
        waitUntil(() -> "已领取".contentEquals(action.getText()));

        assertEquals("已领取", action.getText().toString());
        assertFalse(action.isEnabled());
        List<JsonObject> mine = server.find("coupons", "userId", "u1");
        assertEquals(2, mine.size());
        assertEquals("5元券", mine.get(0).get("title").getAsString());
        assertEquals("20元券", mine.get(1).get("title").getAsString());
    }

    @Test
    public void lotteries_listTheOngoingOnes() throws Exception {
        for (String[] p : new String[][]{{"p1", "1"}, {"p2", "2"}, {"p3", "1"}}) {
            JsonObject prize = new JsonObject();
            prize.addProperty("prizeId", p[0]);
            prize.addProperty("prizeName", "奖品" + p[0]);
            prize.addProperty("status", p[1]);
            server.records("prizes").add(prize);
        }
        LotteryListActivity activity = Robolectric.buildActivity(LotteryListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.list_view);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);

        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(2, shown.size());
        assertEquals("p1", ((LotteryListBean.DataBean.ItemsBean) shown.get(0)).getPrizeId());
        assertEquals("p3", ((LotteryListBean.DataBean.ItemsBean) shown.get(1)).getPrizeId());
    }

    @Test
    public void seckill_listsTheProductsOfTheRunningSession() throws Exception {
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
        seckill.add("tommorrowCommodityParams", new com.google.gson.JsonArray());
        server.records("seckills").add(seckill);
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), SeckillAcitivity.class);
        intent.putExtra("provideType", 0);
        SeckillAcitivity activity = Robolectric.buildActivity(SeckillAcitivity.class, intent).setup().get();
        waitUntil(() -> activity.findViewById(R.id.commodityList) != null
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.commodityList)).getAdapter()).getData().size() == 2);

        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.commodityList)).getAdapter()).getData();
        assertEquals(2, shown.size());
        assertEquals("l1", ((com.tortedor.sgcore.model.bean.SeckillBean.DataBean.CurrentCommodityParamsBean) shown.get(0)).getLogId());
        assertEquals("l2", ((com.tortedor.sgcore.model.bean.SeckillBean.DataBean.CurrentCommodityParamsBean) shown.get(1)).getLogId());
    }
}
