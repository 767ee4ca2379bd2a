/*
 * The cart, order list, cancel, confirm-and-pay and order-detail screens are driven against one
 * StandinServer with StartRoutes and MallRoutes registered. Each test seeds collections through
 * helpers (cartRow, order, address, detailedOrder), opens a screen with Robolectric, taps through
 * it and its dialogs, then asserts on screen data and on server records. Several tests read a new
 * status straight from the JsonObject they seeded, so the routes must update records in place.
 * setUp resets the server and clears the session to an empty UserBean, each test calls loggedIn
 * itself, and tearDown stops background work after every test.
 */
package com.tortedor.app.mvp.activity.pay_order;

import static com.tortedor.app.AppTestSupport.callsTo;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The cart and order screens against the stand-in server: the cart lists what the server holds and
 * deletes a row; my orders list every order of mine; a cancelled order takes the reason picked;
 * paying with Alipay or WeChat Pay leaves the order unpaid; an order's address, waybills, defect
 * answer, low-stock refund and receipt, and what its status forbids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class OrderTest {

    /**
     * Static so that one server and its routes serve every test; setUp resets it between tests.
     */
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
        // An empty UserBean replaces any session left by the previous test, and each test then
        // sets the one it needs through loggedIn.
        NetApplication.getInstance().setUserBean(new UserBean());
    }

    /** The app's session of that user, as a login leaves it. */
    private static void loggedIn(String userId) {
        // The phone number is fixed at 13800000001, the same number address() stores as mobileNo.
        AppTestSupport.loggedIn(userId, "13800000001");
    }

    /**
     * singleId is derived from cartId ("s-c1" for c1), so each row stays distinct. Every row has
     * pay price 99.0, black price 109.0 and quantity 1.
     */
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

    /**
     * Returns the very object added to commodityOrders, so a test can later read the status the
     * server writes into it.
     */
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
        // Runs after every test, so background work started by one screen does not carry into the
        // next test.
        AppTestSupport.stopBackgroundWork();
    }

    @Test
    public void cart_listsMyRows() throws Exception {
        loggedIn("u1");
        cartRow("u1", "c1", "玫瑰香水");
        cartRow("u1", "c2", "丝绒口红");
        // A row of u2 is seeded so that a list of two proves the cart keeps only u1's rows.
        cartRow("u2", "c3", "别人的");
        PayShopCartActivity activity = Robolectric.buildActivity(PayShopCartActivity.class).setup().get();
        // Both cartList and cartData are polled, since the list and its data appear only after the
        // cart answer arrives.
        waitUntil(() -> cartList(activity) != null && cartData(activity).size() == 2);

        List<?> shown = cartData(activity);
        assertEquals(2, shown.size());
        // The rows are expected in the order they were seeded, c1 before c2.
        assertEquals("c1", ((CartListBean.DataBean.AvailableGoodsBean) shown.get(0)).getCartId());
        assertEquals("c2", ((CartListBean.DataBean.AvailableGoodsBean) shown.get(1)).getCartId());
    }

    @Test
    public void cart_deleteTapped_removesTheRowOnTheServerAndOnScreen() throws Exception {
        loggedIn("u1");
        cartRow("u1", "c1", "玫瑰香水");
        cartRow("u1", "c2", "丝绒口红");
        PayShopCartActivity activity = Robolectric.buildActivity(PayShopCartActivity.class).setup().get();
        // The wait counts laid-out child views, not adapter data, because the next step clicks a
        // view inside the first child.
        waitUntil(() -> cartList(activity) != null && cartList(activity).getChildCount() == 2);

        // Child 0 is c1's row, so its delete_tv should remove c1 and leave c2.
        cartList(activity).getChildAt(0).findViewById(R.id.delete_tv).performClick();
        // Both the server collection and the adapter data must drop c1 before the wait ends.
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
        // Reads the adapter's backing data, so rows count even when they are not laid out on
        // screen.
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
        // allTab returns null until the matching fragment and its adapter exist, so the wait
        // checks for null first.
        waitUntil(() -> allTab(activity) != null && allTab(activity).getData().size() == 2);

        List<?> shown = allTab(activity).getData();
        assertEquals(2, shown.size());
        assertEquals("o1", ((MyOrdersBean.DataBean.ItemsBean) shown.get(0)).getCommodityOrderId());
        assertEquals("o2", ((MyOrdersBean.DataBean.ItemsBean) shown.get(1)).getCommodityOrderId());
    }

    private static BaseQuickAdapter<?, ?> allTab(OrderActivity1 activity) {
        // The tab is found among the manager's fragments as the OrderFragment whose value argument
        // is "-1" and whose view has been created. Its shimmer_list must hold a BaseQuickAdapter
        // before it is returned.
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
        // The order starts at status 8, the status that cancelling an unpaid order leaves in
        // orderDetail_unpaidOrderCancelled_isCancelledAndAsksForAReason.
        JsonObject o = order("u1", "o1", 8);
        // Two reasons are seeded, so tapping child 1 below picks r2.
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
        // The wait counts laid-out rows because the next step clicks the iconButton inside one of
        // them.
        waitUntil(() -> reasons.getChildCount() == 2);

        reasons.getChildAt(1).findViewById(R.id.iconButton).performClick();
        View submit = activity.findViewById(R.id.bt_submit);
        submit.performClick();
        waitUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // The server is expected to store both the reason's id and its text on the order.
        assertEquals("r2", o.get("cancelReasonId").getAsString());
        assertEquals("地址填错了", o.get("cancelReason").getAsString());
    }

    private static void address(String addressId, String name, String content, int status) {
        JsonObject address = AppTestSupport.record("addressId", addressId, "userId", "u1", "name", name,
                "mobileNo", "13800000001", "district", "上海市", "content", content);
        // Status 1 marks a1 as the default in openConfirm; a2 in the address test gets 0.
        address.addProperty("status", status);
        server.records("addresses").add(address);
    }

    /** Opens the confirm screen of one g1 (199.00, 5 in stock) for u1, whose default address is a1. */
    private static OrderConfirmAcitity openConfirm() {
        loggedIn("u1");
        JsonObject goods = AppTestSupport.record("singleId", "g1", "commodityId", "c-g1", "commodityName", "玫瑰香水", "price", "199.00");
        goods.addProperty("stock", 5);
        server.records("goods").add(goods);
        address("a1", "Alice", "人民路1号", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmAcitity.class);
        // The JSON list names g1 with the same singleId and commodityId as the goods record seeded
        // above, and a pay price of 199.00.
        intent.putExtra("singleList", "[{\"singleId\":\"g1\",\"commodityId\":\"c-g1\",\"payPrice\":\"199.00\"}]");
        return Robolectric.buildActivity(OrderConfirmAcitity.class, intent).setup().get();
    }

    /** The confirm screen of one g1 for u1, its default address shown, paid with the method at that row of the pay dialog. */
    private static OrderConfirmAcitity confirmAndPay(int payRow) throws InterruptedException {
        OrderConfirmAcitity activity = openConfirm();
        final TextView addressName = activity.findViewById(R.id.tv_name_phone);
        // The address line ends in the phone number once the default address has loaded. Waiting
        // for it means the order is placed with a1.
        waitUntil(() -> addressName.getText().toString().endsWith("13800000001"));

        activity.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // payRow picks the pay method, and the dialog's own tv_pay, a view inside the dialog
        // distinct from the screen's tv_pay, confirms it.
        ShadowDialog.getLatestDialog().findViewById(payRow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        // Waits for both an order record on the server and the confirm screen finishing.
        waitUntil(() -> !server.records("commodityOrders").isEmpty() && activity.isFinishing());
        return activity;
    }

    @Test
    public void confirmOrder_paidWithAlipay_createsAnUnpaidOrderAndOpensItsDetail() throws Exception {
        // Row cl1 is the method expected to reach preAliPayOrder.
        OrderConfirmAcitity activity = confirmAndPay(R.id.cl1);

        assertEquals(1, server.records("commodityOrders").size());
        JsonObject order = server.records("commodityOrders").get(0);
        assertEquals("u1", order.get("userId").getAsString());
        assertEquals("a1", order.get("userAddressId").getAsString());
        // Status stays 0 because no payment completes within the test.
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(199.0, order.get("payPrice").getAsDouble(), 0.001);
        // server.calls holds every request made. The first preAliPayOrder call must carry money
        // "199.00", one g1 at 199.00.
        assertEquals("199.00", server.calls.stream().filter(c -> c.path.endsWith("preAliPayOrder")).findFirst().get().str("money"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void confirmOrder_paidWithWeChat_asksWeChatPayForTheOrderWhichStaysUnpaid() throws Exception {
        // Row cl2 is the method expected to reach preWXPayOrder.
        OrderConfirmAcitity activity = confirmAndPay(R.id.cl2);

        JsonObject order = server.records("commodityOrders").get(0);
        String id = order.get("commodityOrderId").getAsString();
        // The pay request must name the order just created and the default address a1.
        StandinServer.Call pay = server.calls.stream().filter(c -> c.path.endsWith("preWXPayOrder")).findFirst().get();
        assertEquals(id, pay.str("commodityOrderId"));
        assertEquals("a1", pay.str("customerAddressId"));
        assertEquals(0, order.get("status").getAsInt());
        // The test expects the wx_not_installed toast, and the screen still moves on to that
        // order's details with its id as an extra.
        assertEquals(activity.getString(R.string.wx_not_installed), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("commodityOrderId"));
    }

    @Test
    public void confirmOrder_oneMoreAdded_takesNoCouponBelowItsThresholdOffTheTotal() throws Exception {
        JsonObject coupon = AppTestSupport.record("userId", "u1", "couponId", "cp1");
        coupon.addProperty("type", 2);
        // Coupon cp1 has a threshold of 1000 and takes 50 off, and its status is 0.
        coupon.addProperty("withAmount", 1000);
        coupon.addProperty("usedAmount", 50);
        coupon.addProperty("status", 0);
        server.records("coupons").add(coupon);
        OrderConfirmAcitity activity = openConfirm();
        final RecyclerView singles = activity.findViewById(R.id.rv_good);
        waitUntil(() -> singles.getChildCount() == 1);
        // Raising the quantity to 2 makes the screen ask for prices again. The wait below counts
        // that second queryNewConfirmOrderDetail call after the one made on opening.
        singles.getChildAt(0).findViewById(R.id.iv_num_add).performClick();
        waitUntil(() -> callsTo(server, "mk/app/commoditySingleProduct/queryNewConfirmOrderDetail") == 2);

        final TextView payable = activity.findViewById(R.id.tv_pay_money);
        // The wait accepts 398 (2 × 199 with no coupon) or 348 (398 − 50 with the coupon), so it
        // ends once any total shows. The assertion then requires 398, because 398 is below the
        // coupon's 1000 threshold.
        waitUntil(() -> payable.getText().toString().contains("398") || payable.getText().toString().contains("348"));
        assertEquals("¥398.00", payable.getText().toString());
    }

    @Test
    public void confirmOrder_instalmentsPickedThenNoLongerOffered_payDialogFallsBackToAlipay() throws Exception {
        // One instalment plan is offered at first: 3 stages totalling 209.00.
        server.records("installments").add(AppTestSupport.record("stage", "3", "totalPay", "209.00"));
        OrderConfirmAcitity activity = openConfirm();
        final RecyclerView singles = activity.findViewById(R.id.rv_good);
        waitUntil(() -> singles.getChildCount() == 1);
        activity.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        // cl5 picks instalments. Closing the pay dialog brings up a further dialog, whose
        // tv_cancel is tapped next.
        pay.findViewById(R.id.cl5).performClick();
        pay.findViewById(R.id.iv_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // the next price answer offers no instalments
        server.records("installments").clear();
        // The count before the quantity change lets the wait below look for exactly one new price
        // request.
        int asked = callsTo(server, "mk/app/commoditySingleProduct/queryNewConfirmOrderDetail");
        singles.getChildAt(0).findViewById(R.id.iv_num_add).performClick();
        waitUntil(() -> callsTo(server, "mk/app/commoditySingleProduct/queryNewConfirmOrderDetail") == asked + 1);
        Thread.sleep(3100); // the pay button takes one tap in 3 s
        activity.findViewById(R.id.tv_pay).performClick();
        // The same Dialog object is shown again, so the checks read its views as refreshed by the
        // new answer.
        waitUntil(pay::isShowing);

        // With no plan offered, the instalment row and its list are hidden. The button text's
        // first word, before the space, must be the Alipay label.
        assertEquals(View.GONE, pay.findViewById(R.id.cl5).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.recyclerView_fen).getVisibility());
        assertEquals("支付宝支付", ((TextView) pay.findViewById(R.id.tv_pay)).getText().toString().split(" ")[0]);
    }

    @Test
    public void orderDetail_unpaidOrderCancelled_isCancelledAndAsksForAReason() throws Exception {
        loggedIn("u1");
        JsonObject o = detailedOrder("o1", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        intent.putExtra("commodityOrderId", "o1");
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // Waits first for the detail request to be made and then for btn_left to show, which the
        // screen sets from that answer.
        waitUntil(() -> server.calls.stream().anyMatch(c -> c.path.endsWith("queryOrderDetail")));
        waitUntil(() -> activity.findViewById(R.id.btn_left).isShown());

        activity.findViewById(R.id.btn_left).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // tv_right confirms the cancel dialog opened by btn_left.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitUntil(activity::isFinishing);

        // Cancelling moves the order from 0 to 8, and the screen opens OrderCancelActivity for the
        // same order id.
        assertEquals(8, o.get("status").getAsInt());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCancelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("commodityOrderId"));
    }

    @Test
    public void orderDetail_platformShippedOrder_showsItsWaybillAndIsReceived() throws Exception {
        loggedIn("u1");
        JsonObject o = detailedOrder("o2", 6);
        // The waybill is given two traces; the header is expected to show the first, and the
        // logistics screen lists both under one heading.
        o.add("buyerExpress", AppTestSupport.waybill("已签收", "派送中"));
        OrderDetailsActivity activity = openDetail("o2");
        TextView trace = header(activity, R.id.tv_logistics_content);
        waitUntil(() -> "已签收".contentEquals(trace.getText()));
        assertTrue(activity.findViewById(R.id.btn_right_receipt).isShown());

        header(activity, R.id.group_logistics).performClick();
        Intent next = AppTestSupport.nextStarted(activity);
        com.tortedor.app.mvp.activity.identify.LogisticsActivity logistics = Robolectric.buildActivity(
                com.tortedor.app.mvp.activity.identify.LogisticsActivity.class, next).setup().get();
        RecyclerView rows = logistics.findViewById(R.id.rv_logistics);
        waitUntil(() -> AppTestSupport.listSize(rows) == 3);
        assertEquals(3, AppTestSupport.listSize(rows)); // the day's heading and its two traces

        activity.findViewById(R.id.btn_right_receipt).performClick();
        // Tapping btn_right_receipt should move the order from status 6 to 7; the wait polls the
        // seeded object.
        waitUntil(() -> o.get("status").getAsInt() == 7);

        assertEquals(7, o.get("status").getAsInt());
    }

    @Test
    public void lightningShipment_showsTheTracesItsWaybillHolds() throws Exception {
        loggedIn("u1");
        JsonObject shipment = AppTestSupport.record("lightningId", "l1", "userId", "u1");
        shipment.add("buyerExpress", AppTestSupport.waybill("已入仓", "运输中"));
        server.records("lightnings").add(shipment);
        // A plain Activity is built only so launch has something to start from; nextStarted then
        // yields the intent launch fired for l1.
        android.app.Activity warehouse = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        LightningLogisticsInformaActivity.launch(warehouse, "l1");
        LightningLogisticsInformaActivity activity = Robolectric.buildActivity(LightningLogisticsInformaActivity.class,
                AppTestSupport.nextStarted(warehouse)).setup().get();
        RecyclerView rows = activity.findViewById(R.id.seller_recycler);
        // Two rows for the waybill's two traces, where the order's LogisticsActivity above counts
        // three.
        waitUntil(() -> AppTestSupport.listSize(rows) == 2);

        assertEquals(2, AppTestSupport.listSize(rows));
    }

    @Test
    public void orderDetail_addressPickedInMyAddresses_becomesTheOrdersAddress() throws Exception {
        loggedIn("u1");
        server.records("users").add(AppTestSupport.record("userId", "u1"));
        address("a1", "Alice", "人民路1号", 1);
        address("a2", "Bob", "南京路2号", 0);
        // The order starts at status 1 with a1 as its address, so the header first shows a1's
        // receiver.
        JsonObject o = detailedOrder("o1", 1);
        o.addProperty("userAddressId", "a1");
        OrderDetailsActivity activity = openDetail("o1");
        TextView receiver = header(activity, R.id.tv_receiver_one);
        waitUntil(() -> receiver.getText().toString().startsWith("Alice"));

        header(activity, R.id.group_address).performClick();
        Intent pick = AppTestSupport.nextStarted(activity);
        com.tortedor.app.mvp.activity.account.MyAddressActivity picker = Robolectric.buildActivity(
                com.tortedor.app.mvp.activity.account.MyAddressActivity.class, pick).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rv_addresses);
        waitUntil(() -> rows.getChildCount() == 2);
        // Row 1 is a2, the non-default address seeded second.
        rows.getChildAt(1).findViewById(R.id.item_liner).performClick();
        // The picker's result code and intent are handed back to the detail screen by hand, as the
        // two screens run in separate controllers.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitUntil(() -> "修改地址成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("a2", o.get("userAddressId").getAsString());
        // The receiver line is the address's name, a space, then its phone number.
        assertEquals("Bob 13800000001", receiver.getText().toString());
        assertEquals("修改地址成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderDetail_defectAcceptedOrRejected_sendsTheOrderOnOrBack() throws Exception {
        loggedIn("u1");
        // Each entry gives an order id, the name of the view to tap and the status expected
        // afterwards. Both orders start at status 4 with discernStatus 3 and a defect reason.
        for (String[] c : new String[][]{{"o1", "tv_defect_hint", "5"}, {"o2", "btn_action", "9"}}) {
            JsonObject o = detailedOrder(c[0], 4);
            o.addProperty("discernStatus", 3);
            o.addProperty("defectReason", "外盒有划痕");
            OrderDetailsActivity activity = openDetail(c[0]);
            // getIdentifier turns the view name from the table into its id at runtime.
            View choice = header(activity, activity.getResources().getIdentifier(c[1], "id", activity.getPackageName()));
            waitUntil(choice::isShown);

            choice.performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
            waitUntil(() -> o.get("status").getAsInt() != 4);

            // Compared as strings because the table holds text; getAsString on the stored number 5
            // gives "5".
            assertEquals(c[2], o.get("status").getAsString());
        }
    }

    @Test
    public void orderDetail_lowStockCancel_refundsThePaidOrderAndAsksWhy() throws Exception {
        loggedIn("u1");
        // The order starts at status 2; btn_suspend is tapped once btn_right has shown, which
        // signals the actions are set up.
        JsonObject o = detailedOrder("o1", 2);
        OrderDetailsActivity activity = openDetail("o1");
        waitUntil(() -> activity.findViewById(R.id.btn_right).isShown());

        activity.findViewById(R.id.btn_suspend).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitUntil(activity::isFinishing);

        // Confirming moves the order from 2 to 10 and opens OrderCancelActivity.
        assertEquals(10, o.get("status").getAsInt());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCancelActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void orderRules_anOrderAtThePlatformIsNeitherReaddressedNorRefunded() throws Exception {
        loggedIn("u1");
        JsonObject o = detailedOrder("o1", 4);
        OrderDetailsActivity activity = openDetail("o1");
        waitUntil(() -> activity.findViewById(R.id.btn_suspend).isShown() && header(activity, R.id.tv_order_id).isShown());

        header(activity, R.id.group_address).performClick();
        // At status 4 tapping the address group starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.btn_suspend).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitUntil(() -> "当前状态不能退款".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("当前状态不能退款", ShadowToast.getTextOfLatestToast());
        // The refund is refused with a toast, and the order stays at status 4.
        assertEquals(4, o.get("status").getAsInt());
    }

    private static OrderDetailsActivity openDetail(String orderId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        intent.putExtra("commodityOrderId", orderId);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // Returns only once the detail request has been made and the list holds a
        // BaseQuickAdapter, so header() can be called right after.
        waitUntil(() -> server.calls.stream().anyMatch(c -> c.path.endsWith("queryOrderDetail"))
                && ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter() instanceof BaseQuickAdapter);
        return activity;
    }

    /** A view of the order detail's list header. */
    private static <T extends View> T header(OrderDetailsActivity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Searches only the adapter's header layout, where the order's id, address and logistics
        // views are placed.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout().findViewById(id);
    }

    /** An order of u1 with one product, as the detail screen shows it. */
    private static JsonObject detailedOrder(String orderId, int status) {
        // Builds on order(), adding a one-item orders array and the create, current and waiting
        // times the detail screen reads.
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
