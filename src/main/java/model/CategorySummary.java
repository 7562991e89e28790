package model;

/**
 * One row of an analysis screen: a category name, how many readings fall in it and its colour.
 */
public final class CategorySummary {
    public final String name;
    public final int count;
    /**
     * This holds a colour resource id, not a resolved colour.
     */
    public final int colorResId;

    public CategorySummary(String name, int count, int colorResId) {
        this.name = name;
        this.count = count;
        this.colorResId = colorResId;
    }
}
