// Stands in for okhttp3.Request (OkHttp 3, shrunk name f.a0): wraps the served request.
package f;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public final class a0 {

    public final Request request;

    public a0(Request request) {
        this.request = request;
    }

    /** method */
    public String f() {
        return request.method();
    }

    /** body; a form body comes as f.q */
    public Object a() {
        if (request.body() instanceof FormBody) {
            return new q((FormBody) request.body());
        }
        return request.body();
    }

    /** url */
    public HttpUrl h() {
        return request.url();
    }

    /** headers */
    public s d() {
        return new s(request.headers());
    }

    @Override
    public String toString() {
        return request.toString();
    }

    /** Stands in for okhttp3.Request.Builder. */
    public static final class a_2 {
        final Request.Builder builder = new Request.Builder();

        /** url */
        public a_2 k(String url) {
            builder.url(url);
            return this;
        }

        /** build */
        public a0 b() {
            return new a0(builder.build());
        }
    }
}
