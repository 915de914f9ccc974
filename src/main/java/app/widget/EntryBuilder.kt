/*
 * Packs several unrelated helpers into one class whose kind field, fixed by the chosen
 * constructor, decides how the shared count, buffer and extra fields are read. The modes are an
 * HTTP status line (5), a growable key/value array (1), ImageView tint and style setup (2),
 * pointer-event classification (3), and packed three-long entries that addEntry appends and
 * visitEntry searches. Each method casts buffer and extra to its own mode's types, so calling one
 * meant for another mode fails at the cast.
 */
package app.widget

import attrs.StyledAttributes
import compat.ImageViewCompat
import flow.FlowCombiner
import result.ErrorHolder
import result.Result
import okhttp3.Protocol
import util.CoroutineUtils
import res.Styleables

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.MotionEvent
import android.widget.ImageView

import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.j4_2

import java.util.Arrays

import input.PointerChange

import tint.DrawableTinter
import tint.DrawableUtils
import tint.TintInfo

import geometry.RectReceiver

// One holder class; [kind] picks which of its members are in use.
class EntryBuilder {
    @JvmField
    val kind: Int
    @JvmField
    var count: Int = 0
    @JvmField
    var buffer: Any? = null
    @JvmField
    var extra: Any? = null

    /**
     * Sets only kind; the LongArrays that addEntry and visitEntry cast must be supplied before
     * those are called.
     */
    constructor(kind: Int, unused: Byte) { this.kind = kind }

    // kind 5: status line made of protocol, code and message
    constructor(protocol: Protocol, code: Int, message: String) {
        this.kind = 5
        this.buffer = protocol
        this.count = code
        this.extra = message
    }

    // kind 1: flat key/value array with two slots per entry
    constructor(kind: Int) { this.kind = 1; this.buffer = arrayOfNulls<Any>(kind * 2); this.count = 0 }

    // kind 2: tint and image handling for an ImageView
    constructor(imageView: ImageView) {
        this.kind = 2
        this.count = 0
        this.buffer = imageView
    }

    // kind 3: event type taken from the pointer changes and the current motion event
    constructor(keySet: List<PointerChange>, key: j4_2?) {
        this.kind = 3
        this.buffer = keySet
        this.extra = key
        var classifySource: MotionEvent?
        if (Build.VERSION.SDK_INT >= 29) {
            if (key != null) {
                val keyHandle = key.i as FlowCombiner
                classifySource = keyHandle.value as MotionEvent?
            } else classifySource = null
            classifySource?.classification
        }
        if (key != null) {
            val keyHandle = key.i as FlowCombiner
            classifySource = keyHandle.value as MotionEvent?
        } else classifySource = null
        classifySource?.buttonState
        if (key != null) {
            val keyHandle2 = key.i as FlowCombiner
            classifySource = keyHandle2.value as MotionEvent?
        } else classifySource = null
        classifySource?.metaState
        if (key != null) {
            val keyHandle3 = key.i as FlowCombiner
            classifySource = keyHandle3.value as MotionEvent?
        } else classifySource = null
        // count gets the code classify derives from the pointer changes and the MotionEvent held
        // in key's FlowCombiner.
        this.count = classify(keySet, classifySource)
    }

    private fun classify(keys: List<PointerChange>, event: MotionEvent?): Int {
        // Without an event, the first change for which f5_2.j holds gives 2 and f5_2.i gives 1; an
        // empty list or no match gives 3.
        if (event == null) {
            for (o in keys) {
                if (f5_2.j(o)) return 2
                if (f5_2.i(o)) return 1
            }
            return 3
        }
        val state = event.actionMasked
        // actionMasked uses MotionEvent action codes: down and pointer-down give 1, up and
        // pointer-up 2, move and hover-move 3, hover-enter 4, hover-exit 5, scroll 6, anything
        // else 0.
        if (state == 7) return 3
        when (state) {
            0 -> return 1
            1 -> return 2
            2 -> return 3
            5 -> return 1
            6 -> return 2
            8 -> return 6
            9 -> return 4
            10 -> return 5
        }
        return 0
    }

    // Stores three longs per entry and links the previous entry with the same id to this one.
    fun addEntry(offset: Int, codeLo: Int, codeHi: Int, keyHi: Int, keyLo: Int, segId: Int, nodeTouched: Boolean, beginC: Boolean) {
        var buf = this.buffer as LongArray
        val cursor = this.count
        val headingNeeded = cursor + 3
        this.count = headingNeeded
        // Growth uses <= so room always remains past the new end: with 8 longs and cursor 6 the
        // length becomes max(16, 9) = 16, and extra is copied to match.
        if (buf.size <= headingNeeded) {
            val newLen = Math.max(buf.size * 2, headingNeeded)
            buf = Arrays.copyOf(buf, newLen)
            this.buffer = buf
            this.extra = Arrays.copyOf(this.extra as LongArray, newLen)
        }
        buf = this.buffer as LongArray
        buf[cursor] = (codeLo.toLong() shl 32) or (codeHi.toLong() and 0xFFFFFFFFL)
        buf[cursor + 1] = (keyHi.toLong() shl 32) or (keyLo.toLong() and 0xFFFFFFFFL)
        val combined = Math.min(0, 511)
        val pack = combined.toLong()
        val attrs = (if (beginC) 1L else 0L) shl 63
        val flagBit = (if (nodeTouched) 1L else 0L) shl 62
        val typeBit = 1L shl 61
        val segPack = pack shl 52
        val segBits = (segId and 0x3FFFFFF).toLong() shl 26
        val keyBits = offset.toLong() and 0x3FFFFFF
        // Third long: bit 63 beginC, bit 62 nodeTouched, bit 61 always set, bits 52 to 60 a link
        // distance that starts at 0, bits 26 to 51 segId's low 26 bits, bits 0 to 25 offset's.
        buf[cursor + 2] = segPack or keyBits or flagBit or segBits or attrs or typeBit
        val needle = segId and 0x3FFFFFF
        // For a non-negative segId, scans earlier entries newest first for one whose third long's
        // low 26 bits equal segId's, and writes the distance, capped at 511, into its bits 52 to
        // 60; a match three longs back stores 3.
        if (segId >= 0) {
            var scan = cursor - 3
            while (scan >= 0) {
                val cur = buf[scan + 2].toInt()
                val key2 = cur and 0x3FFFFFF
                if (key2 == needle) {
                    val distance = cursor - scan
                    buf[scan + 2] = (buf[scan + 2] and 0xe00fffffffffffffUL.toLong()) or (Math.min(distance, 511).toLong() shl 52)
                    return
                }
                scan -= 3
            }
        }
    }

    fun applyImageTint() {
        val imageView = this.buffer as ImageView
        val drawable: Drawable? = imageView.drawable
        if (drawable != null) DrawableUtils.fixDrawable(drawable)
        if (drawable != null && this.extra != null)
            DrawableTinter.tintDrawable(drawable, this.extra as TintInfo, imageView.drawableState)
    }

    fun put(key: Any?, value: Any?) {
        val arr = this.buffer as Array<Any?>
        val needed = (this.count + 1) * 2
        if (needed > arr.size)
            // The array grows only when the two new slots overflow it, to a length a4_2.l picks
            // from the old and needed sizes.
            this.buffer = Arrays.copyOf(arr, a4_2.l(arr.size, needed))
        // The check runs before either slot is written, so if it throws nothing is stored and
        // count is unchanged.
        CoroutineUtils.checkEntryNotNull(key, value)
        val array = this.buffer as Array<Any?>
        val base = this.count * 2
        array[base] = key
        array[base + 1] = value
        this.count++
    }

    fun putAll(source: Collection<Map.Entry<*, *>>) {
        val needed = (this.count + source.size) * 2
        val arr = this.buffer as Array<Any?>
        if (needed > arr.size)
            this.buffer = Arrays.copyOf(arr, a4_2.l(arr.size, needed))
        for (e in source)
            put(e.key, e.value)
    }

    fun visitEntry(key: Int, visitor: RectReceiver) {
        val keyedIndex = key and 0x3FFFFFF
        val buf = this.buffer as LongArray
        val entries = this.count
        var i = 0
        // count is in longs, so i steps by 3 and the first match wins, compared against the low 26
        // bits where addEntry puts offset.
        while (i < buf.size - 2 && i < entries) {
            if ((buf[i + 2].toInt() and 0x3FFFFFF) == keyedIndex) {
                visitor.onRect(
                    (buf[i] shr 32).toInt(),
                    buf[i].toInt(),
                    (buf[i + 1] shr 32).toInt(),
                    buf[i + 1].toInt(),
                )
                return
            }
            i += 3
        }
    }

    fun build(): Result {
        if (this.extra != null) {
            val holder = this.extra as ErrorHolder
            throw holder.toException()
        } else {
            val result = Result.create(this.count, this.buffer as Array<Any?>, this)
            // extra is checked again after Result.create, which receives this builder, so an error
            // present then also throws rather than returning.
            if (this.extra != null) {
                val holder = this.extra as ErrorHolder
                throw holder.toException()
            } else {
                return result
            }
        }
    }

    fun applyStyle(defStyleAttr: Int) {
        val view = this.buffer as ImageView
        val context: Context = view.context
        val attrs: IntArray = Styleables.imageView
        val styled = StyledAttributes.obtain(context, null, attrs, defStyleAttr)
        val typedArray = styled.typedArray as TypedArray
        ImageViewCompat.saveAttributes(view, view.context, attrs, null, styled.typedArray as TypedArray, defStyleAttr)
        try {
            var drawable: Drawable? = view.drawable
            if (drawable == null) {
                // Index 1 supplies a fallback drawable resource only when the view has none; -1
                // means unset.
                val id = typedArray.getResourceId(1, -1)
                if (id != -1) {
                    drawable = a4_2.q(view.context, id)
                    if (drawable != null)
                        view.setImageDrawable(drawable)
                }
            }
            if (drawable != null) DrawableUtils.fixDrawable(drawable)
            if (typedArray.hasValue(2))
                view.setImageTintList(styled.getColorStateList(2))
            if (typedArray.hasValue(3))
                view.setImageTintMode(DrawableUtils.parseTintMode(typedArray.getInt(3, -1), null))
        } finally {
            styled.recycle()
        }
    }

    override fun toString(): String {
        if (this.kind != 5) return super.toString()
        val sb = StringBuilder()
        // Protocol is compared by identity, so any protocol but HTTP_1_0 prints HTTP/1.1: HTTP_2,
        // 200, "OK" gives "HTTP/1.1 200 OK".
        if (this.buffer === Protocol.HTTP_1_0)
            sb.append("HTTP/1.0")
        else
            sb.append("HTTP/1.1")
        sb.append(' ').append(this.count).append(' ').append(this.extra as String)
        return sb.toString()
    }
}
