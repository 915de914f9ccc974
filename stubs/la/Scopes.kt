// Stand-in for kotlinx.coroutines internals (la.*: ContextScope, ScopeCoroutine, a layout spacing value), called
// members only.
package la

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** ContextScope. */
class d(override val coroutineContext: CoroutineContext) : CoroutineScope

/** ScopeCoroutine. */
open class r_2 : app.coroutines2.z0_2

class v_2(val kind: Int)
