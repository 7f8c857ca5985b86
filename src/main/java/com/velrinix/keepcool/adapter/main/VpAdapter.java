/*
 * Pager adapter over a fixed list of fragments: getItem returns the fragment at the given position
 * and getCount returns the list size, so the caller's list order is the page order.
 */
package com.velrinix.keepcool.adapter.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页五个标签页
 */
public class VpAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public VpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
