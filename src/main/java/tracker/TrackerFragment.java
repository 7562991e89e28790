/*
 * A home-tab fragment that builds its view binding by hand and wires three sections to tracker
 * screens. createBinding inflates fragment_home and looks up each required child by id. It then
 * builds a FragmentHomeBinding from them, or throws with the resource name of the first id it
 * could not find. setupListeners reads the binding field, so that field must be set by then, and
 * each click passes through runAfterAd before its activity starts.
 */
package tracker;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.binding.FragmentHomeBinding;
import app.ui.BaseFragment;
import util.ViewUtils;
import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BMITrackerActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPTrackerActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartTrackerActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.widget.nativeads.NativeAdsMod;

/**
 * Home tab: its three sections open the blood pressure, heart rate and BMI trackers.
 */
public class TrackerFragment extends BaseFragment<FragmentHomeBinding> {

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // The layout is inflated detached from any parent, and its root must be a ConstraintLayout
        // for the cast below.
        View view = inflater.inflate(R.layout.fragment_home, null, false);
        // missingId always holds the id being looked up next, so a null result leaves it naming
        // the absent view. For example, if mViewHeartRate is missing, the chain falls through with
        // missingId equal to R.id.mViewHeartRate.
        int missingId = R.id.animation_view;
        LottieAnimationView animationView = (LottieAnimationView) ViewUtils.findChildViewById(view, R.id.animation_view);
        if (animationView != null) {
            missingId = R.id.mNativeAdsLoading;
            NativeAdsMod nativeAdsView = (NativeAdsMod) ViewUtils.findChildViewById(view, R.id.mNativeAdsLoading);
            if (nativeAdsView != null) {
                missingId = R.id.mTvTitle;
                TextView titleText = (TextView) ViewUtils.findChildViewById(view, R.id.mTvTitle);
                if (titleText != null) {
                    missingId = R.id.mViewBloodPressure;
                    LinearLayout bloodPressure = (LinearLayout) ViewUtils.findChildViewById(view, R.id.mViewBloodPressure);
                    if (bloodPressure != null) {
                        missingId = R.id.mViewHeartRate;
                        LinearLayout heartRate = (LinearLayout) ViewUtils.findChildViewById(view, R.id.mViewHeartRate);
                        if (heartRate != null) {
                            missingId = R.id.mViewContent;
                            NestedScrollView content = (NestedScrollView) ViewUtils.findChildViewById(view, R.id.mViewContent);
                            if (content != null) {
                                missingId = R.id.mViewBmi;
                                LinearLayout bmi = (LinearLayout) ViewUtils.findChildViewById(view, R.id.mViewBmi);
                                if (bmi != null) {
                                    // This is reached only when all seven children were found.
                                    return new FragmentHomeBinding((ConstraintLayout) view, animationView, nativeAdsView,
                                            titleText, bloodPressure, heartRate, content, bmi);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every null lookup falls through the nested ifs to here, and getResourceName turns the id
        // into a readable name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupListeners() {
        // All three sections share openTracker and differ only in the activity class they start.
        binding.mViewBloodPressure.setOnClickListener(v -> openTracker(BPTrackerActivity.class));
        binding.mViewHeartRate.setOnClickListener(v -> openTracker(HeartTrackerActivity.class));
        binding.mViewBmi.setOnClickListener(v -> openTracker(BMITrackerActivity.class));
    }

    /**
     * Each tracker opens after the interstitial gate, as every other navigation does.
     */
    public final void openTracker(Class<?> trackerClass) {
        // The start is wrapped in a lambda, so it runs only when runAfterAd calls it back.
        runAfterAd(() -> startActivity(new Intent(activity, trackerClass)));
    }
}
