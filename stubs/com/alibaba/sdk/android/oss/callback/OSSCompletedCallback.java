// Stand-in for the Aliyun OSS SDK's OSSCompletedCallback under its shrunk name (b.a.b.a.a.g.a_2).
package b.a.b.a.a.g;

import b.a.b.a.a.b_2;
import b.a.b.a.a.f_2;

public interface a_2<Request, Result> {

    void onSuccess(Request request, Result result);

    void onFailure(Request request, b_2 clientException, f_2 serviceException);
}
