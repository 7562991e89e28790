/*
 * Base for fragments that use view binding. onAttach keeps the host when it is a BaseActivity,
 * onCreateView inflates through createBinding, onViewCreated calls setupViews and then
 * setupListeners, and onDestroyView drops the binding. runAfterAd forwards to the host activity's
 * ad gate and does nothing when the host is not a BaseActivity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ads.AdManager;
import androidx.viewbinding.ViewBinding;
import logging.TaggedLogger;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    public abstract ViewBinding createBinding(LayoutInflater inflater);
    /**
     * Stays null when the host is not a BaseActivity.
     */
    public BaseActivity activity;
    public T binding;
    public abstract void setupViews();
    public abstract void setupListeners();
    public final String tag = getClass().getSimpleName();
    public final TaggedLogger logger = new TaggedLogger("StickerMaker:" + tag);

    public BaseFragment() {
        // Registered in the constructor so the launcher exists before the fragment is started,
        // which result registration requires.
        activityLauncher = new ResultLauncher<>(this, new ActivityResultContracts.StartActivityForResult());
    }
    public final ResultLauncher<Intent, ActivityResult> activityLauncher;

    public final void runAfterAd(final AdManager.AfterAdCallback callback) {
        if (activity != null)
            activity.runAfterAd(callback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the fragment can outlive its view; binding is null between onDestroyView
        // and the next onCreateView.
        binding = null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast is unchecked, so a binding of the wrong type fails only where a subclass reads
        // it as T.
        binding = (T) createBinding(inflater);
        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        setupViews();
        setupListeners();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be an AppCompatActivity, otherwise this throws once the activity is
        // created.
        if (!(getActivity() instanceof AppCompatActivity)) {
            throw new RuntimeException("Please implement " + BaseFragment.class.getSimpleName());
        }
        getActivity();
    }
}
