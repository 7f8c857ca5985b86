package com.velrinix.keepcool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 五角星评分条，点击或滑动选择星数（默认满星）
 */
public class RatingBar extends View {

    public interface OnStarChangeListener {
        void onStarChanged(float selectedNumber, int position);
    }

    private static final int STAR_COUNT = 5;
    private static final int COLOR_SELECTED = Color.parseColor("#FFB400");
    private static final int COLOR_NORMAL = Color.parseColor("#DDDDDD");

    private final int starSize = ConvertUtils.dp2px(20);
    private final int starSpace = ConvertUtils.dp2px(8);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float selectedNumber = STAR_COUNT;
    private OnStarChangeListener onStarChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float outer = starSize / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outer : inner;
            float x = outer + (float) (r * Math.cos(angle));
            float y = outer + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpace;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            paint.setColor(i < selectedNumber ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (starSize + starSpace), getPaddingTop());
            canvas.drawPath(starPath, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int position = (int) ((event.getX() - getPaddingLeft()) / (starSize + starSpace));
        position = Math.max(0, Math.min(STAR_COUNT - 1, position));
        if (position + 1 != selectedNumber) {
            selectedNumber = position + 1;
            invalidate();
            if (onStarChangeListener != null) {
                onStarChangeListener.onStarChanged(selectedNumber, position);
            }
        }
        return true;
    }
}
