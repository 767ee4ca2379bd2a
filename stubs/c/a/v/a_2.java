// Stands in for io.reactivex.plugins.RxJavaPlugins (RxJava 2, shrunk name c.a.v.a_2).
package c.a.v;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class a_2 {
    private a_2() {
    }

    /** setErrorHandler */
    public static void u(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}
