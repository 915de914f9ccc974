// Stand-in for a decompiled Lottie/Compose holder type (obfuscated app.action.k_2), type only.
package app.action

class k_2
