package state;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.PrintWriter;

/**
 * Stands in for androidx.loader's package-private LoaderManagerImpl as StateDumper builds it. It
 * keeps no loaders for the host, so there is nothing to dump.
 */
public final class StateDumperImpl extends StateDumper {

    /**
     * Both arguments are ignored, and nothing is kept from them.
     */
    public StateDumperImpl(LifecycleOwner host, ViewModelStore viewModelStore) {
    }

    /**
     * Writes nothing for any tag or writer.
     */
    @Override
    public void dump(String tag, PrintWriter writer) {
    }
}
