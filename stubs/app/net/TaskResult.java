// Stand-in for OkHttp's route-planning internals: a task's result, carrying a follow-up task or a
// failure.
package app.net;

public class TaskResult {
    public final Task2 task;
    public final Task2 next;
    public final Throwable failure;

    public TaskResult(Task2 task, Throwable failure, int mask) {
        this(task, null, failure);
    }

    public TaskResult(Task2 task, Task2 next, Throwable failure) {
        this.task = task;
        this.next = next;
        this.failure = failure;
    }
}
