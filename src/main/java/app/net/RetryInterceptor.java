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
        return (RealCall) this.call;
    }

    /**
     * Loops until a task yields a response. A follow-up task goes to the front of pendingTasks and
     * runs next, IOExceptions are collected onto the first one, and cancellation throws
     * IOException "Canceled".
     */
    @Override
    public Outcome intercept() {
        try {
            IOException th = null;
            while (true) {
                RealCall realCall = (RealCall) this.call;
                if (!realCall.owner.isCanceled()) {
                    try {
                        Task2 call = realCall.getTask();

                        if (!call.isCancelled()) {
                            TaskResult result = call.execute();

                            // When execute reports neither a next task nor a failure, getResult
                            // supplies them.
                            if (result.next == null && result.failure == null) {
                                result = call.getResult();
                            }

                            Task2 view = result.next;
                            Throwable failure = result.failure;

                            if (failure != null) {
                                // An IOException here reaches the retry handler below; any other
                                // throwable leaves the method.
                                throw failure;
                            }

                            // Retry with the follow-up task first.
                            if (view != null) {
                                realCall.pendingTasks.addFirst(view);
                                continue;
                            }
                        }

                        // Also reached when the task is already cancelled, without executing it.
                        Outcome response = call.getResponse();
                        return response;
                    } catch (IOException e) {
                        if (th == null) {
                            th = e;
                        } else {
                            ExceptionsKt.addSuppressed(th, e);
                        }

                        // false ends retrying by throwing the first IOException with later ones
                        // suppressed on it.
                        if (!((RealCall) this.call).offer(null)) {
                            throw th;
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
