// Stand-in for Google datatransport's backend creation context.
package app.transport;

import android.content.Context;

import app.time.Clock;

public class BackendContext {
    /**
     * All arguments are dropped here, whereas datatransport's creation context keeps the context,
     * both clocks and the backend name.
     */
    public BackendContext(Context context, Clock wallClock, Clock uptimeClock, String name) {
    }
}
