// Stand-in for AndroidX AccessibilityNodeInfoCompat (obfuscated f3.e_2), called members only.
package f3

class e_2(@JvmField val a: android.view.accessibility.AccessibilityNodeInfo)
