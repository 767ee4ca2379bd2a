/*
 * Drives the staff screens end to end under Robolectric against a server object that is started
 * once for the class, whose record lists the tests seed first and inspect afterwards. Before each
 * test the server's records are reset, a staff user is logged in, camera and storage permissions
 * are granted and a current printer is set. Most screens are reached as a user would reach them:
 * tap() opens the workbench and clicks a grid entry, entry() builds the scanner that entry starts,
 * typed() or scanned() feeds it a code, and choose() picks rows in the dialogs that follow.
 * Results arrive asynchronously, so waitUntil or settle pumps the main looper before server
 * records or adapter rows are asserted.
 */
package com.tortedor.app.mvp.activity.yhb;

import static com.tortedor.app.AppTestSupport.nextStarted;
import static com.tortedor.app.AppTestSupport.record;
import static com.tortedor.app.AppTestSupport.loggedIn;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.stopBackgroundWork;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.ident.IdentErrorListActivity;
import com.tortedor.app.mvp.activity.yhb.recorvey.RecoveryBuyActivity;
import com.tortedor.app.mvp.activity.yhb.recorvey.RecoveryBuyInfoActivity;
import com.tortedor.app.mvp.activity.yhb.recorvey.RecoveryBuySearchActivity;
import com.tortedor.app.mvp.activity.yhb.tiktok.TikTokBuyActivity;
import com.tortedor.app.mvp.activity.yhb.tiktok.TikTokBuySearchActivity;
import com.tortedor.app.mvp.fragment.ident.RecoveryTaskFragment;
import com.tortedor.app.mvp.fragment.ident.TiktokTaskFragment;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSelectIdentBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryTaskBuyBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.StandinServer;
import com.tortedor.standin.YhbRoutes;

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

import java.util.Arrays;
import java.util.List;

/**
 * The staff (yhb) screens against the stand-in server: the workbench's statistics, the buy-back
 * purchasing tasks of a tab, submitting a task's purchase numbers, the mystery-buyer tasks, the
 * shelves and the return shelf, the wrongly identified orders, and the receiving side opened from
 * the workbench: signing in a parcel of each family, the problem shelf and the chat robot, signing
 * a yhb order with a self price, the receiving record, the mall and second-hand variants, reprints
 * and the sign-in rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class YhbTest {

    /**
     * Shared by every test in the class. It is started once in startServer and only reset in
     * setUp, so the registered routes survive between tests while each test starts from the reset
     * records.
     */
    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        // Routes are registered only here, once for the class, so setUp's reset has to leave them
        // in place for later tests to work.
        server = StandinServer.start();
        YhbRoutes.register(server);
    }

    @Before
    public void setUp() {
        reset(server);
        // Stored before any screen is built, so screens that read the flag while being created
        // already see true.
        SpUtils.putBoolean("PlatformServices", true);
        UserBean bean = new UserBean();
        // The logged-in staff user carries yhb types "1" and "2" and is stored under user id "s1".
        // Seeded records such as statistics and tiktok tasks use that id, and submitted records
        // are checked against it, for example the buyer of a bought task.
        bean.setYhbType(Arrays.asList("1", "2"));
        loggedIn(bean, "s1");
        // With camera and storage granted in advance, scanner and photo screens go straight to
        // capture and do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // "P1" matches the printer record that the label-printing test registers. The reprint test
        // clears this value to null, so the printer pick it stores on the workbench is used
        // instead.
        com.tortedor.wjcommon.AppContext.getInstance().setCurrentPrinter("P1");
    }

    @After
    public void tearDown() {
        // Stops work the screens left running, so it cannot touch a later test's looper or server
        // records.
        stopBackgroundWork();
    }

    /** Opens the in-kind workbench as the Mine tab does and taps the entry of that title. */
    private static YhbWorkActivity1 tap(String title) {
        // A bare Activity is built only so start() has a caller. The Intent that start() would
        // launch is then read back from its shadow and used to build the workbench.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes 1 here, while the statistics test builds the workbench directly with extra
        // "value" 0.
        YhbWorkActivity1.start(mine, 1);
        YhbWorkActivity1 work = Robolectric.buildActivity(YhbWorkActivity1.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView grid = work.findViewById(R.id.workRecyclerView);
        // Every row is checked, so two entries sharing a title would both be clicked. A title that
        // matches nothing clicks nothing.
        for (int i = 0; i < size(grid); i++) {
            // Titles are read from the adapter data, not from the views. Each row is cast to
            // MineSubBean, so a row of any other type would throw ClassCastException.
            if (title.equals(((MineSubBean) rows(grid).get(i)).getTitle())) click(grid, i);
        }
        return work;
    }

    /** The screen the workbench entry of that title opens. */
    private static YhbScanActivity entry(String title) throws Exception {
        // Assumes the clicked entry started a YhbScanActivity. Entries that open a dialog instead,
        // such as 选择打印机, are driven with tap() alone.
        return Robolectric.buildActivity(YhbScanActivity.class, nextStarted(tap(title))).setup().get();
    }

    private static void click(RecyclerView list, int position) {
        // Measuring and laying out the list into a 1080 x 5000 box makes it bind its view holders,
        // so findViewHolderForAdapterPosition returns a holder and not null. The tall box also
        // binds rows far down the list.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Types the code into the scanner's input dialog. */
    private static YhbScanActivity typed(YhbScanActivity scanner, String code) {
        // Opens the manual-entry dialog. The newest dialog is taken to be that one, so nothing
        // else may show a dialog between this click and the read below.
        scanner.findViewById(R.id.tv_input_order).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ev_content)).setText(code);
        // tv_right is the confirming button of the app's dialogs, as in the other dialog helpers
        // here.
        dialog.findViewById(R.id.tv_right).performClick();
        return scanner;
    }

    /** The camera reading the code once scanning resumes (2 s after a dialog). */
    private static void scanned(Activity scanner, String code) {
        // Advances the main looper by 3 s, one second past the scanner's pause after a dialog, so
        // the scanner is listening again when the code arrives.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // Finds the scan view by walking the decor view tree. Only the first match is used, and
        // get(0) throws if the screen has none.
        List<com.huawei.hms.hmsscankit.RemoteView> found = views(scanner.getWindow().getDecorView(), com.huawei.hms.hmsscankit.RemoteView.class);
        // Calls onScanned directly with a CODE128 result carrying the text, in place of a camera
        // frame.
        found.get(0).onScanned(new com.huawei.hms.ml.scan.HmsScan(code, com.huawei.hms.ml.scan.HmsScanBase.CODE128_SCAN_TYPE));
    }

    /** The list of the buy-back workbench's first tab (tasks still to buy). */
    private static RecyclerView toBuyList() {
        RecoveryBuyActivity activity = Robolectric.buildActivity(RecoveryBuyActivity.class).setup().get();
        // Idling lets the tab fragments attach before the fragment manager is searched. Searching
        // before that could find no fragments.
        shadowOf(Looper.getMainLooper()).idle();
        RecoveryTaskFragment first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The first tab is identified by its "status" argument of 0, not by its position. A
            // RecoveryTaskFragment without arguments would throw NullPointerException here.
            if (f instanceof RecoveryTaskFragment && f.getArguments().getInt("status") == 0) first = (RecoveryTaskFragment) f;
        }
        // Fails the test at once when no tab has status 0, rather than failing later with a null
        // list.
        assertNotNull(first);
        // The fragment's view exists only once it has been attached, which the idle above ensures.
        return first.getView().findViewById(R.id.commodity_list);
    }

    /** FileProvider keeps the folders of the first test's run: this test's are others. */
    private static void forgetFileProviderRoots() throws Exception {
        // Reads FileProvider's private static sCache by reflection and clears it. The next Uri
        // request then builds its path roots afresh from this test's folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Takes a photo into the record's slot with the camera (an in-kind one also crops it) and waits for its upload. */
    private static void photo(YhbSign1Activity sign, RecyclerView slots, int slot, boolean inKind) throws Exception {
        // Cleared on every call, so the camera's output Uri resolves under this test's cache
        // folders.
        forgetFileProviderRoots();
        // Tapping the slot starts the capture flow. For an in-kind record the camera starts at
        // once; otherwise a chooser dialog appears first.
        click(slots, slot);
        if (!inKind) {
            // a YHB record first offers the camera or the album
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_one).performClick();
        }
        // Only the last path segment of the camera's EXTRA_OUTPUT Uri is used. The file is written
        // into the external cache dir, or into the cache dir when that is null, on the assumption
        // that the app placed its output file there.
        Intent camera = shadowOf(sign).getNextStartedActivityForResult().intent;
        android.net.Uri shot = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File dir = sign.getExternalCacheDir() != null ? sign.getExternalCacheDir() : sign.getCacheDir();
        // Writes a real JPEG at the expected name so the result handler finds a decodable image.
        picture(new java.io.File(dir, shot.getLastPathSegment()));
        // The camera result carries no data Intent, so the app has to read the output file it
        // named itself.
        shadowOf(sign).receiveResult(camera, Activity.RESULT_OK, null);
        if (inKind) {
            // For an in-kind record the camera result starts a crop next. The crop's output file
            // is written the same way before its result is delivered.
            Intent crop = shadowOf(sign).getNextStartedActivityForResult().intent;
            picture(new java.io.File(dir, ((android.net.Uri) crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getLastPathSegment()));
            shadowOf(sign).receiveResult(crop, Activity.RESULT_OK, null);
        }
        // The photo counts as done once the slot's bean holds a discern image URL, which only a
        // finished upload sets. If the upload fails, this wait times out.
        waitUntil(() -> ((LauchIdentifyPicBean) rows(slots).get(slot)).getDiscernImgUrl() != null);
    }

    /**
     * Produces an 8 x 8 ARGB bitmap compressed to JPEG at quality 90. The try-with-resources
     * closes the stream, so the file is complete before the app reads it.
     */
    static void picture(java.io.File file) throws Exception {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Opens the signing of the parcel of that express number (the first order listed) and answers its seal and flaw questions. */
    private static org.robolectric.android.controller.ActivityController<YhbSign1Activity> signingOf(String express) throws Exception {
        // Enters the express number through the 签收 entry, then picks the first order in the
        // dialog, since choose() with null takes row 0.
        YhbScanActivity scanner = typed(entry("签收"), express);
        choose(R.id.yhb_rv, null);
        // The controller is returned rather than the bare activity, so callers can pause and
        // resume the screen after delivering results to it.
        org.robolectric.android.controller.ActivityController<YhbSign1Activity> controller =
                Robolectric.buildActivity(YhbSign1Activity.class, nextStarted(scanner)).setup();
        YhbSign1Activity sign = controller.get();
        // The seal row and the flaw row each open a dialog, which is confirmed with tv_right. Each
        // dialog has to be the newest one at the moment it is answered, so the two rows are
        // handled one after the other.
        for (int id : new int[]{R.id.yhb_signup_1_seal_ly, R.id.yhb_signup_1_flaw_ly}) {
            sign.findViewById(id).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        }
        return controller;
    }

    /** Scans that console number into the signing screen, as its console row asks. */
    private static void consoleScanned(org.robolectric.android.controller.ActivityController<YhbSign1Activity> controller, String number) throws Exception {
        YhbSign1Activity sign = controller.get();
        // The console row starts a scanner for a result. That scanner is built from the same
        // Intent, fed the number, and its result Intent is delivered back to the signing screen.
        sign.findViewById(R.id.yhb_signup_1_console_ly).performClick();
        Intent console = shadowOf(sign).getNextStartedActivityForResult().intent;
        YhbScanActivity consoleScanner = Robolectric.buildActivity(YhbScanActivity.class, console).setup().get();
        scanned(consoleScanner, number);
        shadowOf(sign).receiveResult(console, Activity.RESULT_OK, shadowOf(consoleScanner).getResultIntent());
        // The pause and resume cycle runs onResume after the result, as returning from the scanner
        // would on a device.
        controller.pause().resume();
    }

    /** Waits for a dialog with that list to show and taps the row of that name (the first row when null). */
    private static void choose(int listId, String name) throws Exception {
        // The dialog can appear only after a server reply, so the wait holds until the newest
        // dialog is showing and contains the wanted list.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(listId) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(listId);
        // Every row is checked. With a name, each YhbSelectIdentBean row whose getName() equals it
        // is clicked, and rows of other types are skipped. With null, only position 0 is clicked.
        // A name that matches nothing clicks nothing, so the mistake shows up later as a failed
        // wait.
        for (int i = 0; i < size(list); i++) {
            Object row = rows(list).get(i);
            if (name == null ? i == 0 : row instanceof YhbSelectIdentBean
                    && name.equals(((YhbSelectIdentBean) row).getName())) click(list, i);
        }
    }

    /** A staff order of the family waiting at stage "sign" for the parcel of that express number. */
    private static JsonObject parcel(String family, String key, String id, String express, String... more) {
        // record(more) builds the object from the trailing name and value pairs, for example
        // "commodityName", "香水". The fixed fields are added afterwards and replace any pair of the
        // same name.
        JsonObject o = record(more);
        o.addProperty("family", family);
        o.addProperty(key, id);
        o.addProperty("expressNumber", express);
        o.addProperty("stage", "sign");
        // The same object is added to the server and returned, so a test can read fields the
        // server writes into it, such as "sign" or "selfPrice", without looking it up.
        server.records("staffOrders").add(o);
        return o;
    }

    private static void settle() throws InterruptedException {
        // Fifty rounds of idle plus a 10 ms sleep give background threads about half a second to
        // post their results. It is used where the check is that nothing changed, which gives
        // waitUntil no condition to wait for.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static List<?> rows(RecyclerView view) {
        // Returns null while no adapter is set. Any adapter that is set is assumed to be a
        // BaseQuickAdapter, and any other kind would throw ClassCastException.
        return view.getAdapter() == null ? null : ((BaseQuickAdapter<?, ?>) view.getAdapter()).getData();
    }

    private static int size(RecyclerView view) {
        List<?> rows = rows(view);
        // Counts 0 when no adapter is set, so a wait on the size can start before the list is
        // bound.
        return rows == null ? 0 : rows.size();
    }

    private static JsonObject recoveryOrder(String id, int status, String product) {
        // Status 0 marks a task still to buy, which the first tab lists. A submitted task is
        // expected to reach 3.
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("productName", product);
        o.addProperty("status", status);
        o.addProperty("createTime", "2026-12-01 10:00:00");
        o.addProperty("totalOrderAmount", "99.00");
        // The object is kept in the server list and returned, so a test sees the status and
        // numbers the server writes into it.
        server.records("recoveryBuyOrders").add(o);
        return o;
    }

    @Test
    public void workbench_showsThisMonthsCountsAndTheJobs() throws Exception {
        JsonObject stats = new JsonObject();
        stats.addProperty("userId", "s1");
        JsonObject month = new JsonObject();
        month.addProperty("signedQuantity", 7);
        month.addProperty("signedPercentage", "1.00%");
        month.addProperty("identificationOrders", 3);
        stats.add("thisMonth", month);
        stats.add("lastMonth", new JsonObject());
        // Seeds statistics for "s1", the logged-in user. lastMonth is empty, so only this month's
        // values can appear in the grid.
        server.records("yhbStatistics").add(stats);

        // Built directly with extra "value" 0, not through start() as tap() does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YhbWorkActivity1.class).putExtra("value", 0);
        YhbWorkActivity1 activity = Robolectric.buildActivity(YhbWorkActivity1.class, intent).setup().get();
        final RecyclerView statics = activity.findViewById(R.id.staticsRecyclerView);
        // The statistics grid fills only after the server reply, so its count of 4 is awaited
        // before any row is read.
        waitUntil(() -> size(statics) == 4);

        List<?> list = rows(statics);
        assertEquals(4, list.size());
        // Row 0 carries signedQuantity 7 and row 1 carries identificationOrders 3.
        // signedPercentage is seeded but not asserted.
        assertEquals("签收", ((MineSubBean) list.get(0)).getTitle());
        assertEquals(7, ((MineSubBean) list.get(0)).getNumber());
        assertEquals(3, ((MineSubBean) list.get(1)).getNumber());
        RecyclerView work = activity.findViewById(R.id.workRecyclerView);
        // The work grid holds 17 entries for this user.
        assertEquals(17, size(work));
    }

    @Test
    public void recoveryBuy_firstTabListsTheTasksStillToBuy() throws Exception {
        recoveryOrder("R1", 0, "面霜");
        recoveryOrder("R2", 0, "精华");
        // R3, with status 3, has to be left out, which leaves two rows in the order they were
        // seeded.
        recoveryOrder("R3", 3, "口红");
        final RecyclerView list = toBuyList();
        waitUntil(() -> size(list) == 2);
        assertEquals(2, size(list));
        assertEquals("R1", ((RecoveryTaskBuyBean) rows(list).get(0)).getOrderId());
        assertEquals("R2", ((RecoveryTaskBuyBean) rows(list).get(1)).getOrderId());
    }

    @Test
    public void recoveryBuyInfo_submitsThePurchaseNumbersToTheServer() throws Exception {
        final JsonObject order = recoveryOrder("R5", 0, "面霜");
        // The task bean is parsed from the very JSON object the server holds, so its ids match the
        // server's record.
        RecoveryTaskBuyBean task = new Gson().fromJson(order, RecoveryTaskBuyBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecoveryBuyInfoActivity.class)
                .putExtra("value", task).putExtra("value1", 1);
        RecoveryBuyInfoActivity activity = Robolectric.buildActivity(RecoveryBuyInfoActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.edit_logistics)).setText("SF1001");
        ((EditText) activity.findViewById(R.id.edit_order)).setText("XY2002");
        activity.findViewById(R.id.btn_submit).performClick();
        // Waits on the shared object itself, because the server writes the new status into it when
        // the task is submitted.
        waitUntil(() -> order.get("status").getAsInt() == 3);

        assertEquals(3, order.get("status").getAsInt());
        assertEquals("XY2002", order.get("xianyuOrderId").getAsString());
        assertEquals("SF1001", order.get("logisticsOrderNo").getAsString());
        // The buyer recorded is the logged-in user id from setUp.
        assertEquals("s1", order.get("buyer").getAsString());
    }

    @Test
    public void recoveryBuyInfo_withoutLogisticsNumberFromTheSecondTab_isRefused() throws Exception {
        final JsonObject order = recoveryOrder("R6", 1, "面霜");
        RecoveryTaskBuyBean task = new Gson().fromJson(order, RecoveryTaskBuyBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecoveryBuyInfoActivity.class)
                .putExtra("value", task).putExtra("value1", 1);
        RecoveryBuyInfoActivity activity = Robolectric.buildActivity(RecoveryBuyInfoActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.edit_order)).setText("XY3003");
        activity.findViewById(R.id.btn_submit).performClick();
        // Nothing should change, so a fixed settle takes the place of a wait on a condition.
        settle();

        // A status still at 1 and no xianyuOrderId show that no update reached the server.
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(false, order.has("xianyuOrderId"));
    }

    @Test
    public void tiktokBuy_firstTabListsTheTasksNotBoughtYet() throws Exception {
        // T2 carries the discern order id "D9", while T1 and T3 carry an empty one. Only the two
        // empty ones should appear on the first tab.
        for (String[] t : new String[][]{{"T1", ""}, {"T2", "D9"}, {"T3", ""}}) {
            JsonObject task = new JsonObject();
            task.addProperty("taskId", t[0]);
            task.addProperty("userId", "s1");
            task.addProperty("commodityName", "香水");
            task.addProperty("discernOrderId", t[1]);
            server.records("tiktokTasks").add(task);
        }
        TikTokBuyActivity activity = Robolectric.buildActivity(TikTokBuyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TiktokTaskFragment first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TiktokTaskFragment && f.getArguments().getInt("status") == 0) first = (TiktokTaskFragment) f;
        }
        assertNotNull(first);
        RecyclerView found = null;
        // The last RecyclerView in the fragment's view tree is taken as its task list.
        for (RecyclerView v : recyclers(first.getView())) found = v;
        final RecyclerView list = found;
        assertNotNull(list);
        waitUntil(() -> size(list) == 2);
        assertEquals(2, size(list));
        assertEquals("T1", ((TiktokTaskBean) rows(list).get(0)).getTaskId());
        assertEquals("T3", ((TiktokTaskBean) rows(list).get(1)).getTaskId());

        // the search lists the task of the id typed, whatever its status
        activity.findViewById(R.id.ll_right).performClick();
        // The search dialog is taken as the newest dialog after tapping ll_right.
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.ev_content_task)).setText("T2");
        search.findViewById(R.id.tv_right).performClick();
        // The search screen is built from the Intent the dialog's confirm started, and its list is
        // read.
        RecyclerView results = Robolectric.buildActivity(TikTokBuySearchActivity.class, nextStarted(activity)).setup().get().findViewById(R.id.recyclerView);
        waitUntil(() -> size(results) == 1);
        assertEquals("T2", ((TiktokTaskBean) rows(results).get(0)).getTaskId());
    }

    @Test
    public void shelves_putsAnOrderOnTheScannedShelfAndReturnedGoodsOnTheReturnShelf() throws Exception {
        // the workbench's 更新货架 reads the in-kind order's code and opens its shelf screen
        YhbScanActivity update = entry("更新货架");
        // The scanned text carries the order id 100 after a prefix. The shelf record later holds
        // orderId "100" under the key materialDiscernOrderId.
        scanned(update, "实物鉴别订单100");
        // The scanner opens the shelf screen for a result, and it is built from that same Intent.
        Intent intent = shadowOf(update).getNextStartedActivityForResult().intent;
        YhbShelvesActivity activity = Robolectric.buildActivity(YhbShelvesActivity.class, intent).setup().get();

        // "到达货架,更新货架信息" opens the scanner for the shelf code
        activity.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(scan);
        assertEquals(YhbScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The shelf screen asks the scanner for a shelf code with extra "value" 4.
        assertEquals(4, scan.intent.getIntExtra("value", -1));
        // result_code_scan is the extra a scanner returns its code in. Here "A-03-2" is delivered
        // as though it had been scanned.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result_code_scan", "A-03-2"));
        shadowOf(Looper.getMainLooper()).idle();

        // confirm the shelf number in the dialog
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_right).performClick();
        // Waits for both the shelf record and the shelf screen finishing, because the record can
        // arrive before the screen closes.
        waitUntil(() -> !server.records("shelvedOrders").isEmpty() && activity.isFinishing());

        List<JsonObject> shelved = server.records("shelvedOrders");
        assertEquals(1, shelved.size());
        assertEquals("100", shelved.get(0).get("orderId").getAsString());
        assertEquals("materialDiscernOrderId", shelved.get(0).get("idKey").getAsString());
        assertEquals("A-03-2", shelved.get(0).get("shelfNumber").getAsString());
        assertEquals("s1", shelved.get(0).get("userId").getAsString());

        // returned goods: their express number, then the return shelf they are put on
        YhbScanActivity returns = entry("退货上架");
        // Returned goods take two scans on one scanner: first the express number, which is
        // confirmed on a shelf screen, and then the shelf code.
        scanned(returns, "SF505");
        org.robolectric.shadows.ShadowActivity.IntentForResult back = shadowOf(returns).getNextStartedActivityForResult();
        YhbShelvesActivity confirm = Robolectric.buildActivity(YhbShelvesActivity.class, back.intent).setup().get();
        confirm.findViewById(R.id.tv_ok).performClick();
        // The confirm screen's result Intent is delivered back to the same scanner so it goes on
        // to the shelf scan.
        shadowOf(returns).receiveResult(back.intent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        scanned(returns, "R-09");
        // The scanner finishes once the return-shelf record has been sent.
        waitUntil(returns::isFinishing);
        JsonObject logged = server.records("returnShelf").get(0);
        assertEquals("SF505", logged.get("expressNumber").getAsString());
        assertEquals("R-09", logged.get("shelfNumber").getAsString());
    }

    @Test
    public void identErrors_listsTheWronglyIdentifiedOrders() throws Exception {
        for (String id : new String[]{"W1", "W2", "W3"}) {
            JsonObject o = new JsonObject();
            o.addProperty("discernOrderId", id);
            o.addProperty("productName", "口红");
            o.addProperty("brandName", "Brand");
            // All three rows carry genuineFake "1". The badge test below uses "2".
            o.addProperty("genuineFake", "1");
            o.addProperty("createTime", "2026-12-01 10:00:00");
            server.records("wrongOrders").add(o);
        }
        IdentErrorListActivity activity = Robolectric.buildActivity(IdentErrorListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> size(list) == 3);
        assertEquals(3, size(list));
        // Rows are SquareListBean items in the order they were seeded.
        assertEquals("W1", ((SquareListBean.DataBean.ItemsBean) rows(list).get(0)).getDiscernOrderId());
    }

    @Test
    public void identErrors_aFakeVerdictShowsTheFakeBadge() throws Exception {
        // genuineFake "2" with status "2" is the verdict that should show the fake badge.
        server.records("wrongOrders").add(record("discernOrderId", "W1", "status", "2", "genuineFake", "2"));
        IdentErrorListActivity activity = Robolectric.buildActivity(IdentErrorListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits until row 0 is bound, not just present in the data, because its badge view is read
        // next.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        android.widget.ImageView badge = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status);
        // Compares the resource id the drawable was created from, not the pixels.
        assertEquals(R.drawable.ic_meterial_status_fake, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void signIn_typedExpressNumberFindsEachFamilysWaitingOrders() throws Exception {
        JsonObject order = new JsonObject();
        order.addProperty("materialOrderId", "M7");
        order.addProperty("productName", "面霜");
        order.addProperty("fromExpressNumber", "SF777");
        order.addProperty("fromMobileNo", "13800001234");
        // In-kind orders are matched on fromExpressNumber, while the staff orders seeded by
        // parcel() use expressNumber.
        order.addProperty("status", 1);
        server.records("materialOrders").add(order);
        Intent next = nextStarted(typed(entry("签收"), "SF777"));
        assertEquals(com.tortedor.app.mvp.activity.yhb.material.MaterialWaitSignActivity.class.getName(), next.getComponent().getClassName());
        // The orders found travel to the waiting screen as a serializable list in extra "value".
        List<?> found = (List<?>) next.getSerializableExtra("value");
        assertEquals(1, found.size());
        assertEquals("M7", ((com.tortedor.sgcore.model.bean.InKindBean) found.get(0)).getMaterialOrderId());

        // mystery-buyer, mall and second-hand parcels open their families' waiting lists
        parcel("3", "taskId", "T7", "SF773", "commodityName", "香水");
        parcel("4", "commodityOrderId", "C7", "SF774", "commodityName", "面霜");
        parcel("5", "commodityOrderId", "H7", "SF775", "commodityName", "精华");
        String[] lists = {"tiktok.TiktokSignWaitActivity", "shopmail.ShopMailSignWaitActivity", "sh.ShandSignWaitActivity"};
        Intent[] waiting = new Intent[3];
        // Each express number is "SF77" plus the family, so family 4 gives SF774, the mall parcel
        // seeded above. The expected class name is lists[family - 3] resolved against the
        // scanner's package.
        for (int family = 3; family <= 5; family++) {
            waiting[family - 3] = nextStarted(typed(entry("签收"), "SF77" + family));
            assertEquals(YhbScanActivity.class.getPackage().getName() + "." + lists[family - 3], waiting[family - 3].getComponent().getClassName());
        }
        // the mall order is signed from its waiting list into the receiving record
        Activity mall = Robolectric.buildActivity(com.tortedor.app.mvp.activity.yhb.shopmail.ShopMailSignWaitActivity.class, waiting[1]).setup().get();
        RecyclerView list = mall.findViewById(R.id.recycler_view);
        assertEquals(1, size(list));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // The row's tv_right signs that order.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_right).performClick();
        next = nextStarted(mall);
        assertEquals(YhbSign1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("C7", next.getStringExtra("value"));
        // value1 carries the family number: 4 for the mall here, and 2 for the yhb order below.
        assertEquals(4, next.getIntExtra("value1", 0));

        // a yhb order already signed on its goods page goes straight to the receiving record
        parcel("2", "discernOrderId", "D7", "SF772", "sign", "true");
        YhbScanActivity scanner = typed(entry("签收"), "SF772");
        choose(R.id.yhb_rv, null);
        next = nextStarted(scanner);
        assertEquals(YhbSign1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("D7", next.getStringExtra("value"));
        assertEquals(2, next.getIntExtra("value1", 0));
    }

    @Test
    public void signIn_parcelWithoutOrderGoesOntoTheProblemShelfOrToTheRobot() throws Exception {
        YhbScanActivity scanner = typed(entry("签收"), "SF404");
        // SF404 has no order, so the scanner offers choices instead. This choice opens a shelf
        // screen for the problem shelf.
        choose(R.id.rv_image, "更新至实物鉴别物流追踪表");
        org.robolectric.shadows.ShadowActivity.IntentForResult shelf = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(YhbShelvesActivity.class.getName(), shelf.intent.getComponent().getClassName());
        YhbShelvesActivity shelves = Robolectric.buildActivity(YhbShelvesActivity.class, shelf.intent).setup().get();
        shelves.findViewById(R.id.tv_ok).performClick();
        // The shelf screen's result goes back to the scanner, which then expects the shelf code.
        shadowOf(scanner).receiveResult(shelf.intent, Activity.RESULT_OK, shadowOf(shelves).getResultIntent());
        scanned(scanner, "Q-01");
        waitUntil(scanner::isFinishing);
        assertEquals(1, server.records("parcelTracks").size());
        JsonObject track = server.records("parcelTracks").get(0);
        // The track is filed in table "material" with the express number and the shelf code.
        assertEquals("material", track.get("table").getAsString());
        assertEquals("SF404", track.get("expressNumber").getAsString());
        assertEquals("Q-01", track.get("shelfNumber").getAsString());

        // the fourth choice reports the parcel to the chat robot instead
        typed(entry("签收"), "SF405");
        // For SF405 the other choice sends a message to the chat robot instead of opening a shelf
        // screen.
        choose(R.id.rv_image, "更新至商城鉴别物流追踪表");
        waitUntil(() -> !server.records("robotMessages").isEmpty());
        assertTrue(server.records("robotMessages").get(0).get("content").getAsString().contains("物流订单号：SF405"));
    }

    @Test
    public void signIn_yhbOrderIsSignedOnItsGoodsPageWithASelfPriceAndItsLabelPrinted() throws Exception {
        // Registers "P1", the current printer set in setUp, so printing the label succeeds.
        server.records("printers").add(record("printerSN", "P1"));
        JsonObject order = parcel("2", "discernOrderId", "D3", "SF333", "productName", "手提包");
        YhbScanActivity scanner = typed(entry("签收"), "SF333");
        choose(R.id.yhb_rv, null);
        // Without "sign" the first order opens its goods page, not the receiving record.
        YhbWebActivity page = Robolectric.buildActivity(YhbWebActivity.class, nextStarted(scanner)).setup().get();
        // ll_right on the goods page asks for the self price and signs the order with it.
        page.findViewById(R.id.ll_right).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.ev_content)).setText("199");
        price.findViewById(R.id.tv_right).performClick();
        // Confirming the price signs the order, prints the label and moves on to the receiving
        // record.
        Intent next = nextStarted(page);

        assertEquals(YhbSign1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("D3", next.getStringExtra("value"));
        assertEquals(true, order.get("sign").getAsBoolean());
        assertEquals("199", order.get("selfPrice").getAsString());
        JsonObject label = server.records("prints").get(0);
        assertEquals("D3", label.get("orderId").getAsString());
        assertEquals("P1", label.get("printerSN").getAsString());
        // The self price reaches the label inside otherString as a JSON field.
        assertTrue(label.get("otherString").getAsString().contains("\"selfPrice\":\"199\""));
    }

    @Test
    public void signRecord_photoSealFlawAndConsoleAreSubmittedThenTheOrderGoesToItsShelf() throws Exception {
        JsonObject order = parcel("2", "discernOrderId", "D4", "SF444", "sign", "true");
        org.robolectric.android.controller.ActivityController<YhbSign1Activity> controller = signingOf("SF444");
        YhbSign1Activity sign = controller.get();
        // the batch number typed after picking the month gives the production date
        server.records("batchDates").add(record("batchNumber", "B123", "productionDate", "2026-03"));
        // The expiry row opens a month dialog, then a batch-number dialog, then a final confirm.
        // Each step answers whichever dialog is newest.
        sign.findViewById(R.id.yhb_signup_1_expir_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tag_date_yes_but).performClick();
        Dialog batch = ShadowDialog.getLatestDialog();
        ((EditText) batch.findViewById(R.id.ev_content)).setText("B123");
        batch.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        android.widget.TextView date = sign.findViewById(R.id.yhb_signup_1_expir_textView);
        // The production date appears only after the server reply, so the text is awaited.
        waitUntil(() -> "2026-03".equals(date.getText().toString()));
        assertEquals("2026-03", date.getText().toString());
        // the console number is scanned
        consoleScanned(controller, "CON-4");
        // a photo is taken into the first slot and uploaded
        RecyclerView slots = sign.findViewById(R.id.yhb_signup_1_upimage_recyclerView);
        // Passing false takes the camera branch of the chooser, with no crop afterwards.
        photo(sign, slots, 0, false);
        // The screen is resumed again before submitting, as it would be on returning from the
        // camera.
        controller.pause().resume();
        sign.findViewById(R.id.yhb_signup_1_submit_but).performClick();
        waitUntil(sign::isFinishing);
        Intent next = shadowOf(sign).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(sign).getNextStartedActivity();

        assertEquals(YhbShelvesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D4", next.getStringExtra("value"));
        assertEquals(2, next.getIntExtra("value1", 0));
        // One photo was taken, so one image is stored, named 产品细节图.
        assertEquals(1, order.getAsJsonArray("identImages").size());
        assertEquals("产品细节图", order.getAsJsonArray("identImages").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void signRecord_aPhotoReplacedFromTheAlbumStaysInTheAlbum() throws Exception {
        parcel("2", "discernOrderId", "D6", "SF666", "sign", "true");
        org.robolectric.android.controller.ActivityController<YhbSign1Activity> controller = signingOf("SF666");
        YhbSign1Activity sign = controller.get();
        consoleScanned(controller, "CON-6");
        RecyclerView slots = sign.findViewById(R.id.yhb_signup_1_upimage_recyclerView);
        photo(sign, slots, 0, false);
        controller.pause().resume();
        // the uploaded photo is replaced by one picked from the album
        java.io.File album = new java.io.File(sign.getCacheDir(), "album.jpg");
        picture(album);
        click(slots, 0);
        // tv_two picks the album rather than the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two).performClick();
        Intent pick = shadowOf(sign).getNextStartedActivityForResult().intent;
        shadowOf(sign).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(album)));
        // Upload status 2 is awaited for the replaced photo before submitting.
        waitUntil(() -> ((LauchIdentifyPicBean) rows(slots).get(0)).getUpLoadStatus() == 2);
        controller.pause().resume();
        sign.findViewById(R.id.yhb_signup_1_submit_but).performClick();
        waitUntil(sign::isFinishing);
        // Lets any work that runs after the screen finishes complete before the album file is
        // checked.
        settle();

        assertTrue(sign.isFinishing());
        assertTrue(album.exists());
    }

    @Test
    public void signRecord_aSecondHandCountThatIsNoNumberIsAskedForAgain() throws Exception {
        JsonObject order = parcel("5", "commodityOrderId", "H5", "SF555", "productQuantity", "3");
        com.tortedor.sgcore.model.bean.yhb.YhbScanBean scan = new com.tortedor.sgcore.model.bean.yhb.YhbScanBean()
                .setDiscernOrderId("H5").setProductQuantity(3);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The scan bean goes to the signing screen as JSON in the fourth argument.
        YhbSign1Activity.start(caller, "H5", 5, com.tortedor.sgcore.utils.GsonUtils.toJson(scan));
        Robolectric.buildActivity(YhbSign1Activity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // the count check asks first; "more were sent" asks for the actual count
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        choose(R.id.yhb_rv, "多发数量");
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.ev_content)).setText("四");
        count.findViewById(R.id.tv_right).performClick();
        settle();

        assertEquals("请填写实际商品数量", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(count.isShowing());
        ((EditText) count.findViewById(R.id.ev_content)).setText("4");
        count.findViewById(R.id.tv_right).performClick();
        // Once 4 is entered, the server records paymentQuantity "4" and judgment "1".
        waitUntil(() -> order.has("paymentQuantity"));
        assertEquals("4", order.get("paymentQuantity").getAsString());
        assertEquals("1", order.get("judgment").getAsString());
    }

    @Test
    public void signIn_platformSellersOrdersWrongMallGoodsAndSecondHandSupplements() throws Exception {
        // Only C6 has platformSeller "1", so the self-sign list opened by ll_right should show
        // only that order.
        parcel("4", "commodityOrderId", "C6", "SF661", "platformSeller", "1", "brandName", "兰蔻");
        parcel("4", "commodityOrderId", "C8", "SF662", "brandName", "雅诗");
        YhbScanActivity scanner = entry("签收");
        scanner.findViewById(R.id.ll_right).performClick();
        Activity self = Robolectric.buildActivity(com.tortedor.app.mvp.activity.yhb.shopmail.ShopMailSelfSignWaitActivity.class, nextStarted(scanner)).setup().get();
        RecyclerView list = self.findViewById(R.id.recyclerview);
        assertEquals(1, size(list));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sign).performClick();
        Intent next = nextStarted(self);
        assertEquals(YhbSign1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("C6", next.getStringExtra("value"));

        // a mall parcel with wrong goods is reported to the chat robot from its waiting list
        Activity mall = Robolectric.buildActivity(com.tortedor.app.mvp.activity.yhb.shopmail.ShopMailSignWaitActivity.class,
                nextStarted(typed(entry("签收"), "SF662"))).setup().get();
        mall.findViewById(R.id.ll_right).performClick();
        // ll_right opens the feedback types, and the first type is picked.
        choose(R.id.yhb_rv, null);
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.ev_content)).setText("SF662");
        ((EditText) feedback.findViewById(R.id.ev_content1)).setText("多了一瓶");
        feedback.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> !server.records("robotMessages").isEmpty());
        // The robot message joins the type and the typed content on separate lines.
        assertTrue(server.records("robotMessages").get(0).get("content").getAsString().contains("反馈类型：多寄商品\n反馈内容：多了一瓶"));

        // a second-hand order with a supplementary payment is cancelled from the repair list
        JsonObject supplement = parcel("5", "commodityOrderId", "H6", "SF663", "supplePayment", "1", "productQuantity", "3");
        parcel("5", "commodityOrderId", "H9", "SF664");
        YhbScanActivity repairEntry = entry("签收");
        repairEntry.findViewById(R.id.tv_repair).performClick();
        Activity repair = Robolectric.buildActivity(com.tortedor.app.mvp.activity.yhb.sh.ShandSignRepairActivity.class, nextStarted(repairEntry)).setup().get();
        RecyclerView rows = repair.findViewById(R.id.recyclerview);
        waitUntil(() -> size(rows) == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sign).performClick();
        // Signing the row cancels the order, which drops it from the list, and the quantity 3 is
        // kept as paymentQuantity.
        waitUntil(() -> size(rows) == 0);
        assertEquals("cancelled", supplement.get("stage").getAsString());
        assertEquals("3", supplement.get("paymentQuantity").getAsString());
    }

    @Test
    public void reprint_labelFailsOnAnUnregisteredPrinterThenPrintsOnceItIs() throws Exception {
        // The order is moved to stage "pack", so it is found by the reprint entry and not by
        // sign-in.
        parcel("2", "discernOrderId", "D9", "SF909", "productName", "手提包").addProperty("stage", "pack");
        // the printer picked on the workbench; a new start begins with the stored pick
        tap("选择打印机");
        choose(R.id.yhb_rv, "打印机2");
        com.tortedor.wjcommon.AppContext.getInstance().setCurrentPrinter(null);
        YhbScanActivity scanner = entry("重新打印");
        scanned(scanner, "SF909");
        // The family is chosen first, then the first order of that family.
        choose(R.id.yhb_rv, "验货宝");
        choose(R.id.yhb_rv, null);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog failed = ShadowDialog.getLatestDialog();
        // An unregistered printer makes the print fail, and the failure dialog shows code -2 with
        // its reason.
        assertEquals("打印失败 编码:-2 失败原因:打印机未登记", ((android.widget.TextView) failed.findViewById(R.id.tv_content)).getText().toString());

        // Printer "2" is registered, then tv_right on the failure dialog prints again.
        server.records("printers").add(record("printerSN", "2"));
        failed.findViewById(R.id.tv_right).performClick();
        waitUntil(scanner::isFinishing);
        assertTrue(scanner.isFinishing());
        // The prints list ends with two records, the second for D9 on printer "2".
        assertEquals(2, server.records("prints").size());
        assertEquals("D9", server.records("prints").get(1).get("orderId").getAsString());
        assertEquals("2", server.records("prints").get(1).get("printerSN").getAsString());
    }

    @Test
    public void signInRules_phoneSuffixFindsTheChosenFamilysOrdersAndAnInKindRecordNeedsItsThreePhotos() throws Exception {
        // D1 and H1 share the phone ending 5678 but belong to different families. D2 ends
        // differently.
        parcel("2", "discernOrderId", "D1", "SF101", "sellerPhone", "13900005678");
        parcel("2", "discernOrderId", "D2", "SF102", "sellerPhone", "13900001111");
        parcel("5", "commodityOrderId", "H1", "SF103", "sellerPhone", "13900005678");
        typed(entry("签收"), "5678");
        // Picking the 验货宝 family should list only D1, because H1 belongs to family 5.
        choose(R.id.yhb_rv, "验货宝订单");
        // The dialog first shows the family choices, so the wait holds until its rows are
        // YhbScanBean orders.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && size(ShadowDialog.getLatestDialog().findViewById(R.id.yhb_rv)) > 0
                && rows(ShadowDialog.getLatestDialog().findViewById(R.id.yhb_rv)).get(0) instanceof com.tortedor.sgcore.model.bean.yhb.YhbScanBean);
        List<?> found = rows(ShadowDialog.getLatestDialog().findViewById(R.id.yhb_rv));
        assertEquals(1, found.size());
        assertEquals("D1", ((com.tortedor.sgcore.model.bean.yhb.YhbScanBean) found.get(0)).getDiscernOrderId());
        // a scanned JD waybill code is cut at its first "-"
        parcel("3", "taskId", "T5", "JD0012345", "commodityName", "香水");
        YhbScanActivity jd = entry("签收");
        // Only the part before the first "-" is looked up, so "JD0012345-1-1" finds the task
        // seeded as JD0012345.
        scanned(jd, "JD0012345-1-1");
        assertEquals(com.tortedor.app.mvp.activity.yhb.tiktok.TiktokSignWaitActivity.class.getName(), nextStarted(jd).getComponent().getClassName());

        // an in-kind record asks for its three photos and sends nothing without them
        server.records("materialOrders").add(record("materialOrderId", "M1", "productName", "面霜"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Family 1 is in-kind, and no scan JSON is passed.
        YhbSign1Activity.start(caller, "M1", 1, null);
        org.robolectric.android.controller.ActivityController<YhbSign1Activity> controller =
                Robolectric.buildActivity(YhbSign1Activity.class, shadowOf(caller).getNextStartedActivity()).setup();
        YhbSign1Activity sign = controller.get();
        RecyclerView slots = sign.findViewById(R.id.yhb_signup_1_upimage_recyclerView);
        // An in-kind record offers exactly three photo slots, in the order checked below.
        assertEquals(3, size(slots));
        String[] names = {"产品图片", "产品包装", "产品批号"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((LauchIdentifyPicBean) rows(slots).get(i)).getExampleImgName());
        }
        sign.findViewById(R.id.yhb_signup_1_submit_but).performClick();
        settle();
        // With no photos, submitting shows the toast, and callsTo counts zero requests to the
        // image path, so the check runs before anything is sent.
        assertEquals("至少上传产品图片,产品包装,产品批号三张图片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, com.tortedor.app.AppTestSupport.callsTo(server, "buc/newmaterial/order/updateImage4SignIn"));
        // with them, its console and capacity, the order goes on to identification
        for (int i = 0; i < 3; i++) {
            // Passing true takes each in-kind photo through the camera and then the crop.
            photo(sign, slots, i, true);
            controller.pause().resume();
        }
        consoleScanned(controller, "CON-1");
        ((EditText) sign.findViewById(R.id.yhb_signup_1_capacity_textView)).setText("50ml");
        Thread.sleep(3100); // the submit button takes one tap in 3 s
        sign.findViewById(R.id.yhb_signup_1_submit_but).performClick();
        // A staff order for M1 appearing on the server marks that the submit went through.
        waitUntil(() -> !server.find("staffOrders", "materialOrderId", "M1").isEmpty());
        JsonObject staff = server.find("staffOrders", "materialOrderId", "M1").get(0);
        assertEquals("identify", staff.get("stage").getAsString());
        assertEquals(3, staff.getAsJsonArray("identImages").size());
        assertEquals("CON-1", staff.get("consoleNumber").getAsString());
    }

    @Test
    public void signRecord_inKindPhotoGoesToACropTheCropAppMayWrite() throws Exception {
        // Cleared before the screen exists, so the crop output Uri is built under this test's
        // folders.
        forgetFileProviderRoots();
        server.records("materialOrders").add(record("materialOrderId", "M1", "productName", "面霜"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        YhbSign1Activity.start(caller, "M1", 1, null);
        YhbSign1Activity sign = Robolectric.buildActivity(YhbSign1Activity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // The in-kind slot goes straight to the camera, with no chooser dialog.
        click(sign.findViewById(R.id.yhb_signup_1_upimage_recyclerView), 0);
        Intent camera = shadowOf(sign).getNextStartedActivityForResult().intent;
        // No image file is written, because only the crop Intent that follows is examined.
        shadowOf(sign).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(sign).getNextStartedActivityForResult().intent;
        android.net.Uri cut = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // an outside crop app can write only to a content Uri that the intent grants it
        assertEquals("content", cut.getScheme());
        // The crop Intent carries its output Uri in its ClipData as well and sets the write grant
        // flag.
        assertEquals(cut, crop.getClipData().getItemAt(0).getUri());
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
    }

    @Test
    public void recoveryBuy_longPressAndConfirmDeletesTheTask() throws Exception {
        recoveryOrder("R8", 0, "面霜");
        recoveryOrder("R9", 0, "精华");
        final RecyclerView list = toBuyList();
        waitUntil(() -> size(list) == 2);
        list.measure(0, 0);
        // A 1920 px tall box is enough to bind both rows.
        list.layout(0, 0, 1080, 1920);

        // Long-pressing the tv_wchs view of row 0 should open the delete confirm.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_wchs).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> size(list) == 1);

        // The server keeps only R9, and the list reloads to show only R9.
        assertEquals(1, server.records("recoveryBuyOrders").size());
        assertEquals("R9", server.records("recoveryBuyOrders").get(0).get("orderId").getAsString());
        assertEquals(1, size(list));
        assertEquals("R9", ((RecoveryTaskBuyBean) rows(list).get(0)).getOrderId());
    }

    /** Presses the view and keeps the finger down past the long-press time before lifting it. */
    private static void hold(android.view.View view) {
        // Sends ACTION_DOWN, then advances the looper by 1 s so the view's long-press timer fires,
        // then sends ACTION_UP with event time down + 1000 to match.
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1000, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recoveryBuy_holdingATaskOnlyAsksToDeleteIt() throws Exception {
        recoveryOrder("R4", 0, "面霜");
        final RecyclerView list = toBuyList();
        waitUntil(() -> size(list) == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        hold(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_wchs));
        // The hold starts no activity; only the delete dialog appears.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the same on the search screen's tasks waiting for the rest of their numbers
        recoveryOrder("R7", 1, "精华");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecoveryBuySearchActivity.class)
                .putExtra("value", "").putExtra("value1", "SF7").putExtra("value2", 1);
        RecoveryBuySearchActivity search = Robolectric.buildActivity(RecoveryBuySearchActivity.class, intent).setup().get();
        final RecyclerView found = search.findViewById(R.id.rv);
        waitUntil(() -> size(found) == 1);
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        // Holds tv_num on the task that is waiting for the rest of its numbers.
        hold(found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_num));
        // The search screen stays open, showing the dialog rather than leaving.
        assertFalse(search.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // Confirming removes R7 from the server, which leaves R4.
        waitUntil(() -> server.find("recoveryBuyOrders", "orderId", "R7").isEmpty());
        assertEquals(1, server.records("recoveryBuyOrders").size());
    }

    @Test
    public void zssWork_showsLastMonthsEarnings() throws Exception {
        JsonObject stats = new JsonObject();
        stats.addProperty("userId", "s1");
        JsonObject last = new JsonObject();
        last.addProperty("incomeAmount", "155.00");
        last.addProperty("royaltyAmount", "300.00");
        last.addProperty("deductedAmount", "45.00");
        last.addProperty("zssSignedQuantity", 12);
        // zssPercentage is seeded but not asserted.
        last.addProperty("zssPercentage", "2.50");
        stats.add("lastMonth", last);
        stats.add("thisMonth", new JsonObject());
        server.records("yhbStatistics").add(stats);

        com.tortedor.app.mvp.activity.yhb.zss.ZssWorkActivity activity =
                Robolectric.buildActivity(com.tortedor.app.mvp.activity.yhb.zss.ZssWorkActivity.class).setup().get();
        final RecyclerView statics = activity.findViewById(R.id.staticsRecyclerView);
        waitUntil(() -> size(statics) == 1);

        assertEquals(1, size(statics));
        // The single statistics row shows zssSignedQuantity 12.
        assertEquals(12, ((MineSubBean) rows(statics).get(0)).getNumber());
        // Amounts are shown without decimals, so "300.00" becomes 300 and "45.00" becomes 45.
        assertEquals("提成金额/元：300", ((android.widget.TextView) activity.findViewById(R.id.royaltyText)).getText().toString());
        assertEquals("扣除金额/元：45", ((android.widget.TextView) activity.findViewById(R.id.deductedText)).getText().toString());
        // the ZSS menu: sign, buy-back purchasing, storage, claim, print, product storage, reprint
        assertEquals(7, size((RecyclerView) activity.findViewById(R.id.workRecyclerView)));
    }

    @Test
    public void globalPurchase_listsTheUnfinishedTasksAndTheirPurchases() throws Exception {
        // Three tasks are unfinished (finishStatus "0") under two task numbers, N1 with G1 and G2
        // and N2 with G3, while G4 under N3 is finished. The task list expects 2 rows.
        String[][] rows = {{"G1", "N1", "0"}, {"G2", "N1", "0"}, {"G3", "N2", "0"}, {"G4", "N3", "1"}};
        for (String[] r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("taskId", r[0]);
            o.addProperty("taskNo", r[1]);
            o.addProperty("finishStatus", r[2]);
            o.addProperty("brandName", "Brand");
            o.addProperty("goodsDescription", "面霜");
            server.records("globalTasks").add(o);
        }
        com.tortedor.app.mvp.activity.yhb.global.GlobalProductActivity tasks =
                Robolectric.buildActivity(com.tortedor.app.mvp.activity.yhb.global.GlobalProductActivity.class).setup().get();
        final RecyclerView taskList = tasks.findViewById(R.id.recycler_view);
        waitUntil(() -> size(taskList) == 2);
        assertEquals(2, size(taskList));

        // The purchases screen is given task number "N1" in extra "value".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.tortedor.app.mvp.activity.yhb.global.GlobalSubProductActivity.class)
                .putExtra("value", "N1");
        com.tortedor.app.mvp.activity.yhb.global.GlobalSubProductActivity purchases =
                Robolectric.buildActivity(com.tortedor.app.mvp.activity.yhb.global.GlobalSubProductActivity.class, intent).setup().get();
        final RecyclerView purchaseList = purchases.findViewById(R.id.recycler_view);
        waitUntil(() -> size(purchaseList) == 2);
        assertEquals(2, size(purchaseList));
        // N1's purchases are G1 and G2, with G1 first.
        assertEquals("G1", ((com.tortedor.sgcore.model.bean.yhb.global.GlobalProductBean) rows(purchaseList).get(0)).getTaskId());
    }

    private static List<RecyclerView> recyclers(android.view.View root) {
        // Returns every RecyclerView under root, in the order views() finds them.
        return views(root, RecyclerView.class);
    }

    private static <V> List<V> views(android.view.View root, Class<V> type) {
        // Searches depth first. A view of the type is added and its children are not searched; any
        // other ViewGroup has its children searched in index order.
        List<V> out = new java.util.ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(views(g.getChildAt(i), type));
        }
        return out;
    }
}
