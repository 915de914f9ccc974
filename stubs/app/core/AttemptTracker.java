// Stand-in for OkHttp's fast-fallback connect internals: the attempts in flight and the queue their
// results are posted to.
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public class AttemptTracker {
    public final CopyOnWriteArrayList<Object> attempts = new CopyOnWriteArrayList<>();
    public final LinkedBlockingDeque<Object> results = new LinkedBlockingDeque<>();
}
