// Stand-in for Google datatransport's transport backend and its creation context, called members
// only. Nothing is sent anywhere.
package app.transport;

public class Backend {
}
