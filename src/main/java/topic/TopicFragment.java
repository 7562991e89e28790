/*
 * Shows a fixed list of fifteen topics in a vertical RecyclerView. createBinding inflates
 * fragment_topic and checks that its required views exist, setupViews takes the RecyclerView from
 * the binding, and setupListeners rebuilds the topic list and attaches a TopicAdapter whose taps
 * go to TopicClickHandler. setupListeners reads recyclerView, so setupViews must have run first.
 */
package topic;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.BaseFragment;
import velbevik.bpmonitor.bptracker.bloodpressure.R;
import app.binding.FragmentTopicBinding;
import model.TopicItem;
import util.ViewUtils;

import java.util.ArrayList;

public class TopicFragment extends BaseFragment<FragmentTopicBinding> {

    public final ArrayList<TopicItem> topicItems = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_topic, null, false);
        // missingId tracks the view being checked, so the error names the first one absent. For
        // example, if mRecyclerView is found but mViewContent is not, the message names
        // mViewContent.
        int missingId = R.id.mRecyclerView;
        RecyclerView list = ViewUtils.findChildViewById(view, R.id.mRecyclerView);
        if (list != null) {
            missingId = R.id.mViewContent;
            if (ViewUtils.findChildViewById(view, R.id.mViewContent) != null) {
                // The root view must be a ConstraintLayout, or this cast throws.
                return new FragmentTopicBinding((ConstraintLayout) view, list);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        recyclerView = binding.itemList;
    }

    @Override
    public final void setupListeners() {
        // Clearing first keeps repeated calls from stacking duplicate entries, since the adapter
        // shares this same list.
        topicItems.clear();
        // Ids run 0 to 14 in step with list positions, and colors cycle through five: item i uses
        // color_topic_(i mod 5 + 1), so items 0, 5 and 10 share color_topic_1.
        topicItems.add(new TopicItem(0, getString(R.string.topic_1), R.color.color_topic_1, R.drawable.ic_topic_1));
        topicItems.add(new TopicItem(1, getString(R.string.topic_2), R.color.color_topic_2, R.drawable.ic_topic_2));
        topicItems.add(new TopicItem(2, getString(R.string.topic_3), R.color.color_topic_3, R.drawable.ic_topic_3));
        topicItems.add(new TopicItem(3, getString(R.string.topic_4), R.color.color_topic_4, R.drawable.ic_topic_4));
        topicItems.add(new TopicItem(4, getString(R.string.topic_5), R.color.color_topic_5, R.drawable.ic_topic_5));
        topicItems.add(new TopicItem(5, getString(R.string.topic_6), R.color.color_topic_1, R.drawable.ic_topic_6));
        topicItems.add(new TopicItem(6, getString(R.string.topic_7), R.color.color_topic_2, R.drawable.ic_topic_7));
        topicItems.add(new TopicItem(7, getString(R.string.topic_8), R.color.color_topic_3, R.drawable.ic_topic_8));
        topicItems.add(new TopicItem(8, getString(R.string.topic_9), R.color.color_topic_4, R.drawable.ic_topic_9));
        topicItems.add(new TopicItem(9, getString(R.string.topic_10), R.color.color_topic_5, R.drawable.ic_topic_10));
        topicItems.add(new TopicItem(10, getString(R.string.topic_11), R.color.color_topic_1, R.drawable.ic_topic_11));
        topicItems.add(new TopicItem(11, getString(R.string.topic_12), R.color.color_topic_2, R.drawable.ic_topic_12));
        topicItems.add(new TopicItem(12, getString(R.string.topic_13), R.color.color_topic_3, R.drawable.ic_topic_13));
        topicItems.add(new TopicItem(13, getString(R.string.topic_14), R.color.color_topic_4, R.drawable.ic_topic_14));
        topicItems.add(new TopicItem(14, getString(R.string.topic_15), R.color.color_topic_5, R.drawable.ic_topic_15));
        TopicAdapter adapter = new TopicAdapter(activity, topicItems, new TopicClickHandler(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size lets the RecyclerView skip relaying out itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
    }
}
