// Stands in for VerticalTabLayout's SimpleTabAdapter: the count, titles and backgrounds of the tabs.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public abstract class SimpleTabAdapter {

    public abstract int getCount();

    public abstract ITabView.TabTitle getTitle(int position);

    public int getBackground(int position) {
        return 0;
    }
}
