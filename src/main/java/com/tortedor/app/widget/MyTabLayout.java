package com.tortedor.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * The app's tab strip over a ViewPager: a material TabLayout whose tab titles are set from a list.
 */
public class MyTabLayout extends TabLayout {

    private int mType;

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lays the titles on the tabs in order (adding tabs that are missing); type is the page kind the strip serves.
     */
    public void setTitle(List<String> titles, int type) {
        this.mType = type;
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            Tab tab = getTabAt(i);
            if (tab == null) {
                tab = newTab();
                addTab(tab);
            }
            tab.setText(titles.get(i));
        }
    }
}
