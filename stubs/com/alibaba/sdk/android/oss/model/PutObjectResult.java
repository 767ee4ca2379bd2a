// Stand-in for the Aliyun OSS SDK's PutObjectResult under its shrunk name (b.a.b.a.a.k.h_2):
// j() = getETag(), b() = getRequestId().
package b.a.b.a.a.k;

public class h_2 {

    private final String eTag;
    private final String requestId;

    public h_2(String eTag, String requestId) {
        this.eTag = eTag;
        this.requestId = requestId;
    }

    /** getETag() */
    public String j() {
        return eTag;
    }

    /** getRequestId() */
    public String b() {
        return requestId;
    }

    @Override
    public String toString() {
        return "PutObjectResult{eTag=" + eTag + ", requestId=" + requestId + "}";
    }
}
