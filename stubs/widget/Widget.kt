// Stand-in for AppCompat widget internals (menu hover listener, popup callback) and a Compose state
// source, called members only.
package widget

import android.view.MenuItem
import menu.MenuEntry
import menu.MenuModel

interface MenuHoverListener {
    fun onHoverEnter(menu: MenuModel, item: MenuEntry)
    fun onHoverExit(menu: MenuModel, item: MenuItem)
}

interface PopupCallback

interface StateSource
