package com.tortedor.app.mvp.activity.pay_order;

import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tortedor.app.AppTestSupport;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.app.mvp.fragment.OrderFragment;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.CartListBean;
import com.tortedor.sgcore.model.bean.MyOrdersBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.standin.MallRoutes;
import com.tortedor.standin.StandinServer;
import com.tortedor.standin.StartRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The cart and order screens against the stand-in server: the cart lists what the server holds and
 * deletes a row; my orders list every order of mine; a cancelled order takes the reason picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class OrderTest {

    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
        StartRoutes.register(server);
        MallRoutes.register(server);
    }

    @Before
    public void setUp() {
        reset(server);
        NetApplication.getInstance().setUserBean(new UserBean());
    }

    /** The app's session of that user, as a login leaves it. */
    private static void loggedIn(String userId) {
        AppTestSupport.loggedIn(userId, "13800000001");
    }

    private static void cartRow(String userId, String cartId, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("cartId", cartId);
        c.addProperty("userId", userId);
        c.addProperty("singleId", "s-" + cartId);
        c.addProperty("commodityName", name);
        c.addProperty("brandName", "示例品牌");
        c.addProperty("payPrice", 99.0);
        c.addProperty("blackPrice", 109.0);
        c.addProperty("quantity", 1);
        server.records("cart").add(c);
    }

    private static JsonObject order(String userId, String orderId, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("commodityOrderId", orderId);
        o.addProperty("userId", userId);
        o.addProperty("status", status);
        o.addProperty("payPrice", 99.0);
        server.records("commodityOrders").add(o);
        return o;
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackgroundWork();
    }

    @Test
    public void cart_listsMyRows() throws Exception {
        loggedIn("u1");
        cartRow("u1", "c1", "玫瑰香水");
        cartRow("u1", "c2", "丝绒口红");
        cartRow("u2", "c3", "别人的");
        PayShopCartActivity activity = Robolectric.buildActivity(PayShopCartActivity.class).setup().get();
        waitUntil(() -> cartList(activity) != null && cartData(activity).size() == 2);

        List<?> shown = cartData(activity);
        assertEquals(2, shown.size());
        assertEquals("c1", ((CartListBean.DataBean.AvailableGoodsBean) shown.get(0)).getCartId());
        assertEquals("c2", ((CartListBean.DataBean.AvailableGoodsBean) shown.get(1)).getCartId());
    }

    @Test
    public void cart_deleteTapped_removesTheRowOnTheServerAndOnScreen() throws Exception {
        loggedIn("u1");
        cartRow("u1", "c1", "玫瑰香水");
        cartRow("u1", "c2", "丝绒口红");
        PayShopCartActivity activity = Robolectric.buildActivity(PayShopCartActivity.class).setup().get();
        waitUntil(() -> cartList(activity) != null && cartList(activity).getChildCount() == 2);

        cartList(activity).getChildAt(0).findViewById(R.id.delete_tv).performClick();
        waitUntil(() -> server.find("cart", "cartId", "c1").isEmpty() && cartData(activity).size() == 1);

        assertTrue(server.find("cart", "cartId", "c1").isEmpty());
        assertEquals(1, server.records("cart").size());
        assertEquals(1, cartData(activity).size());
        assertEquals("c2", ((CartListBean.DataBean.AvailableGoodsBean) cartData(activity).get(0)).getCartId());
    }

    private static RecyclerView cartList(PayShopCartActivity activity) {
        return activity.findViewById(R.id.normal_rv);
    }

    private static List<?> cartData(PayShopCartActivity activity) {
        return ((BaseQuickAdapter<?, ?>) cartList(activity).getAdapter()).getData();
    }

    @Test
    public void myOrders_allTab_listsEveryOrderOfMine() throws Exception {
        loggedIn("u1");
        order("u1", "o1", 0);
        order("u1", "o2", 3);
        order("u2", "o3", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity1.class);
        intent.putExtra("type", 3);
        OrderActivity1 activity = Robolectric.buildActivity(OrderActivity1.class, intent).setup().get();
        waitUntil(() -> allTab(activity) != null && allTab(activity).getData().size() == 2);

        List<?> shown = allTab(activity).getData();
        assertEquals(2, shown.size());
        assertEquals("o1", ((MyOrdersBean.DataBean.ItemsBean) shown.get(0)).getCommodityOrderId());
        assertEquals("o2", ((MyOrdersBean.DataBean.ItemsBean) shown.get(1)).getCommodityOrderId());
    }

    private static BaseQuickAdapter<?, ?> allTab(OrderActivity1 activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.getView() != null
                    && "-1".equals(f.getArguments().getString("value"))) {
                RecyclerView list = f.getView().findViewById(R.id.shimmer_list);
                if (list.getAdapter() instanceof BaseQuickAdapter) {
                    return (BaseQuickAdapter<?, ?>) list.getAdapter();
                }
            }
        }
        return null;
    }

    @Test
    public void cancelReason_pickedAndSubmitted_isKeptWithTheOrder() throws Exception {
        loggedIn("u1");
        JsonObject o = order("u1", "o1", 8);
        for (String[] r : new String[][]{{"r1", "不想买了"}, {"r2", "地址填错了"}}) {
            JsonObject reason = new JsonObject();
            reason.addProperty("dictionaryId", r[0]);
            reason.addProperty("content", r[1]);
            server.records("cancelReasons").add(reason);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCancelActivity.class);
        intent.putExtra("commodityOrderId", "o1");
        OrderCancelActivity activity = Robolectric.buildActivity(OrderCancelActivity.class, intent).setup().get();
        final RecyclerView reasons = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> reasons.getChildCount() == 2);

        reasons.getChildAt(1).findViewById(R.id.iconButton).performClick();
        View submit = activity.findViewById(R.id.bt_submit);
        submit.performClick();
        waitUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("r2", o.get("cancelReasonId").getAsString());
        assertEquals("地址填错了", o.get("cancelReason").getAsString());
    }

    @Test
    public void confirmOrder_paidWithAlipay_createsAnUnpaidOrderAndOpensItsDetail() throws Exception {
        loggedIn("u1");
        JsonObject goods = new JsonObject();
        goods.addProperty("singleId", "g1");
        goods.addProperty("commodityId", "c-g1");
        goods.addProperty("commodityName", "玫瑰香水");
        goods.addProperty("price", "199.00");
        goods.addProperty("stock", 5);
        server.records("goods").add(goods);
        JsonObject address = new JsonObject();
        address.addProperty("addressId", "a1");
        address.addProperty("userId", "u1");
        address.addProperty("name", "Alice");
        address.addProperty("mobileNo", "13800000001");
        address.addProperty("district", "上海市");
        address.addProperty("content", "人民路1号");
        address.addProperty("status", 1);
        server.records("addresses").add(address);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmAcitity.class);
        intent.putExtra("singleList", "[{\"singleId\":\"g1\",\"commodityId\":\"c-g1\",\"payPrice\":\"199.00\"}]");
        OrderConfirmAcitity activity = Robolectric.buildActivity(OrderConfirmAcitity.class, intent).setup().get();
        final TextView addressName = activity.findViewById(R.id.tv_name_phone);
        waitUntil(() -> addressName.getText().toString().endsWith("13800000001"));

        activity.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> !server.records("commodityOrders").isEmpty() && activity.isFinishing());

        assertEquals(1, server.records("commodityOrders").size());
        JsonObject order = server.records("commodityOrders").get(0);
        assertEquals("u1", order.get("userId").getAsString());
        assertEquals("a1", order.get("userAddressId").getAsString());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(199.0, order.get("payPrice").getAsDouble(), 0.001);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void orderDetail_unpaidOrderCancelled_isCancelledAndAsksForAReason() throws Exception {
        loggedIn("u1");
        JsonObject o = detailedOrder("o1", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        intent.putExtra("commodityOrderId", "o1");
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        waitUntil(() -> server.calls.stream().anyMatch(c -> c.path.endsWith("queryOrderDetail")));
        waitUntil(() -> activity.findViewById(R.id.btn_left).isShown());

        activity.findViewById(R.id.btn_left).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitUntil(activity::isFinishing);

        assertEquals(8, o.get("status").getAsInt());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCancelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("commodityOrderId"));
    }

    @Test
    public void orderDetail_shippedOrderReceived_isCompleted() throws Exception {
        loggedIn("u1");
        JsonObject o = detailedOrder("o2", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        intent.putExtra("commodityOrderId", "o2");
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        waitUntil(() -> server.calls.stream().anyMatch(c -> c.path.endsWith("queryOrderDetail")));
        waitUntil(() -> activity.findViewById(R.id.btn_right_receipt).isShown());

        activity.findViewById(R.id.btn_right_receipt).performClick();
        waitUntil(() -> o.get("status").getAsInt() == 7);

        assertEquals(7, o.get("status").getAsInt());
    }

    /** An order of u1 with one product, as the detail screen shows it. */
    private static JsonObject detailedOrder(String orderId, int status) {
        JsonObject o = order("u1", orderId, status);
        JsonObject item = new JsonObject();
        item.addProperty("singleId", "g1");
        item.addProperty("commodityName", "玫瑰香水");
        item.addProperty("payPrice", 99.0);
        item.addProperty("quantity", 1);
        com.google.gson.JsonArray orders = new com.google.gson.JsonArray();
        orders.add(item);
        o.add("orders", orders);
        o.addProperty("createTime", "2026-12-15 10:00:00");
        o.addProperty("currentTime", "2026-12-15 10:05:00");
        o.addProperty("waitingTime", "2026-12-15 10:30:00");
        return o;
    }
}
