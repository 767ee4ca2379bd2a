// Stands in for retrofit2.HttpException (Retrofit 2, shrunk name i.h_2); c.a.h_2's call adapter
// turns the served HttpException into this one.
package i;

public class h_2 extends RuntimeException {

    private final transient Response response;

    public h_2(retrofit2.HttpException e) {
        super(e.getMessage(), e);
        this.response = new Response(e.response());
    }

    public Response response() {
        return response;
    }
}
