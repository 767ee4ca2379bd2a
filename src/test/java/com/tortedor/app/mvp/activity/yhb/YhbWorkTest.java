/*
 * Drives this package's staff workbench screens under Robolectric against a StandinServer that is
 * started once for the class and reset before each test, so each test seeds its own records and
 * reads back what the screens wrote. A test opens its job through entry(), which starts the
 * workbench the way another activity would and clicks the grid row with the wanted title. It then
 * follows each started intent with open(), scan() or forResult(). Codes go straight into the
 * scanner's RemoteView, and scanInto() hands the scanner's result back to its caller and resumes
 * it. Tests keep the JsonObjects they add and poll them with waitUntil for the screens' writes.
 */
package com.tortedor.app.mvp.activity.yhb;

import static com.tortedor.app.AppTestSupport.nextStarted;
import static com.tortedor.app.AppTestSupport.record;
import static com.tortedor.app.AppTestSupport.loggedIn;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.stopBackgroundWork;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.global.GlobalCreatReportActivity;
import com.tortedor.app.mvp.activity.yhb.global.GlobalProductActivity;
import com.tortedor.app.mvp.activity.yhb.global.GlobalSubProductActivity;
import com.tortedor.app.mvp.activity.yhb.ident.IdentTemplatePicLaunchActivity;
import com.tortedor.app.mvp.activity.yhb.shopmail.ShopMailSkillWaitActivity;
import com.tortedor.app.mvp.activity.yhb.tiktok.TikTokBuyActivity;
import com.tortedor.app.mvp.activity.yhb.tiktok.TiktokBuyInfoActivity;
import com.tortedor.app.mvp.fragment.ident.YhbUpLoadPicFragment;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSelectIdentBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskBean;
import com.tortedor.sgcore.utils.SpUtils;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The staff workbench's processing side against the stand-in server, each job opened from its
 * workbench entry: identifying from the waiting lists, sealing, packing and shipping, rejecting,
 * the mall lightning queue, a warehouse entry, mystery-buyer tasks, the global-purchase report,
 * photo and experiment templates; then the verdicts each order type allows, the scan each step
 * needs and the in-kind workbench's own entries and figures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class YhbWorkTest {

    /**
     * Shared by every test and every helper; its named record lists such as "staffOrders" are
     * where tests seed data and read back what the screens saved.
     */
    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        // Runs once for the whole class; setUp clears it with reset() before each test instead of
        // starting a new one.
        server = StandinServer.start();
    }

    @Before
    public void setUp() {
        // Clears records left by the previous test, so the lists each test reads hold only what it
        // added itself.
        reset(server);
        // Stored before any activity is built, so every screen opened in the test reads the flag
        // as set.
        SpUtils.putBoolean("PlatformServices", true);
        // Granted up front so the scanner, camera and photo pickers never stop at a permission
        // request that no test answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserBean bean = new UserBean();
        // Both types are given by default; scanningWithoutTheRightForThatStep logs in again with
        // only "1", and an identify scan is then refused, so "2" is what lets identify scans
        // through.
        bean.setYhbType(Arrays.asList("1", "2"));
        // "s1" is the user id that later shows up in saved records (warehouse userId) and that
        // seeded tasks and statistics are keyed on.
        loggedIn(bean, "s1");
    }

    @After
    public void tearDown() {
        // Runs after every test, so work a screen left running cannot write into the records of
        // the next test after reset().
        stopBackgroundWork();
    }

    /**
     * Builds a staff order from the key/value pairs in more, then adds the family code, the order
     * id under that family's own key and the stage. Families used here: "1" materialOrderId, "2"
     * discernOrderId, "3" taskId, "4" and "5" commodityOrderId, "10" lightningId. The object is
     * added to "staffOrders" and returned as-is, so properties a test adds afterwards (status,
     * sign) land in the stored record, and server-side stage changes can be polled on it.
     */
    private static JsonObject order(String family, String key, String id, String stage, String... more) {
        JsonObject o = record(more);
        o.addProperty("family", family);
        o.addProperty(key, id);
        o.addProperty("stage", stage);
        // Appended in call order, so a test can also reach the first order it seeded with get(0).
        server.records("staffOrders").add(o);
        return o;
    }

    /** Opens the workbench of a type as the Mine tab does and taps the entry of that title. */
    private static Intent entry(int type, String title) throws Exception {
        // A bare activity plays the Mine tab, since YhbWorkActivity1.start only needs a caller to
        // start from.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // type picks the workbench: 0 for the general one and 1 for the in-kind one, whose own
        // entries inKindWorkbench_showsItsOwnEntriesAndOnePercentage lists.
        YhbWorkActivity1.start(mine, type);
        // The workbench is built from the intent start() left on the caller, so it sees the same
        // extras the real start would pass.
        Activity work = Robolectric.buildActivity(YhbWorkActivity1.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView grid = work.findViewById(R.id.workRecyclerView);
        List<?> rows = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        // Clicks every row whose title matches; with no match nothing is clicked, and nextStarted
        // then has no new intent to give.
        for (int i = 0; i < rows.size(); i++) {
            if (title.equals(((MineSubBean) rows.get(i)).getTitle())) clickRow(grid, i);
        }
        // Some entries start a list screen and others the scanner straight away, so callers open
        // whatever class they expect from this intent.
        return nextStarted(work);
    }

    private static void clickRow(RecyclerView list, int position) {
        // A RecyclerView built off screen has no size and binds no holders; measuring and laying
        // it out at 1080×5000 binds them, otherwise findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Works only for positions inside the 5000-pixel layout, which covers the short lists used
        // here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and clicked.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A scanner opened from that intent reading the code, as the camera hands it on. */
    private static YhbScanActivity scan(Intent intent, String code) throws Exception {
        YhbScanActivity scanner = open(YhbScanActivity.class, intent);
        // Hands the code to the scanner's RemoteView as a camera read would, so the scanner's own
        // parsing and server lookup run unchanged.
        find(scanner.getWindow().getDecorView(), RemoteView.class).onScanned(new HmsScan(code, 1));
        // A read ends one of two ways: the scanner finishes to return its result, or it starts the
        // next screen; peek leaves that intent for nextStarted.
        waitUntil(() -> scanner.isFinishing() || shadowOf(scanner).peekNextStartedActivity() != null);
        return scanner;
    }

    /** The intent the activity last started for a result (taken off both lists of started ones). */
    private static Intent forResult(Activity activity) {
        // ShadowActivity puts a for-result start on both its plain and its for-result list; the
        // plain copy is dropped first so a later nextStarted cannot return this stale intent.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The caller gets back what the scanner opened from its last started intent read. */
    private static void scanInto(Activity caller, String code) throws Exception {
        Intent intent = forResult(caller);
        YhbScanActivity scanner = scan(intent, code);
        // Delivers the scanner's result to the caller's onActivityResult, matched by the same
        // intent it started the scanner with.
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        // Android resumes an activity after delivering a result; doing the same here runs any work
        // the caller does in onResume.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(caller);
        // The condition never holds, so this only lets time pass before the caller's next step.
        waitUntil(100, () -> false);
    }

    @SuppressWarnings("unchecked")
    private static <V> V find(View root, Class<V> type) {
        // Checks the root before its children, so a match on root itself is returned at once.
        if (type.isInstance(root)) return (V) root;
        if (root instanceof ViewGroup) {
            // Depth first in child order; the first match found wins, so with two RecyclerViews
            // only the earlier one is ever returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        // Also reached when root is null, so helpers given a missing page view get null rather
        // than an exception.
        return null;
    }

    private static List<?> rows(View root) {
        RecyclerView list = find(root, RecyclerView.class);
        // Null both when there is no list yet and when its adapter is not a BaseQuickAdapter, so
        // the waitUntil conditions check for null before reading size().
        return list == null || !(list.getAdapter() instanceof BaseQuickAdapter) ? null : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Picks the row of that name in the latest choice dialog. */
    private static void choose(String name) {
        // The choice dialog opened last is used, so this must follow the click that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.yhb_rv);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Matches on getName(); when no row has that name nothing is clicked and the choice stays
        // unset.
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(((YhbSelectIdentBean) rows.get(i)).getName())) clickRow(list, i);
        }
    }

    @Test
    public void identify_mysteryBuyerTaskFromTheWaitingListGetsItsVerdict() throws Exception {
        // The mall order (family 4) is seeded in the same stage so the test shows it does not show
        // up on the mystery-buyer tab.
        order("3", "taskId", "T1", "identify", "commodityName", "香水A");
        order("4", "commodityOrderId", "C1", "identify", "commodityName", "面霜");
        YhbWaitIdenListActivity waiting = open(YhbWaitIdenListActivity.class, entry(0, "待鉴别"));
        // the third tab (神秘买手) lists the mystery-buyer tasks, the fourth the mall orders
        ViewPager pager = waiting.findViewById(R.id.vp_yhb_deliver);
        // Index 2 is the third page, the mystery-buyer tab.
        pager.setCurrentItem(2);
        // pagerPage returns null until the fragment has its view, and rows() then gives null, so
        // the wait simply goes on.
        waitUntil(() -> rows(pagerPage(waiting, 2)) != null && rows(pagerPage(waiting, 2)).size() == 1);
        assertEquals("T1", ((TiktokTaskBean) rows(pagerPage(waiting, 2)).get(0)).getTaskId());

        // ll_right starts the scanner for a result, which forResult below takes.
        waiting.findViewById(R.id.ll_right).performClick();
        // The scanner itself starts the identify screen from the code, so the next intent is read
        // from the scanner and not from the list.
        Intent next = nextStarted(scan(forResult(waiting), "神秘买手订单T1"));
        YhbIdenActivity1 iden = open(YhbIdenActivity1.class, next);
        assertEquals("产品:香水A", ((TextView) iden.findViewById(R.id.tv_line1)).getText().toString());

        // Opens a second scanner for the console number, handed back into this screen by scanInto.
        iden.findViewById(R.id.tv_scan_console).performClick();
        scanInto(iden, "CON-7");
        // Opens the verdict choice dialog that choose() reads.
        iden.findViewById(R.id.container_status).performClick();
        choose("鉴别为真");
        iden.findViewById(R.id.tv_submit).performClick();
        // get(0) is the T1 task because it was seeded first.
        JsonObject task = server.records("staffOrders").get(0);
        waitUntil(() -> task.has("verdict_status"));

        // "鉴别为真" is sent as status "1", and the same submit saves the console number and moves the
        // task on to "pack".
        assertEquals("1", task.get("verdict_status").getAsString());
        assertEquals("CON-7", task.get("verdict_consoleNumber").getAsString());
        assertEquals("pack", task.get("stage").getAsString());
        // The screen shows a dialog after a successful submit.
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void plasticPackAndShip_takeTheOrderToTheCourier() throws Exception {
        // Starts at "plastic", so it has to pass through sealing, packing and shipping in turn.
        JsonObject o = order("2", "discernOrderId", "D2", "plastic", "brandName", "B", "productName", "口红");
        YhbPlasticActivity plastic = open(YhbPlasticActivity.class, entry(0, "塑封"));
        // Waits until the one seeded order appears, so the list has loaded before the scan.
        waitUntil(() -> rows(plastic.findViewById(R.id.act_yhb_plastic_vp)) != null && rows(plastic.findViewById(R.id.act_yhb_plastic_vp)).size() == 1);
        plastic.findViewById(R.id.ll_right).performClick();
        scanInto(plastic, "验货宝订单D2");
        // Confirming the order dialog starts the console scanner, whose intent the next scanInto
        // takes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        scanInto(plastic, "P-1");
        // Sealing with console P-1 moves the order to "pack".
        waitUntil(() -> "pack".equals(o.get("stage").getAsString()));
        assertEquals("P-1", o.get("plasticConsole").getAsString());

        YhbPackActivity pack = open(YhbPackActivity.class, entry(0, "打包"));
        pack.findViewById(R.id.ll_right).performClick();
        scanInto(pack, "验货宝订单D2");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        scanInto(pack, "K-2");
        waitUntil(() -> "deliver".equals(o.get("stage").getAsString()));
        assertEquals("K-2", o.get("packConsole").getAsString());
        // in-kind and second-hand orders pack the same way, each on its family's path
        JsonObject inKind = order("1", "materialOrderId", "108", "pack");
        // Seeded right before their scans, so only these two orders are waiting at the pack step.
        JsonObject shand = order("5", "commodityOrderId", "C5", "pack");
        // Each pair is an order code and the console number it should be packed with, read in
        // turn.
        for (String[] c : new String[][]{{"实物鉴别订单108", "K-3"}, {"二手订单C5", "K-4"}}) {
            pack.findViewById(R.id.ll_right).performClick();
            scanInto(pack, c[0]);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
            scanInto(pack, c[1]);
        }
        // Scans run one after another, so once the last order reaches "deliver" the earlier one
        // has already been saved.
        waitUntil(() -> "deliver".equals(shand.get("stage").getAsString()));
        assertEquals("K-3", inKind.get("packConsole").getAsString());
        assertEquals("K-4", shand.get("packConsole").getAsString());

        // Only D2 is family 2 at "deliver"; test waitingToShip shows mall and in-kind orders on
        // the other tabs.
        YhbWaitDeliverListActivity deliver = open(YhbWaitDeliverListActivity.class, entry(0, "待发货"));
        // The first page of the pager is the one holding D2's tab.
        waitUntil(() -> rows(deliver.findViewById(R.id.vp_yhb_deliver)) != null && rows(deliver.findViewById(R.id.vp_yhb_deliver)).size() == 1);
        deliver.findViewById(R.id.ll_right).performClick();
        // The scanner's result is not handed back here; the confirm dialog that follows is reached
        // through the latest dialog.
        scan(forResult(deliver), "验货宝订单D2");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // Confirming opens a courier list; row 0 is the first courier.
        RecyclerView couriers = ShadowDialog.getLatestDialog().findViewById(R.id.rv_view);
        clickRow(couriers, 0);
        waitUntil(() -> "shipped".equals(o.get("stage").getAsString()));
        // Choosing the first courier stores expressType "0" and the stage "shipped".
        assertEquals("0", o.get("expressType").getAsString());
    }

    @Test
    public void warehouseBatchEntry_savesThePhotoAndBatchNumber() throws Exception {
        // Type 1 workbench, since the 批次号 entry belongs to the in-kind list.
        WareHouseCreateOrderActivity1 entry = open(WareHouseCreateOrderActivity1.class, entry(1, "批次号"));
        RecyclerView slots = entry.findViewById(R.id.recycler_view);
        // Opening the screen creates the record, so get(0) below is the one this screen will fill
        // in.
        waitUntil(() -> server.records("warehouseOrders").size() == 1);
        clickRow(slots, 0);
        // Calls onActivityResult directly with request code 260 and a file Uri to a generated
        // JPEG, in place of a picker's answer.
        entry.onActivityResult(260, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("w.jpg"))));
        List<?> tiles = ((BaseQuickAdapter<?, ?>) slots.getAdapter()).getData();
        // The tile gets its URL once the upload finishes; submitting earlier would send no image.
        waitUntil(() -> ((LauchIdentifyPicBean) tiles.get(0)).getDiscernImgUrl() != null);
        ((TextView) entry.findViewById(R.id.batchNumber_et)).setText("B2026");
        // Submitting fills in the same record, so saved below is the entry already created.
        entry.findViewById(R.id.submit_btn).performClick();
        JsonObject saved = server.records("warehouseOrders").get(0);
        waitUntil(() -> saved.has("images"));

        // The batch number typed in, one image and the logged-in user are all written to that
        // record.
        assertEquals("B2026", saved.get("batchNumber").getAsString());
        assertEquals(1, saved.getAsJsonArray("images").size());
        assertEquals("s1", saved.get("userId").getAsString());
    }

    @Test
    public void lightningQueue_signsThenIdentifiesTheOrder() throws Exception {
        // Starts at "receive", so the order first has to be signed for.
        JsonObject o = order("10", "lightningId", "L1", "receive", "brandName", "B", "commodityName", "精华");
        o.addProperty("status", 2);
        // The 签收 entry opens the scanner straight away; its tv_shand_shop button leads to the
        // lightning queue.
        YhbScanActivity signIn = open(YhbScanActivity.class, entry(0, "签收"));
        // The lightning queue is reached from a button on the sign-in scanner, not from a scan.
        signIn.findViewById(R.id.tv_shand_shop).performClick();
        ShopMailSkillWaitActivity queue =
                open(ShopMailSkillWaitActivity.class, nextStarted(signIn));
        RecyclerView signList = find(pagerPage(queue, 0), RecyclerView.class);
        // Moves the main looper on 200 ms so the first page's fragment can start its load before
        // the wait begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitUntil(() -> rows(signList) != null && rows(signList).size() == 1);
        signList.measure(0, 0);
        signList.layout(0, 0, 1080, 5000);
        // The open button sits inside the row, so the row is laid out by hand here instead of
        // clicking the whole row with clickRow.
        signList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.st_tv_mail_open).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // After the sign-in confirm the order moves to "identify" and drops out of the sign list
        // once the list reloads.
        waitUntil(() -> "identify".equals(o.get("stage").getAsString()) && rows(signList).isEmpty());
        // Status goes from 2 to 3 on signing; the identify verdict later sets it to 0.
        assertEquals(3, o.get("status").getAsInt());
        assertEquals(0, rows(signList).size());

        // Tab 1 holds orders waiting for identification.
        find(queue.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        RecyclerView identList = find(pagerPage(queue, 1), RecyclerView.class);
        waitUntil(() -> rows(identList) != null && rows(identList).size() == 1);
        identList.measure(0, 0);
        identList.layout(0, 0, 1080, 5000);
        identList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.st_tv_mail_open).performClick();
        // The open button on the identify tab starts YhbIdenActivity1 directly, with no scan in
        // between.
        YhbIdenActivity1 iden = open(YhbIdenActivity1.class, nextStarted(queue));
        iden.findViewById(R.id.container_status).performClick();
        choose("鉴别通过");
        iden.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "send".equals(o.get("stage").getAsString()));
        assertEquals("1", o.get("verdict_status").getAsString());
        // An approved lightning order goes to "send" with verdict "1", and its status drops to 0.
        assertEquals(0, o.get("status").getAsInt());
    }

    @Test
    public void lightningQueue_aFailedNextPageIsAskedForAgainOnTheNextPull() throws Exception {
        // 21 orders, one more than the first page shows, so exactly one row is left for page two.
        for (int i = 1; i <= 21; i++) {
            order("10", "lightningId", "L" + i, "receive").addProperty("status", 2);
        }
        YhbScanActivity signIn = open(YhbScanActivity.class, entry(0, "签收"));
        signIn.findViewById(R.id.tv_shand_shop).performClick();
        ShopMailSkillWaitActivity queue = open(ShopMailSkillWaitActivity.class, nextStarted(signIn));
        RecyclerView signList = find(pagerPage(queue, 0), RecyclerView.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The first page stops at 20 rows and the 21st has to come from a load-more.
        waitUntil(() -> rows(signList) != null && rows(signList).size() == 20);
        final String path = "mk/app/mgrLightning/getLightningOrderToBeReceivedList";
        // Replaces the list route so the next list request fails with code 1001.
        server.route(path, call -> {
            // The failing handler puts back the normal routes before throwing, so only the first
            // request after this override fails and any retry gets real data.
            YhbWorkRoutes.register(server);
            throw new StandinServer.Fail(1001, "busy");
        });
        SmartRefreshLayout layout = pagerPage(queue, 0).findViewById(R.id.rl_my_business);

        // This load-more requests page two and fails; waiting for isLoading to clear makes sure
        // the failure has been handled.
        layout.autoLoadMore();
        waitUntil(() -> !layout.isLoading());
        // If the page number had moved on after the failure, this pull would ask for page three,
        // which is empty, and the list would stay at 20; getting 21 shows page two was asked for
        // again.
        layout.autoLoadMore();
        waitUntil(() -> rows(signList).size() == 21);

        assertEquals(21, rows(signList).size());
    }

    @Test
    public void mysteryBuyerTasks_openTheTaskAndCopyItsId() throws Exception {
        // The task's userId matches the logged-in user "s1".
        server.records("tiktokTasks").add(record("taskId", "T5", "userId", "s1", "commodityName", "香水"));
        TikTokBuyActivity tasks =
                open(TikTokBuyActivity.class, entry(0, "神秘买手"));
        RecyclerView list = find(pagerPage(tasks, 0), RecyclerView.class);
        waitUntil(() -> rows(list) != null && rows(list).size() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The copy button puts only the task id on the clipboard.
        row.findViewById(R.id.st_tm_tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) tasks.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("T5", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // st_tv_mail_cancel starts TiktokBuyInfoActivity, with the task parcelled under "value".
        row.findViewById(R.id.st_tv_mail_cancel).performClick();

        Intent info = nextStarted(tasks);
        assertEquals(TiktokBuyInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("T5", ((TiktokTaskBean) info.getParcelableExtra("value")).getTaskId());
    }

    @Test
    public void globalReport_threePhotosAndAVerdictMakeTheTasksReport() throws Exception {
        // finishStatus "0" keeps the task in the open list that GlobalProductActivity loads.
        server.records("globalTasks").add(record("taskId", "G1", "taskNo", "N1", "finishStatus", "0", "brandName", "B"));
        GlobalProductActivity tasks =
                open(GlobalProductActivity.class, entry(0, "全球购"));
        RecyclerView taskList = tasks.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(taskList) != null && rows(taskList).size() == 1);
        // The task row starts GlobalSubProductActivity for a result, so forResult takes its
        // intent.
        clickRow(taskList, 0);
        // The purchase list is loaded for the task that was clicked.
        Activity purchases = open(GlobalSubProductActivity.class, forResult(tasks));
        RecyclerView purchaseList = purchases.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(purchaseList) != null && rows(purchaseList).size() == 1);
        clickRow(purchaseList, 0);
        // Clicking the row first and then its request_code view starts the report screen for a
        // result.
        purchaseList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.request_code).performClick();
        Activity report = open(GlobalCreatReportActivity.class, forResult(purchases));
        // The photo grid lives in the YhbUpLoadPicFragment held in picture_container.
        RecyclerView slots = find(report.findViewById(R.id.picture_container), RecyclerView.class);
        // An empty report starts with one tile, the slot to add from.
        assertEquals(1, rows(slots).size());
        // Each round taps the add tile and answers the picker with a new JPEG, three in all.
        for (int i = 0; i < 3; i++) {
            clickRow(slots, 0);
            shadowOf(report).receiveResult(forResult(report), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("g" + i + ".jpg"))));
        }
        YhbUpLoadPicFragment pics = (YhbUpLoadPicFragment)
                ((FragmentActivity) report).getSupportFragmentManager().findFragmentById(R.id.picture_container);
        // Three photos plus the add tile make 4; the failed list must be empty, or not every
        // upload went through.
        waitUntil(() -> rows(slots).size() == 4 && pics.getFailedList().isEmpty());
        ((TextView) report.findViewById(R.id.edit_den)).setText("50ml");
        ((TextView) report.findViewById(R.id.edit_number)).setText("B77");
        // Opens the verdict choice dialog that choose() reads.
        report.findViewById(R.id.discern_result_bt).performClick();
        choose("鉴别为真");
        report.findViewById(R.id.quality_test_submit).performClick();
        // The report is saved under "globalReports" once the submit reaches the server.
        waitUntil(() -> !server.records("globalReports").isEmpty());

        JsonObject saved = server.records("globalReports").get(0);
        assertEquals("G1", saved.get("taskId").getAsString());
        assertEquals("50ml", saved.get("capacity").getAsString());
        // The three uploaded URLs are saved comma-joined in one imgUrl string.
        assertEquals(3, saved.get("imgUrl").getAsString().split(",").length);
        // Saving a report also counts it on its task, raising reportsNumber to 1.
        assertEquals(1, server.records("globalTasks").get(0).get("reportsNumber").getAsInt());
    }

    @Test
    public void photoTemplate_scanningAProductOpensItsTemplateWhichNeedsItsPhotos() throws Exception {
        // The product with two model slots (m1, m2) that scanning "P100" should find.
        JsonObject product = record("productId", "P100", "brandName", "香奈儿", "name", "五号香水");
        JsonArray slots = new JsonArray();
        slots.add(record("exampleImgName", "正面", "id", "m1"));
        slots.add(record("exampleImgName", "瓶底", "id", "m2"));
        product.add("productModelList", slots);
        server.records("templateProducts").add(product);
        // The 拍照模板 entry opens the scanner, and reading a product id opens its template.
        YhbScanActivity scanner = scan(entry(1, "拍照模板"), "P100");
        // The controller is kept so the screen can be destroyed at the end of the test.
        org.robolectric.android.controller.ActivityController<?> screen = Robolectric.buildActivity(IdentTemplatePicLaunchActivity.class, nextStarted(scanner)).setup();
        Activity template = (Activity) screen.get();
        assertEquals("香奈儿", ((TextView) template.findViewById(R.id.tv_brand_name)).getText().toString());
        assertEquals(2, rows(template.findViewById(R.id.rv_main_product_img)).size());
        // Opening the template already creates a template order for the product, before any
        // submit.
        assertEquals("P100", server.records("templateOrders").get(0).get("productId").getAsString());

        // A submit with no photos shows the required-fields toast and marks nothing as submitted.
        template.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("必填项不能为空", ShadowToast.getTextOfLatestToast());
        // "submitted" appears only on a successful submit, so it must not be there yet.
        assertEquals(false, server.records("templateOrders").get(0).has("submitted"));

        // tapping a slot opens the camera, each shot uploaded into the slot it was taken for
        clickRow(template.findViewById(R.id.rv_main_product_img), 0);
        // Tapping slot 0 starts the camera for a result; it is built from that intent so its shots
        // belong to that slot.
        org.robolectric.android.controller.ActivityController<?> camera = Robolectric.buildActivity(com.tortedor.app.minmodule.camera.WjCameraActivity.class, forResult(template)).setup();
        Activity shots = (Activity) camera.get();
        // Each shot is uploaded and added to the record's images, and marks its slot with isUpImg.
        shots.findViewById(R.id.iv_take_photo).performClick();
        JsonObject saved = server.records("templateOrders").get(0);
        // Waits for both the saved image and slot 0's upload flag, so the next slot is taken only
        // after the first is done.
        waitUntil(() -> saved.getAsJsonArray("images").size() == 1 && ((LauchIdentifyPicBean) rows(template.findViewById(R.id.rv_main_product_img)).get(0)).isUpImg());
        // Moves the camera on to the next slot, so the next shot goes to m2.
        shots.findViewById(R.id.iv_next_camera).performClick();
        // the camera takes one shot per 3 s
        waitUntil(() -> { shots.findViewById(R.id.iv_take_photo).performClick(); return saved.getAsJsonArray("images").size() == 2; });
        ((EditText) template.findViewById(R.id.edt_remark)).setText("瓶底批号清晰");
        // the submit button takes one tap per 3 s
        waitUntil(() -> { template.findViewById(R.id.tv_submit).performClick(); return saved.has("submitted"); });
        // Images are saved in shot order, so index 0 is the front shot taken for slot m1.
        JsonObject photo = saved.getAsJsonArray("images").get(0).getAsJsonObject();
        assertEquals("m1", photo.get("productImgId").getAsString());
        assertEquals("正面", photo.get("locationName").getAsString());
        assertEquals("m2", saved.getAsJsonArray("images").get(1).getAsJsonObject().get("productImgId").getAsString());
        assertEquals("瓶底批号清晰", saved.get("remark").getAsString());
        // The upload writes the file under the app's files dir, at oss/tortedor-oss/ followed by
        // the image's imgUrl.
        assertEquals(true, new File(RuntimeEnvironment.getApplication().getFilesDir(), "oss/tortedor-oss/" + photo.get("imgUrl").getAsString()).isFile());
        waitUntil(template::isFinishing);
        assertEquals("保存模板成功", ShadowToast.getTextOfLatestToast());
        // Destroys both screens, since they were built with controllers kept by this test.
        camera.destroy();
        screen.destroy();
    }

    @Test
    public void experimentTemplate_measuredValuesAreLoggedAgainstTheBarcode() throws Exception {
        // The template is found by barcodeId, the code read by the scan below.
        JsonObject template = record("barcodeId", "690123", "productName", "面霜");
        JsonArray items = new JsonArray();
        items.add(record("typeName", "pH", "typeValue", "5"));
        template.add("testingItems", items);
        server.records("testTemplates").add(template);
        // The 实验模板 entry opens the scanner; reading the barcode opens YhbExpirTemActivity.
        YhbScanActivity scanner = scan(entry(0, "实验模板"), "690123");
        YhbExpirTemActivity tem = open(YhbExpirTemActivity.class, nextStarted(scanner));
        RecyclerView list = tem.findViewById(R.id.expir_tem_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Each testing item gets one input, with the reference value from the template shown as
        // its hint.
        EditText value = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.input_et);
        assertEquals("参考正品数据值: 5", value.getHint().toString());
        value.setText("5.1");
        // Confirming logs the typed values under the barcode in "testLogs".
        tem.findViewById(R.id.confirm_upload_tv).performClick();
        waitUntil(() -> !server.records("testLogs").isEmpty());

        JsonObject log = server.records("testLogs").get(0);
        assertEquals("690123", log.get("barcodeId").getAsString());
        assertEquals("5.1", log.getAsJsonArray("testingItems").get(0).getAsJsonObject().get("typeValue").getAsString());
    }

    @Test
    public void rejectByExpressNumber_keepsTheTypeAndReason() throws Exception {
        // The order is found by its express number, SF9, not by an order code.
        JsonObject o = order("2", "discernOrderId", "D6", "pack", "expressNumber", "SF9", "brandName", "B");
        // The express number read here opens the first choice dialog.
        YhbScanActivity scanner = scan(entry(0, "驳回订单"), "SF9");
        // Picks the first row of the first dialog before the reason list opens.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.yhb_rv), 0);
        // "漏液" is saved as rejectType "3".
        choose("漏液");
        Dialog reason = ShadowDialog.getLatestDialog();
        ((TextView) reason.findViewById(R.id.ev_content)).setText("瓶口渗漏");
        // Confirming the reason dialog sends the type together with the typed remark.
        reason.findViewById(R.id.tv_right).performClick();
        // the server stores the rejection before it answers; the toast comes with the answer
        waitUntil(() -> "rejected".equals(o.get("stage").getAsString()) && ShadowToast.getTextOfLatestToast() != null);

        // The saved type is the value of the row chosen by name.
        assertEquals("3", o.get("rejectType").getAsString());
        assertEquals("瓶口渗漏", o.get("rejectRemark").getAsString());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verdicts_dependOnTheOrdersTypeAndOnlyWaitingOrdersOpen() throws Exception {
        // sign is set on D9 only, a family-2 order.
        order("2", "discernOrderId", "D9", "identify", "brandName", "B", "productName", "面霜").addProperty("sign", true);
        order("1", "materialOrderId", "109", "identify", "brandName", "B", "productName", "口红");
        order("2", "discernOrderId", "D8", "pack");
        // Each pair is an order code and the verdict values its choice dialog should list, in
        // display order.
        String[][] cases = {{"验货宝订单D9", "5,105,104"}, {"实物鉴别订单109", "1,2,3"}};
        for (String[] c : cases) {
            // A new list screen per case, so each scan starts fresh.
            YhbWaitIdenListActivity waiting = open(YhbWaitIdenListActivity.class, entry(0, "待鉴别"));
            waiting.findViewById(R.id.ll_right).performClick();
            YhbIdenActivity1 iden = open(YhbIdenActivity1.class, nextStarted(scan(forResult(waiting), c[0])));
            iden.findViewById(R.id.container_status).performClick();
            StringBuilder values = new StringBuilder();
            // Joins each row's getValue() with commas, in adapter order.
            for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.yhb_rv)).getAdapter()).getData()) {
                values.append(values.length() == 0 ? "" : ",").append(((YhbSelectIdentBean) row).getValue());
            }
            // Family 2 offers 5,105,104 and family 1 offers 1,2,3.
            assertEquals(c[1], values.toString());
        }
        // an order already past identification is not found
        YhbWaitIdenListActivity waiting = open(YhbWaitIdenListActivity.class, entry(0, "待鉴别"));
        // D8 is already at "pack", so the identify scan must not find it.
        waiting.findViewById(R.id.ll_right).performClick();
        YhbScanActivity scanner = scan(forResult(waiting), "验货宝订单D8");
        // Nothing is started, and the not-found toast is shown instead.
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertEquals("没有找到相应的订单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void packingAndShipping_needTheScannedOrderAtThatStep() throws Exception {
        // D3 is still at "plastic", one step before packing.
        JsonObject o = order("2", "discernOrderId", "D3", "plastic");
        YhbPackActivity pack = open(YhbPackActivity.class, entry(0, "打包"));
        pack.findViewById(R.id.ll_right).performClick();
        // A pack scan of an order not at the pack step does not return a result.
        YhbScanActivity scanner = scan(forResult(pack), "验货宝订单D3");
        // The scanner stays open, so the pack screen never gets an order.
        assertEquals(false, scanner.isFinishing());

        // Changes the stored record in place, so D3 is now at "pack", still one step before
        // shipping.
        o.addProperty("stage", "pack");
        YhbWaitDeliverListActivity deliver = open(YhbWaitDeliverListActivity.class, entry(0, "待发货"));
        deliver.findViewById(R.id.ll_right).performClick();
        // A deliver scan of a "pack" order shows a check dialog instead of the courier list.
        scan(forResult(deliver), "验货宝订单D3");
        Dialog check = ShadowDialog.getLatestDialog();
        // textOf returns the text only when some TextView in the dialog shows it exactly.
        assertNotNull(textOf(check.getWindow().getDecorView(), "订单不处于待发货状态，请检查"));
        check.findViewById(R.id.tv_right).performClick();
        // Confirming the check dialog leaves the stage unchanged.
        assertEquals("pack", o.get("stage").getAsString());

        // the pre-ship check of a mall order with a defect the buyer must confirm
        order("4", "commodityOrderId", "505", "deliver", "verdict_status", "3");
        // The 发货检测 entry opens the scanner directly; verdict_status "3" on this mall order gives
        // the wait-for-user toast.
        scan(entry(0, "发货检测"), "商城订单505");
        assertEquals("待用户确认中，请稍后再查", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shipCheck_eachScannedOrderShowsItsOwnStatus() throws Exception {
        // Status "6" is shown as 待发货; the "7" order below gets an empty status.
        order("2", "discernOrderId", "D1", "deliver", "status", "6", "brandName", "B", "productName", "口红");
        order("2", "discernOrderId", "D2", "deliver", "status", "7", "brandName", "B", "productName", "面霜");
        YhbScanActivity scanner = open(YhbScanActivity.class, entry(0, "发货检测"));
        RemoteView camera = find(scanner.getWindow().getDecorView(), RemoteView.class);
        // The scanner stays open for this check, so codes go straight into its RemoteView.
        camera.onScanned(new HmsScan("验货宝订单D1", 1));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog info = ShadowDialog.getLatestDialog();
        // D1's status "6" shows as 待发货.
        assertEquals("待发货", ((TextView) info.findViewById(R.id.tv_status)).getText().toString());
        info.findViewById(R.id.tv_close).performClick();
        // Moves the main looper on 3 s before the second read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The second read shows D2's details, with no new scanner opened.
        camera.onScanned(new HmsScan("验货宝订单D2", 1));
        // Waits on the same Dialog object, so the info dialog is shown again rather than replaced.
        waitUntil(() -> info.isShowing());

        assertEquals("B 面霜", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        // Status "7" has no label, so the status view is left empty.
        assertEquals("", ((TextView) info.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void packing_aConsoleScanLeftWithBackLetsTheNextOrderScanStartANewPack() throws Exception {
        // Two orders at "pack": D4's console scan is left unfinished and D5 is packed instead.
        JsonObject first = order("2", "discernOrderId", "D4", "pack");
        JsonObject next = order("2", "discernOrderId", "D5", "pack");
        YhbPackActivity pack = open(YhbPackActivity.class, entry(0, "打包"));
        pack.findViewById(R.id.ll_right).performClick();
        scanInto(pack, "验货宝订单D4");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // A cancel with no data stands for leaving the console scanner with back.
        shadowOf(pack).receiveResult(forResult(pack), Activity.RESULT_CANCELED, null);
        // Resumed as Android would after that cancelled result.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(pack);
        pack.findViewById(R.id.ll_right).performClick();
        scanInto(pack, "验货宝订单D5");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // The console number goes to D5, the order scanned last, not to D4.
        scanInto(pack, "K-5");
        waitUntil(() -> "deliver".equals(next.get("stage").getAsString()));

        // D4 stays at "pack", as its console scan was never completed.
        assertEquals("pack", first.get("stage").getAsString());
        assertEquals("K-5", next.get("packConsole").getAsString());
    }

    @Test
    public void waitingToShip_listsMallAndInKindOrdersOnTheirOwnTabs() throws Exception {
        order("4", "commodityOrderId", "M1", "deliver", "commodityName", "面霜");
        order("1", "materialOrderId", "111", "deliver", "productName", "口红");
        YhbWaitDeliverListActivity deliver = open(YhbWaitDeliverListActivity.class, entry(0, "待发货"));
        ViewPager pager = deliver.findViewById(R.id.vp_yhb_deliver);
        // Tabs 1 and 2 each show one of the two orders seeded at "deliver".
        for (int tab = 1; tab <= 2; tab++) {
            // Copied into a final local so the lambda can capture the tab index.
            final int t = tab;
            pager.setCurrentItem(t);
            waitUntil(() -> rows(pagerPage(deliver, t)) != null && rows(pagerPage(deliver, t)).size() == 1);
            assertEquals(1, rows(pagerPage(deliver, t)).size());
        }
    }

    @Test
    public void scanningWithoutTheRightForThatStep_keepsTheScannerReading() throws Exception {
        // Only type "1", so this user lacks the identify right that setUp's "2" gives.
        UserBean receiver = new UserBean();
        receiver.setYhbType(Arrays.asList("1"));
        // Replaces setUp's login, so the scan below is checked against the narrower rights.
        loggedIn(receiver, "s1");
        // sign and uploaded are set so the refusal comes from the missing right alone.
        JsonObject o = order("2", "discernOrderId", "D7", "identify");
        o.addProperty("sign", true);
        o.addProperty("uploaded", true);
        YhbWaitIdenListActivity waiting = open(YhbWaitIdenListActivity.class, entry(0, "待鉴别"));
        waiting.findViewById(R.id.ll_right).performClick();
        YhbScanActivity scanner = open(YhbScanActivity.class, forResult(waiting));
        RemoteView camera = find(scanner.getWindow().getDecorView(), RemoteView.class);
        camera.onScanned(new HmsScan("验货宝订单D7", 1));
        // Waits for the no-identify-right toast.
        waitUntil(() -> "没有鉴别权限".equals(ShadowToast.getTextOfLatestToast()));
        // Lets 3 s pass on the main looper to check the scanner is not paused after the refusal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("没有鉴别权限", ShadowToast.getTextOfLatestToast());
        // The camera keeps scanning, so staff can read another code right away.
        assertEquals(false, camera.isScanPaused());
    }

    @Test
    public void inKindWorkbench_showsItsOwnEntriesAndOnePercentage() throws Exception {
        // Statistics are stored per user id, here the logged-in "s1".
        JsonObject stats = record("userId", "s1");
        JsonObject month = record("physicalPercentage", "3.00%");
        month.addProperty("physicalSignedQuantity", 4);
        month.addProperty("physicalQuantity", 9);
        stats.add("thisMonth", month);
        server.records("yhbStatistics").add(stats);
        // Builds the type-1 workbench by hand, as it is checked itself rather than used to reach
        // an entry.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        YhbWorkActivity1.start(mine, 1);
        Activity work = open(YhbWorkActivity1.class, shadowOf(mine).getNextStartedActivity());
        RecyclerView statics = work.findViewById(R.id.staticsRecyclerView);
        // The in-kind workbench shows four figures.
        waitUntil(() -> rows(statics) != null && rows(statics).size() == 4);

        StringBuilder shown = new StringBuilder();
        // Joins title, number and remark for each figure; a missing remark prints as "null"
        // through StringBuilder.append.
        for (Object r : rows(statics)) shown.append(((MineSubBean) r).getTitle()).append(((MineSubBean) r).getNumber()).append(((MineSubBean) r).getRemark()).append(";");
        // Signed shows physicalSignedQuantity 4 and orders shows physicalQuantity 9 with the one
        // percentage, "3.00%". Identify and pack were not seeded, so they show 0.
        assertEquals("实物签收4null;实物鉴别0null;实物打包0null;实物订单93.00%;", shown.toString());
        StringBuilder entries = new StringBuilder();
        for (Object r : rows(work.findViewById(R.id.workRecyclerView))) entries.append(((MineSubBean) r).getTitle()).append(",");
        // The thirteen in-kind entries, in grid order.
        assertEquals("签收,待鉴别,打包,待发货,更新货架,重新打印,退货上架,实验模板,入库单,批次号,编码入库,拍照模板,选择打印机,", entries.toString());
    }

    private static String textOf(View root, String text) {
        // contentEquals compares the characters of the view's CharSequence, so styled text still
        // matches the plain string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return text;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth first; the first TextView showing exactly that text ends the search.
                String t = textOf(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static File photo(String name) throws Exception {
        // The file goes in the cache dir, and the same name is overwritten on each call.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A small 64×64 bitmap is enough to give the screens a decodable JPEG to upload.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    private static View pagerPage(Activity activity, int index) {
        // Takes the first ViewPager in the window, so screens with more than one pager would give
        // the outer one.
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        // Asks the adapter for the page's fragment by index.
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // Null until the fragment has made its view; rows() passes that null through, so the waits
        // keep polling.
        return f.getView();
    }
}
