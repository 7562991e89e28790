/*
 * Keeps a ghost view in a scene root's overlay in step with a transition. It removes the ghost on
 * pause and re-adds it on resume. On end it clears the save_overlay_view tag from the original
 * view, removes the ghost and unregisters itself.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

public final class OverlayTransitionListener extends TransitionListenerAdapter {
    public final TransitionImpl transition;
    public final ViewGroup sceneRoot;
    public final View ghostView;
    public final View originalView;

    @Override
    public final void onTransitionEnd(Transition transition) {
        this.originalView.setTag(R.id.save_overlay_view, null);
        this.sceneRoot.getOverlay().remove(this.ghostView);
        // Removes itself from the transition passed to this callback, so it gets no further
        // callbacks from that transition.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        this.sceneRoot.getOverlay().remove(this.ghostView);
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        // A ghost with no parent is added back to the overlay. If it already has a parent, the
        // overlay is left alone and restoreOriginal is called on the stored transition instead.
        if (this.ghostView.getParent() == null) {
            this.sceneRoot.getOverlay().add(this.ghostView);
        } else {
            this.transition.restoreOriginal();
        }
    }


    public OverlayTransitionListener(TransitionImpl transition, ViewGroup sceneRoot, View ghostView, View originalView) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.ghostView = ghostView;
        this.originalView = originalView;
    }
}
