/*
 * Installs a global uncaught-exception handler unless built with 1; in mode 0 it sends the full
 * stack trace through ThinkingAnalyticsSDK.allInstances, then hands off to the earlier handler or
 * kills the process, while other modes log and delegate.
 */
package cn.thinkingdata.analytics.autotrack

import android.os.Process
import android.util.Log
import app.notification.TaggedValue
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK
import cn.thinkingdata.analytics.utils.p_2
import java.io.PrintWriter
import java.io.StringWriter

class b_2(val a :Int) :Thread.UncaughtExceptionHandler
{
	// Read before init replaces the default, so delegation reaches the earlier handler rather than
	// this one.
	val b :Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
	init {if (a != 1) Thread.setDefaultUncaughtExceptionHandler(this)}

	override fun uncaughtException(thread :Thread, ex :Throwable)
	{
		when(a)
		{
			0 ->
			{
					// Crashes whose cause chain contains p_2 are not reported
					var hasException = false
					var e :Throwable? = ex
					while(e != null)
					{
						if(e is p_2) hasException = true
						e = e.cause
					}
					if (!hasException)
					{
						val stringWriter = StringWriter()
						val printWriter = PrintWriter(stringWriter)
						ex.printStackTrace(printWriter)
						var cause :Throwable? = ex.cause
						while(cause !=null)
						{
							cause.printStackTrace(printWriter)
							cause = cause.cause
						}
						printWriter.close()
						val result = stringWriter.toString()
						// Line breaks of every form become <br> so the trace is one line; a
						// one-second pause follows before delegating or killing.
						ThinkingAnalyticsSDK.allInstances(TaggedValue(8, result.replace("(\r\n|\n\r|\n|\r)".toRegex(), "<br>")))
						try {Thread.sleep(1000)} catch(e1 :InterruptedException) {e1.printStackTrace()}
					}
					if(b !=null) b.uncaughtException(thread, ex)
					else
					{
						Process.killProcess(Process.myPid())
						System.exit(10)
					}
			}
			else -> {Log.e("GlobalCrashHandler", "Uncaught exception", ex); b?.uncaughtException(thread, ex)}
		}
	}
}
