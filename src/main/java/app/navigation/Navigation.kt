package app.navigation

import app.navigator.NavigatorLocals

/** The current navigator, as read by source-style screens (`LocalNavigator.current`). */
val LocalNavigator
    get() = NavigatorLocals.localNavigator
