// Stand-in for Voyager's ScreenModel, screenModelScope and rememberScreenModel (with its model store), called
// members only.
package cafe.adriel.voyager.core.model

import androidx.compose.runtime.Composable
import androidx.lifecycle.MainLooperDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

interface ScreenModel {
    fun onDispose() {}
}

/** Models live per screen key until the navigator drops the screen (then they are disposed and their scope cancelled). */
object ScreenModelStore {
    private val models = LinkedHashMap<String, ScreenModel>()
    private val scopes = HashMap<ScreenModel, CoroutineScope>()

    @Suppress("UNCHECKED_CAST")
    fun <T : ScreenModel> getOrPut(screen: v4.a_2, name: String, factory: () -> T): T =
        models.getOrPut(screen.key + "|" + name) { factory() } as T

    fun models(screen: v4.a_2): List<ScreenModel> =
        models.filterKeys { it.startsWith(screen.key + "|") }.values.toList()

    fun scope(model: ScreenModel): CoroutineScope =
        scopes.getOrPut(model) { CoroutineScope(SupervisorJob() + MainLooperDispatcher) }

    fun remove(screen: v4.a_2) {
        val keys = models.keys.filter { it.startsWith(screen.key + "|") }
        for (key in keys) {
            val model = models.remove(key) ?: continue
            scopes.remove(model)?.cancel()
            model.onDispose()
        }
    }
}

val ScreenModel.screenModelScope: CoroutineScope
    get() = ScreenModelStore.scope(this)

@Composable
inline fun <reified T : ScreenModel> v4.a_2.rememberScreenModel(tag: String? = null, noinline factory: () -> T): T =
    ScreenModelStore.getOrPut(this, T::class.java.name + ":" + (tag ?: "default"), factory)
