/*
 * Drives AccountPresenter2 end to end against StandinServer. setUp starts the server and
 * initialises SpUtils and the app's API so that PHPAPIExport calls reach it. It also empties the
 * officialInformation records. presenter() builds a reflective OffWxNoView that copies whatever
 * the presenter reports into shown, errorMsg and errorCode. awaitAnswer pumps the main looper
 * until one of those fields is set. The success test seeds one record; the error test seeds none
 * and expects the server's error to come through.
 */
package com.tortedor.app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.tortedor.app.view.OffWxNoView;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.OffWxNoBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.StandinServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/**
 * A presenter request goes through PHPAPIExport to the stand-in server and its answer reaches the
 * view: the bean on success, onError with the server's message and code on failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NetApplication.class)
public class AccountPresenter2Test {

    private StandinServer server;
    /** The presenter holds its view weakly; the test keeps it alive. */
    private OffWxNoView view;
    /**
     * Set by the proxy when showOffWxNo runs; null means no successful answer yet, which
     * awaitAnswer polls for.
     */
    private OffWxNoBean shown;
    /**
     * Taken from the second onError argument; it also serves as the failure flag that awaitAnswer
     * checks.
     */
    private String errorMsg;
    private int errorCode;

    @Before
    public void setUp() {
        server = StandinServer.start();
        NetApplication app = (NetApplication) RuntimeEnvironment.getApplication();
        SpUtils.init(app);
        app.initApi();
        // Clearing the list makes each test start with no official information, which the error
        // test depends on.
        server.records("officialInformation").clear();
    }

    private AccountPresenter2 presenter() {
        view = (OffWxNoView) Proxy.newProxyInstance(OffWxNoView.class.getClassLoader(),
                new Class<?>[]{OffWxNoView.class}, (proxy, method, args) -> {
                    // Object methods get identity semantics and a fixed toString, so the presenter
                    // can compare or hash the view without the call being recorded as a view
                    // callback.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "view";
                    }
                    if (method.getName().equals("showOffWxNo")) {
                        shown = (OffWxNoBean) args[0];
                    } else if (method.getName().equals("onError")) {
                        // The first onError argument is ignored; only the message and the boxed
                        // int code at positions 1 and 2 are kept.
                        errorMsg = (String) args[1];
                        errorCode = (Integer) args[2];
                    }
                    return null;
                });
        AccountPresenter2 presenter = new AccountPresenter2(null);
        presenter.attachView(view);
        return presenter;
    }

    private void awaitAnswer() throws InterruptedException {
        // Polls up to 1000 times with a 10 ms sleep, about 10 seconds in all. Each round idles the
        // main looper so that results posted to the main thread are delivered. It stops as soon as
        // either a bean or an error is recorded. On timeout it returns quietly and leaves the
        // assertions to fail.
        for (int i = 0; i < 1000 && shown == null && errorMsg == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void officialInformation_reachesTheView() throws Exception {
        JsonObject info = new JsonObject();
        info.addProperty("customerWx", "tortedor_service");
        info.addProperty("officialWx", "tortedor_official");
        server.records("officialInformation").add(info);

        presenter().loadOfficialInformation();
        awaitAnswer();

        assertNull(errorMsg);
        assertEquals("tortedor_official", shown.getData().getOfficialWx());
        assertEquals("tortedor_service", shown.getData().getCustomerWx());
    }

    @Test
    public void officialInformation_serverError_reachesOnErrorWithItsCode() throws Exception {
        // No record was seeded, so the server answers with code 1001 and that message, which must
        // arrive through onError and not through showOffWxNo.
        presenter().loadOfficialInformation();
        awaitAnswer();

        assertNull(shown);
        assertEquals("official information not set", errorMsg);
        assertEquals(1001, errorCode);
    }
}
