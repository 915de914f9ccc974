/*
 * Pairs a drawable resource id with the link opened for it.
 */
package app.support

import androidx.annotation.DrawableRes

data class SocialItem(@DrawableRes val iconRes: Int, val link: String)
