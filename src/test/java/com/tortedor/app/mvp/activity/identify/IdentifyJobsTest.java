/*
 * Runs the identification screens end to end under Robolectric against one StandinServer that is
 * started once for the whole class. Each test seeds the server's record lists, opens a screen
 * through its static start method or a built Intent, waits with waitUntil for the asynchronous
 * loads, acts on views or adapter listeners, and then asserts on the views and on the server's
 * records. setUp must run before each test to reset the server, switch the "PlatformServices"
 * preference off and log in as u1, and tearDown stops background work afterwards. The helpers
 * next, host and click follow started Intents and simulate taps, while order, report and uploaded
 * seed the data that several tests read.
 */
package com.tortedor.app.mvp.activity.identify;

import static com.tortedor.app.AppTestSupport.listSize;
import static com.tortedor.app.AppTestSupport.loggedIn;
import static com.tortedor.app.AppTestSupport.nextStarted;
import static com.tortedor.app.AppTestSupport.record;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.stopBackgroundWork;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.mail.SelectBrandActivity;
import com.tortedor.app.mvp.activity.mail.SelectSeriesActivity;
import com.tortedor.app.mvp.activity.other.QueryNumberActivity;
import com.tortedor.app.mvp.activity.pic.BigDiagramActivity;
import com.tortedor.sgcore.model.bean.DeatilsResultBean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.StandinServer;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Identification jobs opened from their callers: brand, series and product (also by search, and
 * 查号's brand); a report's actions (a requested photo, the rating, the queue, the upgrade with a
 * coupon); saving and editing a picture; an identifier's cases; the news; and the launch screen's
 * prices, coupons, share offer and identifier choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class IdentifyJobsTest {

    /**
     * Shared by every test of the class and started only once, so isolation between tests rests on
     * reset(server) in setUp.
     */
    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
    }

    @Before
    public void setUp() {
        // Clears the records a previous test seeded, so checks such as listSize(...) == 1 count
        // only this test's data.
        reset(server);
        // The preference store keeps values between tests and uploaded() turns this flag on, so it
        // is forced off here for every test that does not call uploaded().
        SpUtils.putBoolean("PlatformServices", false);
        // Each test acts as u1, the user the order helper writes on every order, unless it logs in
        // again as staff1 after seeding.
        loggedIn("u1");
    }

    @After
    public void tearDown() {
        // Stops work the screens left running, so a late response from this test cannot land while
        // the next test seeds its records.
        stopBackgroundWork();
    }

    /** The screen the given one started, built from its Intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // Takes the Intent the activity started. The class name is checked first, so a wrong
        // target fails as a plain mismatch rather than as an error while the activity is built.
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, which begins its loading;
        // callers still wait for the data, because it arrives asynchronously.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Activity host() {
        // A bare activity that static start methods can launch from, so next(host, ...) can read
        // the Intent those methods build.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void click(RecyclerView list, int position) {
        // Calls the item listener directly, which needs no laid-out row; it throws a
        // NullPointerException if the adapter has no item listener set.
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list, position);
    }

    /** An online order of u1 judged by T1, with one photo (imgIsException as given). */
    private static JsonObject order(String id, int status, String imgIsException) {
        // Builds an order that u1 owns and T1 judges. Only imgIsException varies between callers:
        // "2" is used for the report that asks for another photo, and "0" everywhere else.
        JsonObject o = record("discernOrderId", id, "userId", "u1", "productId", "p1", "productName", "口红",
                "brandName", "Brand", "identifyId", "T1", "createTime", "2026-12-01 10:00:00");
        // Callers pick the report's state through this value: 0 shows the queue, 1 a verdict, 4
        // the wait for a photo (等待补图), and 5 is what a supplemented order becomes.
        o.addProperty("status", status);
        // Starts at 0, so the upgrade test can see it change to 1 once a coupon is used.
        o.addProperty("speedType", 0);
        JsonArray images = new JsonArray();
        images.add(record("discernOrderImgId", "I1", "name", "正面", "imgUrl", "app/u1/a.jpg", "imgIsException", imgIsException));
        o.add("images", images);
        // The server keeps this same object, so callers can add fields after seeding and read the
        // server's later writes from it, as the upgrade test does with speedType.
        server.records("discernOrders").add(o);
        return o;
    }

    /** The order's report, as my orders open it. */
    private static DetailsResultActivity1 report(String id) throws InterruptedException {
        // Opens the report through startDetailsActivity with the flags my orders passes, so the
        // Intent under test is the one that method builds and not a hand-made one.
        Activity host = host();
        DetailsResultActivity1.startDetailsActivity(host, 0, id, false, false, false);
        return next(host, DetailsResultActivity1.class);
    }

    @Test
    public void brandThenSeries_theProductPickedStartsThePhotoOrder() throws Exception {
        // IdentifyTest.product puts both products in brand b1 and series s1; p3 is then moved to
        // s2, so picking a series has something to filter out.
        IdentifyTest.product(server, "p1", false);
        IdentifyTest.product(server, "p3", false).addProperty("seriesId", "s2");
        server.records("series").add(record("seriesId", "s1", "seriesName", "经典", "brandId", "b1"));
        server.records("series").add(record("seriesId", "s2", "seriesName", "新款", "brandId", "b1"));
        server.records("productBrands").add(record("id", "b1", "name", "香奈儿", "englishName", "Chanel", "classId", "c1"));
        Activity host = host();
        SelectBrandActivity.start(host, "c1", 0, null);
        SelectBrandActivity brands = next(host, SelectBrandActivity.class);
        final ListView list = brands.findViewById(R.id.lv_sort);
        // The ListView carries header views, so its adapter is a HeaderViewListAdapter and the
        // brand count is read from the wrapped adapter; the single brand b1 is then tapped through
        // its ll_click row.
        waitUntil(() -> list.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list).findViewById(R.id.ll_click).performClick();

        // Tapping the brand starts the series screen, where both products of the brand load before
        // any series is picked.
        SelectSeriesActivity series = next(brands, SelectSeriesActivity.class);
        final RecyclerView products = series.findViewById(R.id.rv_series);
        waitUntil(() -> listSize(products) == 2);
        // Position 2 of the series row is the entry that narrows the list to s2, as the p3 product
        // id asserted below shows.
        click(series.findViewById(R.id.rv_project), 2);
        assertEquals(1, listSize(products));
        click(products, 0);
        // Only the Intent is checked, so the launch screen is never built and the productId extra
        // is what gets verified.
        Intent launch = nextStarted(series);
        assertEquals(LaunchIdentifyActivity1.class.getName(), launch.getComponent().getClassName());
        assertEquals("p3", launch.getStringExtra("productId"));
    }

    @Test
    public void brandSearch_listsTheProductsOfTheSeriesNamed() throws Exception {
        IdentifyTest.product(server, "p1", false);
        // p1 stays in series s1 and p3 moves to s2, so searching for s1's name must list p1 alone.
        IdentifyTest.product(server, "p3", false).addProperty("seriesId", "s2");
        server.records("series").add(record("seriesId", "s1", "seriesName", "经典", "brandId", "b1"));
        Activity host = host();
        SelectBrandActivity.start(host, "c1", 0, null);
        SelectBrandActivity brands = next(host, SelectBrandActivity.class);
        ((EditText) brands.findViewById(R.id.et_search)).setText("经典");
        final RecyclerView found = brands.findViewById(R.id.lv_products_sort);
        // The search results fill asynchronously; their single row is tapped and must start the
        // launch with p1's id.
        waitUntil(() -> listSize(found) == 1);
        click(found, 0);
        assertEquals("p1", nextStarted(brands).getStringExtra("productId"));
    }

    @Test
    public void queryNumber_brandPicker_handsBackTheBrandPicked() throws Exception {
        server.records("productBrands").add(record("id", "b1", "name", "兰蔻", "englishName", "Lancome", "classId", "c1"));
        server.records("productBrands").add(record("id", "b2", "name", "香奈儿", "englishName", "Chanel", "classId", "c2"));
        // Built directly. Tapping reason_add starts the brand picker, whose Intent is then built
        // by hand because Robolectric does not start activities on its own.
        QueryNumberActivity query = Robolectric.buildActivity(QueryNumberActivity.class).setup().get();
        query.findViewById(R.id.reason_add).performClick();
        Intent picker = nextStarted(query);
        SelectBrandActivity brands = Robolectric.buildActivity(SelectBrandActivity.class, picker).setup().get();
        final ListView list = brands.findViewById(R.id.lv_sort);
        waitUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        // sorted by pinyin: 兰蔻, 香奈儿
        ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(1, null, list).findViewById(R.id.ll_click).performClick();
        // The picker's result is handed back by hand, because Robolectric does not pass results
        // between activities built separately; after pinyin sorting, row 1 is b2.
        shadowOf(query).receiveResult(picker, Activity.RESULT_OK, shadowOf(brands).getResultIntent());

        // The picker returns the brand id in the "value" extra, while the query screen shows the
        // brand's name.
        assertEquals("b2", shadowOf(brands).getResultIntent().getStringExtra("value"));
        assertEquals("香奈儿", ((TextView) query.findViewById(R.id.tv_brand_query)).getText().toString());
    }

    @Test
    public void queryNumber_brandPicker_filtersByWhatIsTyped() throws Exception {
        server.records("productBrands").add(record("id", "b1", "name", "兰蔻", "englishName", "Lancome", "classId", "c1"));
        server.records("productBrands").add(record("id", "b2", "name", "香奈儿", "englishName", "Chanel", "classId", "c2"));
        Activity host = host();
        // Type 2 with a null class id lists the brands of both c1 and c2 here, which is why the
        // count below is 2.
        SelectBrandActivity.start(host, null, 2, null);
        SelectBrandActivity brands = next(host, SelectBrandActivity.class);
        final ListView list = brands.findViewById(R.id.lv_sort);
        waitUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        // "l" as the pinyin of 兰蔻 begins; neither brand has an association word
        ((EditText) brands.findViewById(R.id.et_search)).setText("l");

        // Checked right after setText with no wait, so the filter must act on the list that is
        // already loaded.
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void queryNumber_clearHistory_emptiesTheListShown() throws Exception {
        // One history entry of u1, so the list starts with exactly one row.
        server.records("batchReminds").add(record("brandName", "兰蔻", "batchNumber", "38A201", "userId", "u1"));
        QueryNumberActivity query = Robolectric.buildActivity(QueryNumberActivity.class).setup().get();
        final RecyclerView history = query.findViewById(R.id.recycler_history);
        waitUntil(() -> listSize(history) == 1);
        // re_im asks for confirmation in a dialog, and tapping its tv_left deletes the history.
        query.findViewById(R.id.re_im).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        // The toast is waited for because the delete goes through the server before the list
        // empties.
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // Both the server's records and the shown list must end up empty, not just one of them.
        assertEquals(0, server.records("batchReminds").size());
        assertEquals(0, listSize(history));
    }

    @Test
    public void inKindOrder_showsTheOrderWhileWaitingAndTheReturnNumberToCopyWhenJudged() throws Exception {
        // Status 0 together with the Intent type "2" gives the waiting view, with detail_layout
        // shown.
        JsonObject o = record("materialOrderId", "M1", "userId", "u1", "productName", "香水", "brandName", "Brand");
        o.addProperty("status", 0);
        server.records("materialOrders").add(o);
        Intent waiting = new Intent(RuntimeEnvironment.getApplication(), InKindOrderDetailActivity.class)
                .putExtra("type", "2").putExtra("orderId", "M1").putExtra("type1", 0);
        final InKindOrderDetailActivity detail = Robolectric.buildActivity(InKindOrderDetailActivity.class, waiting).setup().get();
        final TextView product = detail.findViewById(R.id.product_name);
        waitUntil(() -> "香水".contentEquals(product.getText()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_layout).getVisibility());

        // Changes the held record in place to a judged order with a return number; a second
        // screen, opened with type "0", then reads this new state.
        o.addProperty("status", 1);
        o.addProperty("backExpressNumber", "SF300");
        // Copies every extra of the first Intent and overrides only type.
        Intent judged = new Intent(waiting).putExtra("type", "0");
        final InKindOrderDetailActivity result = Robolectric.buildActivity(InKindOrderDetailActivity.class, judged).setup().get();
        final TextView number = result.findViewById(R.id.back_express_number);
        // Waits until the return number shows before checking that its copy button is visible.
        waitUntil(() -> number.getText().toString().contains("SF300"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.copy_express_number).getVisibility());
    }

    @Test
    public void report_requestedPhoto_isUploadedAndTheOrderWaitsAgain() throws Exception {
        // Status 4 with an image marked "2" is an order waiting for a requested photo, shown as
        // 等待补图.
        order("D1", 4, "2");
        final DetailsResultActivity1 activity = report("D1");
        final TextView status = activity.findViewById(R.id.status_text);
        waitUntil(() -> "等待补图".contentEquals(status.getText()));

        // Tapping slot 0 chooses the slot to refill. The picked file is then delivered by calling
        // onActivityResult directly with request code 260 and a file Uri, standing in for the
        // picker's answer.
        click(activity.findViewById(R.id.recycler_view1), 0);
        activity.onActivityResult(260, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(new File(IdentifyTest.photo("r.jpg")))));
        final RecyclerView slots = activity.findViewById(R.id.recycler_view1);
        // Waits for the slot's imgIsException to change to "200" after the upload, before the
        // submit button is pressed.
        waitUntil(() -> "200".equals(((DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean)
                ((BaseQuickAdapter) slots.getAdapter()).getData().get(0)).getImgIsException()));
        activity.findViewById(R.id.submit_Button).performClick();
        waitUntil(() -> "已补图".contentEquals(status.getText()));

        // Submitting moves the server's order from status 4 to status 5, and the status text
        // changes to 已补图.
        assertEquals(5, server.records("discernOrders").get(0).get("status").getAsInt());
        assertEquals("已补图", status.getText().toString());
    }

    @Test
    public void report_ofAVerdict_asksForARatingOnce() throws Exception {
        order("D2", 1, "0");
        // A satisfied tag gives the rating dialog one row to pick.
        JsonObject tag = record("content", "鉴定专业");
        tag.addProperty("satisfied", true);
        server.records("satisfactionTags").add(tag);
        report("D2");
        // A verdict (status 1) makes the report open the rating dialog once the order has loaded.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog rating = ShadowDialog.getLatestDialog();
        click(rating.findViewById(R.id.m_recycler_view), 0);
        rating.findViewById(R.id.tv_commit).performClick();
        // The commit posts the rating, and the stored content is the text of the tag that was
        // picked.
        waitUntil(() -> !server.records("satisfactions").isEmpty());
        assertEquals("鉴定专业", server.records("satisfactions").get(0).get("content").getAsString());

        // Clears the latest dialog, so the null check below can only see a dialog that the second
        // report opens.
        ShadowDialog.reset();
        final TextView result = report("D2").findViewById(R.id.result_text);
        // Waiting for the verdict text first ensures the second report has loaded, so a missing
        // dialog means none was asked for, not that loading had not finished.
        waitUntil(() -> "符合正品工艺".contentEquals(result.getText()));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void report_waiting_upgradesToFastWithACoupon() throws Exception {
        JsonObject o = order("D3", 0, "0");
        // An unused coupon (status "0") of type 1 owned by u1; spending it is expected to set its
        // status to "1".
        JsonObject coupon = record("couponId", "C1", "userId", "u1", "status", "0");
        coupon.addProperty("type", 1);
        server.records("onlineCoupons").add(coupon);
        final DetailsResultActivity1 activity = report("D3");
        // A waiting order (status 0) shows the queue layout, which opens the queue screen with the
        // order id; the test then returns to the report.
        waitUntil(() -> activity.findViewById(R.id.queueing_layout).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.queueing_layout).performClick();
        assertEquals("D3", next(activity, QueuingDetailsActivity.class).getIntent().getStringExtra("discernOrderId"));
        // The pay button opens a dialog that lists coupons, and picking row 0 spends C1.
        activity.findViewById(R.id.start_pay_bt).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rv), 0);
        waitUntil(() -> activity.findViewById(R.id.speed_countdown_layout).getVisibility() == View.VISIBLE);

        // Both checks read the held objects that the server changed: speedType becomes 1 and the
        // coupon's status becomes "1".
        assertEquals(1, o.get("speedType").getAsInt());
        assertEquals("1", coupon.get("status").getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.speed_countdown_layout).getVisibility());
    }

    /** The picture the server serves as app/u1/a.jpg (an OSS upload), with storage granted. */
    private static File uploaded() throws Exception {
        // Places the picture under the app's files directory, at the path the test pairs with
        // app/u1/a.jpg; later assertions compare saved or edited bytes with this file.
        File uploaded = new File(RuntimeEnvironment.getApplication().getFilesDir(), "oss/tortedor-oss/app/u1/a.jpg");
        // The parent directories do not exist in a fresh files directory, so they are created
        // first.
        uploaded.getParentFile().mkdirs();
        // REPLACE_EXISTING lets the copy succeed even when a file from an earlier call is still
        // there.
        Files.copy(new File(IdentifyTest.photo("u.jpg")).toPath(), uploaded.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Switched on only here; setUp switches it off again before the next test.
        SpUtils.putBoolean("PlatformServices", true);
        // Granting both storage permissions makes the permission checks pass for the save and edit
        // paths.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        return uploaded;
    }

    @Test
    public void bigPicture_savesTheUploadedPictureItself() throws Exception {
        order("D4", 1, "0");
        DetailsResultActivity1 activity = report("D4");
        final RecyclerView row = activity.findViewById(R.id.recycler_view2);
        // The report's second row lists the order's one photo, and tapping it opens the
        // big-picture screen.
        waitUntil(() -> listSize(row) == 1);
        click(row, 0);
        BigDiagramActivity big = next(activity, BigDiagramActivity.class);
        // Prepared before the long press, which leads to the save that reads this file.
        File uploaded = uploaded();
        ViewPager pager = big.findViewById(R.id.pager);
        // A long press on the first page opens a sheet, and tv_2 in that sheet saves the picture.
        pager.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_2).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // Exactly one file must appear in the tortedor folder of external storage, with the same
        // bytes as the served file, so the picture is stored without re-encoding.
        File[] saved = new File(android.os.Environment.getExternalStorageDirectory(), "tortedor").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(uploaded.toPath()), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void bigPicture_cancelledSheet_savesNothing() throws Exception {
        uploaded();
        Activity host = host();
        // Opened directly with the server's one picture URL; the other arguments are passed as
        // given.
        BigDiagramActivity.start(host, 0, "0", new ArrayList<>(Collections.singletonList(server.baseUrl() + "oss/tortedor-oss/app/u1/a.jpg")), 291);
        BigDiagramActivity big = next(host, BigDiagramActivity.class);
        ViewPager pager = big.findViewById(R.id.pager);
        pager.getChildAt(0).performLongClick();
        // personal_cloce closes the sheet without choosing to save.
        ShadowDialog.getLatestDialog().findViewById(R.id.personal_cloce).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        File[] saved = new File(android.os.Environment.getExternalStorageDirectory(), "tortedor").listFiles();
        // listFiles returns null when the folder was never created, so both null and an empty
        // folder count as nothing saved.
        assertTrue(saved == null || saved.length == 0);
    }

    @Test
    public void bigPicture_editsADownloadedCopyOfTheUploadedPicture() throws Exception {
        File uploaded = uploaded();
        Activity host = host();
        BigDiagramActivity.start(host, 0, "0", new ArrayList<>(Collections.singletonList(server.baseUrl() + "oss/tortedor-oss/app/u1/a.jpg")), 291);
        BigDiagramActivity big = next(host, BigDiagramActivity.class);
        // tv_save starts the image editor with the file_path of a downloaded copy, which must
        // match the served file byte for byte.
        big.findViewById(R.id.tv_save).performClick();

        Intent edit = nextStarted(big);
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        assertArrayEquals(Files.readAllBytes(uploaded.toPath()), Files.readAllBytes(new File(edit.getStringExtra("file_path")).toPath()));
    }

    @Test
    public void launch_identifierPicked_isTheOrdersIdentifier() throws Exception {
        // A partner user for u1, as in IdentifyTest's submit test.
        JsonObject me = record("userId", "u1");
        me.addProperty("partner", true);
        server.records("users").add(me);
        IdentifyTest.product(server, "p1", false);
        // the identifiers the 首页 tab keeps
        SpUtils.putString("identifier_fg_sequest", "{\"data\":[{\"sysUserId\":\"T1\",\"nickName\":\"鉴别师A\"},{\"sysUserId\":\"T2\",\"nickName\":\"鉴别师B\"}]}");
        SpUtils.putBoolean("is_select_inkind_services", true);
        Activity host = host();
        LaunchIdentifyActivity1.launch(host, "p1");
        LaunchIdentifyActivity1 launch = next(host, LaunchIdentifyActivity1.class);
        final RecyclerView slots = launch.findViewById(R.id.picRecycler);
        // The three photo slots come from the product's productModelList.
        waitUntil(() -> listSize(slots) == 3);
        launch.findViewById(R.id.chooseTeacher).performClick();
        // Row 1 of the identifier dialog is T2, whose name the label then shows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recyclerview), 1);
        assertEquals("鉴别师: 鉴别师B", ((TextView) launch.findViewById(R.id.teacherNameText)).getText().toString());

        // Each camera event fills slot i, and the loop waits for upload status 2 before sending
        // the next one, so all three photos are uploaded before submitting.
        for (int i = 0; i < 3; i++) {
            com.tortedor.wjcommon.utils.EventUtils.sendEvent("action_event_camera_pic", com.tortedor.wjcommon.event.message.bean.EventStatus.succeed,
                    new com.tortedor.sgcore.model.bean.camera.CameraEventBusBean(0, i, IdentifyTest.photo("p" + i + ".jpg")));
            final int slot = i;
            waitUntil(() -> ((LauchIdentifyPicBean) ((BaseQuickAdapter) slots.getAdapter()).getData().get(slot)).getUpLoadStatus() == 2);
        }
        // Tapping the price submits the order, which must carry T2 rather than the product's own
        // identifier T1.
        launch.findViewById(R.id.priceText).performClick();
        waitUntil(() -> !server.records("discernOrders").isEmpty());
        assertEquals("T2", server.records("discernOrders").get(0).get("identifyId").getAsString());
    }

    @Test
    public void identifierList_itemOpensTheIdentifierWithTheirCases() throws Exception {
        // D5 is T1's judged order and D6 is moved to T2, so T1's cases list D5 alone.
        order("D5", 1, "0");
        order("D6", 2, "0").addProperty("identifyId", "T2");
        Activity host = host();
        // The list is passed as JSON holding only T1, so row 0 opens T1.
        IdentifierListActivity.start(host, "[{\"sysUserId\":\"T1\",\"nickName\":\"鉴别师A\"}]");
        IdentifierListActivity identifiers = next(host, IdentifierListActivity.class);
        click(identifiers.findViewById(R.id.rv), 0);

        IdentifierActivity identifier = next(identifiers, IdentifierActivity.class);
        final RecyclerView cases = identifier.findViewById(R.id.rv_square);
        waitUntil(() -> listSize(cases) == 1);
        SquareListBean.DataBean.ItemsBean item = (SquareListBean.DataBean.ItemsBean) ((BaseQuickAdapter) cases.getAdapter()).getData().get(0);
        assertEquals("D5", item.getDiscernOrderId());
    }

    @Test
    public void news_listsTheArticles() throws Exception {
        // Two articles are seeded, so the news list must show two rows.
        server.records("articles").add(record("articleId", "A1", "title", "如何辨别口红", "pictures", "a.jpg", "createTime", "2026-12-01"));
        server.records("articles").add(record("articleId", "A2", "title", "香水批号", "pictures", "b.jpg", "createTime", "2026-12-02"));
        Activity host = host();
        IdentifierDynaActivity.start(host, 0);
        final RecyclerView list = next(host, IdentifierDynaActivity.class).findViewById(R.id.rv);
        waitUntil(() -> listSize(list) == 2);
        assertEquals(2, listSize(list));
    }

    @Test
    public void staffTabs_listTheFastRecheckAndSupplementedOrders() throws Exception {
        // Seeds one order for each tab checked: D1 is fast (speedType 1), D2 is a recheck, and D3
        // is supplemented (status 5).
        order("D1", 0, "0").addProperty("speedType", 1);
        order("D2", 0, "0").addProperty("recheck", 1);
        order("D3", 5, "0");
        // Logs in as staff1 after seeding and sets the same yhbType list as IdentifyTest's staff
        // queue test.
        loggedIn("staff1");
        com.tortedor.sgcore.NetApplication.getInstance().getUserBean().setYhbType(java.util.Arrays.asList("3"));
        Activity host = host();
        OrderIdentifierActivity.start(host);
        OrderIdentifierActivity staff = next(host, OrderIdentifierActivity.class);
        RecyclerView tabs = staff.findViewById(R.id.order_title_recycler_view);
        final RecyclerView list = staff.findViewById(R.id.order_recycler_view);
        // 普通, 极速, 高频, 复检, 站外, 全部已补图
        String[] expected = {null, "D1", null, "D2", null, "D3"};
        for (final int tab : new int[]{1, 3, 5}) {
            click(tabs, tab);
            // Also waits for the expected id, because the previous tab's single row would already
            // satisfy a size of 1.
            waitUntil(() -> listSize(list) == 1
                    && expected[tab].equals(((com.tortedor.sgcore.model.bean.MyIdentifierBean.DataBean.ItemsBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getDiscernOrderId()));
            assertEquals(expected[tab], ((com.tortedor.sgcore.model.bean.MyIdentifierBean.DataBean.ItemsBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getDiscernOrderId());
        }
    }

    @Test
    public void practice_answeredQuestionsAreScored() throws Exception {
        // The order helper builds the question record, which is added to exams; discernOrders is
        // then cleared, so the question exists only as an exam.
        JsonObject q = order("Q1", 0, "0");
        q.addProperty("answer", 1);
        server.records("exams").add(q);
        server.records("discernOrders").clear();
        Activity host = host();
        IdentifierAnswerActivity.start(host, "p1");
        IdentifierAnswerActivity questions = next(host, IdentifierAnswerActivity.class);
        final RecyclerView list = questions.findViewById(R.id.rv);
        waitUntil(() -> listSize(list) == 1);
        // Tapping the question starts the answer screen, which is built from the captured Intent.
        click(list, 0);

        Intent started = nextStarted(questions);
        IdentifierAnswerOperationActivity answer = Robolectric.buildActivity(IdentifierAnswerOperationActivity.class, started).setup().get();
        final TextView product = answer.findViewById(R.id.tv_product);
        waitUntil(() -> "口红".contentEquals(product.getText()));
        // Picks and submits the first conclusion; the screen finishes and the server records the
        // answer with status "1".
        click(answer.findViewById(R.id.rv_conclusion), 0);
        answer.findViewById(R.id.btn_submit).performClick();
        waitUntil(answer::isFinishing);
        assertEquals("1", server.records("examAnswers").get(0).get("status").getAsString());
        // The answer screen's result is handed back by hand, because Robolectric does not pass it
        // between separately built activities.
        shadowOf(questions).receiveResult(started, Activity.RESULT_OK, shadowOf(answer).getResultIntent());

        // view_status shows the score as a toast: one right out of one.
        questions.findViewById(R.id.view_status).performClick();
        waitUntil(() -> "答对1题，共1题".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("答对1题，共1题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launch_pricesCouponsAndShareComeFromTheRecords() throws Exception {
        // p1 has pay 9.9 and quickPay 19.9, so with no coupon and no share flag a price is shown.
        IdentifyTest.product(server, "p1", false);
        Activity host = host();
        LaunchIdentifyActivity1.launch(host, "p1");
        LaunchIdentifyActivity1 paid = next(host, LaunchIdentifyActivity1.class);
        final TextView price = paid.findViewById(R.id.priceText);
        waitUntil(() -> price.getText().toString().contains("9.9"));
        assertEquals("极速鉴别", ((TextView) paid.findViewById(R.id.quickTabText)).getText().toString());
        assertEquals("免费鉴别", ((TextView) paid.findViewById(R.id.freeTabText)).getText().toString());
        // each mode's label sits in the box that switches to it
        assertEquals(paid.findViewById(R.id.freeLayout), paid.findViewById(R.id.quickTabText).getParent());
        assertEquals(paid.findViewById(R.id.fastLayout), paid.findViewById(R.id.freeTabText).getParent());
        // A positive height shows that freeLayout was laid out and is visible.
        assertTrue(paid.findViewById(R.id.freeLayout).getHeight() > 0);
        // freeLayout holds the fast label, so clicking it shows the fast price 19.9; clicking
        // fastLayout switches back to the paid price 9.9.
        paid.findViewById(R.id.freeLayout).performClick();
        assertEquals("极速鉴别 ¥19.9", price.getText().toString());
        paid.findViewById(R.id.fastLayout).performClick();
        assertEquals("付费鉴别 ¥9.9", price.getText().toString());
        // Without the user's share flag, the share offer stays hidden.
        assertEquals(View.GONE, paid.findViewById(R.id.shareText).getVisibility());

        // A user with share set and an unused coupon of type 0 make the next launch screen show
        // 发起鉴别 instead of a price, and show the share offer.
        JsonObject me = record("userId", "u1");
        me.addProperty("share", true);
        server.records("users").add(me);
        JsonObject coupon = record("couponId", "C2", "userId", "u1", "status", "0");
        coupon.addProperty("type", 0);
        server.records("onlineCoupons").add(coupon);
        // The same host is reused for each start, and each screen is built from the Intent that
        // start produced.
        LaunchIdentifyActivity1.launch(host, "p1");
        LaunchIdentifyActivity1 free = next(host, LaunchIdentifyActivity1.class);
        final TextView freePrice = free.findViewById(R.id.priceText);
        waitUntil(() -> "发起鉴别".contentEquals(freePrice.getText()));
        assertEquals(View.VISIBLE, free.findViewById(R.id.shareText).getVisibility());

        // An unknown product id still opens the screen, but it ends with the 产品不存在 toast.
        LaunchIdentifyActivity1.launch(host, "nope");
        next(host, LaunchIdentifyActivity1.class);
        waitUntil(() -> "产品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("产品不存在", ShadowToast.getTextOfLatestToast());
    }
}
