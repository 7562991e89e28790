package state;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.m_2;

import java.io.PrintWriter;

/**
 * Dumps the state kept for an owner of {@link m_2} and {@link g0_2}.
 */
public abstract class StateDumper {

    /**
     * @param host an owner of {@link m_2} and {@link g0_2}
     * @return a new instance of {@link StateDumper}
     */
    public static <T extends m_2 & g0_2> StateDumper create(T host) {
        // The host is passed twice, once as itself and once through its D() result, so both bounds
        // must hold on the same object.
        return new StateDumperImpl(host, host.D());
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
