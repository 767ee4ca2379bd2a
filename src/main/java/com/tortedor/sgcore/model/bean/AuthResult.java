/*
 * Copies the three raw keys from the Alipay map, then splits result on "&" to pick out
 * result_code, auth_code and alipay_open_id. A null map or a null result leaves the parsed fields
 * null.
 */
package com.tortedor.sgcore.model.bean;

import java.util.Map;

/**
 * The result map the Alipay SDK hands back from an authorisation; the result string's
 * "&"-joined pairs give resultCode and authCode.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // Pairs without "=" are skipped. The split is made at the first "=", so a value may
            // itself contain "=".
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // With removeBrackets, one pair of surrounding double quotes is dropped, so
            // auth_code="abc" gives abc. A lone " is kept, since it is not longer than one
            // character.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            // Any other key is ignored, and if a key repeats, the last occurrence wins.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("alipay_open_id".equals(key)) {
                alipayOpenId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
