/*
 * Deferred topic opening: the tapped position is held until the ad gate calls onDone, which starts
 * the knowledge screen.
 */
package action;

import android.content.Intent;

import ads.AdManager;
import topic.TopicClickHandler;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.knowledge.KnowledgeActivity;

/**
 * Kind 2: opens the tapped Info-tab topic in KnowledgeActivity once the ad step has run.
 */
public final class ItemAction implements AdManager.AfterAdCallback {
    public final TopicClickHandler handler;
    public final int index;

    public ItemAction(TopicClickHandler handler, int index, int kind) {
        this.handler = handler;
        this.index = index;
    }

    @Override
    public void onDone() {
        // The topic is looked up only when this runs, so index must still be valid in topicItems
        // when the ad step ends.
        handler.fragment.activity.startActivity(new Intent(handler.fragment.activity, KnowledgeActivity.class)
                .putExtra("topic_value", handler.fragment.topicItems.get(index)));
    }
}
