/*
 * Unwraps a BaseModel response into its payload as an RxJava Function, and throws when the code is
 * not 200. Before that check, apply turns the whole response into JSON with Gson, and iJsonFormat
 * indents it through format and logs it under the GJson tag.
 */
package com.tortedor.sgcore.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tortedor.sgcore.utils.LogUtil;

public class ModelSeparation<T> implements io.reactivex.functions.Function<BaseModel<T>, T> {

    private final static String TAG = "GJson";

    /**
     * Indents by bracket depth: each brace, bracket or comma ends a line, and the tabs for the
     * current level go before the next character. Text inside quotes is not skipped, so a comma
     * inside a string also breaks the line. For example, {"a":1} becomes {, newline, tab, "a":1,
     * newline, }.
     */
    public static String format(String jsonStr) {
        int level = 0;
        StringBuffer jsonForMatStr = new StringBuffer();
        for (int i = 0; i < jsonStr.length(); i++) {
            char c = jsonStr.charAt(i);
            // Tabs are added only right after a newline; the level > 0 check also keeps charAt off
            // the empty buffer at the first character.
            if (level > 0 && '\n' == jsonForMatStr.charAt(jsonForMatStr.length() - 1)) {
                jsonForMatStr.append(getLevelStr(level));
            }
            switch (c) {
                case '{':
                case '[':
                    jsonForMatStr.append(c + "\n");
                    level++;
                    break;
                case ',':
                    jsonForMatStr.append(c + "\n");
                    break;
                case '}':
                case ']':
                    jsonForMatStr.append("\n");
                    level--;
                    jsonForMatStr.append(getLevelStr(level));
                    jsonForMatStr.append(c);
                    break;
                default:
                    jsonForMatStr.append(c);
                    break;
            }
        }

        return jsonForMatStr.toString();

    }

    private static String getLevelStr(int level) {
        StringBuffer levelStr = new StringBuffer();
        for (int levelI = 0; levelI < level; levelI++) {
            levelStr.append("\t");
        }
        return levelStr.toString();
    }

    public static void iJsonFormat(String rStr) {
        if (!TextUtils.isEmpty(rStr)) {
            LogUtil.d(TAG, format(rStr));
        }
    }

    @Override
    public T apply(BaseModel<T> response) throws Exception {
        //解析  不管是否成功

        iJsonFormat(new Gson().toJson(response));
        // A code other than 200 throws with the server message, so a failed response never reaches
        // getData.
        if (response.getCode() != 200) {
            //当  失败的时候会回调到 error方法中
            throw new IllegalArgumentException(response.getMessage());
        }
        return response.getData();
    }
}
