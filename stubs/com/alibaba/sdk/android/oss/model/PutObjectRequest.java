// Stand-in for the Aliyun OSS SDK's PutObjectRequest under its shrunk name (b.a.b.a.a.k.g_2): h() = getObjectKey().
package b.a.b.a.a.k;

public class g_2 {

    private final String bucketName;
    private final String objectKey;
    private final String uploadFilePath;

    public g_2(String bucketName, String objectKey, String uploadFilePath) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    public String getBucketName() {
        return bucketName;
    }

    /** getObjectKey() */
    public String h() {
        return objectKey;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }
}
