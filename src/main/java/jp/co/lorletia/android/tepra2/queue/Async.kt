/*
 * Runs a computation on a fixed thread pool sized to the processor count, then posts its result to
 * a Handler for the callback; the main thread's Handler is the default. exec returns the wrapping
 * Runnable so that cancel can pull it from the queue. That works only while the task has not
 * started.
 */
package jp.co.lorletia.android.tepra2.queue

import android.os.Handler
import android.os.Looper
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object Async {
	private val HANDLER_UI = Handler(Looper.getMainLooper())

	private val NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors()

	private const val KEEP_ALIVE = 1L

	private val queue = LinkedBlockingDeque<Runnable>()
	/**
	 * Core and maximum sizes are equal, so the pool never grows. Tasks beyond the core count wait
	 * in the unbounded deque.
	 */
	private val executor = ThreadPoolExecutor(
		NUMBER_OF_CORES, NUMBER_OF_CORES,
		KEEP_ALIVE, TimeUnit.SECONDS,
		queue)

	fun <T> exec(lambda: () -> T, postLambda: ((T) -> Unit)?, postHandler: Handler = HANDLER_UI): Runnable {
		val task = Runnable {
			val ret = lambda()
			postHandler.post {
				postLambda?.invoke(ret)
			}
		}
		try {
			executor.execute(task)
		}catch(e : RejectedExecutionException){
			// A rejected task is only logged, and the returned Runnable never runs.
			e.printStackTrace()
		}
		return task
	}

	/** The same, with the result handler as a trailing lambda. */
	fun <T> exec(lambda: () -> T, postHandler: Handler = HANDLER_UI, postLambda: ((T) -> Unit)?) = exec(lambda, postLambda, postHandler)

	fun cancel(task: Runnable) {
		executor.remove(task)
	}

}
