// Stands in for okhttp3.Headers (OkHttp 3, shrunk name f.s): wraps the served headers.
package f;

import okhttp3.Headers;

public final class s {

    final Headers headers;

    s(Headers headers) {
        this.headers = headers;
    }

    /** get */
    public String c(String name) {
        return headers.get(name);
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}
