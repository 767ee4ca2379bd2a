// Stand-in for RxBinding 2's RxView under its shrunk name (b.g.a.b.a, the same as b.g.a.b.a_2):
// a(view) = RxView.clicks(view).
package b.g.a.b;

public class a extends a_2 {

    private a() {
    }
}
