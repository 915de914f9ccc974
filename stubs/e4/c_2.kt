// Stand-in for the AdServices measurement manager holder (obfuscated e4.c_2): a = the manager.
package e4

class c_2(@JvmField val a: app.adservices.EventHandler)
