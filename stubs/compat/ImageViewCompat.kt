// Stand-in for androidx.core's ViewCompat.saveAttributeDataForStyleable (compat.ImageViewCompat),
// called members only.
package compat

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

object ImageViewCompat {
    /**
     * Empty, whereas AndroidX saves these attributes on API 29 and later.
     */
    fun saveAttributes(view: View, context: Context, attrs: IntArray, set: AttributeSet?, typedArray: TypedArray, defStyleAttr: Int) {}
}
