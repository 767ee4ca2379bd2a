/*
 * Supplies a ViewPager with fragments from a fixed list and tab titles from a second list that may
 * be null or shorter. The page count and every page come only from the fragment list.
 */
package com.tortedor.wjcommon.mvp.adater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;

    }

    @Override
    public int getCount() {
        // The page count follows the fragment list alone, even when the titles list is longer or
        // shorter.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, with 3 fragments and 2 titles, position 2 falls through to the superclass,
        // which gives PagerAdapter's default null title.
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
