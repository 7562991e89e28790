package velbevik.bpmonitor.bptracker.bloodpressure.ui.knowledge;

/**
 * One heading and paragraph of a knowledge article; an empty title marks an intro paragraph.
 * The flag is taken for the callers' sake and never read.
 */
public final class ContentItem {
    public final String title;
    public final String subtitle;

    /**
     * first is not stored, and neither string is checked for null.
     */
    public ContentItem(String title, String subtitle, boolean first) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
