// Stand-in for AppCompat's TintTypedArray (attrs.StyledAttributes), called members only.
package attrs

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet

class StyledAttributes(val typedArray: TypedArray) {
    /**
     * Reads straight from the TypedArray, whereas AppCompat first resolves the resource through
     * AppCompatResources.
     */
    fun getColorStateList(index: Int): ColorStateList? = typedArray.getColorStateList(index)

    fun recycle() = typedArray.recycle()

    companion object {
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): StyledAttributes =
            StyledAttributes(context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
    }
}
