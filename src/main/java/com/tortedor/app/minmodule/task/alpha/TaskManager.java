/*
 * Runs start-up tasks once per start call. add gives each task the application context and queues
 * it. start hands each queued task to a thread pool or the main thread. startLock blocks the
 * caller until every task that needWait has finished or WAIT_SECONDS pass. A CountDownLatch sized
 * to the needWait tasks links start to startLock, and TaskRunnable counts it down after each task,
 * also when the task throws a RuntimeException.
 */
package com.tortedor.app.minmodule.task.alpha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tortedor.app.minmodule.task.alpha.task.Task;
import com.tortedor.app.minmodule.task.alpha.task.TaskRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Runs the start-up tasks: add them, start them (worker thread or main thread as each asks), and
 * startLock to wait (at most WAIT_SECONDS) for the tasks that needWait.
 */
public class TaskManager {

    private static final long WAIT_SECONDS = 10;
    private static volatile TaskManager sInstance;

    private final Context mContext;
    private final List<Task> mTasks = new ArrayList<>();
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private CountDownLatch mLatch;

    private TaskManager(Context context) {
        // The application context is kept where there is one, so the singleton holds no activity.
        // The context passed to later getInstance calls is ignored.
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static TaskManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TaskManager.class) {
                if (sInstance == null) {
                    sInstance = new TaskManager(context);
                }
            }
        }
        return sInstance;
    }

    public TaskManager add(Task task) {
        task.setContext(mContext);
        mTasks.add(task);
        return this;
    }

    public void start() {
        // The queue is copied and cleared, so tasks added after this call wait for the next start.
        // A second start replaces mLatch with a new latch.
        List<Task> tasks = new ArrayList<>(mTasks);
        mTasks.clear();
        int waitCount = 0;
        for (Task task : tasks) {
            if (task.needWait()) {
                waitCount++;
            }
        }
        final CountDownLatch latch = new CountDownLatch(waitCount);
        mLatch = latch;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (final Task task : tasks) {
            TaskRunnable runnable = new TaskRunnable(task, new Runnable() {
                @Override
                public void run() {
                    if (task.needWait()) {
                        latch.countDown();
                    }
                }
            });
            if (task.runOnMainThread()) {
                // A main-thread task runs inline when start is already on the main thread.
                // Otherwise it is posted and runs after the current message. While the main thread
                // sits in startLock, such a posted task cannot run, so the wait can then end only
                // by the timeout.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    runnable.run();
                } else {
                    mainHandler.post(runnable);
                }
            } else {
                mExecutor.execute(runnable);
            }
        }
    }

    /**
     * Waits until the tasks that needWait have run.
     */
    public void startLock() {
        CountDownLatch latch = mLatch;
        // Before any start there is nothing to wait for. With no needWait tasks the latch starts
        // at zero and await returns at once.
        if (latch == null) {
            return;
        }
        try {
            latch.await(WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
