// Stands in for retrofit2.Response (Retrofit 2), as i.h_2.response() hands it on.
package i;

public final class Response {

    final retrofit2.Response<?> response;

    Response(retrofit2.Response<?> response) {
        this.response = response;
    }

    /** errorBody */
    public okhttp3.ResponseBody d() {
        return response == null ? null : response.errorBody();
    }
}
