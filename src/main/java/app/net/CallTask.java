package app.net;

import app.core.AttemptTracker;
import okhttp3.internal.concurrent.Task;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Runs one Task2 and posts its result to the tracker's result queue.
 */
public final class CallTask extends Task {
    public final Task2 call;
    public final AttemptTracker responseQueue;

    public CallTask(String str, Task2 task, AttemptTracker tracker) {
        super(str, true);
        this.call = task;
        this.responseQueue = tracker;
    }

    @Override
    public final long runOnce() {
        try {
            TaskResult result;
            try {
                result = this.call.execute();
            } catch (Throwable th) {
                result = new TaskResult(this.call, th, 2);
            }

            AttemptTracker queue = this.responseQueue;

            // Only report the result while the call is still being tracked.
            if (((CopyOnWriteArrayList) queue.attempts).contains(this.call)) {
                ((LinkedBlockingDeque) queue.results).put(result);
            }

            return -1L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
