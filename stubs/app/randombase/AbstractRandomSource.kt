// Stand-in for the Kotlin stdlib's internal AbstractPlatformRandom (not visible outside the
// stdlib): a Random backed by a java.util.Random.
package app.randombase

import kotlin.random.Random

/**
 * Only nextBits and nextInt use java.util.Random here. The stdlib class also sends nextLong,
 * nextDouble, nextFloat, nextBoolean and nextBytes to it.
 */
abstract class AbstractRandomSource(variant: Int) : Random() {
    abstract fun platformRandom(): java.util.Random

    override fun nextBits(bitCount: Int): Int = platformRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = platformRandom().nextInt()
}
