/*
 * Backs AppConfig.startupMode with one file-level variable, so every AppConfig reference shares
 * the same mode.
 */
package app.ads

import unnamed.AppConfig

/**
 * Volatile, so a mode set on one thread is seen by reads on the others.
 */
@Volatile
private var currentStartupMode: AppState = AppState.Online

/**
 * The startup mode in use, Online until a remote config says otherwise (kept in memory; the
 * stored copy is DataStoreManager's).
 */
var AppConfig.startupMode: AppState
    get() = currentStartupMode
    set(value) {
        currentStartupMode = value
    }
