/*
 * Holds the views of a home screen: an animation view, an ad view, a title and a scroll container.
 * It also holds three LinearLayout sections: mViewBloodPressure, mViewHeartRate and mViewBmi. Like
 * the other bindings, it stores the references unchanged and getRoot returns the outer
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import velbevik.bpmonitor.bptracker.bloodpressure.widget.nativeads.NativeAdsMod;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * View Binding
 */
public final class FragmentHomeBinding implements ViewBinding {
    // root view
    public final ConstraintLayout rootLayout;
    /**
     * Only the LottieAnimationView reference is kept; no animation is set or started here.
     */
    public final LottieAnimationView animationView;
    /**
     * A NativeAdsMod widget from the app's widget package; this binding only holds the reference.
     */
    public final NativeAdsMod nativeAdsView;
    public final TextView titleText;
    public final LinearLayout mViewBloodPressure;
    public final LinearLayout mViewHeartRate;
    public final NestedScrollView scrollContainer;
    /**
     * Declared after scrollContainer and taken last by the constructor. Its argument position is
     * therefore apart from the other two LinearLayout sections, so mind it when calling the
     * constructor.
     */
    public final LinearLayout mViewBmi;


    public FragmentHomeBinding(ConstraintLayout rootLayout,
                               LottieAnimationView animationView,
                               NativeAdsMod nativeAdsView,
                               TextView titleText,
                               LinearLayout mViewBloodPressure,
                               LinearLayout mViewHeartRate,
                               NestedScrollView scrollContainer,
                               LinearLayout mViewBmi) {
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.nativeAdsView = nativeAdsView;
        this.titleText = titleText;
        this.mViewBloodPressure = mViewBloodPressure;
        this.mViewHeartRate = mViewHeartRate;
        this.scrollContainer = scrollContainer;
        this.mViewBmi = mViewBmi;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
