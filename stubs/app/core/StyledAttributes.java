// Stand-in for Google datatransport's creation-context factory internals (context and clocks),
// called members only.
package app.core;

public class StyledAttributes {
    public final Object context;
    public final Object wallClock;
    public final Object uptimeClock;

    public StyledAttributes(Object context, Object wallClock, Object uptimeClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
