// Stands in for okhttp3.Response (OkHttp 3, shrunk name f.c0): wraps the served response.
package f;

import java.io.IOException;

import okhttp3.Response;

public final class c0 implements java.io.Closeable {

    public final Response response;

    public c0(Response response) {
        this.response = response;
    }

    /** body */
    public d0 a() {
        return response.body() == null ? null : new d0(response.body());
    }

    /** peekBody */
    public d0 q(long byteCount) throws IOException {
        return new d0(response.peekBody(byteCount));
    }

    /** request */
    public a0 v() {
        return new a0(response.request());
    }

    /** headers */
    public s k() {
        return new s(response.headers());
    }

    /** close */
    @Override
    public void close() {
        response.close();
    }
}
