package com.tortedor.app.mvp.activity.shand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.CommunityRoutes;
import com.tortedor.standin.StandinServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The second-hand market against the stand-in server: searching goods, a listing and its
 * favourite, buying it, the seller's listings, the buyer's orders and cancelling an unpaid order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ShandTest {

    private static StandinServer server;

    private interface Condition {
        boolean met();
    }

    @BeforeClass
    public static void startServer() {
        // Screens of earlier test classes leave RxJava countdowns running (60 s for the SMS code),
        // which post text updates to the main looper; one landing while Robolectric sets up a test
        // lays out text before the application exists and fails it. Stop them.
        Schedulers.shutdown();
        Schedulers.start();
        server = StandinServer.start();
        CommunityRoutes.register(server);
    }

    /** The screens the running test opened; closed after it. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private static <T extends Activity> T open(ActivityController<T> screen) {
        T activity = screen.setup().get();
        opened.add(screen);
        return activity;
    }

    /**
     * Closes the screens the test opened, as leaving them would: otherwise their late answers,
     * image loads and layout passes run on the main looper while Robolectric sets up the next test,
     * before the application exists, and fail it.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
    }

    @Before
    public void setUp() {
        server.store.clear();
        SpUtils.init(RuntimeEnvironment.getApplication());
        SpUtils.putString("shand_goods_search_history", "");
        UserBean bean = new UserBean();
        bean.setTokenUserId("u1");
        bean.setToken("t-u1");
        bean.setMobileNo("13800000001");
        NetApplication.getInstance().setUserBean(bean);
    }

    private static void waitUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A listing of the seller; status 3 is on sale. */
    private static JsonObject good(String inventoryId, String sellerId, String description, int status) {
        JsonObject g = new JsonObject();
        g.addProperty("inventoryId", inventoryId);
        g.addProperty("sellerId", sellerId);
        g.addProperty("nickName", "Seller " + sellerId);
        g.addProperty("commodityDescription", description);
        g.addProperty("brandName", "Rouge");
        g.addProperty("salePrice", "199.00");
        g.addProperty("inspectionFee", "10.00");
        g.addProperty("productQuantity", 1);
        g.addProperty("status", status);
        server.records("shandGoods").add(g);
        return g;
    }

    private static JsonObject order(String orderId, String buyerId, String sellerId, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("commodityOrderId", orderId);
        o.addProperty("buyerId", buyerId);
        o.addProperty("sellerId", sellerId);
        o.addProperty("inventoryId", "i-" + orderId);
        o.addProperty("commodityDescription", "Order " + orderId);
        o.addProperty("payPrice", "199.00");
        o.addProperty("status", status);
        server.records("shandOrders").add(o);
        return o;
    }

    private static int listed(RecyclerView list) {
        return list != null && list.getAdapter() instanceof BaseQuickAdapter
                ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() : 0;
    }

    /** The items of the tab shown (each tab page has its own goods_rv). */
    private static int listedInShownTab(ViewPager pager) {
        Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return shown.getView() == null ? 0 : listed(shown.getView().findViewById(R.id.goods_rv));
    }

    @Test
    public void search_listsTheGoodsOnSaleThatMatchAndKeepsTheKeyword() throws Exception {
        good("i1", "s1", "Rouge lipstick 999", 3);
        good("i2", "s1", "Cushion foundation", 3);
        good("i3", "s2", "Rouge lipstick sold", 5);
        final ShandGoodsSearchActivity activity = open(Robolectric.buildActivity(ShandGoodsSearchActivity.class));
        final RecyclerView results = activity.findViewById(R.id.recycler_view);

        ((EditText) activity.findViewById(R.id.et_search)).setText("lipstick");
        waitUntil(() -> listed(results) > 0);

        assertEquals(1, listed(results));
        assertEquals("lipstick", lastCallTo("elasticsearch/usedsearch").str("keyword"));
        assertTrue(SpUtils.getString("shand_goods_search_history", "").contains("lipstick"));
    }

    @Test
    public void listing_showsItsDetailAndTheFavouriteIsKept() throws Exception {
        good("i1", "s1", "Rouge lipstick 999", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SHandSaleManageDetailActivity.class)
                .putExtra("value", "i1").putExtra("value1", "").putExtra("value2", 0).putExtra("value3", 0);
        final SHandSaleManageDetailActivity activity = open(Robolectric.buildActivity(SHandSaleManageDetailActivity.class, intent));
        final TextView description = activity.findViewById(R.id.commodity_description_tv);
        waitUntil(() -> description.getText().length() > 0);
        assertEquals("Rouge lipstick 999", description.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_layout).getVisibility());

        activity.findViewById(R.id.collect_rl).performClick();
        waitUntil(() -> !server.records("shandCollections").isEmpty());

        JsonObject kept = server.records("shandCollections").get(0);
        assertEquals("i1", kept.get("inventoryId").getAsString());
        assertEquals("u1", kept.get("userId").getAsString());
    }

    @Test
    public void checkout_ordersTheListingToTheDefaultAddressAndAsksForItsPayment() throws Exception {
        good("i1", "s1", "Rouge lipstick 999", 3);
        JsonObject address = new JsonObject();
        address.addProperty("addressId", "a1");
        address.addProperty("userId", "u1");
        address.addProperty("name", "Alice");
        address.addProperty("mobileNo", "13800000001");
        address.addProperty("district", "Shanghai");
        address.addProperty("content", "1 Road");
        address.addProperty("status", 1);
        server.records("addresses").add(address);
        final SHandConfirmActivity activity = open(Robolectric.buildActivity(SHandConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHandConfirmActivity.class).putExtra("value", "i1")));
        final TextView description = activity.findViewById(R.id.tv_prod_title);
        waitUntil(() -> description.getText().length() > 0);

        activity.findViewById(R.id.tv_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog payChoice = ShadowDialog.getLatestDialog();
        payChoice.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> lastCallTo("semk/commodity/order/preShmAliPayOrder") != null);
        // The payment's answer (the stand-in cashier cancels) moves on to the order and closes the
        // screen; wait for it, so that it doesn't land in a later test.
        waitUntil(activity::isFinishing);

        JsonObject order = server.records("shandOrders").get(0);
        assertEquals("u1", order.get("buyerId").getAsString());
        assertEquals("i1", order.get("inventoryId").getAsString());
        assertEquals("a1", order.get("userAddressId").getAsString());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(4, server.records("shandGoods").get(0).get("status").getAsInt());
        assertEquals(order.get("commodityOrderId").getAsString(),
                lastCallTo("semk/commodity/order/preShmAliPayOrder").str("orderId"));
    }

    /** The last request the app sent to that path, or null. */
    private static StandinServer.Call lastCallTo(String path) {
        for (int i = server.calls.size() - 1; i >= 0; i--) {
            if (server.calls.get(i).path.equals(path)) {
                return server.calls.get(i);
            }
        }
        return null;
    }

    @Test
    public void myListings_showOnlyTheCallersListings() throws Exception {
        good("i1", "u1", "Mine on sale", 3);
        good("i2", "u1", "Mine in review", 1);
        good("i3", "s2", "Someone else's", 3);
        final SHandSaleManageActivity activity = open(Robolectric.buildActivity(SHandSaleManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHandSaleManageActivity.class).putExtra("value", 0)));
        final ViewPager pager = activity.findViewById(R.id.viewPager);
        waitUntil(() -> listedInShownTab(pager) > 0);

        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, listedInShownTab(pager));
    }

    @Test
    public void boughtOrders_showTheCallersOrders() throws Exception {
        order("o1", "u1", "s1", 0);
        order("o2", "u1", "s1", 7);
        order("o3", "u2", "s1", 0);
        final SHandOrderActivity activity = open(Robolectric.buildActivity(SHandOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHandOrderActivity.class).putExtra("value", 0).putExtra("value1", 0)));
        final ViewPager pager = activity.findViewById(R.id.viewpager);
        waitUntil(() -> listedInShownTab(pager) > 0);

        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, listedInShownTab(pager));
    }

    @Test
    public void unpaidOrder_cancelledByTheBuyer_isCancelledOnTheServer() throws Exception {
        good("i-o1", "s1", "Rouge lipstick 999", 4);
        order("o1", "u1", "s1", 0);
        final SHandOrderDetailActivity activity = open(Robolectric.buildActivity(SHandOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHandOrderDetailActivity.class)
                        .putExtra("value", "o1").putExtra("value1", 0)));
        final TextView left = activity.findViewById(R.id.left_button);
        waitUntil(() -> "取消订单".contentEquals(left.getText()) && left.getVisibility() == View.VISIBLE);

        left.performClick();
        waitUntil(() -> server.records("shandOrders").get(0).get("status").getAsInt() == 8);

        assertEquals(8, server.records("shandOrders").get(0).get("status").getAsInt());
        assertEquals(3, server.records("shandGoods").get(0).get("status").getAsInt());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sellerShop_listsTheSellersGoodsOnSale() throws Exception {
        good("i1", "s1", "Rouge lipstick 999", 3);
        good("i2", "s1", "Rouge blush", 3);
        good("i3", "s1", "Sold one", 5);
        good("i4", "s2", "Another seller's", 3);
        final SHandSaleHomeActivity activity = open(Robolectric.buildActivity(SHandSaleHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHandSaleHomeActivity.class)
                        .putExtra("value", "s1").putExtra("value2", "Seller s1").putExtra("value3", "Rouge shop")));
        final RecyclerView goods = activity.findViewById(R.id.goods_rec_rv);
        waitUntil(() -> listed(goods) > 0);

        assertEquals(2, listed(goods));
        assertEquals("Seller s1", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("s1", lastCallTo("semk/commodity/sellerInventory/myGoods4sales").str("sellerId"));
    }

    @Test
    public void release_opensADraftListingOfTheCommodityWithTheFormChoices() throws Exception {
        JsonObject commodity = new JsonObject();
        commodity.addProperty("commodityId", "c1");
        commodity.addProperty("name", "Lipstick 999");
        commodity.addProperty("brandName", "Rouge");
        server.records("shandCommodities").add(commodity);
        final SHandGoodReleaseActivity activity = open(Robolectric.buildActivity(SHandGoodReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHandGoodReleaseActivity.class)
                        .putExtra("value", "c1").putExtra("value1", -1).putExtra("value2", 0)));
        final RecyclerView choices = activity.findViewById(R.id.rv_dec_list);
        waitUntil(() -> listed(choices) > 0);

        JsonObject draft = server.records("shandGoods").get(0);
        assertEquals("u1", draft.get("sellerId").getAsString());
        assertEquals("c1", draft.get("commodityId").getAsString());
        assertEquals(0, draft.get("status").getAsInt());
        assertEquals(4, listed(choices));
    }
}
