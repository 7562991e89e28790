/*
 * Hosts the main screen: one content container whose fragment is swapped by a four-tab bottom
 * menu, plus a toolbar whose title follows the chosen tab. createBinding inflates the layout and
 * checks each required view in turn, throwing with the resource name of the first one missing.
 * loadData attaches a TabClickListener with a position to each tab, and setupListeners shows the
 * default tab through showTab, which needs binding and the toolbar from setupToolbar to be ready.
 * showTab greys every tab, then highlights one and replaces the content fragment, and
 * getCurrentFragment reads back whatever that container holds.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.util.Locale;

import app.ui.BaseActivity;

import databinding.ActivityMainBinding;
import databinding.TabMenuBinding;

import app.widget.ToolbarBinding;

import listener.TabClickListener;

import alarm.ReminderFragment;

import app.settings.SettingFragment;

import topic.TopicFragment;

import tracker.TrackerFragment;

import util.ViewUtils;

public class MainActivity extends BaseActivity {


    /**
     * Position 0 has no case of its own in showTab; it reaches the tracker tab through the default
     * branch.
     */
    public static final int DEFAULT_TAB = 0;
    /**
     * Assigned in setupToolbar; setupViews and showTab dereference it, so they must run after it.
     */
    public Toolbar toolbar;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId is set to each view's id before that view is looked up, so a failed check
        // reports it; a missing mViewLine gives an error naming R.id.mViewLine.
        int missingId = R.id.mFmContent;
        FragmentContainerView fmContent = ViewUtils.findChildViewById(view, R.id.mFmContent);
        // Labelled block, so a missing toolbar can break out past the menu's error and reach the
        // outer throw with missingId set to R.id.mViewToolbar.
        missingView:
        {
            if (fmContent != null) {
                missingId = R.id.mViewLine;
                View viewLine = ViewUtils.findChildViewById(view, R.id.mViewLine);
                if (viewLine != null) {
                    missingId = R.id.mViewMenu;
                    View viewMenu = ViewUtils.findChildViewById(view, R.id.mViewMenu);
                    if (viewMenu != null) {
                        // The menu root is cast to CardView; a view of another type throws
                        // ClassCastException here rather than the missing-view error.
                        CardView menuCard = (CardView) viewMenu;
                        // Menu children are tracked separately in missingMenuId and looked up
                        // under viewMenu, so their error names whichever menu child was absent.
                        int missingMenuId = R.id.mTvTabAlarm;
                        AppCompatTextView tabAlarm = ViewUtils.findChildViewById(viewMenu, R.id.mTvTabAlarm);
                        if (tabAlarm != null) {
                            missingMenuId = R.id.mTvTabInfo;
                            AppCompatTextView tabInfo = ViewUtils.findChildViewById(viewMenu, R.id.mTvTabInfo);
                            if (tabInfo != null) {
                                missingMenuId = R.id.mTvTabSetting;
                                AppCompatTextView tabSetting = ViewUtils.findChildViewById(viewMenu, R.id.mTvTabSetting);
                                if (tabSetting != null) {
                                    missingMenuId = R.id.mTvTabTracker;
                                    AppCompatTextView tabTracker = ViewUtils.findChildViewById(viewMenu, R.id.mTvTabTracker);
                                    if (tabTracker != null) {
                                        TabMenuBinding tabMenuBinding = new TabMenuBinding(menuCard, tabAlarm, tabInfo, tabSetting, tabTracker);
                                        View toolbarView = ViewUtils.findChildViewById(view, R.id.mViewToolbar);
                                        if (toolbarView != null) {
                                            Toolbar toolbarRoot = (Toolbar) toolbarView;
                                            // The toolbar view is passed as both the binding root
                                            // and its toolbar field.
                                            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarRoot, toolbarRoot, 2);
                                            return new ActivityMainBinding((ConstraintLayout) view, fmContent, viewLine, tabMenuBinding, toolbarBinding);
                                        }
                                        missingId = R.id.mViewToolbar;
                                        break missingView;
                                    }
                                }
                            }
                        }
                        String resourceName = viewMenu.getResources().getResourceName(missingMenuId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
            }
        }
        // Reached when the content container, divider line or menu is missing, or through the
        // break when the toolbar is.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupToolbar() {
        toolbar = (Toolbar) ((ActivityMainBinding) binding).mViewToolbar.toolbar;
    }

    @Override
    public final void setupViews() {
        ViewUtils.setupActionBar(toolbar, this);
        // The null check covers an activity with no support action bar set; when there is one, its
        // home and up button are turned off.
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
    }

    /**
     * Positions given here match showTab's cases: 0 tracker, 1 info, 2 alarm, 3 settings.
     */
    @Override
    public final void loadData() {
        ((ActivityMainBinding) binding).mViewMenu.mTvTabTracker.setOnClickListener(new TabClickListener(this, 0));
        ((ActivityMainBinding) binding).mViewMenu.mTvTabInfo.setOnClickListener(new TabClickListener(this, 1));
        ((ActivityMainBinding) binding).mViewMenu.mTvTabAlarm.setOnClickListener(new TabClickListener(this, 2));
        ((ActivityMainBinding) binding).mViewMenu.mTvTabSetting.setOnClickListener(new TabClickListener(this, 3));
    }

    @Override
    public final void setupListeners() {
        showTab(DEFAULT_TAB);
    }


    @Override
    public final void onPermissionGranted() {

    }

    /**
     * Every call builds a fresh fragment and replaces the content, even if the same tab is already
     * showing; any position other than 1, 2 or 3 shows the tracker.
     */
    public final void showTab(int position) {
        ((ActivityMainBinding) binding).mViewMenu.mTvTabTracker.setTextColor(ContextCompat.getColor(this, R.color.color_bottom_category));
        ((ActivityMainBinding) binding).mViewMenu.mTvTabInfo.setTextColor(ContextCompat.getColor(this, R.color.color_bottom_category));
        ((ActivityMainBinding) binding).mViewMenu.mTvTabAlarm.setTextColor(ContextCompat.getColor(this, R.color.color_bottom_category));
        ((ActivityMainBinding) binding).mViewMenu.mTvTabSetting.setTextColor(ContextCompat.getColor(this, R.color.color_bottom_category));

        // Icons get the same grey as the text, so only the selected tab ends up blue in both text
        // and icon.
        tintCompoundDrawables(((ActivityMainBinding) binding).mViewMenu.mTvTabTracker, R.color.color_bottom_category);
        tintCompoundDrawables(((ActivityMainBinding) binding).mViewMenu.mTvTabInfo, R.color.color_bottom_category);
        tintCompoundDrawables(((ActivityMainBinding) binding).mViewMenu.mTvTabAlarm, R.color.color_bottom_category);
        tintCompoundDrawables(((ActivityMainBinding) binding).mViewMenu.mTvTabSetting, R.color.color_bottom_category);

        // One empty Bundle serves as the arguments for whichever fragment is made.
        Bundle bundle = new Bundle();
        switch (position) {
            case 1:
                Fragment tabTopicFragment = new TopicFragment();
                tabTopicFragment.setArguments(bundle);
                replaceFragment(tabTopicFragment);
                toolbar.setTitle(getString(R.string.string_home_info));
                ((ActivityMainBinding) binding).mViewMenu.mTvTabInfo.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tintCompoundDrawables(((ActivityMainBinding) binding).mViewMenu.mTvTabInfo, R.color.color_blue);
                break;

            case 2:
                Fragment alarmFragment = new ReminderFragment();
                alarmFragment.setArguments(bundle);
                replaceFragment(alarmFragment);
                toolbar.setTitle(getString(R.string.strings_alarm_header));
                ((ActivityMainBinding) binding).mViewMenu.mTvTabAlarm.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tintCompoundDrawables(((ActivityMainBinding) binding).mViewMenu.mTvTabAlarm, R.color.color_blue);
                break;

            case 3:
                Fragment settingFragment = new SettingFragment();
                settingFragment.setArguments(bundle);
                replaceFragment(settingFragment);
                toolbar.setTitle(getString(R.string.string_home_setting));
                ((ActivityMainBinding) binding).mViewMenu.mTvTabSetting.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tintCompoundDrawables(((ActivityMainBinding) binding).mViewMenu.mTvTabSetting, R.color.color_blue);
                break;

            default:
                Fragment trackerFragment = new TrackerFragment();
                trackerFragment.setArguments(bundle);
                replaceFragment(trackerFragment);
                // Formatting with "%s" yields the string unchanged.
                toolbar.setTitle(String.format(Locale.getDefault(), "%s", getString(R.string.string_home_tracker)));
                ((ActivityMainBinding) binding).mViewMenu.mTvTabTracker.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tintCompoundDrawables(((ActivityMainBinding) binding).mViewMenu.mTvTabTracker, R.color.color_blue);
        }
    }

    public final void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in mFmContent and adds the new one.
        fragmentTransaction.replace(R.id.mFmContent, fragment);
        fragmentTransaction.commit();
        // commit only queues the transaction; running it now means getCurrentFragment returns the
        // new fragment as soon as this returns. commit throws IllegalStateException if called
        // after the activity's state has been saved.
        fragmentManager.executePendingTransactions();
    }

    public final void tintCompoundDrawables(AppCompatTextView textView, int colorRes) {
        // getCompoundDrawables returns four slots (left, top, right and bottom), with null for
        // unset ones, which are skipped.
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                // SRC_IN keeps each icon's shape and alpha but fills it with the given color.
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), colorRes), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Lấy Current Fragment.
     *
     * @return Fragment
     */
    public final Fragment getCurrentFragment() {
        // Returns null when no fragment has been placed in the container yet.
        return getSupportFragmentManager().findFragmentById(R.id.mFmContent);
    }

}
