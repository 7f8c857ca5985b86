// Stands in for VerticalTabLayout's TabView: a tab with a title and a bar on its left edge when selected.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabView extends LinearLayout implements ITabView {
    private final TextView titleView;
    private final View indicatorView;
    private TabTitle title = new TabTitle.Builder().build();
    private boolean checked;

    public TabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        // The bar beside the title, as high as the tab, which is as high as its title.
        indicatorView = new View(context);
        indicatorView.setVisibility(INVISIBLE);
        addView(indicatorView, new LayoutParams((int) (3 * density), LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public TabView setTitle(TabTitle title) {
        this.title = title;
        titleView.setText(title.content);
        titleView.setTextSize(title.textSize);
        refresh();
        return this;
    }

    public void setIndicatorColor(int color) {
        indicatorView.setBackgroundColor(color);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        refresh();
    }

    private void refresh() {
        titleView.setTextColor(checked ? title.colorSelected : title.colorNormal);
        indicatorView.setVisibility(checked ? VISIBLE : INVISIBLE);
    }
}
