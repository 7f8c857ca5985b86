// Stands in for VerticalTabLayout's ITabView: a tab and the title it shows.
package q.rorbin.verticaltablayout.widget;

public interface ITabView {

    ITabView setTitle(TabTitle title);

    class TabTitle {
        final int colorSelected;
        final int colorNormal;
        final int textSize;
        final String content;

        private TabTitle(Builder builder) {
            this.colorSelected = builder.colorSelected;
            this.colorNormal = builder.colorNormal;
            this.textSize = builder.textSize;
            this.content = builder.content;
        }

        public static class Builder {
            private int colorSelected = 0xFFFF4081;
            private int colorNormal = 0xFF757575;
            private int textSize = 16;
            private String content = "";

            public Builder() {
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public Builder setTextSize(int sizeSp) {
                this.textSize = sizeSp;
                return this;
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
