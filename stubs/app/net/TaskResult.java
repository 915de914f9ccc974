// Stand-in for OkHttp's route-planning internals: a task's result, carrying a follow-up task or a
// failure.
package app.net;

public class TaskResult {
    public final Plan task;
    public final Plan next;
    public final Throwable failure;

    public TaskResult(Plan task, Throwable failure, int mask) {
        this(task, null, failure);
    }

    public TaskResult(Plan task, Plan next, Throwable failure) {
        this.task = task;
        this.next = next;
        this.failure = failure;
    }
}
