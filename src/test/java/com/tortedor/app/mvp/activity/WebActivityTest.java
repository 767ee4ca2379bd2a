package com.tortedor.app.mvp.activity;

import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.account.VerificationPhoneActivity;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.standin.AccountRoutes;
import com.tortedor.standin.StandinServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * In-app pages of server text: the agreement of the page's type is shown under its title, and the
 * account-deletion notice (type 6) leads a user with a bound phone on to the verification screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class WebActivityTest {

    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
        AccountRoutes.register(server);
    }

    @Before
    public void setUp() {
        reset(server);
        NetApplication.getInstance().setUserBean(new UserBean());
    }

    private static void agreement(String status, String title, String content) {
        JsonObject a = new JsonObject();
        a.addProperty("status", status);
        a.addProperty("title", title);
        a.addProperty("content", content);
        server.records("agreements").add(a);
    }

    private static WebActivity open(int type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("value", "").putExtra("value1", title).putExtra("type", type);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void agreementPage_showsTheServersTextUnderItsTitle() throws Exception {
        agreement("4", "平台服务协议", "<p>第一条</p>");
        agreement("3", "平台隐私政策", "<p>隐私</p>");

        WebActivity activity = open(4, "");
        final TextView title = activity.findViewById(R.id.tv_title);
        waitUntil(1500, () -> title.getText().length() > 0);

        assertEquals("平台服务协议", title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void accountDeletionNotice_leadsToThePhoneVerification() throws Exception {
        UserBean bean = new UserBean();
        bean.setTokenUserId("u13");
        bean.setToken("t-u13");
        bean.setMobileNo("13800000013");
        NetApplication.getInstance().setUserBean(bean);
        agreement("6", "注销须知", "<p>注销后数据不可恢复</p>");

        final WebActivity activity = open(6, "用户注销");
        waitUntil(1500, () -> activity.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("用户注销", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.tv_bottom).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerificationPhoneActivity.class.getName(), next.getComponent().getClassName());
    }
}
