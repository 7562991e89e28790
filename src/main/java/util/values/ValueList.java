package util.values;

import app.animation.ValueSource;
import app.animation.keyframes.Keyframe;
import java.util.ArrayList;

import java.util.Arrays;
import java.util.List;

/**
 * This abstract class is the base class of all lists of values.
 */
public abstract class ValueList implements ValueSource {
    /**
     * Selects the toString format: 2 prints the values, any other kind falls back to Object's. The
     * no-argument constructor uses 1.
     */
    public final int kind;
    public Object values;

    public ValueList() {
        kind = 1;
        values = new ArrayList<>();
    }

    public ValueList(Object values, int kind) {
        this.kind = kind;
        this.values = values;
    }


    /**
     * Returns the values.
     */
    @Override
    public final List<?> getValues() {
        // Values is cast on every access, so it must hold a List or callers get a
        // ClassCastException.
        return (List<?>) values;
    }

    /**
     * Returns true if this list is empty or only contains a single static value.
     */
    @Override
    public final boolean isStatic() {
        // Static when empty, or when the only element, which must be a Keyframe, is static itself.
        // Two or more elements are never static.
        return ((List<?>) values).isEmpty()
                || ((List<?>) values).size() == 1 && ((Keyframe) ((List<?>) values).get(0)).isStatic();
    }

    @Override
    public final String toString() {
        switch (kind){
            case 1:
                return super.toString();

            case 2:
                StringBuilder builder = new StringBuilder();
                if (!((List<?>) values).isEmpty()) {
                    builder.append("values=").append(Arrays.toString(((List<?>) values).toArray()));
                }
                // With kind 2 an empty list yields an empty string, not "values=[]".
                return builder.toString();

            default:
                return super.toString();

        }


    }

}
