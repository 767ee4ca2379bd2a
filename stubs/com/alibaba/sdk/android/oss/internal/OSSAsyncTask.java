// Stand-in for the Aliyun OSS SDK's OSSAsyncTask under its shrunk name (b.a.b.a.a.j.f_2): a() = cancel().
package b.a.b.a.a.j;

import java.util.concurrent.Future;

public class f_2<T> {

    private volatile boolean canceled;
    private volatile Future<?> future;
    private volatile T result;

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    /** cancel() */
    public void a() {
        canceled = true;
        Future<?> f = future;
        if (f != null) {
            f.cancel(false);
        }
    }

    public boolean isCanceled() {
        return canceled;
    }
}
