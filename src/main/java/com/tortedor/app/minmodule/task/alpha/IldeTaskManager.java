/*
 * Queues tasks and runs them on the calling thread's message queue when it goes idle, one task per
 * idle pass. start must be called on a thread that has a Looper.
 */
package com.tortedor.app.minmodule.task.alpha;

import android.os.Looper;
import android.os.MessageQueue;

import com.tortedor.app.minmodule.task.alpha.task.Task;
import com.tortedor.app.minmodule.task.alpha.task.TaskRunnable;

import java.util.LinkedList;
import java.util.Queue;

public class IldeTaskManager {
  private Queue<Task> ildeTaskQueue = new LinkedList<>();
  // Runs one queued task per idle pass; stays registered while tasks remain
  private MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
    @Override public boolean queueIdle() {
      if (ildeTaskQueue.size() > 0) {
        Task ilde = ildeTaskQueue.poll();
        new TaskRunnable(ilde).run();
      }
      return !ildeTaskQueue.isEmpty();
    }
  };

  public IldeTaskManager addTask(Task task) {
    // Once the handler has removed itself, tasks added here run only after start is called again.
    ildeTaskQueue.add(task);
    return this;
  }

  public void start() {
    Looper.myQueue().addIdleHandler(idleHandler);
  }
}
