// Stands in for flowlayout's TagFlowLayout: a FlowLayout of the adapter's tags where a tap selects one tag.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnChanged(new Runnable() {
            @Override
            public void run() {
                showSelection();
            }
        });
        fillTags();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    private void fillTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap always makes this the only selected tag and never clears it, whereas
                    // the real TagFlowLayout toggles the tag and by default allows many selected
                    // at once.
                    adapter.setSelectedList(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
        showSelection();
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(adapter.getPreCheckedList().contains(i));
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
