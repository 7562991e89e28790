/*
 * Provides shared TimeInterpolator curves that map animation progress 0..1 to eased progress: an
 * identity curve and two bounce curves, each bounce curve built from four parabolic pieces.
 */
package animation;

import android.animation.TimeInterpolator;

public final class Easings {

    public static final TimeInterpolator linear = new TimeInterpolator() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };

    public static final TimeInterpolator bounceOut = new TimeInterpolator() {
        @Override
        public float getInterpolation(float input) {
            // Pieces split at 1/2.75, 2/2.75 and 2.5/2.75. Since 7.5625 is 2.75 squared, each
            // piece reaches 1 at its ends (input 1/2.75 gives 7.5625/7.5625 = 1), and the dips
            // bottom out at 0.75, 0.9375 and 0.984375.
            if (input < (1 / 2.75f)) {
                return 7.5625f * input * input;
            } else if (input < (2 / 2.75f)) {
                input -= 1.5f / 2.75f;
                return 7.5625f * input * input + .75f;
            } else if (input < (2.5f / 2.75f)) {
                input -= 2.25f / 2.75f;
                return 7.5625f * input * input + .9375f;
            } else {
                input -= 2.625f / 2.75f;
                return 7.5625f * input * input + .984375f;
            }
        }
    };

    public static final TimeInterpolator bounceIn = new TimeInterpolator() {
        @Override
        public float getInterpolation(float input) {
            // Mirrors bounceOut in both time and value as 1 - bounceOut(1 - t), so the bounces
            // come first: t = 0 gives 1 - 1 = 0, and t = 1 gives 1 - 0 = 1.
            input = 1f - input;
            float bounceOut;
            if (input < (1 / 2.75f)) {
                bounceOut = 7.5625f * input * input;
            } else if (input < (2 / 2.75f)) {
                input -= 1.5f / 2.75f;
                bounceOut = 7.5625f * input * input + .75f;
            } else if (input < (2.5f / 2.75f)) {
                input -= 2.25f / 2.75f;
                bounceOut = 7.5625f * input * input + .9375f;
            } else {
                input -= 2.625f / 2.75f;
                bounceOut = 7.5625f * input * input + .984375f;
            }
            return 1f - bounceOut;
        }
    };
}
