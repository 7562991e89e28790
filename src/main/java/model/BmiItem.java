package model;

/**
 * One row of the BMI category legend: its colour drawable, band name and range text.
 */
public final class BmiItem {
    /**
     * This holds a drawable resource id, not a colour value.
     */
    public final int background;
    public final String title;
    public final String range;

    public BmiItem(int background, String title, String range) {
        this.background = background;
        this.title = title;
        this.range = range;
    }
}
