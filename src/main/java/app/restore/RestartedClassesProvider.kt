/*
 * Passes itself to registry.p under the key "androidx.savedstate.Restarter" when built, and saves
 * a copy of classNames as a string list under "classes_to_restore".
 */
package app.restore

import a6.m_2
import android.os.Bundle

internal class RestartedClassesProvider(registry: m_2) : StateProvider {
    val classNames = mutableSetOf<String>()

    init {
        registry.p("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        val bundle = Bundle()
        bundle.putStringArrayList("classes_to_restore", ArrayList(classNames))
        return bundle
    }
}
