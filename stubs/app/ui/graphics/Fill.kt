// Stand-in for a Compose graphics painter/brush (obfuscated app.ui.graphics.Fill).
package app.ui.graphics

open class Fill
