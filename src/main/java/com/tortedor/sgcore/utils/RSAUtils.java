/*
 * Encrypts text with an embedded RSA public key using PKCS#1 v1.5 padding and returns Base64, and
 * computes SHA-1 digests as lowercase hex. Both methods swallow exceptions and then return "".
 */
package com.tortedor.sgcore.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {
    /**
     * Base64 of an X.509-encoded public key, decoded again on every encryptByPublicKey call.
     */
    private static String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCZqKTrHvs0nK8Xo0MPlf8wuuPdrbZ11XP1j+95pS60axwo+DWr0JQpVBJTjEr0zz8SvWe9LiefDguBTwdmjBrS2hvP+dnk+WKtmlXWXpOn8DY9Tzpepdnpk6BMIBjKu3SSWHbOqcimBFj19uPZ8yXO+hx7UUnZZiecqf6FgM1+LwIDAQAB";

    public static String encryptByPublicKey(String data) {
        try {
            byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            // PKCS#1 v1.5 padding caps the plaintext at the key's byte length minus 11. Longer
            // input makes doFinal throw, which ends in the "" return.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // getBytes uses the platform default charset. Base64.DEFAULT wraps output every 76
            // characters, so the newlines are stripped to give one line.
            return Base64.encodeToString(cipher.doFinal(data.getBytes()), Base64.DEFAULT).replace("\n", "").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String sha1(String data) {
        try {
            MessageDigest sha1 = null;
            sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(data.getBytes());
            byte[] bytes = sha1.digest();

            //将byteArray转换为String
            StringBuffer hexString = new StringBuffer();
            //字节数组转换为十六进制数
            for (int i = 0; i < bytes.length; i++) {
                // Bytes range from -128 to 127; adding 256 maps -1 to 255, giving "ff". A
                // one-digit result such as 10, which gives "a", is padded to "0a", so the digest
                // is always 40 hex characters.
                int shaHex = bytes[i];
                if (shaHex < 0) {
                    shaHex += 256;
                }
                String string = Integer.toHexString(shaHex);
                if (string.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(string);
            }
            return hexString.toString();
        } catch (Exception e) {
        }

        // Reached only when the digest throws, for example on null data.
        return "";
    }
}
