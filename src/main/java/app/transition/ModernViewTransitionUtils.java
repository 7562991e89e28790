/*
 * Forwards each transition helper straight to the matching View method, with no version check or
 * fallback. Its setTransitionVisibility override replaces the parent's, so the SDK 28 branch and
 * the NoSuchMethodError guard are skipped whenever this subclass is used.
 */
package app.transition;

import android.graphics.Matrix;
import android.view.View;

public final class ModernViewTransitionUtils extends TransitionVisibilityCompat {

    @Override
    public final void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void transformMatrixToGlobal(View view, Matrix matrix) {
        // Changes the matrix in place from view-local to global coordinates;
        // transformMatrixToLocal below does the reverse.
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
