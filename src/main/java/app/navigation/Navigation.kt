package app.navigation

import app.navigator.NavigatorLocals

/** One navigator under both package names. */
typealias AppNavigator = app.navigator.AppNavigator

/** The current navigator, as read by source-style screens (`LocalNavigator.current`). */
val LocalNavigator
    get() = NavigatorLocals.localNavigator
