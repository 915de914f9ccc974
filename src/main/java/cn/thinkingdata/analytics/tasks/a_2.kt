/*
 * Wraps a ThreadPoolExecutor: the lazily created shared instance runs tasks one at a time on a
 * single thread, while the factory constructor builds an unbounded pool whose idle threads end
 * after 60 seconds.
 */
package cn.thinkingdata.analytics.tasks

import app.concurrency.PriorityThreadFactory
import app.threading.NamedThreadFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class a_2
{
	val a :ThreadPoolExecutor

	companion object
	{
		@Volatile
		@JvmField
		var b :a_2? = null

		@JvmStatic
		fun a() :a_2?
		{
			// Double-checked locking on the volatile field builds at most one shared instance.
			if(b ==null) synchronized(a_2::class.java)
			{if(b ==null) b = a_2()}
			return b
		}
	}

	constructor()
	{
		val corePoolSize = 1
		val maxPoolSize = 1
		val keepAliveTime :Long = 0
		a = ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), PriorityThreadFactory(1))
	}

	constructor(threadFactory :NamedThreadFactory)
	{
		val corePoolSize = 0
		val maxPoolSize :Int = Integer.MAX_VALUE
		val keepAliveTime :Long = 60
		a = ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
	}

	fun b(runnable :Runnable)
	{
		// Submission failures are printed, not thrown.
		try {a.execute(runnable)}
		catch(e :Exception) {e.printStackTrace()}
	}
}
