/*
 * Gives transitions a set of overridable View operations built on public View API. Visibility,
 * alpha and bounds go straight to the view's own setters and getters. The two matrix methods walk
 * up the parent chain recursively, so the root's transform is built first and each child's offsets
 * are added on the way back down. The methods keep no state; each matrix method only changes the
 * matrix it is given.
 */
package app.transition;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

/**
 * Stands in for androidx.transition's package-private ViewUtilsBase/ViewUtilsApi22: the View
 * operations the subclasses here override, done with public View API.
 */
public class ViewTransitionUtilsBase {

    public void setTransitionVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public float getTransitionAlpha(View view) {
        return view.getAlpha();
    }

    public void setTransitionAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public void transformMatrixToGlobal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View vp = (View) parent;
            // Recursing before adding this level means the matrix already maps the parent's
            // coordinates to the root's, and the pre-operations below slot in ahead of it.
            // Example: a view at left 10, top 20, inside a root-level parent scrolled down by 5,
            // maps its point (0,0) to (10,15).
            transformMatrixToGlobal(vp, matrix);
            matrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix vm = view.getMatrix();
        if (!vm.isIdentity()) {
            matrix.preConcat(vm);
        }
    }

    public void transformMatrixToLocal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View vp = (View) parent;
            // This mirrors the global mapping with post-operations, so the steps run in reverse
            // order. The same example brings (10,15) back through +5 scroll to (10,20) and then
            // through -10,-20 to (0,0).
            transformMatrixToLocal(vp, matrix);
            matrix.postTranslate(vp.getScrollX(), vp.getScrollY());
        }
        matrix.postTranslate(-view.getLeft(), -view.getTop());
        Matrix vm = view.getMatrix();
        if (!vm.isIdentity()) {
            Matrix inverted = new Matrix();
            // A view matrix that cannot be inverted, such as one with a scale of zero, is skipped,
            // so the result leaves out that view's transform.
            if (vm.invert(inverted)) {
                matrix.postConcat(inverted);
            }
        }
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        // Each setter moves one edge and leaves the other three in place, so the final width and
        // height come from all four calls together.
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
