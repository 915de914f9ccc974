// Stand-in for Google datatransport's backend creation context.
package app.transport;

import android.content.Context;

import app.time.Clock;

public class BackendContext {
    public final Context context;
    public final Clock wallClock;
    public final Clock uptimeClock;
    public final String name;

    public BackendContext(Context context, Clock wallClock, Clock uptimeClock, String name) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.name = name;
    }
}
