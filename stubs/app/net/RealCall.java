// Stand-in for OkHttp's route-planning internals used by RetryInterceptor and CallTask (a call with
// its pending tasks, task results, outcomes), called members only.
package app.net;

import java.util.ArrayDeque;
import java.util.Deque;

import okhttp3.Address;
import okhttp3.HttpUrl;

public class RealCall implements Call {
    /** The call's owner, asked whether the call was canceled. */
    public static class Owner {
        public volatile boolean canceled;

        public boolean isCanceled() {
            return canceled;
        }
    }

    public final Owner owner = new Owner();
    public final Deque<Plan> pendingTasks = new ArrayDeque<>();
    public final Address address;

    public RealCall(Address address) {
        this.address = address;
    }

    @Override
    public boolean accept(HttpUrl httpUrl) {
        HttpUrl url = address.url();
        return url.port() == httpUrl.port() && url.host().equals(httpUrl.host());
    }

    @Override
    public kotlin.collections.ArrayDeque getQueue() {
        return new kotlin.collections.ArrayDeque(pendingTasks);
    }

    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public Plan getTask() {
        Plan task = pendingTasks.pollFirst();
        if (task == null) {
            throw new IllegalStateException("no task");
        }
        return task;
    }

    @Override
    public boolean isDone() {
        return owner.isCanceled();
    }

    /** Another attempt is possible while tasks are pending. */
    @Override
    public boolean offer(Outcome outcome) {
        return !pendingTasks.isEmpty();
    }
}
