package app.transition;

import androidx.transition.Visibility;

/**
 * Stands in for androidx.transition.Visibility as OverlayTransitionListener sees it: Transition's
 * cancel() is protected, so the restore step is reached through this subclass.
 */
public abstract class TransitionImpl extends Visibility {
    /**
     * Exposes Transition's protected cancel() to callers outside its package.
     */
    public void restoreOriginal() {
        cancel();
    }
}
