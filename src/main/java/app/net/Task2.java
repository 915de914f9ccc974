package app.net;

public interface Task2 {

    void cancel();

    Task2 getNext();

    Outcome getResponse();

    TaskResult getResult();

    boolean isCancelled();

    /**
     * The result may carry a failure or a follow-up task.
     */
    TaskResult execute();
}
