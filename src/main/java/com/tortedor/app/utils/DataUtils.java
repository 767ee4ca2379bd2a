/*
 * String helpers for two-decimal money formatting, file extensions and lenient number parsing.
 */
package com.tortedor.app.utils;

import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;

public class DataUtils {

    /**
     * 只保留两位小数
     */
    public static String format2Decimals(double balance) {
        String nowmoney = "" + balance;

        // #.00 always prints exactly two decimals, with half-even rounding by default, but drops a
        // zero integer part. So 0.5 formats as ".50" and -0.5 as "-.50", and the branches below
        // restore the leading zero to give "0.50" and "-0.50".
        DecimalFormat format = new DecimalFormat("#.00");

        double newMoney = stringToDouble(nowmoney);

        if (format.format(newMoney).startsWith(".")) {
            return "0" + format.format(newMoney);
        } else if (format.format(newMoney).startsWith("-.")) {
            return "-0" + format.format(newMoney).substring(1);
        } else
            return format.format(newMoney);
    }

    public static String lastName(File file) {
        if (file == null) {
            return null;
        }
        String name = file.getName();
        // Splits on literal dots. "a.tar.gz" gives "gz", "README" and "file." give "" because
        // trailing empty pieces are dropped, and ".bashrc" gives "bashrc".
        String[] array = name.split("\\.");
        if (array.length > 1) {
            return array[array.length - 1];
        } else {
            return "";
        }
    }

    /**
     * String转 double
     */
    public static double stringToDouble(String contents) {
        // Null, empty and unparsable input all collapse to 0.0, so a real zero cannot be told
        // apart from bad input.
        if (TextUtils.isEmpty(contents)) {
            return 0.0d;
        }
        try {
            return Double.parseDouble(contents);
        } catch (NumberFormatException e) {
            return 0.0d;
        }
    }
}
