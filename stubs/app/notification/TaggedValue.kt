// Stand-in for a ThinkingData SDK callback carrying a tagged value (obfuscated
// app.notification.TaggedValue).
package app.notification

class TaggedValue(@JvmField val tag: Int, @JvmField val value: Any?)
