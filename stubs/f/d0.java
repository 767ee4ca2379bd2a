// Stands in for okhttp3.ResponseBody (OkHttp 3, shrunk name f.d0): wraps the served body.
package f;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public final class d0 {

    public final ResponseBody body;

    public d0(ResponseBody body) {
        this.body = body;
    }

    /** string */
    public String n() throws IOException {
        return body.string();
    }

    /** contentLength */
    public long e() {
        return body.contentLength();
    }

    /** byteStream */
    public InputStream a() {
        return body.byteStream();
    }
}
