/*
 * Checks the WeChat login round trip under Robolectric. A seeded code record stands for the answer
 * WeChat's host gives, and a seeded user carries the matching unionId and openId. The login screen
 * is opened first, and then the authorisation reply is fed to WXEntryActivity by calling onResp
 * directly. The test waits for the login screen to finish, then checks the stored user id and
 * unionId and the phone in the session profile.
 */
package com.tortedor.app.mvp.activity.account;

import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tortedor.app.MyApp;
import com.tortedor.app.wxapi.WXEntryActivity;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.AccountRoutes;
import com.tortedor.standin.StandinServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * WeChat login: the authorisation reply that WeChat hands to WXEntryActivity reaches the login
 * screen, whose code is exchanged at WeChat's host (the stand-in answers for it) and then logs in
 * the user of that WeChat account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
// the JDK's TLS, not Conscrypt, answers for WeChat's host in the stand-in's tunnel
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WeChatLoginTest {

    /**
     * Shared by every test in the class: started once in startServer and handed to reset before
     * each test.
     */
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
        SpUtils.putString("UserId", "");
        // An empty session, id and token, so a successful result can only come from this test's
        // login.
        SpUtils.putString("UserToken", "");
    }

    /**
     * Users seeded here have no account or password. They are matched only through the union and
     * open ids the test adds to them.
     */
    private static JsonObject user(String userId, String mobileNo) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("nickName", "微信用户");
        user.addProperty("mobileNo", mobileNo);
        server.records("users").add(user);
        return user;
    }

    @Test
    public void authorisationReply_logsInTheUserOfThatWeChatAccount() throws Exception {
        JsonObject wx = new JsonObject();
        wx.addProperty("code", "wxcode1");
        wx.addProperty("openid", "wxopen1");
        wx.addProperty("unionid", "wxunion1");
        wx.addProperty("nickname", "微信用户");
        wx.addProperty("headimgurl", "http://127.0.0.1/head.png");
        server.records("wxCodes").add(wx);
        JsonObject known = user("u20", "13800000020");
        known.addProperty("unionId", "wxunion1");
        known.addProperty("openId", "wxopen1");
        // Opened before the reply arrives, because the reply has to reach this screen to log in.
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // WeChat answers the authorisation (SendAuth) through WXEntryActivity
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the WeChat SDK's success code, and the code must equal the seeded
        // "wxcode1".
        resp.errCode = 0;
        resp.code = "wxcode1";
        entry.onResp(resp);
        waitUntil(1500, activity::isFinishing);

        // The entry screen finishes after passing the reply on.
        assertTrue(entry.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("u20", SpUtils.getString("UserId"));
        // The unionId returned by the exchange is kept in SpUtils as well as the user id.
        assertEquals("wxunion1", SpUtils.getString("unionId"));
        assertEquals("13800000020", NetApplication.getInstance().getUserBean().getMobileNo());
    }

}
