// Stand-in for Compose Animation's AnimatedVisibilityScope, called members only.
package androidx.compose.animation

interface AnimatedVisibilityScope
