// Joins the obfuscated name a8.j_2, which SplashHelpers uses for the splash sound loader (kind 1: loads the sound into
// a SoundPool), to the class holding it, app.action.CacheEntryLambda.
package a8

typealias j_2 = app.action.CacheEntryLambda
