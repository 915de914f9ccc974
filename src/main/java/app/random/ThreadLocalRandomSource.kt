/*
 * A random source that ignores its variant argument, passes 0 to the base, and draws from the
 * calling thread's ThreadLocalRandom.
 */
package app.random

import app.randombase.AbstractRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : AbstractRandomSource {
    constructor() : super(0)

    constructor(variant: Int) : super(0)

    override fun platformRandom(): Random = ThreadLocalRandom.current()
}
