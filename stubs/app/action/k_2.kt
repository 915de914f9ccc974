// Stand-in for the type of SplashHelpers.sharedHolder (obfuscated app.action.k_2). Nothing reads or writes that field,
// so no caller tells which library the type comes from; type only.
package app.action

class k_2
