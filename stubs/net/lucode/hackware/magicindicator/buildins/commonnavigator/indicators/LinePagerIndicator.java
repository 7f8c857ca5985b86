// Stands in for MagicIndicator's LinePagerIndicator: a rounded line under the selected title that follows the page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private float yOffset;
    private float lineHeight;
    private float roundRadius;
    private List<Integer> colors;
    private List<View> titleViews;
    private int position;
    private float positionOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * Moves the line when a page is selected while no scroll is under way; MagicIndicator's
     * LinePagerIndicator leaves onPageSelected empty and follows onPageScrolled alone.
     */
    @Override
    public void onPageSelected(int position) {
        if (positionOffset == 0f) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleViews == null || titleViews.isEmpty() || colors == null || colors.isEmpty()) {
            return;
        }
        int current = Math.max(0, Math.min(position, titleViews.size() - 1));
        int next = Math.min(current + 1, titleViews.size() - 1);
        float[] a = bounds(titleViews.get(current));
        float[] b = bounds(titleViews.get(next));
        float left = a[0] + (b[0] - a[0]) * positionOffset;
        float right = a[1] + (b[1] - a[1]) * positionOffset;
        lineRect.set(left, getHeight() - lineHeight - yOffset, right, getHeight() - yOffset);
        // Each title has one colour, which switches when position changes; MagicIndicator's
        // LinePagerIndicator blends the current and next colours by positionOffset while the page
        // scrolls.
        paint.setColor(colors.get(current % colors.size()));
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    private float[] bounds(View title) {
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView tv = (TextView) title;
            float textWidth = tv.getPaint().measureText(tv.getText().toString());
            float center = title.getLeft() + title.getWidth() / 2f;
            return new float[]{center - textWidth / 2f, center + textWidth / 2f};
        }
        return new float[]{title.getLeft(), title.getRight()};
    }
}
