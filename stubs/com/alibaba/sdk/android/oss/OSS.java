// Stand-in for the Aliyun OSS SDK's OSS client interface under its shrunk name (b.a.b.a.a.c_2):
// b = asyncPutObject, a = asyncGetObject.
package b.a.b.a.a;

import b.a.b.a.a.g.a_2;
import b.a.b.a.a.j.f_2;
import b.a.b.a.a.k.g_2;
import b.a.b.a.a.k.h_2;

public interface c_2 {

    f_2<h_2> b(g_2 request, a_2<g_2, h_2> callback);

    f_2<b.a.b.a.a.k.c_2> a(b.a.b.a.a.k.b_2 request, a_2<b.a.b.a.a.k.b_2, b.a.b.a.a.k.c_2> callback);
}
