// Stands in for marqueen's OnItemClickListener: told which marquee item was tapped.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener {
    void onItemClickListener(View mView, Object mData, int mPosition);
}
