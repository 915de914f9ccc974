// Stand-in for kotlinx.coroutines' Mutex under obfuscated names (oa.c_2 with unlock as f, over the
// served Mutex) and for its internal lock-owner continuation (oa.b_2, type only).
package oa

import kotlinx.coroutines.sync.Mutex

class c_2(private val mutex: Mutex = Mutex()) : Mutex by mutex {
    fun f(owner: Any?) = unlock(owner)
}

class b_2
