/*
 * Holds one animated segment: its start and end values, the frames it spans and the interpolators
 * that shape it. The progress getters turn the frame range into fractions of the composition's
 * frame span and cache them in startProgress and endProgress, and end progress is built on start
 * progress. A keyframe with no interpolator of any kind counts as static, and the single-value
 * constructor always produces one.
 */
package app.animation.keyframes;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    public float endValueFloat = -3987645.8f;
    public float startValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    /**
     * Float.MIN_VALUE in these two fields means the value has not been computed yet, so the
     * getters fill them on first use when a composition is present.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF pathCp1 = null;
    public PointF pathCp2 = null;
    public final LottieComposition composition;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    /**
     * Not final and nullable: a null end frame makes getEndProgress report 1, and it should be set
     * before the first getEndProgress call because the result is then cached.
     */
    public Float endFrame;

    // Progress at which this keyframe ends, relative to the composition; cached after the first call
    public final float getEndProgress() {
        // Without a composition the fixed bounds 0 and 1 are returned and nothing is cached.
        if (this.composition == null) {
            return 1.0F;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0F;
            } else {
                // Example: composition frames 0 to 60, startFrame 15 and endFrame 30 give (30 -
                // 15) / 60 + 0.25 = 0.5.
                this.endProgress = (this.endFrame.floatValue() - this.startFrame) / (this.composition.getEndFrame() - this.composition.getStartFrame()) + getStartProgress();
            }
        }
        return this.endProgress;
    }

    // Progress at which this keyframe starts, relative to the composition; cached after the first call
    public final float getStartProgress() {
        if (this.composition == null) {
            return 0.0F;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            // Example: composition frames 0 to 60 and startFrame 15 give 15 / 60 = 0.25.
            this.startProgress = (this.startFrame - this.composition.getStartFrame()) / (this.composition.getEndFrame() - this.composition.getStartFrame());
        }
        return this.startProgress;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Keyframe{startValue=");
        builder.append(this.startValue);
        builder.append(", endValue=");
        builder.append(this.endValue);
        builder.append(", startFrame=");
        builder.append(this.startFrame);
        builder.append(", endFrame=");
        builder.append(this.endFrame);
        builder.append(", interpolator=");
        builder.append(this.interpolator);
        builder.append('}');
        return builder.toString();
    }

    /**
     * Builds a static keyframe whose start and end are the same value; with no composition its
     * progress spans 0 to 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.valueOf(Float.MAX_VALUE);
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * The Object arguments are cast to T unchecked, so a wrong type shows up only where the values
     * are read; endFrame starts null.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * True only when the plain, x and y interpolators are all null.
     */
    public final boolean isStatic() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }
}
