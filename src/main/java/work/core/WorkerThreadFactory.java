package work.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} that creates threads with names that look like 'WM.task-1234' or
 * 'androidx.work-1234' where '1234' is an auto-incremented thread id.
 */
public final class WorkerThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount;

    public final boolean useWorkManagerPrefix;

    public WorkerThreadFactory(boolean useWorkManagerPrefix) {
        this.useWorkManagerPrefix=useWorkManagerPrefix;
        threadCount = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread( Runnable runnable) {
        String prefix = useWorkManagerPrefix?"WM.task-":"androidx.work-";
        // incrementAndGet numbers from 1 and stays unique across concurrent callers, e.g. the
        // first thread is "WM.task-1".
        return new Thread(runnable, prefix + threadCount.incrementAndGet());
    }
}
