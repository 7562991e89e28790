package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.BaseActivity;

/**
 * Runs a screen's tasks one after another on a worker thread, then hands each task's run() to the
 * main thread. Once active is cleared (the screen is gone), finished tasks no longer touch the
 * views.
 */
public final class TaskRunner {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ExecutorService executor;
    public boolean active;

    /**
     * The activity is not kept. start() must run before execute, or executor is still null.
     */
    public TaskRunner(BaseActivity activity) {
    }

    public final void start() {
        active = true;
        // One daemon thread runs tasks in the order they are submitted and does not hold the
        // process open.
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "TaskRunner");
            thread.setDaemon(true);
            return thread;
        });
    }

    public final void execute(final BackgroundTask task) {
        executor.execute(() -> {
            task.doInBackground();
            handler.post(() -> {
                // doInBackground still runs after the screen is gone; only the main-thread run()
                // is skipped.
                if (active) {
                    task.run();
                }
            });
        });
    }

    /**
     * doInBackground runs on the worker thread; run() then applies its result on the main thread.
     */
    public abstract static class BackgroundTask implements Runnable {
        public abstract void doInBackground();
    }
}
