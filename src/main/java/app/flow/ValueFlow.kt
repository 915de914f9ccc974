package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

/** A data store's observable slot: the latest value stored under one key. */
typealias ValueFlow = MutableStateFlow<Any?>

object ValueFlows {
    fun create(initial: Any?): ValueFlow = MutableStateFlow(initial)
}
