// Stand-in for OkHttp's route-planning internals: the outcome of a call (its connection or response).
package app.net;

public class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
