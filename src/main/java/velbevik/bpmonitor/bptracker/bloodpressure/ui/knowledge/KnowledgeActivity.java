/*
 * Shows the reading material for one topic as a scrolling list of headed text passages. The topic
 * arrives as a Parcelable extra in the launching intent. createBinding inflates the layout and
 * looks up its child views, and setupToolbar copies those views into fields. setupListeners then
 * reads the topic, colours the status bar and toolbar, builds the passage list for the topic's
 * type and attaches the adapter. setupListeners and setupViews both use the toolbar field, so
 * setupToolbar must have run before either of them, or they will dereference null.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.knowledge;

import android.content.res.Resources;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import app.ui.BaseActivity;

import app.widget.ToolbarBinding;

import java.util.ArrayList;

import model.TopicItem;

import androidx.viewbinding.ViewBinding;

import util.ViewUtils;

public class KnowledgeActivity extends BaseActivity {
    /**
     * Both view fields stay null until setupToolbar copies them out of the binding.
     */
    public RecyclerView recyclerView;
    public Toolbar toolbar;

    /**
     * Set from the intent in setupListeners; a null value makes the activity finish before any
     * content is built.
     */
    public TopicItem topic;
    /**
     * The adapter is given this same list object, and setupListeners clears it before refilling
     * it, so a repeated call replaces the passages instead of appending duplicates.
     */
    public final ArrayList<ContentItem> items = new ArrayList<>();

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_knowledge, null, false);
        // id reported when a required child view is missing
        int missingId = R.id.mRecyclerView;
        // Lookups run in order: list first, then toolbar, so the first missing view is the one
        // reported.
        RecyclerView listView = ViewUtils.findChildViewById(view, R.id.mRecyclerView);
        if (listView != null) {
            // The reported id moves forward before the second lookup. For example, if the recycler
            // view exists but the toolbar does not, the exception names mViewToolbar rather than
            // mRecyclerView.
            missingId = R.id.mViewToolbar;
            View toolbarView = ViewUtils.findChildViewById(view, R.id.mViewToolbar);
            if (toolbarView != null) {
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                // The layout's root must be a ConstraintLayout; any other root type fails here
                // with a ClassCastException instead of the missing-view message.
                return new ActivityKnowledgeBinding((ConstraintLayout) view, listView, toolbarBinding);
            }
        }
        // getResourceName returns the full package:type/name form, so the message identifies the
        // exact view entry.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupToolbar() {
        // The cast relies on binding holding the object that createBinding returned. Copying the
        // views into fields spares later methods from repeating the cast.
        ActivityKnowledgeBinding knowledgeBinding = (ActivityKnowledgeBinding) binding;
        // The toolbar lives inside the nested ToolbarBinding, not directly on the activity
        // binding.
        toolbar = (Toolbar) knowledgeBinding.toolbarBinding.toolbar;
        recyclerView = knowledgeBinding.recyclerView;
    }

    @Override
    public final void setupListeners() {
        // The key must match the one the launching code used; a missing extra or a different key
        // yields null.
        topic = getIntent().getParcelableExtra("topic_value");

        // Returning right after finish keeps every later line from dereferencing a null topic; the
        // list stays empty and no adapter is attached.
        if (topic == null) {
            finish();
            return;
        }

        // topic.color is resolved as a colour resource id, and the same colour is applied to both
        // the status bar and the toolbar.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, topic.color));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, topic.color));

        // The ternary below maps a null value here to type 0, which selects the first topic's
        // passages.
        TopicItem topicItem = getIntent().getParcelableExtra("topic_value");
        Resources resources = getResources();

        // Clearing first keeps earlier passages from surviving a repeated call.
        items.clear();
        // Each ContentItem takes a heading, a body and a boolean flag. A type outside 0 to 14
        // matches no case, so the list stays empty under a coloured toolbar titled with the topic.
        switch (topicItem != null ? topicItem.type : 0) {
            case 0:
                // An empty heading marks an introductory passage. Types 0, 1, 3, 4, 6 and 8 to 14
                // open this way.
                items.add(new ContentItem("", getString(R.string.paragraph_1), false));

                items.add(new ContentItem(getString(R.string.main_2), getString(R.string.paragraph_2), false));
                items.add(new ContentItem(getString(R.string.main_3), getString(R.string.paragraph_3), false));
                items.add(new ContentItem(getString(R.string.main_4), getString(R.string.paragraph_4), false));
                items.add(new ContentItem(getString(R.string.main_5), getString(R.string.paragraph_5), false));
                items.add(new ContentItem(getString(R.string.main_6), getString(R.string.paragraph_6), false));
                items.add(new ContentItem(getString(R.string.main_7), getString(R.string.paragraph_7), false));
                break;
            case 1:
                items.add(new ContentItem("", getString(R.string.paragraph_8), false));

                items.add(new ContentItem(getString(R.string.main_9), getString(R.string.paragraph_9), false));
                items.add(new ContentItem(getString(R.string.main_10), getString(R.string.paragraph_10), false));
                break;
            case 2:
                // Type 2 has no introductory passage and starts straight with a headed entry, as
                // do types 5 and 7.
                items.add(new ContentItem(getString(R.string.main_11), getString(R.string.paragraph_11), false));
                items.add(new ContentItem(getString(R.string.main_12), getString(R.string.paragraph_12), false));
                break;
            case 3:
                items.add(new ContentItem("", getString(R.string.paragraph_13), false));

                items.add(new ContentItem(getString(R.string.main_14), getString(R.string.paragraph_14), false));
                items.add(new ContentItem(getString(R.string.main_15), getString(R.string.paragraph_15), false));
                items.add(new ContentItem(getString(R.string.main_16), getString(R.string.paragraph_16), false));
                items.add(new ContentItem(getString(R.string.main_17), getString(R.string.paragraph_17), false));
                items.add(new ContentItem(getString(R.string.main_18), getString(R.string.paragraph_18), false));
                items.add(new ContentItem(getString(R.string.main_19), getString(R.string.paragraph_19), false));
                items.add(new ContentItem(getString(R.string.main_20), getString(R.string.paragraph_20), false));
                break;
            case 4:
                items.add(new ContentItem("", getString(R.string.paragraph_21), false));

                items.add(new ContentItem(getString(R.string.main_22), getString(R.string.paragraph_22), false));
                // resources.getString and the activity's getString read from the same resources,
                // so switching between them here changes nothing.
                items.add(new ContentItem(resources.getString(R.string.main_23), resources.getString(R.string.paragraph_23), false));
                break;
            case 5:
                items.add(new ContentItem(resources.getString(R.string.main_24), resources.getString(R.string.paragraph_24), false));
                items.add(new ContentItem(resources.getString(R.string.main_25), resources.getString(R.string.paragraph_25), false));
                items.add(new ContentItem(resources.getString(R.string.main_26), resources.getString(R.string.paragraph_26), false));
                items.add(new ContentItem(resources.getString(R.string.main_27), resources.getString(R.string.paragraph_27), false));
                items.add(new ContentItem(resources.getString(R.string.main_28), resources.getString(R.string.paragraph_28), false));
                items.add(new ContentItem(resources.getString(R.string.main_29), resources.getString(R.string.paragraph_29), false));
                // Passages appear in the order they are added, not in id order, so the main_89
                // entry comes last in type 5.
                items.add(new ContentItem(resources.getString(R.string.main_89), resources.getString(R.string.paragraph_89), false));
                break;
            case 6:
                items.add(new ContentItem("", resources.getString(R.string.paragraph_30), false));

                items.add(new ContentItem(resources.getString(R.string.main_31), resources.getString(R.string.paragraph_31), false));
                items.add(new ContentItem(resources.getString(R.string.main_32), resources.getString(R.string.paragraph_32), false));
                items.add(new ContentItem(resources.getString(R.string.main_33), resources.getString(R.string.paragraph_33), false));
                items.add(new ContentItem(resources.getString(R.string.main_34), resources.getString(R.string.paragraph_34), false));
                break;
            case 7:
                items.add(new ContentItem(resources.getString(R.string.main_35), resources.getString(R.string.paragraph_35), false));
                items.add(new ContentItem(resources.getString(R.string.main_36), resources.getString(R.string.paragraph_36), false));
                // This is the only entry in the switch built with the flag set to true; what that
                // changes on screen is decided by KnowledgeAdapter.
                items.add(new ContentItem(resources.getString(R.string.sub_37), resources.getString(R.string.paragraph_37), true));
                items.add(new ContentItem(resources.getString(R.string.sub_38), resources.getString(R.string.paragraph_38), false));
                items.add(new ContentItem(resources.getString(R.string.sub_39), resources.getString(R.string.paragraph_39), false));
                items.add(new ContentItem(resources.getString(R.string.main_40), resources.getString(R.string.paragraph_40), false));
                items.add(new ContentItem(resources.getString(R.string.main_41), resources.getString(R.string.paragraph_41), false));
                break;
            case 8:
                items.add(new ContentItem("", resources.getString(R.string.paragraph_42), false));
                items.add(new ContentItem(resources.getString(R.string.main_43), resources.getString(R.string.paragraph_43), false));
                // sub_ entries get the same false flag as main_ entries, so only their string
                // resource tells them apart here.
                items.add(new ContentItem(resources.getString(R.string.sub_44), resources.getString(R.string.paragraph_44), false));
                items.add(new ContentItem(resources.getString(R.string.main_45), resources.getString(R.string.paragraph_45), false));
                items.add(new ContentItem(resources.getString(R.string.sub_46), resources.getString(R.string.paragraph_46), false));
                items.add(new ContentItem(resources.getString(R.string.main_47), resources.getString(R.string.paragraph_47), false));
                items.add(new ContentItem(resources.getString(R.string.sub_48), resources.getString(R.string.paragraph_48), false));
                items.add(new ContentItem(resources.getString(R.string.main_49), resources.getString(R.string.paragraph_49), false));
                items.add(new ContentItem(resources.getString(R.string.sub_50), resources.getString(R.string.paragraph_50), false));
                break;
            case 9:
                items.add(new ContentItem("", resources.getString(R.string.paragraph_51), false));
                items.add(new ContentItem(resources.getString(R.string.main_52), resources.getString(R.string.paragraph_52), false));
                items.add(new ContentItem(resources.getString(R.string.main_53), resources.getString(R.string.paragraph_53), false));
                items.add(new ContentItem(resources.getString(R.string.main_54), resources.getString(R.string.paragraph_54), false));
                items.add(new ContentItem(resources.getString(R.string.main_55), resources.getString(R.string.paragraph_55), false));
                items.add(new ContentItem(resources.getString(R.string.main_56), resources.getString(R.string.paragraph_56), false));
                break;
            case 10:
                items.add(new ContentItem("", resources.getString(R.string.paragraph_57), false));
                items.add(new ContentItem(resources.getString(R.string.main_58), resources.getString(R.string.paragraph_58), false));
                items.add(new ContentItem(resources.getString(R.string.sub_59), resources.getString(R.string.paragraph_59), false));
                items.add(new ContentItem(resources.getString(R.string.main_60), resources.getString(R.string.paragraph_60), false));
                items.add(new ContentItem(resources.getString(R.string.sub_61), resources.getString(R.string.paragraph_61), false));
                items.add(new ContentItem(resources.getString(R.string.sub_62), resources.getString(R.string.paragraph_62), false));
                items.add(new ContentItem(resources.getString(R.string.main_63), resources.getString(R.string.paragraph_63), false));
                items.add(new ContentItem(resources.getString(R.string.sub_64), resources.getString(R.string.paragraph_64), false));
                break;
            case 11:
                items.add(new ContentItem("", resources.getString(R.string.paragraph_65), false));
                items.add(new ContentItem(resources.getString(R.string.main_66), resources.getString(R.string.paragraph_66), false));
                items.add(new ContentItem(resources.getString(R.string.main_67), resources.getString(R.string.paragraph_67), false));
                items.add(new ContentItem(resources.getString(R.string.main_68), resources.getString(R.string.paragraph_68), false));
                break;
            case 12:
                items.add(new ContentItem("", resources.getString(R.string.paragraph_69), false));
                items.add(new ContentItem(resources.getString(R.string.main_70), resources.getString(R.string.paragraph_70), false));
                items.add(new ContentItem(resources.getString(R.string.sub_71), resources.getString(R.string.paragraph_71), false));
                items.add(new ContentItem(resources.getString(R.string.sub_72), resources.getString(R.string.paragraph_72), false));
                items.add(new ContentItem(resources.getString(R.string.main_73), resources.getString(R.string.paragraph_73), false));
                items.add(new ContentItem(resources.getString(R.string.sub_74), resources.getString(R.string.paragraph_74), false));
                items.add(new ContentItem(resources.getString(R.string.sub_75), resources.getString(R.string.paragraph_75), false));
                items.add(new ContentItem(resources.getString(R.string.main_76), resources.getString(R.string.paragraph_76), false));
                items.add(new ContentItem(resources.getString(R.string.sub_77), resources.getString(R.string.paragraph_77), false));
                items.add(new ContentItem(resources.getString(R.string.sub_78), resources.getString(R.string.paragraph_78), false));
                break;
            case 13:
                items.add(new ContentItem("", resources.getString(R.string.paragraph_79), false));
                items.add(new ContentItem(resources.getString(R.string.main_80), resources.getString(R.string.paragraph_80), false));
                items.add(new ContentItem(resources.getString(R.string.main_81), resources.getString(R.string.paragraph_81), false));
                items.add(new ContentItem(resources.getString(R.string.main_82), resources.getString(R.string.paragraph_82), false));
                items.add(new ContentItem(resources.getString(R.string.main_83), resources.getString(R.string.paragraph_83), false));
                break;
            case 14:
                items.add(new ContentItem("", resources.getString(R.string.paragraph_84), false));
                items.add(new ContentItem(resources.getString(R.string.main_85), resources.getString(R.string.paragraph_85), false));
                items.add(new ContentItem(resources.getString(R.string.main_86), resources.getString(R.string.paragraph_86), false));
                items.add(new ContentItem(resources.getString(R.string.main_87), resources.getString(R.string.paragraph_87), false));
                items.add(new ContentItem(resources.getString(R.string.main_88), resources.getString(R.string.paragraph_88), false));
                break;
        }

        // A default LinearLayoutManager lays the passages out in a single vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that the list's own size does not depend on the
        // adapter's contents.
        recyclerView.setHasFixedSize(true);
        // The adapter gets the items list itself, already filled, together with a new
        // KnowledgeClickListener.
        KnowledgeAdapter itemsAdapter = new KnowledgeAdapter(this, items, new KnowledgeClickListener());
        recyclerView.setAdapter(itemsAdapter);

        // The title is applied last, after the colours and the adapter, and comes from the topic
        // read at the start of this method.
        toolbar.setTitle(topic.title);
    }

    /**
     * Left empty: this screen requests no permissions, and all of its content is built in
     * setupListeners.
     */
    @Override
    public final void onPermissionGranted() {

    }

    /**
     * Left empty because the passages come from string resources, filled in synchronously in
     * setupListeners.
     */
    @Override
    public final void loadData() {

    }

    @Override
    public final void setupViews() {
        // Needs the toolbar field, so setupToolbar must already have run.
        ViewUtils.setupActionBar(toolbar, this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Any other item is also reported as handled, without calling the superclass, so nothing
        // further processes it.
        return true;
    }

}
