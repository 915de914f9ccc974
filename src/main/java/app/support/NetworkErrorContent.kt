/*
 * Composes a network error screen: a padded column with an error image, a message, a filled button
 * that runs reload, a clickable Retry text that runs onSupportClick, and a community column with a
 * label above a row of seven social icons. Each of the three layout nodes is emitted by the same
 * steps: start, create or reuse, then set measure policy, locals, hash and modifier. Each node is
 * closed by one of the three q(true) calls at the end, so opening and closing must stay paired in
 * order. The whole body is skipped when the composer reports nothing changed.
 */
package app.support

import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.k4_2
import e0.d0_2
import e0.p0_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import x.a0_2

class NetworkErrorContent(
    val accentColor: Long,
    val reload: Function0<Unit>,
    val onSupportClick: Function0<Unit>,
    val textColor: Long,
    val subTextColor: Long
) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as i0.r_2
        // When the low two bits of the change flags equal 2 and the composer allows skipping, the
        // previous output is kept and nothing is emitted.
        if (((o1 as Number).toInt() and 3) == 2 && composer.z()) {
            composer.Q()
        } else {
            // Outer column
            val fill = androidx.compose.foundation.layout.c_2.b
            val outerPadding = 24f
            val columnModifier = androidx.compose.foundation.layout.b_2.b(fill, outerPadding)
            val alignment = u0.b_2.y
            val arrangement = x.h_2.b
            val columnPolicy = x.o_2.a(arrangement, alignment, composer, 48)
            val hash = composer.R.hashCode()
            val locals = composer.l()
            val materialized = r6.g_2.z(composer, columnModifier)
            val factory = t1.e_2.b
            composer.Y()
            // composer.Q chooses between creating a new node from the factory and reusing the
            // existing one.
            if (composer.Q) {
                composer.k(factory)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = t1.e_2.e
            i0.b_2.r(composer, columnPolicy, setMeasurePolicy)
            val setLocals = t1.e_2.d_2
            i0.b_2.r(composer, locals, setLocals)
            val setHash = t1.e_2.f
            // The hash is written only when inserting or when the stored value differs, which
            // avoids a redundant update.
            if (composer.Q || composer.K() != hash) {
                d4.a_2.r(hash, composer, hash, setHash)
            }
            val setModifier = t1.e_2.c
            i0.b_2.r(composer, materialized, setModifier)
            jb.b_2.c(composer, x.r_2.a())
            d4_2.a(
                k4_2.z(com.edch.ykx.R.drawable.ic_network_error, composer), "Network Error",
                androidx.compose.foundation.layout.c_2.c(100f), null, r1.f.a, 0.0f, composer, 25008, 104
            )
            val modifier = u0.j_2.a
            jb.b_2.c(composer, androidx.compose.foundation.layout.c_2.b(modifier, outerPadding))
            val white = b1.r_2.c
            p0_2.b(
                "Service exception. Please contact customer service\nor try again later.", null, white,
                jb.b_2.p(15), null, 0L, n2.k_2(3), jb.b_2.p(22), 0, false, 0, 0, null, composer, 24966, 48, 259050
            )
            jb.b_2.c(composer, androidx.compose.foundation.layout.c_2.b(modifier, 32f))

            // Button colors derived from the theme defaults
            val buttonModifier =
                androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a, 48f)
            val gray = b1.r_2.g
            val theme = composer.j(e0.j_2.a) as e0.i
            var defaults = theme.W
            // Default button colors are built from the theme once and cached in theme.W for later
            // compositions.
            if (defaults == null) {
                defaults = e0.a_2(
                    e0.j_2.b(theme, h0.g_2.a), e0.j_2.b(theme, h0.g_2.j),
                    b1.r_2.b(e0.j_2.b(theme, h0.g_2.c), h0.g_2.e), b1.r_2.b(e0.j_2.b(theme, h0.g_2.f_2), h0.g_2.g)
                )
                theme.W = defaults
            }
            // 16L works as a sentinel here: an accentColor equal to it falls back to the default
            // container color, and gray replaces each of the other three defaults unless gray
            // equals 16L.
            val container = if (accentColor == 16L) defaults.a else accentColor
            val content = if (gray != 16L) gray else defaults.b
            val disabledContainer = if (gray != 16L) gray else defaults.c
            val disabledContent = if (gray == 16L) defaults.d else gray
            val colors = e0.a_2(container, content, disabledContainer, disabledContent)
            val corner = 8f
            val shape = z.e_2.a(corner)
            // The button runs reload and shows RetryLabel.content as its label.
            d0_2.a(reload, buttonModifier, false, shape, colors, null, RetryLabel.content, composer, 805306416)
            jb.b_2.c(composer, androidx.compose.foundation.layout.c_2.b(modifier, 16f))

            // Clickable "Retry" text
            val retrySize = jb.b_2.p(16)
            // This group caches the click lambda, which is rebuilt only when onSupportClick
            // changes or the slot is still empty; q(false) closes the group.
            composer.V(5004770)
            val changed = composer.f(onSupportClick)
            var remembered = composer.K()
            if (changed || remembered === i0.l_2.a) {
                remembered = { onSupportClick.invoke() }
                composer.f0(remembered)
            }
            val onRetry = remembered as Function0<*>
            composer.q(false)
            // The Retry text calls onSupportClick through the cached lambda.
            p0_2.b(
                "Retry",
                androidx.compose.foundation.layout.b_2.b(androidx.compose.foundation.a_2.c(modifier, onRetry), corner),
                white, retrySize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24966, 0, 262120
            )
            jb.b_2.c(composer, x.r_2.a())

            // Community column
            val communityModifier = androidx.compose.foundation.layout.b_2.d(modifier, 20f)
            val communityPolicy = x.o_2.a(arrangement, alignment, composer, 48)
            val communityHash = composer.R.hashCode()
            val communityLocals = composer.l()
            val communityMaterialized = r6.g_2.z(composer, communityModifier)
            composer.Y()
            if (composer.Q) {
                composer.k(factory)
            } else {
                composer.i0()
            }
            i0.b_2.r(composer, communityPolicy, setMeasurePolicy)
            i0.b_2.r(composer, communityLocals, setLocals)
            if (composer.Q || composer.K() != communityHash) {
                d4.a_2.r(communityHash, composer, communityHash, setHash)
            }
            i0.b_2.r(composer, communityMaterialized, setModifier)
            val labelSize = jb.b_2.p(12)
            val gap = 12f
            p0_2.b(
                "Official Community", androidx.compose.foundation.layout.b_2.d(modifier, gap), textColor, labelSize,
                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 25014, 0, 262120
            )

            // Row of social icons
            val rowPolicy = a0_2.a(x.d(gap, la.v_2(7)), composer)
            val rowHash = composer.R.hashCode()
            val rowLocals = composer.l()
            val rowMaterialized = r6.g_2.z(composer, modifier)
            composer.Y()
            if (composer.Q) {
                composer.k(factory)
            } else {
                composer.i0()
            }
            i0.b_2.r(composer, rowPolicy, setMeasurePolicy)
            i0.b_2.r(composer, rowLocals, setLocals)
            if (composer.Q || composer.K() != rowHash) {
                d4.a_2.r(rowHash, composer, rowHash, setHash)
            }
            i0.b_2.r(composer, rowMaterialized, setModifier)
            // The list is rebuilt on every composition; each entry pairs an icon with its link.
            val items = listOf(
                SocialItem(com.edch.ykx.R.drawable.ic_telegram, "https://t.me/example_channel"),
                SocialItem(com.edch.ykx.R.drawable.ic_discord, "https://discord.gg/example-invite"),
                SocialItem(com.edch.ykx.R.drawable.ic_twitter, "https://x.com/example_account"),
                SocialItem(com.edch.ykx.R.drawable.ic_whatsapp, "https://whatsapp.com/channel/example-channel"),
                SocialItem(
                    com.edch.ykx.R.drawable.ic_facebook,
                    "https://www.facebook.com/example.page"
                ),
                SocialItem(com.edch.ykx.R.drawable.ic_youtube, "https://www.youtube.com/@example_channel"),
                SocialItem(com.edch.ykx.R.drawable.ic_instagram, "https://www.instagram.com/example.account"),
            )
            // The icons are emitted inside their own group, which q(false) closes before the three
            // nodes are closed.
            composer.V(-2004063484)
            for (item in items) {
                f5_2.SocialIcon(item, subTextColor, composer, 48)
            }
            composer.q(false)
            // These three calls close, in order, the row, the community column and the outer
            // column opened above.
            composer.q(true)
            composer.q(true)
            composer.q(true)
        }
        return Unit
    }
}
