// Stand-in for Compose runtime's State (Java interface so Kotlin code may use both `value` and `getValue()`).
package androidx.compose.runtime;

public interface State<T> {
    T getValue();
}
