// Stand-in for a Compose UI modifier-element base class (obfuscated app.ui.style.StyleNode).
package app.ui.style

abstract class StyleNode
