/*
 * Holds a ValueAnimator update listener in a public field that callers can read or replace.
 */
package animation;

import android.animation.ValueAnimator;

public final class AnimatorUpdateWrapper {

    public ValueAnimator.AnimatorUpdateListener listener;

    public AnimatorUpdateWrapper(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

}
