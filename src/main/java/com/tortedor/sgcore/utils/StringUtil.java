/*
 * Static string helpers for display and validation. They cover phone and real-name checks, precise
 * division, price spans, name truncation and masking, random sampling, reader-count and file-size
 * formatting, whitespace stripping and HTML decoding. The methods are independent, except that
 * toRecentTransferStr finishes through setHtmlText.
 */
package com.tortedor.sgcore.utils;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：字符串处理
 */

public class StringUtil {

    public static boolean isEmpty(String str) {
        // True for both null and "".
        return TextUtils.isEmpty(str);
    }

    public static boolean isMobileNO(String mobiles) {

        // Only 11-character strings reach the regex, which needs a leading 1, a second digit from
        // 3 to 9 and nine more digits. "13812345678" passes; "12812345678" fails. Null throws
        // NullPointerException here.
        if (mobiles.length() == 11) {
            if (TextUtils.isEmpty(mobiles)) {
                return false;
            } else {
                return mobiles.matches("[1][3456789]\\d{9}");
            }
        } else {
            return false;
        }
    }

    /**
     * double数据类型相除,保存精度
     *
     * @param d1  被除数
     * @param d2  除数
     * @param len 精度
     */
    public static double div(double d1, double d2, int len) {
        // len is the number of decimal places kept after rounding.
        if (len < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString keeps 0.1 as exactly 0.1 instead of its binary expansion.
        // For example, div(2, 3, 2) rounds half up to 0.67. A d2 of zero throws
        // ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.divide(b2, len, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * @param money 金额待处理
     */
    public static SpannableString setTextPrice(String money) {
        SpannableString sp = new SpannableString(money);
        int start = money.indexOf("¥");
        // Only the first ¥ is shrunk to 70% size; money without one comes back unstyled.
        if (start > -1) sp.setSpan(new RelativeSizeSpan(0.7f), start, start + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return sp;
    }

    /**
     * 用户名超过10个字符时截取前9个字符并加上...
     */
    public static String mUserNameAddress(String userName) {
        if (TextUtils.isEmpty(userName)) return "";
        // At 11 or more characters, the first 9 are kept plus "...", so "abcdefghijk" becomes
        // "abcdefghi..."; exactly 10 characters are left as is.
        return userName.length() > 10 ? userName.substring(0, 9) + "..." : userName;
    }


    public static <T> ArrayList<T> randomElement(ArrayList<T> arrayList, int number) {
        int listSize = arrayList.size();
        // A negative number gets past this check and then fails at new ArrayList with
        // IllegalArgumentException.
        if (number > listSize) {
            throw new RuntimeException("number can't be greater than arrayList's size");
        }
        if (number == listSize) {
            // Returns the caller's own list, not a copy.
            return arrayList;
        }
        ArrayList<T> result = new ArrayList<>(number);
        SparseArray sparseArray = new SparseArray<>(number);
        Random random = new Random();
        // Keying by index drops repeated picks, so the loop runs until number distinct indices are
        // drawn. The results come out in ascending index order, because SparseArray keeps its keys
        // sorted.
        while (sparseArray.size() < number) {
            int i = random.nextInt(listSize);
            sparseArray.put(i, arrayList.get(i));
        }

        for (int i = 0; i < sparseArray.size(); i++) {
            result.add((T) sparseArray.get(sparseArray.keyAt(i)));
        }

        return result;
    }

    /**
     * @return 阅读人数 W为单位 100,000 的展示为 10.0w
     */
    public static String getArticlesNumber(int str) {
        String number = "";
        // Anything under 10000, negatives included, is shown as is.
        if (str < 10000) {
            number = str + "";
        } else {
            // Integer division by 1000 truncates, then /10 leaves one decimal: 123456 → 123 →
            // "12.3w", and 100000 → "10.0w". floor has no effect on an int.
            int po = str / 1000;
            double tens = Math.floor(po);
            number = tens / 10 + "w";
        }
        return number;
    }

    public static String toRecentTransferStr(String str) {
        // Null or empty input returns "**".
        if (TextUtils.isEmpty(str)) {
            return "**";
        }
        String name = "**";
        try {
            LogUtil.d("transfer_name","str="+str);
            // 01 以&#开始,并以;结尾
            if (str.startsWith("&#") && str.endsWith(";")) {
                // split drops the trailing empty piece, so "&#1;&#2;&#3;" gives three parts. The
                // last part starts with "&#", so the result is "&#1;**&#3": the first and last
                // entities are kept and the middle is masked.
                String[] array = str.split(";");
                if (array.length == 1) {
                    name = str.substring(0, str.indexOf(";"));
                } else {
                    String firstStr = array[0];
                    String lastStr = array[array.length - 1];
                    // 内容中存在&#，并且以&#开始 如&#25586;&#8226;&#20445;&#232369;
                    if (lastStr.indexOf("&#") > -1 && lastStr.startsWith("&#")) {
                        name = firstStr.substring(0, firstStr.length()) + ";**" + lastStr.substring(0, lastStr.length());
                    } else if (lastStr.indexOf("&#") > -1) {// 内容中存在&#,并且不以&#开始
                        name = firstStr.substring(0, firstStr.length()) + "**" + lastStr.substring(lastStr.indexOf("&#"), lastStr.length());
                    } else {
                        name = str.substring(0, 1) + "**" + str.substring(str.length() - 1, str.length());
                    }
                }
            } else if (str.indexOf(";") > -1 && str.startsWith("&#")) {
                // 02, 以&#开始,内容中存在;但不以;结尾
                name = str.substring(0, str.indexOf(";")) + "**" + str.substring(str.length() - 1, str.length());
            } else if (str.indexOf("&#") > -1 && str.endsWith(";")) {
                // 03, 非以&#开始,但是内容中存在&#,并以;结尾
                name = str.substring(0, 1) + "**" + str.substring(str.indexOf("&#"), str.length());
            } else {
                // 04, 普通名字
                if (str.length() > 2) {
                    // Plain names keep the first and last character, so "abcd" becomes "a**d".
                    name = str.substring(0, 1) + "**" + str.substring(str.length() - 1, str.length());
                } else {
                    // With one or two characters, the first is repeated on both sides: "ab"
                    // becomes "a**a".
                    name = str.substring(0, 1) + "**" + str.substring(0, 1);
                }
            }
            // 01 与03 出现,需要对结尾再次检测
            if (name.endsWith(";")) {
                // Cases 01 and 03 can leave a trailing ";"; it is removed before decoding.
                name = name.substring(0, name.length() - 1);
            }
            LogUtil.d("transfer_name","name="+name);
        } catch (Exception e) {
            // Any exception during masking turns the result into "**".
            return "**";
        }
        // Numeric entities are decoded into characters; Html.fromHtml also drops any tags.
        return setHtmlText(name);
    }


    /**
     * 验证真实姓名是否合法
     * 长度2到25，支持纯中文、中间夹中点的中文，以及中文、字母与下划线的组合
     */
    public static boolean isLegalName(String name) {
        // Accepts 2 to 25 characters inclusive; null throws NullPointerException.
        if (name.length() < 2 || name.length() > 25) {
            return false;
        } else {
            if (name.contains("·") || name.contains("•")) {
                // Exactly one dot between two Chinese runs passes. Failing that, the fallback
                // pattern has no dot in its class, so any other dotted name is rejected.
                if (name.matches("^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$")) {
                    return true;
                } else {
                    return name.matches("^[\\u4e00-\\u9fa5_a-zA-Z]+$");
                }
            } else {
                if (name.matches("^[\\u4e00-\\u9fa5]+$")) {
                    return true;
                } else {
                    return name.matches("^[\\u4e00-\\u9fa5_a-zA-Z]+$");
                }
            }
        }
    }

    /**
     * 获取32位的uuid
     */
    public static String get32UUID() {
        // Removing the 4 hyphens from the 36-character UUID leaves 32 hex characters.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        return uuid;
    }

    /**
     * @param sizeInt b为单位
     */
    public static String getFormatSize(double sizeInt) {
        double KImT = 1024;
        double kiloByte = sizeInt / KImT;
        if (kiloByte < 1) {
            // Under 1024 bytes the result is "0K", spelled differently from the "KB" used below.
            return "0K";
        }
        double megaByte = kiloByte / KImT;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            // Two decimals, rounded half up: 1536 bytes gives "1.50KB", and 1048576 bytes moves on
            // to "1.00MB".
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / KImT;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / KImT;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // This branch builds the BigDecimal straight from the double, unlike the Double.toString
        // route above.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // \s already covers tab, CR and LF. Because \s* also matches empty positions,
            // replaceAll removes every whitespace run; null gives "".
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    public static String setHtmlText(String str) {
        // Null or empty input returns "" without parsing.
        if (TextUtils.isEmpty(str)) return "";
        String replace = Html.fromHtml(str).toString();
        return replace;
    }
}
