// Stand-in for Lottie Compose's animateLottieCompositionAsState internals (obfuscated f5.a_2 animate block,
// f5.m_2 LottieCancellationBehavior), called members only.
package f5

import kotlinx.coroutines.CoroutineScope

enum class m_2 { Immediately }

/** The animate block launched for (composition, isPlaying, speed): plays the composition once. */
class a_2(
    private val animatable: app.core.h_2,
    private val composition: b5.a_2?,
    private val speed: Float,
    cancellationBehavior: m_2,
    private val isPlaying: i0.z0_2,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isPlaying.getValue() != true) {
            return
        }
        // Plays once at speed; cancellationBehavior is ignored, whereas Lottie applies it when
        // playback is cancelled.
        animatable.animate(composition, speed)
    }
}
