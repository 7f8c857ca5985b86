/*
 * Supplies a vertical tab layout with one text tab per string in list_tag, each at text size 14 on
 * a white background.
 */
package com.velrinix.keepcool.adapter.shopping;

import android.content.Context;

import com.velrinix.keepcool.R;

import java.util.List;

import q.rorbin.verticaltablayout.adapter.SimpleTabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class ClassfiyMenuTabAdapter  extends SimpleTabAdapter {
    private List<String> list_tag;
    private Context context;

    public ClassfiyMenuTabAdapter(List<String> list_tag, Context context) {
        this.list_tag = list_tag;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The tab count follows the list size, so the list must be filled before the tab layout
        // asks for it.
        return list_tag.size();
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        // Both text colours are resolved from the context's resources every time a title is built.
        return new ITabView.TabTitle.Builder()
                .setTextColor(context.getResources().getColor(R.color.color) ,context.getResources().getColor(R.color.text_333333))
                .setTextSize(14)
                .setContent(list_tag.get(position))
                .build();
    }

    @Override
    public int getBackground(int position) {
        return R.color.white;
    }
}
