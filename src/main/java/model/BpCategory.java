package model;

/**
 * A blood-pressure category as the category dialog lists it: name, range text, colour and chip.
 */
public final class BpCategory {
    public final String name;
    public final String range;
    /**
     * Both ids are resource ids; resolve them against a Context before use.
     */
    public final int colorResId;
    public final int drawableResId;

    public BpCategory(String name, String range, int colorResId, int drawableResId) {
        this.name = name;
        this.range = range;
        this.colorResId = colorResId;
        this.drawableResId = drawableResId;
    }
}
