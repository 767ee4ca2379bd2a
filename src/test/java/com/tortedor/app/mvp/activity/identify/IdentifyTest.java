/*
 * Runs the identification screens under Robolectric against a StandinServer started once with
 * IdentRoutes registered. Covered are the buyer's order list and report, searching a report by
 * number, the queue before an order, submitting online and in-kind orders, the staff queue and its
 * paging, and an in-kind order's parcel number. Each test seeds the server's record lists through
 * helpers such as order and product, opens a screen from an Intent, waits with waitUntil for
 * asynchronous loads, and asserts on views and on the records the server changed. setUp resets the
 * server, switches "PlatformServices" off and logs in u1 before each test, and tearDown stops
 * background work. product and photo are package-private, so IdentifyJobsTest builds its data with
 * them too.
 */
package com.tortedor.app.mvp.activity.identify;

import static com.tortedor.app.AppTestSupport.callsTo;
import static com.tortedor.app.AppTestSupport.listSize;
import static com.tortedor.app.AppTestSupport.loggedIn;
import static com.tortedor.app.AppTestSupport.nextStarted;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.app.mvp.fragment.IOrderFragment;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.MyIdentifierBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.IdentRoutes;
import com.tortedor.standin.StandinServer;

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
 * The identification screens against the stand-in server: my online orders, an order's report,
 * looking a report up by its number, the queue before an order, submitting an online and an
 * in-kind identification, and the staff taking the next order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class IdentifyTest {

    /**
     * Shared by all tests and started only once, with the records cleared by reset in setUp.
     */
    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
        // Adds IdentRoutes' routes to this server once, right after it starts and before any test
        // runs.
        IdentRoutes.register(server);
    }

    @org.junit.After
    public void tearDown() {
        // Stops work the screens started, so a late answer cannot reach the next test.
        com.tortedor.app.AppTestSupport.stopBackgroundWork();
    }

    @Before
    public void setUp() {
        // Clears the previous test's records before this test seeds its own.
        reset(server);
        // a fresh install: the store may keep what an earlier test wrote
        SpUtils.putBoolean("PlatformServices", false);
        // Every test runs as u1 unless it logs in again, as the staff tests do with staff1.
        loggedIn("u1");
    }

    /** An online order the server holds. */
    private static JsonObject order(String id, String userId, int status, String productName) {
        // Builds the order field by field, with every field the screens in this class read.
        JsonObject o = new JsonObject();
        o.addProperty("discernOrderId", id);
        // Stores the id under both discernOrderId and orderId, so a lookup by either name finds
        // the order.
        o.addProperty("orderId", id);
        o.addProperty("userId", userId);
        o.addProperty("productId", "p1");
        o.addProperty("productName", productName);
        o.addProperty("brandName", "Brand");
        o.addProperty("status", status);
        o.addProperty("speedType", 0);
        // Not fast, not a recheck and already paid, so the order sits in the plain waiting lists
        // unless a test changes these fields.
        o.addProperty("recheck", 0);
        o.addProperty("payStatus", 1);
        o.addProperty("createTime", "2026-12-01 10:00:00");
        JsonArray images = new JsonArray();
        JsonObject img = new JsonObject();
        // One image named 正面 with a fixed URL, which gives the report and the staff screen a photo
        // to show.
        img.addProperty("imgUrl", "http://127.0.0.1/oss/a.jpg");
        img.addProperty("name", "正面");
        img.addProperty("discernOrderImgId", "I1");
        images.add(img);
        o.add("images", images);
        // The server keeps this same object, so tests can add fields after seeding and read the
        // server's changes from it.
        server.records("discernOrders").add(o);
        return o;
    }

    @Test
    public void myOrders_listsOnlyTheCallersOnlineOrders() throws Exception {
        // D3 belongs to u2, so only two rows must show.
        order("D1", "u1", 0, "口红");
        order("D2", "u1", 1, "香水");
        order("D3", "u2", 0, "粉底液");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyIOrderActivity.class).putExtra("type", 0);
        MyIOrderActivity activity = Robolectric.buildActivity(MyIOrderActivity.class, intent).setup().get();
        // Idling the main looper lets the pager attach its fragments before they are searched.
        shadowOf(Looper.getMainLooper()).idle();

        IOrderFragment page = null;
        // The pager may hold more than one IOrderFragment, so the one whose "position" argument is
        // 0 is picked.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IOrderFragment && f.getArguments().getInt("position") == 0) page = (IOrderFragment) f;
        }
        assertNotNull(page);
        final RecyclerView list = page.getView().findViewById(R.id.iorder_recycler);
        // The rows load asynchronously, so the list is waited for before its data is read.
        waitUntil(() -> listSize(list) == 2);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(2, rows.size());
        // newest first
        assertEquals("D2", ((MyIdentifierBean.DataBean.ItemsBean) rows.get(0)).getDiscernOrderId());
        assertEquals("D1", ((MyIdentifierBean.DataBean.ItemsBean) rows.get(1)).getDiscernOrderId());
    }

    @Test
    public void report_showsTheVerdictTheServerHolds() throws Exception {
        // Status 1 is a verdict, which the report shows as 符合正品工艺.
        JsonObject o = order("D7", "u1", 1, "口红");
        o.addProperty("sysUserName", "鉴别师A");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsResultActivity1.class)
                .putExtra("discernOrderId", "D7").putExtra("type", 0);
        final DetailsResultActivity1 activity = Robolectric.buildActivity(DetailsResultActivity1.class, intent).setup().get();

        final TextView result = activity.findViewById(R.id.result_text);
        waitUntil(() -> "符合正品工艺".contentEquals(result.getText()));
        assertEquals("符合正品工艺", result.getText().toString());
        // The product line is the brand name and the product name joined by a space.
        assertEquals("Brand 口红", ((TextView) activity.findViewById(R.id.product_text)).getText().toString());
    }

    @Test
    public void report_ofAnUnknownOrder_isAnError() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsResultActivity1.class)
                .putExtra("discernOrderId", "NOPE").putExtra("type", 0);
        Robolectric.buildActivity(DetailsResultActivity1.class, intent).setup().get();
        // An id the server does not hold ends with the 订单不存在 toast.
        waitUntil(() -> "订单不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("订单不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Opens the report search and searches that order number. */
    private static OrderSearchActivity searchReports(String number) {
        // Type "2" with an empty discernOrderId opens an empty search. The number is typed and the
        // button pressed, and callers wait for the answer themselves.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSearchActivity.class)
                .putExtra("type", "2").putExtra("discernOrderId", "");
        OrderSearchActivity activity = Robolectric.buildActivity(OrderSearchActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.order_search_edit)).setText(number);
        activity.findViewById(R.id.order_search_btn).performClick();
        return activity;
    }

    @Test
    public void reportSearch_byNumber_findsTheOrderAndOpensItsReport() throws Exception {
        // D9 belongs to u2, yet u1 finds it, so searching by number is not limited to the caller's
        // own orders.
        order("D9", "u2", 2, "香水");
        final OrderSearchActivity activity = searchReports("D9");
        final RecyclerView list = activity.findViewById(R.id.order_search_recycler_view);
        waitUntil(() -> listSize(list) == 1);
        assertEquals(1, listSize(list));
        // The error tip stays hidden when a result is found.
        assertEquals(View.GONE, activity.findViewById(R.id.search_error_tip).getVisibility());

        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getOnItemClickListener()
                .onItemClick((BaseQuickAdapter) list.getAdapter(), list, 0);
        // Tapping the row starts the report with the order's id.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsResultActivity1.class.getName(), next.getComponent().getClassName());
        assertEquals("D9", next.getStringExtra("discernOrderId"));
    }

    @Test
    public void reportSearch_withAWrongNumber_showsTheErrorTip() throws Exception {
        order("D9", "u2", 2, "香水");
        // The server holds no D10, so the error tip is shown.
        final OrderSearchActivity activity = searchReports("D10");
        waitUntil(() -> activity.findViewById(R.id.search_error_tip).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_error_tip).getVisibility());
    }

    @Test
    public void reportSearch_aFakeResult_showsTheFakeMark() throws Exception {
        // genuineFake "2" gives the row the fake mark.
        order("D9", "u2", 2, "香水").addProperty("genuineFake", "2");
        final OrderSearchActivity activity = searchReports("D9");
        final RecyclerView list = activity.findViewById(R.id.order_search_recycler_view);
        // Waits for a bound view holder, because the mark can only be read once the row is laid
        // out.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        android.widget.ImageView mark = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_end);
        // getCreatedFromResId tells which drawable resource the ImageView was given.
        assertEquals(R.drawable.ic_meterial_status_fake, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void queue_showsHowManyWaitBeforeTheOrder() throws Exception {
        // Seeds two other waiting orders, matching the two people the queue later reports before
        // D3, which carries progressiveNumber 3.
        order("D1", "u2", 0, "口红");
        order("D2", "u2", 0, "香水");
        JsonObject mine = order("D3", "u1", 0, "粉底液");
        mine.addProperty("progressiveNumber", 3);
        // my order's report, as my orders open it; opening it makes the order's assistance id
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DetailsResultActivity1.startDetailsActivity(host, 0, "D3", false, false, false);
        DetailsResultActivity1 report = Robolectric.buildActivity(DetailsResultActivity1.class, nextStarted(host)).setup().get();
        // queueKey is private, so it is read through reflection; waiting until it is non-empty
        // ensures the server has written assistanceId on the held record.
        java.lang.reflect.Field queueKey = DetailsResultActivity1.class.getDeclaredField("queueKey");
        queueKey.setAccessible(true);
        waitUntil(() -> {
            try {
                return report.findViewById(R.id.queueing_layout).getVisibility() == View.VISIBLE && !"".equals(queueKey.get(report));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The assistance id is read from the held record, where the server wrote it when the
        // report opened.
        String assistanceId = mine.get("assistanceId").getAsString();
        // One helper for the order, so one head shows in the helper list.
        server.records("assistances").add(com.tortedor.app.AppTestSupport.record("assistanceId", assistanceId, "wxHeadImage", "h.jpg"));
        report.findViewById(R.id.queueing_layout).performClick();
        Activity activity = Robolectric.buildActivity(QueuingDetailsActivity.class, nextStarted(report)).setup().get();
        final TextView count = activity.findViewById(R.id.tv_queue_count);
        final TextView invite = activity.findViewById(R.id.tv_invite_hint);
        final RecyclerView helpers = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> count.getText().toString().contains("前方排队待鉴别") && invite.getText().toString().contains("前进")
                && helpers.getAdapter().getItemCount() == 1);
        // The two other waiting orders are counted before D3.
        assertEquals("前方排队待鉴别2人", count.getText().toString());
        assertEquals("再邀请1位好友，可前进3名", invite.getText().toString());

        // another friend helps through the shared mini-program; WeChat's share answer reloads the helpers
        server.records("assistances").add(com.tortedor.app.AppTestSupport.record("assistanceId", assistanceId, "wxHeadImage", "h2.jpg"));
        // Posting a WXShareEvent on the EventBus makes the queue screen reload its helpers, so the
        // second helper appears.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.tortedor.sgcore.model.bean.login_share_pay.WXShareEvent(300));
        waitUntil(() -> helpers.getAdapter().getItemCount() == 2);
        assertEquals(2, helpers.getAdapter().getItemCount());
    }

    /** A product the server can identify, with three photo slots and its identifier T1. */
    static JsonObject product(StandinServer server, String id, boolean material) {
        // pay 9.9 and quickPay 19.9 feed the launch screen's price labels, and identifyId T1 is
        // the product's identifier.
        JsonObject p = com.tortedor.app.AppTestSupport.record("productId", id, "name", "口红", "brandName", "Brand", "brandId", "b1",
                "seriesId", "s1", "classId", "c1", "pay", "9.9", "quickPay", "19.9", "appraisalPrice", "99", "identifyId", "T1");
        // Set true only for p2, the product the in-kind tests pick.
        p.addProperty("material", material);
        JsonArray slots = new JsonArray();
        // Three photo slots, so the launch screen shows three and the prepared order ends up with
        // three images.
        for (String name : new String[]{"正面", "背面", "批次号"}) {
            slots.add(com.tortedor.app.AppTestSupport.record("exampleImgName", name, "seriesImgId", "S" + name));
        }
        p.add("productModelList", slots);
        server.records("products").add(p);
        // The identifier T1 and a platform address are added on every call, so a test that calls
        // this twice holds each of them twice.
        server.records("identifiers").add(com.tortedor.app.AppTestSupport.record("sysUserId", "T1", "nickName", "鉴别师A"));
        server.records("platformAddresses").add(com.tortedor.app.AppTestSupport.record("name", "鉴别中心", "content", "收件处"));
        return p;
    }

    /** A real picture on the device, as the camera leaves it. */
    static String photo(String name) throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 64×64 bitmap of a single color, written as a JPEG at quality 90, so the upload code
        // receives a real picture file.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFCC3344);
        // try-with-resources closes the stream before the path is returned, so readers see the
        // whole file; reusing a name overwrites the earlier file.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** 1 uploading, 2 uploaded, 3 failed */
    private static int slotStatus(RecyclerView slots, int position) {
        // Reads the slot's bean from the adapter's data rather than from the view, so no layout is
        // needed.
        Object bean = ((BaseQuickAdapter<?, ?>) slots.getAdapter()).getData().get(position);
        return ((com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean) bean).getUpLoadStatus();
    }

    @Test
    public void launchIdentify_photosUploaded_submitsTheOrderAndOpensItsReport() throws Exception {
        // A partner user record for u1.
        JsonObject me = new JsonObject();
        me.addProperty("userId", "u1");
        me.addProperty("partner", true);
        server.records("users").add(me);
        product(server, "p1", false);
        SpUtils.putBoolean("is_select_inkind_services", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchIdentifyActivity1.class).putExtra("productId", "p1");
        final LaunchIdentifyActivity1 activity = Robolectric.buildActivity(LaunchIdentifyActivity1.class, intent).setup().get();
        final RecyclerView slots = activity.findViewById(R.id.picRecycler);
        waitUntil(() -> listSize(slots) == 3);
        // Opening the screen prepares one order on the server, and its id must become the
        // submitted order's id.
        assertEquals(1, server.records("preparedOrders").size());
        final String orderId = server.records("preparedOrders").get(0).get("prepareDiscernOrderId").getAsString();

        // the camera page hands back one photo for each required slot
        for (int i = 0; i < 3; i++) {
            // Each event fills slot i, and the loop waits for status 2 before sending the next
            // one, so all three uploads finish before submitting.
            com.tortedor.wjcommon.utils.EventUtils.sendEvent("action_event_camera_pic",
                    com.tortedor.wjcommon.event.message.bean.EventStatus.succeed,
                    new com.tortedor.sgcore.model.bean.camera.CameraEventBusBean(0, i, photo("p" + i + ".jpg")));
            final int slot = i;
            waitUntil(() -> slotStatus(slots, slot) == 2);
        }
        // Each upload is attached to the prepared order.
        assertEquals(3, server.records("preparedOrders").get(0).getAsJsonArray("images").size());

        // the notice is ticked as read from the start
        activity.findViewById(R.id.priceText).performClick();
        // The price button submits the order, which appears on the server asynchronously.
        waitUntil(() -> !server.records("discernOrders").isEmpty());

        assertEquals(1, server.records("discernOrders").size());
        JsonObject order = server.records("discernOrders").get(0);
        // The submitted order keeps the prepared id and starts at status 0.
        assertEquals(orderId, order.get("discernOrderId").getAsString());
        assertEquals("u1", order.get("userId").getAsString());
        assertEquals(0, order.get("status").getAsInt());
        // A one-element array lets the lambda store the started Intent, because lambdas may only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(DetailsResultActivity1.class.getName(), next[0].getComponent().getClassName());
        assertEquals(orderId, next[0].getStringExtra("discernOrderId"));
        // The launch screen finishes after it opens the report.
        assertTrue(activity.isFinishing());
    }

    /** The in-kind product p2 picked from the brand screen of type 1 (tab 首页's in-kind button). */
    private static InKindConfirmOrderActivity inKindFromBrandScreen() throws Exception {
        // p2 is an in-kind product, listed under the in-kind brand b1.
        product(server, "p2", true);
        server.records("materialBrands").add(com.tortedor.app.AppTestSupport.record("id", "b1", "name", "香奈儿", "englishName", "Chanel", "classId", "c1"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 1 opens the brand screen for in-kind products.
        com.tortedor.app.mvp.activity.mail.SelectBrandActivity.start(host, "c1", 1, null);
        Activity brands = Robolectric.buildActivity(com.tortedor.app.mvp.activity.mail.SelectBrandActivity.class,
                com.tortedor.app.AppTestSupport.nextStarted(host)).setup().get();
        final RecyclerView news = brands.findViewById(R.id.gv_hot_series);
        waitUntil(() -> news.getAdapter().getItemCount() == 1);
        // The row is created and bound by hand, so its click works whether or not the list laid
        // the row out.
        RecyclerView.ViewHolder row = news.getAdapter().createViewHolder(news, 0);
        ((RecyclerView.Adapter) news.getAdapter()).bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.item_txt_brand_img).performClick();
        Intent next = com.tortedor.app.AppTestSupport.nextStarted(brands);
        // The tapped product starts the confirm screen with productId p2.
        assertEquals("p2", next.getStringExtra("productId"));
        return Robolectric.buildActivity(InKindConfirmOrderActivity.class, next).setup().get();
    }

    /** Photos from the gallery, the return address, batch number and channel, then submit. */
    private static void fillAndSubmit(final InKindConfirmOrderActivity activity) throws Exception {
        // the server keeps the order before its answer reaches the screen, so wait for the three slots the answer brings
        final RecyclerView images = activity.findViewById(R.id.in_kind_recyclerView);
        // Waits for the three slots that the server's answer brings.
        waitUntil(() -> images.getAdapter().getItemCount() == 3);
        final com.tortedor.app.mvp.adapter.InKindImageAdapter adapter = (com.tortedor.app.mvp.adapter.InKindImageAdapter) images.getAdapter();
        for (int i = 0; i < 3; i++) {
            // Selects slot i, hands the picked file in through onActivityResult with request code
            // 260, and waits for that slot to finish uploading before moving to the next.
            adapter.itemClickListener.onItemClick(i, false);
            activity.onActivityResult(260, Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.fromFile(new java.io.File(photo("m" + i + ".jpg")))));
            final int slot = i;
            waitUntil(() -> adapter.getData().get(slot).isUpImg());
        }
        // The address arrives through onActivityResult with request code 3000 and its fields as
        // extras; addressId A1 is the value the order stores.
        activity.onActivityResult(3000, Activity.RESULT_OK, new Intent().putExtra("addressId", "A1")
                .putExtra("name", "Alice").putExtra("mobileNo", "13800000001").putExtra("content", "1号").putExtra("district", "某区"));
        ((EditText) activity.findViewById(R.id.et_product_number)).setText("B123");
        ((TextView) activity.findViewById(R.id.in_kind_layout_source_tv)).setText("专柜");
        // Submits with the photos, address, batch number and channel all set.
        activity.findViewById(R.id.in_kind_cofirm_tv_submit).performClick();
    }

    @Test
    public void inKindOrder_inAFreePeriod_isPlacedWithItsPhotosAndAddress() throws Exception {
        // An empty record is enough for the 限时免单 label to show.
        server.records("limitedTimeFree").add(new JsonObject());
        SpUtils.putBoolean("is_select_inkind_services", true);
        final InKindConfirmOrderActivity activity = inKindFromBrandScreen();
        // The server holds the order as soon as the confirm screen opens, before anything has been
        // filled in.
        waitUntil(() -> !server.records("materialOrders").isEmpty());
        final String orderId = server.records("materialOrders").get(0).get("materialOrderId").getAsString();
        final TextView payLabel = activity.findViewById(R.id.tv_pay_label);
        waitUntil(() -> "限时免单".contentEquals(payLabel.getText()));

        fillAndSubmit(activity);
        // In the free period, submitting reaches status 0 without going through the pay dialog.
        waitUntil(() -> server.records("materialOrders").get(0).get("status").getAsInt() == 0);

        JsonObject order = server.records("materialOrders").get(0);
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("A1", order.get("customerAddressId").getAsString());
        assertEquals("B123", order.get("productBatchNumber").getAsString());
        assertEquals("专柜", order.get("channelWay").getAsString());
        // One image record for each of the three slots.
        assertEquals(3, server.records("materialImages").size());
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The next screen is the in-kind detail for the same order id.
        assertEquals(InKindOrderDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(orderId, next[0].getStringExtra("orderId"));
    }

    @Test
    public void inKindOrder_paid_asksAlipayForTheOrderAndStaysUnpaid() throws Exception {
        SpUtils.putBoolean("is_select_inkind_services", true);
        final InKindConfirmOrderActivity activity = inKindFromBrandScreen();
        fillAndSubmit(activity);
        android.app.Dialog pay = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Without a free period, submitting opens the pay dialog. Its tv_pay makes one call to the
        // Alipay prepare endpoint, and the order stays at status -1.
        pay.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> callsTo(server, "buc/material/order/prepareMaterialAliPay") == 1);

        assertEquals(1, callsTo(server, "buc/material/order/prepareMaterialAliPay"));
        assertEquals(-1, server.records("materialOrders").get(0).get("status").getAsInt());
    }

    @Test
    public void staffQueue_takesTheOldestWaitingOrder() throws Exception {
        // D1 is already judged; D2 and D3 are waiting, and D2 is the one with a batch number and a
        // remark.
        order("D1", "u2", 1, "口红");
        order("D2", "u2", 0, "香水").addProperty("batchNumber", "B1");
        server.records("discernOrders").get(1).addProperty("remark", "柜台购买");
        order("D3", "u3", 0, "粉底液");
        // staff1's identifier record gives the report the name 鉴别师B.
        server.records("identifiers").add(com.tortedor.app.AppTestSupport.record("sysUserId", "staff1", "nickName", "鉴别师B"));
        loggedIn("staff1");
        // The staff screen is opened with yhbType "3" set on the user.
        NetApplication.getInstance().getUserBean().setYhbType(java.util.Arrays.asList("3"));
        org.robolectric.android.controller.ActivityController<OrderIdentifierActivity> staff = Robolectric.buildActivity(OrderIdentifierActivity.class).setup();
        final OrderIdentifierActivity activity = staff.get();
        // Idling applies the list's first load before the query button is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        // identify_query opens the next order to judge, which must be D2.
        activity.findViewById(R.id.identify_query).performClick();
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(IdentifyOperationActivity1.class.getName(), next[0].getComponent().getClassName());
        assertEquals("D2", next[0].getStringExtra("discernOrderId"));

        // the identifier sees the order and gives the verdict 鉴别为真
        judge(next[0], "香水", "做工一致");
        // Index 1 is D2, the second order seeded.
        final JsonObject d2 = server.records("discernOrders").get(1);
        waitUntil(() -> d2.get("status").getAsInt() == 1);
        assertEquals(1, d2.get("status").getAsInt());

        // the buyer's report: a pass with the identifier's message (no reason picked), by the identifier's name
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsResultActivity1.class)
                .putExtra("discernOrderId", "D2").putExtra("type", 0);
        final DetailsResultActivity1 report = Robolectric.buildActivity(DetailsResultActivity1.class, intent).setup().get();
        final TextView desc = report.findViewById(R.id.result_desc_text);
        // The report of a pass shows this description and the identifier's name.
        waitUntil(() -> "外观工艺一致,存在疑点".contentEquals(desc.getText()));
        assertEquals("鉴别师B", ((TextView) report.findViewById(R.id.staff_name1)).getText().toString());
        // reason_layout2 opens a dialog that lists the identifier's message, numbered as 1.
        report.findViewById(R.id.reason_layout2).performClick();
        RecyclerView reasons = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_violation);
        assertEquals(java.util.Arrays.asList("1. 做工一致"), ((BaseQuickAdapter<?, ?>) reasons.getAdapter()).getData());

        // back on the list: the outside operators' first tab (海豚家) lists its order, which is opened and judged
        final JsonObject g1 = order("G1", "u3", 0, "手袋");
        // delphin 1 places G1 in the outside operators' list.
        g1.addProperty("delphin", 1);
        // Pausing and resuming reloads the staff list, so G1 is fetched.
        staff.pause().resume();
        activity.findViewById(R.id.type_btn).performClick();
        // tv_3 in the type dialog switches to the first outside tab.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_3).performClick();
        final RecyclerView list = activity.findViewById(R.id.order_recycler_view);
        waitUntil(() -> listSize(list) == 1);
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getOnItemClickListener().onItemClick((BaseQuickAdapter) list.getAdapter(), list, 0);
        judge(nextStarted(activity), "手袋", "走线整齐");
        waitUntil(() -> g1.get("status").getAsInt() == 1);
        // The message typed in judge is stored as leavingAmessage.
        assertEquals("走线整齐", g1.get("leavingAmessage").getAsString());
    }

    @Test
    public void staffList_afterAnOrderOfTheSecondPage_onlyItsRowChanges() throws Exception {
        // 25 waiting orders: the first page holds 20 and the second holds the other 5.
        for (int i = 1; i <= 25; i++) {
            order("D" + i, "u2", 0, "香水" + i).addProperty("batchNumber", "B1");
        }
        server.records("identifiers").add(com.tortedor.app.AppTestSupport.record("sysUserId", "staff1", "nickName", "鉴别师B"));
        loggedIn("staff1");
        org.robolectric.android.controller.ActivityController<OrderIdentifierActivity> staff = Robolectric.buildActivity(OrderIdentifierActivity.class).setup();
        final OrderIdentifierActivity activity = staff.get();
        final RecyclerView list = activity.findViewById(R.id.order_recycler_view);
        waitUntil(() -> listSize(list) == 20);
        // pulled up at the end (the stand-in layout leaves the list no height to scroll), the second page follows
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) activity.findViewById(R.id.order_refresh_layout)).autoLoadMore();
        waitUntil(() -> listSize(list) == 25);
        final List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();

        // D22 is opened and left unjudged: its row is reloaded, no row of the first page
        final Object first = rows.get(1), opened = rows.get(21);
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getOnItemClickListener().onItemClick((BaseQuickAdapter) list.getAdapter(), list, 21);
        nextStarted(activity);
        staff.pause().resume();
        // Waits for either row to change, then checks that neither order moved and that no row was
        // added.
        waitUntil(() -> rows.get(1) != first || rows.get(21) != opened);
        assertEquals("D2", ((MyIdentifierBean.DataBean.ItemsBean) rows.get(1)).getDiscernOrderId());
        assertEquals("D22", ((MyIdentifierBean.DataBean.ItemsBean) rows.get(21)).getDiscernOrderId());
        assertEquals(25, rows.size());

        // D23 is judged: it leaves the waiting list, and nothing is added twice
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getOnItemClickListener().onItemClick((BaseQuickAdapter) list.getAdapter(), list, 22);
        // Row 22 is D23, and judging it sets its status to 1.
        judge(nextStarted(activity), "香水23", "做工一致");
        // Index 22 of the seeded list is D23.
        final JsonObject d23 = server.records("discernOrders").get(22);
        waitUntil(() -> d23.get("status").getAsInt() == 1);
        staff.pause().resume();
        waitUntil(() -> rows.size() != 25);
        // After the reload D23 is gone, 24 rows remain, and D24 moves up to index 22.
        assertEquals(24, rows.size());
        assertEquals("D24", ((MyIdentifierBean.DataBean.ItemsBean) rows.get(22)).getDiscernOrderId());
    }

    /** The identifier's screen that was started: once the product and verdicts show, the first verdict is given with the message. */
    private static void judge(Intent started, String product, String message) throws InterruptedException {
        // Built from the Intent that the list or the queue started.
        final IdentifyOperationActivity1 operation = Robolectric.buildActivity(IdentifyOperationActivity1.class, started).setup().get();
        final TextView name = operation.findViewById(R.id.identification_details_product);
        final RecyclerView verdicts = operation.findViewById(R.id.result_KV);
        // Waits until both the product name and the verdict list have loaded before acting.
        waitUntil(() -> product.contentEquals(name.getText()) && listSize(verdicts) > 0);
        ((BaseQuickAdapter<?, ?>) verdicts.getAdapter()).getOnItemClickListener().onItemClick((BaseQuickAdapter) verdicts.getAdapter(), verdicts, 0);
        ((EditText) operation.findViewById(R.id.edit_remark)).setText(message);
        // Returns right after the submit, so callers wait on the order's status themselves.
        operation.findViewById(R.id.operation_submit).performClick();
    }

    @Test
    public void inKindOrder_parcelNumber_isKeptOnTheOrder() throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("materialOrderId", "M1");
        o.addProperty("userId", "u1");
        o.addProperty("productName", "香水");
        o.addProperty("brandName", "Brand");
        // A waiting in-kind order of u1.
        o.addProperty("status", 0);
        server.records("materialOrders").add(o);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InKindOrderDetailActivity.class)
                .putExtra("type", "2").putExtra("orderId", "M1").putExtra("type1", 0);
        final InKindOrderDetailActivity activity = Robolectric.buildActivity(InKindOrderDetailActivity.class, intent).setup().get();
        // Waits for the detail request, then idles the main looper so its answer is shown before
        // the tap.
        waitUntil(() -> callsTo(server, "buc/material/order/queryMaterialOrderDetail") > 0);
        shadowOf(Looper.getMainLooper()).idle();

        // express_action opens the parcel dialog, and the number and phone typed into it are saved
        // on the order.
        activity.findViewById(R.id.express_action).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.dialog_delivery_order_et)).setText("SF100200");
        ((EditText) dialog.findViewById(R.id.dialog_phone_et)).setText("13800000001");
        dialog.findViewById(R.id.dialog_source_submit).performClick();
        // The server adds fromExpressNumber on submit, so its presence shows the save has
        // happened.
        waitUntil(() -> o.has("fromExpressNumber"));

        assertEquals("SF100200", o.get("fromExpressNumber").getAsString());
        assertEquals("13800000001", o.get("fromMobileNo").getAsString());
        // the detail reloads with the parcel's first event; its row opens the parcel's events
        final TextView logistics = activity.findViewById(R.id.platform_logistics_text);
        // The detail reloads and shows the parcel's number in the logistics row.
        waitUntil(() -> logistics.getText().toString().contains("SF100200"));
        activity.findViewById(R.id.platform_logistics_layout).performClick();
        // The logistics row starts the events screen, whose list must not be empty.
        Activity events = Robolectric.buildActivity(LogisticsActivity.class, com.tortedor.app.AppTestSupport.nextStarted(activity)).setup().get();
        final RecyclerView rows = events.findViewById(R.id.rv_logistics);
        waitUntil(() -> listSize(rows) > 0);
        assertTrue(listSize(rows) > 0);
    }
}
