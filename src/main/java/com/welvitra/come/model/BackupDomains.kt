/*
 * Holds two non-null string lists, h5 and api; either may be empty.
 */
package com.welvitra.come.model

data class BackupDomains(
    val h5: List<String>,
    val api: List<String>
)
