// Stand-in for AndroidX lifecycle's MutableCreationExtras (app.extras.MutableCreationExtras), called members only.
package app.extras

class MutableCreationExtras
