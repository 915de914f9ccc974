// Stand-in for a ListenableFuture adapter over a coroutine result (app.futures.ResultFuture), called members only.
package app.futures

import kotlinx.coroutines.Deferred

class ResultFuture(val deferred: Deferred<*>)
