/*
 * Pager adapter that adds a "projectId" argument to each page on top of the "id" that
 * ShoppingVpAdapter may set. getItem lets the parent attach "id" first, then adds projectId, so
 * both values reach the page together.
 */
package com.velrinix.keepcool.adapter.shopping;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 活动商品的详情/参数页，以参数 "id"、"projectId" 交给各页
 */
public class ShoppingAdapter extends ShoppingVpAdapter {

    private String projectId;

    public ShoppingAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = super.getItem(position);
        // Reusing the existing bundle keeps the "id" the parent just stored; projectId is written
        // even when it is null.
        Bundle bundle = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
        bundle.putString("projectId", projectId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
