package com.tortedor.app.mvp.activity;

import static com.tortedor.app.AppTestSupport.callsTo;
import static com.tortedor.app.AppTestSupport.nextStarted;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortedor.app.AppTestSupport;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.account.VerificationPhoneActivity;
import com.tortedor.app.widget.helper.AndroidJsHelper;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.NetConstant;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.standin.AccountRoutes;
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
import org.robolectric.shadows.ShadowToast;

/**
 * In-app pages of server text: the agreement of the page's type is shown under its title, and the
 * account-deletion notice (type 6) leads a user with a bound phone on to the verification screen,
 * and a membership the member page asks to pay with WeChat Pay is ordered and answered unpaid; a
 * page marked for sharing shows its share button and, without a given title, the page's own title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class WebActivityTest {

    /**
     * Shared by every test in the class: started once in startServer and handed to reset before
     * each test.
     */
    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
        // Routes are registered once for the whole class, so each test only adds the records it
        // needs.
        AccountRoutes.register(server);
    }

    @Before
    public void setUp() {
        reset(server);
        // A fresh UserBean per test, so a session set by one test, such as the deletion test's
        // bound-phone user, does not carry into the next.
        NetApplication.getInstance().setUserBean(new UserBean());
    }

    @After
    public void tearDown() {
        // Runs after each test, so work the screens left running is stopped before the next test
        // starts.
        AppTestSupport.stopBackgroundWork();
    }

    /**
     * Adds one agreement whose status is the page type it belongs to. The first test seeds types 4
     * and 3 and expects only the type-4 title, so the screen must pick the record whose status
     * matches the "type" extra.
     */
    private static void agreement(String status, String title, String content) {
        JsonObject a = new JsonObject();
        a.addProperty("status", status);
        a.addProperty("title", title);
        a.addProperty("content", content);
        server.records("agreements").add(a);
    }

    /**
     * Builds the intent the screen reads: an empty "value", "value1" as the given title and "type"
     * choosing the page. setup() runs create through resume, so the screen's request is already
     * under way when this returns.
     */
    private static WebActivity open(int type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("value", "").putExtra("value1", title).putExtra("type", type);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void agreementPage_showsTheServersTextUnderItsTitle() throws Exception {
        agreement("4", "平台服务协议", "<p>第一条</p>");
        agreement("3", "平台隐私政策", "<p>隐私</p>");

        // An empty given title, so whatever the title bar shows can only come from the agreement
        // the server answers with.
        WebActivity activity = open(4, "");
        final TextView title = activity.findViewById(R.id.tv_title);
        // The agreement arrives asynchronously, so the test waits until the title is filled before
        // reading it.
        waitUntil(1500, () -> title.getText().length() > 0);

        assertEquals("平台服务协议", title.getText().toString());
        // For type 4 the bottom bar stays hidden, in contrast with the type-6 notice in the next
        // test.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void accountDeletionNotice_leadsToThePhoneVerification() throws Exception {
        UserBean bean = new UserBean();
        bean.setTokenUserId("u13");
        bean.setToken("t-u13");
        bean.setMobileNo("13800000013");
        // A user with a token and a bound phone, the case in which the notice's bottom button
        // leads on to phone verification.
        NetApplication.getInstance().setUserBean(bean);
        agreement("6", "注销须知", "<p>注销后数据不可恢复</p>");

        // Here a title is given, and the assertion below shows that it wins over the agreement's
        // own title "注销须知".
        final WebActivity activity = open(6, "用户注销");
        // The bottom bar turning visible is the sign that the notice has loaded.
        waitUntil(1500, () -> activity.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("用户注销", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.tv_bottom).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so it is read only
        // once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerificationPhoneActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void sharedActivityPage_showsItsShareButtonAndThePagesOwnTitle() throws Exception {
        // a banner marked for sharing, with no name of its own (type -3)
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Type -3 with an empty title. The share icon and the iv_kf icon must already be visible
        // straight after setup, before any page has loaded.
        WebActivity.launch(caller, "http://h5.example/activity/spring", "", -3, false);
        // nextStarted takes the intent that launch() started on the caller, so the screen is built
        // with exactly the extras launch put in.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, nextStarted(caller)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_share).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_kf).getVisibility());

        // the title the page reports goes to the title bar
        WebView page = activity.agentWeb.getWebCreator().getWebView();
        // Calls the chrome client that the screen registered, as the WebView would when a page
        // reports its title. Because no title was given, that title goes to the title bar.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "春季焕新活动");
        assertEquals("春季焕新活动", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void membershipPaidWithWechat_isOrderedAndAnsweredUnpaid() throws Exception {
        AppTestSupport.loggedIn("u21");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Type -2 with the given title 会员中心. The last assertion checks that this title is still
        // shown after the payment round.
        WebActivity.launch(caller, NetConstant.MEMBER_CENTER_RUL, "会员中心", -2, false);
        final WebActivity activity = Robolectric.buildActivity(WebActivity.class, nextStarted(caller)).setup().get();
        WebView page = activity.agentWeb.getWebCreator().getWebView();
        // what the member page posts when WeChat Pay (memberType other than 0) is chosen
        ((AndroidJsHelper) shadowOf(page).getJavascriptInterface("android")).postMessage(
                "{\"eventType\":\"member\",\"params\":{\"memberType\":\"1\",\"payPrice\":\"99\",\"shipId\":\"vip-year\"}}");
        // The run is expected to end in the not-installed toast rather than a completed payment,
        // so the test waits for that text.
        final String unpaid = activity.getString(R.string.wx_not_installed);
        waitUntil(1500, () -> unpaid.equals(ShadowToast.getTextOfLatestToast()));

        // The first membership order kept by the server. Its shipId "vip-year" comes from the
        // params posted through the bridge.
        JsonObject order = server.records("membershipOrders").get(0);
        assertEquals("vip-year", order.get("shipId").getAsString());
        // Exactly one prepay request is expected. It must name the order's own id and send the
        // posted payPrice as money, "99" here.
        assertEquals(1, callsTo(server, "mk/user/membership/preWXMembershipPayOrder"));
        StandinServer.Call pay = server.calls.stream().filter(c -> c.path.endsWith("preWXMembershipPayOrder")).findFirst().get();
        assertEquals(order.get("orderId").getAsString(), pay.str("orderId"));
        assertEquals("99", pay.str("money"));
        assertEquals(unpaid, ShadowToast.getTextOfLatestToast());
        // The stored order stays unpaid, because the flow stopped at the not-installed toast.
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals("会员中心", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
