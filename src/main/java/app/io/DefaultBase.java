/*
 * Both constructors pass 0 to SizedBase, so the int argument has no effect.
 */
package app.io;

public class DefaultBase extends SizedBase {
    public DefaultBase() {
        super(0);
    }

    public DefaultBase(int ignored) {
        super(0);
    }
}
