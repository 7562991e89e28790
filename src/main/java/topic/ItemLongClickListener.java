/*
 * Handles long presses on list rows by casting the held view holder to the class that type
 * selects, reaching its adapter and consuming the event.
 */
package topic;

import android.view.View;

import app.ui.BaseViewHolder;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.knowledge.KnowledgeAdapter;

/**
 * Long-click handler shared by the topic list items (type 0) and the knowledge list items.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final int type;
    public final BaseViewHolder holder;

    public ItemLongClickListener(BaseViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // Type 0 expects a TopicAdapter.TopicViewHolder and any other value a KnowledgeViewHolder,
        // and a mismatched holder throws ClassCastException.
        switch (type) {
            case 0: {
                TopicAdapter adapter = ((TopicAdapter.TopicViewHolder) this.holder).adapter();
                // Returning true marks the long press as consumed.
                return true;
            }
            default: {
                KnowledgeAdapter adapter = ((KnowledgeAdapter.KnowledgeViewHolder) this.holder).adapter();
                return true;
            }
        }
    }
}
