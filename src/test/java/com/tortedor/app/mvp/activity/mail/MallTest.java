package com.tortedor.app.mvp.activity.mail;

import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.mail.GoodBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.MallRoutes;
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
 * The mall screens against the stand-in server: the class tree, and the goods of a series and of a
 * keyword in the search screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MallTest {

    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
        MallRoutes.register(server);
    }

    @Before
    public void setUp() {
        reset(server);
        NetApplication.getInstance().setUserBean(new UserBean());
    }

    private static void good(String singleId, String seriesId, String name) {
        JsonObject g = new JsonObject();
        g.addProperty("singleId", singleId);
        g.addProperty("commodityId", "c-" + singleId);
        g.addProperty("seriesId", seriesId);
        g.addProperty("name", name);
        g.addProperty("commodityName", name);
        g.addProperty("brandName", "示例品牌");
        g.addProperty("price", "199.00");
        g.addProperty("stock", 5);
        server.records("goods").add(g);
    }

    @Test
    public void classes_listTheSeriesTheServerHolds() throws Exception {
        for (String name : new String[]{"香水", "口红"}) {
            JsonObject c = new JsonObject();
            c.addProperty("seriesId", "s-" + name);
            c.addProperty("name", name);
            c.add("childs", new JsonArray());
            server.records("seriesClasses").add(c);
        }
        ShopMallClassActivity activity = Robolectric.buildActivity(ShopMallClassActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_laywers);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void search_ofASeries_listsTheGoodsOfThatSeries() throws Exception {
        good("g1", "s1", "玫瑰香水");
        good("g2", "s1", "柑橘香水");
        good("g3", "s2", "丝绒口红");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleGoodsSearchActivity.class);
        intent.putExtra("searchTxt", "香水");
        intent.putExtra("seriesId", "s1");
        SaleGoodsSearchActivity activity = Robolectric.buildActivity(SaleGoodsSearchActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_goodsList);
        waitUntil(() -> list.getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);

        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(2, shown.size());
        assertEquals("g1", ((GoodBean) shown.get(0)).getSingleId());
        assertEquals("g2", ((GoodBean) shown.get(1)).getSingleId());
    }

    @Test
    public void search_byTypedKeyword_listsTheGoodsWhoseNamesHoldIt() throws Exception {
        good("g1", "s1", "玫瑰香水");
        good("g3", "s2", "丝绒口红");
        SaleGoodsSearchActivity activity = Robolectric.buildActivity(SaleGoodsSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_keyword);
        input.setText("口红");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        final RecyclerView list = activity.findViewById(R.id.rv_goodsList);
        waitUntil(() -> list.getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(1, shown.size());
        assertEquals("g3", ((GoodBean) shown.get(0)).getSingleId());
    }

    @Test
    public void goodsDetail_addToCart_putsTheProductInMyCart() throws Exception {
        UserBean user = new UserBean();
        user.setTokenUserId("u1");
        user.setToken("t-u1");
        user.setMobileNo("13800000001");
        NetApplication.getInstance().setUserBean(user);
        SpUtils.putString("UserId", "u1");
        SpUtils.putString("UserToken", "t-u1");
        JsonObject current = new JsonObject();
        current.addProperty("price", "199.00");
        current.addProperty("value", "50ml");
        current.addProperty("specificationId", "g1");
        current.addProperty("stock", 5);
        JsonObject image = new JsonObject();
        image.addProperty("singleId", "g1");
        image.addProperty("imgUrl", "http://127.0.0.1/none.png");
        JsonArray images = new JsonArray();
        images.add(image);
        current.add("goodsImgs", images);
        JsonObject detail = new JsonObject();
        detail.addProperty("singleId", "g1");
        detail.addProperty("commodityId", "c1");
        detail.addProperty("name", "玫瑰香水");
        detail.addProperty("brandId", "b1");
        detail.addProperty("brandName", "示例品牌");
        detail.add("currentSingleProduct", current);
        JsonArray specs = new JsonArray();
        JsonObject spec = current.deepCopy();
        spec.remove("goodsImgs");
        specs.add(spec);
        detail.add("specificationsList", specs);
        server.records("goodsDetails").add(detail);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopMallDetailsActivity1.class);
        intent.putExtra("singleId", "g1");
        ShopMallDetailsActivity1 activity = Robolectric.buildActivity(ShopMallDetailsActivity1.class, intent).setup().get();
        waitUntil(() -> server.calls.stream().anyMatch(c -> c.path.endsWith("getMyShoppingCarts")));

        activity.findViewById(R.id.ll_add).performClick();
        waitUntil(() -> !server.records("cart").isEmpty());

        assertEquals(1, server.records("cart").size());
        JsonObject row = server.records("cart").get(0);
        assertEquals("u1", row.get("userId").getAsString());
        assertEquals("g1", row.get("singleId").getAsString());
        assertEquals("c1", row.get("commodityId").getAsString());
        assertEquals("50ml", row.get("standardValue").getAsString());
        assertEquals(199.0, row.get("payPrice").getAsDouble(), 0.001);
    }

    @Test
    public void brandPicker_listsTheBrandsOfTheClass() throws Exception {
        String[][] brands = {{"b1", "香奈儿", "Chanel", "cls1", "true"}, {"b2", "迪奥", "Dior", "cls1", "false"},
                {"b3", "兰蔻", "Lancome", "cls1", "false"}, {"b4", "别类", "Other", "cls2", "false"}};
        for (String[] b : brands) {
            JsonObject brand = new JsonObject();
            brand.addProperty("id", b[0]);
            brand.addProperty("name", b[1]);
            brand.addProperty("englishName", b[2]);
            brand.addProperty("classId", b[3]);
            brand.addProperty("hot", Boolean.parseBoolean(b[4]));
            server.records("productBrands").add(brand);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectBrandActivity.class);
        intent.putExtra("value", "cls1");
        intent.putExtra("type", 0);
        SelectBrandActivity activity = Robolectric.buildActivity(SelectBrandActivity.class, intent).setup().get();
        final android.widget.ListView list = activity.findViewById(R.id.lv_sort);
        waitUntil(() -> brandCount(list) == 3);

        assertEquals(3, brandCount(list));
    }

    private static int brandCount(android.widget.ListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? -1 : adapter.getCount();
    }
}
