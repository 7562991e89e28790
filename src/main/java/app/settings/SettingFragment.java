/*
 * Builds the settings screen: it creates the view binding by hand, wires five tappable rows to
 * SettingClickListener, and attaches a native-ad listener when a network is available.
 * createBinding inflates the layout and checks that every required child exists before building a
 * SettingBinding, throwing otherwise. setupViews copies the ad view and scroll view into fields
 * that NativeAdsListener and onDestroyView read, and setupListeners starts the TaskRunner that the
 * export row queues work on. onDestroyView makes that runner inactive and destroys any loaded
 * native ad before the base class tears the view down.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.widget.nativeads.NativeAdsMod;

import com.kproduce.roundcorners.RoundFrameLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.BaseFragment;

import databinding.SettingBinding;

import androidx.viewbinding.ViewBinding;
import tasks.TaskRunner;
import util.ViewUtils;

public class SettingFragment extends BaseFragment<SettingBinding> {
    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Created and started in setupListeners; SettingClickListener queues ExportCsvTask on it, and
     * onDestroyView clears its active flag.
     */
    public TaskRunner taskRunner;

    /**
     * Set in setupViews; setupListeners gives it the ads listener, and onDestroyView destroys its
     * loaded ad.
     */
    public NativeAdsMod nativeAdsView;
    /**
     * Set in setupViews; NativeAdsListener finds the ad placeholder views inside it.
     */
    public NestedScrollView scrollView;

    @Override
    public final void onDestroyView() {
        // The null check covers a view destroyed before setupListeners created the runner.
        if (taskRunner != null)
            taskRunner.active = false;
        if (nativeAdsView != null) {
            logger.log("onDestroyView");
            // nativeAd is null when no ad was loaded, so only a loaded ad is destroyed.
            if (nativeAdsView.nativeAd != null) {
                nativeAdsView.nativeAd.destroy();
            }
        }
        super.onDestroyView();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // The layout is inflated with no parent, and its root, cast to ConstraintLayout, becomes
        // the binding's root.
        View view = inflater.inflate(R.layout.fragment_setting, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // Every required child view must be present; otherwise report the first missing one
        int id = R.id.mAVLoadingIndicatorView;
        // Icons, labels, the loading indicator and the ad frame are only checked for presence;
        // just nine views reach SettingBinding: the root, the ad view, the progress bar, the
        // scroll view and the five row containers.
        if ((AVLoadingIndicatorView) ViewUtils.findChildViewById(view, R.id.mAVLoadingIndicatorView) != null) {
            id = R.id.mImgExport;
            if ((AppCompatImageView) ViewUtils.findChildViewById(view, R.id.mImgExport) != null) {
                id = R.id.mImgFeedback;
                if ((AppCompatImageView) ViewUtils.findChildViewById(view, R.id.mImgFeedback) != null) {
                    id = R.id.mImgPrivate;
                    if ((AppCompatImageView) ViewUtils.findChildViewById(view, R.id.mImgPrivate) != null) {
                        id = R.id.mImgRate;
                        if ((AppCompatImageView) ViewUtils.findChildViewById(view, R.id.mImgRate) != null) {
                            id = R.id.mImgShare;
                            if ((AppCompatImageView) ViewUtils.findChildViewById(view, R.id.mImgShare) != null) {
                                id = R.id.mNativeAdsLoading;
                                NativeAdsMod nativeAdsLoading = ViewUtils.findChildViewById(view, R.id.mNativeAdsLoading);
                                if (nativeAdsLoading != null) {
                                    id = R.id.mProgressBar;
                                    ProgressBar progressBar = ViewUtils.findChildViewById(view, R.id.mProgressBar);
                                    if (progressBar != null) {
                                        id = R.id.mTvAd;
                                        if ((AppCompatTextView) ViewUtils.findChildViewById(view, R.id.mTvAd) != null) {
                                            id = R.id.mTvExport;
                                            if ((AppCompatTextView) ViewUtils.findChildViewById(view, R.id.mTvExport) != null) {
                                                id = R.id.mTvFeedback;
                                                if ((AppCompatTextView) ViewUtils.findChildViewById(view, R.id.mTvFeedback) != null) {
                                                    id = R.id.mTvPrivate;
                                                    if ((AppCompatTextView) ViewUtils.findChildViewById(view, R.id.mTvPrivate) != null) {
                                                        id = R.id.mTvRate;
                                                        if ((AppCompatTextView) ViewUtils.findChildViewById(view, R.id.mTvRate) != null) {
                                                            id = R.id.mTvShare;
                                                            if ((AppCompatTextView) ViewUtils.findChildViewById(view, R.id.mTvShare) != null) {
                                                                id = R.id.mViewAd;
                                                                if ((RoundFrameLayout) ViewUtils.findChildViewById(view, R.id.mViewAd) != null) {
                                                                    id = R.id.mViewContent;
                                                                    NestedScrollView viewContent = ViewUtils.findChildViewById(view,
                                                                            R.id.mViewContent);
                                                                    if (viewContent != null) {
                                                                        id = R.id.mViewExport;
                                                                        RelativeLayout viewExport = ViewUtils.findChildViewById(view,
                                                                                R.id.mViewExport);
                                                                        if (viewExport != null) {
                                                                            id = R.id.mViewFeedback;
                                                                            RelativeLayout viewFeedback = ViewUtils.findChildViewById(view,
                                                                                    R.id.mViewFeedback);
                                                                            if (viewFeedback != null) {
                                                                                id = R.id.mViewPrivate;
                                                                                RelativeLayout viewPrivate = ViewUtils.findChildViewById(view,
                                                                                        R.id.mViewPrivate);
                                                                                if (viewPrivate != null) {
                                                                                    id = R.id.mViewRate;
                                                                                    RelativeLayout viewRate = ViewUtils.findChildViewById(view,
                                                                                            R.id.mViewRate);
                                                                                    if (viewRate != null) {
                                                                                        id = R.id.mViewShare;
                                                                                        RelativeLayout viewShare = ViewUtils.findChildViewById(view,
                                                                                                R.id.mViewShare);
                                                                                        if (viewShare != null) {
                                                                                            // Reached only when all 21 lookups returned a view.
                                                                                            return new SettingBinding(root, nativeAdsLoading, progressBar, viewContent,
                                                                                                    viewExport, viewFeedback, viewPrivate, viewRate, viewShare);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here; getResourceName gives the full name of the
        // missing id, and the exception stops the fragment from running with an incomplete layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * This has to run before setupListeners, which calls setListenerAds on nativeAdsView when a
     * network is available.
     */
    @Override
    public final void setupViews() {
        // These fields alias views of the binding so the listener classes can reach them directly.
        this.nativeAdsView = this.binding.mNativeAdsLoading;
        this.scrollView = this.binding.mViewContent;
    }

    @Override
    public final void setupListeners() {
        (taskRunner = new TaskRunner(activity)).start();
        // Each row gets its own listener carrying the index that SettingClickListener switches on.
        binding.mViewExport.setOnClickListener(new SettingClickListener(this, 0));

        binding.mViewFeedback.setOnClickListener(new SettingClickListener(this, 1));

        binding.mViewRate.setOnClickListener(new SettingClickListener(this, 2));

        binding.mViewPrivate.setOnClickListener(new SettingClickListener(this, 3));

        binding.mViewShare.setOnClickListener(new SettingClickListener(this, 4));

        // Without a network no listener is set on the ad view, so NativeAdsListener does not hide
        // the placeholders.
        if (ViewUtils.isNetworkAvailable(activity)) {
            nativeAdsView.setListenerAds(new NativeAdsListener(this));
        }
    }
}
