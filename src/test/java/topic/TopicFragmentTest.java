/*
 * Robolectric test of the info tab. It checks that the topic list holds fifteen items, clicks the
 * fourth row and follows the started intent into the article screen, where it checks the toolbar
 * title, the colour and the eight content items. It then opens topic 13 directly with a
 * topic_value extra and checks how its later sections number their paragraphs.
 */
package topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.ActivityMainBinding;
import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.MainActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.knowledge.ContentItem;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.knowledge.KnowledgeActivity;

@RunWith(RobolectricTestRunner.class)
public class TopicFragmentTest {

    @Test
    public void infoTabListsFifteenTopicsAndOpensTheArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ActivityMainBinding) main.binding).mViewMenu.mTvTabInfo.performClick();
        // Idling lets the tab's fragment transaction commit before findFragmentById looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        TopicFragment fragment = (TopicFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFmContent);
        assertEquals(15, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals("Topic 15", fragment.topicItems.get(14).title);
        // RecyclerView creates row holders only during layout, so it is measured and laid out at a
        // tall 1000 by 5000 before position 3, the fourth topic, is looked up.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1000, 5000);
        TopicAdapter.TopicViewHolder holder = (TopicAdapter.TopicViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(3);
        assertEquals("Topic 4", holder.titleView.getText().toString());
        holder.contentView.performClick();

        // The captured intent is reused to build the article screen, so the screen receives the
        // same extras the click put in it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(KnowledgeActivity.class.getName(), started.getComponent().getClassName());
        KnowledgeActivity article = Robolectric.buildActivity(KnowledgeActivity.class, started).setup().get();
        assertEquals("Topic 4", article.toolbar.getTitle().toString());
        assertEquals(ContextCompat.getColor(article, R.color.color_topic_4),
                ((ColorDrawable) article.toolbar.getBackground()).getColor());
        assertEquals(8, article.items.size());
        ContentItem intro = article.items.get(0);
        // The first item has an empty title and serves as the intro paragraph.
        assertEquals("", intro.title);
        assertEquals("Paragraph 13 text.", intro.subtitle);
        assertEquals("Heading 14", article.items.get(1).title);
        assertEquals(8, article.recyclerView.getAdapter().getItemCount());

        // each section of topic 13 shows its own paragraph
        KnowledgeActivity thirteen = Robolectric.buildActivity(KnowledgeActivity.class,
                new Intent(main, KnowledgeActivity.class).putExtra("topic_value", fragment.topicItems.get(12))).setup().get();
        // For topic 13, items 5 to 8 hold paragraphs 74 to 77: each paragraph number is 69 plus
        // the item index.
        for (int i = 5; i <= 8; i++) {
            assertEquals("Paragraph " + (69 + i) + " text.", thirteen.items.get(i).subtitle);
        }
    }

}
