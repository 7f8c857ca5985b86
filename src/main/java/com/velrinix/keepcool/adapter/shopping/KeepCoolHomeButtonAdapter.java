/*
 * Inflates the keepcoolhomebuttonadapter layout once per string in the list but binds nothing, so
 * every row shows the layout as written.
 */
package com.velrinix.keepcool.adapter.shopping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;

import java.util.List;

public class KeepCoolHomeButtonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public KeepCoolHomeButtonAdapter(List<String> data) {
        super(R.layout.keepcoolhomebuttonadapter, data);
    }

    /**
     * The string item is ignored; only the number of items matters.
     */
    @Override
    protected void convert(BaseViewHolder holder, String s) {
    }
}
