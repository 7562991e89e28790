/*
 * Wraps a tapped row's index, together with code 2 and this handler, in an ItemAction and hands it
 * to the fragment's runAfterAd.
 */
package topic;

import android.view.View;

import action.ItemAction;

public final class TopicClickHandler implements TopicAdapter.TopicClickListener {

    public final TopicFragment fragment;

    public TopicClickHandler(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int index, View view) {
        ItemAction action = new ItemAction(this, index, 2);
        fragment.runAfterAd(action);
    }
}
