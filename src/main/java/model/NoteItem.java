package model;

/**
 * One row of table Note. selected is screen state only (a note picked for a reading); it is not
 * stored.
 */
public final class NoteItem {
    public long id;
    public String content;
    /**
     * This starts false on every new item, because it is never loaded from the table.
     */
    public boolean selected;
}
