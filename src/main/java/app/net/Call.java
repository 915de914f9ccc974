package app.net;

import app.http.Address;
import app.http.HttpUrl;

public interface Call {
    boolean accept(HttpUrl httpUrl);

    kotlin.collections.r_2 getQueue();

    Address getAddress();

    Task2 getTask();

    boolean isDone();

    /**
     * RetryInterceptor calls offer(null) after an IOException; false stops retrying and rethrows.
     */
    boolean offer(Outcome outcome);
}
