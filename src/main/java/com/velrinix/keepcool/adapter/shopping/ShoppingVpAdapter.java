/*
 * Pager adapter over a fixed fragment list. After setId is called with a non-null value, it hands
 * that id to each page as the "id" argument when the page is requested.
 */
package com.velrinix.keepcool.adapter.shopping;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页；设置了 id 时以参数 "id" 交给各页
 */
public class ShoppingVpAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private String id;

    public ShoppingVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (id != null) {
            // A new Bundle replaces any arguments the fragment already had; when id is null, the
            // fragment's arguments are left untouched.
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
