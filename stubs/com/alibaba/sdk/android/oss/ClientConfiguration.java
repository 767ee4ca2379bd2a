// Stand-in for the Aliyun OSS SDK's ClientConfiguration under its shrunk name (b.a.b.a.a.a_2):
// r = connection timeout, u = socket timeout (ms), s = max concurrent requests, t = max retries.
package b.a.b.a.a;

public class a_2 {

    int connectionTimeout = 15000;
    int socketTimeout = 15000;
    int maxConcurrentRequest = 5;
    int maxErrorRetry = 2;

    public void r(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void u(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void s(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public void t(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
