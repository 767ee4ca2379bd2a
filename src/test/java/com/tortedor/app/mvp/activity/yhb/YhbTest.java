package com.tortedor.app.mvp.activity.yhb;

import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.tortedor.app.mvp.activity.yhb.tiktok.TikTokBuyActivity;
import com.tortedor.app.mvp.fragment.ident.RecoveryTaskFragment;
import com.tortedor.app.mvp.fragment.ident.TiktokTaskFragment;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryTaskBuyBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.StandinServer;
import com.tortedor.standin.YhbRoutes;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The staff (yhb) screens against the stand-in server: the workbench's statistics, the buy-back
 * purchasing tasks of a tab, submitting a task's purchase numbers, the mystery-buyer tasks, putting
 * an order on a scanned shelf, the wrongly identified orders, and finding the order of a parcel
 * to sign in by its express number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class YhbTest {

    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
        YhbRoutes.register(server);
    }

    @Before
    public void setUp() {
        reset(server);
        SpUtils.putBoolean("PlatformServices", true);
        UserBean bean = new UserBean();
        bean.setTokenUserId("s1");
        bean.setToken("t-s1");
        bean.setYhbType(Arrays.asList("1", "2"));
        NetApplication.getInstance().setUserBean(bean);
        SpUtils.putString("UserId", "s1");
        SpUtils.putString("UserToken", "t-s1");
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static List<?> rows(RecyclerView view) {
        return view.getAdapter() == null ? null : ((BaseQuickAdapter<?, ?>) view.getAdapter()).getData();
    }

    private static int size(RecyclerView view) {
        List<?> rows = rows(view);
        return rows == null ? 0 : rows.size();
    }

    private static JsonObject recoveryOrder(String id, int status, String product) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("productName", product);
        o.addProperty("status", status);
        o.addProperty("createTime", "2026-12-01 10:00:00");
        o.addProperty("totalOrderAmount", "99.00");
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
        server.records("yhbStatistics").add(stats);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YhbWorkActivity1.class).putExtra("value", 0);
        YhbWorkActivity1 activity = Robolectric.buildActivity(YhbWorkActivity1.class, intent).setup().get();
        final RecyclerView statics = activity.findViewById(R.id.staticsRecyclerView);
        waitUntil(() -> size(statics) == 4);

        List<?> list = rows(statics);
        assertEquals(4, list.size());
        assertEquals("签收", ((MineSubBean) list.get(0)).getTitle());
        assertEquals(7, ((MineSubBean) list.get(0)).getNumber());
        assertEquals(3, ((MineSubBean) list.get(1)).getNumber());
        RecyclerView work = activity.findViewById(R.id.workRecyclerView);
        assertEquals(18, size(work));
    }

    @Test
    public void recoveryBuy_firstTabListsTheTasksStillToBuy() throws Exception {
        recoveryOrder("R1", 0, "面霜");
        recoveryOrder("R2", 0, "精华");
        recoveryOrder("R3", 3, "口红");
        RecoveryBuyActivity activity = Robolectric.buildActivity(RecoveryBuyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecoveryTaskFragment first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecoveryTaskFragment && f.getArguments().getInt("status") == 0) first = (RecoveryTaskFragment) f;
        }
        assertNotNull(first);
        final RecyclerView list = first.getView().findViewById(R.id.commodity_list);
        waitUntil(() -> size(list) == 2);
        assertEquals(2, size(list));
        assertEquals("R1", ((RecoveryTaskBuyBean) rows(list).get(0)).getOrderId());
        assertEquals("R2", ((RecoveryTaskBuyBean) rows(list).get(1)).getOrderId());
    }

    @Test
    public void recoveryBuyInfo_submitsThePurchaseNumbersToTheServer() throws Exception {
        final JsonObject order = recoveryOrder("R5", 0, "面霜");
        RecoveryTaskBuyBean task = new Gson().fromJson(order, RecoveryTaskBuyBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecoveryBuyInfoActivity.class)
                .putExtra("value", task).putExtra("value1", 1);
        RecoveryBuyInfoActivity activity = Robolectric.buildActivity(RecoveryBuyInfoActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.edit_logistics)).setText("SF1001");
        ((EditText) activity.findViewById(R.id.edit_order)).setText("XY2002");
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> order.get("status").getAsInt() == 3);

        assertEquals(3, order.get("status").getAsInt());
        assertEquals("XY2002", order.get("xianyuOrderId").getAsString());
        assertEquals("SF1001", order.get("logisticsOrderNo").getAsString());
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
        settle();

        assertEquals(1, order.get("status").getAsInt());
        assertEquals(false, order.has("xianyuOrderId"));
    }

    @Test
    public void tiktokBuy_firstTabListsTheTasksNotBoughtYet() throws Exception {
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
        for (RecyclerView v : recyclers(first.getView())) found = v;
        final RecyclerView list = found;
        assertNotNull(list);
        waitUntil(() -> size(list) == 2);
        assertEquals(2, size(list));
        assertEquals("T1", ((TiktokTaskBean) rows(list).get(0)).getTaskId());
        assertEquals("T3", ((TiktokTaskBean) rows(list).get(1)).getTaskId());
    }

    @Test
    public void shelves_putsTheInKindOrderOnTheScannedShelf() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YhbShelvesActivity.class)
                .putExtra("value", "M100").putExtra("value1", 2).putExtra("value2", 1);
        YhbShelvesActivity activity = Robolectric.buildActivity(YhbShelvesActivity.class, intent).setup().get();

        // "到达货架,更新货架信息" opens the scanner for the shelf code
        activity.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(scan);
        assertEquals(YhbScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(4, scan.intent.getIntExtra("value", -1));
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result_code_scan", "A-03-2"));
        shadowOf(Looper.getMainLooper()).idle();

        // confirm the shelf number in the dialog
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> !server.records("shelvedOrders").isEmpty() && activity.isFinishing());

        List<JsonObject> shelved = server.records("shelvedOrders");
        assertEquals(1, shelved.size());
        assertEquals("M100", shelved.get(0).get("orderId").getAsString());
        assertEquals("materialDiscernOrderId", shelved.get(0).get("idKey").getAsString());
        assertEquals("A-03-2", shelved.get(0).get("shelfNumber").getAsString());
        assertEquals("s1", shelved.get(0).get("userId").getAsString());
    }

    @Test
    public void identErrors_listsTheWronglyIdentifiedOrders() throws Exception {
        for (String id : new String[]{"W1", "W2", "W3"}) {
            JsonObject o = new JsonObject();
            o.addProperty("discernOrderId", id);
            o.addProperty("productName", "口红");
            o.addProperty("brandName", "Brand");
            o.addProperty("genuineFake", "1");
            o.addProperty("createTime", "2026-12-01 10:00:00");
            server.records("wrongOrders").add(o);
        }
        IdentErrorListActivity activity = Robolectric.buildActivity(IdentErrorListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> size(list) == 3);
        assertEquals(3, size(list));
        assertEquals("W1", ((SquareListBean.DataBean.ItemsBean) rows(list).get(0)).getDiscernOrderId());
    }

    @Test
    public void signIn_typedExpressNumberFindsTheInKindOrderShippedWithIt() throws Exception {
        JsonObject order = new JsonObject();
        order.addProperty("materialOrderId", "M7");
        order.addProperty("productName", "面霜");
        order.addProperty("fromExpressNumber", "SF777");
        order.addProperty("fromMobileNo", "13800001234");
        order.addProperty("status", 1);
        server.records("materialOrders").add(order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YhbScanActivity.class)
                .putExtra("value", 11).putExtra("value1", 2).putExtra("value2", "");
        YhbScanActivity activity = Robolectric.buildActivity(YhbScanActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_input_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.ev_content)).setText("SF777");
        dialog.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(com.tortedor.app.mvp.activity.yhb.material.MaterialWaitSignActivity.class.getName(), next.getComponent().getClassName());
        List<?> found = (List<?>) next.getSerializableExtra("value");
        assertEquals(1, found.size());
        assertEquals("M7", ((com.tortedor.sgcore.model.bean.InKindBean) found.get(0)).getMaterialOrderId());
    }

    @Test
    public void recoveryBuy_longPressAndConfirmDeletesTheTask() throws Exception {
        recoveryOrder("R8", 0, "面霜");
        recoveryOrder("R9", 0, "精华");
        RecoveryBuyActivity activity = Robolectric.buildActivity(RecoveryBuyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecoveryTaskFragment first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecoveryTaskFragment && f.getArguments().getInt("status") == 0) first = (RecoveryTaskFragment) f;
        }
        assertNotNull(first);
        final RecyclerView list = first.getView().findViewById(R.id.commodity_list);
        waitUntil(() -> size(list) == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_wchs).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> size(list) == 1);

        assertEquals(1, server.records("recoveryBuyOrders").size());
        assertEquals("R9", server.records("recoveryBuyOrders").get(0).get("orderId").getAsString());
        assertEquals(1, size(list));
        assertEquals("R9", ((RecoveryTaskBuyBean) rows(list).get(0)).getOrderId());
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
        last.addProperty("zssPercentage", "2.50");
        stats.add("lastMonth", last);
        stats.add("thisMonth", new JsonObject());
        server.records("yhbStatistics").add(stats);

        com.tortedor.app.mvp.activity.yhb.zss.ZssWorkActivity activity =
                Robolectric.buildActivity(com.tortedor.app.mvp.activity.yhb.zss.ZssWorkActivity.class).setup().get();
        final RecyclerView statics = activity.findViewById(R.id.staticsRecyclerView);
        waitUntil(() -> size(statics) == 1);

        assertEquals(1, size(statics));
        assertEquals(12, ((MineSubBean) rows(statics).get(0)).getNumber());
        assertEquals("提成金额/元：300.00", ((android.widget.TextView) activity.findViewById(R.id.royaltyText)).getText().toString());
        assertEquals("扣除金额/元：45.00", ((android.widget.TextView) activity.findViewById(R.id.deductedText)).getText().toString());
        // the ZSS menu: sign, buy-back purchasing, storage, claim, print, product storage, reprint
        assertEquals(7, size((RecyclerView) activity.findViewById(R.id.workRecyclerView)));
    }

    @Test
    public void globalPurchase_listsTheUnfinishedTasksAndTheirPurchases() throws Exception {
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

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.tortedor.app.mvp.activity.yhb.global.GlobalSubProductActivity.class)
                .putExtra("value", "N1");
        com.tortedor.app.mvp.activity.yhb.global.GlobalSubProductActivity purchases =
                Robolectric.buildActivity(com.tortedor.app.mvp.activity.yhb.global.GlobalSubProductActivity.class, intent).setup().get();
        final RecyclerView purchaseList = purchases.findViewById(R.id.recycler_view);
        waitUntil(() -> size(purchaseList) == 2);
        assertEquals(2, size(purchaseList));
        assertEquals("G1", ((com.tortedor.sgcore.model.bean.yhb.global.GlobalProductBean) rows(purchaseList).get(0)).getTaskId());
    }

    private static List<RecyclerView> recyclers(android.view.View root) {
        List<RecyclerView> out = new java.util.ArrayList<>();
        if (root instanceof RecyclerView) {
            out.add((RecyclerView) root);
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(recyclers(g.getChildAt(i)));
        }
        return out;
    }
}
