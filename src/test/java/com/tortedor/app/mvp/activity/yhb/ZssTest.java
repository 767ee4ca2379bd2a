/*
 * Drives the buy-back work page through Robolectric against a shared test server whose record
 * lists the tests seed and later read back. Each test opens the page, taps a menu entry, and feeds
 * codes to the scanner screen, either typed into its input dialog or as a simulated camera hit. It
 * then fills the quantity dialog, confirms, and waits for the JSON records on the server to
 * change. The helpers share the static server and a map of activity controllers built by open();
 * scanned() uses that map to pause and resume the activity that receives a scan result. setUp logs
 * in a user with types 9, 10, 15 and 16 and sets the current printer before every test.
 */
package com.tortedor.app.mvp.activity.yhb;

import static com.tortedor.app.AppTestSupport.callsTo;
import static com.tortedor.app.AppTestSupport.nextStarted;
import static com.tortedor.app.AppTestSupport.record;
import static com.tortedor.app.AppTestSupport.loggedIn;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.stopBackgroundWork;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.declaration.DeclarationIdenActivity;
import com.tortedor.app.mvp.activity.yhb.declaration.DeclarationSelectOrderActivity;
import com.tortedor.app.mvp.activity.yhb.declaration.DeclarationSignActivity;
import com.tortedor.app.mvp.activity.yhb.recorvey.RecoveryClaimOrderActivity1;
import com.tortedor.app.mvp.activity.yhb.recorvey.RecoveryIdenActivity;
import com.tortedor.app.mvp.activity.yhb.recorvey.RecoverySelectOrderActivity;
import com.tortedor.app.mvp.activity.yhb.recorvey.RecoverySignActivity;
import com.tortedor.app.mvp.activity.yhb.recorvey.RecoveryWarehouseActivity;
import com.tortedor.app.mvp.activity.yhb.zss.ZssWorkActivity;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.StandinServer;
import com.tortedor.wjcommon.AppContext;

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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The buy-back (妆收收) work page's jobs against the stand-in: sign, identify, storage, claim, print, scanned storage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ZssTest {

    /**
     * Started once for the class and reset before each test. Its record lists hold the very
     * JsonObjects the tests seed, so a wait on a seeded order's field sees the server's own
     * changes.
     */
    private static StandinServer server;
    /**
     * Keyed by activity so scanned() can find the controller of the page it delivers a result to.
     * Only activities built by open() are entered; the map is static and is emptied after each
     * test.
     */
    private static final Map<Activity, ActivityController<?>> opened = new HashMap<>();

    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
    }

    @Before
    public void setUp() {
        reset(server);
        SpUtils.putBoolean("PlatformServices", true);
        UserBean bean = new UserBean();
        // Type 9 is what allows signing here: the permissions test drops only 9, and the first
        // order then shows the 没有签收权限 toast.
        bean.setYhbType(Arrays.asList("9", "10", "15", "16"));
        loggedIn(bean, "s1");
        // Granted up front so the camera and album permission checks pass inside the scanner and
        // photo flows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same serial P1 is registered as a printers record in the declaration test, so the
        // print request names a printer the server knows.
        AppContext.getInstance().setCurrentPrinter("P1");
    }

    @After
    public void tearDown() {
        // Stale controllers from the last test would otherwise still be found by scanned().
        opened.clear();
        stopBackgroundWork();
    }

    /** An order of the collection at that status, its one product of barcode 690001. */
    private static JsonObject order(String collection, String orderId, String logisticsNo, int status) {
        // Returns the object it stores, not a copy, so callers can watch status and warehousing
        // change on it. The product's detailId is the order id plus -1, for example B1-1, and
        // quantity and amount are stored as strings, 3 and 80.
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        o.addProperty("logisticsOrderNo", logisticsNo);
        o.addProperty("status", status);
        JsonObject p = new JsonObject();
        p.addProperty("detailId", orderId + "-1");
        p.addProperty("productId", "p1");
        p.addProperty("name", "面霜");
        p.addProperty("barcode", "690001");
        p.addProperty("quantity", "3");
        p.addProperty("amount", "80");
        JsonArray products = new JsonArray();
        products.add(p);
        o.add("products", products);
        server.records(collection).add(o);
        return o;
    }

    /** Opens the work page as the Mine tab's 妆收收 entry does and taps the menu entry of that title. */
    private static Activity menu(String title) throws Exception {
        // A plain Activity serves as the launcher. The intent that YhbWorkActivity1.start produces
        // from it with argument 2 is expected to name ZssWorkActivity, which the next line builds.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        YhbWorkActivity1.start(mine, 2);
        ZssWorkActivity work = Robolectric.buildActivity(ZssWorkActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView grid = work.findViewById(R.id.workRecyclerView);
        // The grid fills asynchronously. The loop below reads exactly seven entries, so a menu of
        // another size leaves this wait unsatisfied.
        waitUntil(() -> rows(grid).size() == 7);
        for (int i = 0; i < 7; i++) {
            // Every entry with a matching title is clicked. An unknown title clicks nothing, and
            // the caller then finds no newly started activity.
            if (title.equals(((MineSubBean) rows(grid).get(i)).getTitle())) row(grid, i).performClick();
        }
        return work;
    }

    /** The scanner the activity started, with the code typed into its input dialog. */
    private static Activity typed(Activity from, String code) throws Exception {
        // The scanner is built from the intent the caller just started, and it is returned so
        // open() can pick up the activity the scanner starts next.
        Activity scanner = Robolectric.buildActivity(YhbScanActivity.class, nextStarted(from)).setup().get();
        // The manual-entry button opens a dialog. The code goes into its ev_content field, and its
        // right button confirms.
        scanner.findViewById(R.id.tv_input_order).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ev_content)).setText(code);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        return scanner;
    }

    /** The scanner the activity started reading the code; its result goes back to the activity. */
    private static void scanned(Activity from, String code) throws Exception {
        // Kept so the result can be handed back as the answer to this exact request.
        Intent request = nextStarted(from);
        Activity scanner = Robolectric.buildActivity(YhbScanActivity.class, request).setup().get();
        // The camera view is found in the scanner's view tree and given a CODE128 hit directly, so
        // no camera runs.
        views(scanner.getWindow().getDecorView(), RemoteView.class).onScanned(new HmsScan(code, HmsScanBase.CODE128_SCAN_TYPE));
        // If the scanner does not finish within this wait, for example when it rejects the code
        // and keeps scanning, no result is delivered.
        waitUntil(5, scanner::isFinishing);
        if (scanner.isFinishing()) {
            // Robolectric does not route results between built activities, so the scanner's result
            // intent is passed to the caller by hand.
            shadowOf(from).receiveResult(request, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
            // Pages built by open() are paused and resumed so that work tied to resume runs after
            // the result arrives. The work page from menu() is not in the map and only receives
            // the result.
            if (opened.containsKey(from)) opened.get(from).pause().resume();
        }
    }

    /** Enters quantity and batch into the quantity dialog once it shows and confirms. */
    private static void quantity(String qty, String batch) throws Exception {
        // Waiting for the second field, ev_content1, keeps an earlier plain dialog from being
        // taken for the quantity dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.ev_content1) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ev_content)).setText(qty);
        ((EditText) d.findViewById(R.id.ev_content1)).setText(batch);
        d.findViewById(R.id.tv_right).performClick();
    }

    /**
     * Takes the activity the caller started last, checks its class, builds it through setup and
     * records its controller for scanned().
     */
    private static <A extends Activity> A open(Class<A> type, Activity from) throws Exception {
        Intent next = nextStarted(from);
        // Fails with both class names when navigation went somewhere else, before a wrong activity
        // is built.
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<A> c = Robolectric.buildActivity(type, next).setup();
        opened.put(c.get(), c);
        return c.get();
    }

    /**
     * Lays the list out in a 1080 by 5000 box first, because a list that has never been laid out
     * has no view holders. A position outside that height would still yield no holder.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Empty while the list has no adapter, or an adapter other than BaseQuickAdapter, so waits on
     * a size keep polling instead of failing.
     */
    private static List<?> rows(RecyclerView list) {
        return list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() : Collections.emptyList();
    }

    /**
     * Depth-first search that returns the first view of the type, including the root itself, or
     * null when the tree has none.
     */
    private static <V> V views(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = views(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** 0 while the key is missing; read once, since the server thread may be adding other keys meanwhile. */
    private static int num(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null ? 0 : value.getAsInt();
    }

    @Test
    public void buyBack_signIdentifyAndStoreAParcel() throws Exception {
        // Status 1 is the signable state; each later step below waits for the next status value.
        JsonObject order = order("buybackOrders", "B1", "SF1", 1);

        // sign: the parcel's number, its order, the product's barcode and the quantity received
        Activity select = open(RecoverySelectOrderActivity.class, typed(menu("签收"), "SF1"));
        RecyclerView orders = select.findViewById(R.id.recycler_select_order);
        row(orders, 0).performClick();
        Activity sign = open(RecoverySignActivity.class, select);
        // The product row's right-hand icon opens the scanner for that line. Scanning 690001
        // matches the seeded barcode, and the dialog then records 2 of the 3 units with batch B7.
        row(sign.findViewById(R.id.product_recycler), 0).findViewById(R.id.center_right_img).performClick();
        scanned(sign, "690001");
        quantity("2", "B7");
        sign.findViewById(R.id.confirm_btn).performClick();
        // Confirming moves the order from status 1 to 2 and writes the signed count and the batch
        // onto the product as strings.
        waitUntil(() -> num(order, "status") == 2);
        JsonObject product = order.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("2", product.get("signedQuantity").getAsString());
        assertEquals("B7", product.get("batchNumber").getAsString());

        // identify: one fake found, so the screen sends it to the problem shelf
        select = open(RecoverySelectOrderActivity.class, typed(menu("签收"), "SF1"));
        row(select.findViewById(R.id.recycler_select_order), 0).performClick();
        Activity iden = open(RecoveryIdenActivity.class, select);
        ((EditText) iden.findViewById(R.id.quantity_fakes_lan)).setText("1");
        ((EditText) iden.findViewById(R.id.remark_fakes_lan)).setText("外盖不符");
        iden.findViewById(R.id.submit_lan).performClick();
        // Identification moves the order to 3. The fake count entered, 1, is stored on the order
        // as a string.
        waitUntil(() -> num(order, "status") == 3);
        assertEquals("1", order.get("examine_fakeQuantity").getAsString());
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().contains("问题货架"));

        // storage: the whole order
        select = open(RecoverySelectOrderActivity.class, typed(menu("入库"), "SF1"));
        row(select.findViewById(R.id.recycler_select_order), 0).performClick();
        Activity store = open(RecoveryWarehouseActivity.class, select);
        store.findViewById(R.id.confirm_btn).performClick();
        // Storing marks both the order and its single product with warehousing 1.
        waitUntil(() -> num(order, "warehousing") == 1);
        assertEquals(1, num(product, "warehousing"));
    }

    @Test
    public void declaration_signIdentifyPrintAndStoreByTheLabel() throws Exception {
        JsonObject order = order("declarationOrders", "D1", "YT2", 1);
        // The printer record matches the serial set in setUp.
        server.records("printers").add(record("printerSN", "P1"));

        Activity select = open(DeclarationSelectOrderActivity.class, typed(menu("签收"), "YT2"));
        row(select.findViewById(R.id.rv_list), 0).performClick();
        Activity sign = open(DeclarationSignActivity.class, select);
        // On this page the line's code-info area, not an icon, opens the scanner. The quantity is
        // the full 3, and the batch is left empty.
        row(sign.findViewById(R.id.recyclerView), 0).findViewById(R.id.itemCodeInfoLayout).performClick();
        scanned(sign, "690001");
        quantity("3", "");
        sign.findViewById(R.id.submitBtn).performClick();
        waitUntil(() -> num(order, "status") == 2);
        assertEquals("3", order.getAsJsonArray("products").get(0).getAsJsonObject().get("signedQuantity").getAsString());

        // a clean verdict
        select = open(DeclarationSelectOrderActivity.class, typed(menu("签收"), "YT2"));
        row(select.findViewById(R.id.rv_list), 0).performClick();
        Activity iden = open(DeclarationIdenActivity.class, select);
        // The verdict button finishes the screen itself. By the time it is finishing, the order is
        // at status 3 and the success toast has shown.
        iden.findViewById(R.id.tv_finish_sucessee).performClick();
        waitUntil(() -> iden.isFinishing());
        assertEquals(3, num(order, "status"));
        assertEquals("鉴别成功", ShadowToast.getTextOfLatestToast());

        // print the identified order waiting for storage, then reprint it from the cache
        menu("打印");
        // Printing asks for confirmation first. Its right button sends one print record whose
        // otherString carries the order JSON, including "orderId":"D1".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitUntil(() -> server.records("prints").size() == 1);
        assertTrue(server.records("prints").get(0).get("otherString").getAsString().contains("\"orderId\":\"D1\""));
        // Reprinting sends a second print record with no confirmation tapped.
        menu("重新打印");
        waitUntil(() -> server.records("prints").size() == 2);

        // scan the label to store it
        scanned(menu("商品入库"), "D1");
        // The label's content is the order id D1, and scanning it from 商品入库 stores that order.
        waitUntil(() -> num(order, "warehousing") == 1);
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("入库成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void claim_aParcelNobodyOwns() throws Exception {
        server.records("buybackProducts").add(record("productId", "p9", "name", "精华", "barcode", "777"));

        // No order is seeded for ZZ9, yet the 认领 entry leads to the claim page for that parcel
        // number.
        Activity claim = open(RecoveryClaimOrderActivity1.class, typed(menu("认领"), "ZZ9"));
        // The add button opens the scanner for one product line. 777 matches the catalogue product
        // p9, which is given quantity 4.
        claim.findViewById(R.id.iv_scan_add).performClick();
        scanned(claim, "777");
        quantity("4", "");
        // a barcode of no known product comes in as an unmatched row
        claim.findViewById(R.id.iv_scan_add).performClick();
        scanned(claim, "000");
        quantity("1", "");
        RecyclerView list = claim.findViewById(R.id.rv_tuiling_monry);
        // Row 1 is the line from barcode 000, which matches no catalogue product.
        assertEquals("未匹配产品", ((RecoveryBean) rows(list).get(1)).getName());
        // Submitting creates one new buyback order: parcel ZZ9, supplier 无人认领, status 2, and p9 as
        // its first product with 4 signed.
        claim.findViewById(R.id.ll_sign_action).performClick();
        waitUntil(() -> server.records("buybackOrders").size() == 1);

        JsonObject order = server.records("buybackOrders").get(0);
        assertEquals("ZZ9", order.get("logisticsOrderNo").getAsString());
        assertEquals("无人认领", order.get("supplier").getAsString());
        assertEquals(2, num(order, "status"));
        JsonObject product = order.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("p9", product.get("productId").getAsString());
        assertEquals("4", product.get("signedQuantity").getAsString());
    }

    @Test
    public void claim_theAttachedPhotoIsSentWithTheClaim() throws Exception {
        server.records("buybackProducts").add(record("productId", "p9", "name", "精华", "barcode", "777"));
        Activity claim = open(RecoveryClaimOrderActivity1.class, typed(menu("认领"), "ZZ8"));
        claim.findViewById(R.id.iv_scan_add).performClick();
        scanned(claim, "777");
        quantity("1", "");
        // a photo from the album into the first attachment slot
        java.io.File photo = new java.io.File(claim.getCacheDir(), "claim.jpg");
        YhbTest.picture(photo);
        RecyclerView slots = claim.findViewById(R.id.rv_add_attachment_img);
        row(slots, 0).performClick();
        // Tapping the first attachment slot shows a choice dialog. Its tv_two option starts the
        // pick, and that pick is answered with the file's URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two).performClick();
        Intent pick = shadowOf(claim).getNextStartedActivityForResult().intent;
        shadowOf(claim).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        LauchIdentifyPicBean slot = (LauchIdentifyPicBean) rows(slots).get(0);
        // Submitting only after the slot reaches upload status 2 means its URL is set. That URL
        // must be non-empty and equal the imgUrl the claim sent.
        waitUntil(() -> slot.getUpLoadStatus() == 2);
        claim.findViewById(R.id.ll_sign_action).performClick();
        waitUntil(() -> server.records("buybackOrders").size() == 1);

        JsonObject product = server.records("buybackOrders").get(0).getAsJsonArray("products").get(0).getAsJsonObject();
        assertTrue(!slot.getDiscernImgUrl().isEmpty());
        assertEquals(slot.getDiscernImgUrl(), product.get("imgUrl").getAsString());
    }

    @Test
    public void theOrdersStateAndTheStaffsPermissionsDecideWhatCanBeDone() throws Exception {
        // Changed after setUp on the logged-in user, so the pages read the user without type 9.
        NetApplication.getInstance().getUserBean().setYhbType(Arrays.asList("10", "15", "16"));
        order("buybackOrders", "B1", "SF5", 1);
        // Two orders share parcel number SF5. Both are listed: row 0 at status 1 is refused for
        // lack of permission, and row 1 at status 3 is sent to the back office.
        order("buybackOrders", "B2", "SF5", 3);
        Activity select = open(RecoverySelectOrderActivity.class, typed(menu("签收"), "SF5"));
        RecyclerView orders = select.findViewById(R.id.recycler_select_order);
        row(orders, 0).performClick();
        assertEquals("没有签收权限", ShadowToast.getTextOfLatestToast());
        row(orders, 1).performClick();
        assertEquals("请前往后台管理系统处理订单", ShadowToast.getTextOfLatestToast());

        // a declaration order held back (subStatus) is not identified here
        JsonObject held = order("declarationOrders", "D2", "YT5", 2);
        held.addProperty("subStatus", 1);
        select = open(DeclarationSelectOrderActivity.class, typed(menu("签收"), "YT5"));
        row(select.findViewById(R.id.rv_list), 0).performClick();
        assertEquals("请前往后台管理系统处理订单", ShadowToast.getTextOfLatestToast());

        // nor stored by its label before it is identified
        scanned(menu("商品入库"), "D2");
        // The app does make exactly one storage call for the held order's label.
        waitUntil(() -> callsTo(server, "buc/user/declarationOrder/onConfirmWarehousing") == 1);
        // The condition never holds, so this only lets time pass before checking that nothing was
        // stored.
        waitUntil(20, () -> false);
        // Despite that call, the held order's warehousing stays 0: the server did not store it.
        assertEquals(0, num(held, "warehousing"));
    }

    @Test
    public void productStorage_aLabelOfNoOrderIsToldAndScanningGoesOn() throws Exception {
        // The scanner is built directly, rather than through scanned(), so the test can inspect it
        // after an unknown label.
        Activity scanner = Robolectric.buildActivity(YhbScanActivity.class, nextStarted(menu("商品入库"))).setup().get();
        RemoteView camera = views(scanner.getWindow().getDecorView(), RemoteView.class);
        camera.onScanned(new HmsScan("D9", HmsScanBase.CODE128_SCAN_TYPE));
        waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing the main looper three seconds lets anything the scanner schedules after the
        // toast run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));

        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // The camera is not left paused, so scanning continues after the not-found message.
        assertTrue(!camera.isScanPaused());
    }

    @Test
    public void aSelfPickupOrder_storesOnlyTheConfirmedLines() throws Exception {
        JsonObject order = order("buybackOrders", "B3", "SF3", 3);
        // A status-3 order with cashDelivery 1 and a second line, B3-2, of quantity 1.
        order.addProperty("cashDelivery", 1);
        JsonObject second = record("detailId", "B3-2", "productId", "p2", "name", "口红", "barcode", "690002", "quantity", "1");
        order.getAsJsonArray("products").add(second);

        Activity select = open(RecoverySelectOrderActivity.class, typed(menu("入库"), "SF3"));
        row(select.findViewById(R.id.recycler_select_order), 0).performClick();
        Activity store = open(RecoveryWarehouseActivity.class, select);
        row(store.findViewById(R.id.product_recycler), 0).performClick();
        // Tapping the first line and confirming its dialog marks only that line for storage.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        store.findViewById(R.id.confirm_btn).performClick();
        waitUntil(() -> store.isFinishing());

        assertEquals(1, num(order.getAsJsonArray("products").get(0).getAsJsonObject(), "warehousing"));
        assertEquals(0, num(second, "warehousing"));
        // Only the confirmed first line gets warehousing 1. The second line and the order itself
        // stay 0, so the order is not counted as stored while a line remains.
        assertEquals(0, num(order, "warehousing"));
    }

    @Test
    public void declaration_aNewBarcodeScannedTwiceIsOneLine() throws Exception {
        JsonObject order = order("declarationOrders", "D3", "YT3", 1);
        Activity select = open(DeclarationSelectOrderActivity.class, typed(menu("签收"), "YT3"));
        row(select.findViewById(R.id.rv_list), 0).performClick();
        Activity sign = open(DeclarationSignActivity.class, select);
        // 880088 is not in the order. It is scanned twice, with quantities 1 and then 2.
        for (String qty : new String[]{"1", "2"}) {
            sign.findViewById(R.id.cardScanLayout).performClick();
            scanned(sign, "880088");
            quantity(qty, "");
        }
        // Two rows: the seeded line plus one new line. The second scan merges into the row the
        // first scan created.
        assertEquals(2, rows(sign.findViewById(R.id.recyclerView)).size());
        sign.findViewById(R.id.submitBtn).performClick();
        waitUntil(() -> num(order, "status") == 2);
        JsonArray products = order.getAsJsonArray("products");
        assertEquals(2, products.size());
        // The merged line comes after the seeded one and carries 2, the last quantity entered, not
        // 1 + 2.
        assertEquals("2", products.get(1).getAsJsonObject().get("signedQuantity").getAsString());
    }

    @Test
    public void workPage_aMonthWithoutFiguresShowsNoneOfTheOthers() throws Exception {
        // Figures for user s1: last month is filled, and this month is JSON null.
        JsonObject stats = record("userId", "s1");
        stats.add("lastMonth", record("royaltyAmount", "300.00", "deductedAmount", "45.00", "zssSignedQuantity", "12"));
        stats.add("thisMonth", JsonNull.INSTANCE);
        server.records("yhbStatistics").add(stats);
        // Built with no launch intent, so the page loads the statistics on its own.
        ZssWorkActivity work = Robolectric.buildActivity(ZssWorkActivity.class).setup().get();
        RecyclerView statics = work.findViewById(R.id.staticsRecyclerView);
        // The page first shows one statistics row, built from the filled month.
        waitUntil(() -> rows(statics).size() == 1);

        // Switching to the null month empties the list and leaves both labels with no amount after
        // the colon.
        work.findViewById(R.id.tabThisLayout).performClick();
        assertEquals(0, rows(statics).size());
        assertEquals("提成金额/元：", ((TextView) work.findViewById(R.id.royaltyText)).getText().toString());
        assertEquals("扣除金额/元：", ((TextView) work.findViewById(R.id.deductedText)).getText().toString());
    }
}
