// Stand-in for OkHttp's task runner internal, called members only.
package jobs

class JobRunner {
    companion object {
        @JvmField
        val shared = JobRunner()
    }
}
