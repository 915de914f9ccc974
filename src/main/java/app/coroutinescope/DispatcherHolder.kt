package app.coroutinescope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** Where the main dispatcher is read from: kotlinx.coroutines' Dispatchers.Main. */
object DispatcherHolder {
    val dispatcher: MainCoroutineDispatcher get() = Dispatchers.Main
}
