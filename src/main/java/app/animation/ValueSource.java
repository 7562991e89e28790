package app.animation;

import java.util.List;

/**
 * Stands in for Lottie's AnimatableValue as this tree's ValueList copy sees it: its values and
 * whether they are static.
 */
public interface ValueSource {
    /**
     * The list uses a wildcard, so callers get each value as Object and must cast it.
     */
    List<?> getValues();

    boolean isStatic();
}
