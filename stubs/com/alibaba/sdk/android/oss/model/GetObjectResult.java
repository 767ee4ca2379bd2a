// Stand-in for the Aliyun OSS SDK's GetObjectResult under its shrunk name (b.a.b.a.a.k.c_2):
// j() = getContentLength(), k() = getObjectContent().
package b.a.b.a.a.k;

import java.io.InputStream;

public class c_2 {

    private final long contentLength;
    private final InputStream content;

    public c_2(long contentLength, InputStream content) {
        this.contentLength = contentLength;
        this.content = content;
    }

    /** getContentLength() */
    public long j() {
        return contentLength;
    }

    /** getObjectContent() */
    public InputStream k() {
        return content;
    }
}
