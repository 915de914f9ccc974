/*
 * Holds one coroutine body per taskId behind a single two-argument SuspendLambda, so an instance
 * can stand in for a suspend CoroutineScope.() -> T. ChainInterceptor uses it this way with taskId
 * 0. invoke asks create for a fresh instance with the same payload and taskId, then starts it
 * through invokeSuspend with Unit. Each body is a state machine on state. The 0 branch does the
 * work and stores the next label before any call that may suspend, so the later resume lands in
 * the branch that only unwraps the result.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.core.content.edit
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.Request
import settings.SettingsRepository
import storage.AppStorage
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.suspend.SuspendLambda
import kotlin.jvm.internal.Ref

/**
 * Suspend lambda whose body is picked by [taskId]; [payload] holds what that body captured.
 */
class TaskCoroutine(
    val payload: Any?,
    completion: Continuation<Any?>?,
    val taskId: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Label of the state machine, where 0 means not yet started. A resume with a label the current
     * task does not handle throws IllegalStateException.
     */
    var state = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as TaskCoroutine).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The receiver scope passed as value is ignored. Every taskId outside 0..4 becomes 5,
        // whose body expects a Boolean payload.
        val continuation = completion as Continuation<Any?>
        return when (taskId) {
            0 -> TaskCoroutine(payload as Ref.ObjectRef<*>, continuation, 0)
            1 -> TaskCoroutine(payload as SuspendingPointerInputModifierNodeImpl, continuation, 1)
            2 -> TaskCoroutine(payload as SettingsRepository, continuation, 2)
            3 -> TaskCoroutine(payload as t.j_2, continuation, 3)
            4 -> TaskCoroutine(payload as t.m_2, continuation, 4)
            else -> TaskCoroutine(payload as Boolean, continuation, 5)
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (taskId) {
            0 -> {
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        // If findAvailableDomain suspends, its COROUTINE_SUSPENDED return is
                        // passed up as it is. The later resume then reaches state 1, which hands
                        // back the domain string ChainInterceptor casts to String.
                        val host = ((payload as Ref.ObjectRef<*>).element as Request).url.host
                        this.state = 1
                        return AppConfig.findAvailableDomain(host, this)
                    }

                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            1 -> {
                val node = payload as SuspendingPointerInputModifierNodeImpl
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        val handler: PointerInputEventHandler = node.pointerInputEventHandler
                        // The label becomes 2 rather than 1. Both values are accepted on resume,
                        // and either way the body finishes with Unit.
                        this.state = 2
                        if (handler.invoke(node, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            2 -> {
                val repository = payload as SettingsRepository
                val preferences: Any?
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        // Only the first emission of the DataStore's data flow is read.
                        // firstOrNull gives null for a flow that ends without emitting, which the
                        // return turns into an empty map.
                        val data = (repository.dataStoreHolder.dataStore as DataStore<Preferences>).data
                        this.state = 1
                        preferences = data.firstOrNull(this)
                        if (preferences === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> preferences = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return (preferences as Preferences?)?.asMap()
                    ?: emptyMap<Preferences.Key<*>, Any>()
            }

            3 -> {
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        val firstRef = x9.t_2(0)
                        val secondRef = x9.t_2(0)
                        val thirdRef = x9.t_2(0)
                        val monitor = payload as t.j_2
                        val flow = monitor.A.a
                        val collector = ka.j_2(firstRef, secondRef, thirdRef, monitor, 1)
                        // The label is set before the hand-off to ja.y_2.j, so a resume unwraps
                        // any failure through getOrThrow and then returns Unit.
                        this.state = 1
                        // Collecting never completes normally, so this always suspends.
                        ja.y_2.j(flow, collector, this)
                        return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            4 -> {
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        // The search runs only when node.d_2.z is true. Otherwise the body returns
                        // Unit without any effect.
                        val node: u0.l_2 = payload as t.m_2
                        this.state = 1
                        val attached = node.d_2.z
                        if (attached) {
                            if (!attached) {
                                q1.a_2.b("visitAncestors called on an unattached node")
                            }
                            // Find the nearest ancestor of kind 0x80000 that is a u1.t0_2.
                            var ancestor: u0.l_2? = node.d_2.q_3
                            var layoutNode: t1.d0_2? = t1.j_2.r(node)
                            var found: u0.l_2? = null
                            // The outer loop steps from one layoutNode to the next through q() and
                            // resets ancestor to that layoutNode's P.i. A layoutNode is scanned
                            // only when the p mask of its P.j has the 0x80000 bit. Inside it,
                            // ancestor follows q_3 links.
                            search@ while (layoutNode != null) {
                                if (((layoutNode.P.j as u0.l_2).p and 0x80000) != 0) {
                                    while (ancestor != null) {
                                        if ((ancestor.i_2 and 0x80000) != 0) {
                                            var current: u0.l_2? = ancestor
                                            var stack: k0.e_2? = null
                                            // Each ancestor carrying the bit is searched depth
                                            // first. The first u1.t0_2 reached ends both loops at
                                            // once through the search label.
                                            while (current != null) {
                                                if (current is u1.t0_2) {
                                                    found = current
                                                    break@search
                                                }
                                                // For a t1.i carrying the bit, delegates linked by B
                                                // and then r_3 are counted when they carry it. One
                                                // match replaces current without using the stack.
                                                // With more, current and each later match go to
                                                // stack.b, which is created lazily with room for 16.
                                                // Example: delegates A (bit), B (none), C (bit) give
                                                // count 2, so A and C both go to stack.b.
                                                if ((current.i_2 and 0x80000) != 0 && current is t1.i) {
                                                    var delegate: u0.l_2? = current.B
                                                    var count = 0
                                                    while (delegate != null) {
                                                        if ((delegate.i_2 and 0x80000) != 0) {
                                                            count++
                                                            if (count == 1) {
                                                                current = delegate
                                                            } else {
                                                                if (stack == null) {
                                                                    stack = k0.e_2(arrayOfNulls<u0.l_2>(16))
                                                                }
                                                                if (current != null) {
                                                                    stack.b(current)
                                                                    current = null
                                                                }
                                                                stack.b(delegate)
                                                            }
                                                        }
                                                        delegate = delegate.r_3
                                                    }
                                                    if (count == 1) {
                                                        continue
                                                    }
                                                }
                                                // Reached for nodes that match nothing, and for
                                                // delegate lists with zero or several matches. The
                                                // walk under this ancestor stops once t1.j_2.e
                                                // yields null.
                                                current = t1.j_2.e(stack)
                                            }
                                        }
                                        ancestor = ancestor.q_3
                                    }
                                }
                                layoutNode = layoutNode.q()
                                ancestor = layoutNode?.P?.i as t1.w1?
                            }
                            // Without a u1.t0_2 ancestor, the body ends with Unit.
                            val responder = found as u1.t0_2?
                            if (responder != null) {
                                if (!node.d_2.z) {
                                    q1.a_2.b("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
                                }
                                // The bounds come from t1.c1_2 over this coordinator and are
                                // shifted by coordinator.K(0L). A null from the provider skips the
                                // request.
                                val coordinator = t1.j_2.q(node, 2)
                                if (!coordinator.B0().z) {
                                    q1.a_2.b("LayoutCoordinates is not attached.")
                                }
                                val boundsProvider = t1.c1_2(coordinator, 2)
                                val offset = coordinator.K(0L)
                                val bounds = boundsProvider.invoke() as a1.c_2?
                                var rect: a1.c_2? = null
                                if (bounds != null) {
                                    rect = bounds.c(offset)
                                }
                                // Ask the responder's view to bring the node's bounds on screen.
                                if (rect != null) {
                                    responder.A.requestRectangleOnScreen(b1.f0_2.p(rect), false)
                                }
                            }
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        // Any taskId outside 0..4 runs this body. It finishes in one call without
                        // suspending.
                        val store = AppStorage.store
                        val preferences = store.preferences
                        val isLogout = payload as Boolean
                        this.state = 1
                        // The flag is stored before the flow lookup. This way, a flow that
                        // getOrPut creates here reads the value just written.
                        preferences.edit {
                            putBoolean(
                                "UserStore_isLogout",
                                isLogout
                            )
                        }
                        val flows = store.flows as ConcurrentHashMap<String, Any>
                        // The map keeps one flow per key. The value is assigned whether the flow
                        // is new or already existed, so holders of an existing flow see the
                        // change.
                        val isLogoutFlow = flows.getOrPut("UserStore_isLogout") {
                            MutableStateFlow(preferences.getBoolean("UserStore_isLogout", false))
                        }
                        (isLogoutFlow as MutableStateFlow<Boolean>).value = isLogout
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
