package app.effect

/**
 * What an effect hands back for later disposal: kind 1 holds the splash SoundPool, kind 2 a state.
 */
class ActionResult(val kind: Int, val target: Any)
