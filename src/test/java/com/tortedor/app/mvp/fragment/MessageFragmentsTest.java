/*
 * Opens the message centre with a type extra, finds the fragment of the wanted class among those
 * attached, and polls its list until the row count matches what the server holds for user u10. The
 * server starts once with the start and account routes registered. Before each test it is reset,
 * u10 is logged in, and a users record for u10 is added. rows() gives -1 until the list holds a
 * BaseQuickAdapter, so the waits poll through the loading placeholder, up to the 1500 limit passed
 * in.
 */
package com.tortedor.app.mvp.fragment;

import static com.tortedor.app.AppTestSupport.loggedIn;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.community.MessageCenterActivity;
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

/**
 * The message centre's two lists: the comments and replies addressed to the user, and the user's
 * feedback records, each showing what the stand-in server holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MessageFragmentsTest {

    /**
     * Shared by both tests and reset in setUp, so routes registered once at class start serve
     * every test.
     */
    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
        // Routes are registered once at class start, since the server outlives each test.
        StartRoutes.register(server);
        AccountRoutes.register(server);
    }

    @Before
    public void setUp() {
        reset(server);
        loggedIn("u10");
        JsonObject user = new JsonObject();
        user.addProperty("userId", "u10");
        // The users record carries the same id as the login, u10.
        server.records("users").add(user);
    }

    /**
     * Returns the first attached fragment of that class, or fails the test with its simple name
     * when the activity holds none.
     */
    private static <T extends Fragment> T fragment(MessageCenterActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int rows(Fragment fragment) {
        // Expects the fragment's view to exist already, which holds once the activity has gone
        // through setup.
        RecyclerView list = fragment.getView().findViewById(R.id.content_recycler_view);
        // until the first answer arrives the list shows the shimmer placeholder's adapter
        return list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() : -1;
    }

    @Test
    public void comments_addressedToTheUser_areListed() throws Exception {
        // Two comments are addressed to u10 from another user. A third, addressed to u12, must not
        // appear, so the expected count is 2, not 3.
        for (String content : new String[]{"鉴定得很专业", "谢谢分享"}) {
            JsonObject e = new JsonObject();
            e.addProperty("evaluationId", "e-" + content);
            e.addProperty("atUserId", "u10");
            e.addProperty("userId", "u11");
            e.addProperty("userName", "Carol");
            e.addProperty("content", content);
            e.addProperty("createTime", "2026-12-01 10:00");
            server.records("evaluations").add(e);
        }
        JsonObject other = new JsonObject();
        other.addProperty("evaluationId", "e-other");
        other.addProperty("atUserId", "u12");
        other.addProperty("content", "别人的");
        server.records("evaluations").add(other);

        // Type 1 opens the centre on the comments list, and the MessageEFragment is looked up by
        // class.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class).putExtra("type", 1);
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        final MessageEFragment comments = fragment(activity, MessageEFragment.class);
        // Polls for up to 1500 until the two addressed comments are listed.
        waitUntil(1500, () -> rows(comments) == 2);

        // Asserted again after the wait, so a wait that ran out still fails the test here.
        assertEquals(2, rows(comments));
    }

    @Test
    public void feedbackRecords_ofTheUser_areListed() throws Exception {
        // One feedback record belonging to u10, with status 1 and read flag 0. It should be the
        // only row listed.
        JsonObject f = new JsonObject();
        f.addProperty("feedbackId", "f1");
        f.addProperty("userId", "u10");
        f.addProperty("content", "希望增加更多品牌");
        f.addProperty("status", 1);
        f.addProperty("readFlag", 0);
        f.addProperty("feedbackDate", "2026-12-01");
        server.records("feedbacks").add(f);

        // Type 0 opens the centre on the feedback list, MessageSFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class).putExtra("type", 0);
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        final MessageSFragment system = fragment(activity, MessageSFragment.class);
        waitUntil(1500, () -> rows(system) == 1);

        // Asserted again after the wait, so a wait that ran out still fails the test here.
        assertEquals(1, rows(system));
    }
}
