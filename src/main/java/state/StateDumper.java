package state;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.PrintWriter;

/**
 * Dumps the state kept for an owner of {@link LifecycleOwner} and {@link ViewModelStoreOwner}.
 */
public abstract class StateDumper {

    /**
     * @param host an owner of {@link LifecycleOwner} and {@link ViewModelStoreOwner}
     * @return a new instance of {@link StateDumper}
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> StateDumper create(T host) {
        // The host is passed twice, once as itself and once through its getViewModelStore()
        // result, so both bounds must hold on the same object.
        return new StateDumperImpl(host, host.getViewModelStore());
    }

    /**
     * Allows to dump state data.
     *
     * @param tag    custom tag
     * @param writer where to make a dump
     */
    @Deprecated
    public abstract void dump(String tag, PrintWriter writer);

}
