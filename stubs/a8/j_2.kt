// Decompiled name a8.j_2 for the app's CacheEntryLambda (kind 1 loads the splash sound into a SoundPool).
package a8

typealias j_2 = app.action.CacheEntryLambda
