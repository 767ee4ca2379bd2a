/*
 * Robolectric tests that drive the mall screens against a local StandinServer and assert on what
 * each screen lists and what it writes back to the server. One server is started for the whole
 * class with the mall routes registered. Each test clears it, seeds JSON records into named
 * collections such as goods, goodsDetails, users, commodityOrders and productBrands, then builds
 * an activity and polls with waitUntil until its adapter shows the expected rows. Screens that an
 * activity starts are rebuilt from the Intent it fired, taken with nextStarted. The static helpers
 * only seed records or dig list views out of adapters and headers.
 */
package com.tortedor.app.mvp.activity.mail;

import static com.tortedor.app.AppTestSupport.callsTo;
import static com.tortedor.app.AppTestSupport.listSize;
import static com.tortedor.app.AppTestSupport.loggedIn;
import static com.tortedor.app.AppTestSupport.nextStarted;
import static com.tortedor.app.AppTestSupport.record;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortedor.app.AppTestSupport;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.MallRecentBean;
import com.tortedor.sgcore.model.bean.commun.FindBean;
import com.tortedor.sgcore.model.bean.shand.ShandSaleGoodBean;
import com.tortedor.sgcore.model.bean.mail.GoodBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.standin.MallRoutes;
import com.tortedor.standin.StandinServer;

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

import java.util.List;

/**
 * The mall screens against the stand-in server: the class tree, the goods of a series and of a
 * keyword in the search screen, a goods detail (recent buyers, brand goods, hot goods, cart, arrival
 * notice), a brand's page and my favourites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MallTest {

    /**
     * Shared by every test and helper; it is set once before any test runs and holds the record
     * collections and the log of request calls.
     */
    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        // Started once per class rather than per test, so tests must not rely on records or calls
        // left by an earlier test; setUp clears them.
        server = StandinServer.start();
        MallRoutes.register(server);
    }

    @Before
    public void setUp() {
        // Empties the server before each test so that record counts and call counts such as
        // callsTo start from zero.
        reset(server);
        // A fresh, empty UserBean leaves the app without a signed-in user until a test calls
        // loggedIn.
        NetApplication.getInstance().setUserBean(new UserBean());
    }

    @After
    public void tearDown() {
        // Stops work the screens left running so that it cannot reach the server after the next
        // test has reset it.
        AppTestSupport.stopBackgroundWork();
    }

    /**
     * Appends one goods record whose name and commodityName are the same; commodityId is derived,
     * so g1 becomes c-g1, which differs from the c1 that detail() uses.
     */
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
        // Two top-level classes, each with an empty childs array, so the list is expected to hold
        // exactly two rows.
        for (String name : new String[]{"香水", "口红"}) {
            JsonObject c = new JsonObject();
            c.addProperty("seriesId", "s-" + name);
            c.addProperty("name", name);
            c.add("childs", new JsonArray());
            server.records("seriesClasses").add(c);
        }
        ShopMallClassActivity activity = Robolectric.buildActivity(ShopMallClassActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_laywers);
        // Adapter loading is asynchronous, so the test polls until the count reaches two before
        // asserting.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void search_ofASeries_listsTheGoodsOfThatSeries() throws Exception {
        good("g1", "s1", "玫瑰香水");
        good("g2", "s1", "柑橘香水");
        good("g3", "s2", "丝绒口红");
        // Series s1 holds g1 and g2 while g3 is in s2, so the series filter should leave two rows,
        // in seeding order.
        SaleGoodsSearchActivity activity = search("香水", "s1");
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
        // Started with no extras, so nothing is searched until a keyword is entered.
        SaleGoodsSearchActivity activity = Robolectric.buildActivity(SaleGoodsSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_keyword);
        input.setText("口红");
        // Only an Enter key-down is dispatched, which is what is expected to start the keyword
        // search.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        final RecyclerView list = activity.findViewById(R.id.rv_goodsList);
        waitUntil(() -> list.getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(1, shown.size());
        assertEquals("g3", ((GoodBean) shown.get(0)).getSingleId());
    }

    @Test
    public void search_openedWithAText_listsTheGoodsWhoseNamesHoldIt() throws Exception {
        good("g1", "s1", "玫瑰香水");
        good("g3", "s2", "丝绒口红");
        // An empty series id leaves only the text, which matches the name of g3 alone.
        SaleGoodsSearchActivity activity = search("口红", "");
        final RecyclerView list = activity.findViewById(R.id.rv_goodsList);
        // Also requires exactly one request to the drop-down search path, so the list is known to
        // come from that single call.
        waitUntil(() -> callsTo(server, "mk/app/es/searchByDropDownKey") == 1 && listSize(list) == 1);

        assertEquals(1, listSize(list));
        assertEquals("g3", ((GoodBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getSingleId());
    }

    /** The search screen opened with a text and a series id, as the screens that start it do. */
    private static SaleGoodsSearchActivity search(String searchTxt, String seriesId) {
        // Both extras are always set, even when empty, as the callers of the screen do.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleGoodsSearchActivity.class);
        intent.putExtra("searchTxt", searchTxt);
        intent.putExtra("seriesId", seriesId);
        return Robolectric.buildActivity(SaleGoodsSearchActivity.class, intent).setup().get();
    }

    /** The detail of g1 (commodity c1, brand b1) with the stock given, as queryDetail answers it. */
    private static void detail(int stock) {
        // The current product carries the stock under test; 0 makes the goods sold out and 5
        // leaves it in stock.
        JsonObject current = new JsonObject();
        current.addProperty("price", "199.00");
        current.addProperty("value", "50ml");
        // The specification id equals the single id g1, which ties the spec back to the goods that
        // openDetail opens.
        current.addProperty("specificationId", "g1");
        current.addProperty("stock", stock);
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
        // The single specification entry is the current product without its image list.
        JsonObject spec = current.deepCopy();
        spec.remove("goodsImgs");
        specs.add(spec);
        detail.add("specificationsList", specs);
        server.records("goodsDetails").add(detail);
    }

    /** A good of brand b1 in series s1 with its price and how many bought it. */
    private static void brandGood(String singleId, String price, int payPersons) {
        good(singleId, "s1", "香水" + singleId);
        // Reads back the record that good() just appended, the last in the list, and adds the
        // brand b1, a series name, the price and the buyer count to it.
        JsonObject g = server.records("goods").get(server.records("goods").size() - 1);
        g.addProperty("brandId", "b1");
        g.addProperty("seriesName", "香水系列");
        g.addProperty("price", price);
        g.addProperty("payPersons", payPersons);
    }

    /** A user u2 of that nickname who has bought the goods c1 (a paid order). */
    private static void recentBuyer(String nickName) {
        // Only the order line's commodityId has to match the detail's c1 for u2 to count as a
        // recent buyer.
        server.records("users").add(record("userId", "u2", "nickName", nickName));
        JsonObject paid = record("commodityOrderId", "o1", "userId", "u2", "status", "7");
        JsonArray lines = new JsonArray();
        lines.add(record("commodityId", "c1", "standardValue", "50ml"));
        paid.add("orders", lines);
        server.records("commodityOrders").add(paid);
    }

    /**
     * Opens goods g1 and returns only after the screen has requested the shopping cart, so the
     * tests start once that request has gone out.
     */
    private static ShopMallDetailsActivity1 openDetail() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopMallDetailsActivity1.class);
        intent.putExtra("singleId", "g1");
        ShopMallDetailsActivity1 activity = Robolectric.buildActivity(ShopMallDetailsActivity1.class, intent).setup().get();
        waitUntil(() -> server.calls.stream().anyMatch(c -> c.path.endsWith("getMyShoppingCarts")));
        return activity;
    }

    @Test
    public void goodsDetail_showsRecentBuyersBrandAndHotGoods_andAddsToCart() throws Exception {
        // Adding to the cart is expected to write userId u1, which is why a user is signed in
        // first.
        loggedIn("u1", "13800000001");
        detail(5);
        // Buyer counts 1, 3 and 8 set the hot order g3, g2, g1, and prices 199, 99 and 299 set the
        // price order that the brand page tests.
        brandGood("g1", "199.00", 1);
        brandGood("g2", "99.00", 3);
        brandGood("g3", "299.00", 8);
        recentBuyer("Bob");
        ShopMallDetailsActivity1 activity = openDetail();
        TextView recent = header(activity, R.id.tv_recently_pay);
        waitUntil(() -> recent.getText().length() > 0 && listSize(header(activity, R.id.rv_brand)) == 2
                && hotGoods(activity).getData().size() == 3);

        // One recent buyer gives a count of 1; the trailing space is part of the expected text.
        assertEquals("最近购买(1) ", recent.getText().toString());
        assertEquals("Bob", ((MallRecentBean.DataBean.ItemsBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView)
                header(activity, R.id.rv_recently)).getAdapter()).getData().get(0)).getUserName());
        // All three brand b1 goods are counted here, although the brand strip itself is expected
        // to hold two rows.
        assertEquals("3款商品在售", ((TextView) header(activity, R.id.tv_brand_sale)).getText().toString());
        assertEquals("g3", ((GoodBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView) header(activity, R.id.rv_brand))
                .getAdapter()).getData().get(0)).getSingleId());
        // Hot goods follow the buyer counts in descending order, 8, 3 and 1, so g3 comes first and
        // g1 third.
        List<?> hot = hotGoods(activity).getData();
        assertEquals("g3", ((GoodBean) hot.get(0)).getSingleId());
        assertEquals("g1", ((GoodBean) hot.get(2)).getSingleId());
        // Tapping the count opens the full list of recent buyers, which is rebuilt from the Intent
        // the detail screen fired.
        recent.performClick();
        SaleRecentPurchasesActivity all = Robolectric.buildActivity(SaleRecentPurchasesActivity.class, nextStarted(activity)).setup().get();
        waitUntil(() -> listSize(all.findViewById(R.id.recycler_view)) == 1);
        assertEquals(1, listSize(all.findViewById(R.id.recycler_view)));

        // The cart row is expected to carry the spec value 50ml and a pay price of 199.0, both
        // taken from the current product that detail() seeded.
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
    public void goodsDetail_recentBuyerNamedInEntities_showsTheMaskedName() throws Exception {
        loggedIn("u1", "13800000001");
        detail(5);
        // The nickname is stored as numeric character entities, and the row is expected to show
        // the decoded name with its middle masked by two asterisks.
        recentBuyer("&#24352;&#19977;&#20016;");
        ShopMallDetailsActivity1 activity = openDetail();
        TextView recent = header(activity, R.id.tv_recently_pay);
        waitUntil(() -> recent.getText().length() > 0);
        recent.performClick();
        SaleRecentPurchasesActivity all = Robolectric.buildActivity(SaleRecentPurchasesActivity.class, nextStarted(activity)).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        waitUntil(() -> listSize(list) == 1 && list.findViewHolderForAdapterPosition(0) != null);

        assertEquals("张**丰", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void goodsDetail_soldOut_arrivalNoticeIsKeptOnceThenHints() throws Exception {
        loggedIn("u1", "13800000001");
        // With stock at 0 the bottom button becomes the arrival notice, so the test waits until it
        // is shown.
        detail(0);
        ShopMallDetailsActivity1 activity = openDetail();
        View notice = activity.findViewById(R.id.tv_bottom1);
        waitUntil(notice::isShown);

        notice.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订阅成功，到货后将通知您", ShadowToast.getTextOfLatestToast());
        // The second click comes after a pause of just over three seconds and is expected to bring
        // up a dialog rather than store a second notice.
        Thread.sleep(3100);
        notice.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        // Exactly one notice record for u1 and g1 after two clicks shows that the second click did
        // not save the notice again.
        assertEquals(1, server.records("arrivalNotices").size());
        assertEquals("u1", server.records("arrivalNotices").get(0).get("userId").getAsString());
        assertEquals("g1", server.records("arrivalNotices").get(0).get("singleId").getAsString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void brandPage_fromDetail_listsTheBrandSeries_sortsByPrice_andSearchesTheBrand() throws Exception {
        loggedIn("u1", "13800000001");
        detail(5);
        brandGood("g1", "199.00", 1);
        brandGood("g2", "99.00", 3);
        brandGood("g3", "299.00", 8);
        // x1 is in series s1 but has no brand b1, so the brand page should still list only the
        // three goods of b1.
        good("x1", "s1", "香水别牌");
        ShopMallDetailsActivity1 detail = openDetail();
        waitUntil(() -> listSize(header(detail, R.id.rv_brand)) == 2);
        // The end of the brand strip starts the brand page, which is built from the fired Intent.
        header(detail, R.id.ll_brand_end).performClick();
        Intent next = nextStarted(detail);
        SearchBrandGoodActivity activity = Robolectric.buildActivity(SearchBrandGoodActivity.class, next).setup().get();
        RecyclerView goods = activity.findViewById(R.id.rv_goods);
        waitUntil(() -> listSize(goods) == 3);
        // The left column of the brand page is expected to hold two entries for the single series
        // s1.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_brand_left)).getAdapter().getItemCount());

        // The first tap sorts by ascending price, 99, 199 and 299, so g2 is first and g3 last; the
        // second tap reverses that order.
        activity.findViewById(R.id.ll_price_sl).performClick();
        waitUntil(() -> "g2".equals(shownId(goods, 0)));
        assertEquals("g3", shownId(goods, 2));
        activity.findViewById(R.id.ll_price_sl).performClick();
        waitUntil(() -> "g3".equals(shownId(goods, 0)));
        assertEquals("g2", shownId(goods, 2));

        EditText input = activity.findViewById(R.id.et_search);
        // The names of brand goods are the series word plus the single id, so the text g2 matches
        // only the goods g2.
        input.setText("g2");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> listSize(goods) == 1);
        assertEquals("g2", shownId(goods, 0));
    }

    /**
     * The hot goods list is looked up by a raw view id, and its adapter also carries the header
     * that holds the brand and recent buyer views.
     */
    private static BaseQuickAdapter<?, ?> hotGoods(ShopMallDetailsActivity1 activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(2131297503)).getAdapter();
    }

    /** A view of the detail's list header. */
    private static <T extends View> T header(ShopMallDetailsActivity1 activity, int id) {
        // The detail's header views live in the hot goods adapter's header layout rather than in
        // the activity layout, so they are searched there.
        return hotGoods(activity).getHeaderLayout().findViewById(id);
    }

    /**
     * Returns null until the list holds more than i rows, so waitUntil can poll it without an
     * index error.
     */
    private static String shownId(RecyclerView list, int i) {
        List<?> data = listSize(list) > i ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() : null;
        return data != null ? ((GoodBean) data.get(i)).getSingleId() : null;
    }

    @Test
    public void favourites_listMyKeptListings_thenMyKeptArticlesWhenTheirTabIsShown() throws Exception {
        // Collections are filtered by user, so u1 must be signed in for the seeded rows to count.
        loggedIn("u1", "13800000001");
        for (String id : new String[]{"i1", "i2"}) {
            server.records("shandGoods").add(record("inventoryId", id, "commodityName", "二手" + id));
            server.records("articles").add(record("articleId", "a" + id, "title", "文章" + id,
                    "pictures", "http://127.0.0.1/a.png,w_100,h_100"));
        }
        // Only i2 is kept by u1 and i1 belongs to u2, so the first tab should show i2 alone.
        server.records("shandCollections").add(record("inventoryId", "i2", "userId", "u1"));
        server.records("shandCollections").add(record("inventoryId", "i1", "userId", "u2"));
        // Article ids are the letter a plus the loop id, so ai1 is both kept and praised by u1,
        // which the praise flag asserted later reflects.
        server.records("articleCollections").add(record("articleId", "ai1", "userId", "u1"));
        server.records("articlePraises").add(record("articleId", "ai1", "userId", "u1"));
        // A plain host activity calls start, and the MineCollectActivity1 is then built from the
        // Intent that start fired.
        android.app.Activity mine = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MineCollectActivity1.start(mine);
        MineCollectActivity1 activity = Robolectric.buildActivity(MineCollectActivity1.class, nextStarted(mine)).setup().get();
        waitUntil(() -> tabList(activity, 0) != null && listSize(tabList(activity, 0)) == 1);
        assertEquals("i2", ((ShandSaleGoodBean) ((BaseQuickAdapter<?, ?>) tabList(activity, 0).getAdapter()).getData().get(0)).getInventoryId());

        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.collect_table_layout)).getTabAt(1).select();
        // The article tab's fragment may have no view until its tab is selected, so tabList
        // returns null and the poll keeps waiting.
        waitUntil(() -> tabList(activity, 1) != null && listSize(tabList(activity, 1)) == 1);

        FindBean article = (FindBean) ((BaseQuickAdapter<?, ?>) tabList(activity, 1).getAdapter()).getData().get(0);
        assertEquals("ai1", article.getArticleId());
        assertTrue(article.isPraise());
    }

    private static RecyclerView tabList(MineCollectActivity1 activity, int tab) {
        androidx.fragment.app.Fragment f = AppTestSupport.fragments(activity).get(tab);
        // Null while the fragment has no view yet, which lets waitUntil keep polling.
        return f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void brandPicker_listsTheBrandsOfTheClass() throws Exception {
        // Each row is id, name, English name, class id and hot flag; three are in cls1 and b4 is
        // in cls2, so the picker for cls1 should list three.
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
        // Class cls1 is passed as the value extra and type is 0.
        intent.putExtra("value", "cls1");
        intent.putExtra("type", 0);
        SelectBrandActivity activity = Robolectric.buildActivity(SelectBrandActivity.class, intent).setup().get();
        final android.widget.ListView list = activity.findViewById(R.id.lv_sort);
        waitUntil(() -> brandCount(list) == 3);

        assertEquals(3, brandCount(list));
    }

    /**
     * Counts the rows of the brand list's own adapter, leaving out any header wrapper.
     */
    private static int brandCount(android.widget.ListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        // A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter
        // whose count includes those views, so the inner adapter is counted instead.
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // -1 while no adapter is set, so a poll for 3 keeps waiting.
        return adapter == null ? -1 : adapter.getCount();
    }
}
