package com.tortedor.app.widget.view.sortlist;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into its pinyin spelling (for sorting and filtering by letter); other characters stay.
 */
public class CharacterParser {

    private static CharacterParser instance;
    private static Transliterator transliterator;

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    private static synchronized Transliterator transliterator() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator;
    }

    /**
     * The pinyin of the text in lower case, syllables joined with no spaces ("口红" gives "kouhong").
     */
    public static String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                sb.append(transliterator().transliterate(String.valueOf(c)).replace(" ", "").toLowerCase());
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The spelling of a whole word: the same as getPinYin.
     */
    public String getSelling(String chs) {
        return getPinYin(chs);
    }
}
