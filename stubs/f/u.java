// Stands in for okhttp3.Interceptor (OkHttp 3, shrunk name f.u): a served Interceptor whose
// implementers work on f.a0 / f.c0 through the chain u.a_2.
package f;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public interface u extends Interceptor {

    c0 intercept(a_2 chain) throws IOException;

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        return intercept(new a_2(chain)).response;
    }

    /** Stands in for okhttp3.Interceptor.Chain. */
    final class a_2 {
        final Interceptor.Chain chain;

        a_2(Interceptor.Chain chain) {
            this.chain = chain;
        }

        /** request */
        public a0 f() {
            return new a0(chain.request());
        }

        /** connection */
        public okhttp3.Connection d() {
            return chain.connection();
        }

        /** proceed */
        public c0 c(a0 request) throws IOException {
            return new c0(chain.proceed(request.request));
        }
    }
}
