/*
 * A LoadState that carries an error message and prints as Error(message=...).
 */
package app.ads

import app.state.LoadState

data class ErrorState(val message: String) : LoadState() {
    override fun toString(): String = "Error(message=$message)"
}
