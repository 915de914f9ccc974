// Stand-in for kotlinx.coroutines' internal Mutex lock-owner continuation (oa.b_2, type only).
package oa

class b_2
