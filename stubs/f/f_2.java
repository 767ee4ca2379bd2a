// Stands in for okhttp3.Callback (OkHttp 3, shrunk name f.f_2).
package f;

import java.io.IOException;

public interface f_2 {
    void onFailure(e_2 call, IOException e);

    void onResponse(e_2 call, c0 response) throws IOException;
}
