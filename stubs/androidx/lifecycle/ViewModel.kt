// Stand-in for AndroidX Lifecycle's ViewModel API (ViewModel, AndroidViewModel, viewModelScope, ViewModelStore,
// ViewModelStoreOwner, ViewModelProvider; obfuscated s0_2 = ViewModel, u0_2 = ViewModelProvider.Factory), called
// members only.
package androidx.lifecycle

import android.app.Application
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

typealias s0_2 = ViewModel

/** Runs coroutines on the Android main looper; immediately when already on it (like Dispatchers.Main.immediate). */
object MainLooperDispatcher : CoroutineDispatcher() {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = Looper.myLooper() != Looper.getMainLooper()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}

abstract class ViewModel {
    internal var scope: CoroutineScope? = null

    protected open fun onCleared() {}

    internal fun clear() {
        scope?.cancel()
        onCleared()
    }
}

val ViewModel.viewModelScope: CoroutineScope
    get() = scope ?: CoroutineScope(SupervisorJob() + MainLooperDispatcher).also { scope = it }

open class AndroidViewModel(private val application: Application) : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    fun <T : Application> getApplication(): T = application as T
}

class ViewModelStore {
    private val models = HashMap<String, ViewModel>()

    operator fun get(key: String): ViewModel? = models[key]

    fun put(key: String, model: ViewModel) {
        models.put(key, model)?.clear()
    }

    fun clear() {
        models.values.forEach { it.clear() }
        models.clear()
    }
}

interface ViewModelStoreOwner {
    val viewModelStore: ViewModelStore
}

/** Obfuscated factory: creates the model for a class reference; extras are the creation extras. */
interface u0_2 {
    fun b(modelClass: kotlin.reflect.KClass<*>, extras: app.extras.MutableCreationExtras): s0_2
}

class ViewModelProvider(private val store: ViewModelStore, private val factory: Factory) {
    /**
     * The library uses the owner's default factory when it offers one, as ComponentActivity does;
     * here the owner, if a Context, goes to NewInstanceFactory.
     */
    constructor(owner: ViewModelStoreOwner) : this(owner, NewInstanceFactory(owner as? android.content.Context))

    constructor(owner: ViewModelStoreOwner, factory: Factory) : this(owner.viewModelStore, factory)

    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>): T
    }

    /** Uses the (Application) constructor for AndroidViewModel subclasses, the no-argument one otherwise. */
    class NewInstanceFactory(private val context: android.content.Context?) : Factory {
        /**
         * The library's NewInstanceFactory calls only the no-argument constructor and wraps
         * reflection failures in RuntimeException; here failures pass through as thrown.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
                val application = context?.applicationContext as Application
                return modelClass.getConstructor(Application::class.java).newInstance(application)
            }
            return modelClass.getDeclaredConstructor().newInstance()
        }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T : ViewModel> get(modelClass: Class<T>): T {
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.name
        store[key]?.let { if (modelClass.isInstance(it)) return it as T }
        val model = factory.create(modelClass)
        store.put(key, model)
        return model
    }
}
