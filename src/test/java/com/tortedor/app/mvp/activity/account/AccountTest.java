package com.tortedor.app.mvp.activity.account;

import static com.tortedor.app.AppTestSupport.callsTo;
import static com.tortedor.app.AppTestSupport.loggedIn;
import static com.tortedor.app.AppTestSupport.reset;
import static com.tortedor.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tortedor.app.MyApp;
import com.tortedor.app.R;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.AccountRoutes;
import com.tortedor.standin.StandinServer;

import com.tortedor.app.AppTestSupport;

import cn.jiguang.verifysdk.api.JVerificationInterface;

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

import java.util.ArrayList;
import java.util.List;

/**
 * The account screens against the stand-in server: logging in with account and password (a user
 * without a phone then binding the one-key number), changing
 * the nickname, binding a phone by SMS code, verifying the bound phone before changing it, adding
 * and deleting shipping addresses, and deleting the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class AccountTest {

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
        // An empty session plus an empty stored id and token put each test in the logged-out
        // state.
        NetApplication.getInstance().setUserBean(new UserBean());
        SpUtils.putString("UserId", "");
        SpUtils.putString("UserToken", "");
        // Cleared so that the successful login test can show that logging in sets this flag to
        // true.
        SpUtils.putBoolean("PlatformServices", false);
    }

    /** A user the server holds. */
    private static JsonObject user(String userId, String mobileNo) {
        // Every seeded user gets the account "alice", the password "secret" and the token "t-"
        // plus its id, for example "t-u1" for u1. Each test seeds at most one user, so they can
        // all log in with the same input.
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("accountNo", "alice");
        user.addProperty("password", "secret");
        user.addProperty("nickName", "Alice");
        user.addProperty("mobileNo", mobileNo);
        user.addProperty("token", "t-" + userId);
        server.records("users").add(user);
        return user;
    }

    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The user's two addresses, a-一号 and a-二号, as the server holds them. */
    private static void addresses(String userId, String name, String mobileNo) {
        // Seeds two addresses whose ids are built from their content, "a-一号" then "a-二号". Because
        // of that order, the second row of the list and the id "a-二号" name the same record.
        for (String content : new String[]{"一号", "二号"}) {
            JsonObject a = new JsonObject();
            a.addProperty("addressId", "a-" + content);
            a.addProperty("userId", userId);
            a.addProperty("name", name);
            a.addProperty("mobileNo", mobileNo);
            a.addProperty("district", "上海市 上海市 黄浦区");
            a.addProperty("content", content);
            a.addProperty("status", 0);
            server.records("addresses").add(a);
        }
    }

    @After
    public void tearDown() {
        // Runs after each test, so work the screens left running is stopped before the next test
        // starts.
        AppTestSupport.stopBackgroundWork();
    }

    @Test
    public void login_withAccountAndPassword_storesTheSessionAndTheProfile() throws Exception {
        user("u1", "13800000001");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.account_input_et)).setText("alice");
        ((EditText) activity.findViewById(R.id.psw_input_et)).setText("secret");
        // Ticks the agreement box. Without it the login is refused before any request is sent, as
        // login_withoutTheAgreementTicked_sendsNothing shows.
        activity.findViewById(R.id.checkbox_login).performClick();
        activity.findViewById(R.id.login_main_login_btn).performClick();
        // The login screen finishes itself once the login reply has been handled, so finishing
        // marks the end of the flow.
        waitUntil(1500, activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The session is split across stores: the id and the server's own token go to SpUtils, the
        // nickname and phone to the UserBean.
        assertEquals("u1", SpUtils.getString("UserId"));
        assertEquals(server.find("users", "userId", "u1").get(0).get("token").getAsString(),
                SpUtils.getString("UserToken"));
        assertEquals("Alice", NetApplication.getInstance().getUserBean().getNickName());
        assertEquals("13800000001", NetApplication.getInstance().getUserBean().getMobileNo());
        assertTrue(SpUtils.getBoolean("PlatformServices", false));
    }

    @Test
    public void login_wrongPassword_showsTheServerMessageAndStays() throws Exception {
        user("u1", "13800000001");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.account_input_et)).setText("alice");
        ((EditText) activity.findViewById(R.id.psw_input_et)).setText("wrong");
        activity.findViewById(R.id.checkbox_login).performClick();
        activity.findViewById(R.id.login_main_login_btn).performClick();
        // The server's own message comes back as the toast text; nothing is stored and the screen
        // stays open.
        waitUntil(1500, () -> "账号或密码错误".equals(lastToast()));

        assertEquals("账号或密码错误", lastToast());
        assertFalse(activity.isFinishing());
        // Still empty because setUp cleared the token and a failed login must not store one.
        assertEquals("", SpUtils.getString("UserToken", ""));
    }

    @Test
    public void login_withoutTheAgreementTicked_sendsNothing() throws Exception {
        user("u1", "13800000001");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.account_input_et)).setText("alice");
        ((EditText) activity.findViewById(R.id.psw_input_et)).setText("secret");
        // Counts earlier calls to the login path first, so the check compares against this test's
        // start instead of assuming zero.
        int before = callsTo(server, "buc/user/login/loginTokenForAli");
        activity.findViewById(R.id.login_main_login_btn).performClick();

        // The screen shows this toast when the agreement box is not ticked.
        assertEquals("请同意《平台服务协议》和《平台隐私政策》", lastToast());
        assertEquals(before, callsTo(server, "buc/user/login/loginTokenForAli"));
    }

    @Test
    public void login_withoutAPhone_bindsTheOneKeyNumber() throws Exception {
        // The user has an empty phone, and the server maps the one-key token "jv-15" to
        // 13700000015.
        user("u15", "");
        server.records("oneKeyTokens").add(AppTestSupport.record("loginToken", "jv-15", "mobile", "13700000015"));
        // The verification library hands out "jv-15" next, so after the password login the app
        // binds the number the server maps to it.
        JVerificationInterface.setNextTokenForTest("jv-15");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.account_input_et)).setText("alice");
        ((EditText) activity.findViewById(R.id.psw_input_et)).setText("secret");
        activity.findViewById(R.id.checkbox_login).performClick();
        activity.findViewById(R.id.login_main_login_btn).performClick();
        waitUntil(1500, activity::isFinishing);

        // The new number is checked on the server's user record, where the bind request stored it.
        assertEquals("13700000015", server.find("users", "userId", "u15").get(0).get("mobileNo").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void modifyNickname_isSavedOnTheServerAndInTheSession() throws Exception {
        user("u2", "13800000002");
        loggedIn("u2", "13800000002");
        final ModifyActivity activity = Robolectric.buildActivity(ModifyActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.et_nick)).setText("Bobby");
        // the title bar's right-hand "完成"
        activity.findViewById(R.id.title_bar).findViewById(R.id.ll_right).performClick();
        waitUntil(1500, activity::isFinishing);

        // Both the server record and the session UserBean must carry the new nickname, Bobby.
        assertEquals("Bobby", server.find("users", "userId", "u2").get(0).get("nickName").getAsString());
        assertEquals("Bobby", NetApplication.getInstance().getUserBean().getNickName());
    }

    @Test
    public void avatar_fromTheAlbum_opensTheAlbum() throws Exception {
        user("u3", "13800000003");
        loggedIn("u3", "13800000003");
        SpUtils.putBoolean("PlatformServices", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The flag and the three permissions are in place before the screen is built.
        final PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();

        activity.findViewById(R.id.avatar_layout).performClick();
        // This waitUntil has no explicit bound. The chooser is taken as the latest dialog, and its
        // album row is found by its text "从相册选择".
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ArrayList<View> album = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(album, "从相册选择", View.FIND_VIEWS_WITH_TEXT);
        album.get(0).performClick();

        // Choosing the album starts an ACTION_PICK activity for a result.
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void bindMobile_withTheSmsCode_bindsTheNumber() throws Exception {
        user("u3", "");
        // A user with no phone, so this screen binds a first number rather than replacing one.
        loggedIn("u3", "");
        final MobileBindingActivity activity = Robolectric.buildActivity(MobileBindingActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.mobile_edit)).setText("13912345678");
        activity.findViewById(R.id.get_code_button).performClick();
        // Waits for both the code record and the success toast, so the code is read only after
        // sending has fully completed.
        waitUntil(1500, () -> !server.records("smsCodes").isEmpty() && "发送成功".equals(lastToast()));
        // The code the server generated, read back from its records. Only one code exists in this
        // test, so index 0 is it.
        String code = server.records("smsCodes").get(0).get("code").getAsString();

        ((EditText) activity.findViewById(R.id.code_edit)).setText(code);
        activity.findViewById(R.id.submit_button).performClick();
        waitUntil(1500, activity::isFinishing);

        assertEquals("13912345678", server.find("users", "userId", "u3").get(0).get("mobileNo").getAsString());
        assertEquals("13912345678", NetApplication.getInstance().getUserBean().getMobileNo());
        Intent result = shadowOf(activity).getResultIntent();
        // A successful bind returns a result intent whose "boolean" extra is true.
        assertTrue(result.getBooleanExtra("boolean", false));
    }

    @Test
    public void bindMobile_wrongCode_keepsTheOldNumber() throws Exception {
        user("u3", "");
        loggedIn("u3", "");
        MobileBindingActivity activity = Robolectric.buildActivity(MobileBindingActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.mobile_edit)).setText("13912345678");
        activity.findViewById(R.id.get_code_button).performClick();
        waitUntil(1500, () -> !server.records("smsCodes").isEmpty() && "发送成功".equals(lastToast()));
        ((EditText) activity.findViewById(R.id.code_edit)).setText("000000");
        // Submits "000000" in place of the code that was sent.
        activity.findViewById(R.id.submit_button).performClick();
        waitUntil(1500, () -> "验证码错误".equals(lastToast()));

        assertEquals("验证码错误", lastToast());
        // The server still holds the empty phone the user was seeded with, and the screen stays
        // open.
        assertEquals("", server.find("users", "userId", "u3").get(0).get("mobileNo").getAsString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void changeMobile_theCurrentNumberVerified_goesOnToBindTheNewOne() throws Exception {
        user("u14", "13800000014");
        loggedIn("u14", "13800000014");
        final VerificationMobileActivity activity = Robolectric.buildActivity(VerificationMobileActivity.class).setup().get();
        // The bound number is shown masked, keeping the first three and last four digits:
        // 13800000014 becomes 138****0014.
        assertEquals("138****0014", ((TextView) activity.findViewById(R.id.masked_mobile_edit)).getText().toString());

        activity.findViewById(R.id.send_code_button).performClick();
        // Looks the code up by phone number, so only a code sent to the current number is used.
        waitUntil(1500, () -> !server.find("smsCodes", "mobile", "13800000014").isEmpty() && "发送成功".equals(lastToast()));
        String code = server.find("smsCodes", "mobile", "13800000014").get(0).get("code").getAsString();
        ((EditText) activity.findViewById(R.id.code_edit)).setText(code);
        activity.findViewById(R.id.confirm_button).performClick();
        // verified; one-click login is not to be had here, so the SMS binding screen opens
        waitUntil(1500, () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        // After verification, the next screen is the SMS binding screen for the new number.
        assertEquals(MobileBindingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void addresses_addedOnTheNewAddressScreen_areListed() throws Exception {
        user("u4", "13800000004");
        loggedIn("u4", "13800000004");
        // type "0" opens an empty form for a new address, while the delete test passes "1" with
        // the address's fields to edit one.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), NewAddressActivity.class).putExtra("type", "0");
        final NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, add).setup().get();

        ((EditText) form.findViewById(R.id.name_edit)).setText("张三");
        ((EditText) form.findViewById(R.id.mobile_edit)).setText("13800000004");
        ((EditText) form.findViewById(R.id.detail_edit)).setText("人民路1号");
        // what the region picker writes into the row
        ((TextView) form.findViewById(R.id.district_view)).setText("浙江省 杭州市 西湖区");
        form.findViewById(R.id.submit_view).performClick();
        waitUntil(1500, form::isFinishing);

        // Exactly one address for u4 after the save, keeping the detail text as content and the
        // district text exactly as set in the row.
        List<JsonObject> kept = server.find("addresses", "userId", "u4");
        assertEquals(1, kept.size());
        assertEquals("人民路1号", kept.get(0).get("content").getAsString());
        assertEquals("浙江省 杭州市 西湖区", kept.get(0).get("district").getAsString());

        // type "1" opens the list, which loads the addresses asynchronously, so the item count is
        // polled.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class).putExtra("type", "1");
        final MyAddressActivity listed = Robolectric.buildActivity(MyAddressActivity.class, list).setup().get();
        final RecyclerView rv = listed.findViewById(R.id.rv_addresses);
        waitUntil(1500, () -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void addresses_deleteOnTheEditScreen_removesTheAddress() throws Exception {
        user("u5", "13800000005");
        loggedIn("u5", "13800000005");
        addresses("u5", "李四", "13800000005");
        // what MyAddressActivity's edit button sends for the second address
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), NewAddressActivity.class)
                .putExtra("type", "1").putExtra("addressId", "a-二号").putExtra("content", "二号")
                .putExtra("district", "上海市 上海市 黄浦区").putExtra("mobileNo", "13800000005")
                .putExtra("name", "李四").putExtra("status", "0");
        final NewAddressActivity activity = Robolectric.buildActivity(NewAddressActivity.class, edit).setup().get();
        // The edit form is filled from the intent extras, for example the content "二号" in the
        // detail field.
        assertEquals("二号", ((TextView) activity.findViewById(R.id.detail_edit)).getText().toString());

        activity.findViewById(R.id.delete_address_view).performClick();
        waitUntil(1500, activity::isFinishing);

        assertEquals("删除地址成功", lastToast());
        // Only a-一号 remains for u5, which shows that the delete named the second address.
        assertEquals(1, server.find("addresses", "userId", "u5").size());
        assertEquals("一号", server.find("addresses", "userId", "u5").get(0).get("content").getAsString());
    }

    @Test
    public void addresses_deletedWhilePicking_isNotHandedBack() throws Exception {
        user("u7", "13800000007");
        loggedIn("u7", "13800000007");
        addresses("u7", "王五", "13800000007");
        // type "0" opens the list for picking an address. The result it sets is inspected after
        // going back.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class).putExtra("value", "").putExtra("type", "0");
        final MyAddressActivity activity = Robolectric.buildActivity(MyAddressActivity.class, pick).setup().get();
        final RecyclerView rv = activity.findViewById(R.id.rv_addresses);
        // Waits for both rows to be laid out, not only for adapter data, because the click needs
        // the second row's view.
        waitUntil(1500, () -> rv.getChildCount() == 2);

        // Deletes the second row, which is a-二号.
        rv.getChildAt(1).findViewById(R.id.deleteState).performClick();
        waitUntil(1500, () -> rv.getAdapter().getItemCount() == 1 && "删除地址成功".equals(lastToast()));
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        // Passes either with no result at all or with a result that does not name the deleted
        // a-二号.
        assertTrue(result == null || !"a-二号".equals(result.getStringExtra("addressId")));
    }

    @Test
    public void accountDeletion_withTheCodeSentToTheBoundPhone_removesTheUser() throws Exception {
        user("u6", "13800000006");
        loggedIn("u6", "13800000006");
        final VerificationPhoneActivity activity = Robolectric.buildActivity(VerificationPhoneActivity.class).setup().get();
        final TextView masked = activity.findViewById(R.id.verification_phone_text);
        // The masked phone appears only after a request returns, so the test waits for it before
        // comparing.
        waitUntil(1500, () -> masked.getText().length() > 0);
        assertEquals("138****0006", masked.getText().toString());

        activity.findViewById(R.id.verification_get_code_btn).performClick();
        waitUntil(1500, () -> !server.records("smsCodes").isEmpty());
        // The code was sent to the bound number 13800000006, not to one typed in.
        assertNotNull(server.find("smsCodes", "mobile", "13800000006").get(0));
        String code = server.records("smsCodes").get(0).get("code").getAsString();
        ((EditText) activity.findViewById(R.id.verification_code_edittext)).setText(code);
        activity.findViewById(R.id.verification_next_btn).performClick();
        // Runs the main looper so the dialog fragment opened by the next button is attached before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // the confirm dialog (VerificationPhoneDialog) that the next button opens
        DialogFragment confirm = (DialogFragment) AppTestSupport.fragments(activity).get(0);
        confirm.getView().findViewById(R.id.confirm_btn).performClick();
        // Deletion is complete once the server no longer holds u6 and the session token is empty.
        waitUntil(1500, () -> server.find("users", "userId", "u6").isEmpty()
                && TextUtils.isEmpty(NetApplication.getInstance().getUserBean().getToken()));

        assertTrue(server.find("users", "userId", "u6").isEmpty());
        // The default "x" makes the check fail if the key were absent, so the stored token must
        // really be the empty string.
        assertEquals("", SpUtils.getString("UserToken", "x"));
    }
}
