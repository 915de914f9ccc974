/*
 * Maps three login outcomes to the integers 1, 2 and 3 through value.
 */
package com.welvitra.come.model

enum class LoginStatus(val value: Int) {
    Success(1),
    BlackUser(2),
    NonGuset(3)
}
