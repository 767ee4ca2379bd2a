/*
 * Runs the second-hand market screens through Robolectric against a StandinServer carrying the
 * start and community routes. The helpers good, order and released add records to the server's
 * lists and return the same objects, so a test can read status changes the server makes to them.
 * Screens are opened with AppTestSupport.open, mostly from the intent the previous screen started,
 * fetched through nextStarted. The local waitUntil idles the main looper until a condition holds,
 * and lastCallTo reads the requests the app made. Each test starts with an empty store, an empty
 * search history and u1 logged in, and its screens are closed afterwards.
 */
package com.tortedor.app.mvp.activity.shand;

import static com.tortedor.app.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.tortedor.app.AppTestSupport.nextStarted;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tortedor.app.MyApp;
import com.tortedor.app.AppTestSupport;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.MainActivity;
import com.tortedor.app.mvp.activity.identify.LogisticsActivity;
import com.tortedor.app.mvp.activity.mail.SelectBrandActivity;
import com.tortedor.app.mvp.activity.yhb.YhbSign1Activity;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.CommunityRoutes;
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

import io.reactivex.schedulers.Schedulers;

import java.time.Duration;

/**
 * The second-hand market against the stand-in server: searching goods, a listing and its
 * favourite, buying it, the seller's listings (edited, review cancelled, actions by status),
 * listing a good from the tab's sell entry, the orders of buyer and seller (a row's clicks, the
 * seller's top-up, actions by status, logistics) and cancelling an unpaid or a paid order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ShandTest {

    private static StandinServer server;

    /**
     * A no-argument check that this file's waitUntil can poll, so lambdas and method references
     * such as activity::isFinishing can serve as conditions.
     */
    private interface Condition {
        boolean met();
    }

    @BeforeClass
    public static void startServer() {
        // Screens of earlier test classes leave RxJava countdowns running (60 s for the SMS code),
        // which post text updates to the main looper; one landing while Robolectric sets up a test
        // lays out text before the application exists and fails it. Stop them.
        Schedulers.shutdown();
        // Restarted right after the shutdown, so the RxJava work started by this class's own
        // screens still has schedulers to run on.
        Schedulers.start();
        server = StandinServer.start();
        StartRoutes.register(server);
        CommunityRoutes.register(server);
    }

    @After
    public void closeScreens() {
        AppTestSupport.closeScreens();
    }

    @Before
    public void setUp() {
        // Empties the server's store before each test; counts such as the two listings of u1
        // assume that no records remain from earlier tests.
        server.store.clear();
        // SpUtils is initialised with the Robolectric application before the history key is
        // written.
        SpUtils.init(RuntimeEnvironment.getApplication());
        // The history starts empty, which the exact ["lip"] comparison in the letter-by-letter
        // test depends on.
        SpUtils.putString("shand_goods_search_history", "");
        // The caller is u1 with token t-u1; seeded records use u1 as buyer or seller to make rows
        // the caller's own.
        UserBean bean = new UserBean();
        bean.setTokenUserId("u1");
        bean.setToken("t-u1");
        bean.setMobileNo("13800000001");
        NetApplication.getInstance().setUserBean(bean);
    }

    /**
     * Polls up to 1500 times, idling the main looper and sleeping 10 ms each round, about 15 s of
     * sleep in all. It returns quietly when time runs out, leaving the failure to the assertion
     * that follows, and idles once more so that work posted in the last round is run.
     */
    private static void waitUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A listing of the seller; status 3 is on sale. */
    private static JsonObject good(String inventoryId, String sellerId, String description, int status) {
        // Every listing gets the same brand, price 199.00, inspection fee 10.00 and quantity 1;
        // the object is added to shandGoods and returned, so later reads show changes the server
        // makes to it.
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

    /**
     * The order's inventoryId is "i-" plus its id, e.g. i-o1 for o1, which is why the cancel test
     * seeds a good named i-o1.
     */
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

    /**
     * Counts a list's bound items, giving 0 while the list is missing or has no BaseQuickAdapter
     * yet, so it can be polled before a screen has loaded.
     */
    private static int listed(RecyclerView list) {
        return list != null && list.getAdapter() instanceof BaseQuickAdapter
                ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() : 0;
    }

    /** The items of the tab shown (each tab page has its own goods_rv). */
    private static int listedInShownTab(ViewPager pager) {
        // getItem reaches the shown page's fragment; a fragment without a view yet counts as 0
        // items.
        Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return shown.getView() == null ? 0 : listed(shown.getView().findViewById(R.id.goods_rv));
    }

    @Test
    public void search_listsTheGoodsOnSaleThatMatchAndKeepsTheKeyword() throws Exception {
        // Only i1 both matches "lipstick" and is on sale: i2 doesn't match and i3 has status 5, so
        // exactly one result is expected.
        good("i1", "s1", "Rouge lipstick 999", 3);
        good("i2", "s1", "Cushion foundation", 3);
        good("i3", "s2", "Rouge lipstick sold", 5);
        final ShandGoodsSearchActivity activity = open(Robolectric.buildActivity(ShandGoodsSearchActivity.class));
        final RecyclerView results = activity.findViewById(R.id.recycler_view);

        ((EditText) activity.findViewById(R.id.et_search)).setText("lipstick");
        // Setting the text alone starts the search, without the editor's search action.
        waitUntil(() -> listed(results) > 0);

        assertEquals(1, listed(results));
        assertEquals("lipstick", lastCallTo("elasticsearch/usedsearch").str("keyword"));
        ((EditText) activity.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword reaches the stored history once the IME search action is sent.
        assertTrue(SpUtils.getString("shand_goods_search_history", "").contains("lipstick"));
    }

    @Test
    public void search_typedLetterByLetter_keepsOnlyTheKeywordSearchedInTheHistory() throws Exception {
        good("i1", "s1", "Rouge lipstick 999", 3);
        final ShandGoodsSearchActivity activity = open(Robolectric.buildActivity(ShandGoodsSearchActivity.class));
        final RecyclerView results = activity.findViewById(R.id.recycler_view);
        EditText input = activity.findViewById(R.id.et_search);
        // Each letter changes the text and may start searches for l and li; the wait holds out
        // until a result is listed and the last request made is the one for lip.
        input.setText("l");
        input.append("i");
        input.append("p");
        waitUntil(() -> listed(results) > 0 && "lip".equals(lastCallTo("elasticsearch/usedsearch").str("keyword")));

        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the submitted keyword is saved, as a one-element JSON array; the partial keywords
        // typed on the way must not appear.
        assertEquals("[\"lip\"]", SpUtils.getString("shand_goods_search_history", ""));
    }

    @Test
    public void listing_showsItsDetailAndTheFavouriteIsKept() throws Exception {
        good("i1", "s1", "Rouge lipstick 999", 3);
        // value is the inventory id and value1 an order id. value2 picks what the detail offers: 0
        // here gives the buy bar, 1 in the status test the seller's actions, and 2 with an order
        // id the signing action.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SHandSaleManageDetailActivity.class)
                .putExtra("value", "i1").putExtra("value1", "").putExtra("value2", 0).putExtra("value3", 0);
        final SHandSaleManageDetailActivity activity = open(Robolectric.buildActivity(SHandSaleManageDetailActivity.class, intent));
        final TextView description = activity.findViewById(R.id.commodity_description_tv);
        waitUntil(() -> description.getText().length() > 0);
        assertEquals("Rouge lipstick 999", description.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_layout).getVisibility());

        // The favourite click must store a shandCollections record of this listing for the caller
        // u1.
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
        // status 1 marks this address as the default, the one the order must carry as
        // userAddressId a1.
        address.addProperty("status", 1);
        server.records("addresses").add(address);
        final SHandConfirmActivity activity = open(Robolectric.buildActivity(SHandConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHandConfirmActivity.class).putExtra("value", "i1")));
        final TextView description = activity.findViewById(R.id.tv_prod_title);
        waitUntil(() -> description.getText().length() > 0);

        // tv_pay opens a payment choice dialog; the looper is idled so the dialog shows before its
        // own tv_pay is clicked.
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
        // The new order is unpaid at status 0, its listing moves from 3 to 4, and the payment
        // request names the new order.
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(4, server.records("shandGoods").get(0).get("status").getAsInt());
        assertEquals(order.get("commodityOrderId").getAsString(),
                lastCallTo("semk/commodity/order/preShmAliPayOrder").str("orderId"));
    }

    /** The last request the app sent to that path, or null. */
    private static StandinServer.Call lastCallTo(String path) {
        // Scans server.calls backwards so the newest matching request wins; it gives null when the
        // path was never called, which lets it serve as a wait condition.
        for (int i = server.calls.size() - 1; i >= 0; i--) {
            if (server.calls.get(i).path.equals(path)) {
                return server.calls.get(i);
            }
        }
        return null;
    }

    /** The option groups of the listing form, as the platform sets them ("shandForms"). */
    private static JsonObject form() {
        // Each of the three groups has a title and a single option; released copies those options
        // into the listing's chosen fields under the same keys.
        JsonObject groups = new JsonObject();
        for (String[] f : new String[][]{{"purchaseChannel", "购买渠道", "专柜"}, {"commodityFineness", "商品成色", "全新"},
                {"remainingShelfLife", "剩余保质期", "1年以上"}}) {
            JsonObject group = new JsonObject();
            group.addProperty("title", f[1]);
            group.add("items", new com.google.gson.JsonArray());
            group.getAsJsonArray("items").add(f[2]);
            groups.add(f[0], group);
        }
        return groups;
    }

    /** A listing as a release leaves it: the chosen texts, and the option groups of its form. */
    private static JsonObject released(String inventoryId, int status) {
        // Seller u1 makes the listing the caller's own; a shandPhotos record keyed by the
        // inventory id gives it a photo, e.g. p-i2.jpg for i2.
        JsonObject g = good(inventoryId, "u1", "Released " + inventoryId, status);
        g.addProperty("purchaseChannel", "专柜");
        g.addProperty("commodityFineness", "全新");
        g.addProperty("remainingShelfLife", "1年以上");
        g.add("choices", form());
        JsonObject commodity = new JsonObject();
        commodity.addProperty("name", "Lipstick 999");
        g.add("commodity", commodity);
        JsonObject photo = new JsonObject();
        photo.addProperty("inventoryId", inventoryId);
        photo.addProperty("imgUrl", "p-" + inventoryId + ".jpg");
        server.records("shandPhotos").add(photo);
        return g;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Scrolling and then idling for 100 ms lets the RecyclerView lay the row out, since
        // findViewHolderForAdapterPosition finds only rows that have been laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void myListings_aListingInReviewIsEditedThenItsReviewCancelled() throws Exception {
        // sellerValidate 1 marks u1 as a verified seller for the manage screen.
        NetApplication.getInstance().getUserBean().setSellerValidate(1);
        good("i1", "u1", "Mine on sale", 3);
        // i1 and i2 belong to u1 and i3 to s2, so the first tab must list two.
        released("i2", 1);
        good("i3", "s2", "Someone else's", 3);
        // The fee rules, rate 5 and minFee 10, are needed for the release form to fill tv_input,
        // which the edit step waits on.
        server.records("inspectionFeeRules").add(com.tortedor.app.AppTestSupport.record("rate", "5", "minFee", "10"));
        final SHandSaleManageActivity activity = open(Robolectric.buildActivity(SHandSaleManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHandSaleManageActivity.class).putExtra("value", 0)));
        final ViewPager pager = activity.findViewById(R.id.viewPager);
        waitUntil(() -> listedInShownTab(pager) > 0);
        assertEquals(2, listedInShownTab(pager));

        Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // Row 1 is the listing in review, i2; its detail's left button offers to cancel the
        // review, as the status table gives for 1.
        row(shown.getView().findViewById(R.id.goods_rv), 1).itemView.performClick();
        final SHandSaleManageDetailActivity detail = open(Robolectric.buildActivity(SHandSaleManageDetailActivity.class, nextStarted(activity)));
        final TextView left = detail.findViewById(R.id.next_tv);
        waitUntil(() -> "取消审核".contentEquals(left.getText()));

        // For status 1 the right button is the edit action, which opens the release form on the
        // same listing.
        detail.findViewById(R.id.reuse_tv).performClick();
        final SHandGoodReleaseActivity edit = open(Robolectric.buildActivity(SHandGoodReleaseActivity.class, nextStarted(detail)));
        final RecyclerView choices = edit.findViewById(R.id.rv_dec_list);
        final TextView fee = edit.findViewById(R.id.tv_input);
        // The form is ready once four option rows are listed and the inspection fee is shown.
        waitUntil(() -> listed(choices) == 4 && fee.getText().length() > 0);
        ((EditText) edit.findViewById(R.id.et_input_describe)).setText("Lipstick, boxed");
        edit.findViewById(R.id.tv_add).performClick();
        // Index 1 of shandGoods is i2, the second record seeded; the save keeps the chosen
        // purchase channel alongside the new description.
        waitUntil(() -> "Lipstick, boxed".equals(server.records("shandGoods").get(1).get("commodityDescription").getAsString()));
        JsonObject kept = server.records("shandGoods").get(1);
        assertEquals("Lipstick, boxed", kept.get("commodityDescription").getAsString());
        assertEquals("专柜", kept.get("purchaseChannel").getAsString());

        // Cancelling the review turns i2 to status 6, and the buttons then follow the table's row
        // for 6.
        left.performClick();
        waitUntil(() -> "退款".contentEquals(left.getText()));
        assertEquals(6, kept.get("status").getAsInt());
        assertEquals("重新上架", ((TextView) detail.findViewById(R.id.reuse_tv)).getText().toString());
    }

    @Test
    public void listingStatus_decidesTheSellersActions() throws Exception {
        // Each row holds a status, the left button's text (null when it must be GONE) and the
        // right button's text.
        String[][] actions = {{"1", "取消审核", "修改"}, {"2", "退款", "修改"}, {"3", "下架", "修改"}, {"5", null, "重新上架"}, {"6", "退款", "重新上架"}};
        for (String[] a : actions) {
            // Every round adds another listing, so the store ends as i1, i2, i3, i5, i6, and index
            // 3 below is i5.
            released("i" + a[0], Integer.parseInt(a[0]));
            final SHandSaleManageDetailActivity detail = open(Robolectric.buildActivity(SHandSaleManageDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SHandSaleManageDetailActivity.class).putExtra("value", "i" + a[0]).putExtra("value2", 1)));
            final TextView right = detail.findViewById(R.id.reuse_tv);
            waitUntil(() -> a[2].contentEquals(right.getText()));
            TextView left = detail.findViewById(R.id.next_tv);
            // The status is the assertion message, so a failure names its row.
            assertEquals(a[0], a[2], right.getText().toString());
            assertEquals(a[0], a[1] == null ? View.GONE : View.VISIBLE, left.getVisibility());
            if (a[1] != null) {
                assertEquals(a[0], a[1], left.getText().toString());
            }
        }
        // the sold-out listing (5) relisted: it opens the release form and goes back to a draft
        final JsonObject soldOut = server.records("shandGoods").get(3);
        SHandSaleManageDetailActivity detail = open(Robolectric.buildActivity(SHandSaleManageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHandSaleManageDetailActivity.class).putExtra("value", "i5").putExtra("value2", 1)));
        final TextView right = detail.findViewById(R.id.reuse_tv);
        waitUntil(() -> "重新上架".contentEquals(right.getText()));
        // Relisting opens the release form, and the listing drops back to status 0 on the server.
        right.performClick();
        open(Robolectric.buildActivity(SHandGoodReleaseActivity.class, nextStarted(detail)));
        waitUntil(() -> soldOut.get("status").getAsInt() == 0);
        assertEquals(0, soldOut.get("status").getAsInt());
    }

    @Test
    public void signing_aListingWithoutItsCommodity_opensTheSigningOfItsOrder() throws Exception {
        // A plain good has no commodity object, unlike the released ones; with order id o1 and
        // value2 2, the detail offers signing.
        good("i1", "s1", "Rouge lipstick 999", 4);
        final SHandSaleManageDetailActivity detail = open(Robolectric.buildActivity(SHandSaleManageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHandSaleManageDetailActivity.class)
                        .putExtra("value", "i1").putExtra("value1", "o1").putExtra("value2", 2)));
        final TextView right = detail.findViewById(R.id.reuse_tv);
        waitUntil(() -> "签收".contentEquals(right.getText()));

        right.performClick();
        Intent signing = nextStarted(detail);
        // The signing screen receives the order id, not the inventory id, as value.
        assertEquals(YhbSign1Activity.class.getName(), signing.getComponent().getClassName());
        assertEquals("o1", signing.getStringExtra("value"));
    }

    @Test
    public void boughtOrders_showTheCallersOrders() throws Exception {
        // o1 and o2 are u1's purchases and o3 belongs to someone else; with value 0 the first page
        // must list two.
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
    public void soldOrders_aRowOpensItsOrderAndATopUpAsksForItsPayment() throws Exception {
        // o1 asks the seller u1 for a top-up of 20.00, flagged by supplePayment 1; o2 is a plain
        // paid order.
        JsonObject topUp = order("o1", "b1", "u1", 3);
        topUp.addProperty("supplePayment", 1);
        topUp.addProperty("paymentPrice", "20.00");
        order("o2", "b1", "u1", 2);
        final SHandOrderActivity activity = open(Robolectric.buildActivity(SHandOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHandOrderActivity.class).putExtra("value", 1).putExtra("value1", 0)));
        final ViewPager pager = activity.findViewById(R.id.viewpager);
        waitUntil(() -> listedInShownTab(pager) == 2);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.goods_rv);

        // Row 0 shows o2 and row 1 the top-up order; no_btn on a row opens that order's detail
        // with its id as value.
        row(list, 0).itemView.findViewById(R.id.no_btn).performClick();
        Intent opened = nextStarted(activity);
        assertEquals(SHandOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("o2", opened.getStringExtra("value"));

        View topUpRow = row(list, 1).itemView;
        assertEquals("立即补款", ((TextView) topUpRow.findViewById(R.id.tv_go)).getText().toString());
        topUpRow.findViewById(R.id.yes_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> lastCallTo("semk/commodity/order/preShmAliPayPayment") != null);
        assertEquals("o1", lastCallTo("semk/commodity/order/preShmAliPayPayment").str("orderId"));
        assertEquals("20.00", lastCallTo("semk/commodity/order/preShmAliPayPayment").str("money"));
        // The payment request is made while the order stays at status 3 on the server.
        assertEquals(3, topUp.get("status").getAsInt());
    }

    @Test
    public void orderStatus_decidesTheActionsOfBuyerAndSeller() throws Exception {
        // role, status, left button (null: hidden), right button (null: hidden); no buttons at all when both are null
        String[][] actions = {{"0", "0", "取消订单", "立即支付"}, {"0", "1", "不同意购买", "同意购买"}, {"0", "6", null, "确认收货"},
                {"1", "3", null, "修改物流单号"}, {"0", "7", null, null}};
        for (String[] a : actions) {
            // Role 0 makes u1 the buyer against seller s1; role 1 makes u1 the seller against
            // buyer b1.
            JsonObject o = order("o" + a[1], a[0].equals("0") ? "u1" : "b1", a[0].equals("0") ? "s1" : "u1", Integer.parseInt(a[1]));
            // Every order carries a waybill with two events, but only the row for status 6 checks
            // it.
            o.add("sellerExpress", AppTestSupport.waybill("已签收", "派送中"));
            final SHandOrderDetailActivity detail = orderDetail("o" + a[1], Integer.parseInt(a[0]));
            final TextView[] description = new TextView[1];
            // The one-element array lets the lambda store the view it looks up; the lookup is
            // repeated each round, after 20 ms of looper time, until the description has text.
            waitUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                description[0] = detail.findViewById(R.id.text_description);
                return description[0] != null && description[0].getText().length() > 0;
            });
            TextView left = detail.findViewById(R.id.left_button);
            TextView right = detail.findViewById(R.id.right_button);
            boolean shown = detail.findViewById(R.id.bottom_button).getVisibility() == View.VISIBLE;
            // The bottom bar must be visible exactly when the row names at least one button;
            // status 7 expects none.
            assertEquals(a[1], a[2] != null || a[3] != null, shown);
            if (shown) {
                // A hidden button compares as an empty string, so a null in the table means
                // hidden.
                assertEquals(a[1], a[2] == null ? "" : a[2], left.getVisibility() == View.VISIBLE ? left.getText().toString() : "");
                assertEquals(a[1], a[3] == null ? "" : a[3], right.getVisibility() == View.VISIBLE ? right.getText().toString() : "");
            }
            if (a[1].equals("6")) { // shipped to the buyer: its newest event, then all of them
                final TextView event = detail.findViewById(R.id.text_logistics_des);
                // The summary shows the waybill's newest event; the full list adds one heading for
                // the day.
                waitUntil(() -> "已签收".contentEquals(event.getText()));
                assertEquals("已签收", event.getText().toString());
                detail.findViewById(R.id.group_logistics).performClick();
                LogisticsActivity logistics = open(Robolectric.buildActivity(LogisticsActivity.class, nextStarted(detail)));
                final RecyclerView rows = logistics.findViewById(R.id.rv_logistics);
                waitUntil(() -> listed(rows) == 3);
                assertEquals(3, listed(rows)); // the day's heading and its two events
            }
        }
    }

    /** An order's detail as the buyer (0) or seller (1), opened through its starter. */
    private static SHandOrderDetailActivity orderDetail(String orderId, int role) throws InterruptedException {
        // The detail is opened from the intent that the static start puts on a bare host activity,
        // so the test goes through the same extras that callers use.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SHandOrderDetailActivity.start(host, orderId, role);
        return open(Robolectric.buildActivity(SHandOrderDetailActivity.class, nextStarted(host)));
    }

    @Test
    public void unpaidOrder_cancelledByTheBuyer_isCancelledOnTheServer() throws Exception {
        // i-o1 is the good that order o1 points at; cancelling the order returns it from status 4
        // to 3.
        good("i-o1", "s1", "Rouge lipstick 999", 4);
        order("o1", "u1", "s1", 0);
        final SHandOrderDetailActivity activity = orderDetail("o1", 0);
        final TextView left = activity.findViewById(R.id.left_button);
        waitUntil(() -> "取消订单".contentEquals(left.getText()) && left.getVisibility() == View.VISIBLE);

        // The unpaid cancel goes to the server with no prompt and leaves the detail open.
        left.performClick();
        waitUntil(() -> server.records("shandOrders").get(0).get("status").getAsInt() == 8);

        assertEquals(8, server.records("shandOrders").get(0).get("status").getAsInt());
        assertEquals(3, server.records("shandGoods").get(0).get("status").getAsInt());
        assertFalse(activity.isFinishing());

        // a paid order the seller hasn't shipped (2): cancelled after the prompt, it shows its pay time
        final JsonObject paid = order("o2", "u1", "s1", 2);
        paid.addProperty("payTime", "2026-12-15 10:00:00");
        final SHandOrderDetailActivity detail = orderDetail("o2", 0);
        final TextView cancel = detail.findViewById(R.id.left_button);
        waitUntil(() -> "取消订单".contentEquals(cancel.getText()) && cancel.getVisibility() == View.VISIBLE);
        cancel.performClick();
        // A paid order asks for confirmation first, and tv_right confirms.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("卖家在努力发货中，确认取消订单?", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        prompt.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> paid.get("status").getAsInt() == 8 && detail.findViewById(R.id.bottom_button).getVisibility() == View.GONE);

        assertEquals(8, paid.get("status").getAsInt());
        // cancelBeforeStatus keeps the status the order had when it was cancelled, here 2, and the
        // bottom bar is gone afterwards.
        assertEquals(2, paid.get("cancelBeforeStatus").getAsInt());
        assertEquals("支付时间：2026-12-15 10:00:00", ((TextView) detail.findViewById(R.id.text_pay_time)).getText().toString());
    }

    @Test
    public void sellerShop_listsTheSellersGoodsOnSale() throws Exception {
        // s1 has two goods on sale and one sold at status 5, and s2 has one more; only s1's two on
        // sale may appear.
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
        // The shop header shows the nickname passed as value2, and the request names the seller
        // passed as value.
        assertEquals("Seller s1", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("s1", lastCallTo("semk/commodity/sellerInventory/myGoods4sales").str("sellerId"));
    }

    @Test
    public void marketTab_aFailedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        // The 21 goods fill a first page of 20 and leave one for page 2.
        for (int i = 1; i <= 21; i++) {
            good("i" + i, "s1", "Good " + i, 3);
        }
        SpUtils.putBoolean("PlatformServices", true);
        SpUtils.putBoolean("save_chche_data_first_login", false);
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        main.switchTab(4);
        waitUntil(() -> listed(main.findViewById(R.id.goods_rec_rv)) == 20);
        final RecyclerView goods = main.findViewById(R.id.goods_rec_rv);
        final String path = "semk/commodity/sellerInventory/getShmOnSaleListBySeriesId";
        // The next request for the listing page fails with code 1001; its handler first
        // re-registers StartRoutes, so the request after it is answered as before.
        server.route(path, call -> {
            StartRoutes.register(server);
            throw new StandinServer.Fail(1001, "busy");
        });

        // Scrolling up and back to the end each round asks for the next page again after the
        // failure.
        waitUntil(() -> {
            goods.scrollBy(0, -1000);
            goods.scrollBy(0, 100000);
            return listed(goods) == 21;
        });

        assertEquals(21, listed(goods));
        // Page 2 must be asked for twice: once by the failed request and once by the retry.
        assertEquals(2, server.calls.stream().filter(c -> c.path.equals(path) && "2".equals(c.str("pageNumber"))).count());
    }

    @Test
    public void release_fromTheTabsSellEntry_opensADraftListingOfTheCommodityPicked() throws Exception {
        JsonObject commodity = new JsonObject();
        commodity.addProperty("commodityId", "c1");
        commodity.addProperty("name", "Lipstick 999");
        commodity.addProperty("brandName", "Rouge");
        server.records("shandCommodities").add(commodity);
        // The commodity c1 and the option form let the release screen build its draft.
        server.records("shandForms").add(form());
        SpUtils.putBoolean("PlatformServices", true);
        SpUtils.putBoolean("save_chche_data_first_login", false);
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        main.switchTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_sell).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        // The sell entry opens the brand picker with type 3.
        assertEquals(3, pick.getIntExtra("type", 0));
        final SelectBrandActivity brands = open(Robolectric.buildActivity(SelectBrandActivity.class, pick));
        ((EditText) brands.findViewById(R.id.et_search)).setText("999");
        final RecyclerView found = brands.findViewById(R.id.lv_products_sort);
        waitUntil(() -> listed(found) == 1);
        // the results show with the soft keyboard, which Robolectric doesn't raise: pick the row through its listener
        BaseQuickAdapter<?, ?> results = (BaseQuickAdapter<?, ?>) found.getAdapter();
        results.getOnItemClickListener().onItemClick(results, found, 0);
        // The release form opens from the intent that the pick started.
        final SHandGoodReleaseActivity activity = open(Robolectric.buildActivity(SHandGoodReleaseActivity.class, shadowOf(brands).getNextStartedActivity()));
        final RecyclerView choices = activity.findViewById(R.id.rv_dec_list);
        waitUntil(() -> listed(choices) > 0);

        // Opening the form creates a draft listing on the server, with status 0, seller u1 and
        // commodity c1.
        JsonObject draft = server.records("shandGoods").get(0);
        assertEquals("u1", draft.get("sellerId").getAsString());
        assertEquals("c1", draft.get("commodityId").getAsString());
        assertEquals(0, draft.get("status").getAsInt());
        assertEquals(4, listed(choices));
        assertEquals("用户须知", ((TextView) activity.findViewById(R.id.tv_right)).getText().toString());
    }
}
