/*
 * Exercises SettingActivity and AboutAppActivity through Robolectric against a StandinServer
 * carrying the account routes. setUp resets the server and empties the global user bean and the
 * stored UserId, UserToken, WxNo and WbNo, so each test begins as a guest. The local loggedIn both
 * registers the user's token on the server and logs the app in. The assertions combine view state,
 * counts of server calls and what SpUtils holds afterwards.
 */
package com.tortedor.app.mvp.activity.setting;

import static com.tortedor.app.AppTestSupport.callsTo;
import static com.tortedor.app.AppTestSupport.nextStarted;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortedor.app.AppTestSupport;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.AccountRoutes;
import com.tortedor.standin.StandinServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings: logging out (confirmed in the dialog, the session is cleared and the screen closes),
 * the logout button hidden from a guest, and the about page (from settings) showing the app's
 * version and the official accounts the server holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SettingTest {

    private static StandinServer server;

    @BeforeClass
    public static void startServer() {
        server = StandinServer.start();
        AccountRoutes.register(server);
    }

    @Before
    public void setUp() {
        reset(server);
        // A fresh UserBean carries no token, which is what the guest test relies on to find the
        // logout button hidden.
        NetApplication.getInstance().setUserBean(new UserBean());
        SpUtils.putString("UserId", "");
        SpUtils.putString("UserToken", "");
        SpUtils.putString("WxNo", "");
        SpUtils.putString("WbNo", "");
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackgroundWork();
    }

    /**
     * Adds a users record whose token is "t-" plus the id, e.g. t-u7 for u7, before logging the
     * app in, so the server holds a user with that token for the app's requests.
     */
    private static void loggedIn(String userId) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("token", "t-" + userId);
        server.records("users").add(user);
        AppTestSupport.loggedIn(userId);
    }

    @Test
    public void logout_confirmed_clearsTheSessionAndCloses() throws Exception {
        loggedIn("u7");
        // The count is read before the screen opens, so the later check sees exactly the one
        // logout caused by the confirm click, whatever earlier requests the counter already holds.
        int before = callsTo(server, "buc/user/login/logout");
        final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_cleck_out_account).getVisibility());

        activity.findViewById(R.id.btn_cleck_out_account).performClick();
        // The button opens a confirmation dialog; the session is checked only after the dialog's
        // right button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitUntil(1500, () -> activity.isFinishing());

        assertTrue(activity.isFinishing());
        assertEquals(before + 1, callsTo(server, "buc/user/login/logout"));
        // The default "x" makes a missing key fail the check: the token must be stored as an empty
        // string.
        assertEquals("", SpUtils.getString("UserToken", "x"));
        assertTrue(TextUtils.isEmpty(NetApplication.getInstance().getUserBean().getToken()));
    }

    @Test
    public void guest_doesNotSeeTheLogoutButton() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // A guest gets INVISIBLE rather than GONE, so the button keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_cleck_out_account).getVisibility());
    }

    @Test
    public void about_showsTheVersionAndTheOfficialAccountsOfTheServer() throws Exception {
        loggedIn("u8");
        JsonObject info = new JsonObject();
        info.addProperty("customerWx", "tortedor_kefu");
        info.addProperty("officialWx", "tortedor_weibo");
        // The record's customerWx is expected in tv_wx_no and its officialWx in tv_wb_no.
        server.records("officialInformation").add(info);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_about).performClick();
        // The about screen is built from the intent that the click on tv_about started, so it runs
        // with whatever extras settings put on it.
        AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class, nextStarted(settings)).setup().get();
        assertEquals("应用版本 v1.0", ((TextView) activity.findViewById(R.id.tv_app_version)).getText().toString());
        final TextView wx = activity.findViewById(R.id.tv_wx_no);
        final TextView wb = activity.findViewById(R.id.tv_wb_no);
        // The version text is there at once, but the account names arrive from the server, hence
        // the wait on tv_wx_no.
        waitUntil(1500, () -> wx.getText().toString().contains("tortedor_kefu"));

        assertEquals("官方客服 : tortedor_kefu", wx.getText().toString());
        assertEquals("官方微博 : tortedor_weibo", wb.getText().toString());
        // setUp emptied WxNo, so this shows that the about screen wrote the customer account to
        // SpUtils during this test.
        assertEquals("tortedor_kefu", SpUtils.getString("WxNo"));
    }
}
