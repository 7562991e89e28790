/*
 * Holds four untyped slots whose meaning depends on which constructor filled them. The mode
 * constructor builds container sets, bind wraps views, and the context constructor and getInstance
 * hold four WorkManager constraint trackers. The remaining methods treat the slots as a fragment
 * store: added is an ArrayList of fragments locked on itself, active maps each who string to its
 * FragmentStateManager, savedStates maps who to FragmentState, and pending is a
 * FragmentManagerViewModel. Each method casts the slots to the type it needs, so calling one on an
 * instance built for another role throws ClassCastException.
 */
package app.ui.fragments;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.viewbinding.ViewBinding;

import util.ViewUtils;

public final class FragmentStore implements ViewBinding {
    public Object added;
    public Object active;
    public Object savedStates;
    public Object pending;

    // The mode picks which set of containers the four fields hold.
    public FragmentStore(int mode) {
        // The nested checks read inside out. Mode 2 gives the SimpleArrayMap that visitDependency
        // reads, mode 3 gives the fragment-store ArrayList and two HashMaps, and mode 4 gives
        // ArrayMap, SparseArray, LongSparseArray and ArrayMap. Any other value gives three pools
        // of 256 and a 32-slot SolverVariable array.
        if (mode != 2) {
            if (mode != 3) {
                if (mode != 4) {
                    this.added = new androidx.core.util.Pools.SimplePool(256);
                    this.active = new androidx.core.util.Pools.SimplePool(256);
                    this.savedStates = new androidx.core.util.Pools.SimplePool(256);
                    this.pending = new androidx.constraintlayout.solver.SolverVariable[32];
                    return;
                }
                this.added = new androidx.collection.ArrayMap();
                this.active = new SparseArray();
                this.savedStates = new androidx.collection.LongSparseArray();
                this.pending = new androidx.collection.ArrayMap();
                return;
            }
            // pending stays null here, so addActiveFragment and removeActiveFragment throw
            // NullPointerException if they reach the view model before pending is assigned.
            this.added = new ArrayList();
            this.active = new HashMap();
            this.savedStates = new HashMap();
            return;
        }
        this.added = new androidx.core.util.Pools.SimplePool(10);
        this.active = new androidx.collection.SimpleArrayMap();
        this.savedStates = new ArrayList();
        this.pending = new HashSet();
    }

    public FragmentStore(Object added, Object active, Object savedStates, Object pending) {
        this.added = added;
        this.active = active;
        this.savedStates = savedStates;
        this.pending = pending;
    }

    /**
     * Depth-first topological walk over the dependency lists in active. Each node is appended to
     * itemsToPreload only after its dependencies, while preloading holds the current path. With A
     * -> [B] and B -> [C], visiting A appends C, B, A. With A -> [B] and B -> [A], the second
     * visit of A finds A in preloading and throws.
     */
    public final void visitDependency(Object node, ArrayList itemsToPreload, HashSet preloading) {
        if (itemsToPreload.contains(node)) {
            return;
        }
        if (preloading.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        preloading.add(node);
        ArrayList dependencies = (ArrayList) ((androidx.collection.SimpleArrayMap) this.active).getOrDefault(node, null);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int i = 0; i < size; i++) {
                visitDependency(dependencies.get(i), itemsToPreload, preloading);
            }
        }
        // The node leaves the path before it is emitted, so preloading holds only the nodes still
        // being walked.
        preloading.remove(node);
        itemsToPreload.add(node);
    }

    /**
     * All four trackers get the application context rather than the one passed in.
     */
    public FragmentStore(Context context, TaskExecutor config) {
        context = context.getApplicationContext();
        this.added = new BatteryChargingTracker(context, config);
        this.active = new BatteryNotLowTracker(context, config);
        this.savedStates = new NetworkStateTracker(context, config);
        this.pending = new StorageNotLowTracker(context, config);
    }

    public static FragmentStore bind(View rootView) {
        // id always names the view being looked up, so the exception reports the first view that
        // is missing.
        int id = R.id.animation_view;

        LottieAnimationView animationView = ViewUtils.findChildViewById(rootView, R.id.animation_view);
        if (animationView != null) {
            id = R.id.mTvNoData;
            AppCompatTextView tvNoData = ViewUtils.findChildViewById(rootView, R.id.mTvNoData);
            if (tvNoData != null) {
                ConstraintLayout root = (ConstraintLayout) rootView;
                // rootView must be a ConstraintLayout. It fills both added, which getRoot reads
                // back, and pending, while the animation view goes in active and the text view in
                // savedStates.
                return new FragmentStore(root, animationView, tvNoData, root);
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static FragmentStore instance;
    /**
     * Builds one shared instance lazily under the class lock, and later calls ignore their
     * arguments.
     */
    public static synchronized FragmentStore getInstance(Context context, TaskExecutor config) {
        if (instance == null) {
            instance = new FragmentStore(context, config);
        }
        return instance;
    }

    @Override
    public final View getRoot() {
        return (ConstraintLayout) this.added;
    }

    public final void addFragment(Fragment fragment) {
        // A duplicate throws IllegalStateException before anything changes. Only the add itself
        // runs under the list's lock, and mAdded is set afterwards.
        if (((ArrayList) this.added).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized (((ArrayList)added)) {
            ((ArrayList) this.added).add(fragment);
        }
        fragment.mAdded = true;
    }

    /**
     * removeActiveFragment keeps keys mapped to null, and this drops every such entry.
     */
    public final void removeNullActiveFragments() {
        ((HashMap) this.active).values().removeAll(Collections.singleton(null));
    }

    public final Fragment getActiveFragment(String who) {
        // Returns null both for an unknown who and for one removed through removeActiveFragment.
        FragmentStateManager stateManager = (FragmentStateManager) ((HashMap) this.active).get(who);
        if (stateManager != null) {
            return stateManager.mFragment;
        }
        return null;
    }

    public final Fragment findFragmentByWho(String who) {

        // Checks each active fragment and, on no match, searches its child manager's store
        // recursively, returning the first hit. Null slots are skipped.
        for (FragmentStateManager fragmentStateManager : (Collection<FragmentStateManager>) ((HashMap) this.active).values()) {
            if (fragmentStateManager != null) {
                Fragment f = fragmentStateManager.mFragment;
                if (!who.equals(f.mWho)) {
                    f = f.mChildFragmentManager.mFragmentStore.findFragmentByWho(who);
                }
                if (f != null) {
                    return f;
                }
            }
        }

        return null;
    }

    public final List getActiveFragmentStates() {
        ArrayList result = new ArrayList();
        for (FragmentStateManager fragmentStateManager : (Collection<FragmentStateManager>) ((HashMap) this.active).values()) {
            if (fragmentStateManager != null) {
                result.add(fragmentStateManager);
            }
        }
        return result;
    }

    public final List getActiveFragments() {
        ArrayList result = new ArrayList();
        for (FragmentStateManager fragmentStateManager : (Collection<FragmentStateManager>) ((HashMap) this.active).values()) {
            // Null slots stay as null elements here, unlike getActiveFragmentStates, which omits
            // them.
            result.add(fragmentStateManager != null ? fragmentStateManager.mFragment : null);
        }
        return result;
    }

    public final FragmentStateManager getFragmentStateManager(String who) {
        return (FragmentStateManager) ((HashMap) this.active).get(who);
    }

    public final void addActiveFragment(FragmentStateManager fragmentStateManager) {
        Fragment f = fragmentStateManager.mFragment;
        String who = f.mWho;
        // A who that is already mapped to a manager leaves both the map and the view model
        // untouched.
        if (((HashMap) this.active).get(who) != null) {
            return;
        }
        ((HashMap) this.active).put(f.mWho, fragmentStateManager);
        // A retain setting changed while detached is applied to the view model now, and the flag
        // is then cleared so it is applied once.
        if (f.mRetainInstanceChangedWhileDetached) {
            if (f.mRetainInstance) {
                ((FragmentManagerViewModel) this.pending).addRetainedFragment(f);
            } else {
                ((FragmentManagerViewModel) this.pending).removeRetainedFragment(f);
            }
            f.mRetainInstanceChangedWhileDetached = false;
        }
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            f.toString();
        }
    }

    public final void removeActiveFragment(FragmentStateManager fragmentStateManager) {
        Fragment f = fragmentStateManager.mFragment;
        if (f.mRetainInstance) {
            ((FragmentManagerViewModel) this.pending).removeRetainedFragment(f);
        }
        // Stores null instead of removing the key, so the slot remains until
        // removeNullActiveFragments runs.
        if (((HashMap) this.active).put(f.mWho, null) != null) {
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                f.toString();
            }
        }
    }

    public final List getAddedFragments() {
        // Callers get a copy taken under the list's lock, so they can iterate while fragments are
        // added. An empty list returns the shared immutable empty list.
        if (((ArrayList) added).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (((ArrayList)added)) {
            return new ArrayList((ArrayList) this.added);
        }
    }

    public final FragmentState setSavedState(String who, FragmentState state) {
        // A null state removes the entry. Either way the call returns the previous value for who,
        // or null.
        return (FragmentState) (state != null ? ((HashMap) this.savedStates).put(who, state) : ((HashMap) this.savedStates).remove(who));
    }
}
