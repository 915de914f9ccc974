/*
 * Compose-style screen functions compiled into a class named ScreenContent; WebScreen never reads
 * composer or changed, while LabeledAction emits through composer.
 */
@file:JvmName("ScreenContent")

package app.ui

import androidx.compose.runtime.UiNode
import app.ads.WebScreenModel
import app.splash.SplashHelpers

/** The web page screen: the model's WebView filling modifier. */
fun WebScreen(modifier: u0.m_2, model: WebScreenModel, composer: i0.r_2, changed: Int) {
    SplashHelpers.WebViewContent(modifier, model)
}

/** A button showing label that runs action when pressed. */
fun LabeledAction(label: String, action: () -> Unit, composer: i0.r_2, changed: Int) {
    // Each call emits a new button node, and pressing it calls action directly.
    composer.emit(UiNode("button").apply {
        text = label
        onClick = action
    })
}
