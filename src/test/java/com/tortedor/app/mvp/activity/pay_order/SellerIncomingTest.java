/*
 * Checks the seller application of SellerIncomingActivity and the result shown by
 * SellerIncomingGoneActivity against a StandinServer carrying the mall routes. Each test drives
 * the real activity through Robolectric. It then reads what reached the server from
 * server.records("sellerVerifications"), and what the app did from the shadow's started intents
 * and the global user bean. The server is started once for the class, and setUp resets it and logs
 * in u1 before every test.
 */
package com.tortedor.app.mvp.activity.pay_order;

import static com.tortedor.app.AppTestSupport.loggedIn;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.standin.MallRoutes;
import com.tortedor.standin.StandinServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Becoming a seller: the real-name application goes to the server with the ID number encrypted and
 * opens Alipay's face check; back in the app, the result screen shows what the server says of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SellerIncomingTest {

    /**
     * Shared by both tests and started only once, so each test depends on the reset in setUp for
     * an empty record list; the first test's count of exactly one application relies on it.
     */
    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
        MallRoutes.register(server);
    }

    @Before
    public void setUp() {
        reset(server);
        loggedIn("u1");
    }

    @Test
    public void application_sendsTheEncryptedIdAndOpensAlipaysFaceCheck() throws Exception {
        SellerIncomingActivity activity = Robolectric.buildActivity(SellerIncomingActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_no)).setText("11010519491231002x");
        // The number is typed with a lowercase check letter, while the stored certNo is later
        // compared with the plain uppercase form, which it must not equal.
        activity.findViewById(R.id.tv_submit).performClick();
        // peekNextStartedActivity leaves the intent queued, so the wait doesn't consume the intent
        // that getNextStartedActivity reads below.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(1, server.records("sellerVerifications").size());
        JsonObject application = server.records("sellerVerifications").get(0);
        assertEquals("u1", application.get("userId").getAsString());
        assertEquals("张三", application.get("certName").getAsString());
        assertNotEquals("11010519491231002X", application.get("certNo").getAsString());
        assertEquals("inalischeme://com.tortedor.app/incoming", application.get("returnUrl").getAsString());
        Intent alipay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertTrue(alipay.getDataString().startsWith("alipays://platformapi/startapp?appId=20000067&url="));
        // The deep link must embed the certifyId the server put on this application, which ties
        // the face check to the stored record.
        assertTrue(alipay.getDataString().contains(application.get("certifyId").getAsString()));
    }

    @Test
    public void result_showsWhetherTheServerPassedTheCheck() throws Exception {
        SellerIncomingActivity apply = Robolectric.buildActivity(SellerIncomingActivity.class).setup().get();
        ((EditText) apply.findViewById(R.id.et_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.et_no)).setText("11010519491231002X");
        apply.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> shadowOf(apply).peekNextStartedActivity() != null);
        // The stored record is kept so the second half can change its audit status in place.
        JsonObject application = server.records("sellerVerifications").get(0);

        SellerIncomingGoneActivity pending = Robolectric.buildActivity(SellerIncomingGoneActivity.class).setup().get();
        final TextView pendingText = pending.findViewById(R.id.status_text);
        // The record has no faceAuditStatus yet, and the screen reads that as a failed check,
        // leaving sellerValidate at 0 on the shared user bean.
        waitUntil(() -> pendingText.getText().toString().contains("不通过"));
        assertEquals("您的身份认证不通过，请重新返回提交", pendingText.getText().toString());
        assertEquals(0, NetApplication.getInstance().getUserBean().getSellerValidate());

        // Setting faceAuditStatus to 1 on the record the server holds makes the next status query
        // report a pass; a fresh activity is built so that the query is made again.
        application.addProperty("faceAuditStatus", 1);
        SellerIncomingGoneActivity passed = Robolectric.buildActivity(SellerIncomingGoneActivity.class).setup().get();
        final TextView passedText = passed.findViewById(R.id.status_text);
        waitUntil(() -> passedText.getText().toString().contains("通过，"));
        assertEquals("您的身份认证通过，恭喜您成为示例App的卖家", passedText.getText().toString());
        // A pass is also written to the global user bean as sellerValidate 1.
        assertEquals(1, NetApplication.getInstance().getUserBean().getSellerValidate());
    }
}
