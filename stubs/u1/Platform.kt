// Stand-in for Compose UI platform internals (obfuscated u1.j1_2 global flag, u1.t0_2 bring-into-view responder
// node), called members only.
package u1

import android.view.View
import java.util.concurrent.atomic.AtomicBoolean

object j1_2 {
    @JvmField
    val b = AtomicBoolean(false)
}

abstract class t0_2(@JvmField val A: View) : u0.l_2()
