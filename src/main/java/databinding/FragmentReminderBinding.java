/*
 * Holds the reminder list fragment's views as final references set by the constructor. These are
 * the list, an add button, a progress bar, an animation view and an empty-data container. The
 * constructor's ConstraintLayout is the root it returns.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kproduce.roundcorners.RoundLinearLayout;

/**
 * View binding of fragment_reminder; ReminderFragment.createBinding looks the views up.
 */
public final class FragmentReminderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A Material FloatingActionButton, which floats over the list within the ConstraintLayout
     * root.
     */
    public final FloatingActionButton mFloatingActionButton;
    public final LottieAnimationView mLottieAnimationView;
    public final ProgressBar mProgressBar;
    public final RecyclerView mRecyclerView;
    /**
     * The empty-data container is a RoundLinearLayout from the roundcorners library, not a
     * platform LinearLayout.
     */
    public final RoundLinearLayout mViewNoData;

    public FragmentReminderBinding(ConstraintLayout rootView, FloatingActionButton mFloatingActionButton,
                                   LottieAnimationView mLottieAnimationView, ProgressBar mProgressBar,
                                   RecyclerView mRecyclerView, RoundLinearLayout mViewNoData) {
        this.rootView = rootView;
        this.mFloatingActionButton = mFloatingActionButton;
        this.mLottieAnimationView = mLottieAnimationView;
        this.mProgressBar = mProgressBar;
        this.mRecyclerView = mRecyclerView;
        this.mViewNoData = mViewNoData;
    }

    @Override
    public View getRoot() {
        // The root returned here is the ConstraintLayout passed to the constructor.
        return rootView;
    }
}
