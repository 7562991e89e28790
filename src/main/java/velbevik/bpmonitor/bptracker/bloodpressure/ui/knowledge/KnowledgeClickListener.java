/*
 * Fulfils KnowledgeItemListener with an item click that does nothing.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.knowledge;

import android.view.View;

public final class KnowledgeClickListener implements KnowledgeAdapter.KnowledgeItemListener {
	
	@Override
	public void onItemClick(int pos, View view) {
	
	}
}
