// Stand-in for Compose runtime's composableLambda(composer, key, block) under the name app.lambda.ComposableLambdas.
package app.lambda

object ComposableLambdas {
    /**
     * The composer is ignored here, whereas Compose's composableLambda keeps the lambda in the
     * composer across recompositions.
     */
    @JvmStatic
    fun create(key: Int, block: Any, composer: app.runtime.Composer) = q0.e_2(key, true, block)
}
