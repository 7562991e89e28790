/*
 * Holds the conditions a unit of work must meet before it runs: network type, battery, storage,
 * charging, idle state, and content URI triggers with their delays. Instances come from copying
 * another Constraints or from a ConstraintsBuilder. The builder carries only network type,
 * charging and triggers; the other flags stay false and the delays -1. equals and hashCode cover
 * the same fields, so equal objects hash equally. DEFAULT is built from an untouched builder.
 */
package work.core;

import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;

/**
 * The set of constraints for some work to run. Constraints are added to
 * {@link WorkRequest}s using {@link WorkRequest.WorkRequestBuilder#setConstraints(Constraints)}.
 */
public final class Constraints {

    // Properties
    public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

    public boolean requiresBatteryNotLow;

    public boolean requiresStorageNotLow;

    public boolean requiresCharging;

    public boolean requiresDeviceIdle;

    /**
     * -1 means no delay is set; every constructor leaves or puts the two delay fields at this
     * value.
     */
    public long contentTriggerUpdateDelayMillis = -1;

    public long contentTriggerMaxDelayMillis = -1;

    public ContentUriTriggers contentUriTriggers;

    /**
     * An empty trigger set is created so hasContentUriTriggers can call size without a null check.
     */
    public Constraints() {
        contentUriTriggers = new ContentUriTriggers();
    }

    /**
     * Flags, network type and the trigger reference come from other; the delay fields keep their
     * -1 initial values, and the trigger object ends up shared with other.
     */
    public Constraints( Constraints other) {
        contentUriTriggers = new ContentUriTriggers();
        requiresBatteryNotLow = other.requiresBatteryNotLow;
        requiresStorageNotLow = other.requiresStorageNotLow;
        requiredNetworkType = other.requiredNetworkType;
        requiresCharging = other.requiresCharging;
        requiresDeviceIdle = other.requiresDeviceIdle;
        contentUriTriggers = other.contentUriTriggers;
    }

    /**
     * Battery, storage and idle are fixed to false here because the builder has no fields for
     * them.
     */
    public Constraints( ConstraintsBuilder builder) {
        requiresBatteryNotLow = false;
        requiresStorageNotLow = false;
        requiredNetworkType = builder.requiredNetworkType;
        requiresCharging = builder.requiresCharging;
        requiresDeviceIdle = false;
        contentUriTriggers = builder.contentUriTriggers;
        contentTriggerUpdateDelayMillis = -1;
        contentTriggerMaxDelayMillis = -1;
    }

    /**
     * {@code true} if this {@link Constraints} object contains one or more content URI triggers.
     */
    public final boolean hasContentUriTriggers() {
        // An empty trigger set has size 0, so DEFAULT reports false.
        return contentUriTriggers.size() > 0;
    }

    @Override
    public final boolean equals( Object o) {
        if (this == o) {
            return true;
        }
        // Only an object of exactly this class can be equal; null and every other type return
        // false.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Constraints that = (Constraints) o;
        if (requiresBatteryNotLow != that.requiresBatteryNotLow) {
            return false;
        }
        if (requiresStorageNotLow != that.requiresStorageNotLow) {
            return false;
        }
        if (requiresCharging != that.requiresCharging) {
            return false;
        }
        if (requiresDeviceIdle != that.requiresDeviceIdle) {
            return false;
        }
        if (contentTriggerUpdateDelayMillis != that.contentTriggerUpdateDelayMillis) {
            return false;
        }
        if (contentTriggerMaxDelayMillis != that.contentTriggerMaxDelayMillis) {
            return false;
        }
        if (requiredNetworkType != that.requiredNetworkType) {
            return false;
        }
        // The trigger sets are compared by their own equals, and only after every scalar field has
        // matched.
        return contentUriTriggers.equals(that.contentUriTriggers);
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by multiplying the running result by 31; booleans contribute 1
        // for true and 0 for false.
        int result = requiredNetworkType.hashCode();
        result = 31 * result + (requiresBatteryNotLow ? 1 : 0);
        result = 31 * result + (requiresStorageNotLow ? 1 : 0);
        result = 31 * result + (requiresCharging ? 1 : 0);
        result = 31 * result + (requiresDeviceIdle ? 1 : 0);
        // The long is reduced to an int by XOR-ing its high 32 bits into its low 32; for -1 both
        // halves are all ones, so the cast result is 0.
        result = 31 * result + (int) (contentTriggerUpdateDelayMillis ^ contentTriggerUpdateDelayMillis >>> 32);
        result = 31 * result + (int) (contentTriggerMaxDelayMillis ^ contentTriggerMaxDelayMillis >>> 32);
        result = 31 * result + contentUriTriggers.hashCode();
        return result;
    }

    /**
     * The default constraints object: there are no content constraints and the network type is
     * {@link NetworkType#NOT_REQUIRED}.
     */
    public static final Constraints DEFAULT = new Constraints(new ConstraintsBuilder());

    /**
     * Builder class for {@link Constraints}.
     */
    public static final class ConstraintsBuilder {

        /**
         * The builder starts with no triggers, no network requirement and no charging requirement,
         * which is exactly what DEFAULT holds.
         */
        public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();

        public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

        public boolean requiresCharging = false;

    }
}
