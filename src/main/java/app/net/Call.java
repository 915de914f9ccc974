/*
 * Describes a call that can be matched against a URL, exposes its address, queue and current Plan,
 * and accepts offered Outcomes.
 */
package app.net;

import okhttp3.Address;
import okhttp3.HttpUrl;

public interface Call {
    boolean accept(HttpUrl httpUrl);

    kotlin.collections.ArrayDeque getQueue();

    Address getAddress();

    Plan getTask();

    boolean isDone();

    boolean offer(Outcome outcome);
}
