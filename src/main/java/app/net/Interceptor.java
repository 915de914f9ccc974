/*
 * Pairs an owning Call with a step that produces that call's Outcome.
 */
package app.net;

public interface Interceptor {
    Call getCall();

    Outcome intercept();
}
