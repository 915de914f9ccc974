// Stand-in for Compose runtime's IntState.
package androidx.compose.runtime;

public interface IntState extends State<Integer> {
    int getIntValue();
}
