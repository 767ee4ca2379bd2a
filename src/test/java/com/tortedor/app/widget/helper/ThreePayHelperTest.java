/*
 * Each test builds an Activity and a ThreePayHelper. Its listener turns every callback into a text
 * such as "success 1" or "dealing 0 <message>". Assertions thereby compare the pay type (1 for
 * Alipay, 0 for WeChat) and the shown string resource together. Alipay results are awaited by
 * waitForAlipay, and PayTask.setNextResultForTest chooses the status the next payment returns. The
 * WeChat tests assert straight after the call, because its answers arrive within it.
 */
package com.tortedor.app.widget.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tortedor.app.R;
import com.tortedor.app.minmodule.pay.weixin.WXPay;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Paying through ThreePayHelper with Alipay and WeChat Pay: the payment stand-ins answer unpaid, so the
 * screens are told why; only a paid answer reports success.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreePayHelperTest {

    private Activity activity;
    private ThreePayHelper helper;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = new ThreePayHelper(activity);
        helper.setOnPayClickImp(new ThreePayHelper.OnPayClickImp() {
            @Override
            public void onSuccess(int type) {
                results.add("success " + type);
            }

            @Override
            public void onDealing(int type, String message) {
                results.add("dealing " + type + " " + message);
            }
        });
    }

    private void waitForAlipay() throws InterruptedException {
        // Up to 100 rounds of 20 ms, about 2 seconds. Each round idles the main looper so that a
        // posted result is delivered. It exits as soon as any result is recorded.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void alipayUnpaidReportsCancelled() throws Exception {
        // No status is set, so the payment answers unpaid and the helper reports it with
        // pay_cancel.
        helper.doAlipay("order-info");
        waitForAlipay();
        assertEquals(1, results.size());
        assertEquals("dealing 1 " + activity.getString(R.string.pay_cancel), results.get(0));
    }

    @Test
    public void alipayPaidReportsSuccess() throws Exception {
        // Status 9000 is the only one in these tests that leads to onSuccess.
        PayTask.setNextResultForTest("9000");
        helper.doAlipay("order-info");
        waitForAlipay();
        assertEquals("success 1", results.get(0));
    }

    @Test
    public void alipayPendingAndFailedResults() throws Exception {
        // Status 8000 maps to pay_result_dealing; the later 6002 maps to alipay_error_network.
        PayTask.setNextResultForTest("8000");
        helper.doAlipay("order-info");
        waitForAlipay();
        assertEquals("dealing 1 " + activity.getString(R.string.pay_result_dealing), results.get(0));

        // Cleared so that the second payment's answer is read from position 0.
        results.clear();
        PayTask.setNextResultForTest("6002");
        helper.doAlipay("order-info");
        waitForAlipay();
        assertEquals("dealing 1 " + activity.getString(R.string.alipay_error_network), results.get(0));
    }

    @Test
    public void wechatPayWithoutWechatReportsNotInstalled() {
        // An empty DataBean is enough: the helper answers wx_not_installed at once.
        helper.doWXPay(new WxPayBeanBean.DataBean());
        assertEquals(1, results.size());
        assertEquals("dealing 0 " + activity.getString(R.string.wx_not_installed), results.get(0));
    }

    @Test
    public void wechatResponseIsReportedOnce() {
        helper.doWXPay(new WxPayBeanBean.DataBean());
        // The not-installed report from doWXPay is dropped, so only the responses delivered
        // through WXPay are counted.
        results.clear();
        // -2 is reported as pay_cancel; the 0 that follows must be ignored, because only one
        // answer per payment is passed on.
        WXPay.getInstance().onResp(-2);
        WXPay.getInstance().onResp(0);
        assertEquals(1, results.size());
        assertEquals("dealing 0 " + activity.getString(R.string.pay_cancel), results.get(0));
    }
}
