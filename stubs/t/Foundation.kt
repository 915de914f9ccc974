// Stand-in for Compose foundation internals under obfuscated names (t.g_2 text node, t.h_2 clickable node, t.i
// tap delay, t.j_2 hover monitor, t.m_2 bring-into-view node), called members only.
package t

class g_2 {
    @JvmField
    var G: Any? = null

    @JvmField
    var B: Layout = Layout()

    class Layout {
        // Always returns null, whatever it is given.
        fun a(size: Any?, layoutDirection: Any?, density: Any?): Any? = null
    }
}

class h_2 {
    @JvmField
    var K: Any? = null
}

object i {
    @JvmField
    val a: Long = 0L
}

class j_2 {
    @JvmField
    val A = Source()

    class Source {
        @JvmField
        val a: Any? = null
    }
}

abstract class m_2 : u0.l_2()
