/*
 * Inflates the reminder editor's layout and finds every view in it in one pass, inside a private
 * constructor. If any view is missing, construction fails at once, so a finished binding always
 * has all its fields set. The inflate method is the only way to create one. The toolbar include is
 * wrapped in a nested ToolbarBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.widget.ToolbarBinding;
import velbevik.bpmonitor.bptracker.bloodpressure.R;

/**
 * View binding of activity_create_alarm, the reminder editor.
 */
public final class ActivityCreateAlarmBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarBinding mViewToolbar;
    public final TimePicker mTimePicker;
    /**
     * The seven day labels and the seven checkboxes pair up by weekday, Monday first.
     */
    public final TextView mTvMonday, mTvTuesday, mTvWednesday, mTvThursday, mTvFriday, mTvSaturday, mTvSunday;
    public final CheckBox mChbMonday, mChbTuesday, mChbWednesday, mChbThursday, mChbFriday, mChbSaturday, mChbSunday;
    public final Spinner mSpinnerAlarmType;
    public final EditText mEdtTitle;
    public final EditText mEdtDes;
    public final TextView mTvSave;

    /**
     * The constructor is private, so every instance comes from inflate. Because the fields are
     * final, each lookup below must succeed or throw.
     */
    private ActivityCreateAlarmBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The included toolbar view is found by id and passed to bind, which uses it as both the
        // root and the toolbar of the nested binding.
        mViewToolbar = ToolbarBinding.bind(find(R.id.mViewToolbar));
        mTimePicker = find(R.id.mTimePicker);
        mTvMonday = find(R.id.mTvMonday);
        mTvTuesday = find(R.id.mTvTuesday);
        mTvWednesday = find(R.id.mTvWednesday);
        mTvThursday = find(R.id.mTvThursday);
        mTvFriday = find(R.id.mTvFriday);
        mTvSaturday = find(R.id.mTvSaturday);
        mTvSunday = find(R.id.mTvSunday);
        mChbMonday = find(R.id.mChbMonday);
        mChbTuesday = find(R.id.mChbTuesday);
        mChbWednesday = find(R.id.mChbWednesday);
        mChbThursday = find(R.id.mChbThursday);
        mChbFriday = find(R.id.mChbFriday);
        mChbSaturday = find(R.id.mChbSaturday);
        mChbSunday = find(R.id.mChbSunday);
        mSpinnerAlarmType = find(R.id.mSpinnerAlarmType);
        mEdtTitle = find(R.id.mEdtTitle);
        mEdtDes = find(R.id.mEdtDes);
        mTvSave = find(R.id.mTvSave);
    }

    // A missing view throws, naming its id, as generated bindings do.
    private <V extends View> V find(int id) {
        // findChildViewById searches the root's descendants for the id and returns null when
        // nothing matches.
        V view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the integer id into its full resource name, so the exception
            // shows which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    public static ActivityCreateAlarmBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent and attachToRoot set to false returns the layout's own root.
        // The cast requires that root to be a LinearLayout; otherwise a ClassCastException is
        // thrown.
        return new ActivityCreateAlarmBinding((LinearLayout) inflater.inflate(R.layout.activity_create_alarm, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
