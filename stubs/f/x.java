// Stands in for okhttp3.OkHttpClient (OkHttp 3, shrunk name f.x): wraps the served client.
package f;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class x {

    final OkHttpClient client;

    public x() {
        this(new OkHttpClient());
    }

    x(OkHttpClient client) {
        this.client = client;
    }

    /** newBuilder */
    public b_2 s() {
        return new b_2(client.newBuilder());
    }

    /** newCall */
    public e_2 b(a0 request) {
        return new e_2(client.newCall(request.request));
    }

    /** Stands in for okhttp3.OkHttpClient.Builder. */
    public static final class b_2 {
        final OkHttpClient.Builder builder;

        b_2(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        /** connectTimeout */
        public b_2 e(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout */
        public b_2 l(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout */
        public b_2 o(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /** addInterceptor */
        public b_2 a(u interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        /** build */
        public x c() {
            return new x(builder.build());
        }
    }
}
