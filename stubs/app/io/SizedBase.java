// Stand-in for the base class app.io.DefaultBase extends, whose constructor takes an int (DefaultBase always passes
// 0). Nothing uses DefaultBase, so no caller tells which library the base comes from; called members only.
package app.io;

public class SizedBase {
    public final int size;

    public SizedBase(int size) {
        this.size = size;
    }
}
