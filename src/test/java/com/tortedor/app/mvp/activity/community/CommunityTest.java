package com.tortedor.app.mvp.activity.community;

import static com.tortedor.app.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tortedor.app.AppTestSupport.listSize;
import static com.tortedor.app.AppTestSupport.nextStarted;
import static com.tortedor.app.AppTestSupport.record;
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
import com.tortedor.app.AppTestSupport;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.ContentActivity;
import com.tortedor.app.mvp.activity.MainActivity;
import com.tortedor.app.mvp.fragment.TopicSubFragment;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationOneBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.CommunityRoutes;
import com.tortedor.standin.StandinServer;
import com.tortedor.standin.StartRoutes;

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

import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The community screens against the stand-in server: reading an article with its comments,
 * commenting and praising it, replying to, praising and reporting a comment from its row, a
 * topic's articles and view count, the topic search, and the identification square by series.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class CommunityTest {

    /**
     * Shared by every test in the class and started once in startServer.
     */
    private static StandinServer server;

    /**
     * The condition the local waitUntil polls. It is re-checked after every looper run.
     */
    private interface Condition {
        boolean met();
    }

    @BeforeClass
    public static void startServer() {
        // Screens of earlier test classes leave RxJava countdowns running (60 s for the SMS code),
        // which post text updates to the main looper; one landing while Robolectric sets up a test
        // lays out text before the application exists and fails it. Stop them.
        Schedulers.shutdown();
        // RxJava's standard schedulers are restarted, so this class's own background work still
        // has threads to run on.
        Schedulers.start();
        server = StandinServer.start();
        StartRoutes.register(server);
        CommunityRoutes.register(server);
    }

    @After
    public void closeScreens() {
        AppTestSupport.closeScreens();
    }

    @Before
    public void setUp() {
        // Empties the record store directly, so each test starts with only the records it seeds.
        server.store.clear();
        // Robolectric creates a new application for each test, so SpUtils is bound to this test's
        // one.
        SpUtils.init(RuntimeEnvironment.getApplication());
        JsonObject user = new JsonObject();
        user.addProperty("userId", "u1");
        user.addProperty("nickName", "Alice");
        server.records("users").add(user);
        UserBean bean = new UserBean();
        bean.setTokenUserId("u1");
        bean.setToken("t-u1");
        // The session user is u1 with token t-u1. Comments seeded by comment() belong to u2, so
        // actions on them are actions on another user's comment.
        NetApplication.getInstance().setUserBean(bean);
    }

    /**
     * Polls at most 1500 times with 10 ms sleeps, about 15 s of sleep, and runs the main looper
     * each round so posted UI updates land. It does not fail on a timeout; the assertions after it
     * do. It idles once more after the condition holds.
     */
    private static void waitUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The content is the title wrapped in a paragraph, and the author name "Editor" matches the
     * "value" extra that openArticle passes.
     */
    private static JsonObject article(String articleId, String type, String title) {
        JsonObject a = new JsonObject();
        a.addProperty("articleId", articleId);
        a.addProperty("type", type);
        a.addProperty("title", title);
        a.addProperty("content", "<p>" + title + "</p>");
        a.addProperty("operateUserName", "Editor");
        server.records("articles").add(a);
        return a;
    }

    /**
     * Every seeded comment is by u2 named Bob. The reply test relies on that name for the "回复@Bob:
     * " prefix and on the id for atUserId.
     */
    private static JsonObject comment(String evaluationId, String articleId, String content) {
        JsonObject e = new JsonObject();
        e.addProperty("evaluationId", evaluationId);
        e.addProperty("articleId", articleId);
        e.addProperty("content", content);
        e.addProperty("userId", "u2");
        e.addProperty("userName", "Bob");
        e.addProperty("createTime", "2026-01-02 10:00:00");
        server.records("evaluations").add(e);
        return e;
    }

    private static ArticlesDetailsActivity1 openArticle(String articleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticlesDetailsActivity1.class);
        // ArticleId picks the seeded article the screen asks the server for.
        intent.putExtra("ArticleId", articleId);
        intent.putExtra("value", "Editor");
        return open(Robolectric.buildActivity(ArticlesDetailsActivity1.class, intent));
    }

    /** Article a1 opened, after its comment e1 was reported from its menu as fraudulent information. */
    private static ArticlesDetailsActivity1 articleWithAReportedComment() throws InterruptedException {
        article("a1", "1", "Lipstick care");
        comment("e1", "a1", "Buy here");
        final ArticlesDetailsActivity1 activity = openArticle("a1");
        waitUntil(() -> !comments(activity).isEmpty());
        // Opens the first comment's menu, then its report entry, then the fraudulent-information
        // reason. Each step opens a new dialog, which is then the latest one.
        clickInComments(activity, R.id.comment_item_comment_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_articles_reporting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_fraudulent_information).performClick();
        // Returns only after the complaint has reached the server, so callers start from a
        // complaint that is already recorded.
        waitUntil(() -> !server.records("complaints").isEmpty());
        return activity;
    }

    private static View commentsFooter(ArticlesDetailsActivity1 activity) {
        RecyclerView list = activity.findViewById(R.id.activity_article_detailed_recycler_view);
        // The adapter's footer. Its visibility shows whether the first page of comments has been
        // handled.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayout().findViewById(R.id.footer_layout);
    }

    @SuppressWarnings("unchecked")
    private static List<EvaluationOneBean> comments(ArticlesDetailsActivity1 activity) {
        RecyclerView list = activity.findViewById(R.id.activity_article_detailed_recycler_view);
        // Reads the adapter's data, so checks see the comment beans even before rows are laid out.
        return ((BaseQuickAdapter<EvaluationOneBean, ?>) list.getAdapter()).getData();
    }

    @Test
    public void article_showsItsCountsAndTheCommentsTheServerHolds() throws Exception {
        article("a1", "1", "Lipstick care");
        comment("e1", "a1", "Nice tips");
        final ArticlesDetailsActivity1 activity = openArticle("a1");
        waitUntil(() -> !comments(activity).isEmpty());

        assertEquals(1, comments(activity).size());
        assertEquals("Nice tips", comments(activity).get(0).getContent());
        // The comment count shows the server's total for the article, 1 here.
        assertEquals("1", ((TextView) activity.findViewById(R.id.full_view_channel_comment_count)).getText().toString());
    }

    @Test
    public void comment_isKeptByTheServerAndShownFirst() throws Exception {
        article("a1", "1", "Lipstick care");
        final ArticlesDetailsActivity1 activity = openArticle("a1");
        // The first page of comments (empty here) hides the list's footer; wait for it, so that its
        // late arrival can't replace the list after the new comment is shown.
        waitUntil(() -> "0".equals(((TextView) activity.findViewById(R.id.full_view_channel_comment_count)).getText().toString())
                && commentsFooter(activity).getVisibility() == View.GONE);

        ((EditText) activity.findViewById(R.id.channel_input_edit)).setText("Very useful");
        activity.findViewById(R.id.full_view_text_send).performClick();
        // Waits for both the server record and the list, because the list changes only after the
        // reply.
        waitUntil(() -> !server.records("evaluations").isEmpty() && !comments(activity).isEmpty());

        JsonObject kept = server.records("evaluations").get(0);
        assertEquals("Very useful", kept.get("content").getAsString());
        assertEquals("a1", kept.get("articleId").getAsString());
        assertEquals("u1", kept.get("userId").getAsString());
        // The new comment is placed at index 0 and the count goes from 0 to 1.
        assertEquals("Very useful", comments(activity).get(0).getContent());
        assertEquals("1", ((TextView) activity.findViewById(R.id.full_view_channel_comment_count)).getText().toString());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void praise_isKeptByTheServerAndCounted() throws Exception {
        article("a1", "1", "Lipstick care");
        final ArticlesDetailsActivity1 activity = openArticle("a1");
        final TextView praiseCount = activity.findViewById(R.id.full_view_channel_praise_count);
        // The initial count 0 must show first, so the later 1 can only come from the click.
        waitUntil(() -> "0".equals(praiseCount.getText().toString()));

        activity.findViewById(R.id.full_view_channel_praise_btn).performClick();
        waitUntil(() -> "1".equals(praiseCount.getText().toString()));

        // One praise record for a1, kept under the session user u1.
        assertEquals(1, server.find("articlePraises", "articleId", "a1").size());
        assertEquals("u1", server.records("articlePraises").get(0).get("userId").getAsString());
        assertEquals("1", praiseCount.getText().toString());
    }

    /** Clicks the view of that id in the first comment row holding it (reply rows sit inside their comment's). */
    private static void clickInComments(Activity activity, int id) {
        ((View) activity.findViewById(R.id.activity_article_detailed_recycler_view).findViewById(id)).performClick();
        // Runs the main looper so the dialog or state change from the click is in place before the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void comment_praisedAndRepliedToFromItsRow() throws Exception {
        article("a1", "1", "Lipstick care");
        comment("e1", "a1", "Nice tips");
        // e2 is a reply to e1. Replies are shown inside their parent's row, which is where the
        // child praise button is found.
        comment("e2", "a1", "回复@Bob: agreed").addProperty("parentId", "e1");
        final ArticlesDetailsActivity1 activity = openArticle("a1");
        waitUntil(() -> !comments(activity).isEmpty());

        // Praises the comment and then its reply, one after the other, so each new praise record
        // can be counted on its own.
        clickInComments(activity, R.id.comment_item_praise_btn);
        waitUntil(() -> server.records("evaluationPraises").size() == 1);
        clickInComments(activity, R.id.tv_child_praise);
        waitUntil(() -> server.records("evaluationPraises").size() == 2);
        assertEquals(1, server.find("evaluationPraises", "evaluationId", "e1").size());
        assertEquals(1, server.find("evaluationPraises", "evaluationId", "e2").size());
        // The first view with this id is e1's row, whose praise count becomes 1.
        assertEquals("1", ((TextView) activity.findViewById(R.id.comment_item_praise_count)).getText().toString());

        clickInComments(activity, R.id.comment_item_comment_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_articles_reply).performClick();
        ((EditText) activity.findViewById(R.id.channel_input_edit)).setText("Thanks");
        activity.findViewById(R.id.full_view_text_send).performClick();
        // Two evaluations then have parent e1: the seeded reply e2 first and the new one second,
        // so index 1 is the new reply.
        waitUntil(() -> server.find("evaluations", "parentId", "e1").size() == 2);

        JsonObject reply = server.find("evaluations", "parentId", "e1").get(1);
        // The reply gets the "回复@Bob: " prefix from the comment's author, and atUserId names that
        // author, u2.
        assertEquals("回复@Bob: Thanks", reply.get("content").getAsString());
        assertEquals("u2", reply.get("atUserId").getAsString());
    }

    @Test
    public void report_fromACommentsMenu_sendsTheReasonOrOpensTheForm() throws Exception {
        final ArticlesDetailsActivity1 article = articleWithAReportedComment();
        // The quick reason is kept as complaint type "1" against comment e1.
        assertEquals("1", server.records("complaints").get(0).get("type").getAsString());
        assertEquals("e1", server.records("complaints").get(0).get("evaluationId").getAsString());

        clickInComments(article, R.id.comment_item_comment_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_articles_reporting).performClick();
        // tv_more opens the full reporting form instead of sending a ready-made reason.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_more).performClick();
        // Built from the intent the article screen started, so the complaint the form sends names
        // e1 and its author u2.
        final ArticlesReportingActivity activity = open(Robolectric.buildActivity(ArticlesReportingActivity.class, nextStarted(article)));
        ((EditText) activity.findViewById(R.id.append_reason_edittext)).setText("Spam link");
        activity.findViewById(R.id.submit_report_btn).performClick();
        waitUntil(activity::isFinishing);

        // Index 1 is the form's complaint, after the quick one made by
        // articleWithAReportedComment.
        JsonObject kept = server.records("complaints").get(1);
        assertEquals("Spam link", kept.get("content").getAsString());
        assertEquals("e1", kept.get("evaluationId").getAsString());
        assertEquals("u2", kept.get("complainedUser").getAsString());
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comment_afterReportingAComment_isKeptAsANewComment() throws Exception {
        final ArticlesDetailsActivity1 activity = articleWithAReportedComment();

        // Opens the plain comment input. The new comment must not be tied to e1, as the empty
        // parentId check below shows.
        activity.findViewById(R.id.full_view_channel_comment_btns).performClick();
        ((EditText) activity.findViewById(R.id.channel_input_edit)).setText("Very useful");
        activity.findViewById(R.id.full_view_text_send).performClick();
        waitUntil(() -> server.records("evaluations").size() == 2);

        assertEquals("Very useful", server.records("evaluations").get(1).get("content").getAsString());
        assertTrue(server.find("evaluations", "parentId", "e1").isEmpty());
    }

    @Test
    public void report_withoutReason_asksForOne() throws Exception {
        // Opened without extras. Submitting an empty reason must not send a complaint.
        final ArticlesReportingActivity activity = open(Robolectric.buildActivity(ArticlesReportingActivity.class));

        activity.findViewById(R.id.submit_report_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入详细举报理由", ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("complaints").isEmpty());
    }

    @Test
    public void topic_listsItsArticlesAndCountsTheView() throws Exception {
        JsonObject hotOne = article("a1", "1", "Hot one");
        hotOne.addProperty("pictures", "a1.jpg,w_400,h_300");
        hotOne.addProperty("seriesId", "s1");
        JsonObject hotTwo = article("a2", "1", "Hot two");
        hotTwo.addProperty("pictures", "a2.jpg,w_300,h_300");
        hotTwo.addProperty("seriesId", "s1");
        // a3 belongs to series s2, so only the two s1 articles are listed.
        article("a3", "1", "Another topic's").addProperty("seriesId", "s2");
        final TopicsActivity1 activity = open(Robolectric.buildActivity(TopicsActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicsActivity1.class)
                        .putExtra("title", "Lipsticks").putExtra("seriesId", "s1")));
        final TextView viewCount = activity.findViewById(R.id.viewCountView);
        waitUntil(() -> viewCount.getText().length() > 0 && topicItems(activity) == 2);

        // The view counter reads 1 after this single opening of the topic.
        assertEquals("1次浏览", viewCount.getText().toString());
        assertEquals("Lipsticks", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
        assertEquals(2, topicItems(activity));
    }

    @Test
    public void topic_aFailedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        // 21 articles in s1: the first page shows 20, so the 21st arrives only with the next page.
        for (int i = 1; i <= 21; i++) {
            JsonObject a = article("a" + i, "1", "Topic article " + i);
            a.addProperty("pictures", "a" + i + ".jpg,w_400,h_300");
            a.addProperty("seriesId", "s1");
        }
        final TopicsActivity1 activity = open(Robolectric.buildActivity(TopicsActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicsActivity1.class)
                        .putExtra("title", "Lipsticks").putExtra("seriesId", "s1")));
        waitUntil(() -> topicItems(activity) == 20);
        RecyclerView list = null;
        // Finds the fragment at position 0, whose list is the one scrolled below.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            list = f instanceof TopicSubFragment && ((TopicSubFragment) f).getArguments().getInt("position") == 0
                    ? f.getView().findViewById(R.id.recycler_view) : list;
        }
        final String path = "bcom/app/community/article/getArticles";
        // The next request for a page of articles fails with "busy".
        failOnce(path);

        // Scrolling far past the end asks for page two, which fails and shows the "busy" toast.
        list.scrollBy(0, 100000);
        waitUntil(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        list.scrollBy(0, -300);
        // Scrolling back a little and then to the end again must ask for the failed page once
        // more, bringing the count to 21.
        list.scrollBy(0, 100000);
        waitUntil(() -> topicItems(activity) == 21);

        assertEquals(21, topicItems(activity));
    }

    /**
     * Returns the data size of the first fragment list that has any items, or 0 while none has
     * been filled.
     */
    private static int topicItems(TopicsActivity1 activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recycler_view);
                if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                    return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
                }
            }
        }
        return 0;
    }

    @Test
    public void square_fromTheHomeTab_listsTheResultsOfTheChosenSeries() throws Exception {
        server.records("productSeries").add(record("seriesId", "s1", "name", "口红"));
        server.records("productSeries").add(record("seriesId", "s2", "name", "香水"));
        server.records("products").add(record("productId", "p1", "seriesId", "s1"));
        server.records("products").add(record("productId", "p2", "seriesId", "s2"));
        for (String[] o : new String[][]{{"d1", "p1"}, {"d2", "p2"}, {"d3", "p1"}}) {
            // Orders d1 and d3 are for p1 in series s1, and d2 is for p2 in series s2.
            server.records("discernOrders").add(record("discernOrderId", o[0], "productId", o[1], "productName", o[0], "status", "1"));
        }
        SpUtils.putBoolean("PlatformServices", true);
        SpUtils.putBoolean("save_chche_data_first_login", false);
        // currentTab is static, so it is set before the main screen is built.
        MainActivity.currentTab = 2;
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mainFakeBgView).performClick();
        final ContentActivity square = open(Robolectric.buildActivity(ContentActivity.class, nextStarted(main)));
        final RecyclerView chips = square.findViewById(R.id.category_recycler);
        final RecyclerView items = square.findViewById(R.id.item_recycler);
        // Three chips for two series, so one chip stands ahead of the series; at first all three
        // orders are listed.
        waitUntil(() -> listSize(chips) == 3 && listSize(items) == 3);

        // Lets the chip list settle for 100 ms before a chip is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Position 1 is the first series, 口红, which holds d1 and d3.
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> listSize(items) == 2);

        assertEquals(2, listSize(items));
        // d3 is listed first in the 口红 results.
        assertEquals("d3", ((SquareListBean.DataBean.ItemsBean) ((BaseQuickAdapter<?, ?>) items.getAdapter()).getItem(0)).getDiscernOrderId());
    }

    /** The next request to that path fails; the ones after it are answered again. */
    private static void failOnce(String path) {
        server.route(path, call -> {
            // Putting the normal handlers back before throwing is what makes only the next request
            // fail.
            StartRoutes.register(server);
            CommunityRoutes.register(server);
            throw new StandinServer.Fail(1001, "busy");
        });
    }

    @Test
    public void square_aFailedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        server.records("productSeries").add(record("seriesId", "s1", "name", "口红"));
        server.records("products").add(record("productId", "p1", "seriesId", "s1"));
        for (int i = 1; i <= 21; i++) {
            server.records("discernOrders").add(record("discernOrderId", "d" + i, "productId", "p1", "productName", "d" + i, "status", "1"));
        }
        // Opens the square directly with the fragment key the screen reads, without going through
        // the main screen.
        final ContentActivity square = open(Robolectric.buildActivity(ContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 515)));
        final RecyclerView items = square.findViewById(R.id.item_recycler);
        waitUntil(() -> listSize(items) == 20);
        final String path = "buc/discern/order/queryListPage";
        failOnce(path);

        // Reaching row 19, the last of the first 20, asks for page two, which fails with "busy".
        items.scrollToPosition(19);
        waitUntil(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        items.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After scrolling back and waiting 100 ms, reaching row 19 again must ask for page two
        // once more.
        items.scrollToPosition(19);
        waitUntil(() -> listSize(items) == 21);

        assertEquals(21, listSize(items));
    }

    @Test
    public void square_aNextPageAnsweredAfterAnotherSeriesIsChosenLeavesThatSeriesList() throws Exception {
        server.records("productSeries").add(record("seriesId", "s1", "name", "口红"));
        server.records("products").add(record("productId", "p1", "seriesId", "s1"));
        server.records("products").add(record("productId", "p2", "seriesId", "s2"));
        for (int i = 1; i <= 21; i++) {
            // Only d21 is for p1 in 口红. The other 20 are for p2, so choosing 口红 must leave exactly
            // d21.
            server.records("discernOrders").add(record("discernOrderId", "d" + i, "productId", i == 21 ? "p1" : "p2", "productName", "d" + i, "status", "1"));
        }
        final ContentActivity square = open(Robolectric.buildActivity(ContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 515)));
        final RecyclerView chips = square.findViewById(R.id.category_recycler);
        final RecyclerView items = square.findViewById(R.id.item_recycler);
        waitUntil(() -> listSize(chips) == 2 && listSize(items) == 20);
        // the next page of "全部" (its last row, d1) is answered only after 口红 is chosen
        final String path = "buc/discern/order/queryListPage";
        final CountDownLatch answer = new CountDownLatch(1);
        // Answers page two only after the latch opens. The community routes are registered again
        // first, so the next requests get normal answers.
        server.route(path, call -> {
            CommunityRoutes.register(server);
            answer.await();
            JsonObject page = new JsonObject();
            page.add("items", new JsonArray());
            // The late page carries d1, which must not show up in the 口红 list.
            page.getAsJsonArray("items").add(record("discernOrderId", "d1", "productId", "p2", "productName", "d1", "status", "1"));
            page.addProperty("pageNumber", 2);
            return page;
        });
        items.scrollToPosition(19);
        // Waits until the latest call asks for page 2, so that answer is still pending when the
        // chip is clicked.
        waitUntil(() -> "2".equals(server.calls.get(server.calls.size() - 1).str("pageNumber")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> listSize(items) == 1);
        // Releases the late answer only after the 口红 list shows its one row.
        answer.countDown();
        // Runs the looper for up to 100 rounds while d21 is still first, giving the late page time
        // to land before the checks.
        for (int i = 0; i < 100 && "d21".equals(firstSquareItem(items)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(1, listSize(items));
        assertEquals("d21", firstSquareItem(items));
    }

    private static String firstSquareItem(RecyclerView items) {
        // The discern-order id of the square's first row.
        return ((SquareListBean.DataBean.ItemsBean) ((BaseQuickAdapter<?, ?>) items.getAdapter()).getItem(0)).getDiscernOrderId();
    }

    @Test
    public void search_listsTheHotTopicsThenTheMatchingOnes() throws Exception {
        // Three topics, two of which contain 口红: c1 and c3.
        for (String[] c : new String[][]{{"c1", "口红试色"}, {"c2", "粉底测评"}, {"c3", "口红保存"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("conversationId", c[0]);
            o.addProperty("name", c[1]);
            server.records("conversations").add(o);
        }
        final ArticlesSearchActivity activity = open(Robolectric.buildActivity(ArticlesSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticlesSearchActivity.class).putExtra("value", "口红")));
        final RecyclerView hot = activity.findViewById(R.id.rv_hot_search);
        final RecyclerView results = activity.findViewById(R.id.recycler_view);
        // Before any search, the hot list shows all three topics.
        waitUntil(() -> hot.getAdapter().getItemCount() == 3);
        assertEquals(3, hot.getAdapter().getItemCount());

        // Searches with the word given as the "value" extra, 口红.
        activity.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> results.getAdapter() != null);

        // Two matches, c1 and c3.
        assertEquals(2, results.getAdapter().getItemCount());
        StandinServer.Call search = null;
        for (StandinServer.Call call : server.calls) {
            // Keeps the last call to the search path, so the check reads the name sent by the most
            // recent search.
            search = call.path.equals("bcom/app/community/conversation/serarchConversations") ? call : search;
        }
        assertEquals("口红", search.str("name"));
    }
}
