// Stand-in for Compose runtime's Recomposer effect-job completion handler (app.action
// CompletionLambda), called members only.
package app.action

class CompletionLambda(val kind: Int, val target: Any, val cause: Throwable?) : Function1<Throwable?, Unit> {
    override fun invoke(input: Throwable?) {}
}
