/*
 * Holds the settings for one styled item, such as title, items, kind, optional leading and
 * trailing fills with sizes, stroke width, columns, rows and four paddings, as a StyleNode whose
 * equals and hashCode both cover all fourteen constructor values.
 */
package app.ui.style

import app.ui.graphics.Fill

class ItemStyle(
    val title: String,
    val items: List<Any>,
    val kind: Int,
    val leadingIcon: Fill?,
    val leadingSize: Float,
    val trailingIcon: Fill?,
    val trailingSize: Float,
    val strokeWidth: Float,
    val columns: Int,
    val rows: Int,
    val paddingStart: Float,
    val paddingTop: Float,
    val paddingEnd: Float,
    val paddingBottom: Float,
) : StyleNode() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so any other StyleNode is never equal.
        if (other == null || javaClass != other.javaClass) return false
        other as ItemStyle
        if (title != other.title) return false
        if (leadingIcon != other.leadingIcon) return false
        if (leadingSize != other.leadingSize) return false
        if (trailingIcon != other.trailingIcon) return false
        if (trailingSize != other.trailingSize) return false
        if (strokeWidth != other.strokeWidth) return false
        if (columns != other.columns) return false
        if (rows != other.rows) return false
        if (paddingStart != other.paddingStart) return false
        if (paddingTop != other.paddingTop) return false
        if (paddingEnd != other.paddingEnd) return false
        if (paddingBottom != other.paddingBottom) return false
        if (kind != other.kind) return false
        // List equality compares elements in order, so the same items in a different order make
        // the styles unequal.
        if (items != other.items) return false
        return true
    }

    // Fields are hashed in declaration order except kind, which comes last.
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, with Int
        // overflow wrapping. For example, title hash 1 and items hash 2 give 31*1+2 = 33 after two
        // steps. Every field that equals compares is hashed here, so equal styles share a hash.
        var result = title.hashCode()
        result = 31 * result + items.hashCode()
        // A null fill adds 0.
        result = 31 * result + (leadingIcon?.hashCode() ?: 0)
        result = 31 * result + leadingSize.hashCode()
        result = 31 * result + (trailingIcon?.hashCode() ?: 0)
        result = 31 * result + trailingSize.hashCode()
        result = 31 * result + strokeWidth.hashCode()
        result = 31 * result + columns.hashCode()
        result = 31 * result + rows.hashCode()
        result = 31 * result + paddingStart.hashCode()
        result = 31 * result + paddingTop.hashCode()
        result = 31 * result + paddingEnd.hashCode()
        result = 31 * result + paddingBottom.hashCode()
        result = 31 * result + kind.hashCode()
        return result
    }
}
