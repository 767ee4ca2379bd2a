// Stand-in for the Aliyun OSS SDK's OSSAuthCredentialsProvider under its shrunk name (b.a.b.a.a.h.f.b_2):
// holds the address the token would be fetched from (the local stand-in client needs no token).
package b.a.b.a.a.h.f;

public class b_2 {

    private final String authServerUrl;

    public b_2(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }

    public String getAuthServerUrl() {
        return authServerUrl;
    }
}
