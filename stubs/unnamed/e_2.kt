// Stand-in for two suspend lambdas under one obfuscated name (unnamed.e_2): Compose runtime's collectAsState block run
// in another context (kind 8) and DataStore core's SimpleActor message consumer (kind 13); it keeps its arguments only.
package unnamed

class e_2(vararg val args: Any?)
