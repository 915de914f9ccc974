/*
 * A unit of work that can be executed, cancelled and chained to a next Plan.
 */
package app.net;

public interface Plan {

    void cancel();

    Plan getNext();

    Outcome getResponse();

    TaskResult getResult();

    boolean isReady();

    /**
     * The result may carry a failure or a follow-up task.
     */
    TaskResult execute();
}
