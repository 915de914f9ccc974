/*
 * Collects static helpers for a splash screen built on a Lottie composition, plus unrelated
 * utilities. SplashScreen passes a result state to the u_2 effect and reads the composition from
 * it. It drives an animatable whose value is both LottieAnimation's progress and the key of the
 * effect that gets onAnimationFinished, and it plays a sound from a one-stream SoundPool. Each
 * composable creates its objects only when K returns the empty marker l_2.a and passes new ones to
 * f0. Each also hands a restart object built from its own arguments to the scope from s(). The
 * other helpers cover trace checks, packed two-float and text-unit longs, zig-zag decoding, byte
 * escaping, lenient formatting, view-tag lookups and accessibility collection info derived from
 * node positions.
 */
package app.splash

import app.accessibility.n_2
import app.accessibility.s_2
import app.action.CacheEntryLambda
import app.action.k_2
import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Trace
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.n0_2
import com.airbnb.lottie.compose.LottieAnimationSizeElement
import com.edch.ykx.R
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.k4_2
import e0.p0_2
import app.core.h_2
import app.core.LottieAnimationRestart
import app.support.ActionCoroutine
import app.core.j_2
import app.core.o_2
import app.core.SplashCompositionSpec
import app.core.t_2
import app.core.u_2
import i0.e1_2
import i0.l_2
import i0.r_2
import i0.t0_2
import i0.z0_2
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.logging.Level
import java.util.logging.Logger
import r6.g_2
import t1.d0_2
import t1.e_2
import t1.f1_2
import u0.m_2
import x4.d

object SplashHelpers {
    @JvmField
    var sharedMap: Map<*, *>? = null

    @JvmField
    var sharedHolder: k_2? = null

    /**
     * Value of Trace.TRACE_TAG_APP, read by reflection on the first isTraceEnabled call below
     * Android Q; it stays 0 until then.
     */
    @JvmField
    var traceTagApp: Long = 0

    /**
     * Cached Trace.isTagEnabled; while this is null isTraceEnabled looks both members up again, so
     * a failed getMethod means the lookup repeats on the next call.
     */
    @JvmField
    var isTagEnabledMethod: Method? = null

    /**
     * Draws composition when it is non-null and its b() is not exactly 0.0f, sizing the layout to
     * the composition bounds; otherwise only x.k_2.a with the modifier is emitted. changed is not
     * read except to be stored in the restart object.
     */
    @JvmStatic
    fun LottieAnimation(composition: b5.a_2?, progress: () -> Float, modifier: m_2, composer: r_2, changed: Int) {
        composer.X(382909894)
        composer.W(185152185)
        // Dynamic properties and the Matrix are created only when K returns the empty marker; any
        // other value K returns is cast and used as is.
        var dynamicPropertiesSlot = composer.K()
        val empty = l_2.a
        if (dynamicPropertiesSlot === empty) {
            dynamicPropertiesSlot = b5.k_2()
            composer.f0(dynamicPropertiesSlot)
        }
        val dynamicProperties = dynamicPropertiesSlot as b5.k_2
        composer.q(false)
        composer.W(185152232)
        var matrixSlot = composer.K()
        if (matrixSlot === empty) {
            matrixSlot = Matrix()
            composer.f0(matrixSlot)
        }
        val matrix = matrixSlot as Matrix
        composer.q(false)
        composer.W(185152312)
        val compositionChanged = composer.f(composition)
        var stateSlot = composer.K()
        // Unlike the two slots above, the draw state is also replaced, by a new state holding
        // null, whenever f(composition) returns true, so a different composition does not start
        // from the old state.
        if (compositionChanged || stateSlot === empty) {
            stateSlot = i0.b_2.o(null)
            composer.f0(stateSlot)
        }
        val drawState = stateSlot as z0_2
        composer.q(false)
        composer.W(185152364)
        // A null composition, or one whose b() is 0.0f, takes the else branch. Bounds come from
        // composition.k; for example, a 300 by 200 rect gives LottieAnimationSizeElement(300,
        // 200).
        if (composition != null && composition.b() != 0.0f) {
            composer.q(false)
            val bounds: Rect = composition.k
            val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
            val width = bounds.width()
            val height = bounds.height()
            // j_2 receives everything drawing needs: the bounds, the shared matrix, the dynamic
            // properties, the composition, the context, the progress lambda and the draw state.
            a4_2.a(
                modifier.c(LottieAnimationSizeElement(width, height)),
                j_2(bounds, matrix, dynamicProperties, composition, context, progress, drawState), composer, 0
            )
            val scope = composer.s()
            if (scope != null) {
                // The restart objects of the two branches differ only in their last argument: 1
                // here and 0 in the empty branch.
                scope.d = LottieAnimationRestart(composition, progress, modifier, changed, 1)
                return
            }
        } else {
            x.k_2.a(modifier, composer, 6)
            composer.q(false)
            val scope = composer.s()
            if (scope != null) {
                scope.d = LottieAnimationRestart(composition, progress, modifier, changed, 0)
            }
        }
    }

    /**
     * Passes true to f5_2.a when navigator.d.k() is true or, failing that, when navigator.c is
     * non-null and its d.k() is true. Only that one parent is checked, and a null c with a false
     * k() gives false.
     */
    @JvmStatic
    fun NavigationEffect(navigator: d, composer: r_2, changed: Int) {
        composer.X(-329039035)
        val enabled: Boolean
        if (!navigator.d.k()) {
            val parent: d? = navigator.c
            enabled = parent != null && parent.d.k()
        } else {
            enabled = true
        }
        f5_2.a(enabled, x4.a_2(navigator, 1), composer, 0)
        val scope = composer.s() ?: return
        scope.d = NavigationEffectRestart(changed, 1, navigator)
    }

    /**
     * Emits one childless node with measure policy x.j_2.c, the local map and the materialized
     * modifier, closing it with q(true). Q selects between k(constructor) and i0().
     */
    @JvmStatic
    fun EmptyBox(composer: r_2, modifier: m_2) {
        val measurePolicy = x.j_2.c
        val compositeKeyHash = java.lang.Long.hashCode(composer.R)
        val materialized = g_2.z(composer, modifier)
        val localMap = composer.l()
        val constructor = e_2.b
        val applier = composer.a
        composer.Y()
        if (composer.Q) {
            composer.k(constructor)
        } else {
            composer.i0()
        }
        i0.b_2.r(composer, measurePolicy, e_2.e)
        i0.b_2.r(composer, localMap, e_2.d_2)
        i0.b_2.r(composer, materialized, e_2.c)
        val setCompositeKeyHash = e_2.f
        // The composite key hash goes through d4.a_2.r only when Q is set or K returns a value
        // other than the current hash.
        if (composer.Q || composer.K() != compositeKeyHash) {
            d4.a_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        composer.q(true)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun SplashScreen(onAnimationFinished: () -> Unit, composer: r_2, changed: Int) {
        composer.X(-2106626746)
        val dirty: Int
        // When the bits under mask 6 of changed are clear, h(onAnimationFinished) fills them: 4 if
        // it returns true, 2 otherwise. For example, changed 0 with h false gives dirty 2.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.h(onAnimationFinished)) 4 else 2)
        } else {
            dirty = changed
        }
        // Dirty 2 gives (dirty and 3) == 2, so the body is skipped through Q() when z() is also
        // true. Dirty 4 gives 0 and always runs the body.
        if ((dirty and 3) == 2 && composer.z()) {
            composer.Q()
        } else {
            val fillMaxSize: FillElement = c_2.b
            val contentPolicy = x.k_2.d(u0.b_2.q, false)
            val compositeKeyHash = java.lang.Long.hashCode(composer.R)
            val localMap = composer.l()
            val materialized = g_2.z(composer, fillMaxSize)
            val constructor = e_2.b
            composer.Y()
            if (composer.Q) {
                composer.k(constructor)
            } else {
                composer.i0()
            }
            i0.b_2.r(composer, contentPolicy, e_2.e)
            i0.b_2.r(composer, localMap, e_2.d_2)
            val setCompositeKeyHash = e_2.f
            if (composer.Q || composer.K() != compositeKeyHash) {
                d4.a_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            i0.b_2.r(composer, materialized, e_2.c)
            val spec = SplashCompositionSpec()
            composer.W(-1248473602)
            val onRetry = t_2(3, null, 0)
            val localContext = AndroidCompositionLocals_androidKt.b
            val context = composer.j(localContext) as Context
            composer.W(1388713953)
            // The result state starts out holding a new o_2. This same state object is handed to
            // u_2 below, and both later reads of result come from it.
            var resultSlot = composer.K()
            val empty = l_2.a
            if (resultSlot === empty) {
                resultSlot = i0.b_2.o(o_2())
                composer.f0(resultSlot)
            }
            val resultState = resultSlot as z0_2
            composer.q(false)
            composer.W(1388714244)
            // The same key literal goes to f, to l7.b_2.A and to i0.b_2.f; changing only one of
            // the three makes them disagree.
            val cacheKeyChanged = composer.f("__LottieInternalDefaultCacheKey__")
            var taskSlot = composer.K()
            if (cacheKeyChanged || taskSlot === empty) {
                taskSlot = l7.b_2.A(context, spec, "__LottieInternalDefaultCacheKey__")
                composer.f0(taskSlot)
            }
            composer.q(false)
            i0.b_2.f(spec, "__LottieInternalDefaultCacheKey__", u_2(onRetry, context, spec, resultState, null), composer)
            val result = resultState.getValue() as o_2
            composer.q(false)
            val composition = result.getValue() as b5.a_2?
            composer.W(683659508)
            val restartBehaviour = f5.m_2.Immediately
            if (1.0f.isInfinite() || 1.0f.isNaN()) {
                throw IllegalArgumentException("Speed must be a finite number. It is 1.0.")
            }
            composer.W(2024497114)
            composer.W(-610207850)
            // The animatable is created once. Its getValue() feeds the finish effect below, and
            // the n0_2 provider wraps it for LottieAnimation.
            var animatableSlot = composer.K()
            if (animatableSlot === empty) {
                animatableSlot = h_2()
                composer.f0(animatableSlot)
            }
            val animatable = animatableSlot as h_2
            composer.q(false)
            composer.q(false)
            composer.W(-180606964)
            // isPlaying starts as true, and nothing in this function sets it to false.
            var playingSlot = composer.K()
            if (playingSlot === empty) {
                playingSlot = i0.b_2.o(true)
                composer.f0(playingSlot)
            }
            val isPlaying = playingSlot as z0_2
            composer.q(false)
            composer.W(-180606834)
            // The five keys are composition, true, null, speed and 1, so only composition and
            // speed can vary between passes.
            val keys = arrayOfNulls<Any>(5)
            keys[0] = composition
            // speed is the reciprocal of the system scale, which defaults to 1.0 when unset; for
            // example, a scale of 2.0 gives 0.5 and a scale of 0.5 gives 2.0.
            val animationContext = composer.j(localContext) as Context
            // Playback speed follows the system animator duration scale.
            val speed = 1.0f / Settings.Global.getFloat(animationContext.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f)
            composer.q(false)
            keys[1] = true
            keys[2] = null
            keys[3] = speed
            keys[4] = 1
            val animateBlock = f5.a_2(animatable, composition, speed, restartBehaviour, isPlaying, null)
            val coroutineContext = composer.P
            var invalid = false
            // Boolean or does not short-circuit, so f runs for all five keys on every pass. A new
            // t0_2 of the coroutine context and animateBlock is stored only when some f returns
            // true or the slot is empty.
            for (key in keys) {
                invalid = invalid or composer.f(key)
            }
            val launchedSlot = composer.K()
            if (invalid || launchedSlot === empty) {
                composer.f0(t0_2(coroutineContext, animateBlock))
            }
            composer.q(false)
            val soundContext = composer.j(AndroidCompositionLocals_androidKt.b) as Context
            composer.V(1849434622)
            // The loaded flag starts as false and the id holder as e1_2(0); the loader and the
            // player below both receive these same two objects.
            var loadedSlot = composer.K()
            if (loadedSlot === empty) {
                loadedSlot = i0.b_2.o(false)
                composer.f0(loadedSlot)
            }
            val soundLoaded = loadedSlot as z0_2
            composer.q(false)
            composer.V(1849434622)
            var soundIdSlot = composer.K()
            if (soundIdSlot === empty) {
                soundIdSlot = e1_2(0)
                composer.f0(soundIdSlot)
            }
            val soundId = soundIdSlot as e1_2
            composer.q(false)
            composer.V(1849434622)
            var poolSlot = composer.K()
            if (poolSlot === empty) {
                // The pool allows a single stream and is built only once.
                val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
                poolSlot = SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attributes).build()
                composer.f0(poolSlot)
            }
            val soundPool = poolSlot as SoundPool
            composer.q(false)
            composer.V(-1224400529)
            // Both h calls always run because of the non-short-circuit or, and the loader lambda
            // is rebuilt only when one of them returns true or the slot is empty.
            val poolChanged = composer.h(soundPool) or composer.h(soundContext)
            var loaderSlot = composer.K()
            if (poolChanged || loaderSlot === empty) {
                loaderSlot = CacheEntryLambda(soundPool, soundContext, soundId, soundLoaded, 1)
                composer.f0(loaderSlot)
            }
            val loadSound = loaderSlot as Function1<*, *>
            composer.q(false)
            i0.b_2.c(soundPool, soundContext, loadSound, composer)
            // The current loaded value goes to i0.b_2.e together with playSound. playSound is
            // built from the same pool, flag and id holder, and is rebuilt only when h(soundPool)
            // returns true.
            val loaded = soundLoaded.getValue() as Boolean
            composer.V(-1746271574)
            val poolKeyChanged = composer.h(soundPool)
            var playSlot = composer.K()
            if (poolKeyChanged || playSlot === empty) {
                playSlot = d9.o_2(soundPool, soundLoaded, soundId, null, 0)
                composer.f0(playSlot)
            }
            val playSound = playSlot as Function2<*, *, *>
            composer.q(false)
            i0.b_2.e(composer, loaded, playSound)
            // progress is passed to i0.b_2.e with the finish effect. That effect is rebuilt when
            // dirty masked with 0xe equals 4, or when f(animatable) is true; for example, dirty 4
            // forces a rebuild and dirty 2 does not.
            val progress = animatable.getValue()
            composer.V(-1633490746)
            val finishChanged = ((dirty and 0xe) == 4) or composer.f(animatable)
            var finishSlot = composer.K()
            if (finishChanged || finishSlot === empty) {
                finishSlot = ActionCoroutine(onAnimationFinished, animatable, null, 0)
                composer.f0(finishSlot)
            }
            val finishEffect = finishSlot as Function2<*, *, *>
            composer.q(false)
            i0.b_2.e(composer, progress, finishEffect)
            composer.V(1990752541)
            // The fallback text appears only once loading the composition has failed.
            if (result.isFailure) {
                p0_2.b(
                    "Loading animation failed", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                    262142
                )
            }
            composer.q(false)
            // The background fills the container and is emitted before the animation and the
            // version label.
            val background = k4_2.z(R.drawable.splash_bg, composer)
            val fill: FillElement = c_2.b
            d4_2.a(background, "Splash Background", fill, null, r1.f.b, 0.0f, composer, 25008, 104)
            // result is read again for drawing; whenever getValue() yields null, LottieAnimation
            // takes its empty branch.
            val currentComposition = result.getValue() as b5.a_2?
            composer.V(5004770)
            val animatableChanged = composer.f(animatable)
            var progressSlot = composer.K()
            if (animatableChanged || progressSlot === empty) {
                progressSlot = n0_2(4, animatable)
                composer.f0(progressSlot)
            }
            val progressProvider = progressSlot as Function0<Float>
            composer.q(false)
            LottieAnimation(currentComposition, progressProvider, fill, composer, 384)
            composer.V(1849434622)
            var versionSlot = composer.K()
            if (versionSlot === empty) {
                // Keeps the first two dot-separated parts, computed once: "1.1.f11c" splits into
                // 1, 1 and f11c and becomes "1.1".
                versionSlot = "1.1.f11c".split(".").take(2).joinToString(".")
                composer.f0(versionSlot)
            }
            val version = versionSlot as String
            composer.q(false)
            // The label's font size is intToSp(12), the packed Sp value for 12.
            p0_2.b(
                "Version: " + version,
                androidx.compose.foundation.layout.b_2.d(androidx.compose.foundation.layout.a_2.a.a(), 40),
                b1.r_2.c, intToSp(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262120
            )
            composer.q(true)
        }
        // The restart object is registered after both the skipped and the full pass, and it holds
        // the original changed value, not dirty.
        val scope = composer.s()
        if (scope != null) {
            scope.d = SplashScreenRestart(changed, 0, onAnimationFinished)
        }
    }

    @JvmStatic
    fun beginTraceSection(sectionName: String) {
        // Names longer than 127 characters are cut to their first 127, so a 200-character name
        // keeps 127; shorter names pass through unchanged.
        Trace.beginSection(if (sectionName.length > 127) sectionName.substring(0, 127) else sectionName)
    }

    /**
     * Sums the distances between consecutive nodes and tells whether they spread more
     * horizontally than vertically; lists with fewer than two nodes count as true.
     */
    @JvmStatic
    fun isRowLayout(nodes: ArrayList<*>): Boolean {
        if (nodes.size >= 2) {
            val deltas: List<*>
            if (nodes.size <= 1) {
                deltas = emptyList<Any>()
            } else {
                val offsets = ArrayList<Any>()
                var previous = nodes[0]
                val lastIndex = nodes.lastIndex
                var index = 0
                // Each step packs the absolute x and y differences between neighbouring nodes, x
                // in the high 32 bits and y in the low 32, so n nodes give n-1 pairs. For example,
                // nodes at (0,0), (10,2) and (20,5) give (10,2) and (10,3).
                while (index < lastIndex) {
                    index++
                    val current = nodes[index]
                    val currentNode = current as n_2
                    val previousNode = previous as n_2
                    val dx = Math.abs(
                        Float.fromBits((previousNode.g().a() shr 32).toInt())
                            - Float.fromBits((currentNode.g().a() shr 32).toInt())
                    )
                    val dy = Math.abs(
                        Float.fromBits((previousNode.g().a() and 0xffffffffL).toInt())
                            - Float.fromBits((currentNode.g().a() and 0xffffffffL).toInt())
                    )
                    val packed = (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
                    offsets.add(a1.b_2(packed))
                    previous = current
                }
                deltas = offsets
            }
            val total: Long
            // A single pair is used as is. Otherwise a1.b_2.c folds the pairs from left to right,
            // starting from the first.
            if (deltas.size == 1) {
                total = (deltas.first() as a1.b_2).a
            } else {
                if (deltas.isEmpty()) {
                    q2.a_2.b("Empty collection can't be reduced.")
                }
                var sum: Any? = deltas.first()
                val lastIndex = deltas.lastIndex
                if (1 <= lastIndex) {
                    var index = 1
                    while (true) {
                        val next = (deltas[index] as a1.b_2).a
                        val combined = a1.b_2.c((sum as a1.b_2).a, next)
                        sum = a1.b_2(combined)
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                total = (sum as a1.b_2).a
            }
            // Returns true only when the total x part is strictly greater than the y part. Equal
            // totals count as a column: x 20 and y 20 give false.
            val totalX = Float.fromBits((total shr 32).toInt())
            if (!(Float.fromBits((0xffffffffL and total).toInt()) < totalX)) {
                return false
            }
        }
        return true
    }

    /** Wraps the handler in a proxy implementing [c]; null when no handler is given. */
    @JvmStatic
    fun createProxy(c: Class<*>, handler: InvocationHandler?): Any? {
        if (handler == null) {
            return null
        }
        // Proxy.newProxyInstance rejects a c that is not an interface with
        // IllegalArgumentException. The proxy is defined in SplashHelpers' class loader, so c must
        // be visible from it.
        return c.cast(Proxy.newProxyInstance(SplashHelpers::class.java.classLoader, arrayOf(c), handler))
    }

    /**
     * Throws NullPointerException carrying message, which may itself be null, when value is null;
     * otherwise it returns without effect.
     */
    @JvmStatic
    fun checkNotNull(value: Any?, message: String?) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    @JvmStatic
    fun isSameValue(first: Long, second: Long): Boolean {
        return first == second
    }

    /**
     * Produces a C-style escaped string. Quote, apostrophe, backslash and control bytes 7 to 13
     * get letter escapes, bytes 32 to 126 are copied as characters, and every other byte becomes a
     * backslash and three octal digits.
     */
    @JvmStatic
    fun escapeBytes(bytes: androidx.datastore.preferences.protobuf.g_2): String {
        val builder = StringBuilder(bytes.size())
        for (index in 0 until bytes.size()) {
            val b = bytes.b(index)
            when (b.toInt()) {
                34 -> builder.append("\\\"")
                39 -> builder.append("\\'")
                92 -> builder.append("\\\\")
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                else -> {
                    if (b >= 32 && b <= 126) {
                        builder.append(Char(b.toInt()))
                    } else {
                        // Octal escape of the byte.
                        builder.append('\\')
                        // toInt() sign-extends negative bytes, so the top digit is masked with 3
                        // to stay within 0 to 3. Byte -1 gives \377, byte -128 gives \200 and byte
                        // 0 gives \000.
                        builder.append(Char(((b.toInt() ushr 6) and 3) + 48))
                        builder.append(Char(((b.toInt() ushr 3) and 7) + 48))
                        builder.append(Char((b.toInt() and 7) + 48))
                    }
                }
            }
        }
        return builder.toString()
    }

    @JvmStatic
    fun findSavedStateOwner(view: View): h4.e_2? {
        var current: View? = view
        while (current != null) {
            val tag = current.getTag(R.id.view_tree_saved_state_registry_owner)
            val owner: h4.e_2? = if (tag is h4.e_2) tag else null
            if (owner != null) {
                return owner
            }
            val parent: ViewParent? = k4_2.t(current)
            current = if (parent is View) parent else null
        }
        return null
    }

    @JvmStatic
    fun halveSize(size: Long): Long {
        val halfX = Float.fromBits((size shr 32).toInt()) / 2.0f
        val halfY = Float.fromBits((size and 0xffffffffL).toInt()) / 2.0f
        val xBits = halfX.toRawBits().toLong()
        return (halfY.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
    }

    @JvmStatic
    fun getPoolingContainerListenerHolder(view: View): k3.a_2 {
        var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as k3.a_2?
        if (holder == null) {
            holder = k3.a_2()
            view.setTag(R.id.pooling_container_listener_holder_tag, holder)
        }
        return holder
    }

    @JvmStatic
    fun findRootCoordinates(coordinator: t1.n0_2): t1.n0_2 {
        var layoutNode: d0_2 = coordinator.z.z
        while (true) {
            if (layoutNode.q()?.s == null) {
                break
            }
            val parent = layoutNode.q()!!
            layoutNode = parent.s!!
        }
        return (layoutNode.P.h as f1_2).z0()!!
    }

    /**
     * The double is narrowed to Float before packing, so any precision beyond Float is dropped;
     * 0.1 becomes the Float nearest 0.1.
     */
    @JvmStatic
    fun doubleToSp(value: Double): Long {
        // The high word holds the unit type Sp (1) and the low word holds the float bits.
        // intToSp(12) gives 0x0000000141400000.
        return packTextUnit(o2.n_2.b, value.toFloat())
    }

    @JvmStatic
    fun intToSp(value: Int): Long {
        return packTextUnit(o2.n_2.b, value.toFloat())
    }

    @JvmStatic
    fun isTraceEnabled(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return l4.a_2.a()
        }
        try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
            }
            return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            // A failure inside isTagEnabled itself is rethrown: a RuntimeException cause as is,
            // any other cause wrapped in RuntimeException. Lookup failures, such as a missing
            // field or method, are logged and give false.
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
            return false
        }
    }

    @JvmStatic
    fun formatLenient(template: String, vararg args: Any?): String {
        // The arguments are replaced in place by their string forms.
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>
        for (index in values.indices) {
            var arg = values[index]
            // null becomes "null". When toString throws an Exception, it is logged at WARNING and
            // the argument becomes <class@hash threw exception class>, so formatting goes on.
            if (arg == null) {
                arg = "null"
            } else {
                try {
                    arg = arg.toString()
                } catch (e: Exception) {
                    val className = arg.javaClass.name
                    val hash = Integer.toHexString(System.identityHashCode(arg))
                    val objectToString = StringBuilder(className.length + 1 + hash.length)
                        .append(className).append('@').append(hash).toString()
                    val logger = Logger.getLogger("com.google.common.base.Strings")
                    logger.log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e)
                    val exceptionName = e.javaClass.name
                    arg = StringBuilder(exceptionName.length + objectToString.length + 9)
                        .append("<").append(objectToString).append(" threw ").append(exceptionName).append(">")
                        .toString()
                }
            }
            values[index] = arg
        }
        // The capacity is an estimate of 16 characters per argument plus the template length; the
        // builder grows past it when needed.
        val builder = StringBuilder(values.size * 16 + template.length)
        var argIndex = 0
        var templateStart = 0
        while (argIndex < values.size) {
            // Only the template is searched, starting after the previous placeholder, so an
            // argument that contains %s is not expanded.
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(values[argIndex])
            templateStart = placeholderStart + 2
            argIndex++
        }
        builder.append(template, templateStart, template.length)
        if (argIndex < values.size) {
            builder.append(" [")
            builder.append(values[argIndex])
            var rest = argIndex + 1
            while (rest < values.size) {
                builder.append(", ")
                builder.append(values[rest])
                rest++
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /**
     * The float's raw bits are masked to the low 32 so a negative float's sign extension cannot
     * reach the high word. For example, -1f contributes 0xBF800000 and the high bits come from
     * unitType alone.
     */
    @JvmStatic
    fun packTextUnit(unitType: Long, value: Float): Long {
        // unitType is or'ed in whole, so its low 32 bits must be zero or they mix with the float
        // bits.
        val packed = unitType or (value.toRawBits().toLong() and 0xffffffffL)
        return packed
    }

    @JvmStatic
    fun applyCollectionInfo(node: n_2, info: f3.e_2) {
        val config = node.k()
        val collectionInfo = config.d.g(s_2.f)
        if (collectionInfo != null) {
            throw ClassCastException()
        }
        val items = ArrayList<n_2>()
        val groupConfig = node.k()
        val selectableGroup = groupConfig.d.g(s_2.e)
        if (selectableGroup != null) {
            // Children come from n_2.j(4, node), and only those whose config contains s_2.E are
            // counted, in that list's order.
            val children = n_2.j(4, node)
            val size = children.size
            for (index in 0 until size) {
                val child = children[index] as n_2
                val childConfig = child.k()
                if (childConfig.d.c(s_2.E)) {
                    items.add(child)
                }
            }
        }
        if (!items.isEmpty()) {
            val isRow = isRowLayout(items)
            val collection = AccessibilityNodeInfo.CollectionInfo.obtain(
                if (isRow) 1 else items.size,
                if (isRow) items.size else 1, false, AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_NONE
            )
            info.a.setCollectionInfo(collection)
        }
    }

    @JvmStatic
    fun applyCollectionItemInfo(node: n_2, info: f3.e_2) {
        val config = node.k()
        val collectionItemInfo = config.d.g(s_2.g)
        if (collectionItemInfo != null) {
            throw ClassCastException()
        }
        val parent = node.l()
        if (parent != null) {
            val parentConfig = parent.k()
            val selectableGroup = parentConfig.d.g(s_2.e)
            if (selectableGroup != null) {
                val collectionConfig = parent.k()
                val collectionInfo = collectionConfig.d.g(s_2.f)
                if (collectionInfo != null) {
                    throw ClassCastException()
                }
                val nodeConfig = node.k()
                if (nodeConfig.d.c(s_2.E)) {
                    val items = ArrayList<n_2>()
                    val siblings = n_2.j(4, parent)
                    val size = siblings.size
                    var position = 0
                    for (index in 0 until size) {
                        val sibling = siblings[index] as n_2
                        val siblingConfig = sibling.k()
                        if (siblingConfig.d.c(s_2.E)) {
                            items.add(sibling)
                            // position counts qualifying siblings whose c.r() is smaller than the
                            // node's, so the node itself and ties are not counted. With siblings
                            // at 10, 20 and 30 and the node at 30, position is 2: column 2 of row
                            // 0 for a row, otherwise row 2 of column 0.
                            if (sibling.c.r() < node.c.r()) {
                                position++
                            }
                        }
                    }
                    if (!items.isEmpty()) {
                        val isRow = isRowLayout(items)
                        val rowIndex = if (isRow) 0 else position
                        val columnIndex = if (isRow) position else 0
                        val selectedConfig = node.k()
                        val selected = selectedConfig.d.g(s_2.E)
                        val itemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                            rowIndex, 1, columnIndex, 1, false, (selected ?: false) as Boolean
                        )
                        info.a.setCollectionItemInfo(itemInfo)
                        return
                    }
                }
            }
        }
    }

    @JvmStatic
    fun withUnreadableBody(response: okhttp3.Response): okhttp3.Response {
        val builder = response.newBuilder()
        val body = response.body
        builder.body(ra.a_2(body.contentType(), body.contentLength()))
        return builder.build()
    }

    @JvmStatic
    fun decodeZigZag32(value: Int): Int {
        return (value ushr 1) xor -(value and 1)
    }

    @JvmStatic
    fun decodeZigZag64(value: Long): Long {
        return (value ushr 1) xor -(1L and value)
    }

    /**
     * Shows the model's WebView: ViewDetacher kind 0 takes it from any former parent to hand it to the
     * AndroidView, and kind 1 detaches it again when the AndroidView is released. While the page is in an
     * error state the network-error content shows instead; its Retry reloads the page.
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun WebViewContent(modifier: m_2, model: app.ads.WebScreenModel) {
        val composer = androidx.compose.runtime.currentComposer
        // Only the type of loadState is checked. An ErrorState returns before AndroidView, so no
        // ViewDetacher is created on that pass.
        if (model.stateView.collectAsState().value.loadState is app.ads.ErrorState) {
            val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
            // The retry lambda calls reload() on the model's webView, the same view that
            // AndroidView shows on other passes.
            f5_2.NetworkError({ model.webView.reload() }, androidx.lifecycle.n0_2(3, context), composer, 0)
            return
        }
        androidx.compose.ui.viewinterop.AndroidView(
            factory = app.support.ViewDetacher(model, 0),
            modifier = modifier,
            onRelease = app.support.ViewDetacher(model, 1)
        )
    }
}
