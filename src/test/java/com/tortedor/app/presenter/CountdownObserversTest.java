/*
 * Checks the countdowns of four presenters on virtual time. setUp routes RxJava's computation
 * scheduler to a TestScheduler, so timers move only when run() advances it. tearDown resets the
 * hooks so that later tests get real schedulers. view() makes a proxy for whichever view interface
 * a presenter needs and appends every shown value to ticks. Each test therefore asserts the whole
 * sequence the view received, including the closing -1.
 */
package com.tortedor.app.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tortedor.app.view.GoodsView;
import com.tortedor.app.view.IdentifierView;
import com.tortedor.app.view.OrderView;
import com.tortedor.app.view.SquareView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The countdown observers: each tick reaches the view as it is, and -1 marks the end (completion
 * or failure). A new countdown replaces the running one, and a detached view gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownObserversTest {

    private TestScheduler clock;
    private final List<Long> ticks = new ArrayList<>();
    /** Presenters hold their view weakly; the test keeps it alive. */
    private Object view;

    @Before
    public void setUp() {
        clock = new TestScheduler();
        // Installed before any presenter is built, so the timers started by startCountdown are
        // created on the TestScheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** A view that records the countdown values it is shown; its other callbacks do nothing. */
    private <V> V view(Class<V> type) {
        V v = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            // Only these two callbacks carry countdown values; the first argument is unboxed as a
            // Long.
            if (method.getName().equals("showTimestamp") || method.getName().equals("showDuration")) {
                ticks.add((Long) args[0]);
            }
            return null;
        }));
        view = v;
        return v;
    }

    private void run(long seconds) {
        // Advancing by whole seconds fires every tick due in that span at once; the idle that
        // follows delivers the ticks observed on the main thread, in order.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void orderCountdown_showsEachTickThenMinusOne() {
        OrderPresenter presenter = new OrderPresenter(null);
        presenter.attachView(view(SquareView.class));

        presenter.startCountdown(2);
        // A count of 2 with three seconds run gives ticks 0, 1 and 2, then -1 on completion: n + 1
        // values followed by -1.
        run(3);

        assertEquals(Arrays.asList(0L, 1L, 2L, -1L), ticks);
    }

    @Test
    public void identifyCountdown_showsEachDurationThenMinusOne() {
        IdentifyOrderPresenter presenter = new IdentifyOrderPresenter(null);
        presenter.attachView(view(IdentifierView.class));

        presenter.startCountdown(1);
        // The same shape for a count of 1: 0 and 1, then -1.
        run(2);

        assertEquals(Arrays.asList(0L, 1L, -1L), ticks);
    }

    @Test
    public void saleCountdown_startedAgain_replacesTheRunningOne() {
        SaleOrderPresenter presenter = new SaleOrderPresenter(null);
        presenter.attachView(view(OrderView.class));

        presenter.startCountdown(5);
        run(1);
        // By now the first countdown has shown 0 and 1. Starting again must dispose of it, or its
        // later ticks would appear among the second run's values.
        presenter.startCountdown(1);
        run(5);

        // the first countdown stops after 0, 1; the second runs 0, 1 and ends
        assertEquals(Arrays.asList(0L, 1L, 0L, 1L, -1L), ticks);
    }

    @Test
    public void mallCountdown_failure_showsMinusOne() {
        MallPresenter presenter = new MallPresenter(null);
        presenter.attachView(view(GoodsView.class));

        // Calls the subscriber's onError directly rather than making the timer fail, so the -1
        // comes from the error path alone with no ticks before it.
        new CountdownSubscriber(presenter).onError(new IllegalStateException("timer failed"));

        assertEquals(Arrays.asList(-1L), ticks);
    }

    @Test
    public void detachedView_getsNoTicks() {
        MallPresenter presenter = new MallPresenter(null);
        presenter.attachView(view(GoodsView.class));
        presenter.startCountdown(3);
        run(1);
        // After detaching, the remaining ticks and the final -1 must not reach the view.
        presenter.detachView();
        run(5);

        assertEquals(Arrays.asList(0L, 1L), ticks);
    }
}
