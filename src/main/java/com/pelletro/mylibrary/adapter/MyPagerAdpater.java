/*
 * Supplies a pager with the given fragments and page titles, looked up by position in the lists it
 * was given.
 */
package com.pelletro.mylibrary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 碎片页面适配器，页面标题为 titles
 */
public class MyPagerAdpater extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public MyPagerAdpater(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every fragment, because the page count comes from fragments
        // alone.
        return titles.get(position);
    }
}
