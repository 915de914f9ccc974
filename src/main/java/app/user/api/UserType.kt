/*
 * Four login states, with fixed numeric values from 0 to 3.
 */
package app.user.api

/**
 * The user's login state; value is what the page reads (the server's loginStatus, 0 when unknown).
 */
enum class UserType(val value: Int) {
    Unknown(0),
    Guest(1),
    BlackUser(2),
    NonGuest(3),
}
