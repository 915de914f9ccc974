package app.ads

/**
 * The startup mode a remote config picks: the online site, or the offline one.
 */
enum class AppState { Online, Offline }
