// Stand-in for Lottie Compose's LottieAnimationSizeElement (sizes a LottieAnimation to its composition), called
// members only.
package com.airbnb.lottie.compose

data class LottieAnimationSizeElement(val width: Int, val height: Int) : u0.m_2
