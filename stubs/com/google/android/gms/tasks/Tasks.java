// Stand-in for com.google.android.gms.tasks.Tasks (play-services-tasks is not served here):
// forResult gives a successful, completed Task whose listeners are posted to the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(final TResult result) {
        return new Task<TResult>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public Task<TResult> addOnCompleteListener(final Activity activity,
                                                        final OnCompleteListener<TResult> listener) {
                final Task<TResult> task = this;
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Skipped once the activity is finishing; the real task drops such listeners
                    // at onStop.
                    if (!activity.isFinishing()) {
                        listener.onComplete(task);
                    }
                });
                return this;
            }
        };
    }
}
