/*
 * Each test seeds collections on a StandinServer, drives one screen through Robolectric by typing
 * into and clicking its views, then checks both the records the server keeps and what the screen
 * or latest toast shows. One server is started for the whole class with StartRoutes and
 * AccountRoutes registered. Before every test, setUp calls reset on it, adds a user record for u9
 * and logs the app in as u9. So every lookup by userId afterwards expects u9. Server answers
 * arrive asynchronously, so each step that depends on one polls with waitUntil and a 1500 ms limit
 * before asserting.
 */
package com.tortedor.app.mvp.activity.other;

import static com.tortedor.app.AppTestSupport.listSize;
import static com.tortedor.app.AppTestSupport.loggedIn;
import static com.tortedor.app.AppTestSupport.nextStarted;
import static com.tortedor.app.AppTestSupport.record;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.LooperTextView;
import com.tortedor.sgcore.model.bean.CosmeticsBean;
import com.tortedor.standin.AccountRoutes;
import com.tortedor.standin.StandinServer;
import com.tortedor.standin.StartRoutes;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Feedback, the batch-number lookup and the cosmetics table against the stand-in server: a sent
 * feedback is kept and listed in the records, the feedback history opens its details, a batch
 * number found joins the history, one not found is reported, a cosmetic added from a lookup is
 * kept, and the cosmetics list shows what the server holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class OtherTest {

    /**
     * Static so that one server and its registered routes serve every test in the class; per-test
     * state is handled in setUp instead.
     */
    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
        // Routes are registered once, before any test builds a screen, and the tests rely on them
        // answering each screen's calls.
        StartRoutes.register(server);
        AccountRoutes.register(server);
    }

    @Before
    public void setUp() {
        // reset runs before the user record is added, so the u9 record seeded next survives into
        // the test.
        reset(server);
        JsonObject user = new JsonObject();
        user.addProperty("userId", "u9");
        server.records("users").add(user);
        // The app's session becomes u9, the userId later used to find feedbacks, batchFeedbacks
        // and cosmetics.
        loggedIn("u9");
    }

    @Test
    public void feedback_sent_isKeptAndListedInTheRecords() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the clicks below.
        final FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Clicking tv_item2 picks the feedback type, which the test expects to arrive as
        // feedbackType 2. Without a type the form refuses to send, as
        // feedback_withoutAType_isNotSent shows.
        form.findViewById(R.id.tv_item2).performClick();
        ((EditText) form.findViewById(R.id.edit_feedback_content)).setText("查号页面打不开");
        ((EditText) form.findViewById(R.id.edit_contact_way)).setText("13800000009");
        form.findViewById(R.id.tv_feed_back).performClick();
        // The form finishes only after the send completes, so the record and toast checks below
        // see the finished submit.
        waitUntil(1500, form::isFinishing);

        // find filters the feedbacks collection by userId, so only a record sent under the u9
        // session counts.
        List<JsonObject> kept = server.find("feedbacks", "userId", "u9");
        assertEquals(1, kept.size());
        assertEquals("查号页面打不开", kept.get(0).get("content").getAsString());
        assertEquals(2, kept.get(0).get("feedbackType").getAsInt());
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The intent the form fired is reused below to build the records screen, so that screen
        // gets the same extras.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(RecordFeedBackActivity.class.getName(), next.getComponent().getClassName());

        final RecordFeedBackActivity records = Robolectric.buildActivity(RecordFeedBackActivity.class, next).setup().get();
        final RecyclerView list = records.findViewById(R.id.reocrd_recycler);
        // The adapter can still be null until the list answer arrives, hence the null check before
        // counting.
        waitUntil(1500, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void feedbackHistory_fromTheForm_listsTheUsersFeedbackAndOpensItsDetails() throws Exception {
        server.records("feedbacks").add(record("feedbackId", "f1", "userId", "u9", "content", "查号页面打不开", "feedbackType", "2"));
        // A record of another user, u8, is added so that a list of exactly one row shows the
        // history keeps only the logged-in user's feedback.
        server.records("feedbacks").add(record("feedbackId", "f2", "userId", "u8", "content", "别人的"));
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        form.findViewById(R.id.ll_right).performClick();
        // nextStarted hands the intent fired by tapping ll_right to the history screen being
        // built.
        final FeedbackHistoryActivity history = Robolectric.buildActivity(FeedbackHistoryActivity.class, nextStarted(form)).setup().get();
        final RecyclerView list = history.findViewById(R.id.recycler_view);
        waitUntil(1500, () -> listSize(list) == 1);

        // Idling the main looper for 100 ms lets the recycler lay out its rows, so a view holder
        // exists at position 0 for the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        final FeedBackDetailsActivity details = Robolectric.buildActivity(FeedBackDetailsActivity.class, nextStarted(history)).setup().get();
        final TextView content = details.findViewById(R.id.tv_item2);
        // The details load after the screen opens, so the test waits for non-empty text before
        // comparing it.
        waitUntil(1500, () -> content.getText().length() > 0);
        assertEquals("查号页面打不开", content.getText().toString());
    }

    @Test
    public void feedbackHistory_aFullFirstPage_doesNotClaimTheEnd() throws Exception {
        // Twenty u9 records make the first page come back full.
        for (int i = 1; i <= 20; i++) {
            server.records("feedbacks").add(record("feedbackId", "f" + i, "userId", "u9", "content", "反馈" + i));
        }
        FeedbackHistoryActivity history = Robolectric.buildActivity(FeedbackHistoryActivity.class).setup().get();
        final RecyclerView list = history.findViewById(R.id.recycler_view);
        waitUntil(1500, () -> listSize(list) == 20);

        assertEquals(20, listSize(list));
        // With a full page, root_no_more in the footer must stay GONE, since more records could
        // still follow.
        assertEquals(android.view.View.GONE, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter())
                .getFooterLayout().findViewById(R.id.root_no_more).getVisibility());
    }

    @Test
    public void feedback_withoutAType_isNotSent() {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edit_feedback_content)).setText("内容");
        ((EditText) form.findViewById(R.id.edit_contact_way)).setText("13800000009");
        // No type was picked, so no wait is needed. The toast and the still-empty feedbacks
        // collection are checked straight after the click.
        form.findViewById(R.id.tv_feed_back).performClick();

        assertEquals("请准确选择问题类型...", ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("feedbacks").isEmpty());
    }

    @Test
    public void batchNumber_found_joinsTheHistory() throws Exception {
        JsonObject batch = new JsonObject();
        batch.addProperty("brandId", "b1");
        batch.addProperty("brandName", "兰蔻");
        batch.addProperty("batchNumber", "40A123");
        batch.addProperty("dateOfManufacture", "2024-01-10");
        batch.addProperty("expirationDate", "2027-01-09");
        batch.addProperty("qualityGuaranteePeriod", "3年");
        // The batch is keyed by brandId b1 and batchNumber 40A123, the same two values the lookup
        // below sends.
        server.records("batches").add(batch);

        final QueryNumberActivity activity = Robolectric.buildActivity(QueryNumberActivity.class).setup().get();
        // what the brand picker (SelectBrandActivity, request 277) returns
        activity.onActivityResult(277, Activity.RESULT_OK, new Intent().putExtra("value", "b1").putExtra("value1", "兰蔻"));
        ((EditText) activity.findViewById(R.id.et_batch_number)).setText("40A123");
        // A found batch is expected to add one batchReminds record and one row in
        // recycler_history.
        activity.findViewById(R.id.tv_search).performClick();
        final RecyclerView history = activity.findViewById(R.id.recycler_history);
        waitUntil(1500, () -> history.getAdapter().getItemCount() == 1);

        assertEquals(1, server.records("batchReminds").size());
        assertEquals("40A123", server.records("batchReminds").get(0).get("batchNumber").getAsString());
        assertEquals(1, history.getAdapter().getItemCount());
    }

    @Test
    public void batchNumber_notFound_isReportedWithTheUsersRemark() throws Exception {
        // what the lookup's failure dialog hands on
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryFeedBackActivity.class)
                .putExtra("value", "兰蔻").putExtra("value1", "99Z999");
        // The intent carries the brand name under value and the batch number under value1. The
        // assertions below check they reach brandName and batchNumber.
        final QueryFeedBackActivity activity = Robolectric.buildActivity(QueryFeedBackActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_remark)).setText("瓶底的批号");
        // btn_sign sends the report together with the remark typed into et_remark.
        activity.findViewById(R.id.btn_sign).performClick();
        waitUntil(1500, activity::isFinishing);

        List<JsonObject> kept = server.find("batchFeedbacks", "userId", "u9");
        assertEquals(1, kept.size());
        assertEquals("99Z999", kept.get(0).get("batchNumber").getAsString());
        assertEquals("兰蔻", kept.get(0).get("brandName").getAsString());
        assertEquals("瓶底的批号", kept.get(0).get("content").getAsString());
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batchNumber_aNoticeWithABullet_isShownInTheTicker() throws Exception {
        // The notice starts with a bullet character. The assertion checks the ticker shows it
        // unchanged.
        server.records("notices").add(record("content", "\u2022 兰蔻批号已更新"));
        QueryNumberActivity activity = Robolectric.buildActivity(QueryNumberActivity.class).setup().get();
        final LooperTextView ticker = activity.findViewById(R.id.guangbo_text);
        // LooperTextView exposes its shown text through getTv_tip_out; the wait ends once the
        // notice has been set there.
        waitUntil(1500, () -> ticker.getTv_tip_out().getText().length() > 0);

        assertEquals("\u2022 兰蔻批号已更新", ticker.getTv_tip_out().getText().toString());
    }

    @Test
    public void batchNumber_withoutABrand_isNotQueried() {
        // No onActivityResult call is made, so no brand is chosen, and the search click must be
        // refused with a toast.
        QueryNumberActivity activity = Robolectric.buildActivity(QueryNumberActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_batch_number)).setText("40A123");
        activity.findViewById(R.id.tv_search).performClick();

        assertEquals("请先选择品牌", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cosmetic_addedFromABatchLookup_isKeptForTheUser() throws Exception {
        // what the batch lookup's success dialog hands on (QueryNumberActivity, request 279)
        CosmeticsBean found = new CosmeticsBean().setBrandName("兰蔻").setBatchNumber("40A123")
                .setRemindTime("2024-01-10").setExpiredTime("2027-01-09");
        // The CosmeticsBean goes in under value; the form prefills from it, as the tv_batch_number
        // check confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CosmeticsAddActivity.class).putExtra("value", found);
        final CosmeticsAddActivity activity = Robolectric.buildActivity(CosmeticsAddActivity.class, intent).setup().get();
        assertEquals("40A123", ((EditText) activity.findViewById(R.id.tv_batch_number)).getText().toString());

        ((EditText) activity.findViewById(R.id.tv_name)).setText("小黑瓶");
        // Only the name is typed; brand and expiry come from the bean and are checked on the kept
        // record.
        activity.findViewById(R.id.tv_commit).performClick();
        waitUntil(1500, activity::isFinishing);

        List<JsonObject> kept = server.find("cosmetics", "userId", "u9");
        assertEquals(1, kept.size());
        assertEquals("小黑瓶", kept.get(0).get("name").getAsString());
        assertEquals("兰蔻", kept.get(0).get("brandName").getAsString());
        assertEquals("2027-01-09", kept.get(0).get("expiredTime").getAsString());
        // The form sets RESULT_OK before it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void cosmetics_listShowsWhatTheServerHolds() throws Exception {
        // Two rows for u9 whose ids, built as "c-" plus the name, stay distinct.
        for (String name : new String[]{"小黑瓶", "粉水"}) {
            JsonObject c = new JsonObject();
            c.addProperty("id", "c-" + name);
            c.addProperty("userId", "u9");
            c.addProperty("name", name);
            c.addProperty("brandName", "兰蔻");
            // Each row carries validity, expiredFlag and finalExpirationTime with its name; the
            // test asserts only the row count.
            c.addProperty("validity", 0);
            c.addProperty("expiredFlag", 0);
            c.addProperty("finalExpirationTime", "2027-01-09");
            server.records("cosmetics").add(c);
        }
        CosmeticsActivity activity = Robolectric.buildActivity(CosmeticsActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(1500, () -> list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
    }
}
