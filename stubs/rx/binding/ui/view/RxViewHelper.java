// Stand-in for RxBinding's view clicks under the name the code calls (rx.binding.ui.view.RxViewHelper):
// clicks(view) hands on to com.jakewharton.rxbinding2.view.RxView.clicks(view); throttle(...) keeps the
// first click of each window (throttleFirst).
package rx.binding.ui.view;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class RxViewHelper {

    protected RxViewHelper() {
    }

    public static Clicks clicks(View view) {
        return new Clicks(RxView.clicks(view));
    }

    public static class Clicks extends Observable<Object> {

        private final Observable<Object> source;

        Clicks(Observable<Object> source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(Observer<? super Object> observer) {
            source.subscribe(observer);
        }

        public Observable<Object> throttle(long windowDuration, TimeUnit unit) {
            return throttleFirst(windowDuration, unit);
        }
    }
}
