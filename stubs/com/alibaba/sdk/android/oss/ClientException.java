// Stand-in for the Aliyun OSS SDK's ClientException under its shrunk name (b.a.b.a.a.b_2): a local failure.
package b.a.b.a.a;

public class b_2 extends Exception {

    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
