/*
 * A class with no state whose two constructors, with or without an int, do nothing.
 */
package app.io;

public class EmptyBase {
    public EmptyBase() {
    }

    public EmptyBase(int ignored) {
    }
}
