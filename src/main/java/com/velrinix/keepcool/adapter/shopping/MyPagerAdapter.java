/*
 * Feeds a ViewPager2 with fragments taken from a prebuilt list. The page count equals the list
 * size, and page n returns the fragment at index n.
 */
package com.velrinix.keepcool.adapter.shopping;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.velrinix.keepcool.fragment.shopping.ClassifyItmeFragment;

import java.util.List;

public class MyPagerAdapter extends FragmentStateAdapter {
    private List<Fragment> fragmentList;
    private List<String> list_tag;

    public MyPagerAdapter(FragmentActivity fa, List<Fragment> fragmentList, List<String> list_tag) {
        super(fa);
        this.fragmentList = fragmentList;
        this.list_tag = list_tag;
    }

    @Override
    public Fragment createFragment(int position) {
        // Each element must be a ClassifyItmeFragment, or this cast throws ClassCastException when
        // that page is created.
        ClassifyItmeFragment classifyItmeFragment = (ClassifyItmeFragment) fragmentList.get(position);
        return classifyItmeFragment;
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

}
