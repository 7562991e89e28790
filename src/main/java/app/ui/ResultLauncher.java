/*
 * Wraps an Activity Result launcher so that each launch can bring its own callback. The
 * constructor registers once with the caller and routes each result to whichever callback the
 * latest launch stored. Because the callback field is shared, a second launch before the first
 * result arrives replaces the first callback, and a null callback drops the result.
 */
package app.ui;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public final class ResultLauncher<Input, Result> {

    public final ActivityResultLauncher<Input> launcher;
    public ResultCallback<Result> callback;
    public ResultLauncher(ActivityResultCaller activityResultCaller, ActivityResultContract<Input, Result> contract) {
        callback = null;

        launcher = activityResultCaller.registerForActivityResult(
                contract,
                result -> {
                    if (callback != null) {
                        callback.onResult(result);
                    }
                });
    }

    public final void launch(Input input, ResultCallback<Result> callback) {
        this.callback = callback;
        launcher.launch(input);
    }

    public interface ResultCallback<O> {
        void onResult(O output);
    }
}
