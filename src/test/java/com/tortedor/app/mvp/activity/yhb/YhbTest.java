package com.tortedor.app.mvp.activity.yhb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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
import com.tortedor.app.mvp.activity.yhb.recorvey.RecoveryBuyActivity;
import com.tortedor.app.mvp.activity.yhb.recorvey.RecoveryBuyInfoActivity;
import com.tortedor.app.mvp.activity.yhb.tiktok.TikTokBuyActivity;
import com.tortedor.app.mvp.fragment.ident.RecoveryTaskFragment;
import com.tortedor.app.mvp.fragment.ident.TiktokTaskFragment;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.MineSubBean;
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
 * purchasing tasks of a tab, submitting a task's purchase numbers, and the mystery-buyer tasks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class YhbTest {

    private static StandinServer server;

    private interface Condition {
        boolean met();
    }

    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
        YhbRoutes.register(server);
    }

    @Before
    public void setUp() {
        server.store.clear();
        SpUtils.init(RuntimeEnvironment.getApplication());
        SpUtils.putBoolean("PlatformServices", true);
        UserBean bean = new UserBean();
        bean.setTokenUserId("s1");
        bean.setToken("t-s1");
        bean.setYhbType(Arrays.asList("1", "2"));
        NetApplication.getInstance().setUserBean(bean);
        SpUtils.putString("UserId", "s1");
        SpUtils.putString("UserToken", "t-s1");
    }

    private static void waitUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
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
