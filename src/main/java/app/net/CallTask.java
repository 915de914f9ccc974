package app.net;

import app.core.AttemptTracker;
import okhttp3.internal.concurrent.Task;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Runs one Plan and posts its result to the tracker's result queue.
 */
public final class CallTask extends Task {
    public final Plan plan;
    public final AttemptTracker tracker;

    public CallTask(String str, Plan task, AttemptTracker tracker) {
        super(str, true);
        this.plan = task;
        this.tracker = tracker;
    }

    @Override
    public final long runOnce() {
        try {
            TaskResult result;
            try {
                result = this.plan.execute();
            } catch (Throwable th) {
                result = new TaskResult(this.plan, th, 2);
            }

            AttemptTracker queue = this.tracker;

            // Only report the result while the call is still being tracked.
            if (((CopyOnWriteArrayList) queue.attempts).contains(this.plan)) {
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
