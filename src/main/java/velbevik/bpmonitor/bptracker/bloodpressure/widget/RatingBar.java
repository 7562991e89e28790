/*
 * Draws five circles, lit up to the rating, and sets the rating from the x position of each touch
 * event, calling the listener only when the rating changes.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

/**
 * Five stars; touching the n-th star sets the rating to n and tells the listener.
 */
public class RatingBar extends View {
    public static final int STARS = 5;

    public interface OnRatingChangedListener {
        void onRatingChanged(RatingBar ratingBar, float rating);
    }

    public float rating = 0;
    public OnRatingChangedListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangedListener(OnRatingChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The star under the finger and every star before it are set.
        int touched = (int) Math.ceil(event.getX() * STARS / getWidth());
        // E.g. width 500, x 230: ceil(2.3) = 3 stars. An x at or left of 0 gives 0 or less and
        // becomes 0; past the right edge the rating is held at 5.
        float newRating = Math.max(0, Math.min(STARS, touched));
        // Events that stay on the same star, such as a drag within it, neither redraw nor call the
        // listener.
        if (newRating != rating) {
            rating = newRating;
            invalidate();
            if (listener != null) {
                listener.onRatingChanged(this, rating);
            }
        }
        // Consuming every event keeps the move events of a drag coming.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        for (int i = 0; i < STARS; i++) {
            // Circle i is lit when i < rating, so a rating of 3 lights circles 0 to 2.
            paint.setColor(ContextCompat.getColor(getContext(), i < rating ? R.color.color_yellow : R.color.color_gray));
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, Math.min(cell, getHeight()) * 0.4f, paint);
        }
    }
}
