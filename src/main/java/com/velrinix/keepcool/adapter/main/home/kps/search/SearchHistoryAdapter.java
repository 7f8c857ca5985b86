/*
 * Shows each history string in tv_title and registers that view for child clicks. A tap is
 * therefore reported through the adapter's child-click listener, not through the item listener.
 */
package com.velrinix.keepcool.adapter.main.home.kps.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;

/**
 * 搜索历史，点击一条即按它搜索
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.tv_title, s);
    }
}
