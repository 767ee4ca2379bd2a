// Stands in for okhttp3.FormBody (OkHttp 3, shrunk name f.q): wraps the served form body.
package f;

import okhttp3.FormBody;

public final class q {

    final FormBody body;

    q(FormBody body) {
        this.body = body;
    }

    /** size */
    public int j() {
        return body.size();
    }

    /** name */
    public String h(int index) {
        return body.name(index);
    }

    /** value */
    public String i(int index) {
        return body.value(index);
    }
}
