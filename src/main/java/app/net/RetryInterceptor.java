/*
 * Drives a RealCall's plans until one yields a response, retrying after I/O failures for as long
 * as the call accepts another attempt. Each pass first checks whether the owner is cancelled, then
 * takes the call's current Plan. If that plan is not ready, it is executed, and any follow-up plan
 * is pushed to the front of the call's pending tasks before the loop repeats. IOExceptions are
 * gathered onto the first one, and retrying stops once offer(null) returns false.
 */
package app.net;

import kotlin.ExceptionsKt;

import java.io.IOException;

public final class RetryInterceptor implements Interceptor {
    public Object call;

    public RetryInterceptor(Object obj) {
        this.call = obj;
    }

    @Override
    public final Call getCall() {
        // The Object field must hold a RealCall, or this cast throws ClassCastException.
        return (RealCall) this.call;
    }

    @Override
    public Outcome intercept() {
        try {
            IOException firstFailure = null;
            while (true) {
                RealCall realCall = (RealCall) this.call;
                if (!realCall.owner.isCanceled()) {
                    try {
                        Plan task = realCall.getTask();

                        if (!task.isReady()) {
                            TaskResult result = task.execute();

                            if (result.next == null && result.failure == null) {
                                result = task.getResult();
                            }

                            Plan next = result.next;
                            Throwable failure = result.failure;

                            if (failure != null) {
                                // An IOException thrown here is caught below and counts toward a
                                // retry. Any other Throwable leaves the loop through the outer
                                // catch unchanged.
                                throw failure;
                            }

                            // Retry with the follow-up task first.
                            if (next != null) {
                                realCall.pendingTasks.addFirst(next);
                                continue;
                            }
                        }

                        // Also reached when the task is already ready, without executing it.
                        return task.getResponse();
                    } catch (IOException e) {
                        if (firstFailure == null) {
                            firstFailure = e;
                        } else {
                            ExceptionsKt.addSuppressed(firstFailure, e);
                        }

                        // offer(null) decides whether another pass runs. False ends the loop by
                        // throwing the first failure, with later failures attached as suppressed.
                        if (!((RealCall) this.call).offer(null)) {
                            throw firstFailure;
                        }
                    }
                } else {
                    throw new IOException("Canceled");
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public RetryInterceptor() {
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
