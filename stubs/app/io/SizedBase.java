// Stand-in for a library base class taking a size (base of DefaultBase).
package app.io;

public class SizedBase {
    public final int size;

    public SizedBase(int size) {
        this.size = size;
    }
}
