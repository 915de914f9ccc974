// Stand-in for Google datatransport's Clock interface.
package app.time;

public interface Clock {
}
