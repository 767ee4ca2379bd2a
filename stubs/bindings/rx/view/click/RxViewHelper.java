// Stand-in for RxBinding's view clicks under the name the code calls (bindings.rx.view.click.RxViewHelper):
// the same helper as rx.binding.ui.view.RxViewHelper (clicks(view), throttle = throttleFirst).
package bindings.rx.view.click;

public class RxViewHelper extends rx.binding.ui.view.RxViewHelper {

    private RxViewHelper() {
    }
}
