package app.state

/**
 * What the web screen shows about its page: loading, loaded or an error (see app.ads).
 */
abstract class LoadState
