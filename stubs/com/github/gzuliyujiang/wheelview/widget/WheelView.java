// Stand-in for com.github.gzuliyujiang.wheelview.widget.WheelView (gzuliyujiang WheelView is not
// served here). It keeps its data, the selected position and its listener. It draws the selected
// item with its neighbours above and below; a tap on the upper or lower third steps one item, and
// scrollTo selects an item. Both report the new position through onWheelSelected followed by the
// idle scroll state, as the real wheel does when a scroll settles.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    /** ScrollState.IDLE of the real library. */
    private static final int SCROLL_STATE_IDLE = 0;

    private List<?> data = new ArrayList<>();
    private int currentPosition = 0;
    private OnWheelChangedListener onWheelChangedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(20f * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<?> data, int defaultPosition) {
        this.data = data == null ? new ArrayList<>() : data;
        setDefaultPosition(defaultPosition);
    }

    /** Selects the first item equal to the value (or to its text); the first item when none is. */
    public void setDefaultValue(Object value) {
        if (value == null) {
            return;
        }
        int position = 0;
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item != null && (item.equals(value) || item.toString().equals(value.toString()))) {
                position = i;
                break;
            }
        }
        setDefaultPosition(position);
    }

    /** Sets the position without telling the listener, as the real one does. */
    public void setDefaultPosition(int position) {
        position = Math.max(position, 0);
        position = Math.min(position, data.size() - 1);
        currentPosition = position;
        invalidate();
    }

    /** Selects the item at the position and reports it as a settled scroll. */
    public void scrollTo(int position) {
        setDefaultPosition(position);
        if (onWheelChangedListener != null) {
            onWheelChangedListener.onWheelSelected(this, currentPosition);
            onWheelChangedListener.onWheelScrollStateChanged(this, SCROLL_STATE_IDLE);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        if (currentPosition < 0 || currentPosition >= data.size()) {
            return null;
        }
        return (T) data.get(currentPosition);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.onWheelChangedListener = listener;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float third = getHeight() / 3f;
        float baseline = (paint.descent() + paint.ascent()) / 2f;
        for (int offset = -1; offset <= 1; offset++) {
            int position = currentPosition + offset;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? selectedTextColor : textColor);
            canvas.drawText(String.valueOf(data.get(position)), x, third * (offset + 1) + third / 2f - baseline, paint);
        }
    }

    /**
     * Only where a tap lifts counts; unlike the real wheel, dragging and flinging never scroll
     * here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !data.isEmpty()) {
            float third = getHeight() / 3f;
            if (event.getY() < third && currentPosition > 0) {
                scrollTo(currentPosition - 1);
            } else if (event.getY() > 2 * third && currentPosition < data.size() - 1) {
                scrollTo(currentPosition + 1);
            }
        }
        return true;
    }
}
