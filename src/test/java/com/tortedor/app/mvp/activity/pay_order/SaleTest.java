/*
 * Robolectric tests that drive the seller's screens end to end against a local JSON server: each
 * one seeds server collections through the static helpers, opens a screen, taps through it and
 * then asserts on both the views and the server records. Screens are chained by taking the intent
 * the current one last started and building the next activity from it. The helpers return the
 * JsonObjects they add, and tests later mutate or read those same objects to change or inspect
 * server state. Payments are expected to end in the payment-failed toast, which tests use as the
 * sign that the payment request was made.
 */
package com.tortedor.app.mvp.activity.pay_order;

import static com.tortedor.app.AppTestSupport.callsTo;
import static com.tortedor.app.AppTestSupport.listSize;
import static com.tortedor.app.AppTestSupport.loggedIn;
import static com.tortedor.app.AppTestSupport.nextStarted;
import static com.tortedor.app.AppTestSupport.record;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static com.tortedor.app.AppTestSupport.waybill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.tortedor.app.AppTestSupport;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.mail.SaleGoodsActivity1;
import com.tortedor.app.mvp.activity.mail.SaleingGoodsActivity;
import com.tortedor.app.mvp.activity.mail.ScanActivity2;
import com.tortedor.app.mvp.activity.mail.ScanIdentifyerCerActivity;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.mvp.activity.mail.SalePutGoodsActivity;
import com.tortedor.app.mvp.activity.mail.WaitToBuyAcitivity;
import com.tortedor.app.mvp.activity.mail.WarehousingListActivity;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.sgcore.model.bean.WarehousingBean;
import com.tortedor.standin.StandinServer;
import com.tortedor.standin.YhbWorkRoutes;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The seller's side: the dashboard's counts, listings and delivery; consigning a wanted product
 * with its deposit; opening the privilege; scanning an order's QR code and a barcode. Then the
 * rules these rest on: the deposit against the privilege balance, which orders can be sent or
 * cancelled, a closed privilege.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SaleTest {

    /**
     * One server for the whole class, started once; every static helper below writes into it.
     */
    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
    }

    /**
     * Each test starts from reset and logs in as u1, the userId the helpers use for the seller's
     * own records.
     */
    @Before
    public void setUp() {
        reset(server);
        loggedIn("u1", "13800000001");
    }

    /**
     * Runs after every test, including failed ones, so background work from one screen does not
     * carry into the next test.
     */
    @After
    public void tearDown() {
        AppTestSupport.stopBackgroundWork();
    }

    /**
     * Appends to the named server collection and hands back the same object, so callers can keep
     * adding properties to the stored record.
     */
    private static JsonObject add(String collection, JsonObject o) {
        server.records(collection).add(o);
        return o;
    }

    /**
     * Default price is 300.00; callers override it with addProperty, which replaces the existing
     * property.
     */
    private static JsonObject inventory(String userId, String id, int status) {
        JsonObject i = add("inventories", record("userId", userId, "inventoryId", id, "commodityName", "香水" + id, "singleId", "s1", "salePrice", "300.00",
                "createTime", "2026-12-01 10:00:00", "currentTime", "2026-12-01 10:00:00", "waitingTime", "2026-12-01 10:30:00"));
        // Status is added as a JSON number rather than through record, whose values here are all
        // strings, because it is read back with getAsInt.
        i.addProperty("status", status);
        return i;
    }

    /**
     * An order always owned by u1, holding one line item that repeats the order id and status.
     */
    private static JsonObject sellerOrder(String id, int status) {
        JsonObject single = record("commodityOrderId", id, "commodityName", "香水");
        single.addProperty("status", status);
        JsonObject o = add("sellerOrders", record("userId", "u1", "commodityOrderId", id));
        o.addProperty("status", status);
        o.add("singles", new JsonArray());
        o.getAsJsonArray("singles").add(single);
        return o;
    }

    /** The screen that the given one started, checked and built. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) throws Exception {
        // The intent is asserted before building, so a wrong screen fails here instead of building
        // the wrong activity; building with the intent passes its extras to the new screen.
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * A plain Activity is built only to give start a context to launch from; the dashboard is then
     * built from the intent it started.
     */
    private static ActivityController<SaleGoodsActivity1> dashboard() throws Exception {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        SaleGoodsActivity1.start(mine);
        return next(mine, SaleGoodsActivity1.class);
    }

    /**
     * Reads the counter from the adapter's data rather than from the views, so it works before
     * rows are laid out; it assumes a BaseQuickAdapter holding MineSubBean items.
     */
    private static int count(RecyclerView grid, int index) {
        return ((MineSubBean) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(index)).getNumber();
    }

    @Test
    public void dashboard_countsMyGoodsAndOrders_listsThem_andDeliversAWaitingOrder() throws Exception {
        // u1 has two status-1 goods (i1, i2) and one status-0 good (i3); u2's i4 must not be
        // counted in u1's figures.
        inventory("u1", "i1", 1);
        inventory("u1", "i2", 1);
        inventory("u1", "i3", 0).addProperty("salePrice", "200.00");
        inventory("u2", "i4", 1).addProperty("salePrice", "265.00");
        sellerOrder("o1", 2);
        sellerOrder("o2", 3);
        JsonObject home = add("addresses", record("userId", "u1", "addressId", "a1", "name", "张三", "mobileNo", "13800000001"));
        home.addProperty("status", 1);
        add("platformAddress", record("name", "仓库", "mobileNo", "4000000000")).add("notes", new JsonArray());
        ActivityController<SaleGoodsActivity1> controller = dashboard();
        SaleGoodsActivity1 board = controller.get();
        RecyclerView top = board.findViewById(R.id.top_item_list);
        RecyclerView middle = board.findViewById(R.id.middle_item_list);
        // Expected counters: top[0] is 2 for u1's status-1 goods, top[1] is 1 for i3; middle[0]
        // and middle[1] are 1 each, for the status-2 order o1 and the status-3 order o2.
        waitUntil(() -> count(top, 0) == 2);
        assertEquals(1, count(top, 1));
        assertEquals(1, count(middle, 0));
        assertEquals(1, count(middle, 1));

        top.getChildAt(0).performClick();
        SaleingGoodsActivity selling = next(board, SaleingGoodsActivity.class).get();
        RecyclerView sellingList = selling.findViewById(R.id.goods_recycler);
        // Waits for both the data and the laid-out rows, since getChildAt below needs a view.
        waitUntil(() -> listSize(sellingList) == 2 && sellingList.getChildCount() == 2);
        TextView lowest = sellingList.getChildAt(0).findViewById(R.id.saleing_goods_item_tv_price_minSalePrice);
        // The lowest offer comes from every seller's listings: 300.00, 300.00 and u2's 265.00 give
        // 265.00.
        assertEquals("当前最低出价：¥265.00", lowest.getText().toString());

        // Cycles the dashboard through pause and resume, as on returning from the selling list,
        // before its next tap.
        controller.pause().resume();
        middle.getChildAt(0).performClick();
        SaleingGoodsOrderActivity orders = next(board, SaleingGoodsOrderActivity.class).get();
        RecyclerView orderList = orders.findViewById(R.id.rv_sale_order);
        waitUntil(() -> listSize(orderList) == 1);
        // Selects all orders before the deliver button; only o1 (status 2) is listed, so o1 is the
        // order sent.
        orders.findViewById(R.id.ll_select_all).performClick();
        orders.findViewById(R.id.tv_waiting_deliver).performClick();
        SaleDeliveryActivity delivery = next(orders, SaleDeliveryActivity.class).get();
        // The return-address label appears only after the default address (status 1) has loaded,
        // so the form is filled only once that data is in.
        waitUntil(() -> "回寄地址".contentEquals(((TextView) delivery.findViewById(R.id.tv_user_name1)).getText()));
        ((EditText) delivery.findViewById(R.id.et_back_express_number)).setText("SF100");
        delivery.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> delivery.isFinishing());

        // Delivery moves o1 from 2 to 3 and stores the typed tracking number and the default
        // address a1.
        JsonObject sent = server.find("sellerOrders", "commodityOrderId", "o1").get(0);
        assertEquals(3, sent.get("status").getAsInt());
        assertEquals("SF100", sent.get("backExpressNumber").getAsString());
        assertEquals("a1", sent.get("sellerAddressId").getAsString());
    }

    /** A product open for consignment: deposit 30 up to ¥100, 50 above. */
    private static JsonObject sellable(String singleId) {
        // Every fee is 5; the two rules split at 100.00 and 100.01 so that no price falls into
        // both ranges.
        JsonObject g = add("goods", record("singleId", singleId, "commodityId", "c1", "brandId", "b1", "brandName", "示例",
                "commodityName", "香水", "standardValue", "50ml", "forSale", "1"));
        for (String fee : new String[]{"identificationFee", "inspectionFee", "servicePackagingFee", "transferFee", "technicalServiceFee"}) {
            g.addProperty(fee, 5);
        }
        JsonArray rules = new JsonArray();
        // Map.of mixes Integer and Double values; Gson serialises both as JSON numbers.
        rules.add(new Gson().toJsonTree(Map.of("bondStart", 0, "bondEnd", 100, "securityDeposit", 30)));
        rules.add(new Gson().toJsonTree(Map.of("bondStart", 100.01, "bondEnd", 9999, "securityDeposit", 50)));
        g.add("rules", rules);
        return g;
    }

    /** The consignment form of a wanted product, opened from the dashboard's wanted goods. */
    private static SalePutGoodsActivity putForm() throws Exception {
        // The wanted entry's singleId s1 ties it to the product that sellable adds.
        add("waitToBuy", record("type", "0", "singleId", "s1", "standardValue", "50ml", "name", "香水"));
        SaleGoodsActivity1 board = dashboard().get();
        // The wanted list opens from the dashboard; its single row's sell button opens the form
        // with that product.
        board.findViewById(R.id.my_waittobuy_layout).performClick();
        WaitToBuyAcitivity wantedList = next(board, WaitToBuyAcitivity.class).get();
        RecyclerView rows = wantedList.findViewById(R.id.recycler);
        waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.tv_sell_goods).performClick();
        SalePutGoodsActivity put = next(wantedList, SalePutGoodsActivity.class).get();
        // Returning only after exactly one privilege-detail call means the form has loaded the
        // privilege before the caller types a price.
        waitUntil(() -> callsTo(server, "mk/app/privilege/getMyPrivilegeDetail") == 1);
        return put;
    }

    /**
     * The privilege has status 0, so the deposit must be paid by Alipay rather than taken from a
     * balance.
     */
    @Test
    public void consign_aWantedProduct_savesItWithTheRulesDepositAndAsksAlipayForIt() throws Exception {
        sellable("s1");
        add("privileges", record("userId", "u1", "status", "0"));
        // Registering a resolver for alipays view intents lets the app find an Alipay handler on
        // Robolectric's package manager, which otherwise resolves nothing; payment still ends in
        // the failure toast.
        Intent alipayApp = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayLauncher";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(alipayApp, alipay);
        // The minimum shown must be 265: i7 at 280 and i8 at 265 are status 1, while i9 at 150 has
        // status 0 and is ignored.
        inventory("u2", "i7", 1).addProperty("salePrice", "280.00");
        inventory("u2", "i8", 1).addProperty("salePrice", "265.00");
        inventory("u2", "i9", 0).addProperty("salePrice", "150.00");
        SalePutGoodsActivity put = putForm();
        waitUntil(() -> "现货最低售价¥265".contentEquals(((TextView) put.findViewById(R.id.product_min_price)).getText()));
        ((EditText) put.findViewById(R.id.sale_price_edit)).setText("200");
        put.findViewById(R.id.price_jia).performClick();
        // price_jia is tapped before submitting; the saved price below is still the typed 200.
        put.findViewById(R.id.btn_submit).performClick();

        SalePutConfirmOrderActivity confirm = next(put, SalePutConfirmOrderActivity.class).get();
        // The failure toast shows the payment request was made; the inventory must already be
        // saved by then.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = server.find("inventories", "userId", "u1").get(0);
        assertEquals(0, saved.get("status").getAsInt());
        // The saved record is u1's only inventory, with status 0 and a total deposit of 100.
        assertEquals(100, saved.get("totalDeposit").getAsInt());
        assertEquals("200", saved.get("salePrice").getAsString());
        assertEquals(1, callsTo(server, "mk/app/commodity/prepareAliPay"));
        assertEquals("立即支付", ((TextView) confirm.findViewById(R.id.sale_rl_confirm2)).getText().toString());
        assertEquals("¥100.0", ((TextView) confirm.findViewById(R.id.sale_order_detail_deposit_price)).getText().toString());
    }

    @Test
    public void privilege_openedFromTheDashboard_savesAnOrderOfItsPriceAndAsksAlipayForIt() throws Exception {
        // Not yet opened (status 0), so the bottom grid's fourth item offers to open the
        // privilege.
        add("privilegeConfig", record("payPrice", "1000", "description", "保证金额度"));
        add("privileges", record("userId", "u1", "status", "0"));
        SaleGoodsActivity1 board = dashboard().get();
        RecyclerView bottom = board.findViewById(R.id.bottom_item_list);
        // The grid holds four items; index 3 is the open-privilege entry, checked by its title
        // before it is tapped.
        waitUntil(() -> bottom.getChildCount() == 4);
        assertEquals("开通特权", ((MineSubBean) ((BaseQuickAdapter<?, ?>) bottom.getAdapter()).getData().get(3)).getTitle());
        bottom.getChildAt(3).performClick();
        SalePayPrivilegeActivity open = next(board, SalePayPrivilegeActivity.class).get();
        waitUntil(() -> "1000".contentEquals(((TextView) open.findViewById(R.id.sale_pay_price)).getText()));
        open.findViewById(R.id.sale_pay_now).performClick();
        // The privilege order must exist once payment fails: owner u1, the configured price 1000
        // and status 0.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject order = server.records("privilegeOrders").get(0);
        assertEquals("u1", order.get("userId").getAsString());
        assertEquals("1000", order.get("payPrice").getAsString());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(1, callsTo(server, "mk/app/privilege/prePrivilegeOpenAliPayOrder"));
        // A failed payment leaves the pay screen open.
        assertEquals(false, open.isFinishing());
    }

    @Test
    public void warehousing_fromTheDashboardListsMyGoodsSentToTheWarehouse() throws Exception {
        // u2's L2 has the same status and must not appear in u1's list.
        add("lightnings", record("userId", "u1", "lightningId", "L1", "status", "2"));
        add("lightnings", record("userId", "u2", "lightningId", "L2", "status", "2"));
        SaleGoodsActivity1 board = dashboard().get();
        RecyclerView bottom = board.findViewById(R.id.bottom_item_list);
        waitUntil(() -> bottom.getChildCount() >= 3);
        bottom.getChildAt(0).performClick();
        RecyclerView list = next(board, WarehousingListActivity.class).get().findViewById(R.id.rv_warehousing);
        waitUntil(() -> listSize(list) == 1);
        assertEquals("L1", ((WarehousingBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getLightningId());
    }

    @Test
    public void warehousing_aFailedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        // 21 records, one more than the first page of 20, so a second page is needed.
        for (int i = 1; i <= 21; i++) {
            add("lightnings", record("userId", "u1", "lightningId", "L" + i, "status", "2"));
        }
        SaleGoodsActivity1 board = dashboard().get();
        RecyclerView bottom = board.findViewById(R.id.bottom_item_list);
        waitUntil(() -> bottom.getChildCount() >= 3);
        bottom.getChildAt(0).performClick();
        RecyclerView list = next(board, WarehousingListActivity.class).get().findViewById(R.id.rv_warehousing);
        waitUntil(() -> listSize(list) == 20);
        // The replacement handler first re-registers the routes from YhbWorkRoutes and then fails
        // with code 1001, so only this one next-page request fails and the later retry is served
        // again.
        server.route("mk/app/commodityLightning/getCommodityLightnings", call -> {
            YhbWorkRoutes.register(server);
            throw new StandinServer.Fail(1001, "busy");
        });

        // Scrolling far past the end triggers the next-page request, which fails with the toast
        // busy.
        list.scrollBy(0, 100000);
        waitUntil(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        // Scrolling back and to the end again must ask for the same page anew; the list then grows
        // from 20 to 21.
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        waitUntil(() -> listSize(list) == 21);

        // The 21st record, at index 20, is the one the retried page brought.
        assertEquals("L21", ((WarehousingBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(20)).getLightningId());
    }

    /**
     * Feeds a decode result straight into the scanner view instead of using a camera; the
     * RemoteView is taken as the first child of scanContainer.
     */
    private static ScanActivity2 scanned(String code, int format) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ScanActivity2.start(home, 1, 1001);
        // The arguments passed to start stay as given; the screen is built from the intent it
        // started.
        ScanActivity2 scan = next(home, ScanActivity2.class).get();
        ((RemoteView) ((ViewGroup) scan.findViewById(R.id.scanContainer)).getChildAt(0)).onScanned(new HmsScan(code, format));
        return scan;
    }

    @Test
    public void scan_anOrdersQrCodeOpensItsGoodsCertificate_aBarcodeItsProduct() throws Exception {
        // qrType 1 with one line item; this order belongs to u2, not to the logged-in user.
        JsonObject order = add("commodityOrders", record("commodityOrderId", "o9", "userId", "u2", "nickName", "李四"));
        order.addProperty("qrType", 1);
        order.add("orders", new JsonArray());
        order.getAsJsonArray("orders").add(record("commodityName", "香水", "brandName", "示例", "payPrice", "99"));
        // The barcode used below matches this product's commodityCode, which maps it to singleId
        // s7.
        add("goods", record("singleId", "s7", "commodityCode", "6901234567892"));

        // The QR text carries orderId=o9, which selects the order seeded above.
        ScanActivity2 qr = scanned("https://www.app.example/q?orderId=o9", HmsScanBase.QRCODE_SCAN_TYPE);
        Intent certificate = nextStarted(qr);
        assertEquals(ScanIdentifyerCerActivity.class.getName(), certificate.getComponent().getClassName());
        // The certificate screen receives the order as a JSON string in value, with queryCount 1
        // on a first scan, and the order id in value2.
        JsonObject shown = JsonParser.parseString(certificate.getStringExtra("value")).getAsJsonObject();
        assertEquals("香水", shown.get("commodityName").getAsString());
        assertEquals("1", shown.get("queryCount").getAsString());
        assertEquals("o9", certificate.getStringExtra("value2"));

        // An EAN-13 code opens the product details screen for the matching product instead of a
        // certificate.
        ScanActivity2 barcode = scanned("6901234567892", HmsScanBase.EAN13_SCAN_TYPE);
        Intent detail = nextStarted(barcode);
        assertEquals(ShopMallDetailsActivity1.class.getName(), detail.getComponent().getClassName());
        assertEquals("s7", detail.getStringExtra("singleId"));
    }

    /**
     * An opened privilege (status 1) with the given spendable balance and nothing locked.
     */
    private static JsonObject openPrivilege(double balance) {
        JsonObject p = add("privileges", record("userId", "u1", "discernStatus", "1"));
        p.addProperty("status", 1);
        p.addProperty("payPrice", balance);
        p.addProperty("lockPrice", 0);
        return p;
    }

    /**
     * Clicks a view in the most recently shown dialog; it fails if no dialog is showing or the id
     * is absent.
     */
    private static void tapInLatestDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void deposit_beyondThePrivilegeBalance_leadsToATopUpOfAtMost5000() throws Exception {
        sellable("s1");
        // Balance 80. Without price_jia, the within-balance test locks only 50 at a price of 200;
        // here price_jia is tapped and the same steps that save a total deposit of 100 in the
        // consignment test exceed the balance.
        openPrivilege(80);
        SalePutGoodsActivity put = putForm();
        ((EditText) put.findViewById(R.id.sale_price_edit)).setText("200");
        put.findViewById(R.id.price_jia).performClick();
        put.findViewById(R.id.btn_submit).performClick();
        // tv_right in the shortfall dialog leads to the top-up screen, which shows the current
        // balance of 80.
        tapInLatestDialog(R.id.tv_right);
        SalePayPrivilege1Activity topUp = next(put, SalePayPrivilege1Activity.class).get();
        waitUntil(() -> "¥80".contentEquals(((TextView) topUp.findViewById(R.id.tv_value)).getText()));
        EditText amount = topUp.findViewById(R.id.et_input_amount);
        // 6000 is over the single top-up limit of 5000, so a toast refuses it and nothing is sent.
        amount.setText("6000");
        topUp.findViewById(R.id.tv_bottom).performClick();
        assertEquals("单次充值金额不得超过5000,请修改后再次提交", ShadowToast.getTextOfLatestToast());
        // 500 is within the limit and goes on to the payment request.
        amount.setText("500");
        topUp.findViewById(R.id.tv_bottom).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // No inventory is saved when topping up; only the top-up order of 500 is recorded.
        assertEquals(0, server.records("inventories").size());
        assertEquals(1, server.records("privilegeOrders").size());
        assertEquals("500", server.records("privilegeOrders").get(0).get("payPrice").getAsString());
        assertEquals(1, callsTo(server, "mk/app/privilege/prePrivilegeRechargeAliPayOrder"));
    }

    @Test
    public void deposit_withinThePrivilegeBalance_sellsAtOnce_andCancellingReturnsIt() throws Exception {
        sellable("s1");
        // Balance 80; a price of 200 falls in the second rule, whose deposit is 50.
        JsonObject privilege = openPrivilege(80);
        SalePutGoodsActivity put = putForm();
        ((EditText) put.findViewById(R.id.sale_price_edit)).setText("200");
        // With the deposit covered by the balance, the submit button reads sell now, and no Alipay
        // step is involved.
        assertEquals("立 即 出 售", ((TextView) put.findViewById(R.id.btn_submit)).getText().toString());
        put.findViewById(R.id.btn_submit).performClick();
        SalePutConfirmOrderActivity confirm = next(put, SalePutConfirmOrderActivity.class).get();
        TextView state = confirm.findViewById(R.id.sale_order_detail_state);
        // The listing goes on sale at once and its price of 200.00 becomes the lowest offer.
        waitUntil(() -> "出售中".contentEquals(state.getText()));
        assertEquals("当前最低出价：¥200.00", ((TextView) confirm.findViewById(R.id.price_hint_tv)).getText().toString());
        // The deposit moves from balance to lock: 80 − 50 leaves 30 spendable, with 50 locked.
        assertEquals(30, privilege.get("payPrice").getAsInt());
        assertEquals(50, privilege.get("lockPrice").getAsInt());

        confirm.findViewById(R.id.sale_slide_cancel).performClick();
        waitUntil(() -> !AppTestSupport.fragments(confirm).isEmpty());
        // The cancel slide shows a fragment whose immediate_processing button confirms the
        // cancellation.
        AppTestSupport.fragments(confirm).get(0).getView().findViewById(R.id.immediate_processing).performClick();
        waitUntil(() -> "已取消".contentEquals(state.getText()));
        assertEquals("取消出价成功", ShadowToast.getTextOfLatestToast());
        // Cancelling sets the inventory to status 2 and returns the deposit: the balance is 80
        // again and the lock 0.
        assertEquals(2, server.records("inventories").get(0).get("status").getAsInt());
        assertEquals(80, privilege.get("payPrice").getAsInt());
        assertEquals(0, privilege.get("lockPrice").getAsInt());

        // Resale reopens the consignment form for the same product s1.
        confirm.findViewById(R.id.resale).performClick();
        Intent again = nextStarted(confirm);
        assertEquals(SalePutGoodsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("s1", again.getStringExtra("singleId"));
    }

    @Test
    public void sellerOrders_onlyOneWaitingForDeliveryIsSentOrCancelled() throws Exception {
        JsonObject first = sellerOrder("o1", 2);
        sellerOrder("o2", 2);
        JsonObject home = add("addresses", record("userId", "u1", "addressId", "a1", "name", "张三", "mobileNo", "13800000001"));
        home.addProperty("status", 1);
        add("platformAddress", record("name", "仓库", "mobileNo", "4000000000")).add("notes", new JsonArray());
        Activity board = Robolectric.buildActivity(Activity.class).setup().get();
        // Both screens are launched on orders in status 2, waiting for delivery.
        SaleDeliveryActivity.launch(board, "1", "o1", 0);
        SaleDeliveryActivity late = next(board, SaleDeliveryActivity.class).get();
        waitUntil(() -> "回寄地址".contentEquals(((TextView) late.findViewById(R.id.tv_user_name1)).getText()));
        // After the screen has loaded, o1 is moved to status 5, the state a cancellation leaves,
        // so the submit below is checked against the order's current status on the server.
        first.addProperty("status", 5);
        ((EditText) late.findViewById(R.id.et_back_express_number)).setText("SF100");
        // The delivery is refused with a toast and the screen stays open.
        late.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "订单状态不可发货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, late.isFinishing());

        SaleDeliveryActivity.launch(board, "1", "o2", 0);
        SaleDeliveryActivity cancel = next(board, SaleDeliveryActivity.class).get();
        waitUntil(() -> "回寄地址".contentEquals(((TextView) cancel.findViewById(R.id.tv_user_name1)).getText()));
        // Cancelling takes two dialogs: a confirmation, then one asking for a reason, each
        // accepted with tv_right.
        cancel.findViewById(R.id.tv_cancel_order).performClick();
        tapInLatestDialog(R.id.tv_right);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ev_content)).setText("缺货");
        tapInLatestDialog(R.id.tv_right);
        waitUntil(() -> cancel.isFinishing());
        JsonObject cancelled = server.find("sellerOrders", "commodityOrderId", "o2").get(0);
        // Cancellation sets status 5 and stores the typed reason.
        assertEquals(5, cancelled.get("status").getAsInt());
        assertEquals("缺货", cancelled.get("cancelReason").getAsString());
    }

    @Test
    public void delivery_withNoDefaultAddress_showsTheReturnAddressPicked() throws Exception {
        // The only address has status 0, so there is no default and the label asks for a return
        // address to be added.
        add("users", record("userId", "u1"));
        sellerOrder("o1", 2);
        add("addresses", record("userId", "u1", "addressId", "a1", "name", "张三", "mobileNo", "13800000001", "district", "上海", "content", "南京路2号"))
                .addProperty("status", 0);
        add("platformAddress", record("name", "仓库", "mobileNo", "4000000000")).add("notes", new JsonArray());
        Activity board = Robolectric.buildActivity(Activity.class).setup().get();
        SaleDeliveryActivity.launch(board, "1", "o1", 0);
        SaleDeliveryActivity delivery = next(board, SaleDeliveryActivity.class).get();
        TextView label = delivery.findViewById(R.id.tv_user_name1);
        waitUntil(() -> "添加回寄地址".contentEquals(label.getText()));

        // Tapping the address opens the address picker, which is built from the intent it was
        // given.
        delivery.findViewById(R.id.tv_address).performClick();
        Intent pick = nextStarted(delivery);
        com.tortedor.app.mvp.activity.account.MyAddressActivity picker = Robolectric.buildActivity(
                com.tortedor.app.mvp.activity.account.MyAddressActivity.class, pick).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rv_addresses);
        waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.item_liner).performClick();
        // Robolectric does not pass results between separately built activities, so the picker's
        // result is handed to the delivery screen by hand.
        shadowOf(delivery).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals("回寄地址", label.getText().toString());
        // The address line is district followed by content.
        assertEquals("上海南京路2号", ((TextView) delivery.findViewById(R.id.tv_user_address2)).getText().toString());
    }

    @Test
    public void privilege_closed_putsItsRefundUnderReview_andTheDashboardNoLongerOpensIt() throws Exception {
        // An opened privilege with balance 300, plus one order so the privilege screen's list has
        // a row.
        JsonObject privilege = openPrivilege(300);
        add("privilegeOrders", record("userId", "u1", "orderId", "p1", "payPrice", "300", "remark", "开通特权", "createTime", "2026-12-01 10:00:00"));
        SaleGoodsActivity1 board = dashboard().get();
        waitUntil(() -> "¥300".contentEquals(((TextView) board.findViewById(R.id.pay_price_text)).getText()));
        board.findViewById(R.id.wallet_layout).performClick();
        SalePayPrivilege2Activity mine = next(board, SalePayPrivilege2Activity.class).get();
        waitUntil(() -> listSize(mine.findViewById(R.id.recycler_view)) == 1);
        // The title bar's right button starts closing the privilege; tv_cancel in the dialog that
        // follows is what closes it in this flow.
        mine.findViewById(R.id.title_bar).findViewById(R.id.ll_right).performClick();
        tapInLatestDialog(R.id.tv_cancel);
        waitUntil(() -> mine.isFinishing());
        // Closing sets status 2 and discernStatus to 0, and the privilege screen finishes.
        assertEquals(2, privilege.get("status").getAsInt());
        assertEquals("0", privilege.get("discernStatus").getAsString());

        // A fresh dashboard still shows the fourth item, but tapping it now gives the
        // privilege-closed toast instead of opening a screen.
        SaleGoodsActivity1 again = dashboard().get();
        RecyclerView bottom = again.findViewById(R.id.bottom_item_list);
        waitUntil(() -> bottom.getChildCount() == 4);
        bottom.getChildAt(3).performClick();
        assertEquals("您的特权已关闭，如有疑问请联系客服", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consign_aPriceBegunWithItsPoint_isNoPriceYet() throws Exception {
        sellable("s1");
        add("privileges", record("userId", "u1", "status", "0"));
        SalePutGoodsActivity put = putForm();
        ((EditText) put.findViewById(R.id.sale_price_edit)).setText(".");
        // A price typed as a lone decimal point is taken as no price, so the single-item income
        // shows 0.00.
        assertEquals("¥0.00", ((TextView) put.findViewById(R.id.single_income_text)).getText().toString());
    }

    @Test
    public void soldOrderDetail_showsTheTradeResult_andNoLoadingStaysOverAnUnsentOrder() throws Exception {
        JsonObject sold = sellerOrder("o1", 7);
        sold.addProperty("backExpressNumber", "SF100");
        // Status 7 with a signed waybill is shown as a finished trade.
        sold.add("sellerExpress", waybill("已签收"));
        sellerOrder("o2", 2);
        add("platformAddress", record("name", "仓库", "mobileNo", "4000000000"));
        Activity board = Robolectric.buildActivity(Activity.class).setup().get();
        SaleingGoodsOrderDetailsActivity.start(board, "o1");
        TextView result = next(board, SaleingGoodsOrderDetailsActivity.class).get().findViewById(R.id.tv_logistics_desc);
        waitUntil(() -> "交易成功".contentEquals(result.getText()));
        assertEquals("交易成功", result.getText().toString());

        SaleingGoodsOrderDetailsActivity.start(board, "o2");
        TextView title = next(board, SaleingGoodsOrderDetailsActivity.class).get().findViewById(R.id.tv_status_title);
        // The unsent order o2 (status 2) shows the waiting-for-seller-to-ship title once loaded.
        waitUntil(() -> "待卖家发货".contentEquals(title.getText()));
        // By the time the title is shown, no dialog is left on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
