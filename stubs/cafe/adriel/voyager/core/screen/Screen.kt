// Stand-in for Voyager's Screen (key and Content), called members only; joined to the obfuscated v4.a_2.
package cafe.adriel.voyager.core.screen

import androidx.compose.runtime.Composable

interface Screen : v4.a_2 {
    @Composable
    fun Content()

    /** Source-style screens compose Content on the composer that is current while g runs. */
    override fun g(changed: Int, composer: i0.r_2) {
        Content()
    }
}
