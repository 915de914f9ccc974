@file:JvmName("AppStorage")

package app.ui

import androidx.compose.runtime.UiNode
import app.ads.WebScreenModel
import app.splash.SplashHelpers

// app.ui.AppStorage is the app's storage object for Kotlin; Java callers see this file's statics.
typealias AppStorage = storage.AppStorage

fun screenKey(screen: Any): String = storage.AppStorage.screenKey(screen)

/** The web page screen: the model's WebView filling modifier. */
fun WebScreen(modifier: u0.m_2, model: WebScreenModel, composer: i0.r_2, changed: Int) {
    SplashHelpers.WebViewContent(modifier, model)
}

/** A button showing label that runs action when pressed. */
fun LabeledAction(label: String, action: () -> Unit, composer: i0.r_2, changed: Int) {
    composer.emit(UiNode("button").apply {
        text = label
        onClick = action
    })
}
