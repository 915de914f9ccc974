// Stand-in for Lottie Compose's LottieAnimatable (obfuscated f5.h_2): its progress value.
package f5

interface h_2 {
    fun getValue(): Any?
}
