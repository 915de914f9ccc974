/*
 * Wraps x4.d's item list with a route table, so each screen on the stack can be traced to the
 * route it came from. navigate records a route before the screen lands on the stack, popTo uses
 * the table to find a screen, and onRemoved drops an entry once its key has left the stack.
 */
package app.navigator

import app.navigation.ScreenMapper
import x4.d

/**
 * The app's navigator: a stack of screens, each opened from a route through ScreenMapper.getScreen. The route of
 * every screen on the stack is kept, so popTo can find a route and the current route can be reported.
 */
class AppNavigator(startRoute: String) : d(emptyList()) {
    private val routes = HashMap<String, String>()

    init {
        val screen = ScreenMapper.getScreen(startRoute)
        // The route is recorded before the items are set, so currentRoute is right from the first
        // read.
        routes[screen.key] = startRoute
        d.items = listOf(screen)
    }

    /** The route of the screen on top. */
    val currentRoute: String
        get() = routes[lastItem.key] ?: ""

    fun navigate(route: String) {
        navigate(route, false)
    }

    /** Opens route on top of the stack, or in place of the top screen when replace is true. */
    fun navigate(route: String, replace: Boolean) {
        val screen = ScreenMapper.getScreen(route)
        routes[screen.key] = route
        if (replace) replace(screen) else push(screen)
    }

    /**
     * Drops the screens above the topmost screen opened with route. With inclusive, that screen is dropped too and
     * opened afresh from the same route. Nothing happens when route is not on the stack.
     */
    fun popTo(route: String, inclusive: Boolean) {
        val items = d.items
        // indexOfLast finds the topmost match. With routes /home, /a, /home, /b, popTo("/home",
        // false) keeps the first three screens, and inclusive then replaces the third with a new
        // /home screen.
        val index = items.indexOfLast { routes[it.key] == route }
        if (index < 0) return
        // subList is a view of items, so the removed screens are copied first.
        val removed = items.subList(index + 1, items.size).toList()
        d.items = items.subList(0, index + 1).toList()
        // Called after items are set, so onRemoved's check sees the shortened stack.
        removed.forEach { onRemoved(it) }
        if (inclusive) {
            navigate(route, true)
        }
    }

    override fun onRemoved(screen: v4.a_2) {
        super.onRemoved(screen)
        // A key still on the stack keeps its route; only keys that have left the stack are
        // dropped.
        if (d.items.none { it.key == screen.key }) {
            routes.remove(screen.key)
        }
    }
}
