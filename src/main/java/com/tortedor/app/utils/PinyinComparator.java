/*
 * Orders SortModel items by their sort letter, with "@" before everything and "#" after
 * everything. Other letters compare as plain strings, so "B" comes before "C" and "#" comes after
 * "Z".
 */
package com.tortedor.app.utils;

import com.tortedor.app.widget.view.sortlist.SortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())){
            return 0;
        }else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")){
            return -1;
        }else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")){
            return 1;
        }else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
