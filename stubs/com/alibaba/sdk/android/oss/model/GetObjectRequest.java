// Stand-in for the Aliyun OSS SDK's GetObjectRequest under its shrunk name (b.a.b.a.a.k.b_2).
package b.a.b.a.a.k;

public class b_2 {

    private final String bucketName;
    private final String objectKey;

    public b_2(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }
}
