// Stands in for okhttp3.Call (OkHttp 3, shrunk name f.e_2): wraps the served call.
package f;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class e_2 {

    final Call call;

    e_2(Call call) {
        this.call = call;
    }

    /** enqueue */
    public void T(final f_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(e_2.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                callback.onResponse(e_2.this, new c0(response));
            }
        });
    }
}
